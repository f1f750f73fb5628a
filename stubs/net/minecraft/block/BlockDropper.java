package net.minecraft.block;

import app.ui.DispenseBehavior;
import app.ui.ItemStack;
import app.ui.TileDropper;
import app.ui.TileEntity;
import app.ui.World;
import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockDropper class: dropper: a dispenser that only drops items.
 */
public class BlockDropper extends BlockDispenser {

    public BlockDropper(Material material) {
        super(material);
    }

    @Override
    protected DispenseBehavior behaviorFor(ItemStack stack) {
        return DROP;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new TileDropper();
    }
}
