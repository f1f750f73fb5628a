/*
 * Applies a chosen index through GenUtil.writeIndex at the location resolved by IndexedOption, and
 * remembers the last applied index to skip repeated writes. Selecting a new index clears that
 * memory through onIndexChanged, so the next setIndex writes again.
 */
package app.data;

import app.util.GenUtil;

public class ValueOption extends IndexedOption {
    private int appliedIndex = -1;

    public ValueOption(String name) {
        super(name);
    }

    @Override
    protected void onIndexChanged() {
        // A new resolution may point at a different location, so no index counts as applied there
        // yet.
        this.appliedIndex = -1;
    }

    public void setIndex(int index) {
        // Writes only when resolution succeeded and the index differs from the last one written;
        // checkGlError runs after each write under the option's name.
        if (this.getResolved() >= 0 && this.appliedIndex != index) {
            GenUtil.writeIndex(this.getResolved(), index);
            NameValidator.checkGlError(this.getName());
            this.appliedIndex = index;
        }
    }

    public int getIndex() {
        return this.appliedIndex;
    }
}
