/*
 * Plains-type biome that empties all four inherited spawn lists and then registers exactly three
 * monster spawn entries, for FireShooterEntity, UndeadMob and MagmaCube, each with its own second
 * argument of 50, 100 and 1.
 */
package app.ui;

import app.util.GenUtil;

public class PlainsBiome extends Biome {
    public PlainsBiome(int id) {
      super(id);
      GenUtil.clear(monsterSpawns);
      GenUtil.clear(spawnEntries);
      GenUtil.clear(waterSpawns);
      GenUtil.clear(ambientSpawns);
      GenUtil.add(monsterSpawns, new Biome.SpawnEntry(FireShooterEntity.class, 50, 4, 4));
      GenUtil.add(monsterSpawns, new Biome.SpawnEntry(UndeadMob.class, 100, 4, 4));
      GenUtil.add(monsterSpawns, new SpawnEntry(MagmaCube.class, 1, 4, 4));
    }
}
