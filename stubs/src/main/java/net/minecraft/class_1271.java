package net.minecraft;

/** Stand-in for Minecraft's typed action result: passes (method_22430) or not, with a value. */
public record class_1271<T>(boolean passes, T value) {
    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(true, value); }

    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(false, value); }
}
