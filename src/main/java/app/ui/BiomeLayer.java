/*
 * Adds hill and variant biomes to a parent biome grid, using a second grid from secondaryLayer as
 * a per-cell selector. Both inputs are fetched with one cell of padding per side. The secondary
 * value var11 either forces the +128 id, keeps the cell, or leads to a hill replacement. A
 * replacement is written only when at least three of the four direct neighbours match the original
 * by isSameBiome. The number of nextInt draws per cell varies with the branch taken.
 */
package app.ui;

import org.apache.logging.log4j.Logger;

import app.bridge2.KeySourceHolder;
import app.util.GenUtil;

public class BiomeLayer extends GenLayer {
	private static final Logger logger = GenUtil.getLogger();
	private GenLayer secondaryLayer;

	public BiomeLayer(long seed, GenLayer parent, GenLayer secondary) {
		super(seed);
		this.parent = parent;
		this.secondaryLayer = secondary;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] var5 = this.parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] var6 = this.secondaryLayer.getInts(x - 1, z - 1, width + 2,
				height + 2);
		int[] var7 = IntArrayCache.allocIntArray(width * height);

		for (int var8 = 0; var8 < height; ++var8) {
			for (int var9 = 0; var9 < width; ++var9) {
				this.initChunkSeed(var9 + x, var8 + z);
				int var10 = var5[var9 + 1 + (var8 + 1) * (width + 2)];
				int var11 = var6[var9 + 1 + (var8 + 1) * (width + 2)];
				// var12 holds when var11-2 is a multiple of 29, e.g. var11 of 2, 31 or 60. Java's
				// remainder keeps the sign, so var11 = 0 gives -2 and fails.
				boolean var12 = (var11 - 2) % 29 == 0;

				// Ids above 255 are logged after text from KeySourceHolder, and the cell is still
				// processed normally.
				if (var10 > 255) {
					GenUtil.log(logger, GenUtil.asString(GenUtil.appendInt(new StringBuilder(
							KeySourceHolder.getKey()), var10)));
				}

				// When (var11-2)%29 is 1, e.g. var11 of 3 or 32, a nonzero id below 128 takes
				// id+128 if that biome exists. This path makes no draw and no neighbour check. The
				// var11 >= 2 guard keeps the remainder non-negative.
				if (var10 != 0 && var11 >= 2
						&& (var11 - 2) % 29 == 1 && var10 < 128) {
					if (Biome.getBiome(var10 + 128) != null) {
						var7[var9 + var8 * width] = var10 + 128;
					} else {
						var7[var9 + var8 * width] = var10;
					}
				} else if (this.nextInt(3) != 0 && !var12) {
					var7[var9 + var8 * width] = var10;
				} else {
					// var13 starts as the original, so unmapped biomes, and deep ocean whose draw
					// fails, end up copied unchanged.
					int var13 = var10;

					if (var10 == Biome.desert.id) {
						var13 = Biome.desertHills.id;
					} else if (var10 == Biome.forest.id) {
						var13 = Biome.forestHills.id;
					} else if (var10 == Biome.birchForest.id) {
						var13 = Biome.birchForestHills.id;
					} else if (var10 == Biome.roofedForest.id) {
						var13 = Biome.plains.id;
					} else if (var10 == Biome.taiga.id) {
						var13 = Biome.taigaHills.id;
					} else if (var10 == Biome.megaTaiga.id) {
						var13 = Biome.megaTaigaHills.id;
					} else if (var10 == Biome.coldTaiga.id) {
						var13 = Biome.coldTaigaHills.id;
					} else if (var10 == Biome.plains.id) {
						if (this.nextInt(3) == 0) {
							var13 = Biome.forestHills.id;
						} else {
							var13 = Biome.forest.id;
						}
					} else if (var10 == Biome.icePlains.id) {
						var13 = Biome.iceMountains.id;
					} else if (var10 == Biome.jungle.id) {
						var13 = Biome.jungleHills.id;
					} else if (var10 == Biome.ocean.id) {
						var13 = Biome.deepOcean.id;
					} else if (var10 == Biome.extremeHills.id) {
						var13 = Biome.extremeHillsPlus.id;
					} else if (var10 == Biome.savanna.id) {
						var13 = Biome.savannaPlateau.id;
					} else if (this.isSameBiome(var10, Biome.mesaPlateauF.id)) {
						var13 = Biome.mesa.id;
					} else if (var10 == Biome.deepOcean.id && this.nextInt(3) == 0) {
						int var14 = this.nextInt(2);

						if (var14 == 0) {
							var13 = Biome.plains.id;
						} else {
							var13 = Biome.forest.id;
						}
					}

					// mutated variant, if one exists
					if (var12 && var13 != var10) {
						if (Biome.getBiome(var13 + 128) != null) {
							var13 += 128;
						} else {
							var13 = var10;
						}
					}

					if (var13 == var10) {
						var7[var9 + var8 * width] = var10;
					} else {
						int var15 = var5[var9 + 1
								+ (var8 + 1 - 1) * (width + 2)];
						int var16 = var5[var9 + 1 + 1
								+ (var8 + 1) * (width + 2)];
						int var17 = var5[var9 + 1 - 1
								+ (var8 + 1) * (width + 2)];
						int var18 = var5[var9 + 1
								+ (var8 + 1 + 1) * (width + 2)];
						// Counts direct neighbours matching the original biome. A forest with
						// forest on three sides becomes forest hills, while one with only two
						// matches stays forest.
						int var19 = 0;

						if (this.isSameBiome(var15, var10)) {
							++var19;
						}

						if (this.isSameBiome(var16, var10)) {
							++var19;
						}

						if (this.isSameBiome(var17, var10)) {
							++var19;
						}

						if (this.isSameBiome(var18, var10)) {
							++var19;
						}

						if (var19 >= 3) {
							var7[var9 + var8 * width] = var13;
						} else {
							var7[var9 + var8 * width] = var10;
						}
					}
				}
			}
		}

		return var7;
	}
}
