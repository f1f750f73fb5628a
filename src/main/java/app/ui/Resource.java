package app.ui;

import java.util.List;
import java.util.Random;

import app.util.GenUtil;

/**
 * A sound event: its weighted entries (files or other events), the category it plays in and pitch
 * and volume factors applied to whatever entry is picked.
 */
public class Resource implements Copyable<Motion>
{
    private final List<Copyable> entries = GenUtil.newArrayList();
    private final Random random = new Random();
    private final ResourceLocation location;
    private final ValueKind category;
    private final double pitch;
    private final double volume;

    public Resource(ResourceLocation location, double pitch, double volume, ValueKind category)
    {
        this.location = location;
        this.pitch = pitch;
        this.volume = volume;
        this.category = category;
    }

    /** Sum of the entries' weights. */
    @Override
    public int getIndex()
    {
        int total = 0;

        for (int i = 0; i < GenUtil.size(this.entries); ++i)
        {
            total += ((Copyable) GenUtil.get(this.entries, i)).getIndex();
        }

        return total;
    }

    /**
     * Picks an entry by weight and scales its pitch and volume; the empty sound when there is
     * none.
     */
    public Motion pickRandom()
    {
        int total = this.getIndex();

        if (GenUtil.isEmpty(this.entries) || total == 0)
        {
            return ModuleManager.defaultState;
        }

        int roll = GenUtil.nextInt(this.random, total);

        for (int i = 0; i < GenUtil.size(this.entries); ++i)
        {
            Copyable entry = (Copyable) GenUtil.get(this.entries, i);
            roll -= entry.getIndex();

            if (roll < 0)
            {
                Motion motion = (Motion) entry.getValue();

                if (motion == ModuleManager.defaultState)
                {
                    return motion;
                }

                return new Motion(motion.getSource(), motion.getDx() * this.pitch, motion.getDy() * this.volume, motion.isFixed());
            }
        }

        return ModuleManager.defaultState;
    }

    @Override
    public Motion getValue()
    {
        return this.pickRandom();
    }

    public void addEntry(Copyable entry)
    {
        GenUtil.add(this.entries, entry);
    }

    public ResourceLocation getLocation()
    {
        return this.location;
    }

    public ValueKind getCategory()
    {
        return this.category;
    }
}
