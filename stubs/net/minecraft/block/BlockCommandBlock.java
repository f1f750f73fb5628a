package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.World;
import app.ui.CommandBlockEntity;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCommandBlock class: command block; runs its command on a rising redstone edge.
 */
public class BlockCommandBlock extends Block implements ITileEntityProvider {

    /** Whether redstone power reached the block. */
    public static final PropertyBool cj = PropertyBool.create("triggered");

    public BlockCommandBlock(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cj);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cj, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cj) ? 1 : 0;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new CommandBlockEntity();
    }
}
