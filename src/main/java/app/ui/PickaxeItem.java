package app.ui;

import net.minecraft.block.material.Material;

import net.minecraft.block.Block;

import app.util.GenUtil;

/**
 * The pickaxe tool item. The inventory manager keeps the best one and drops the rest.
 */
public class PickaxeItem extends ItemTool {

    public PickaxeItem(Item.ToolMaterial material) {
        super(2.0F, material, GenUtil.newHashSet(new Block[0]));
    }

    /**
     * Rock needs a pickaxe to drop anything.
     */
    @Override
    public boolean canHarvestBlock(Block block) {
        return block.getMaterial() == Material.jN;
    }

    /**
     * Rock breaks at the material's speed.
     */
    @Override
    public float getDestroySpeed(ItemStack stack, Block block) {
        return block.getMaterial() == Material.jN ? this.efficiency : super.getDestroySpeed(stack, block);
    }
}
