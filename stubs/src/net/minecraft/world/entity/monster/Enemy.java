// Minecraft stand-in.
package net.minecraft.world.entity.monster;

/** Marks a hostile mob. */
public interface Enemy {
}
