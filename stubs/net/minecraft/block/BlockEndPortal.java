package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.Entity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockEndPortal class: the end portal, which entities walk into
 * and which takes them to the end.
 */
public class BlockEndPortal extends Block {

    public BlockEndPortal(Material material) {
        super(material);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, IBlockState state, Entity entity) {
        if (!world.isRemote && entity.ridingEntity == null && entity.riddenByEntity == null) {
            entity.travelToDimension(1);
        }
    }
}
