/*
 * Biome that, when constructed with its flag on, uses snow as top block and runs extra
 * LakeGenerator2 and LakeFeature passes before the normal decoration. Spawn entries are emptied in
 * both variants, trees always come from WorldGenTrees, and the mutated form is always the flagged
 * variant with snow enabled.
 */
package app.ui;

import java.util.Random;

import app.bridge2.ThetaBridge2;
import app.util.GenUtil;

public class ForestBiome extends Biome
{
    private boolean hasMushrooms;
    private LakeGenerator2 mushroomGenerator = new LakeGenerator2();
    private LakeFeature flowerGenerator = new LakeFeature(4);

    public ForestBiome(int biomeID, boolean hasMushrooms)
    {
        super(biomeID);
        this.hasMushrooms = hasMushrooms;

        if (hasMushrooms)
        {
            this.topBlock = Blocks2.snowBlock.getDefaultState();
        }

        GenUtil.clearList(this.spawnEntries);
    }

    @Override
    public void decorate(World worldIn, Random rand, BlockPos pos)
    {
        if (this.hasMushrooms)
        {
            // Three LakeGenerator2 passes then two LakeFeature passes, each at an offset of 8 to
            // 23 blocks on both axes from pos, placed at the precipitation height of that column.
            for (int i = 0; i < 3; ++i)
            {
                int j = GenUtil.nextInt(rand, 16) + 8;
                int k = GenUtil.nextInt(rand, 16) + 8;
                BlockPos blockpos = worldIn.getPrecipitationHeight(pos.offset(j, 0, k));
                this.mushroomGenerator.generate(worldIn, rand, blockpos);
            }

            for (int i1 = 0; i1 < 2; ++i1)
            {
                int l = GenUtil.nextInt(rand, 16) + 8;
                int i2 = GenUtil.nextInt(rand, 16) + 8;
                BlockPos blockpos1 = worldIn.getPrecipitationHeight(pos.offset(l, 0, i2));
                this.flowerGenerator.generate(worldIn, rand, blockpos1);
            }
        }

        // The base decoration runs after the extra passes for both variants.
        super.decorate(worldIn, rand, pos);
    }

    @Override
    public AbstractTreeFeature getRandomTreeFeature(Random rand)
    {
        // Every call builds a new WorldGenTrees with false, regardless of the random source.
        return new WorldGenTrees(false);
    }

    @Override
    protected Biome createMutatedBiome(int biomeID)
    {
        // The mutated form turns on the snow variant and raises its height range. The climate is
        // set to +0.1, then baseHeight and heightVariation are overwritten with +0.3 and +0.4.
        Biome biomegenbase = (new ForestBiome(biomeID, true)).setColor(13828095, true).setBiomeName(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(GenUtil.stringValueOf(this.displayName)), ThetaBridge2.fetchTheta()))).setEnableSnow().setTemperatureRainfall(0.0F, 0.5F).setHeight(new Biome.Climate(this.baseHeight + 0.1F, this.heightVariation + 0.1F));
        biomegenbase.baseHeight = this.baseHeight + 0.3F;
        biomegenbase.heightVariation = this.heightVariation + 0.4F;
        return biomegenbase;
    }
}
