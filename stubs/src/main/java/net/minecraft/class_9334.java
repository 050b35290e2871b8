package net.minecraft;

import java.util.function.Function;

/** Stand-in for Minecraft's data component types; field_50075, the food component, is the nutrition. */
public final class class_9334<T> {
    public static final class_9334<Integer> field_50075 = new class_9334<>(item -> item.nutrition() > 0 ? item.nutrition() : null);

    private final Function<class_1792, T> valueOfItem;

    private class_9334(Function<class_1792, T> valueOfItem) { this.valueOfItem = valueOfItem; }

    /** The component's value on an item, or null when the item has none. */
    public T valueOf(class_1792 item) { return valueOfItem.apply(item); }
}
