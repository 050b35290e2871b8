package net.minecraft;

/** Stand-in for Minecraft's player inventory menu: a slot for each of the inventory's 36 stacks. */
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        for (int i = 0; i < 36; i++) {
            // Minecraft's inventory menu also has crafting, armour and offhand slots, 46 in all.
            addSlot(new class_1735(inventory, i, 8 + i % 9 * 18, i < 9 ? 142 : 66 + i / 9 * 18));
        }
    }
}
