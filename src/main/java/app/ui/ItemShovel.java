package app.ui;

import java.util.Set;

import net.minecraft.block.Block;
import app.util.GenUtil;

public class ItemShovel extends ItemTool
{
    private static final Set<Block> effectiveBlocks = GenUtil.newHashSet(new Block[] { BlockRegistry.clayBlock, BlockRegistry.dirtBlock, BlockRegistry.farmlandBlock, BlockRegistry.grassBlock, BlockRegistry.gravelBlock, BlockRegistry.myceliumBlock, BlockRegistry.sandBlock, BlockRegistry.snowBlock, BlockRegistry.snowLayerBlock, BlockRegistry.soulSandBlock });

    public ItemShovel(Item.ToolMaterial material)
    {
        // Base attack damage is 1; the tool is fast only on effectiveBlocks.
        super(1.0F, material, effectiveBlocks);
    }

    @Override
    public boolean canHarvestBlock(Block blockIn)
    {
        // Only snow layers and snow blocks count as harvestable; speed on other blocks still comes
        // from effectiveBlocks.
        return blockIn == BlockRegistry.snowLayerBlock ? true : blockIn == BlockRegistry.snowBlock;
    }
}
