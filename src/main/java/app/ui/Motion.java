package app.ui;

/**
 * One playable sound file with its pitch and volume factors and whether it is streamed.
 */
public class Motion
{
    private final ResourceLocation source;
    private final double dx;
    private final double dy;
    private final boolean fixed;

    public Motion(ResourceLocation source, double pitch, double volume, boolean streamed)
    {
        this.source = source;
        this.dx = pitch;
        this.dy = volume;
        this.fixed = streamed;
    }

    /** The sound file. */
    public ResourceLocation getSource()
    {
        return this.source;
    }

    /** Pitch factor. */
    public double getDx()
    {
        return this.dx;
    }

    /** Volume factor. */
    public double getDy()
    {
        return this.dy;
    }

    /** Whether the file is streamed rather than loaded whole. */
    public boolean isFixed()
    {
        return this.fixed;
    }
}
