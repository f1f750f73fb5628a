/*
 * Wraps an Entry and passes its enabled flag, id, value, order, hash code and text straight
 * through, so a wrapper can take the entry's place in hashed collections. Any getter throws
 * NullPointerException if the wrapper was built around null.
 */
package app.ui;

public class EntryWrapper {
    private Entry entry;

    public EntryWrapper(Entry entry) {
        this.entry = entry;
    }

    public Entry getEntry() {
        return entry;
    }

    public boolean isEnabled() {
        return entry.isEnabled();
    }

    public int getId() {
        return entry.getId();
    }

    public int getValue() {
        return entry.getValue();
    }

    public int getOrder() {
        return entry.getOrder();
    }

    @Override
    public int hashCode() {
        // Hashes exactly like the wrapped entry, so a wrapper and its bare entry land in the same
        // hash bucket, matching equals below.
        return entry.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Compares the entry with the argument, unwrapping another wrapper first so wrappers
        // around equal entries are equal.
        if (object instanceof EntryWrapper) {
            object = ((EntryWrapper) object).entry;
        }
        return entry.equals(object);
    }

    @Override
    public String toString() {
        return entry.toString();
    }
}
