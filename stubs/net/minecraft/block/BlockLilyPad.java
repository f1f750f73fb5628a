package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockLilyPad class: lily pad, a flat plant that stands on water.
 */
public class BlockLilyPad extends BlockBush {

    public BlockLilyPad() {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.015625F, 1.0F);
    }

    @Override
    protected boolean canGrowOn(Block ground) {
        return ground.getMaterial() == Material.water;
    }
}
