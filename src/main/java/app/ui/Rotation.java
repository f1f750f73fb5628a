package app.ui;

/**
 * vecmath-style float quaternion (x, y, z, w).
 */
public class Rotation {
    public float x;
    public float y;
    public float z;
    public float w;
}
