package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's payload type registry: each payload type's stream codec. */
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();

    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playS2C() { return PLAY_S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
        // A repeated type replaces its codec here; Fabric API throws.
        codecs.put(type, codec);
    }

    /** The codec of a registered type; an unregistered type throws. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super B, T> codecOf(class_8710.class_9154<T> type) {
        class_9139<? super B, ?> codec = codecs.get(type);
        if (codec == null) throw new IllegalArgumentException("Payload type " + type.id() + " is not registered");
        return (class_9139<? super B, T>) codec;
    }
}
