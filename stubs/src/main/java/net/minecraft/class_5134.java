package net.minecraft;

/** Stand-in for Minecraft's entity attributes; field_23716 is max health. */
public record class_5134(double defaultValue) {
    public static final class_5134 field_23716 = new class_5134(20.0);
}
