package net.minecraft;

/** Stand-in for Minecraft's inventory (container). */
public interface class_1263 {
    void method_5447(int slot, class_1799 stack);

    class_1799 getStack(int slot);
}
