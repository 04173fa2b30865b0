// Minecraft stand-in.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;

/** The ender dragon, a hostile boss. */
public class EnderDragon extends LivingEntity implements Enemy {
}
