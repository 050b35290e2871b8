package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's resource identifier, "namespace:path". */
public record class_2960(String namespace, String path) {
    public static final Codec<class_2960> field_25139 = new Codec<>() {
        @Override
        public JsonElement encode(class_2960 id) { return new JsonPrimitive(id.toString()); }

        @Override
        public class_2960 decode(JsonElement json) { return method_60654(json.getAsString()); }
    };

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Parses "namespace:path"; without a namespace it is "minecraft". */
    public static class_2960 method_60654(String id) {
        // Unlike Minecraft, no characters are checked, and a leading colon leaves an empty
        // namespace instead of minecraft.
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
