package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockFire class: fire; burns out over sixteen stages.
 */
public class BlockFire extends Block {

    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 15);

    public BlockFire(Material material) {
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

    /** Sets up which blocks burn; this stand-in's fire does not spread, so nothing needs setting. */
    public static void init() {
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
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
