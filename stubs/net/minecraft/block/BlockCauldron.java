package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockCauldron class: cauldron.
 */
public class BlockCauldron extends Block {

    public BlockCauldron(Material material) {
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
