/*
 * Fills a grid with 1 where nextInt(10) returns 0 and with 0 elsewhere, calling initChunkSeed for
 * each cell's world coordinates first.
 */
package app.ui;

public class IslandInitLayer extends GenLayer {
	public IslandInitLayer(long seed) {
		super(seed);
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] var5 = IntArrayCache.allocIntArray(width * height);

		for (int var6 = 0; var6 < height; ++var6) {
			for (int var7 = 0; var7 < width; ++var7) {
				initChunkSeed(x + var7, z + var6);
				var5[var7 + var6 * width] = nextInt(10) == 0 ? 1 : 0;
			}
		}

		// the origin cell is always land
		if (x > -width && x <= 0 && z > -height && z <= 0) {
			var5[-x + -z * width] = 1;
		}

		return var5;
	}
}
