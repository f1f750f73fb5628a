package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.WanderingCreature;
import app.ui.World;
import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockEnchantmentTable class: enchanting table; its tile entity
 * turns the book and opens the enchanting window.
 */
public class BlockEnchantmentTable extends Block implements ITileEntityProvider {

    public BlockEnchantmentTable(Material material) {
        super(material);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new WanderingCreature();
    }
}
