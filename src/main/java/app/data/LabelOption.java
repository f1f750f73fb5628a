/*
 * Option with no title, current value, default or alias and a single null choice; its display text
 * comes from NameValidator lookups on names built from a label prefix and the key.
 */
package app.data;

import app.bridge2.LabelStrings;
import app.bridge2.MarkerAccess;

import app.util.GenUtil;

public class LabelOption extends Option {
    public LabelOption(String key) {
        super(key, (String)null, (String)null, new String[1], (String)null, (String)null);
    }

    @Override
    public String getTooltip() {
        // Passes the key as validOr's fallback.
        return NameValidator.validOr(GenUtil.toText(GenUtil.append(new StringBuilder(LabelStrings.tooltipPrefix()), this.getKey())), this.getKey());
    }

    @Override
    public String getTitleText() {
        // Unlike the tooltip, passes null as the fallback for the lookup with the marker appended.
        return NameValidator.validOr(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(LabelStrings.tooltipPrefix()), this.getKey()), MarkerAccess.readMarker())), (String)null);
    }
}
