package net.minecraft;

/** Stand-in for Minecraft's text component. */
public record class_2561(String string) {}
