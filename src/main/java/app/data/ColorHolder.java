/*
 * Holds a four-component uniform value for an indexed option. It uploads the value with
 * glUniform4f only when it differs from the cached copy, and checks for GL errors after each
 * upload.
 */
package app.data;

import app.util.GenUtil;

public class ColorHolder extends IndexedOption {

    private float[] values = new float[4];

    public ColorHolder(final String data) {
        super(data);
    }

    @Override
    protected void onIndexChanged() {
        this.values[0] = 0;
        this.values[1] = 0;
        this.values[2] = 0;
        this.values[3] = 0;
    }

    public void setColor(final float r, final float g, final float b, final float a) {
        // Only upload when the location is valid and the value changed
        if (this.getResolved() >= 0) {
            if (this.values[0] != r || this.values[1] != g || this.values[2] != b || this.values[3] != a) {
                GenUtil.glUniform4f(this.getResolved(), r, g, b, a);
                NameValidator.checkGlError(getName());
                this.values[0] = r;
                this.values[1] = g;
                this.values[2] = b;
                this.values[3] = a;
            }
        }
    }

    public float[] getColor() {
        return this.values;
    }
}
