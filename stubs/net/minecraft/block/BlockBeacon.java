package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.World;
import app.ui.BeaconTileEntity;
import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockBeacon class: beacon.
 */
public class BlockBeacon extends Block implements ITileEntityProvider {

    public BlockBeacon(Material material) {
        super(material);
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
    public TileEntity createNewTileEntity(World world, int meta) {
        return new BeaconTileEntity();
    }
}
