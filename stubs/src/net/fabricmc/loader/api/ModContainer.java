// Fabric Loader stand-in.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** A loaded mod, here only its metadata. */
public interface ModContainer {

    ModMetadata getMetadata();
}
