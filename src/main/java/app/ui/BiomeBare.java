/*
 * Biome with its spawnEntries cleared and genericBlock02 as both top and filler block. A tree
 * count of -999 stays negative even with the 1-in-10 extra tree, so no trees are placed;
 * mushrooms, pumpkin and waterlily passes get zero.
 */
package app.ui;

import app.util.GenUtil;

public class BiomeBare extends Biome {
    public BiomeBare(int i) {
        super(i);
        GenUtil.clear(this.spawnEntries);
        this.topBlock = Blocks2.genericBlock02.getDefaultState();
        this.fillerBlock = Blocks2.genericBlock02.getDefaultState();
        this.decorator.treeCount = -999;
        this.decorator.bigMushroomCount = 0;
        this.decorator.pumpkinCount = 0;
        this.decorator.waterlilyCount = 0;
    }
}
