package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import app.util.GenUtil;

/**
 * Picks entries at random in proportion to their weights.
 */
public class WeightedRandom {
    public static int totalWeight(Collection<? extends WeightedEntry> entries) {
        int total = 0;
        Iterator<? extends WeightedEntry> it = GenUtil.iterator(entries);
        while (GenUtil.hasNext(it)) {
            total += ((WeightedEntry) GenUtil.next(it)).weight;
        }
        return total;
    }

    /**
     * The entry the running sum of weights passes the given point in; null past the end.
     */
    public static <T extends WeightedEntry> T itemAtWeight(Collection<T> entries, int point) {
        Iterator<T> it = GenUtil.iterator(entries);
        while (GenUtil.hasNext(it)) {
            T entry = GenUtil.next(it);
            point -= entry.weight;
            if (point < 0) {
                return entry;
            }
        }
        return null;
    }

    public static <T extends WeightedEntry> T randomItem(Random random, Collection<T> entries) {
        int total = totalWeight(entries);
        if (total <= 0) {
            throw new IllegalArgumentException();
        }
        return itemAtWeight(entries, GenUtil.nextInt(random, total));
    }

    /**
     * One choice with its weight.
     */
    public static class WeightedEntry {
        protected int weight;

        public WeightedEntry(int weight) {
            this.weight = weight;
        }
    }
}
