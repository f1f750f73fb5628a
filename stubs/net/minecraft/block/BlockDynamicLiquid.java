package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockDynamicLiquid class: flowing water or lava.
 */
public class BlockDynamicLiquid extends BlockLiquid {

    public BlockDynamicLiquid(Material material) {
        super(material);
    }
}
