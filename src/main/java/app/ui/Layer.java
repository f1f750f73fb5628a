package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * A tag condition of a custom item texture rule: a dotted path into the item's tag and the value
 * the tag there must have.
 */
public class Layer {
    private final String[] path;
    private final String value;

    public Layer(String name, String value) {
        this.path = DisplayConfig.splitTokens(name, StringProvider.propertySeparator());
        this.value = value;
    }

    /** Whether the tag has the value at the path. */
    public boolean matches(NbtCompound tag) {
        NbtCompound current = tag;
        for (int i = 0; i < this.path.length - 1; ++i) {
            if (current == null || !current.hasTagType(this.path[i], 10)) {
                return false;
            }
            current = current.getCompound(this.path[i]);
        }
        String key = this.path[this.path.length - 1];
        if (current == null || !current.contains(key)) {
            return false;
        }
        String found = current.hasTagType(key, 8) ? current.getString(key) : GenUtil.valueOf(current.getTag(key));
        return GenUtil.stringEquals(this.value, found);
    }
}
