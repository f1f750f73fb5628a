package net.minecraft.block;

import java.util.Random;

import app.ui.BlockPos;
import app.ui.Blocks2;
import app.ui.World;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCrops class: crop plant that grows in eight stages on farmland.
 */
public class BlockCrops extends BlockBush {

    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 7);

    public BlockCrops() {
        super();
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ce);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ce, Math.min(Math.max(meta, 0), 7));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ce);
    }

    /** Crops stand on farmland. */
    @Override
    protected boolean canGrowOn(Block ground) {
        return ground == Blocks2.farmland;
    }

    /** Grows one stage now and then while there is light enough above. */
    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        int age = state.getValue(ce);
        if (age < 7 && world.getLightValue(pos.up()) >= 9 && rand.nextInt(5) == 0) {
            world.setBlockState(pos, state.withProperty(ce, age + 1), 2);
        }
    }
}
