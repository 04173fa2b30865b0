// Minecraft stand-in.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** The effects that beacons use. */
public final class MobEffects {

    public static final Holder<MobEffect> SPEED = register("speed");
    public static final Holder<MobEffect> HASTE = register("haste");
    public static final Holder<MobEffect> STRENGTH = register("strength");
    public static final Holder<MobEffect> JUMP_BOOST = register("jump_boost");
    public static final Holder<MobEffect> REGENERATION = register("regeneration");
    public static final Holder<MobEffect> RESISTANCE = register("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> LUCK = register("luck");
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling");

    private MobEffects() {
    }

    /**
     * A bare holder, not registered anywhere; Minecraft registers each effect in its effect
     * registry.
     */
    private static Holder<MobEffect> register(final String name) {
        return new Holder<>(new MobEffect(name));
    }
}
