package app.ui;

import app.bridge2.GuiTextures;

/**
 * Base of everything drawn on the 2D overlay: filled and gradient rectangles, lines, textured
 * quads and centred or left-aligned text, at the current zLevel.
 */
public class GuiRenderer {
    /** Tiled background of menus without a world. */
    public static final ResourceLocation darkTexture = new ResourceLocation(GuiTextures.darkTexturePath());
    /** HUD icon sheet (hearts, signal bars, cross-hair). */
    public static final ResourceLocation iconTexture = new ResourceLocation(GuiTextures.iconTexturePath());
    /** Sheet of slot frames and statistic icons. */
    public static final ResourceLocation lightTexture = new ResourceLocation(GuiTextures.lightTexturePath());

    /** Depth at which quads are drawn. */
    protected float zLevel;

    /**
     * Draws a 1-pixel horizontal line from startX to endX (inclusive) at y.
     */
    protected void drawHorizontalLine(int startX, int endX, int y, int color) {
        if (endX < startX) {
            int i = startX;
            startX = endX;
            endX = i;
        }

        drawRect(startX, y, endX + 1, y + 1, color);
    }

    /**
     * Draws a vertical line at x between startY and endY (both exclusive).
     */
    protected void drawVerticalLine(int x, int startY, int endY, int color) {
        if (endY < startY) {
            int i = startY;
            startY = endY;
            endY = i;
        }

        drawRect(x, startY + 1, x + 1, endY, color);
    }

    /**
     * Fills a rectangle with an ARGB color; the corners may come in any order.
     */
    public static void drawRect(float left, float top, float right, float bottom, int color) {
        if (left < right) {
            float f = left;
            left = right;
            right = f;
        }

        if (top < bottom) {
            float f = top;
            top = bottom;
            bottom = f;
        }

        float a = (float) (color >> 24 & 255) / 255.0F;
        float r = (float) (color >> 16 & 255) / 255.0F;
        float g = (float) (color >> 8 & 255) / 255.0F;
        float b = (float) (color & 255) / 255.0F;
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        GlState.enableBlend();
        GlState.disableTexture();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        GlState.color(r, g, b, a);
        buffer.beginDrawing(7, VertexFormats.lineFormat);
        buffer.putPosition(left, bottom, 0.0D).nextVertex();
        buffer.putPosition(right, bottom, 0.0D).nextVertex();
        buffer.putPosition(right, top, 0.0D).nextVertex();
        buffer.putPosition(left, top, 0.0D).nextVertex();
        cache.flush();
        GlState.enableTexture();
        GlState.disableBlend();
    }

    /**
     * Fills a rectangle with a vertical gradient from startColor (top) to endColor (bottom).
     */
    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        GlState.disableTexture();
        GlState.enableBlend();
        GlState.disableAlpha();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        GlState.shadeModel(7425);
        buffer.beginDrawing(7, VertexFormats.solidFormat);
        buffer.putPosition(right, top, this.zLevel);
        buffer.setColorRgba(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >> 24 & 255).nextVertex();
        buffer.putPosition(left, top, this.zLevel);
        buffer.setColorRgba(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >> 24 & 255).nextVertex();
        buffer.putPosition(left, bottom, this.zLevel);
        buffer.setColorRgba(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >> 24 & 255).nextVertex();
        buffer.putPosition(right, bottom, this.zLevel);
        buffer.setColorRgba(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >> 24 & 255).nextVertex();
        cache.flush();
        GlState.shadeModel(7424);
        GlState.disableBlend();
        GlState.enableAlpha();
        GlState.enableTexture();
    }

    /**
     * Draws text with shadow, centred on x.
     */
    public void drawCenteredString(Camera font, String text, int x, int y, int color) {
        font.drawCenteredString(text, x, y, color);
    }

    /**
     * Draws text with shadow, starting at x.
     */
    public void drawString(Camera font, String text, int x, int y, int color) {
        font.drawString(text, (float) x, (float) y, color);
    }

    /**
     * Draws a width x height region of the bound 256x256 texture, taken at (u, v).
     */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        this.drawTexturedModalRect((float) x, (float) y, u, v, width, height);
    }

    /**
     * Draws a sprite of the bound atlas, stretched to width x height.
     */
    public void drawSprite(int x, int y, TextureAnimation sprite, int width, int height) {
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.putPosition(x, y + height, this.zLevel);
        buffer.putTexCoord(sprite.getMinU(), sprite.getMaxV()).nextVertex();
        buffer.putPosition(x + width, y + height, this.zLevel);
        buffer.putTexCoord(sprite.getMaxU(), sprite.getMaxV()).nextVertex();
        buffer.putPosition(x + width, y, this.zLevel);
        buffer.putTexCoord(sprite.getMaxU(), sprite.getMinV()).nextVertex();
        buffer.putPosition(x, y, this.zLevel);
        buffer.putTexCoord(sprite.getMinU(), sprite.getMinV()).nextVertex();
        cache.flush();
    }

    /**
     * Draws a width x height region of the bound 256x256 texture at a fractional position.
     */
    public void drawTexturedModalRect(float x, float y, int u, int v, int width, int height) {
        float f = 0.00390625F;
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.putPosition(x, y + height, this.zLevel);
        buffer.putTexCoord(u * f, (v + height) * f).nextVertex();
        buffer.putPosition(x + width, y + height, this.zLevel);
        buffer.putTexCoord((u + width) * f, (v + height) * f).nextVertex();
        buffer.putPosition(x + width, y, this.zLevel);
        buffer.putTexCoord((u + width) * f, v * f).nextVertex();
        buffer.putPosition(x, y, this.zLevel);
        buffer.putTexCoord(u * f, v * f).nextVertex();
        cache.flush();
    }

    /**
     * Draws a width x height region at (u, v) of a bound texture of the given size, unscaled.
     */
    public static void drawScaledTexture(int x, int y, float u, float v, double width, double height, double textureWidth, double textureHeight) {
        double fu = 1.0D / textureWidth;
        double fv = 1.0D / textureHeight;
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.putPosition(x, y + height, 0.0D);
        buffer.putTexCoord(u * fu, (v + height) * fv).nextVertex();
        buffer.putPosition(x + width, y + height, 0.0D);
        buffer.putTexCoord((u + width) * fu, (v + height) * fv).nextVertex();
        buffer.putPosition(x + width, y, 0.0D);
        buffer.putTexCoord((u + width) * fu, v * fv).nextVertex();
        buffer.putPosition(x, y, 0.0D);
        buffer.putTexCoord(u * fu, v * fv).nextVertex();
        cache.flush();
    }

    /**
     * Draws the uWidth x vHeight texture region at (u, v), stretched to width x height, from a
     * texture of tileWidth x tileHeight.
     */
    public static void drawTextureRegion(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
        float fu = 1.0F / tileWidth;
        float fv = 1.0F / tileHeight;
        ModelCache cache = ModelCache.getDefault();
        BufferBuilder buffer = cache.getCache();
        buffer.beginDrawing(7, VertexFormats.guiFormat);
        buffer.putPosition(x, y + height, 0.0D);
        buffer.putTexCoord(u * fu, (v + vHeight) * fv).nextVertex();
        buffer.putPosition(x + width, y + height, 0.0D);
        buffer.putTexCoord((u + uWidth) * fu, (v + vHeight) * fv).nextVertex();
        buffer.putPosition(x + width, y, 0.0D);
        buffer.putTexCoord((u + uWidth) * fu, v * fv).nextVertex();
        buffer.putPosition(x, y, 0.0D);
        buffer.putTexCoord(u * fu, v * fv).nextVertex();
        cache.flush();
    }
}
