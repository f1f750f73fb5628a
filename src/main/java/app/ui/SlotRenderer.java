/*
 * Keeps a process-wide registry of named slots. Each constructor call adds the instance to a
 * static list and an id map, and adds its category to a static set. The static methods act on a
 * slot by id, and id 0 or an unknown id does nothing. useCount counts pending uses: incrementUse
 * raises it, consumeUse takes them back one at a time, and resetAll sets every slot back to zero
 * and inactive.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.util.GenUtil;

public class SlotRenderer implements Comparable {
    private static final List<SlotRenderer> instances = GenUtil.newList();
    /**
     * Keyed by the id at construction or at the last rebuildRegistry. setId alone does not move an
     * entry.
     */
    private static final LongHashMap<SlotRenderer> byId = new LongHashMap<SlotRenderer>();
    /**
     * Holds category strings, not slot names, so slots sharing a category add one entry.
     */
    private static final Set<String> names = GenUtil.newHashSet();
    private final String name;
    private final int originalId;
    private final String category;
    private int id;
    public boolean active;
    private int useCount;

    public static void incrementUse(int slotId) {
        if (slotId != 0) {
            SlotRenderer rend = byId.get(slotId);
            if (rend != null) {
                rend.useCount++;
            }
        }
    }

    public static void setActive(int slotId, boolean active) {
        if (slotId != 0) {
            SlotRenderer rend = byId.get(slotId);
            if (rend != null) {
                rend.active = active;
            }
        }
    }

    public static void resetAll() {
        Iterator iterator = GenUtil.iterator(instances);
        while (GenUtil.hasNext(iterator)) {
            SlotRenderer rend = (SlotRenderer) GenUtil.next(iterator);
            rend.reset();
        }
    }

    /**
     * Run this after setId calls so lookups by the new ids find their slots. Clearing first drops
     * entries under old ids.
     */
    public static void rebuildRegistry() {
        byId.clear();
        Iterator iterator = GenUtil.iterator(instances);
        while (GenUtil.hasNext(iterator)) {
            SlotRenderer rend = (SlotRenderer) GenUtil.next(iterator);
            byId.put(rend.id, rend);
        }
    }

    public static Set<String> getNames() {
        return names;
    }

    public SlotRenderer(String name, int id, String category) {
        this.name = name;
        this.id = id;
        // Fixed at construction. Later setId calls change id but not this value.
        originalId = id;
        this.category = category;
        GenUtil.addToList(instances, this);
        byId.put(id, this);
        names.add(category);
    }

    public boolean isActive() {
        return active;
    }

    public String getCategory() {
        return category;
    }

    /**
     * After two incrementUse calls, this returns true twice and then false until another
     * increment.
     */
    public boolean consumeUse() {
        if (useCount == 0) {
            return false;
        }
        useCount--;
        return true;
    }

    private void reset() {
        useCount = 0;
        active = false;
    }

    public String getName() {
        return name;
    }

    public int getOriginalId() {
        return originalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Orders by translated category, then by translated name when the categories match. Both texts
     * go through LocaleHolder, so the order can change with the locale.
     */
    public int compareWith(SlotRenderer other) {
        int result;
        String cat1 = category;
        String cat2 = other.category;
        cat1 = LocaleHolder.translate(cat1);
        cat2 = LocaleHolder.translate(cat2);
        result = GenUtil.compareStrings(cat1, cat2);
        if (result == 0) {
            cat1 = name;
            cat2 = other.name;
            cat1 = LocaleHolder.translate(cat1);
            cat2 = LocaleHolder.translate(cat2);
            result = GenUtil.compareStrings(cat1, cat2);
        }
        return result;
    }

    @Override
    public int compareTo(Object other) {
        // Any object that is not a SlotRenderer makes the cast throw ClassCastException.
        return compareWith((SlotRenderer) other);
    }
}
