package net.minecraft;

import java.io.PrintStream;

/** Stand-in for Minecraft's GUI graphics: prints each draw call instead of drawing it. */
public class class_332 {
    private final PrintStream out;
    private String clip = "";

    public class_332(PrintStream out) { this.out = out; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color);
    }

    /** Fails when the texture has no file under assets/. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String file = "assets/" + texture.namespace() + "/" + texture.path();
        // Minecraft draws a missing-texture pattern rather than throwing.
        if (class_332.class.getClassLoader().getResource(file) == null) {
            throw new IllegalStateException("Missing texture " + file);
        }
        out.printf("texture %s at %d,%d size %dx%d uv %.0f,%.0f%s%n", texture, x, y, width, height, u, v, clip);
    }

    /**
     * Keeps a single clip that replaces any earlier one, where Minecraft nests clips on a stack.
     */
    public void method_44379(int x1, int y1, int x2, int y2) { clip = " clip " + x1 + "," + y1 + " to " + x2 + "," + y2; }

    public void method_44380() { clip = ""; }

    public void drawItem(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            out.printf("item %s x%d at %d,%d%n", stack.method_7909().id(), stack.getCount(), x, y);
        }
    }
}
