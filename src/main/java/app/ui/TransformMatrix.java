package app.ui;

import app.data.Matrix4;

/**
 * vecmath-style 4x4 double transform; only its rotation part (rows and columns 0 to 2) is kept.
 */
public class TransformMatrix {
    public double m00, m01, m02, m10, m11, m12, m20, m21, m22;

    /** Copies the rotation part into the given matrix, rounded to float. */
    public final void extractRotation(Matrix4 out) {
        out.m00 = (float)this.m00;
        out.m01 = (float)this.m01;
        out.m02 = (float)this.m02;
        out.m10 = (float)this.m10;
        out.m11 = (float)this.m11;
        out.m12 = (float)this.m12;
        out.m20 = (float)this.m20;
        out.m21 = (float)this.m21;
        out.m22 = (float)this.m22;
    }
}
