/*
 * Base for a named option whose selected index is resolved through GenUtil.resolveIndex against
 * the name; a subclass reacts through onIndexChanged, which runs right after the resolved value is
 * updated.
 */
package app.data;

import app.util.GenUtil;

public abstract class IndexedOption {
    private String name;
    private int requestedIndex = -1;
    private int resolved = -1;

    public IndexedOption(String name) {
        this.name = name;
    }

    /**
     * Requesting the index already requested does nothing: there is no new resolution and no
     * callback. Because the start value is -1, any first index other than -1 is processed.
     */
    public void selectIndex(int index) {
        if (this.requestedIndex != index) {
            this.requestedIndex = index;
            this.resolved = GenUtil.resolveIndex(index, this.name);
            this.onIndexChanged();
        }
    }

    protected abstract void onIndexChanged();

    public String getName() {
        return this.name;
    }

    public int getRequestedIndex() {
        return this.requestedIndex;
    }

    public int getResolved() {
        return this.resolved;
    }

    /**
     * A resolved value of 0 or more counts as resolved; before any selection it is -1.
     */
    public boolean isResolved() {
        if (this.resolved >= 0) {
            return true;
        } else {
            return false;
        }
    }
}
