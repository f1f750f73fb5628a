/*
 * Variant of a base biome. The constructor copies the base's blocks, climate, colours and spawn
 * lists, names it after the base plus a suffix from SuffixBridge, and raises the height values.
 * Decoration, block replacement, temperature, tree choice, grass and foliage colour, class,
 * equality and temperature category are all forwarded to the base.
 */
package app.ui;

import java.util.Random;

import app.bridge2.SuffixBridge;
import app.util.GenUtil;

public class BiomeVariant extends Biome {
    protected Biome base;

    public BiomeVariant(int par1, Biome baseBiome) {
        super(par1);
        this.base = baseBiome;
        // The true flag is passed through to Biome's setColor along with the base's colour.
        this.setColor(baseBiome.color, true);
        StringBuilder sb = new StringBuilder(GenUtil.valueOf(baseBiome.displayName));
        sb = GenUtil.append(sb, SuffixBridge.fetchSuffix());
        this.displayName = GenUtil.asString(sb);
        this.topBlock = baseBiome.topBlock;
        this.fillerBlock = baseBiome.fillerBlock;
        this.rockBlock = baseBiome.rockBlock;
        this.baseHeight = baseBiome.baseHeight;
        this.heightVariation = baseBiome.heightVariation;
        this.temperature = baseBiome.temperature;
        this.rainfall = baseBiome.rainfall;
        this.foliageColor = baseBiome.foliageColor;
        this.grassColor = baseBiome.grassColor;
        this.skyColor = baseBiome.skyColor;
        this.spawnEntries = GenUtil.copyOf(baseBiome.spawnEntries);
        this.ambientSpawns = GenUtil.copyOf(baseBiome.ambientSpawns);
        this.monsterSpawns = GenUtil.copyOf(baseBiome.monsterSpawns);
        this.waterSpawns = GenUtil.copyOf(baseBiome.waterSpawns);
        this.temperature = baseBiome.temperature;
        this.rainfall = baseBiome.rainfall;
        // These later assignments replace the plain copies made above: for example, base height
        // 0.1 becomes 0.2 and variation 0.2 becomes 0.4.
        this.baseHeight = baseBiome.baseHeight + 0.1F;
        this.heightVariation = baseBiome.heightVariation + 0.2F;
    }

    @Override
    public void decorate(World worldIn, Random randomIn, BlockPos blockPosIn) {
        // Uses the base's decorator but passes this variant as the biome, so tree choice comes
        // back to the base through getRandomTreeFeature, while flower type and grass feature come
        // from this object's inherited methods.
        this.base.decorator.decorate(worldIn, randomIn, this, blockPosIn);
    }

    @Override
    public void replaceBlocks(World worldIn, Random randomIn, BlockStateStorage primer, int chunkX, int chunkZ, double noiseVal) {
        this.base.replaceBlocks(worldIn, randomIn, primer, chunkX, chunkZ, noiseVal);
    }

    @Override
    public float getBaseTemperature() {
        return this.base.getBaseTemperature();
    }

    @Override
    public AbstractTreeFeature getRandomTreeFeature(Random rand) {
        return this.base.getRandomTreeFeature(rand);
    }

    @Override
    public int getGrassColorAtPos(BlockPos pos) {
        return this.base.getGrassColorAtPos(pos);
    }

    @Override
    public int getFoliageColorAtPos(BlockPos pos) {
        return this.base.getFoliageColorAtPos(pos);
    }

    /**
     * Returning the base's class and equality makes class-based checks treat the variant as its
     * base.
     */
    @Override
    public Class<? extends Biome> getBiomeClass() {
        return this.base.getBiomeClass();
    }

    @Override
    public boolean isEqualTo(Biome biomeIn) {
        return this.base.isEqualTo(biomeIn);
    }

    @Override
    public Biome.TempCategory getTempCategory() {
        return this.base.getTempCategory();
    }
}
