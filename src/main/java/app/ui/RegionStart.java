/*
 * Builds a start from one root piece 2 blocks into the chunk (chunk 3 gives block 50), which adds
 * its children before the bounding box is computed and moved.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class RegionStart extends StructureStart {
	public RegionStart() {
	}

	public RegionStart(World world, Random rand, int chunkX, int chunkZ) {
		super(chunkX, chunkZ);

		NetherBridgePieces.Start region = new NetherBridgePieces.Start(0, rand, (chunkX << 4) + 2, (chunkZ << 4) + 2);
		GenUtil.addToList(components, region);
		region.addChildren(region, components, rand);

		updateBoundingBox();
		moveInsideHeights(world, rand, 10);
	}
}
