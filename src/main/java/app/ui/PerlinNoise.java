package app.ui;

import java.util.Random;

import app.util.GenUtil;

/**
 * Smooth 2D noise made of several octaves of simplex noise, each at half the frequency and twice
 * the amplitude of the one before; used for surface patterns such as grass colour patches and
 * mesa pillars.
 */
public class PerlinNoise {
    private static final int[][] GRADIENTS = new int[][] {{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
    private static final double SKEW = 0.3660254037844386D;
    private static final double UNSKEW = 0.21132486540518713D;

    private final Octave[] octaves;

    public PerlinNoise(Random random, int count) {
        this.octaves = new Octave[count];

        for (int i = 0; i < count; ++i) {
            this.octaves[i] = new Octave(random);
        }
    }

    /**
     * The noise at x, z; each octave adds values in about -1..1 times its amplitude.
     */
    public double noise2D(double x, double z) {
        double sum = 0.0D;
        double scale = 1.0D;

        for (int i = 0; i < this.octaves.length; ++i) {
            sum += this.octaves[i].value(x * scale, z * scale) / scale;
            scale /= 2.0D;
        }

        return sum;
    }

    /**
     * One octave: simplex noise over a permutation shuffled by the seed.
     */
    private static class Octave {
        private final int[] perm = new int[512];
        private final double offsetX;
        private final double offsetY;

        Octave(Random random) {
            this.offsetX = GenUtil.nextDouble(random) * 256.0D;
            this.offsetY = GenUtil.nextDouble(random) * 256.0D;
            GenUtil.nextDouble(random);

            for (int i = 0; i < 256; this.perm[i] = i++) {
            }

            for (int i = 0; i < 256; ++i) {
                int j = GenUtil.nextInt(random, 256 - i) + i;
                int swap = this.perm[i];
                this.perm[i] = this.perm[j];
                this.perm[j] = swap;
                this.perm[i + 256] = this.perm[i];
            }
        }

        private static int floor(double value) {
            return value > 0.0D ? (int) value : (int) value - 1;
        }

        private static double corner(int gradient, double x, double y) {
            double t = 0.5D - x * x - y * y;
            if (t < 0.0D) {
                return 0.0D;
            }
            t *= t;
            int[] g = GRADIENTS[gradient];
            return t * t * ((double) g[0] * x + (double) g[1] * y);
        }

        double value(double x, double y) {
            x += this.offsetX;
            y += this.offsetY;
            double s = (x + y) * SKEW;
            int i = floor(x + s);
            int j = floor(y + s);
            double t = (double) (i + j) * UNSKEW;
            double x0 = x - ((double) i - t);
            double y0 = y - ((double) j - t);
            int i1 = x0 > y0 ? 1 : 0;
            int j1 = x0 > y0 ? 0 : 1;
            double x1 = x0 - (double) i1 + UNSKEW;
            double y1 = y0 - (double) j1 + UNSKEW;
            double x2 = x0 - 1.0D + 2.0D * UNSKEW;
            double y2 = y0 - 1.0D + 2.0D * UNSKEW;
            int ii = i & 255;
            int jj = j & 255;
            double n0 = corner(this.perm[ii + this.perm[jj]] % 12, x0, y0);
            double n1 = corner(this.perm[ii + i1 + this.perm[jj + j1]] % 12, x1, y1);
            double n2 = corner(this.perm[ii + 1 + this.perm[jj + 1]] % 12, x2, y2);
            return 70.0D * (n0 + n1 + n2);
        }
    }
}
