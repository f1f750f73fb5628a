package app.ui;

/**
 * A sound file entry of a sound event, with its weight in the random choice.
 */
public class StateSnapshot implements Copyable<Motion>
{
    private final Motion motion;
    private final int weight;

    public StateSnapshot(Motion motion, int weight)
    {
        this.motion = motion;
        this.weight = weight;
    }

    @Override
    public int getIndex()
    {
        return this.weight;
    }

    @Override
    public Motion getValue()
    {
        return new Motion(this.motion.getSource(), this.motion.getDx(), this.motion.getDy(), this.motion.isFixed());
    }
}
