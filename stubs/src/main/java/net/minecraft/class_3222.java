package net.minecraft;

/** Stand-in for Minecraft's server-side player, in its world. */
public class class_3222 extends class_1657 {
    public final class_1937 world;

    public class_3222(class_1937 world) { this.world = world; }

    public void method_7336(class_1934 gameMode) { this.gameMode = gameMode; }
}
