package net.fabricmc.fabric.api.attachment.v1;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's attachment type; persistenceCodec is null when not persistent. */
public record AttachmentType<A>(class_2960 identifier, Supplier<A> initializer, Codec<A> persistenceCodec, boolean copyOnDeath) {
    @SuppressWarnings("unchecked")
    public JsonElement encode(Object value) { return persistenceCodec.encode((A) value); }
}
