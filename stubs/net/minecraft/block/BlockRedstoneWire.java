package net.minecraft.block;

import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockRedstoneWire class: redstone dust carrying power 0 to 15.
 */
public class BlockRedstoneWire extends Block {

    /** The power the wire carries. */
    public static final PropertyInteger ck = PropertyInteger.create("power", 0, 15);

    public BlockRedstoneWire(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ck);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ck, meta & 15);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ck);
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
