// Minecraft stand-in.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect with its duration in ticks and its amplifier. */
public record MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier,
                                boolean ambient, boolean visible) {
}
