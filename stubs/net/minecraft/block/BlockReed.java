package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockReed class: sugar cane; grows upwards in sixteen stages next to water.
 */
public class BlockReed extends Block {

    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 15);

    public BlockReed(Material material) {
        super(material);
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ce);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ce, Math.min(Math.max(meta, 0), 15));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ce);
    }

    /** Whether the cane can stand here: on cane, or on grass, dirt or sand beside water. */
    public boolean p(World world, BlockPos pos) {
        Block below = world.getBlockState(pos.down()).getBlock();
        if (below == this) {
            return true;
        }
        if (!(below instanceof BlockGrass || below instanceof BlockDirt || below instanceof BlockSand)) {
            return false;
        }
        BlockPos ground = pos.down();
        return world.getBlockState(ground.north()).getBlock().getMaterial() == Material.water
                || world.getBlockState(ground.south()).getBlock().getMaterial() == Material.water
                || world.getBlockState(ground.west()).getBlock().getMaterial() == Material.water
                || world.getBlockState(ground.east()).getBlock().getMaterial() == Material.water;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && this.p(world, pos);
    }

    /** A cane that can no longer stand here drops its reeds and goes, and the cane above it after it. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        if (!this.p(world, pos)) {
            this.a(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
