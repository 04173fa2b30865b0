// Minecraft stand-in.
package net.minecraft.world.item;

/** A count of one item. */
public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(final Item item, final int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(final Item other) {
        return !isEmpty() && item.equals(other);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    /** Takes up to the amount off this stack and returns it as a stack of its own. */
    public ItemStack split(final int amount) {
        final int taken = Math.min(amount, getCount());
        count -= taken;
        return new ItemStack(item, taken);
    }
}
