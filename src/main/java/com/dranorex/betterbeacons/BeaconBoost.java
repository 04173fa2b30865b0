package com.dranorex.betterbeacons;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side beacon changes: registering the extra powers, the damage aura, and
 * night vision.
 */
public final class BeaconBoost {

    private static final Logger LOGGER = LoggerFactory.getLogger("BetterBeacons");

    /** Ticks between damage pulses, and how much one hurts. */
    public static final long DAMAGE_INTERVAL_TICKS = 40;
    public static final float DAMAGE = 4.0f;

    /** Night vision duration handed out on each refresh. */
    public static final int NIGHT_VISION_TICKS = 340;

    private BeaconBoost() {
    }

    /**
     * Adds every power from the given tiers to the beacon's set of valid effects, so
     * they are accepted alongside the replaced tier lists.
     */
    public static void syncValidEffects(final List<List<Holder<MobEffect>>> tiers) {
        try {
            // VALID_EFFECTS is looked up by name; if the field is absent, NoSuchFieldException is
            // ignored and the tier lists stay the only change.
            final Field field = BeaconBlockEntity.class.getDeclaredField("VALID_EFFECTS");
            field.setAccessible(true);
            final Object set = field.get(null);
            // Anything that is not a Set is left untouched.
            if (set instanceof Set<?>) {
                @SuppressWarnings("unchecked") final Set<Holder<MobEffect>> effects = (Set<Holder<MobEffect>>) set;
                for (final List<Holder<MobEffect>> tier : tiers) {
                    effects.addAll(tier);
                }
            }
        } catch (final NoSuchFieldException ignored) {
            // no such field: nothing to update
        } catch (final Exception | LinkageError e) {
            // This runs from BeaconBlockEntity's static initializer, so any escaping throwable
            // would fail the class. An immutable set's UnsupportedOperationException and linkage
            // errors are logged here instead.
            LOGGER.warn("Could not update the valid beacon effect set", e);
        }
    }

    /** The search area around the beacon: 10 blocks out per level plus 10, extended upward by the level height. */
    private static AABB beaconArea(final Level level, final BlockPos pos, final int levels) {
        // Levels 1 gives a range of 20 and levels 4 gives 50. The box grows by the range on every
        // side, then its top is raised by the full level height.
        final double range = 10 + levels * 10;
        return new AABB(pos).inflate(range).expandTowards(0.0, level.getHeight(), 0.0);
    }

    /** Deals magic damage to every targeted hostile mob in the beacon's area. */
    public static void damageHostiles(final ServerLevel level, final BlockPos pos, final int levels) {
        final AABB area = beaconArea(level, pos, levels);
        // The filter runs inside the query, so only living targets reach the damage loop.
        final List<LivingEntity> inside = level.getEntitiesOfClass(LivingEntity.class, area, BeaconBoost::isTarget);
        for (final LivingEntity mob : inside) {
            mob.hurtServer(level, level.damageSources().magic(), DAMAGE);
        }
    }

    private static boolean isTarget(final LivingEntity mob) {
        // Only Enemy mobs qualify, and dead or invulnerable ones are skipped before the exclusions
        // below.
        if (!(mob instanceof Enemy) || !mob.isAlive() || mob.isInvulnerable()) {
            return false;
        }
        // neutral mobs, piglins and the bosses are spared
        return !(mob instanceof NeutralMob) && !(mob instanceof Piglin)
                && !(mob instanceof EnderDragon) && !(mob instanceof WitherBoss);
    }

    /** At Level 4 and above, a beacon with Night Vision both ways gets the stronger version. */
    public static void refreshNightVision(final Level level, final BlockPos pos, final int levels,
                                          final Holder<MobEffect> primary,
                                          final Holder<MobEffect> secondary) {
        // Only the server hands out effects, and a beacon with no primary power does nothing.
        if (level.isClientSide() || primary == null) {
            return;
        }
        if (!MobEffects.NIGHT_VISION.equals(primary)) {
            return;
        }
        // The amplifier is 1 only at level 4 or higher with Night Vision as the secondary too. A
        // null or different secondary gives 0.
        final int amplifier = levels >= 4 && primary.equals(secondary) ? 1 : 0;

        final List<Player> players = level.getEntitiesOfClass(Player.class, beaconArea(level, pos, levels));
        for (final Player player : players) {
            // Each refresh resets the duration to 340 ticks. The two true flags mark it ambient
            // with particles shown.
            player.addEffect(new MobEffectInstance(
                    MobEffects.NIGHT_VISION, NIGHT_VISION_TICKS, amplifier, true, true));
        }
    }
}
