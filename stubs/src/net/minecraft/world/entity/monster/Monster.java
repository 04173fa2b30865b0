// Minecraft stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

/** A monster, hostile. */
public abstract class Monster extends LivingEntity implements Enemy {
}
