package com.dranorex.betterbeacons.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Draws the cost of each payment material under its icon on the beacon screen:
 * 1, 4, 3, 5 and 8, centered on icons at x = 20, 41, 63, 85 and 107.
 */
public final class BeaconCostLabels {

    /** Top of the row of payment icons inside the backdrop. */
    private static final int ICON_Y = 109;

    /**
     * Full-alpha ARGB gray.
     */
    private static final int COLOR = 0xFF404040;

    private BeaconCostLabels() {
    }

    public static void draw(final GuiGraphicsExtractor graphics) {
        final Font font = Minecraft.getInstance().font;
        // These are hard-coded copies of the BeaconCost values in icon order (netherite, emerald,
        // diamond, gold, iron). Change both together.
        label(graphics, font, 20, 1);
        label(graphics, font, 41, 4);
        label(graphics, font, 63, 3);
        label(graphics, font, 85, 5);
        label(graphics, font, 107, 8);
    }

    private static void label(final GuiGraphicsExtractor graphics, final Font font,
                              final int iconX, final int cost) {
        final String text = String.valueOf(cost);
        // This centers the text on a 16-pixel icon: a label 5 pixels wide at x = 20 starts at 20 +
        // 8 - 2 = 26.
        final int x = iconX + 8 - font.width(text) / 2;
        // Drawn 17 pixels below the icon top, just under the icon, with no shadow.
        graphics.text(font, text, x, ICON_Y + 17, COLOR, false);
    }
}
