package net.minecraft;

/** Stand-in for Minecraft's stream codec: writes a value to a buffer and reads it back. */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);
}
