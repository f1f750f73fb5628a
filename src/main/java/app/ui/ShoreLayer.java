/*
 * Copies the centre of a padded parent grid, except that when nextInt(57) returns 0 a plains cell
 * becomes plains id + 128. The padding is fetched, but neighbours are never read.
 */
package app.ui;

public class ShoreLayer extends GenLayer {
	public ShoreLayer(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] var5 = this.parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] var6 = IntArrayCache.allocIntArray(width * height);

		for (int var7 = 0; var7 < height; ++var7) {
			for (int var8 = 0; var8 < width; ++var8) {
				this.initChunkSeed(var8 + x, var7 + z);
				int var9 = var5[var8 + 1 + (var7 + 1) * (width + 2)];

				// The draw is made for every cell before the plains test, so each cell uses
				// exactly one draw.
				if (this.nextInt(57) == 0) {
					if (var9 == Biome.plains.id) {
						var6[var8 + var7 * width] = Biome.plains.id + 128;
					} else {
						var6[var8 + var7 * width] = var9;
					}
				} else {
					var6[var8 + var7 * width] = var9;
				}
			}
		}

		return var6;
	}
}
