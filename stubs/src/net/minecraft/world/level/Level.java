// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BeaconBlockEntity;
import net.minecraft.world.phys.AABB;

/** A level of entities and beacons with a game clock; a plain Level is a client one. */
public class Level {

    private final List<LivingEntity> entities = new ArrayList<>();
    private final List<BeaconBlockEntity> beacons = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    public boolean isClientSide() {
        return true;
    }

    public int getHeight() {
        return 384;
    }

    public long getGameTime() {
        return gameTime;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public void addFreshEntity(final LivingEntity entity) {
        entities.add(entity);
    }

    public void setBlockEntity(final BeaconBlockEntity beacon) {
        beacons.add(beacon);
    }

    public <T extends LivingEntity> List<T> getEntitiesOfClass(final Class<T> type, final AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    /** The entities of the class whose position lies in the box and that pass the filter. */
    public <T extends LivingEntity> List<T> getEntitiesOfClass(final Class<T> type, final AABB box,
                                                               final Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity))
                .toList();
    }

    /** One game tick: the clock moves on and every beacon ticks. */
    public void tick() {
        gameTime++;
        for (final BeaconBlockEntity beacon : beacons) {
            BeaconBlockEntity.tick(this, beacon.getBlockPos(), beacon.getBlockState(), beacon);
        }
    }
}
