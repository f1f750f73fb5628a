package app.ui;

/**
 * vecmath-style 3x3 double matrix (row, column fields).
 */
public class BoundingBox2 {
    public double m00;
    public double m01;
    public double m02;
    public double m10;
    public double m11;
    public double m12;
    public double m20;
    public double m21;
    public double m22;
}
