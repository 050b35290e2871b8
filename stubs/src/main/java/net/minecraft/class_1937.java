package net.minecraft;

/** Stand-in for Minecraft's world. */
public class class_1937 {
    public final String name;
    private final boolean client;

    public class_1937(String name, boolean client) {
        this.name = name;
        this.client = client;
    }

    public boolean method_8608() { return client; }
}
