/*
 * Each test works on one server level that holds one beacon at 0,64,0. It places mobs and players
 * with put, advances time with tick, then reads health, effects or slots. Payment goes through
 * paid, which opens a fresh BeaconMenu on that beacon and fills slot 0. confirm then calls
 * updateEffects by reflection, so the same test runs whether that method returns void or boolean.
 * handedOut chains these for the usual case: build, pay one netherite ingot, confirm, tick 80
 * times. JUnit makes a new instance per test method, so each test starts with a fresh level and
 * beacon.
 */
package com.dranorex.betterbeacons;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.BeaconMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** The mod's behaviour, on game classes loaded through the launcher (see KnotSession) with the mixins applied. */
class BetterBeaconsTest {

    private final ServerLevel level = new ServerLevel();
    /**
     * The beacon sits at y 64, the height put adds to every y it is given, so put's x and y are
     * offsets from the beacon.
     */
    private final BeaconBlockEntity beacon = new BeaconBlockEntity(new BlockPos(0, 64, 0), new BlockState());

    BetterBeaconsTest() {
        // Tests that tick the level rely on the beacon being registered here.
        level.setBlockEntity(beacon);
    }

    /**
     * Sets x and y relative to the beacon with z fixed at 0, adds the entity to the level, and
     * returns it with its own type, so callers keep a Zombie or a Player.
     */
    private static <T extends LivingEntity> T put(final Level where, final T entity, final double x, final double y) {
        entity.setPos(x, 64 + y, 0);
        where.addFreshEntity(entity);
        return entity;
    }

    /**
     * Tick counts are exact: the aura test runs 39 ticks and then 1 to cross the 40-tick mark.
     */
    private static void tick(final Level where, final int ticks) {
        for (int i = 0; i < ticks; i++) {
            where.tick();
        }
    }

    /**
     * Each call opens a new menu on the shared beacon. safeInsert may keep fewer than count, as
     * paymentSlotHoldsAStack shows when 100 becomes 64.
     */
    private BeaconMenu paid(final Item item, final int count) {
        final BeaconMenu menu = new BeaconMenu(beacon);
        menu.getSlot(0).safeInsert(new ItemStack(item, count));
        return menu;
    }

    /** Confirms the primary power; built once, this reaches either shape by name. */
    private static void confirm(final BeaconMenu menu, final Holder<MobEffect> primary) throws Exception {
        // The method is looked up by name because updateEffects returns void in one shape and
        // boolean in the other. A compiled direct call fixes one return type in its descriptor and
        // fails with NoSuchMethodError on the other. No secondary power is passed.
        BeaconMenu.class.getMethod("updateEffects", Optional.class, Optional.class)
                .invoke(menu, Optional.of(primary), Optional.empty());
    }

    /** The power that a player gets from a beacon of these levels after it is paid and confirmed. */
    private MobEffectInstance handedOut(final int levels, final Holder<MobEffect> power) throws Exception {
        beacon.build(levels, true);
        final Player player = put(level, new Player(), 5, 0);
        confirm(paid(NETHERITE_INGOT, 1), power);
        // 80 ticks span two of the 40-tick intervals that the aura test measures.
        tick(level, 80);
        // Null when the beacon gave the player nothing.
        return player.getEffect(power);
    }

    @Test
    void everyMixinAppliesWithTheMenuMixinOfThisShape() throws Exception {
        // True where updateEffects returns boolean. It decides which of the two menu mixins must
        // appear in the set.
        final boolean booleanShape = BeaconMenu.class.getMethod("updateEffects", Optional.class, Optional.class)
                .getReturnType() == boolean.class;
        // Reads the MixinMerged annotation that Mixin puts on each merged method and strips the
        // package prefix to get the mixin's simple name. BeaconMenu$1, the menu's first anonymous
        // class, is the payment slot's container.
        final Set<String> applied = Stream.of(BeaconBlockEntity.class, BeaconMenu.class, BeaconScreen.class,
                        Class.forName("net.minecraft.world.inventory.BeaconMenu$1"))
                .flatMap(type -> Arrays.stream(type.getDeclaredMethods()))
                .map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull)
                .map(merged -> merged.mixin().replace("com.dranorex.betterbeacons.mixin.", "")).collect(Collectors.toSet());
        // The set must match exactly. A missing mixin, an extra one, or the menu mixin of the
        // wrong shape fails.
        assertEquals(Set.of("BeaconBlockEntityAccessor", "BeaconBlockEntityMixin", "BeaconContainerMixin",
                "BeaconMenuMixin", "BeaconScreenMixin", booleanShape ? "BeaconMenuBooleanMixin" : "BeaconMenuVoidMixin"),
                applied);
    }

    @Test
    void newPowersAreTieredAndAccepted() throws Exception {
        // Compared with the game's own tiers, the additions here are night vision, fire
        // resistance, slow falling and luck.
        assertEquals(List.of(List.of(SPEED, HASTE, NIGHT_VISION),
                List.of(RESISTANCE, JUMP_BOOST, FIRE_RESISTANCE, SLOW_FALLING),
                List.of(STRENGTH, LUCK), List.of(REGENERATION)), BeaconBlockEntity.BEACON_EFFECTS);
        assertEquals(new MobEffectInstance(LUCK, 300, 0, true, true), handedOut(3, LUCK));
    }

    @Test
    void activeBeaconHurtsHostilesInRangeEvery40TicksOnTheServer() {
        beacon.build(1, true);
        final Zombie near = put(level, new Zombie(), 20, 0);
        final Zombie high = put(level, new Zombie(), 0, 400);
        // The mob 20 blocks away is hurt and the one 21.5 away is not, so at level 1 the reach is
        // between those. The mob 400 blocks above is hurt as well, so height does not limit it.
        final Zombie far = put(level, new Zombie(), 21.5, 0);
        tick(level, 39);
        assertEquals(20, near.getHealth());
        // Health stays at 20 after 39 ticks and drops by 4 on the 40th.
        tick(level, 1);
        assertEquals(List.of(16f, 16f, 20f), List.of(near.getHealth(), high.getHealth(), far.getHealth()));
        assertEquals("magic", near.getLastDamageSource().msgId());
        // With 0 levels, and then with build's second argument false, 80 more ticks pass. The
        // final health of 16 shows neither of these hurt the zombie.
        beacon.build(0, true);
        tick(level, 40);
        beacon.build(1, false);
        tick(level, 40);
        // The zombie is moved 1 block from the beacon in a plain Level. Health is still 16 after
        // 80 ticks there, which is how the test shows the aura acts only on the server.
        final Level client = new Level();
        client.setBlockEntity(beacon);
        put(client, near, 1, 0);
        beacon.build(1, true);
        tick(client, 80);
        assertEquals(16, near.getHealth());
    }

    @Test
    void auraSparesNeutralsPiglinsBossesTheDeadAndTheInvulnerable() {
        final Zombie dead = put(level, new Zombie(), 1, 0);
        // 20 damage takes the zombie to 0 health, so it counts as dead.
        dead.hurtServer(level, new DamageSource("generic"), 20);
        final Zombie invulnerable = new Zombie();
        invulnerable.setInvulnerable(true);
        // Each entity stands 1 block away. Enderman and piglin cover the neutrals, the dragon and
        // wither the bosses, and the player is not hostile.
        final List<LivingEntity> spared = Stream.of(invulnerable, new EnderMan(), new Piglin(), new EnderDragon(),
                new WitherBoss(), new Player()).map(mob -> put(level, mob, 1, 0)).toList();
        // Calls the damage pass directly at level 4, without ticking.
        BeaconBoost.damageHostiles(level, beacon.getBlockPos(), 4);
        spared.forEach(mob -> assertEquals(20, mob.getHealth(), mob.getClass().getSimpleName()));
        // The dead zombie's last source stays generic, so the magic aura did not hit it again.
        assertEquals("generic", dead.getLastDamageSource().msgId());
    }

    @Test
    void nightVisionLastsLongerThanMinecraftGives() throws Exception {
        // 340 ticks at level 1 is longer than the 300 ticks that luck gets at level 3 above.
        assertEquals(new MobEffectInstance(NIGHT_VISION, 340, 0, true, true), handedOut(1, NIGHT_VISION));
    }

    @Test
    void strongerNightVisionOnlyAtLevel4WithItBothWaysOnTheServer() {
        final Player player = put(level, new Player(), 1, 0);
        final BlockPos pos = beacon.getBlockPos();
        final Level client = new Level();
        put(client, player, 1, 0);
        // The same player is also in a client level. The assertNull below shows that refreshing
        // there left nothing on the player.
        BeaconBoost.refreshNightVision(client, pos, 4, NIGHT_VISION, NIGHT_VISION);
        // Level 4 with speed as primary gives nothing, even with night vision as secondary.
        BeaconBoost.refreshNightVision(level, pos, 4, SPEED, NIGHT_VISION);
        assertNull(player.getEffect(NIGHT_VISION));
        // Night vision both ways at level 3 gives amplifier 0.
        BeaconBoost.refreshNightVision(level, pos, 3, NIGHT_VISION, NIGHT_VISION);
        assertEquals(0, player.getEffect(NIGHT_VISION).amplifier());
        // Level 4 with no secondary also stays at amplifier 0.
        BeaconBoost.refreshNightVision(level, pos, 4, NIGHT_VISION, null);
        assertEquals(0, player.getEffect(NIGHT_VISION).amplifier());
        // Only level 4 with night vision as both primary and secondary gives amplifier 1.
        BeaconBoost.refreshNightVision(level, pos, 4, NIGHT_VISION, NIGHT_VISION);
        assertEquals(1, player.getEffect(NIGHT_VISION).amplifier());
    }

    @Test
    void paymentNeedsTheFullCostOfItsItem() {
        // For each item, one short of its cost fails and the exact cost passes. A copper ingot
        // made on the spot is priced at 3.
        Map.of(IRON_INGOT, 8, GOLD_INGOT, 5, EMERALD, 4, DIAMOND, 3, NETHERITE_INGOT, 1, new Item("copper_ingot"), 3)
                .forEach((item, cost) -> assertEquals(List.of(false, true),
                        List.of(paid(item, cost - 1).hasPayment(), paid(item, cost).hasPayment()), item.name()));
    }

    @Test
    void confirmingTakesTheFullCostOrNothing() throws Exception {
        // 7 iron is one short of 8, so the slot keeps all 7 and no primary is set. With 9 iron, 8
        // are taken and 1 is left.
        final BeaconMenu shortOne = paid(IRON_INGOT, 7);
        confirm(shortOne, SPEED);
        assertEquals(7, shortOne.getSlot(0).getItem().getCount());
        assertNull(beacon.getPrimaryPower());
        final BeaconMenu enough = paid(IRON_INGOT, 9);
        confirm(enough, SPEED);
        assertEquals(1, enough.getSlot(0).getItem().getCount());
        assertEquals(SPEED, beacon.getPrimaryPower());
    }

    @Test
    void paymentSlotHoldsAStack() {
        // Of 100 ingots the slot keeps 64, so it takes a full stack.
        assertEquals(64, paid(IRON_INGOT, 100).getSlot(0).getItem().getCount());
    }

    @Test
    void beaconScreenDrawsTheCostsUnderTheIcons() {
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        new BeaconScreen().extractRenderState(graphics, 0, 0, 0);
        // One number per payment icon, left to right: netherite 1, emerald 4, diamond 3, gold 5,
        // iron 8. Each is drawn at y 126 in opaque dark grey without shadow, with x running from
        // 26 to 113.
        assertEquals(List.of("\"1\" at 26,126 colour FF404040", "\"4\" at 47,126 colour FF404040",
                "\"3\" at 69,126 colour FF404040", "\"5\" at 91,126 colour FF404040", "\"8\" at 113,126 colour FF404040"),
                graphics.drawn());
    }
}
