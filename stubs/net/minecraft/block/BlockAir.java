package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockAir class: air: the empty cell.
 */
public class BlockAir extends Block {

    public BlockAir() {
        super(Material.air);
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    @Override
    public boolean a(IBlockState state, boolean hitIfLiquid) {
        return false;
    }

    @Override
    public void a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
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
