/*
 * Mixin that hooks BeaconScreen.extractLabels and, as it finishes, hands the same graphics to
 * BeaconCostLabels.draw, so the cost numbers are drawn after the screen's own labels.
 */
package com.dranorex.betterbeacons.mixin;

import com.dranorex.betterbeacons.client.BeaconCostLabels;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Draws the payment costs under their icons once the beacon screen has drawn its labels. */
@Mixin(BeaconScreen.class)
public abstract class BeaconScreenMixin {

    /**
     * TAIL places the call before the final return of extractLabels; the mouse arguments are taken
     * only to match its signature.
     */
    @Inject(method = "extractLabels", at = @At("TAIL"))
    private void betterbeacons$drawCosts(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                                        final CallbackInfo ci) {
        BeaconCostLabels.draw(graphics);
    }
}
