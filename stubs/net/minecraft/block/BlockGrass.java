package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockGrass class: grass block.
 */
public class BlockGrass extends Block {

    public BlockGrass(Material material) {
        super(material);
        this.tickRandomly = true;
    }
}
