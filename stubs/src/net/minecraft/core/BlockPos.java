// Minecraft stand-in.
package net.minecraft.core;

/** The position of a block. */
public record BlockPos(int x, int y, int z) {
}
