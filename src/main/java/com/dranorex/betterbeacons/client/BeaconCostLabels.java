package com.dranorex.betterbeacons.client;

import com.dranorex.betterbeacons.BeaconCost;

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
        // The costs in icon order: netherite, emerald, diamond, gold, iron.
        label(graphics, font, 20, BeaconCost.NETHERITE_INGOT);
        label(graphics, font, 41, BeaconCost.EMERALD);
        label(graphics, font, 63, BeaconCost.DIAMOND);
        label(graphics, font, 85, BeaconCost.GOLD_INGOT);
        label(graphics, font, 107, BeaconCost.IRON_INGOT);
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
