// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * The beacon, its power tiers and the powers it hands to players. There are no
 * blocks here, so {@link #build} sets the pyramid's levels and the beam.
 */
public class BeaconBlockEntity {

    public static final List<List<Holder<MobEffect>>> BEACON_EFFECTS = List.of(
            List.of(MobEffects.SPEED, MobEffects.HASTE),
            List.of(MobEffects.RESISTANCE, MobEffects.JUMP_BOOST),
            List.of(MobEffects.STRENGTH),
            List.of(MobEffects.REGENERATION));
    private static final Set<Holder<MobEffect>> VALID_EFFECTS = BEACON_EFFECTS.stream()
            .flatMap(List::stream).collect(Collectors.toSet());

    private final BlockPos pos;
    private final BlockState state;
    private final List<Integer> beamSections = new ArrayList<>();
    private int levels;
    private Holder<MobEffect> primaryPower;
    private Holder<MobEffect> secondaryPower;

    public BeaconBlockEntity(final BlockPos pos, final BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    /** Stands in for the pyramid under the beacon and the sky above it: white beam or none. */
    public void build(final int levels, final boolean beam) {
        // Minecraft's beacon has no such method: it counts its levels from the blocks below and
        // builds its beam from the blocks above as it ticks, while here both stay as last set.
        this.levels = levels;
        beamSections.clear();
        if (beam) {
            beamSections.add(0xFFFFFF);
        }
    }

    public List<Integer> getBeamSections() {
        return beamSections;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return state;
    }

    public Holder<MobEffect> getPrimaryPower() {
        return primaryPower;
    }

    /** The powers chosen in the menu; one that is not a valid effect is dropped. */
    public void setPowers(final Optional<Holder<MobEffect>> primary, final Optional<Holder<MobEffect>> secondary) {
        primaryPower = primary.filter(VALID_EFFECTS::contains).orElse(null);
        secondaryPower = secondary.filter(VALID_EFFECTS::contains).orElse(null);
    }

    public static void tick(final Level level, final BlockPos pos, final BlockState state,
                            final BeaconBlockEntity beacon) {
        // At this 80-tick check, a real beacon also recounts its levels and plays its ambient
        // sound; this stub only applies the effects.
        if (level.getGameTime() % 80L == 0L && beacon.levels > 0 && !beacon.beamSections.isEmpty()) {
            applyEffects(level, pos, beacon.levels, beacon.primaryPower, beacon.secondaryPower);
        }
    }

    private static void applyEffects(final Level level, final BlockPos pos, final int levels,
                                     final Holder<MobEffect> primary, final Holder<MobEffect> secondary) {
        if (level.isClientSide() || primary == null) {
            return;
        }
        final int amplifier = levels >= 4 && primary.equals(secondary) ? 1 : 0;
        final int duration = (9 + levels * 2) * 20;
        final AABB area = new AABB(pos).inflate(levels * 10 + 10).expandTowards(0, level.getHeight(), 0);
        for (final Player player : level.getEntitiesOfClass(Player.class, area)) {
            player.addEffect(new MobEffectInstance(primary, duration, amplifier, true, true));
            if (levels >= 4 && secondary != null && !primary.equals(secondary)) {
                player.addEffect(new MobEffectInstance(secondary, duration, 0, true, true));
            }
        }
    }
}
