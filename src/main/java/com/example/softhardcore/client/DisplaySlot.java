package com.example.softhardcore.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * A read-only display-only slot that doesn't interact with the player.
 */
@Environment(EnvType.CLIENT)
public class DisplaySlot extends class_1735 {

    /**
     * Slot that refuses pickup and placement, so the shown food stacks cannot be taken or
     * replaced.
     */
    public DisplaySlot(class_1263 container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean method_7674(class_1657 player) {
        return false;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return false;
    }

    /**
     * Checked live, so the slots disappear as soon as a sync shows the player back at the heart
     * cap.
     */
    @Override
    public boolean method_7682() {
        // Only show when the UI should appear
        return ClientDataCache.shouldShowUI();
    }
}
