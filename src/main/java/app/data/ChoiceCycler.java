/*
 * Holds one setting as two parallel arrays, stored values and display labels, plus a selected
 * position into both. The constructor checks that the arrays have equal length and that the
 * default position is valid. selectValue, next, setIndex and resetToDefault then move the
 * position, and each keeps it in range by falling back to the default or wrapping to 0. loadFrom
 * and saveTo persist the stored value, not the label, under the key in a Properties object.
 */
package app.data;

import java.util.Properties;

import app.ui.DisplayConfig;

import app.bridge2.ChoiceMessages;
import app.bridge2.IndexLabels;
import app.bridge2.IndexMessages;
import app.bridge2.LengthMismatchMessages;
import app.bridge2.SpriteHolder;
import app.bridge2.StringProvider;

import app.util.GenUtil;

public class ChoiceCycler {
    private int[] indexMap = null;
    private int defaultIndex = 0;
    private String key = null;
    private String[] values = null;
    private String title = null;
    private String[] labels = null;
    /**
     * Position into both values and labels; every path that changes it leaves it in
     * 0..values.length-1, so getLabel and getValue index without checks.
     */
    private int selectedIndex = 0;

    /**
     * Rejects mismatched lengths, since labels[i] must name values[i], and a default outside
     * 0..values.length-1; with three values, a default of 3 or -1 throws IllegalArgumentException.
     */
    public ChoiceCycler(String key, String[] values, String title, String[] labels, int defaultIndex) {
        this.key = key;
        this.values = values;
        this.title = title;
        this.labels = labels;
        this.defaultIndex = defaultIndex;

        if (values.length != labels.length) {
            throw new IllegalArgumentException(GenUtil.toText(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(ChoiceMessages.lengthMismatchPrefix()), values.length), LengthMismatchMessages.lengthMismatchMiddle()), labels.length)));
        }

        if (defaultIndex >= 0 && defaultIndex < values.length) {
            this.selectedIndex = defaultIndex;
        } else {
            throw new IllegalArgumentException(GenUtil.toText(GenUtil.appendInt(new StringBuilder(IndexMessages.indexOutOfRangePrefix()), defaultIndex)));
        }
    }

    /**
     * Takes the position of value from GenUtil.indexOfString and returns true only when that
     * position is in range; a null or unmatched value resets to the default and returns false.
     */
    public boolean selectValue(String value) {
        if (value == null) {
            this.selectedIndex = this.defaultIndex;
            return false;
        } else {
            this.selectedIndex = GenUtil.indexOfString(this.values, value);

            if (this.selectedIndex >= 0 && this.selectedIndex < this.values.length) {
                return true;
            } else {
                this.selectedIndex = this.defaultIndex;
                return false;
            }
        }
    }

    /**
     * Advances and wraps to 0 past the end: with three values, position 2 becomes 3 and is reset
     * to 0.
     */
    public void next() {
        ++this.selectedIndex;

        if (this.selectedIndex < 0 || this.selectedIndex >= this.values.length) {
            this.selectedIndex = 0;
        }
    }

    /**
     * Out-of-range input falls back to the default rather than to 0, unlike next.
     */
    public void setIndex(int index) {
        this.selectedIndex = index;

        if (this.selectedIndex < 0 || this.selectedIndex >= this.values.length) {
            this.selectedIndex = this.defaultIndex;
        }
    }

    public int getIndex() {
        return this.selectedIndex;
    }

    public String getLabel() {
        return this.labels[this.selectedIndex];
    }

    public String getValue() {
        return this.values[this.selectedIndex];
    }

    public String getTitle() {
        return this.title;
    }

    public String getKey() {
        return this.key;
    }

    public void resetToDefault() {
        this.selectedIndex = this.defaultIndex;
    }

    /**
     * Resets first, so a null Properties, a missing key or an unmatched stored value all leave the
     * default selected; returns true only when the stored value was found.
     */
    public boolean loadFrom(Properties props) {
        this.resetToDefault();

        if (props == null) {
            return false;
        } else {
            String stored = GenUtil.getProperty(props, this.key);
            return stored == null ? false : this.selectValue(stored);
        }
    }

    /**
     * Writes the selected stored value, not its label, under the key that loadFrom reads; a null
     * Properties is ignored.
     */
    public void saveTo(Properties props) {
        if (props != null) {
            GenUtil.setProperty(props, this.getKey(), this.getValue());
        }
    }

    @Override
    public String toString() {
        return GenUtil.toText(GenUtil.appendInt(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(), this.key), StringProvider.separator()), this.getValue()), SpriteHolder.sprite()), DisplayConfig.joinObjects(this.values)), IndexLabels.indexSuffix()), this.selectedIndex));
    }
}
