// Minecraft stand-in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** The beacon screen, which draws its labels as container screens do. */
public class BeaconScreen {

    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                                   final float partialTick) {
        extractLabels(graphics, mouseX, mouseY);
    }

    /** The labels, relative to the screen's backdrop; the stand-in has none of its own. */
    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
    }
}
