// Minecraft stand-in.
package net.minecraft.world.level.block.state;

/** The state of a block; there are no blocks here. */
public final class BlockState {
}
