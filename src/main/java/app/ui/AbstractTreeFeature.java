package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public abstract class AbstractTreeFeature extends Feature {
    public AbstractTreeFeature(boolean notify) {
        super(notify);
    }

    /**
     * Tree generators may overwrite these: jJ/jS material, grass, dirt, both log blocks,
     * treeReplaceableBlock and vines.
     */
    protected boolean isReplaceable(Block block) {
        Material material = block.getMaterial();
        return material == Material.air || material == Material.jS || block == BlockRegistry.grassBlock || block == BlockRegistry.dirtBlock || block == BlockRegistry.oldLogBlock || block == BlockRegistry.newLogBlock || block == BlockRegistry.treeReplaceableBlock || block == BlockRegistry.vineBlock;
    }

    public void postProcess(World world, Random random, BlockPos pos) {
    }

    /**
     * Skips writing when the block is already dirt.
     */
    protected void placeDirt(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlock() != BlockRegistry.dirtBlock) {
            this.setBlock(world, pos, BlockRegistry.dirtBlock.getDefaultState());
        }

    }
}
