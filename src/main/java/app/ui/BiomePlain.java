/*
 * Biome whose spawnEntries list is cleared, keeping every other Biome default.
 */
package app.ui;

import app.util.GenUtil;

public class BiomePlain extends Biome {
    public BiomePlain(int i) {
        super(i);
        GenUtil.clear(this.spawnEntries);
    }
}
