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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Payment check for the {@code void} shape of {@code updateEffects} (the plugin applies
 * only one of the two variants). The call is cancelled at HEAD if the stack doesn't
 * hold the full cost; otherwise the rest of the cost beyond the one item vanilla
 * takes is removed at TAIL.
 */
@Mixin(BeaconMenu.class)
public abstract class BeaconMenuVoidMixin {

    @Unique
    private int betterbeacons$extraToTake = 0;

    @Inject(method = "updateEffects", at = @At("HEAD"), cancellable = true)
    private void betterbeacons$checkPayment(final Optional<Holder<MobEffect>> primary,
                                            final Optional<Holder<MobEffect>> secondary,
                                            final CallbackInfo ci) {
        // Reset first so a cancelled call leaves nothing to take.
        betterbeacons$extraToTake = 0;
        final ItemStack stack = BeaconCost.paymentSlot(this).getItem();
        if (stack.isEmpty()) {
            // An empty slot goes to vanilla unchanged, with no extra charge.
            return;
        }
        final int cost = BeaconCost.costFor(stack);
        if (stack.getCount() < cost) {
            // Cancelling skips the vanilla body, including its one-item removal.
            ci.cancel();
            return;
        }
        // Vanilla takes one item, so a diamond cost of 3 leaves 2 to remove here.
        betterbeacons$extraToTake = cost - 1;
    }

    @Inject(method = "updateEffects", at = @At("TAIL"))
    private void betterbeacons$takeRest(final Optional<Holder<MobEffect>> primary,
                                        final Optional<Holder<MobEffect>> secondary,
                                        final CallbackInfo ci) {
        final int extra = betterbeacons$extraToTake;
        betterbeacons$extraToTake = 0;
        // This shape returns no success flag. TAIL matches only the final return, so an early
        // return inside vanilla charges nothing extra.
        if (extra > 0) {
            BeaconCost.paymentSlot(this).remove(extra);
        }
    }
}
