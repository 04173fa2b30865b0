// Minecraft stand-in.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** A slot of a menu over one stack of a container. */
public class Slot {

    private final SimpleContainer container;
    private final int index;

    public Slot(final SimpleContainer container, final int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() {
        return container.getItem(index);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }

    public ItemStack remove(final int amount) {
        return container.removeItem(index, amount);
    }

    /** Puts as many items of the stack as the slot takes into it, when it is empty; returns the rest. */
    public ItemStack safeInsert(final ItemStack stack) {
        if (!hasItem()) {
            container.setItem(index, stack.split(getMaxStackSize()));
        }
        return stack;
    }
}
