/*
 * Sets a cell to deep ocean when it and its four direct neighbours are all 0, and copies every
 * other cell. Input comes from a parent grid padded by one cell per side, and no random draws are
 * made.
 */
package app.ui;

public class RemoveIslandLayer extends GenLayer {
	public RemoveIslandLayer(long seed, GenLayer parent) {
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
				int var15 = var9[var12 + 1 + (var11 + 1 - 1) * (width + 2)];
				int var14 = var9[var12 + 1 + 1 + (var11 + 1) * (width + 2)];
				int var13 = var9[var12 + 1 - 1 + (var11 + 1) * (width + 2)];
				int var16 = var9[var12 + 1 + (var11 + 1 + 1) * (width + 2)];
				// var7 equals width+2, the same stride used for the neighbour reads.
				int var17 = var9[var12 + 1 + (var11 + 1) * var7];
				int var18 = 0;

				if (var15 == 0) {
					++var18;
				}

				if (var14 == 0) {
					++var18;
				}

				if (var13 == 0) {
					++var18;
				}

				if (var16 == 0) {
					++var18;
				}

				// var18 > 3 means all four neighbours are 0, so a 0 cell with a single nonzero
				// neighbour stays 0.
				if (var17 == 0 && var18 > 3) {
					var10[var12 + var11 * width] = Biome.deepOcean.id;
				} else {
					var10[var12 + var11 * width] = var17;
				}
			}
		}

		return var10;
	}
}
