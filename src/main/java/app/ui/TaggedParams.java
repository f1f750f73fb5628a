/*
 * Holds a required name, an optional display name and a lazily created map of string properties.
 * putProperty checks a size limit and the key and value, rejecting each bad case with
 * IllegalArgumentException. The properties are emitted as JSON through one shared Gson instance.
 * toString combines the name, the display name and that JSON.
 */
package app.ui;

import com.google.gson.Gson;

import java.util.Map;

import app.bridge2.DynamicTextHolderThirty;
import app.bridge2.DynamicTextHolderThirtyOne;
import app.bridge2.DynamicTextHolderThirtyTwo;
import app.bridge2.DynamicTextHolderTwentyFive;
import app.bridge2.DynamicTextHolderTwentySix;
import app.bridge2.FooterHolder2;
import app.bridge2.LabelHolder;
import app.util.GenUtil;
import app.bridge2.StringProvider;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TaggedParams {
    private static final Gson gson = new Gson();

    private final String name;
    private String displayName;
    /**
     * Stays null until the first putProperty call. toJson treats null and empty the same way.
     */
    private Map<String, String> properties;

    public TaggedParams(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public TaggedParams(String name) {
        this(name, null);
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        // Falls back to name when no display name was set or it was set to null.
        return displayName == null ? name : displayName;
    }

    public void putProperty(final String key, final String value) {
        if (properties == null) {
            properties = GenUtil.newHashMap();
        }
        // The count is checked before the insert, so the map can reach 51 entries. With 50 stored,
        // a new key is accepted. With 51 stored, every call throws, even one that would only
        // replace an existing key.
        int limitCount = 50;
        int propertyCount = GenUtil.mapSize(properties);
        if (propertyCount > limitCount) {
            String footer = FooterHolder2.getFooter();
            throw new IllegalArgumentException(footer);
        }
        // The checks run in order: entry count, null key, key length, null value, value length. So
        // a call with several faults reports the first one.
        if (key == null) {
            throw new IllegalArgumentException(DynamicTextHolderTwentySix.textTwentySix());
        }
        // The same 255 limit applies to keys and values. A length of exactly 255 passes.
        int limitElements = 255;
        int keyLength = GenUtil.length(key);
        if (keyLength > limitElements) {
            throw new IllegalArgumentException(DynamicTextHolderThirty.textThirty());
        }
        if (value == null) {
            throw new IllegalArgumentException(DynamicTextHolderTwentyFive.textTwentyFive());
        }
        int valueLength = GenUtil.length(value);
        if (valueLength > limitElements) {
            throw new IllegalArgumentException(DynamicTextHolderThirtyOne.textThirtyOne());
        }
        GenUtil.put(properties, key, value);
    }

    /**
     * Returns null, not an empty JSON object, when no property was ever set.
     */
    public String toJson() {
        boolean hasProperties = properties != null && !GenUtil.isEmpty(properties);
        if (hasProperties) {
            return GenUtil.toJson(gson, properties);
        }
        return null;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        ToStringBuilder stringBuilder = GenUtil.newToStringBuilder(this);

        stringBuilder =
            GenUtil.appendField(stringBuilder, StringProvider.getNameLabel(), name);
        stringBuilder =
            GenUtil.appendField(stringBuilder, LabelHolder.getDisplayNameLabel(), displayName);
        stringBuilder =
            GenUtil.appendField(stringBuilder, DynamicTextHolderThirtyTwo.textThirtyTwo(), toJson());

        String result = GenUtil.buildToString(stringBuilder);
        return result;
    }
}
