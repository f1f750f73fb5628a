package net.minecraft.block;

import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCompressedPowered class: block of redstone; gives full power
 * to every side, so it is no conductor itself.
 */
public class BlockCompressedPowered extends Block {

    public BlockCompressedPowered(Material material) {
        super(material);
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public int a(BlockAccess2 world, BlockPos pos, IBlockState state, EnumFacing side) {
        return 15;
    }
}
