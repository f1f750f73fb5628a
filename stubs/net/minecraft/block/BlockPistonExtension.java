package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockPistonExtension class: the head of an extended piston.
 */
public class BlockPistonExtension extends Block {

    public BlockPistonExtension(Material material) {
        super(material);
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
