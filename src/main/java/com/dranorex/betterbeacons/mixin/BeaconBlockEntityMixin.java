package com.dranorex.betterbeacons.mixin;

import com.dranorex.betterbeacons.BeaconBoost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the beacon's power tiers when the class loads, and runs the server-side
 * beacon behavior: the damage aura and night vision.
 */
@Mixin(BeaconBlockEntity.class)
public abstract class BeaconBlockEntityMixin {

    /** Replaced with this mod's tiers when the class loads. */
    @Mutable
    @Shadow
    @Final
    public static List<List<Holder<MobEffect>>> BEACON_EFFECTS;

    /**
     * Tiers 1 to 4:
     *
     * Level 1: Speed, Haste, Night Vision
     * Level 2: Resistance, Jump Boost, Fire Resistance, Slow Falling
     * Level 3: Strength, Luck
     * Level 4: Regeneration
     *
     * The powers are also added to the set of valid effects.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void betterbeacons$addPowers(final CallbackInfo ci) {
        // The list order sets the tiers, with index 0 as level 1. A power in a higher list needs a
        // bigger pyramid.
        final List<List<Holder<MobEffect>>> tiers = List.of(
                List.of(MobEffects.SPEED, MobEffects.HASTE, MobEffects.NIGHT_VISION),
                List.of(MobEffects.RESISTANCE, MobEffects.JUMP_BOOST, MobEffects.FIRE_RESISTANCE, MobEffects.SLOW_FALLING),
                List.of(MobEffects.STRENGTH, MobEffects.LUCK),
                List.of(MobEffects.REGENERATION)
        );
        // Assigning a static final field only works because of @Mutable.
        BEACON_EFFECTS = tiers;
        // This runs at the tail of the static initializer, after VALID_EFFECTS exists, so the new
        // powers can be added to it.
        BeaconBoost.syncValidEffects(tiers);
    }

    /** Every 40 ticks, an active beacon damages hostile mobs around it. */
    @Inject(method = "tick", at = @At("TAIL"))
    private static void betterbeacons$tick(final Level level, final BlockPos pos, final BlockState state,
                                           final BeaconBlockEntity be, final CallbackInfo ci) {
        // Client ticks never damage anything.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // Pulses fall on game-time multiples of 40, so all beacons hit on the same tick. A beacon
        // not ticked on that tick skips the pulse.
        if (serverLevel.getGameTime() % BeaconBoost.DAMAGE_INTERVAL_TICKS != 0) {
            return;
        }
        // This cast works because the accessor mixin is applied to BeaconBlockEntity.
        final int levels = ((BeaconBlockEntityAccessor) be).betterbeacons$getLevels();
        // no pyramid or no beam means the beacon is off
        if (levels <= 0 || be.getBeamSections().isEmpty()) {
            return;
        }
        BeaconBoost.damageHostiles(serverLevel, pos, levels);
    }

    /** Runs after vanilla applies the beacon's effects. */
    @Inject(method = "applyEffects", at = @At("TAIL"))
    private static void betterbeacons$nightVision(final Level level, final BlockPos pos, final int levels,
                                                  final Holder<MobEffect> primary,
                                                  final Holder<MobEffect> secondary,
                                                  final CallbackInfo ci) {
        // Running after vanilla means this instance is added after the vanilla effects for the
        // same tick.
        BeaconBoost.refreshNightVision(level, pos, levels, primary, secondary);
    }
}
