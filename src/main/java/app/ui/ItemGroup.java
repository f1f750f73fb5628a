/*
 * Holds an ActionProvider, a list of StateSource entries and a column number, and gives indexed
 * access to the list.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class ItemGroup {

    private final ActionProvider item;
    private final List<StateSource> items;
    private final int column;

    public ItemGroup(final ActionProvider item, final List<StateSource> items, final int column) {
        this.item = item;
        this.items = items;
        this.column = column;
    }

    /**
     * An index out of range, or a null entry, gives ActionBar.EMPTY rather than null.
     */
    public StateSource getItem(final int idx) {
        // The bounds check runs before GenUtil.get, so a negative index, or one equal to the size,
        // never reaches the list: with 3 entries, index 3 gives EMPTY.
        return idx >= 0 && idx < GenUtil.size(this.items) ? (StateSource) GenUtil.firstNonNull((StateSource) GenUtil.get(this.items, idx), ActionBar.EMPTY) : ActionBar.EMPTY;
    }

    public int getColumn() {
        return this.column;
    }

}
