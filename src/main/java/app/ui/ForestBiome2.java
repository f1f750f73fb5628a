/*
 * Biome that removes its inherited spawnEntries, always reports the MEDIUM temperature category,
 * and builds its terrain columns exactly as the base Biome does.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class ForestBiome2 extends Biome {
  public ForestBiome2(int id) {
    super(id);
    GenUtil.clear(spawnEntries);
  }

  @Override
  public TempCategory getTempCategory() {
    return TempCategory.MEDIUM;
  }

  @Override
  public void replaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double surfaceNoise) {
    // Leaves every column to the base implementation unchanged.
    super.replaceBlocks(world, random, storage, x, z, surfaceNoise);
  }
}
