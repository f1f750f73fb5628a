/*
 * Tool built on ItemTool with a first constructor argument of 3.0 and a fixed set of blocks it is
 * effective on. For blocks whose material is jM, jT or jU it returns its efficiency directly. All
 * other blocks get the superclass speed.
 */
package app.ui;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

public class HarvestToolItem extends ItemTool
{
    private static final Set<Block> effectiveBlocks = GenUtil.setOf(new Block[]{Blocks2.genericBlock05, Blocks2.genericBlock30, Blocks2.genericBlock12, Blocks2.genericBlock13, Blocks2.chestBlock, Blocks2.genericBlock74, Blocks2.genericBlock78, Blocks2.genericBlock87, Blocks2.genericBlock50});

    protected HarvestToolItem(Item.ToolMaterial toolMaterial)
    {
        super(3.0F, toolMaterial, effectiveBlocks);
    }

    /**
     * Determines how fasts a tool can break a certain block type
     */
    @Override
    public float getDestroySpeed(ItemStack stack, Block state)
    {
        return state.getMaterial() != Material.jM && state.getMaterial() != Material.jT && state.getMaterial() != Material.jU ? super.getDestroySpeed(stack, state) : this.efficiency;
    }
}
