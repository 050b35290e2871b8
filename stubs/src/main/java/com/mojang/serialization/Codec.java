package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** Stand-in for DataFixerUpper's codec: encodes a value to Gson JSON and decodes it back. */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public JsonElement encode(Integer value) { return new JsonPrimitive(value); }

        @Override
        public Integer decode(JsonElement json) { return json.getAsInt(); }
    };

    JsonElement encode(A value);

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
