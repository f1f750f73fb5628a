/*
 * Linear searches that tie attribute sets to options. findOption finds an option by key. matches
 * tests whether an attribute set agrees with the options' current or default values, and
 * findMatching returns the first attribute set that does.
 */
package app.data;

import app.ui.DisplayConfig;

import app.util.GenUtil;

public class OptionUtil {
    /**
     * Returns the first option whose key equals key, so a later duplicate is never found; a null
     * array yields null.
     */
    public static Option findOption(String key, Option[] options) {
        if (options == null) {
            return null;
        } else {
            int i = 0;

            while (i < options.length) {
                Option option = options[i];

                if (GenUtil.equal(option.getKey(), key)) {
                    return option;
                }

                ++i;
            }

            return null;
        }
    }

    /**
     * Returns the first matching item in array order, or null when none matches or items is null.
     */
    public static Attributes2 findMatching(Attributes2[] items, Option[] options, boolean useDefault) {
        if (items == null) {
            return null;
        } else {
            int i = 0;

            while (i < items.length) {
                Attributes2 item = items[i];

                if (matches(item, options, useDefault)) {
                    return item;
                }

                ++i;
            }

            return null;
        }
    }

    /**
     * useDefault chooses which option value each attribute must equal. With attrs q=high and an
     * option q whose current is high and default low, false gives true and true gives false. An
     * attribute set with no keys, or none naming an option, matches.
     */
    public static boolean matches(Attributes2 attrs, Option[] options, boolean useDefault) {
        if (attrs == null) {
            return false;
        } else if (options == null) {
            return false;
        } else {
            String[] keys = attrs.keys();
            int i = 0;

            // Keys without a matching option are ignored
            while (i < keys.length) {
                String k = keys[i];
                Option option = findOption(k, options);

                if (option != null) {
                    String expected = useDefault ? option.getDefaultValue() : option.getCurrent();
                    String actual = attrs.get(k);

                    if (!DisplayConfig.sameOrEqual(expected, actual)) {
                        return false;
                    }
                }

                ++i;
            }

            return true;
        }
    }
}
