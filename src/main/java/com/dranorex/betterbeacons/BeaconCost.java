package com.dranorex.betterbeacons;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The payment rules for the beacon. Each material needs a different number of items
 * per activation: iron 8, gold 5, emerald 4, diamond 3, netherite ingot 1.
 */
public final class BeaconCost {

    public static final int IRON_INGOT = 8;
    public static final int GOLD_INGOT = 5;
    public static final int EMERALD = 4;
    public static final int DIAMOND = 3;
    public static final int NETHERITE_INGOT = 1;

    /** Cost for any item not listed above. */
    public static final int OTHER = 3;

    private BeaconCost() {
    }

    /**
     * Number of items needed for the given stack's item: 1 if the stack is empty,
     * and {@link #OTHER} for anything that isn't a listed material.
     */
    public static int costFor(final ItemStack stack) {
        // An empty stack costs 1, never 0, and hasEnough still rejects it.
        if (stack.isEmpty()) return 1;
        if (stack.is(Items.IRON_INGOT)) return IRON_INGOT;
        if (stack.is(Items.GOLD_INGOT)) return GOLD_INGOT;
        if (stack.is(Items.EMERALD)) return EMERALD;
        if (stack.is(Items.DIAMOND)) return DIAMOND;
        if (stack.is(Items.NETHERITE_INGOT)) return NETHERITE_INGOT;
        // Any other accepted item costs 3, the same as a diamond.
        return OTHER;
    }

    /** The beacon's payment slot, index 0 of the menu. */
    public static Slot paymentSlot(final Object beaconMenu) {
        // The parameter is Object because mixins pass their own this. Anything that is not an
        // AbstractContainerMenu throws ClassCastException.
        return ((AbstractContainerMenu) beaconMenu).getSlot(0);
    }

    /** True when the slot holds at least the full cost of its item. */
    public static boolean hasEnough(final Slot paymentSlot) {
        final ItemStack stack = paymentSlot.getItem();
        // 4 gold ingots fail and 5 pass. A netherite ingot passes with 1.
        return !stack.isEmpty() && stack.getCount() >= costFor(stack);
    }
}
