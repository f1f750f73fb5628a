/*
 * Base for a keyed, user-facing setting with a current value, a default, a fixed array of allowed
 * choices, optional aliases, and enabled and persistent flags. setCurrent, next and previous only
 * store values found among the choices, matched with GenUtil.equal. The constructor and
 * resetToDefault store their values unchecked. Display text comes from NameValidator.validOr
 * lookups on names built from the key, with the key, title or value passed as fallback. Subclasses
 * such as ProfileOption and LabelOption override next and parts of this text.
 */
package app.data;

import java.util.List;

import app.ui.DisplayConfig;
import app.ui.StringUtils;

import app.bridge2.AliasAccess;
import app.bridge2.AliasesLabels;
import app.bridge2.CurrentValueLabels;
import app.bridge2.DefaultValueLabels;
import app.bridge2.EpilogueHolder2;
import app.bridge2.MarkerAccess;
import app.bridge2.StringProvider;
import app.bridge2.UrlAccess;

import app.util.GenUtil;

public abstract class Option {
    private String key = null;
    private String title = null;
    private String current = null;
    private String[] choices = null;
    private String defaultValue = null;
    private String[] aliases = null;
    private boolean enabled = true;
    private boolean persistent = true;

    public static final String COLOR_GREEN = "\u00a7a";
    public static final String COLOR_RED = "\u00a7c";
    public static final String COLOR_BLUE = "\u00a79";

    /**
     * choices is kept as the given array, not copied; a null alias leaves aliases null, and
     * current is not checked against choices.
     */
    public Option(String key, String title, String current, String[] choices, String defaultValue, String alias) {
        this.key = key;
        this.title = title;
        this.current = current;
        this.choices = choices;
        this.defaultValue = defaultValue;
        if (alias != null) {
            this.aliases = new String[] { alias };
        }
    }

    public String getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleText() {
        // A null title becomes empty and goes through StringUtils.removePrefix with the epilogue
        // text before it serves as the fallback for the alias, key and marker lookup.
        String text = DisplayConfig.nullToEmpty(this.title);
        text = StringUtils.removePrefix(text, EpilogueHolder2.epilogueText());
        text = NameValidator.validOr(GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(AliasAccess.readAlias()), this.getKey()), MarkerAccess.readMarker())), text);
        return text;
    }

    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    public String getCurrent() {
        return this.current;
    }

    /**
     * A value not among the choices is rejected and leaves current unchanged; with duplicate
     * choices, the first equal one is found.
     */
    public boolean setCurrent(String value) {
        int index = indexOf(value, this.choices);

        if (index < 0) {
            return false;
        }

        this.current = value;
        return true;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void resetToDefault() {
        this.current = this.defaultValue;
    }

    /**
     * Wraps forward: with choices A, B, C and current C, index 2 becomes (2+1)%3 = 0, so A. A
     * current not found among the choices is left unchanged.
     */
    public void next() {
        int index = indexOf(this.current, this.choices);

        if (index >= 0) {
            index = (index + 1) % this.choices.length;
            this.current = this.choices[index];
        }
    }

    public void previous() {
        int index = indexOf(this.current, this.choices);

        if (index >= 0) {
            // Adding length keeps the dividend non-negative: from index 0 with three choices,
            // (0-1+3)%3 = 2.
            index = (index - 1 + this.choices.length) % this.choices.length;
            this.current = this.choices[index];
        }
    }

    /**
     * Returns the first position whose item equals value, or -1 when none does.
     */
    private static int indexOf(String value, String[] list) {
        int i = 0;

        while (i < list.length) {
            String item = list[i];

            if (GenUtil.equal(item, value)) {
                return i;
            }

            ++i;
        }

        return -1;
    }

    public String[] getAliases() {
        return this.aliases;
    }

    public void addAliases(String[] extra) {
        // Membership is checked against the aliases present on entry, not against those appended
        // in this loop, so a value repeated inside extra is appended each time it appears.
        List<String> existing = GenUtil.asList(this.aliases);
        int i = 0;

        while (i < extra.length) {
            String alias = extra[i];

            if (!GenUtil.containsItem(existing, alias)) {
                this.aliases = (String[])DisplayConfig.appendElement(this.aliases, alias);
            }

            ++i;
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isModified() {
        // Compares current with the default through DisplayConfig.sameOrEqual, so cycling back to
        // the default counts as unmodified.
        return !DisplayConfig.sameOrEqual(this.current, this.defaultValue);
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    public void setPersistent(boolean value) {
        this.persistent = value;
    }

    public boolean isChoice(String value) {
        int index = indexOf(value, this.choices);

        if (index >= 0) {
            return true;
        }

        return false;
    }

    public String getTooltip() {
        return NameValidator.validOr(GenUtil.toText(GenUtil.append(new StringBuilder(AliasAccess.readAlias()), this.key)), this.key);
    }

    public String formatValue(String value) {
        // Looks up the URL prefix, key, equals sign and value as one name, and falls back to the
        // raw value.
        return NameValidator.validOr(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UrlAccess.readUrl()), this.key), StringProvider.equalsSign()), value)), value);
    }

    /**
     * Base answers for the hooks: a fixed label here, false from acceptsValue, isHidden and
     * canApply, and null from getHelpUrl.
     */
    public String describeValue(String value) {
        return StringProvider.defaultLabel();
    }

    public boolean acceptsValue(String value) {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean canApply(String value) {
        return false;
    }

    public String getHelpUrl() {
        return null;
    }

    public String[] copyChoices() {
        // clone gives a new array, so callers can change it without altering this option's
        // choices; the strings themselves are shared.
        return (String[])this.choices.clone();
    }

    @Override
    public String toString() {
        return GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(), this.key), CurrentValueLabels.currentLabel()), this.current), DefaultValueLabels.defaultLabel()), this.defaultValue), AliasesLabels.aliasesLabel()), DisplayConfig.joinObjects(this.aliases)));
    }
}
