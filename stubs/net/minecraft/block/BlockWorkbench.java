package net.minecraft.block;

import app.bridge2.WindowTexts;
import app.ui.BlockPos;
import app.ui.BlockWindow;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockWorkbench class: crafting table; right-clicked, it opens its
 * 3x3 crafting window.
 */
public class BlockWorkbench extends Block {

    public BlockWorkbench(Material material) {
        super(material);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            player.displayGui(new BlockWindow(WindowTexts.craftingTableId(), world, pos));
        }
        return true;
    }
}
