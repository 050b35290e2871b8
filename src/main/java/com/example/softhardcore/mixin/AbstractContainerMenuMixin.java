/*
 * Mixin interface exposing the target class's lastSlots and remoteSlots stack lists and its
 * addSlot method; callers cast an instance to this type to reach them.
 */
package com.example.softhardcore.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface AbstractContainerMenuMixin {
    @Accessor("lastSlots")
    class_2371<class_1799> getLastSlots();

    @Accessor("remoteSlots")
    class_2371<class_1799> getRemoteSlots();

    @Invoker("addSlot")
    class_1735 invokeAddSlot(class_1735 slot);
}
