// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** A level on the server. */
public class ServerLevel extends Level {

    @Override
    public boolean isClientSide() {
        return false;
    }
}
