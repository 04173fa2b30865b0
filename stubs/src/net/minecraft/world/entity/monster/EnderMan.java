// Minecraft stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.NeutralMob;

/** The enderman, a monster that is neutral. */
public class EnderMan extends Monster implements NeutralMob {
}
