package net.minecraft;

/** Stand-in for Minecraft's entity attribute instance. */
public class class_1324 {
    private double baseValue;

    public class_1324(class_5134 attribute) { baseValue = attribute.defaultValue(); }

    public void method_6192(double value) { baseValue = value; }

    /**
     * Gives only the base value, where Minecraft also applies the attribute's modifiers.
     */
    public double getValue() { return baseValue; }
}
