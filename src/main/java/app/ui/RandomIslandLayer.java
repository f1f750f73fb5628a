/*
 * Replaces every positive parent cell with nextInt(299999)+2, and every zero or negative cell with
 * 0. Each draw follows initChunkSeed for the cell's world coordinates, over the same area as the
 * parent.
 */
package app.ui;

public class RandomIslandLayer extends GenLayer {
	public RandomIslandLayer(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] var5 = this.parent.getInts(x, z, width, height);
		int[] var6 = IntArrayCache.allocIntArray(width * height);

		for (int var7 = 0; var7 < height; ++var7) {
			for (int var8 = 0; var8 < width; ++var8) {
				this.initChunkSeed(var8 + x, var7 + z);
				var6[var8 + var7 * width] = var5[var8 + var7 * width] > 0 ? this
						.nextInt(299999) + 2 : 0;
			}
		}

		return var6;
	}
}
