package net.minecraft;

/** Stand-in for Minecraft's container screen: 176 by 166, centred; field_2776 and field_2800 are its left and top. */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T menu;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T menu, class_1661 inventory, class_2561 title) {
        this.menu = menu;
    }

    public T method_17577() { return menu; }

    @Override
    public void init(int width, int height) {
        field_2776 = (width - 176) / 2;
        field_2800 = (height - 166) / 2;
    }

    protected abstract void renderBg(class_332 graphics, float partialTick, int mouseX, int mouseY);

    /** Draws the background, then each active slot's stack. */
    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        for (class_1735 slot : menu.field_7761) {
            if (slot.method_7682()) {
                graphics.drawItem(slot.getStack(), field_2776 + slot.x, field_2800 + slot.y);
            }
        }
    }
}
