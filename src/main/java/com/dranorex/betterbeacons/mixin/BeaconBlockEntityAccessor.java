/*
 * Mixin accessor interface exposing BeaconBlockEntity's levels field; casting a beacon entity to
 * it reads the pyramid level.
 */
package com.dranorex.betterbeacons.mixin;

import net.minecraft.world.level.block.entity.BeaconBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BeaconBlockEntity.class)
public interface BeaconBlockEntityAccessor {

    /** The beacon's pyramid level. */
    @Accessor("levels")
    int betterbeacons$getLevels();
}
