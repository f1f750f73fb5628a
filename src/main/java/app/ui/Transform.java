package app.ui;

import app.data.Matrix4;

/**
 * vecmath-style 4x4 float transform; only its rotation part (rows and columns 0 to 2) is kept.
 */
public class Transform {
    public float m00, m01, m02, m10, m11, m12, m20, m21, m22;

    /** Copies the rotation part into the given matrix. */
    public final void copyRotationTo(Matrix4 out) {
        out.m00 = this.m00;
        out.m01 = this.m01;
        out.m02 = this.m02;
        out.m10 = this.m10;
        out.m11 = this.m11;
        out.m12 = this.m12;
        out.m20 = this.m20;
        out.m21 = this.m21;
        out.m22 = this.m22;
    }
}
