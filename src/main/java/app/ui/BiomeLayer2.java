/*
 * Turns a climate map into concrete biome ids. Each parent cell holds a climate code in its low
 * bits and a rare-variant flag in bits 8-11. getInts strips the flag, keeps ocean and mushroom
 * island cells, and rolls a biome from the list for that code. The constructor picks the lists by
 * game type, and a customized configuration can force every cell to one value.
 */
package app.ui;

public class BiomeLayer2 extends GenLayer {
    private Biome[] baseBiomes = new Biome[] { Biome.desert, Biome.desert, Biome.desert, Biome.savanna, Biome.savanna, Biome.plains };
    private Biome[] warmBiomes = new Biome[] { Biome.forest, Biome.roofedForest, Biome.extremeHills, Biome.plains, Biome.birchForest, Biome.swampland };
    private Biome[] coldBiomes = new Biome[] { Biome.forest, Biome.extremeHills, Biome.taiga, Biome.plains };
    private Biome[] mushroomBiomes = new Biome[] { Biome.icePlains, Biome.icePlains, Biome.icePlains, Biome.coldTaiga };
    private final TuningConfig biomeOverride;

    public BiomeLayer2(long i, GenLayer k, GameType j, String gameType) {
        super(i);
        this.parent = k;
        if (j == GameType.LEGACY) {
            // LEGACY replaces only the code-1 list; the other lists are the same for every game
            // type.
            this.baseBiomes = new Biome[] { Biome.desert, Biome.forest, Biome.extremeHills, Biome.swampland, Biome.plains, Biome.taiga };
            this.biomeOverride = null;
        } else if(j == GameType.CUSTOMIZED) {
        	// The gameType string is parsed as JSON only for CUSTOMIZED worlds; other types leave
        	// the override null.
        	this.biomeOverride = (TuningConfig.TuningConfigBuilder.fromJson(gameType).build());
        } else {
        	this.biomeOverride = null;
        }
    }

    @Override
    public int[] getInts(int i, int k, int width, int depth) {
        int[] parentBiomes = this.parent.getInts(i, k, width, depth);
        int[] result = IntArrayCache.allocIntArray(width * depth);

        for (int z = 0; z < depth; ++z) {
            for (int x = 0; x < width; ++x) {
                this.initChunkSeed(x + i, z + k);
                int id = parentBiomes[x + z * width];
                // bits 8-11 flag the rare variant of the climate zone
                int kind = (id & 3840) >> 8;
                // Clears the flag bits so the tests below see the bare code; for example, 258
                // gives kind 1 and id 2.
                id &= ~3840;
                // A non-negative layerIndex overrides every cell, ocean included, because this
                // test comes first.
                if(this.biomeOverride != null && biomeOverride.layerIndex >= 0) {
                	result[x + z * width] = biomeOverride.layerIndex;
                }
                else if (isOceanBiome(id)) {
                    result[x + z * width] = id;
                } else if (id == Biome.mushroomIsland.id) {
                    result[x + z * width] = id;
                } else if (id == 1) {
                    // Flagged code-1 cells become mesa plateau one time in three and the forested
                    // plateau otherwise.
                    if (kind > 0) {
                        if (nextInt(3) == 0) {
                            result[x + z * width] = Biome.mesaPlateau.id;
                        } else {
                            result[x + z * width] = Biome.mesaPlateauF.id;
                        }
                    } else {
                        result[x + z * width] = this.baseBiomes[nextInt(this.baseBiomes.length)].id;
                    }
                } else if (id == 2) {
                    if (kind > 0) {
                        result[x + z * width] = Biome.jungle.id;
                    } else {
                        result[x + z * width] = this.warmBiomes[nextInt(this.warmBiomes.length)].id;
                    }
                } else if (id == 3) {
                    if (kind > 0) {
                        result[x + z * width] = Biome.megaTaiga.id;
                    } else {
                        result[x + z * width] = this.coldBiomes[nextInt(this.coldBiomes.length)].id;
                    }
                } else if (id == 4) {
                    // Code 4 ignores the flag and draws from mushroomBiomes, which holds ice
                    // plains three times and cold taiga once, so ice plains comes up with 3/4
                    // odds.
                    result[x + z * width] = this.mushroomBiomes[nextInt(this.mushroomBiomes.length)].id;
                } else {
                    // Any code not handled above falls through to mushroom island.
                    result[x + z * width] = Biome.mushroomIsland.id;
                }
            }
        }
        return result;
    }
}
