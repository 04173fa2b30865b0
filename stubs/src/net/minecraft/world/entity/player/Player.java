// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

/** A player. */
public class Player extends LivingEntity {
}
