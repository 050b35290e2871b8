package net.minecraft;

/** Stand-in for Minecraft's player: inventory and its menu, game mode, food level (20 = full). */
public abstract class class_1657 extends class_1309 {
    public final class_1661 inventory = new class_1661();
    public final class_1723 menu = new class_1723(inventory);
    public class_1934 gameMode = class_1934.SURVIVAL;
    public int foodLevel = 20;

    public boolean method_7337() { return gameMode == class_1934.CREATIVE; }

    /** Whether the player may eat: when hungry, or always with ignoreHunger. */
    public boolean method_7332(boolean ignoreHunger) { return ignoreHunger || foodLevel < 20; }

    @Override
    public class_1799 method_5998(class_1268 hand) { return inventory.getStack(0); }

    /** Eating: the food restores its nutrition and one item is used up. */
    @Override
    protected void finishUsing(class_1799 stack) {
        foodLevel = Math.min(20, foodLevel + stack.method_57824(class_9334.field_50075));
        stack.decrement(1);
    }
}
