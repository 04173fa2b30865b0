// Fabric Loader stand-in.
package net.fabricmc.loader.api;

import java.util.Optional;

import net.fabricmc.loader.impl.Knot;

/** Knows one mod, the game, at the version its version.json gives. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(final String id) {
        if (!id.equals("minecraft")) {
            return Optional.empty();
        }
        final Version version = Version.parse(Knot.json("version.json").get(0).get("id").getAsString());
        return Optional.of(() -> () -> version);
    }
}
