/*
 * Biome with negative tree, flower and grass counts, so those passes never run, plus one
 * tall-grass and one reed pass and a mycelium top block. Ambient, water and regular spawns are
 * cleared, leaving ThrownItemEntity as the only spawn entry.
 */
package app.ui;

import app.util.GenUtil;

public class BiomeSandy extends Biome {

    public BiomeSandy(int i) {
        super(i);
        this.decorator.treeCount = -100;
        this.decorator.flowersPerChunk = -100;
        this.decorator.grassPerChunk = -100;
        this.decorator.tallGrassCount = 1;
        this.decorator.reedCount = 1;
        this.topBlock = Blocks2.myceliumBlock.getDefaultState();
        GenUtil.clear(this.ambientSpawns);
        GenUtil.clear(this.spawnEntries);
        GenUtil.clear(this.waterSpawns);
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(ThrownItemEntity.class, 8, 4, 8));
    }
}
