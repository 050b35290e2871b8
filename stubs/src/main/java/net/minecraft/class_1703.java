package net.minecraft;

/** Stand-in for Minecraft's container menu (mixin target). */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private final class_2371<class_1799> lastSlots = new class_2371<>();
    private final class_2371<class_1799> remoteSlots = new class_2371<>();

    /**
     * Gives the slot no id, unlike Minecraft, which numbers each slot in the order it is added.
     */
    protected class_1735 addSlot(class_1735 slot) {
        field_7761.add(slot);
        lastSlots.add(class_1799.field_8037);
        remoteSlots.add(class_1799.field_8037);
        return slot;
    }
}
