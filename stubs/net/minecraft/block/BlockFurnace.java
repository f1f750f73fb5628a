package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.FurnaceTileEntity;
import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockFurnace class: furnace; lit while it burns.
 */
public class BlockFurnace extends Block implements ITileEntityProvider {

    public BlockFurnace(Material material) {
        super(material);
    }

    /** Called when the furnace starts or stops burning; redraws the block (one block serves lit and unlit). */
    public static void a(boolean burning, World world, BlockPos pos) {
        world.markBlockForUpdate(pos);
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new FurnaceTileEntity();
    }
}
