/*
 * Merges a biome grid from firstLayer with a river grid from secondLayer, cell by cell over the
 * same unpadded area. setSeed passes the seed to both inputs before applying it to this layer, so
 * one call reseeds the whole subtree.
 */
package app.ui;

public class BiomeSelectLayer extends GenLayer {
	private GenLayer firstLayer;
	private GenLayer secondLayer;

	public BiomeSelectLayer(long seed, GenLayer first, GenLayer second) {
		super(seed);
		this.firstLayer = first;
		this.secondLayer = second;
	}

	@Override
	public void setSeed(long seed) {
		this.firstLayer.setSeed(seed);
		this.secondLayer.setSeed(seed);
		super.setSeed(seed);
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] var5 = this.firstLayer.getInts(x, z, width, height);
		int[] var6 = this.secondLayer.getInts(x, z, width, height);
		int[] var7 = IntArrayCache.allocIntArray(width * height);

		for (int var8 = 0; var8 < width * height; ++var8) {
			if (var5[var8] == Biome.ocean.id || var5[var8] == Biome.deepOcean.id) {
				var7[var8] = var5[var8];
			} else if (var6[var8] == Biome.river.id) {
				if (var5[var8] == Biome.icePlains.id) {
					var7[var8] = Biome.frozenRiver.id;
				} else if (var5[var8] != Biome.mushroomIsland.id
						&& var5[var8] != Biome.mushroomIslandShore.id) {
					var7[var8] = var6[var8] & 255;
				} else {
					var7[var8] = Biome.mushroomIslandShore.id;
				}
			} else {
				var7[var8] = var5[var8];
			}
		}

		return var7;
	}
}
