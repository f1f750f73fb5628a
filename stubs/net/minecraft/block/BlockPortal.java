package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockPortal class: nether portal.
 */
public class BlockPortal extends Block {

    public BlockPortal(Material material) {
        super(material);
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }
}
