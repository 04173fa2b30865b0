// Minecraft stand-in.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** A fixed number of item stacks. */
public class SimpleContainer {

    private final ItemStack[] items;

    public SimpleContainer(final int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /** The most items one stack in this container may hold. */
    public int getMaxStackSize() {
        return 99;
    }

    public ItemStack getItem(final int index) {
        return items[index];
    }

    public void setItem(final int index, final ItemStack stack) {
        items[index] = stack;
    }

    public ItemStack removeItem(final int index, final int amount) {
        return items[index].split(amount);
    }
}
