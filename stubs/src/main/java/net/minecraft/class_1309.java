package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/** Stand-in for Minecraft's living entity (mixin target); also carries Fabric API's attachments. */
public abstract class class_1309 {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final class_1324 maxHealth = new class_1324(class_5134.field_23716);
    private final class_5819 random = new class_5819();
    private float health = (float) maxHealth.getValue();
    private class_1799 activeItem = class_1799.field_8037;

    public abstract class_1799 method_5998(class_1268 hand);

    /** What finishing the use of an item does to this entity. */
    protected abstract void finishUsing(class_1799 stack);

    public class_5819 method_59922() { return random; }

    public class_1324 method_5996(class_5134 attribute) { return attribute == class_5134.field_23716 ? maxHealth : null; }

    public float method_6032() { return health; }

    /**
     * Stores any value, while Minecraft clamps health between 0 and max health.
     */
    public void method_6033(float health) { this.health = health; }

    public float method_6063() { return (float) maxHealth.getValue(); }

    public class_1799 method_6030() { return activeItem; }

    public void method_6019(class_1268 hand) { activeItem = method_5998(hand); }

    public void completeUsingItem() {
        if (!activeItem.method_7960()) {
            finishUsing(activeItem);
            activeItem = class_1799.field_8037;
        }
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, t -> type.initializer().get());
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) attachments.put(type, value);
    }

    /** On respawn: all attachments when alive (a world change), else those copied on death. */
    public void copyAttachmentsFrom(class_1309 old, boolean alive) {
        old.attachments.forEach((type, value) -> {
            if (alive || type.copyOnDeath()) attachments.put(type, value);
        });
    }

    /** The persistent attachments, each under its id, through its codec. */
    public JsonObject writeAttachments() {
        JsonObject json = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) json.add(type.identifier().toString(), type.encode(value));
        });
        return json;
    }

    public void readAttachments(JsonObject json) {
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            AttachmentType<?> type = AttachmentRegistry.get(class_2960.method_60654(entry.getKey()));
            if (type != null) attachments.put(type, type.persistenceCodec().decode(entry.getValue()));
        }
    }
}
