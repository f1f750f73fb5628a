package app.ui;

import app.util.GenUtil;

public class PlainsBiome extends Biome {
    public PlainsBiome(int id) {
      super(id);
      GenUtil.clear(spawnableCreatures);
      GenUtil.clear(decorations);
      GenUtil.clear(flowerFeatures);
      GenUtil.clear(grassFeatures);
      // The previous spawn list is dropped and only these three entries are used.
      GenUtil.add(spawnableCreatures, new Biome.SpawnEntry(FireShooterEntity.class, 50, 4, 4));
      GenUtil.add(spawnableCreatures, new Biome.SpawnEntry(UndeadMob.class, 100, 4, 4));
      GenUtil.add(spawnableCreatures, new SpawnEntry(MagmaCube.class, 1, 4, 4));
    }
}
