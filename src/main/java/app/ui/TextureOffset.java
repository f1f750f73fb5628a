package app.ui;

/**
 * Where a named box of an entity model takes its texture from.
 */
public class TextureOffset {
    public final int textureOffsetX;
    public final int textureOffsetY;

    public TextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
    }
}
