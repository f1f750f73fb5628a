package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.World;
import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockFalling class: block that falls when nothing is below it (sand, gravel).
 */
public class BlockFalling extends Block {

    /** While true (during world generation) falling blocks drop at once instead of as entities. */
    public static boolean fallInstantly;

    public BlockFalling(Material material) {
        super(material);
    }

    /** Whether a falling block may fall into the position: air, fire or liquid. */
    public static boolean C(World world, BlockPos pos) {
        Block block = world.getBlockState(pos).getBlock();
        Material material = block.getMaterial();
        return block instanceof BlockFire || material == Material.air || material == Material.water || material == Material.lava;
    }

    /** Called when a falling block of this kind has landed at the position. */
    public void onEndFalling(World world, BlockPos pos) {
    }
}
