/*
 * Holds an array of IntRange values, grown through DisplayConfig.appendElement, and tests whether
 * an int falls inside any of them. Ranges keep the order they were added in, and an empty list
 * contains nothing.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class RangeList {
    private IntRange[] ranges = new IntRange[0];

    public void addRange(IntRange var1) {
        this.ranges = (IntRange[])DisplayConfig.appendElement(this.ranges, var1);
    }

    public boolean contains(int var1) {
        for(int var2 = 0; var2 < this.ranges.length; ++var2) {
            IntRange var3 = this.ranges[var2];
            if (var3.contains(var1)) {
                return true;
            }
        }

        return false;
    }

    public int size() {
        return this.ranges.length;
    }

    public IntRange getRange(int var1) {
        return this.ranges[var1];
    }

    @Override
    public String toString() {
        StringBuffer var1 = new StringBuffer();
        GenUtil.bufferAppend(var1, StringProvider.listOpen());

        for(int var2 = 0; var2 < this.ranges.length; ++var2) {
            IntRange var3 = this.ranges[var2];
            // A separator goes before every range except the first, giving open, r1, separator,
            // r2, close.
            if (var2 > 0) {
                GenUtil.bufferAppend(var1, StringProvider.listSeparator());
            }

            GenUtil.bufferAppend(var1, var3.toString());
        }

        GenUtil.bufferAppend(var1, StringProvider.listClose());
        return GenUtil.bufferToString(var1);
    }
}
