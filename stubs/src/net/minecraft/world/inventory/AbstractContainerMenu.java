// Minecraft stand-in.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

/** A menu, a list of slots. */
public abstract class AbstractContainerMenu {

    private final List<Slot> slots = new ArrayList<>();

    protected Slot addSlot(final Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(final int index) {
        return slots.get(index);
    }
}
