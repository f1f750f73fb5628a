package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockPistonMoving class: a block being pushed or pulled by a piston.
 */
public class BlockPistonMoving extends Block implements ITileEntityProvider {

    public BlockPistonMoving(Material material) {
        super(material);
    }

    /** The collision box of the moved state, shifted back along the move by the remaining distance. */
    public AABB getBoundingBox(World world, BlockPos pos, IBlockState movedState, float progress, EnumFacing facing) {
        if (movedState.getBlock() == this || movedState.getBlock().getMaterial() == Material.air) {
            return null;
        }
        AABB box = movedState.getBlock().a(world, pos, movedState);
        if (box == null) {
            return null;
        }
        double back = -progress;
        return box.offset(back * facing.getOffsetX(), back * facing.getOffsetY(), back * facing.getOffsetZ());
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    /** Not drawn as a block: the tile entity's renderer (PistonRenderer) draws the carried state. */
    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** The moving block's tile entity is set by the piston that moves it. */
    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return null;
    }
}
