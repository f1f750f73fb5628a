/*
 * Static helpers for 4x4 float matrices stored as 16-element arrays: product, matrix-vector
 * transform and cofactor inversion. invertBuffer moves a matrix from one FloatBuffer through
 * arrays and the inversion into another. The instance fields hold a separate 3x3 block that the
 * static helpers never touch. Every array helper writes into a caller-supplied out array instead
 * of returning a new one.
 */
package app.data;

import java.nio.FloatBuffer;

import app.util.GenUtil;

public class Matrix4 {
    /**
     * Rotation part (rows 0 to 2, columns 0 to 2) when an instance is used as a 3x3 matrix.
     */
    public float m00, m01, m02, m10, m11, m12, m20, m21, m22;

    /**
     * Computes out[4r+c] as the sum over k of a[4r+k]*b[4k+c]. out must be a different array from
     * a and b, because entries of a row are written while that row of a is still being read.
     */
    static void multiplyMatrices(float[] out, float[] a, float[] b) {
        int row = 0;

        while (row < 4) {
            int col = 0;

            while (col < 4) {
                out[4 * row + col] = a[4 * row + 0] * b[0 + col] + a[4 * row + 1] * b[4 + col] + a[4 * row + 2] * b[8 + col] + a[4 * row + 3] * b[12 + col];
                ++col;
            }

            ++row;
        }
    }

    /**
     * Reads column j of m at m[4j] to m[4j+3], so the terms from m[12] to m[14] are weighted by
     * vec[3]. out must differ from vec, which is still read after out[0] is written.
     */
    static void transformVector(float[] out, float[] m, float[] vec) {
        out[0] = m[0] * vec[0] + m[4] * vec[1] + m[8] * vec[2] + m[12] * vec[3];
        out[1] = m[1] * vec[0] + m[5] * vec[1] + m[9] * vec[2] + m[13] * vec[3];
        out[2] = m[2] * vec[0] + m[6] * vec[1] + m[10] * vec[2] + m[14] * vec[3];
        out[3] = m[3] * vec[0] + m[7] * vec[1] + m[11] * vec[2] + m[15] * vec[3];
    }

    // Inverse via cofactors; a singular matrix yields all zeros
    static void invertMatrix(float[] out, float[] m) {
        // Each out entry is the cofactor for the transposed position, which builds the adjugate.
        // out must differ from m, because m is still read after out entries are written.
        out[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        out[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        out[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        out[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        out[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        out[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        out[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        out[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        out[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        out[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        out[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        out[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        out[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        out[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        out[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        out[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        // Expands the determinant along the first row of m using cofactors already in out. For
        // diag(2,2,2,1), out[0] is 2*2*1 = 4, det is 2*4 = 8, and out[0] ends as 0.5.
        float det = m[0] * out[0] + m[1] * out[4] + m[2] * out[8] + m[3] * out[12];

        // Only an exact zero counts as singular; a nearly singular matrix divides by a tiny det
        // and gives very large entries.
        if (det != 0.0) {
            int i = 0;

            while (i < 16) {
                out[i] /= det;
                ++i;
            }
        } else {
            GenUtil.fillArray(out, 0.0F);
        }
    }

    /**
     * matrix and inverse are scratch arrays of at least 16 floats that the call overwrites; the
     * result reaches out through GenUtil.writeBuffer.
     */
    static void invertBuffer(FloatBuffer out, FloatBuffer in, float[] inverse, float[] matrix) {
        GenUtil.readBuffer(in, matrix);
        invertMatrix(inverse, matrix);
        GenUtil.writeBuffer(out, inverse);
    }
}
