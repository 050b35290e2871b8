package net.minecraft;

/** Stand-in for Minecraft's item: its id and the hunger it restores (0 for a non-food). */
public record class_1792(class_2960 id, int nutrition) {}
