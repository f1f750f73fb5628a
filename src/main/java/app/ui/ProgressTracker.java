package app.ui;

import java.util.Map;

import app.util.GenUtil;

/**
 * A player's statistic values and achievements: what is reached, what can be reached next.
 */
public class ProgressTracker
{
    protected final Map<Statistic, SlotHolder> progress = GenUtil.newHashMap();

    public void setValue(EntityPlayer player, Statistic stat, int value)
    {
        SlotHolder holder = (SlotHolder) GenUtil.get(this.progress, stat);

        if (holder == null)
        {
            holder = new SlotHolder();
            GenUtil.put(this.progress, stat, holder);
        }

        holder.setLevel(value);
    }

    public int getValue(Statistic stat)
    {
        SlotHolder holder = (SlotHolder) GenUtil.get(this.progress, stat);
        return holder == null ? 0 : holder.getLevel();
    }

    /** Whether the achievement was reached. */
    public boolean isDone(Achievement achievement)
    {
        return this.getValue(achievement) > 0;
    }

    /** Whether the achievement can be reached now: it has no parent, or its parent is reached. */
    public boolean isAvailable(Achievement achievement)
    {
        return achievement.parent == null || this.isDone(achievement.parent);
    }

    /** How many ancestors in a row, from the parent up, are not reached yet. */
    public int distanceToDone(Achievement achievement)
    {
        if (this.isDone(achievement))
        {
            return 0;
        }

        int count = 0;

        for (Achievement parent = achievement.parent; parent != null && !this.isDone(parent); parent = parent.parent)
        {
            ++count;
        }

        return count;
    }
}
