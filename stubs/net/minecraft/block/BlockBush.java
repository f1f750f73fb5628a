package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.RenderLayer;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockBush class: a plant that stands on grass or dirt and has no collision box.
 */
public class BlockBush extends Block {

    public BlockBush(Material material) {
        super(material);
        this.setBlockBounds(0.3F, 0.0F, 0.3F, 0.7F, 0.6F, 0.7F);
    }

    public BlockBush() {
        this(Material.jT);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && this.canGrowOn(world.getBlockState(pos.down()).getBlock());
    }

    /** Whether the plant may stand on the block. */
    protected boolean canGrowOn(Block ground) {
        return ground instanceof BlockGrass || ground instanceof BlockDirt;
    }

    /** Whether the plant in the given state can stay at the position. */
    public boolean f(World world, BlockPos pos, IBlockState state) {
        return this.canGrowOn(world.getBlockState(pos.down()).getBlock());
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

    @Override
    public RenderLayer aX() {
        return RenderLayer.CUTOUT;
    }
}
