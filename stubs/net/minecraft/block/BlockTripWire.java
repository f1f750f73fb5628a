package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockTripWire class: tripwire string between two hooks.
 */
public class BlockTripWire extends Block {

    /** Whether something stands on the wire. */
    public static final PropertyBool cc = PropertyBool.create("powered");
    /** Whether the wire spans between hooks. */
    public static final PropertyBool iO = PropertyBool.create("attached");
    /** Whether the wire was cut with shears. */
    public static final PropertyBool iP = PropertyBool.create("disarmed");

    public BlockTripWire(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cc, iO, iP);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cc, (meta & 1) > 0).withProperty(iO, (meta & 4) > 0).withProperty(iP, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return (state.getValue(cc) ? 1 : 0) | (state.getValue(iO) ? 4 : 0) | (state.getValue(iP) ? 8 : 0);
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
