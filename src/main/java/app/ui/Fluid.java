/*
 * Holds one scheduled block update: a position and block, a scheduled time, a priority and a
 * creation id. Entries order by time, then priority, then creation. Equality uses position and
 * block, and hashing uses position only, so equal entries always share a hash.
 */
package app.ui;

import net.minecraft.block.Block;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class Fluid implements Comparable
{
    /**
     * Shared across instances; each new entry takes the next value, so on equal time and priority
     * the earlier-created entry sorts first.
     */
    private static long idCounter;
    private final Block block;
    public final BlockPos position;
    public long scheduledTime;
    public int priority;
    private long uniqueId = Fluid.idCounter++;

    public Fluid(BlockPos position, Block block)
    {
        this.position = position;
        this.block = block;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof Fluid))
        {
            return false;
        }
        else
        {
            Fluid fluid = (Fluid)object;
            // Two entries match when positions are equal and Block.a accepts the pair; time and
            // priority are ignored.
            return this.position.equals(fluid.position) && Block.a(this.block, fluid.block);
        }
    }

    public int hashCode()
    {
        return this.position.hashCode();
    }

    public Fluid setScheduledTime(long scheduledTimeIn)
    {
        this.scheduledTime = scheduledTimeIn;
        return this;
    }

    public void setPriority(int priorityIn)
    {
        this.priority = priorityIn;
    }

    public int compareWith(Fluid other)
    {
        // Lower time wins, then lower priority: at equal time 10, priority -1 sorts before
        // priority 0.
        return this.scheduledTime < other.scheduledTime ? -1 :
                (this.scheduledTime > other.scheduledTime ? 1 :
                        (this.priority != other.priority ? this.priority - other.priority :
                                (this.uniqueId < other.uniqueId ? -1 : (this.uniqueId > other.uniqueId ? 1 : 0))));
    }

    public String toString()
    {
        // Produces block id, id separator, position, then time, priority and creation id, each
        // preceded by the field separator.
        return GenUtil.asString(GenUtil.appendLong(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendLong(GenUtil.append(GenUtil.appendObject(GenUtil.append(new StringBuilder(GenUtil.stringOf(Block.getIdFromBlock(this.block))), StringProvider.idSeparator()), this.position), StringProvider.fieldSeparator()), this.scheduledTime), StringProvider.fieldSeparator()), this.priority), StringProvider.fieldSeparator()), this.uniqueId));
    }

    public Block getBlock()
    {
        return this.block;
    }

    public int compareTo(Object other)
    {
        // A non-Fluid argument fails the cast with ClassCastException.
        return this.compareWith((Fluid)other);
    }
}
