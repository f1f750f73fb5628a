/*
 * Rewrites each cell of a biome grid from its four direct neighbours, turning cells that touch
 * ocean into shore variants and marking jungle and mesa borders. getInts asks the parent for a
 * grid one cell larger on every side. Each output cell at (col,row) reads its centre at padded
 * index (col+1)+(row+1)*(width+2) and its north, east, west and south neighbours from the adjacent
 * padded positions. setCellValue, isOceanic and isSpecialBiome hold the shared neighbour tests.
 * initChunkSeed is called for every cell, but this layer makes no random draw.
 */
package app.ui;

public class BiomeEdgeLayer extends GenLayer {
	public BiomeEdgeLayer(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		// For width 4 and height 4 the parent returns a 6x6 grid, and output cell (0,0) reads its
		// centre at padded index 1+1*6 = 7.
		int[] var5 = this.parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] var6 = IntArrayCache.allocIntArray(width * height);

		for (int var7 = 0; var7 < height; ++var7) {
			for (int var8 = 0; var8 < width; ++var8) {
				this.initChunkSeed(var8 + x, var7 + z);
				int var9 = var5[var8 + 1 + (var7 + 1) * (width + 2)];
				Biome var10 = Biome.getBiome(var9);

				// A mushroom island keeps its id only when none of the four neighbours equals the
				// plain ocean id; one such neighbour makes it mushroom island shore.
				if (var9 == Biome.mushroomIsland.id) {
					int var11 = var5[var8 + 1 + (var7 + 1 - 1) * (width + 2)];
					int var12 = var5[var8 + 1 + 1 + (var7 + 1) * (width + 2)];
					int var13 = var5[var8 + 1 - 1 + (var7 + 1) * (width + 2)];
					int var14 = var5[var8 + 1 + (var7 + 1 + 1) * (width + 2)];

					if (var11 != Biome.ocean.id && var12 != Biome.ocean.id
							&& var13 != Biome.ocean.id
							&& var14 != Biome.ocean.id) {
						var6[var8 + var7 * width] = var9;
					} else {
						var6[var8 + var7 * width] = Biome.mushroomIslandShore.id;
					}
				} else if (var10 != null && var10.getBiomeClass() == JungleBiome.class) {
					int var19 = var5[var8 + 1 + (var7 + 1 - 1) * (width + 2)];
					int var21 = var5[var8 + 1 + 1 + (var7 + 1) * (width + 2)];
					int var23 = var5[var8 + 1 - 1 + (var7 + 1) * (width + 2)];
					int var25 = var5[var8 + 1 + (var7 + 1 + 1) * (width + 2)];

					if (this.isOceanic(var19) && this.isOceanic(var21)
							&& this.isOceanic(var23) && this.isOceanic(var25)) {
						if (!this.isOceanBiome(var19) && !this.isOceanBiome(var21)
								&& !this.isOceanBiome(var23) && !this.isOceanBiome(var25)) {
							var6[var8 + var7 * width] = var9;
						} else {
							var6[var8 + var7 * width] = Biome.beach.id;
						}
					} else {
						var6[var8 + var7 * width] = Biome.jungleEdge.id;
					}
				} else if (var9 != Biome.extremeHills.id
						&& var9 != Biome.extremeHillsPlus.id
						&& var9 != Biome.extremeHillsEdge.id) {
					// Snowy biomes become cold beach when a direct neighbour is an ocean biome.
					if (var10 != null && var10.isSnowyBiome()) {
						this.setCellValue(var5, var6, var8, var7, width, var9,
								Biome.coldBeach.id);
					} else if (var9 != Biome.mesa.id && var9 != Biome.mesaPlateauF.id) {
						// Ocean, deep ocean, river and swampland pass through unchanged. Every
						// other land id that is not mesa becomes beach when any direct neighbour
						// is an ocean biome.
						if (var9 != Biome.ocean.id && var9 != Biome.deepOcean.id
								&& var9 != Biome.river.id
								&& var9 != Biome.swampland.id) {
							int var18 = var5[var8 + 1 + (var7 + 1 - 1)
									* (width + 2)];
							int var20 = var5[var8 + 1 + 1 + (var7 + 1)
									* (width + 2)];
							int var22 = var5[var8 + 1 - 1 + (var7 + 1)
									* (width + 2)];
							int var24 = var5[var8 + 1 + (var7 + 1 + 1)
									* (width + 2)];

							if (!this.isOceanBiome(var18) && !this.isOceanBiome(var20)
									&& !this.isOceanBiome(var22) && !this.isOceanBiome(var24)) {
								var6[var8 + var7 * width] = var9;
							} else {
								var6[var8 + var7 * width] = Biome.beach.id;
							}
						} else {
							var6[var8 + var7 * width] = var9;
						}
					} else {
						// For mesa and mesa plateau F, an ocean neighbour leaves the cell
						// unchanged. With no ocean neighbour, the cell stays only if all four
						// neighbours are MesaBiome, otherwise it becomes desert. For example, mesa
						// bordered by plains becomes desert.
						int var17 = var5[var8 + 1 + (var7 + 1 - 1)
								* (width + 2)];
						int var16 = var5[var8 + 1 + 1 + (var7 + 1)
								* (width + 2)];
						int var15 = var5[var8 + 1 - 1 + (var7 + 1)
								* (width + 2)];
						int var14 = var5[var8 + 1 + (var7 + 1 + 1)
								* (width + 2)];

						if (!this.isOceanBiome(var17) && !this.isOceanBiome(var16)
								&& !this.isOceanBiome(var15) && !this.isOceanBiome(var14)) {
							if (this.isSpecialBiome(var17)
									&& this.isSpecialBiome(var16)
									&& this.isSpecialBiome(var15)
									&& this.isSpecialBiome(var14)) {
								var6[var8 + var7 * width] = var9;
							} else {
								var6[var8 + var7 * width] = Biome.desert.id;
							}
						} else {
							var6[var8 + var7 * width] = var9;
						}
					}
				} else {
					this.setCellValue(var5, var6, var8, var7, width, var9,
							Biome.stoneBeach.id);
				}
			}
		}

		return var6;
	}

	// keeps the value unless a direct neighbour is ocean, then uses the replacement
	private void setCellValue(int[] var1, int[] var2, int var3, int var4,
			int var5, int var6, int var7) {
		// Arguments are the padded input, the output, column, row, width, centre value and
		// replacement. A centre that is itself an ocean biome is copied before any neighbour is
		// read.
		if (this.isOceanBiome(var6)) {
			var2[var3 + var4 * var5] = var6;
		} else {
			int var8 = var1[var3 + 1 + (var4 + 1 - 1) * (var5 + 2)];
			int var9 = var1[var3 + 1 + 1 + (var4 + 1) * (var5 + 2)];
			int var10 = var1[var3 + 1 - 1 + (var4 + 1) * (var5 + 2)];
			int var11 = var1[var3 + 1 + (var4 + 1 + 1) * (var5 + 2)];

			if (!this.isOceanBiome(var8) && !this.isOceanBiome(var9) && !this.isOceanBiome(var10)
					&& !this.isOceanBiome(var11)) {
				var2[var3 + var4 * var5] = var6;
			} else {
				var2[var3 + var4 * var5] = var7;
			}
		}
	}

	/**
	 * The ternary groups as (has biome and JungleBiome class) ? true : list test. So an id with no
	 * Biome falls through to the explicit jungle, forest, taiga and ocean checks.
	 */
	private boolean isOceanic(int var1) {
		return Biome.getBiome(var1) != null
				&& Biome.getBiome(var1).getBiomeClass() == JungleBiome.class ? true
				: var1 == Biome.jungleEdge.id || var1 == Biome.jungle.id
						|| var1 == Biome.jungleHills.id || var1 == Biome.forest.id
						|| var1 == Biome.taiga.id || this.isOceanBiome(var1);
	}

	/**
	 * An id for which getBiome gives null fails instanceof, so it counts as not mesa.
	 */
	private boolean isSpecialBiome(int var1) {
		return Biome.getBiome(var1) instanceof MesaBiome;
	}
}
