// Minecraft stand-in.
package net.minecraft.world.damagesource;

/** The damage sources of a level. */
public final class DamageSources {

    public DamageSource magic() {
        return new DamageSource("magic");
    }
}
