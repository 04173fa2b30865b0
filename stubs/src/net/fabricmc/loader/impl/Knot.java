// Fabric Loader stand-in.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * The launcher: hands the mixin configs of each fabric.mod.json to the Mixin library, client side,
 * then defines the game and mod classes, each transformed by Mixin as it loads.
 */
public final class Knot extends ClassLoader {

    /** Game and mod classes: defined here; all others come from the parent. */
    private static final List<String> OWN = List.of("net.minecraft.", "com.dranorex.");

    private static Knot instance;

    private final IMixinTransformer transformer;

    private Knot(final IMixinTransformer transformer) {
        super(Knot.class.getClassLoader());
        this.transformer = transformer;
    }

    /** Starts the game's main class, named first, through the launcher. */
    public static void main(final String[] args) throws ReflectiveOperationException {
        instance().loadClass(args[0]).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /** The launcher, started once: no game class loads before the mixin configs are in place. */
    public static synchronized Knot instance() {
        if (instance == null) {
            MixinBootstrap.init();
            instance = new Knot(((MixinServiceKnot) MixinService.getService()).createTransformer());
            for (final JsonObject mod : json("fabric.mod.json")) {
                for (final JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            try {
                final Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase",
                        MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (final ReflectiveOperationException e) {
                throw new IllegalStateException("Mixin did not reach its default phase", e);
            }
        }
        return instance;
    }

    /** Every resource of that name on the class path, read as JSON, the first found first. */
    public static List<JsonObject> json(final String name) {
        final List<JsonObject> found = new ArrayList<>();
        try {
            for (final URL url : Collections.list(Knot.class.getClassLoader().getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** A class's bytes as the class path holds them; the name may be dotted or slashed. */
    static byte[] bytes(final String name) throws ClassNotFoundException {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (final IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
        if (OWN.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            final Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            final byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
