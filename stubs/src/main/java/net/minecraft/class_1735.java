package net.minecraft;

/** Stand-in for Minecraft's menu slot. */
public class class_1735 {
    public final class_1263 container;
    public final int index;
    public final int x;
    public final int y;

    public class_1735(class_1263 container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean method_7674(class_1657 player) { return true; }

    public boolean method_7680(class_1799 stack) { return true; }

    public boolean method_7682() { return true; }

    public class_1799 getStack() { return container.getStack(index); }
}
