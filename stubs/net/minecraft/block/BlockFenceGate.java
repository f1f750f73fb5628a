package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockFenceGate class: fence gate; opens and closes on a
 * right-click (an open gate lets entities through); powered when redstone holds it.
 */
public class BlockFenceGate extends BlockDirectional {

    public BlockFenceGate(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING, OPEN, cc);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.getHorizontal(meta)).withProperty(OPEN, (meta & 4) > 0).withProperty(cc, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getHorizontalIndex() | (state.getValue(OPEN) ? 4 : 0) | (state.getValue(cc) ? 8 : 0);
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return state.getValue(OPEN) ? null : super.a(world, pos, state);
    }

    /** Right-clicked: the gate opens or closes. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        world.setBlockState(pos, state.withProperty(OPEN, !state.getValue(OPEN)), 3);
        return true;
    }

    /** Whether redstone power reaches the gate. */
    public static final PropertyBool cc = PropertyBool.create("powered");
    /** Whether the gate is open. */
    private static final PropertyBool OPEN = PropertyBool.create("open");

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
