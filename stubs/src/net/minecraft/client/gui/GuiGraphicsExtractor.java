// Minecraft stand-in: a renderer that records what it is asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing, but records each text it is asked to draw. */
public final class GuiGraphicsExtractor {

    private final List<String> drawn = new ArrayList<>();

    public void text(final Font font, final String text, final int x, final int y, final int color,
                     final boolean shadow) {
        drawn.add(String.format("\"%s\" at %d,%d colour %08X%s", text, x, y, color, shadow ? " shadowed" : ""));
    }

    /** What was drawn, a line each. */
    public List<String> drawn() {
        return drawn;
    }
}
