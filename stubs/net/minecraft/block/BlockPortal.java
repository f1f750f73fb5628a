package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.Entity;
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

    /** An entity standing in the portal starts (or keeps) waiting to be taken to the other dimension. */
    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, IBlockState state, Entity entity) {
        if (entity.ridingEntity == null && entity.riddenByEntity == null) {
            entity.setPortal(pos);
        }
    }
}
