package app.ui;

import net.minecraft.block.Block;

import app.util.GenUtil;

/**
 * The pickaxe tool item. The inventory manager keeps the best one and drops the rest.
 */
public class PickaxeItem extends ItemTool {

    public PickaxeItem(Item.ToolMaterial material) {
        super(2.0F, material, GenUtil.newHashSet(new Block[0]));
    }
}
