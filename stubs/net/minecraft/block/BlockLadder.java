package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockAccess2;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockLadder class: a ladder, a thin plate on the side of a solid
 * block, facing away from it (saved as the facing's horizontal index, as the structure pieces turn
 * it); an entity inside its cell climbs it.
 */
public class BlockLadder extends BlockDirectional {

    public BlockLadder(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.getHorizontal(meta & 3));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getHorizontalIndex();
    }

    /** Sets the bounds to the plate, an eighth of a block thick, on the wall behind the ladder. */
    private void setBoundsFacing(EnumFacing facing) {
        float thickness = 0.125F;
        if (facing == EnumFacing.NORTH) {
            this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
        } else if (facing == EnumFacing.SOUTH) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
        } else if (facing == EnumFacing.WEST) {
            this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(BlockAccess2 world, BlockPos pos) {
        IBlockState state = world.getBlockState(pos);
        if (state.getBlock() == this) {
            this.setBoundsFacing(state.getValue(FACING));
        }
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        this.setBoundsFacing(state.getValue(FACING));
        return super.a(world, pos, state);
    }

    /** Whether a ladder can be placed against the given side: a solid full block behind it. */
    @Override
    public boolean a(World world, BlockPos pos, EnumFacing side) {
        if (!side.getAxis().isHorizontal()) {
            return false;
        }
        Block behind = world.getBlockState(pos.offset(side.getOpposite())).getBlock();
        return behind.isFullCube() && behind.getMaterial().blocksMovement();
    }

    /** Stands on the side of the block it was placed against, facing away from it. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getDefaultState().withProperty(FACING, side);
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
