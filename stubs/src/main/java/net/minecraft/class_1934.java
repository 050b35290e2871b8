package net.minecraft;

/** Stand-in for Minecraft's game mode; field_9219 is spectator. */
public enum class_1934 {
    /**
     * Adventure mode is absent here, unlike Minecraft.
     */
    SURVIVAL("survival"), CREATIVE("creative"), field_9219("spectator");

    public final String label;

    class_1934(String label) { this.label = label; }
}
