// Minecraft 26.1 stand-in, put first on the class path.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;

/** The beacon menu as stubs/src has it, but updateEffects returns nothing. */
public class BeaconMenu extends AbstractContainerMenu {

    private final BeaconBlockEntity beacon;

    public BeaconMenu(final BeaconBlockEntity beacon) {
        this.beacon = beacon;
        addSlot(new Slot(new SimpleContainer(1) {
            @Override
            public int getMaxStackSize() {
                return 1;
            }
        }, 0));
    }

    public boolean hasPayment() {
        return getSlot(0).hasItem();
    }

    /** With an item in the slot, hands the powers to the beacon and takes the item. */
    public void updateEffects(final Optional<Holder<MobEffect>> primary, final Optional<Holder<MobEffect>> secondary) {
        if (getSlot(0).hasItem()) {
            beacon.setPowers(primary, secondary);
            getSlot(0).remove(1);
        }
    }
}
