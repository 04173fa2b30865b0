/*
 * Decides, for each mixin offered, whether it applies: the void and boolean BeaconMenu payment
 * variants depend on one shared answer, and every other mixin is applied. That answer comes from
 * updateEffectsReturnsBoolean, which inspects BeaconMenu's bytecode once, caches the outcome in
 * booleanVariant, and falls back to versionIsAtLeast when inspection fails. Because both variants
 * read the same cached value, exactly one of them is applied.
 */
package com.dranorex.betterbeacons;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

/**
 * Picks the right {@code BeaconMenu} mixin for the running version.
 *
 * Depending on the version, {@code updateEffects} returns {@code boolean} or
 * {@code void}, so the payment mixins have to match. The return type is read from
 * the class's bytecode through the Mixin bytecode provider; if that fails, the
 * installed Minecraft version decides.
 */
public class BetterBeaconsMixinPlugin implements IMixinConfigPlugin {

    private static final Logger LOGGER = LoggerFactory.getLogger("BetterBeacons");
    private static final String MENU = "net.minecraft.world.inventory.BeaconMenu";

    /**
     * Cached detection result; null means not yet computed, which is why the boxed type is used to
     * tell unknown apart from false.
     */
    private Boolean booleanVariant;

    @Override
    public void onLoad(final String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(final String targetClassName, final String mixinClassName) {
        // Matched by class-name suffix, so the mixin's package does not matter; the two checks
        // return opposite values.
        if (mixinClassName.endsWith("BeaconMenuVoidMixin")) {
            return !updateEffectsReturnsBoolean();
        }
        if (mixinClassName.endsWith("BeaconMenuBooleanMixin")) {
            return updateEffectsReturnsBoolean();
        }
        return true;
    }

    /**
     * Synchronized so that concurrent callers compute and log the result only once; later calls
     * return the cached value.
     */
    private synchronized boolean updateEffectsReturnsBoolean() {
        if (booleanVariant != null) {
            return booleanVariant;
        }
        boolean result;
        try {
            final ClassNode menu = MixinService.getService().getBytecodeProvider()
                    .getClassNode(MENU, false);
            Boolean found = null;
            for (final MethodNode method : menu.methods) {
                // The loop stops at the first method with this name, so that method's descriptor
                // alone decides; the sort is BOOLEAN only for a Z return type.
                if (method.name.equals("updateEffects")) {
                    found = Type.getReturnType(method.desc).getSort() == Type.BOOLEAN;
                    break;
                }
            }
            if (found == null) {
                // Throwing here sends a missing method into the same version fallback as a failed
                // class lookup.
                throw new IllegalStateException("BeaconMenu.updateEffects not found");
            }
            result = found;
        } catch (final Exception e) {
            // fall back to the installed Minecraft version
            LOGGER.warn("Could not inspect BeaconMenu, guessing from the Minecraft version", e);
            // For example, 26.1 compares below 26.2 and yields false, selecting the void variant;
            // 26.2 or later selects the boolean one.
            result = versionIsAtLeast("26.2");
        }
        LOGGER.info("BeaconMenu.updateEffects returns {}", result ? "boolean (26.2+ style)" : "void (26.1 style)");
        booleanVariant = result;
        return result;
    }

    private static boolean versionIsAtLeast(final String min) {
        try {
            final Version current = FabricLoader.getInstance().getModContainer("minecraft")
                    .orElseThrow().getMetadata().getVersion();
            return current.compareTo(Version.parse(min)) >= 0;
        } catch (final Exception e) {
            // If the version cannot be read or parsed, the boolean variant is assumed.
            return true;
        }
    }

    @Override
    public void acceptTargets(final Set<String> myTargets, final Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(final String targetClassName, final ClassNode targetClass,
                         final String mixinClassName, final IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(final String targetClassName, final ClassNode targetClass,
                          final String mixinClassName, final IMixinInfo mixinInfo) {
    }
}
