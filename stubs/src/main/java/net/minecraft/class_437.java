package net.minecraft;

/** Stand-in for Minecraft's screen. */
public abstract class class_437 {
    public abstract void init(int width, int height);

    public abstract void render(class_332 graphics, int mouseX, int mouseY, float partialTick);
}
