// Minecraft stand-in.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.monster.Monster;

/** The piglin, a monster. */
public class Piglin extends Monster {
}
