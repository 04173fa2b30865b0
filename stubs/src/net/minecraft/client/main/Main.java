// Minecraft stand-in: the game's main class, here the example.
package net.minecraft.client.main;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.BeaconMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** The example: a level-4 beacon is paid, set and run among a player and mobs. */
public final class Main {

    private Main() {
    }

    /**
     * Unlike Minecraft's main class, which starts the game client, this one runs a fixed example
     * and prints its results.
     */
    public static void main(final String[] args) throws ReflectiveOperationException {
        final ServerLevel level = new ServerLevel();
        final BeaconBlockEntity beacon = new BeaconBlockEntity(new BlockPos(0, 64, 0), new BlockState());
        beacon.build(4, true);
        level.setBlockEntity(beacon);
        final List<LivingEntity> crowd = List.of(new Player(), new Zombie(), new EnderMan(), new Piglin());
        for (final LivingEntity entity : crowd) {
            entity.setPos(5, 64, 5);
            level.addFreshEntity(entity);
        }
        final BeaconMenu menu = new BeaconMenu(beacon);
        final Slot slot = menu.getSlot(0);
        slot.safeInsert(new ItemStack(Items.DIAMOND, 10));
        System.out.println("payment: " + slot.getItem().getCount() + " diamonds, enough: " + menu.hasPayment());
        // Built once for both shapes of updateEffects, the example reaches it by name.
        BeaconMenu.class.getMethod("updateEffects", Optional.class, Optional.class)
                .invoke(menu, Optional.of(MobEffects.NIGHT_VISION), Optional.of(MobEffects.NIGHT_VISION));
        System.out.println("confirmed: " + slot.getItem().getCount() + " left, power " + beacon.getPrimaryPower());
        for (int tick = 0; tick < 80; tick++) {
            level.tick();
        }
        for (final LivingEntity entity : crowd) {
            System.out.println(entity.getClass().getSimpleName() + ": health " + entity.getHealth() + ", "
                    + entity.getEffect(MobEffects.NIGHT_VISION));
        }
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        new BeaconScreen().extractRenderState(graphics, 0, 0, 0);
        System.out.println("beacon screen: " + graphics.drawn());
    }
}
