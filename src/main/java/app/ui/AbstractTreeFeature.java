/*
 * Base for tree generators: isReplaceable decides which existing blocks a tree may grow into,
 * placeDirt turns the soil under a trunk into Blocks2.dirtBlock, and postProcess is an empty hook
 * that subclasses may override.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public abstract class AbstractTreeFeature extends Feature {
    public AbstractTreeFeature(boolean notify) {
        super(notify);
    }

    /**
     * Accepts air and Material.jS materials plus grass, dirt, both log blocks,
     * Blocks2.treeReplaceableBlock and vines.
     */
    protected boolean isReplaceable(Block block) {
        Material material = block.getMaterial();
        return material == Material.air || material == Material.jS || block == Blocks2.grassBlock || block == Blocks2.dirtBlock || block == Blocks2.oldLogBlock || block == Blocks2.newLogBlock || block == Blocks2.treeReplaceableBlock || block == Blocks2.vineBlock;
    }

    public void postProcess(World world, Random random, BlockPos pos) {
    }

    protected void placeDirt(World world, BlockPos pos) {
        // Skips the write when the cell already holds dirt.
        if (world.getBlockState(pos).getBlock() != Blocks2.dirtBlock) {
            this.setBlock(world, pos, Blocks2.dirtBlock.getDefaultState());
        }

    }
}
