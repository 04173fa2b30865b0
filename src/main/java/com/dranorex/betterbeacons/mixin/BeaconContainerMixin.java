package com.dranorex.betterbeacons.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets the payment slot hold a stack of up to 64 items, so larger costs can be paid. */
@Mixin(targets = "net.minecraft.world.inventory.BeaconMenu$1")
public abstract class BeaconContainerMixin {

    @Inject(method = "getMaxStackSize()I", at = @At("HEAD"), cancellable = true)
    private void betterbeacons$allowStacks(final CallbackInfoReturnable<Integer> cir) {
        // The vanilla method is cancelled at HEAD, so the limit is 64 on every call. Costs up to 8
        // need more than one item in the slot.
        cir.setReturnValue(64);
    }
}
