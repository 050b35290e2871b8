package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft's list of slots or stacks. */
public class class_2371<E> extends ArrayList<E> {}
