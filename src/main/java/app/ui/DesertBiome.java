/*
 * Desert-type biome that removes every inherited spawn list and then registers a single monster
 * spawn entry for TeleportingCarrier. Its surface and filler both use genericBlock03, it decorates
 * through BiomeDecoratorExtra, and it reports a sky colour of 0 at every height.
 */
package app.ui;

import app.util.GenUtil;

public class DesertBiome extends Biome {
  public DesertBiome(int id) {
    super(id);
    GenUtil.clear(monsterSpawns);
    GenUtil.clear(spawnEntries);
    GenUtil.clear(waterSpawns);
    GenUtil.clear(ambientSpawns);
    // The four lists are cleared first, so this is the only spawn entry the biome keeps.
    GenUtil.add(monsterSpawns, new Biome.SpawnEntry(TeleportingCarrier.class, 10, 4, 4));
    topBlock = Blocks2.genericBlock03.getDefaultState();
    fillerBlock = Blocks2.genericBlock03.getDefaultState();
    decorator = new BiomeDecoratorExtra();
  }

  @Override
  public int getSkyColorByTemp(float height) {
    // Returns the same value whatever height is passed in.
    return 0;
  }
}
