// Minecraft stand-in.
package net.minecraft.world.item;

/** An item, known by its name. */
public record Item(String name) {
}
