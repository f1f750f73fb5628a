package app.ui;

/**
 * Gives the colour vectors of one custom-colour tint (grass, foliage or water), reusing the last
 * one while the colour stays the same.
 */
public class ColorFader {
    private Vec3 last;

    public Vec3 getColor(float red, float green, float blue) {
        if (this.last == null || this.last.x != (double) red || this.last.y != (double) green || this.last.z != (double) blue) {
            this.last = new Vec3((double) red, (double) green, (double) blue);
        }
        return this.last;
    }
}
