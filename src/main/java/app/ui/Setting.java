package app.ui;

import java.util.List;

import app.util.GenUtil;

/**
 * One setting of a module: a number within a range, an on/off switch, or a text choosing among
 * options. The *Notify setters tell the owning module through updateSettings.
 */
public class Setting {
    private final String name;
    final Module parent;
    private final int kind;
    private double value;
    private final double min;
    private final double max;
    private final boolean onlyInt;
    private boolean enabled;
    private String text;
    private List<String> options;
    /** Hidden settings take no row in the setting lists. */
    public boolean hidden;

    private static final int NUMBER = 0;
    private static final int BOOLEAN = 1;
    private static final int STRING = 2;

    /**
     * A number setting; with onlyInt every value set is rounded to a whole number.
     */
    public Setting(String name, Module parent, double value, double min, double max, boolean onlyInt) {
        this.name = name;
        this.parent = parent;
        this.kind = NUMBER;
        this.value = value;
        this.min = min;
        this.max = max;
        this.onlyInt = onlyInt;
    }

    public Setting(String name, Module parent, boolean enabled) {
        this(name, parent, BOOLEAN, enabled, null, null);
    }

    /**
     * A text setting starting at text; options lists the values it may cycle through.
     */
    public Setting(String name, Module parent, String text, List<String> options) {
        this(name, parent, STRING, false, text, options);
    }

    private Setting(String name, Module parent, int kind, boolean enabled, String text, List<String> options) {
        this.name = name;
        this.parent = parent;
        this.kind = kind;
        this.min = 0.0D;
        this.max = 0.0D;
        this.onlyInt = false;
        this.enabled = enabled;
        this.text = text;
        this.options = options;
    }

    public String getName() {
        return this.name;
    }

    public float getValue() {
        return (float) this.value;
    }

    public float getFloatValue() {
        return (float) this.value;
    }

    public int getIntValue() {
        return (int) this.value;
    }

    public double getMinValue() {
        return this.min;
    }

    public double getMaxValue() {
        return this.max;
    }

    /**
     * Sets the number, kept within min and max.
     */
    public void setValueNotify(double value) {
        value = GenUtil.min(this.max, GenUtil.max(this.min, value));
        this.value = this.onlyInt ? (double) GenUtil.round(value) : value;
        this.notifyParent();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabledNotify(boolean enabled) {
        this.enabled = enabled;
        this.notifyParent();
    }

    public String getString() {
        return this.text;
    }

    public void setStringNotify(String text) {
        this.text = text;
        this.notifyParent();
    }

    public List<String> getOptions() {
        return this.options;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isNumberKind() {
        return this.kind == NUMBER;
    }

    public boolean isBooleanKind() {
        return this.kind == BOOLEAN;
    }

    public boolean isStringKind() {
        return this.kind == STRING;
    }

    private void notifyParent() {
        if (this.parent != null) {
            this.parent.updateSettings();
        }
    }
}
