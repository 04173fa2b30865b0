// Minecraft stand-in.
package net.minecraft.client.gui;

/** A font whose glyphs are all 5 pixels wide, 1 pixel apart. */
public final class Font {

    public int width(final String text) {
        return Math.max(0, text.length() * 6 - 1);
    }
}
