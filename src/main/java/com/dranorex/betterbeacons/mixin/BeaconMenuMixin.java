package com.dranorex.betterbeacons.mixin;

import com.dranorex.betterbeacons.BeaconCost;

import net.minecraft.world.inventory.BeaconMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the menu report a payment only when the payment slot holds at least the full
 * cost of its item.
 */
@Mixin(BeaconMenu.class)
public abstract class BeaconMenuMixin {

    @Inject(method = "hasPayment", at = @At("RETURN"), cancellable = true)
    private void betterbeacons$needEnough(final CallbackInfoReturnable<Boolean> cir) {
        // This can only narrow the result: a vanilla true may become false, never the reverse. For
        // example, 2 diamonds now report no payment.
        if (cir.getReturnValueZ()) {
            cir.setReturnValue(BeaconCost.hasEnough(BeaconCost.paymentSlot(this)));
        }
    }
}
