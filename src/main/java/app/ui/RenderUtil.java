package app.ui;

import app.util.GenUtil;

/**
 * Drawing helpers of the add-on layer's screens and name tags.
 */
public class RenderUtil {

    /**
     * Fills the rectangle with fillColor and edges it with a half-unit line of outlineColor.
     */
    public static void drawOutline(float left, float top, float right, float bottom, int outlineColor, int fillColor) {
        GuiRenderer.drawRect(left, top, right, bottom, fillColor);
        GuiRenderer.drawRect(left, top, right, top + 0.5F, outlineColor);
        GuiRenderer.drawRect(left, bottom - 0.5F, right, bottom, outlineColor);
        GuiRenderer.drawRect(left, top, left + 0.5F, bottom, outlineColor);
        GuiRenderer.drawRect(right - 0.5F, top, right, bottom, outlineColor);
    }

    /**
     * GL state for a tag drawn in the world: unlit, seen through walls, blended.
     */
    public static void beginButtonRender() {
        GlState.disableLighting();
        GlState.disableDepth();
        GlState.enableBlend();
        GlState.blendFunc(770, 771);
    }

    /**
     * Undoes beginButtonRender and pops the matrix the caller pushed before it.
     */
    public static void endButtonRender() {
        GlState.enableDepth();
        GlState.enableLighting();
        GlState.disableBlend();
        GenUtil.popMatrix();
    }
}
