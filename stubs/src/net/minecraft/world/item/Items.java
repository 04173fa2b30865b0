// Minecraft stand-in.
package net.minecraft.world.item;

/** The items that pay a beacon. */
public final class Items {

    /**
     * This stub holds only the five beacon payment items, unlike Minecraft's Items, which declares
     * every item.
     */
    public static final Item IRON_INGOT = new Item("iron_ingot");
    public static final Item GOLD_INGOT = new Item("gold_ingot");
    public static final Item EMERALD = new Item("emerald");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item NETHERITE_INGOT = new Item("netherite_ingot");

    private Items() {
    }
}
