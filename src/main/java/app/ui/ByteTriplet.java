package app.ui;

/**
 * Three bytes held in public fields, the base of byte colours.
 */
public abstract class ByteTriplet {
    public byte primary;
    public byte secondary;
    public byte tertiary;

    public ByteTriplet(byte primary, byte secondary, byte tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /** Takes the first three bytes of the array. */
    public ByteTriplet(byte[] values) {
        this(values[0], values[1], values[2]);
    }

    public ByteTriplet(ByteTriplet other) {
        this(other.primary, other.secondary, other.tertiary);
    }

    public ByteTriplet() {
    }
}
