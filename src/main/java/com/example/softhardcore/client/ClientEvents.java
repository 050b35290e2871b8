/*
 * Adds two read-only slots and a progress bar to a class_490 screen's menu while ClientDataCache
 * says the UI should show and the player is not in creative mode. onInventoryInit appends the
 * slots to the menu, onInventoryClose strips the last two entries from its slot lists, and
 * renderInventoryOverlay refreshes the items on each call and draws slot backgrounds plus the bar.
 * Both slots read from one shared static container, and the static slotsAdded flag links init and
 * close, so a close without a successful add leaves the menu untouched.
 */
package com.example.softhardcore.client;

import com.example.softhardcore.SoftHardcoreMod;
import com.example.softhardcore.mixin.AbstractContainerMenuMixin;
import com.example.softhardcore.network.ClientboundSyncPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1277;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_746;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class ClientEvents {

    /**
     * Shared container of two stacks, index 0 and 1, backing both display slots;
     * updateDisplayItems writes into it, so slots created on a later init still show the current
     * items.
     */
    private static final class_1277 displayContainer = new class_1277(2);
    private static DisplaySlot slot0;
    private static DisplaySlot slot1;
    /**
     * Static, so it spans screens: it is set only after both slots are added, and cleared on close
     * or on a failed add.
     */
    private static boolean slotsAdded = false;

    private static final class_2960 PROGBAR_EMPTY = class_2960.method_60655(SoftHardcoreMod.MODID, "textures/gui/progbar_empty.png");
    private static final class_2960 PROGBAR_FULL = class_2960.method_60655(SoftHardcoreMod.MODID, "textures/gui/progbar_full.png");

    /**
     * Positions are relative to the screen's left and top edges; the slots sit 18 pixels apart,
     * and the bar starts one pixel right of slot 0 and seven pixels above the slot row.
     */
    private static final int SLOT0_X = 134;
    private static final int SLOT1_X = 152;
    private static final int SLOT_Y = 62;
    private static final int BAR_X = 135;
    private static final int BAR_Y = 55;
    private static final int BAR_WIDTH = 32;
    private static final int BAR_HEIGHT = 5;

    private static boolean shouldShow() {
        if (!ClientDataCache.shouldShowUI()) return false;
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return false;
        // Don't show in creative mode
        return !player.method_7337();
    }

    public static void onInventoryInit(class_490 screen) {
        // A window resize re-runs init on the same menu, which still holds the two slots.
        if (!shouldShow() || slotsAdded) return;

        try {
            class_1703 menu = screen.method_17577();
            slot0 = new DisplaySlot(displayContainer, 0, SLOT0_X, SLOT_Y);
            slot1 = new DisplaySlot(displayContainer, 1, SLOT1_X, SLOT_Y);

            ((AbstractContainerMenuMixin) (Object) menu).invokeAddSlot(slot0);
            ((AbstractContainerMenuMixin) (Object) menu).invokeAddSlot(slot1);

            slotsAdded = true;

            // Update display items
            ClientboundSyncPayload data = ClientDataCache.getData();
            if (data != null) {
                updateDisplayItems(data);
            }
        } catch (Exception e) {
            SoftHardcoreMod.LOGGER.warn("Failed to add display slots to inventory", e);
            // Resetting the flag lets the next init try again and makes the next close return
            // early.
            slotsAdded = false;
        }
    }

    /**
     * The removals assume the two display slots are still the last entries of the menu's slot
     * list; the lastSlots and remoteSlots lists are trimmed by two in the same way so all three
     * stay in step.
     */
    public static void onInventoryClose(class_490 screen) {
        if (!slotsAdded) return;

        try {
            class_1703 menu = screen.method_17577();
            int slotCount = menu.field_7761.size();
            if (slotCount >= 2) {
                // The higher index goes first so removing it does not shift the other; with 10
                // slots, index 9 and then index 8 are removed.
                menu.field_7761.remove(slotCount - 1);
                menu.field_7761.remove(slotCount - 2);

                class_2371<class_1799> lastSlots = ((AbstractContainerMenuMixin) (Object) menu).getLastSlots();
                int lastSize = lastSlots.size();
                if (lastSize >= 2) {
                    lastSlots.remove(lastSize - 1);
                    lastSlots.remove(lastSize - 2);
                }
                class_2371<class_1799> remoteSlots = ((AbstractContainerMenuMixin) (Object) menu).getRemoteSlots();
                int remoteSize = remoteSlots.size();
                if (remoteSize >= 2) {
                    remoteSlots.remove(remoteSize - 1);
                    remoteSlots.remove(remoteSize - 2);
                }
            }
        } catch (Exception e) {
            SoftHardcoreMod.LOGGER.warn("Failed to remove display slots from inventory", e);
        }

        // Cleared even when removal threw, so the next init adds a fresh pair.
        slotsAdded = false;
    }

    /**
     * Takes the screen's left and top offsets and does nothing when shouldShow fails or no payload
     * is cached; it draws slot backgrounds first, then the empty bar, then the partial full bar
     * over it.
     */
    public static void renderInventoryOverlay(class_490 screen, class_332 graphics, int guiLeft, int guiTop) {
        if (!shouldShow()) return;

        ClientboundSyncPayload data = ClientDataCache.getData();
        if (data == null) return;

        // Refreshing here keeps the slot stacks in step with payloads that arrive while the screen
        // is open, not only with the one present at init.
        updateDisplayItems(data);

        // Draw slot backgrounds
        drawSlotBackground(graphics, guiLeft + SLOT0_X - 1, guiTop + SLOT_Y - 1);
        drawSlotBackground(graphics, guiLeft + SLOT1_X - 1, guiTop + SLOT_Y - 1);

        // Draw progress bar
        int barX = guiLeft + BAR_X;
        int barY = guiTop + BAR_Y;

        // Empty bar
        graphics.method_25290(PROGBAR_EMPTY, barX, barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

        // Full bar
        int rerolls = data.rerollCounter();
        int rerollsNeeded = data.rerollsPerHeart();
        if (rerollsNeeded > 0 && rerolls > 0) {
            // Worked example: 2 of 5 rerolls gives 2/5 × 32 = 12.8, rounded to 13 pixels; the
            // float cast avoids integer division, which would give 0 for any count below the
            // requirement.
            int fillWidth = Math.round(((float) rerolls / rerollsNeeded) * BAR_WIDTH);
            if (fillWidth > 0) {
                // The full texture is drawn at its whole width between these bounding calls; the
                // rectangle passed first ends at barX + fillWidth, which limits how much of the
                // fill is visible.
                graphics.method_44379(barX, barY, barX + fillWidth, barY + BAR_HEIGHT);
                graphics.method_25290(PROGBAR_FULL, barX, barY, 0.0F, 0.0F, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);
                graphics.method_44380();
            }
        }
    }

    private static void updateDisplayItems(ClientboundSyncPayload data) {
        displayContainer.method_5447(0, createDisplayStack(data.food0(), data.subProgress0(), data.requiredAmount0()));
        displayContainer.method_5447(1, createDisplayStack(data.food1(), data.subProgress1(), data.requiredAmount1()));
    }

    /**
     * Looks the food id up in the registry and returns a stack whose count is what is still
     * needed, so required 4 with progress 1 gives 3. A null lookup returns the empty stack, and a
     * count of zero or less is raised to 1 so a finished food still shows one item.
     */
    private static class_1799 createDisplayStack(class_2960 foodId, int progress, int required) {
        class_1792 item = class_7923.field_41178.method_10223(foodId);
        if (item == null) return class_1799.field_8037;

        int remaining = required - progress;
        if (remaining <= 0) remaining = 1;

        return new class_1799(item, remaining);
    }

    /**
     * Draws an 18-pixel square in the darker grey with a 16-pixel lighter square inset by one
     * pixel; callers pass the slot position minus one so the frame surrounds the slot, and both
     * colours are opaque ARGB.
     */
    private static void drawSlotBackground(class_332 graphics, int x, int y) {
        graphics.method_25294(x, y, x + 18, y + 18, 0xFF8B8B8B);
        graphics.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFFC6C6C6);
    }
}
