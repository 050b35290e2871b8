/*
 * Hooks the end of the inventory screen's background drawing so
 * ClientEvents.renderInventoryOverlay can paint extra content, handing it the screen, the graphics
 * context and two inherited position fields.
 */
package com.example.softhardcore.mixin;

import com.example.softhardcore.client.ClientEvents;

import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_465<class_1723> {

	/**
	 * Present only so the class compiles against its superclass; Mixin merges the methods into
	 * class_490 and never runs this constructor.
	 */
	protected InventoryScreenMixin(class_1723 menu, class_1661 inventory, class_2561 title) {
		super(menu, inventory, title);
	}

	@Inject(method = "renderBg", at = @At("TAIL"))
	private void softhardcore_renderBg(class_332 guiGraphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
		// The cast through Object is needed because the compiler does not know this mixin becomes
		// part of class_490.
		ClientEvents.renderInventoryOverlay((class_490)(Object)this, guiGraphics, this.field_2776, this.field_2800);
	}
}
