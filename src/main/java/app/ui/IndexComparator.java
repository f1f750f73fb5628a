/*
 * Sorts Integer indices by the floats they point to in values, passing the second index's value
 * first so that larger values come first.
 */
package app.ui;

import app.util.GenUtil;
import java.util.Comparator;

class IndexComparator implements Comparator
{
    final float[] values;
    final BufferBuilder owner;

    IndexComparator(BufferBuilder owner, float[] values)
    {
        this.owner = owner;
        this.values = values;
    }

    // Orders indices by descending value.
    public int compareValues(Integer first, Integer second)
    {
        return GenUtil.compareFloats(values[GenUtil.unbox(second)], values[GenUtil.unbox(first)]);
    }

    @Override
    public int compare(Object value1, Object value2)
    {
        return compareValues((Integer)value1, (Integer)value2);
    }
}
