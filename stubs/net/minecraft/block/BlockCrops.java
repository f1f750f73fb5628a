package net.minecraft.block;

import java.util.Random;
import java.util.function.Supplier;

import app.ui.BlockPos;
import app.ui.Blocks2;
import app.ui.Item;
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

    /** The item a grown crop drops. */
    private final Supplier<Item> crop;

    public BlockCrops(Supplier<Item> crop) {
        super();
        this.tickRandomly = true;
        this.crop = crop;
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

    /** Grown (age 7), the crop drops its crop; before that, the seed that places it. */
    @Override
    public Item getItemDropped(IBlockState state, Random rand, int fortune) {
        return state.getValue(ce) == 7 ? this.crop.get() : super.getItemDropped(state, rand, fortune);
    }

    /** A grown crop whose seed is another item drops a seed beside its crop. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        super.a(world, pos, state, chance, fortune);
        if (state.getValue(ce) == 7 && super.getItemDropped(state, world.rand, fortune) != this.crop.get()) {
            super.a(world, pos, state.withProperty(ce, 0), chance, fortune);
        }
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
