// Fabric Loader stand-in.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

/** A mod's metadata, here only its version. */
public interface ModMetadata {

    Version getVersion();
}
