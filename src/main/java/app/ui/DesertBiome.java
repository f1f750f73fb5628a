package app.ui;

import app.util.GenUtil;

public class DesertBiome extends Biome {
  public DesertBiome(int id) {
    super(id);
    GenUtil.clear(spawnableCreatures);
    GenUtil.clear(decorations);
    GenUtil.clear(flowerFeatures);
    GenUtil.clear(grassFeatures);
    GenUtil.add(spawnableCreatures, new Biome.SpawnEntry(TeleportingCarrier.class, 10, 4, 4));
    topBlock = BlockRegistry.genericBlock03.getDefaultState();
    // Top and filler are the same block, so no surface layer differs from what lies under it.
    fillerBlock = BlockRegistry.genericBlock03.getDefaultState();
    // The decorator is replaced as a whole rather than tuned, unlike the other biomes.
    decorator = new BiomeDecoratorExtra();
  }

  @Override
  public int getRainfall(float height) {
    return 0;
  }
}
