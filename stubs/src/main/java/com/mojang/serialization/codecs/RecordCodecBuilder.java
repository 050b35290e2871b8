/*
 * Only groups of exactly eight fields exist here, where DataFixerUpper groups one to sixteen.
 * decode returns the value itself rather than a DataResult, and a missing field reaches its codec
 * as null.
 */
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's RecordCodecBuilder: one field of a record codec, and the building
 * of a codec from eight fields, encoded as one JSON object.
 */
public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <T1, T2, T3, T4, T5, T6, T7, T8> Fields8<O, T1, T2, T3, T4, T5, T6, T7, T8> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6,
                RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8) {
            return new Fields8<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8));
        }
    }

    public record Fields8<O, T1, T2, T3, T4, T5, T6, T7, T8>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, O> constructor) {
            return new Codec<>() {
                @Override
                public JsonElement encode(O value) {
                    JsonObject json = new JsonObject();
                    for (RecordCodecBuilder<O, ?> field : fields) json.add(field.name(), field.encodeFrom(value));
                    return json;
                }

                @Override
                public O decode(JsonElement json) {
                    Object[] v = fields.stream().map(field -> field.codec().decode(json.getAsJsonObject().get(field.name()))).toArray();
                    return constructor.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7]);
                }
            };
        }
    }

    public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8);
    }

    private JsonElement encodeFrom(O value) { return codec.encode(getter.apply(value)); }
}
