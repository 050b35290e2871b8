package net.minecraft;

/** Stand-in for Minecraft's item stack. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60656("air")), 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }

    /**
     * Only the count decides here, while Minecraft also treats an air stack as empty.
     */
    public boolean method_7960() { return count <= 0; }

    public <T> T method_57824(class_9334<T> type) { return method_7960() ? null : type.valueOf(item); }

    public int getCount() { return count; }

    public void decrement(int amount) { count -= amount; }
}
