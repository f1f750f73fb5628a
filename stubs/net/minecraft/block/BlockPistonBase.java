package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockPistonBase class: piston, sticky or not.
 */
public class BlockPistonBase extends Block {

    public BlockPistonBase(Material material) {
        super(material);
    }
}
