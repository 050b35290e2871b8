package net.minecraft;

/** Stand-in for Minecraft's inventory screen (mixin target). */
public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.menu, player.inventory, new class_2561("Inventory"));
    }

    @Override
    protected void renderBg(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // Fills a plain rectangle where Minecraft draws the inventory texture.
        graphics.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
    }
}
