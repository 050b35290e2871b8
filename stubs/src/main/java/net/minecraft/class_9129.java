/*
 * Buffers written ints and identifiers in a growing array for in-order reading.
 */
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Stand-in for Minecraft's network byte buffer: big-endian ints, ids as length-prefixed UTF-8. */
public class class_9129 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public void method_53002(int value) {
        grow(4);
        for (int shift = 24; shift >= 0; shift -= 8) bytes[writerIndex++] = (byte) (value >>> shift);
    }

    public int readInt() {
        checkReadable(4);
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | bytes[readerIndex++] & 0xFF;
        return value;
    }

    public void method_10812(class_2960 id) {
        byte[] utf8 = id.toString().getBytes(StandardCharsets.UTF_8);
        // Length goes out as a four-byte int here, unlike Minecraft, which writes a VarInt.
        method_53002(utf8.length);
        grow(utf8.length);
        System.arraycopy(utf8, 0, bytes, writerIndex, utf8.length);
        writerIndex += utf8.length;
    }

    public class_2960 method_10810() {
        int length = readInt();
        checkReadable(length);
        String id = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return class_2960.method_60654(id);
    }

    private void grow(int count) {
        if (writerIndex + count > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + count));
    }

    private void checkReadable(int count) {
        if (count < 0 || readerIndex + count > writerIndex) {
            throw new IndexOutOfBoundsException("Need " + count + " bytes, " + (writerIndex - readerIndex) + " left");
        }
    }
}
