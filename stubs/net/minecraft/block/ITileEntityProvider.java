package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.World;

/**
 * Stand-in for the host game's marker of blocks that carry a tile entity (chests, furnaces,
 * signs and the like).
 */
public interface ITileEntityProvider {
    /** A new tile entity for a block of this kind with the given metadata, or null. */
    TileEntity createNewTileEntity(World world, int meta);
}
