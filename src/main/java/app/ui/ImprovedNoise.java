/*
 * Builds a seeded gradient-noise sampler and adds its values into caller-supplied arrays. The
 * constructor picks random x/y/z offsets and fills a 512-entry permutation table, whose upper half
 * mirrors the lower half. sampleNoise walks a grid of sample points and floors each coordinate to
 * a lattice cell. It hashes the cell corners through that table, picks gradients via grad2/grad3,
 * and blends them with a quintic fade and lerp. A grid one layer high takes a cheaper x/z-only
 * path.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class ImprovedNoise
extends AbstractStub {
    /**
     * Holds 512 entries so that lookups such as perm[perm[x]+z+1], which can reach index 511 when
     * x and z are at most 255, need no second wrap.
     */
    private int[] perm = new int[512];
    public double offsetX;
    public double offsetY;
    public double offsetZ;
    /**
     * The first 12 entries of gradX/gradY/gradZ are the 12 cube-edge directions, and entries 12 to
     * 15 repeat four of them, so the 4-bit index from grad3 always lands on an edge vector.
     */
    private static final double[] gradX = new double[]{1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, -1.0, 0.0};
    private static final double[] gradY = new double[]{1.0, 1.0, -1.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0};
    private static final double[] gradZ = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 1.0, -1.0, -1.0, 1.0, 1.0, -1.0, -1.0, 0.0, 1.0, 0.0, -1.0};
    /**
     * gradX2 equals gradX and gradY2 equals gradZ, so grad2(i, x, z) returns the same value as
     * grad3(i, x, 0, z).
     */
    private static final double[] gradX2 = new double[]{1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 1.0, -1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, -1.0, 0.0};
    private static final double[] gradY2 = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 1.0, -1.0, -1.0, 1.0, 1.0, -1.0, -1.0, 0.0, 1.0, 0.0, -1.0};

    public ImprovedNoise() {
        this(new Random());
    }

    public ImprovedNoise(Random r) {
        this.offsetX = GenUtil.nextDouble(r) * 256.0;
        this.offsetY = GenUtil.nextDouble(r) * 256.0;
        this.offsetZ = GenUtil.nextDouble(r) * 256.0;
        int j = 0;
        while (j < 256) {
            this.perm[j] = j++;
        }
        // Shuffle the permutation table and mirror it into the upper half
        j = 0;
        while (j < 256) {
            // Swaps slot j with a slot drawn from j upward, in Fisher-Yates fashion, so each slot
            // is settled once and then copied to j+256.
            int j2 = GenUtil.nextInt(r, 256 - j) + j;
            int k = this.perm[j];
            this.perm[j] = this.perm[j2];
            this.perm[j2] = k;
            this.perm[j + 256] = this.perm[j];
            ++j;
        }
    }

    public final double lerp(double fraction, double start, double end) {
        return start + fraction * (end - start);
    }

    public final double grad2(int i, double x, double y) {
        // Only the low 4 bits select a gradient, so any hash value, including the mirrored-table
        // values up to 255, maps into the 16-entry arrays.
        int h = i & 0xF;
        double u = gradX2[h];
        double v = gradY2[h];
        double result = u * x + v * y;
        return result;
    }

    public final double grad3(int i, double x, double y, double z) {
        int h = i & 0xF;
        double u = gradX[h];
        double v = gradY[h];
        double w = gradZ[h];
        double result = u * x + v * y + w * z;
        return result;
    }

    /**
     * Adds rather than assigns: each sample gets noise times 1/amplitude added to it, so the
     * caller must clear the array or deliberately layer octaves. The array must hold
     * sizeX*sizeZ*sizeY values, stored with x outermost and y innermost. An amplitude of zero
     * makes the divisor infinite.
     */
    public void sampleNoise(double[] samples, double startX, double startY, double startZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double amplitude) {
        int pcode;
        int AAA;
        int pcode2;
        int a;
        double px;
        int l;
        int k;
        double nyxz;
        double px1;
        double res2;
        int AAA2;
        // Single-layer case: only x and z vary
        if (sizeY == 1) {
            AAA = 0;
            a = 0;
            l = 0;
            k = 0;
            nyxz = 0.0;
            px1 = 0.0;
            int AA2 = 0;
            double xn = 1.0 / amplitude;
            int xi = 0;
            while (xi < sizeX) {
                px = startX + (double)xi * scaleX + this.offsetX;
                int dx = (int)px;
                // The cast truncates toward zero, so negatives need a decrement to floor: px =
                // -1.3 gives (int) -1, then -2, leaving fraction 0.7.
                if (px < (double)dx) {
                    --dx;
                }
                // Masking wraps the cell into 0..255 so the hash stays inside the table, making
                // the noise repeat every 256 units.
                int zi = dx & 0xFF;
                px -= (double)dx;
                // Fade curve 6t^5 - 15t^4 + 10t^3
                double dpx = px * px * px * (px * (px * 6.0 - 15.0) + 10.0);
                int yi = 0;
                while (yi < sizeZ) {
                    double py = startZ + (double)yi * scaleZ + this.offsetZ;
                    int dy = (int)py;
                    if (py < (double)dy) {
                        --dy;
                    }
                    int z = dy & 0xFF;
                    py -= (double)dy;
                    double px2 = py * py * py * (py * (py * 6.0 - 15.0) + 10.0);
                    AAA = this.perm[zi] + 0;
                    a = this.perm[AAA] + z;
                    l = this.perm[zi + 1] + 0;
                    k = this.perm[l] + z;
                    // Blends the two x corners at z and at z+1 with the x fade, then blends those
                    // along z with the z fade.
                    res2 = this.lerp(dpx, this.grad2(this.perm[a], px, py), this.grad3(this.perm[k], px - 1.0, 0.0, py));
                    nyxz = this.lerp(dpx, this.grad3(this.perm[a + 1], px, 0.0, py - 1.0), this.grad3(this.perm[k + 1], px - 1.0, 0.0, py - 1.0));
                    px1 = this.lerp(px2, res2, nyxz);
                    int n = AA2++;
                    samples[n] = samples[n] + px1 * xn;
                    ++yi;
                }
                ++xi;
            }
            return;
        }
        double py = 1.0 / amplitude;
        int a2 = -1;
        a = 0;
        k = 0;
        pcode2 = 0;
        AAA2 = 0;
        int AAB = 0;
        res2 = 0.0;
        nyxz = 0.0;
        px1 = 0.0;
        double dpx = 0.0;
        double dpy = 0.0;
        int dptot = 0;
        a = 0;
        while (a < sizeX) {
            px = startX + (double)a * scaleX + this.offsetX;
            l = (int)px;
            if (px < (double)l) {
                --l;
            }
            k = l & 0xFF;
            px -= (double)l;
            double Q = px * px * px * (px * (px * 6.0 - 15.0) + 10.0);
            int N = 0;
            while (N < sizeZ) {
                double R = startZ + (double)N * scaleZ + this.offsetZ;
                pcode2 = (int)R;
                if (R < (double)pcode2) {
                    --pcode2;
                }
                AAA2 = pcode2 & 0xFF;
                R -= (double)pcode2;
                double T = R * R * R * (R * (R * 6.0 - 15.0) + 10.0);
                int c = 0;
                while (c < sizeY) {
                    double S = startY + (double)c * scaleY + this.offsetY;
                    pcode = (int)S;
                    if (S < (double)pcode) {
                        --pcode;
                    }
                    AAB = pcode & 0xFF;
                    S -= (double)pcode;
                    double U = S * S * S * (S * (S * 6.0 - 15.0) + 10.0);
                    // Corner gradients are only recomputed when the y cell changes
                    if (c == 0 || AAB != a2) {
                        a2 = AAB;
                        // Corner hashes chain x, then y, then z through perm: AAA hashes (x, y), l
                        // and n add z for y and y+1, and the +1 lookups give the z+1 corners.
                        AAA = this.perm[k] + AAB;
                        l = this.perm[AAA] + AAA2;
                        int n = this.perm[AAA + 1] + AAA2;
                        pcode2 = this.perm[k + 1] + AAB;
                        int n2 = this.perm[pcode2] + AAA2;
                        int AB = this.perm[pcode2 + 1] + AAA2;
                        res2 = this.lerp(Q, this.grad3(this.perm[l], px, S, R), this.grad3(this.perm[n2], px - 1.0, S, R));
                        nyxz = this.lerp(Q, this.grad3(this.perm[n], px, S - 1.0, R), this.grad3(this.perm[AB], px - 1.0, S - 1.0, R));
                        px1 = this.lerp(Q, this.grad3(this.perm[l + 1], px, S, R - 1.0), this.grad3(this.perm[n2 + 1], px - 1.0, S, R - 1.0));
                        dpx = this.lerp(Q, this.grad3(this.perm[n + 1], px, S - 1.0, R - 1.0), this.grad3(this.perm[AB + 1], px - 1.0, S - 1.0, R - 1.0));
                    }
                    // Trilinear finish: blends along y with U for z and z+1, then along z with T.
                    dpy = this.lerp(U, res2, nyxz);
                    double res3 = this.lerp(U, px1, dpx);
                    double val = this.lerp(T, dpy, res3);
                    // dptot advances once per sample across all three loops, giving the index
                    // (x*sizeZ + z)*sizeY + y.
                    int n = dptot++;
                    samples[n] = samples[n] + val * py;
                    ++c;
                }
                ++N;
            }
            ++a;
        }
    }
}
