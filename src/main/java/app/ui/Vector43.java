package app.ui;

/**
 * vecmath-style axis-angle rotation in float: axis (x, y, z) and angle.
 */
public class Vector43 {
    public float x;
    public float y;
    public float z;
    public float angle;
}
