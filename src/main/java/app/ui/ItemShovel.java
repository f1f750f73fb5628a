/*
 * Shovel tool that hands ItemTool its material and a fixed set of effective blocks.
 */
package app.ui;

import java.util.Set;

import net.minecraft.block.Block;
import app.util.GenUtil;

public class ItemShovel extends ItemTool
{
    private static final Set<Block> effectiveBlocks = GenUtil.newHashSet(new Block[] { Blocks2.clayBlock, Blocks2.dirtBlock, Blocks2.farmlandBlock, Blocks2.grassBlock, Blocks2.gravelBlock, Blocks2.myceliumBlock, Blocks2.sandBlock, Blocks2.snowBlock, Blocks2.snowLayerBlock, Blocks2.soulSandBlock });

    public ItemShovel(Item.ToolMaterial material)
    {
        super(1.0F, material, effectiveBlocks);
    }

    /**
     * Only snow layers and snow blocks count as harvestable; every other block gives false.
     */
    @Override
    public boolean canHarvestBlock(Block blockIn)
    {
        return blockIn == Blocks2.snowLayerBlock ? true : blockIn == Blocks2.snowBlock;
    }
}
