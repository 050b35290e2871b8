package net.minecraft;

/** Stand-in for Minecraft's item constants. */
public final class class_1802 {
    public static final class_1792 field_8367 = class_7923.field_41178.method_10223(class_2960.method_60656("enchanted_golden_apple"));
}
