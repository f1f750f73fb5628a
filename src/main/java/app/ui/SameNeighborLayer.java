/*
 * Produces a river mask: -1 where a cell and its four direct neighbours reduce to one value under
 * toSimpleBiome, and the river id where any differs. It reads a parent grid padded by one cell per
 * side and makes no random draws.
 */
package app.ui;

public class SameNeighborLayer extends GenLayer {
	public SameNeighborLayer(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int var5 = x - 1;
		int var6 = z - 1;
		int var7 = width + 2;
		int var8 = height + 2;
		int[] var9 = this.parent.getInts(var5, var6, var7, var8);
		int[] var10 = IntArrayCache.allocIntArray(width * height);

		for (int var11 = 0; var11 < height; ++var11) {
			for (int var12 = 0; var12 < width; ++var12) {
				// Column offsets 0 and 2 are west and east, row offsets 0 and 2 are north and
				// south, and (1,1) is the centre.
				int var13 = this.toSimpleBiome(var9[var12 + 0
						+ (var11 + 1) * var7]);
				int var14 = this.toSimpleBiome(var9[var12 + 2
						+ (var11 + 1) * var7]);
				int var15 = this.toSimpleBiome(var9[var12 + 1
						+ (var11 + 0) * var7]);
				int var16 = this.toSimpleBiome(var9[var12 + 1
						+ (var11 + 2) * var7]);
				int var17 = this.toSimpleBiome(var9[var12 + 1
						+ (var11 + 1) * var7]);

				if (var17 == var13 && var17 == var15 && var17 == var14
						&& var17 == var16) {
					var10[var12 + var11 * width] = -1;
				} else {
					var10[var12 + var11 * width] = Biome.river.id;
				}
			}
		}

		return var10;
	}

	/**
	 * Values below 2 pass through. Any value of 2 or more maps to 2 or 3 by its lowest bit, e.g. 7
	 * gives 3 and 10 gives 2, so values that differ only in higher bits count as equal.
	 */
	private int toSimpleBiome(int biome) {
		return biome >= 2 ? 2 + (biome & 1) : biome;
	}
}
