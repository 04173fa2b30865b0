// Minecraft stand-in.
package net.minecraft.world.entity.monster;

/** The zombie, a hostile monster. */
public class Zombie extends Monster {
}
