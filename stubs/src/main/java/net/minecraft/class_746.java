package net.minecraft;

/** Stand-in for Minecraft's client-side player; the game keeps its game mode in step with the server's. */
public class class_746 extends class_1657 {}
