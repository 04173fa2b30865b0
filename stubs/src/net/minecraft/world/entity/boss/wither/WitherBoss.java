// Minecraft stand-in.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.monster.Monster;

/** The wither, a hostile boss. */
public class WitherBoss extends Monster {
}
