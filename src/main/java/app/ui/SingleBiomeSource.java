/*
 * Biome map that reports one fixed biome and one constant float for every position. The fill
 * methods ignore the coordinates, reuse the caller's array when it is large enough and otherwise
 * allocate one, and fill only the first width times height entries. Searches succeed only when the
 * caller's list contains that biome.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.util.GenUtil;

public class SingleBiomeSource extends BiomeMap {
    private Biome biome;
    private float constantValue;

    public SingleBiomeSource(Biome biomeIn, float temp) {
        this.biome = biomeIn;
        this.constantValue = temp;
    }

    @Override
    public Biome getBiome(BlockPos pos) {
        return this.biome;
    }

    @Override
    public Biome[] fillBiomes(Biome[] areas, int xOffset, int zOffset, int width, int height) {
        // A null or short array is replaced. A longer array keeps its extra entries untouched, so
        // callers should read only width * height values.
        if (areas == null || areas.length < width * height) {
            areas = new Biome[width * height];
        }

        GenUtil.fillArray(areas, 0, width * height, this.biome);
        return areas;
    }

    @Override
    public float[] fillNoise(float[] areas, int xOffset, int zOffset, int xSize, int zSize) {
        if (areas == null || areas.length < xSize * zSize) {
            areas = new float[xSize * zSize];
        }

        GenUtil.fillFloatArray(areas, 0, xSize * zSize, this.constantValue);
        return areas;
    }

    @Override
    public Biome[] fillBiomesCached(Biome[] areas, int x, int z, int width, int depth) {
        if (areas == null || areas.length < width * depth) {
            areas = new Biome[width * depth];
        }

        GenUtil.fillArray(areas, 0, width * depth, this.biome);
        return areas;
    }

    @Override
    public Biome[] fillBiomesArea(Biome[] areas, int x, int z, int width, int depth, boolean flag) {
        return this.fillBiomesCached(areas, x, z, width, depth);
    }

    @Override
    public BlockPos findBiomePos(int x, int z, int range, List<Biome> biomes, Random random) {
        // Returns a random point at y 0 within range of x and z when the biome is listed,
        // otherwise null. For range 8, each axis draws with bound 17 and subtracts 8.
        return GenUtil.contains(biomes, this.biome) ? new BlockPos(x - range + GenUtil.nextInt(random, range * 2 + 1), 0, z - range + GenUtil.nextInt(random, range * 2 + 1)) : null;
    }

    @Override
    public boolean allBiomesIn(int x, int z, int range, List<Biome> allowed) {
        // The area arguments are ignored, since every position has the same biome.
        return GenUtil.contains(allowed, this.biome);
    }
}
