// Minecraft stand-in.
package net.minecraft.world.damagesource;

/** A kind of damage, known by its message id. */
public record DamageSource(String msgId) {
}
