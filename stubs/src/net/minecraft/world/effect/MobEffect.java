// Minecraft stand-in.
package net.minecraft.world.effect;

/** A status effect, known by its name. */
public record MobEffect(String name) {
}
