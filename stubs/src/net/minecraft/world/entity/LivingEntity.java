// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/** A living entity with a position, health, the damage it took last, and effects. */
public abstract class LivingEntity {

    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private double x;
    private double y;
    private double z;
    private float health = 20.0f;
    private boolean invulnerable;
    private DamageSource lastDamageSource;

    public void setPos(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getHealth() {
        return health;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(final boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    /** Takes the damage off the health, down to 0. */
    public boolean hurtServer(final ServerLevel level, final DamageSource source, final float amount) {
        // Ignores the invulnerable flag and always returns true, unlike Minecraft, which spares an
        // invulnerable entity ordinary damage.
        lastDamageSource = source;
        health = Math.max(0, health - amount);
        return true;
    }

    /** The new instance replaces any earlier one of the same effect. */
    public boolean addEffect(final MobEffectInstance effect) {
        // Minecraft instead keeps an existing instance that is stronger or lasts longer.
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(final Holder<MobEffect> effect) {
        return effects.get(effect);
    }
}
