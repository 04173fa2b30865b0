package com.dranorex.betterbeacons.mixin;

import com.dranorex.betterbeacons.BeaconCost;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.BeaconMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Payment check for the {@code boolean} shape of {@code updateEffects}. A stack that
 * doesn't hold the full cost is rejected with {@code false} at HEAD; on success, the
 * rest of the cost beyond the one item vanilla takes is removed afterwards.
 */
@Mixin(BeaconMenu.class)
public abstract class BeaconMenuBooleanMixin {

    @Unique
    private int betterbeacons$extraToTake = 0;

    @Inject(method = "updateEffects", at = @At("HEAD"), cancellable = true)
    private void betterbeacons$checkPayment(final Optional<Holder<MobEffect>> primary,
                                            final Optional<Holder<MobEffect>> secondary,
                                            final CallbackInfoReturnable<Boolean> cir) {
        // Reset first so a rejected call leaves nothing to take.
        betterbeacons$extraToTake = 0;
        final ItemStack stack = BeaconCost.paymentSlot(this).getItem();
        if (stack.isEmpty()) {
            // An empty slot goes to vanilla unchanged, with no extra charge.
            return;
        }
        final int cost = BeaconCost.costFor(stack);
        if (stack.getCount() < cost) {
            // Returning false skips the vanilla body, so no item is taken and the effects stay as
            // they were.
            cir.setReturnValue(false);
            return;
        }
        // Vanilla takes one item, so iron's cost of 8 leaves 7 to remove here.
        betterbeacons$extraToTake = cost - 1;
    }

    @Inject(method = "updateEffects", at = @At("RETURN"))
    private void betterbeacons$takeRest(final Optional<Holder<MobEffect>> primary,
                                        final Optional<Holder<MobEffect>> secondary,
                                        final CallbackInfoReturnable<Boolean> cir) {
        final int extra = betterbeacons$extraToTake;
        // Cleared before use so a later call never reuses a stale amount.
        betterbeacons$extraToTake = 0;
        // Extra items are taken only when vanilla reports success, so a refused update charges
        // nothing.
        if (extra > 0 && cir.getReturnValueZ()) {
            BeaconCost.paymentSlot(this).remove(extra);
        }
    }
}
