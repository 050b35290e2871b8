package net.minecraft;

/** Stand-in for Minecraft's player inventory: 36 slots, slot 0 is the held item. */
public class class_1661 extends class_1277 {
    /**
     * Only the 36 main slots; Minecraft's player inventory also holds armour and offhand.
     */
    public class_1661() { super(36); }
}
