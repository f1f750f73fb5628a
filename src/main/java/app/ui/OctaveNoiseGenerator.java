package app.ui;

import java.util.Random;

import app.util.GenUtil;

/**
 * Fractal 3D noise: several octaves of improved noise added together, each at half the
 * frequency and twice the weight of the one before. Fills whole grids of samples for the terrain
 * generators.
 */
public class OctaveNoiseGenerator {
    private final ImprovedNoise[] octaves;

    public OctaveNoiseGenerator(Random random, int count) {
        this.octaves = new ImprovedNoise[count];

        for (int i = 0; i < count; ++i) {
            this.octaves[i] = new ImprovedNoise(random);
        }
    }

    /**
     * Fills (or makes) the grid of xSize * ySize * zSize samples starting at x, y, z, with the
     * given distance between samples along each axis.
     */
    public double[] generateNoise(double[] noise, int x, int y, int z, int xSize, int ySize, int zSize, double xScale, double yScale, double zScale) {
        if (noise == null) {
            noise = new double[xSize * ySize * zSize];
        } else {
            GenUtil.fill(noise, 0.0D);
        }

        double amplitude = 1.0D;

        for (int i = 0; i < this.octaves.length; ++i) {
            double startX = (double) x * amplitude * xScale;
            double startY = (double) y * amplitude * yScale;
            double startZ = (double) z * amplitude * zScale;
            // Far from the origin the start is wrapped so doubles keep their precision.
            long cellX = floor(startX);
            long cellZ = floor(startZ);
            startX -= (double) cellX;
            startZ -= (double) cellZ;
            cellX %= 16777216L;
            cellZ %= 16777216L;
            startX += (double) cellX;
            startZ += (double) cellZ;
            this.octaves[i].sampleNoise(noise, startX, startY, startZ, xSize, ySize, zSize, xScale * amplitude, yScale * amplitude, zScale * amplitude, amplitude);
            amplitude /= 2.0D;
        }

        return noise;
    }

    /**
     * A flat grid of xSize * zSize samples.
     */
    public double[] generateNoise2D(double[] noise, int x, int z, int xSize, int zSize, double xScale, double zScale, double unused) {
        return this.generateNoise(noise, x, 10, z, xSize, 1, zSize, xScale, 1.0D, zScale);
    }

    private static long floor(double value) {
        long whole = (long) value;
        return value < (double) whole ? whole - 1L : whole;
    }
}
