package app.ui;

/**
 * vecmath-style double quaternion (x, y, z, w).
 */
public class Quaternion {
    public double x;
    public double y;
    public double z;
    public double w;
}
