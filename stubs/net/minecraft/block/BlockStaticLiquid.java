package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockStaticLiquid class: still water or lava.
 */
public class BlockStaticLiquid extends BlockLiquid {

    public BlockStaticLiquid(Material material) {
        super(material);
    }
}
