/*
 * Before an entity finishes using an item, passes the in-use stack to
 * SoftHardcoreEvents.onItemUseComplete, but only for class_3222 entities with a non-empty stack
 * that carries the class_9334.field_50075 component.
 */
package com.example.softhardcore.mixin;

import com.example.softhardcore.event.SoftHardcoreEvents;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Injecting at HEAD runs before the method body, so the stack still holds the item being
     * finished rather than whatever remains afterwards.
     */
    @Inject(method = "completeUsingItem", at = @At("HEAD"))
    private void softhardcore_onCompleteUsingItem(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;
        if (!(self instanceof class_3222 player)) {
            return;
        }

        class_1799 stack = self.method_6030();
        if (stack.method_7960()) {
            return;
        }

        // A null result means the component is absent, so no event is sent.
        if (stack.method_57824(class_9334.field_50075) != null) {
            SoftHardcoreEvents.onItemUseComplete(player, stack);
        }
    }
}
