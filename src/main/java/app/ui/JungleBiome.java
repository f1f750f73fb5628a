package app.ui;

import java.util.Random;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

/**
 * Jungle biomes: dense jungle trees (huge ones away from the edge), bushes, ferns, vines and
 * ocelots; the edge form has few trees.
 */
public class JungleBiome extends Biome {
    private static final IBlockState jungleLog = Blocks2.logBlock.getDefaultState().withProperty(BlockOldLog.VARIANT, BlockPlanks.EnumType.JUNGLE);
    private static final IBlockState jungleLeaves = Blocks2.leavesBlock.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.JUNGLE).withProperty(BlockLeaves.eC, GenUtil.boolValue(false));
    private static final IBlockState oakLeaves = Blocks2.leavesBlock.getDefaultState().withProperty(BlockOldLeaf.VARIANT, BlockPlanks.EnumType.OAK).withProperty(BlockLeaves.eC, GenUtil.boolValue(false));
    private final boolean edge;

    public JungleBiome(int id, boolean edge) {
        super(id);
        this.edge = edge;
        this.decorator.treeCount = edge ? 2 : 50;
        this.decorator.grassPerChunk = 25;
        this.decorator.flowersPerChunk = 4;
        if (!edge) {
            GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(TamableAnimal.class, 2, 1, 1));
        }
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(Chicken.class, 10, 4, 4));
    }

    @Override
    public AbstractTreeFeature getRandomTreeFeature(Random rand) {
        if (GenUtil.nextInt(rand, 10) == 0) {
            return this.bigTreeFeature;
        } else if (GenUtil.nextInt(rand, 2) == 0) {
            return new MushroomTree(jungleLog, oakLeaves);
        } else if (!this.edge && GenUtil.nextInt(rand, 3) == 0) {
            return new VinedJungleTreeFeature(false, 10, 20, jungleLog, jungleLeaves);
        } else {
            return new JungleTree(false, 4 + GenUtil.nextInt(rand, 7), jungleLog, jungleLeaves, true);
        }
    }

    @Override
    public Feature getTallGrassFeature(Random rand) {
        return GenUtil.nextInt(rand, 4) == 0 ? new TallGrassFeature(BlockTallGrass.EnumType.FERN) : new TallGrassFeature(BlockTallGrass.EnumType.GRASS);
    }

    @Override
    public void decorate(World world, Random rand, BlockPos pos) {
        super.decorate(world, rand, pos);
        VinesFeature vines = new VinesFeature();

        for (int i = 0; i < 50; ++i) {
            vines.generate(world, rand, pos.offset(GenUtil.nextInt(rand, 16) + 8, 64, GenUtil.nextInt(rand, 16) + 8));
        }
    }
}
