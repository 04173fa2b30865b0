// Minecraft stand-in.
package net.minecraft.world.entity;

/** Marks a mob that attacks only when provoked. */
public interface NeutralMob {
}
