package net.minecraft.block;

import java.util.Random;

import app.ui.AcaciaTree;
import app.ui.BigTreeGenerator;
import app.ui.BirchTreeFeature;
import app.ui.BlockPos;
import app.ui.Blocks2;
import app.ui.DarkOakTreeFeature;
import app.ui.Feature;
import app.ui.JungleTree;
import app.ui.World;
import app.ui.WorldGenTrees;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockSapling class: sapling of one of the six wood types; now and
 * then, with light enough above (or at once with bone meal), it grows into the tree of its wood.
 */
public class BlockSapling extends BlockBush {

    /** The wood type. */
    public static final PropertyEnum<BlockPlanks.EnumType> fi = PropertyEnum.create("type", BlockPlanks.EnumType.class);

    public BlockSapling() {
        super();
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, fi);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        BlockPlanks.EnumType[] all = BlockPlanks.EnumType.values();
        return this.getDefaultState().withProperty(fi, all[(meta & 7) % all.length]);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(fi).bL();
    }

    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (!world.isRemote && world.getLightValue(pos.up()) >= 9 && rand.nextInt(7) == 0) {
            this.grow(world, pos, state, rand);
        }
    }

    /** Puts the tree of the sapling's wood in its place; the sapling stays where the tree has no room. */
    public boolean grow(World world, BlockPos pos, IBlockState state, Random rand) {
        BlockPlanks.EnumType type = state.getValue(fi);
        Feature tree;
        switch (type) {
            case SPRUCE:
                tree = new WorldGenTrees(true);
                break;
            case BIRCH:
                tree = new BirchTreeFeature(true, false);
                break;
            case JUNGLE:
                tree = new JungleTree(true, 4 + rand.nextInt(7), Blocks2.logBlock.getDefaultState().withProperty(BlockOldLog.VARIANT, type), Blocks2.leavesBlock.getDefaultState().withProperty(BlockOldLeaf.VARIANT, type).withProperty(BlockLeaves.eC, false), false);
                break;
            case ACACIA:
                tree = new AcaciaTree(true);
                break;
            case DARK_OAK:
                tree = new DarkOakTreeFeature(true);
                break;
            default:
                tree = rand.nextInt(10) == 0 ? new BigTreeGenerator(true) : new JungleTree(true);
        }
        world.setBlockState(pos, Blocks2.airBlock.getDefaultState(), 4);
        if (tree.generate(world, rand, pos)) {
            return true;
        }
        world.setBlockState(pos, state, 4);
        return false;
    }

    @Override
    public int damageDropped(IBlockState state) {
        return this.getMetaFromState(state);
    }
}
