package app.ui;

/**
 * A corner of an entity model face: its position and texture coordinates.
 */
public class TexturedVertex {
    public Vec3 position;
    public float texU;
    public float texV;

    public TexturedVertex(float x, float y, float z, float u, float v) {
        this(new Vec3((double) x, (double) y, (double) z), u, v);
    }

    public TexturedVertex(Vec3 position, float u, float v) {
        this.position = position;
        this.texU = u;
        this.texV = v;
    }

    /** The same corner with other texture coordinates. */
    public TexturedVertex withTexCoords(float u, float v) {
        return new TexturedVertex(this.position, u, v);
    }
}
