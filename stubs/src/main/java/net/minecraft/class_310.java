package net.minecraft;

/** Stand-in for Minecraft's client; field_1724 is its player, null until one joins. */
public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    /** Runs a task on the client thread; here the game has one thread, so at once. */
    public void execute(Runnable task) { task.run(); }
}
