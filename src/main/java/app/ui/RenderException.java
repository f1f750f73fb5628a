/*
 * Unchecked exception carrying a message plus the sprite entry it concerns, kept in a private
 * field.
 */
package app.ui;

public class RenderException extends RuntimeException
{
    private final TextureStitcher.SpriteEntry errorType;

    public RenderException(TextureStitcher.SpriteEntry renderTypeIn, String message)
    {
        super(message);
        this.errorType = renderTypeIn;
    }
}
