package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockMycelium class: mycelium.
 */
public class BlockMycelium extends Block {

    public BlockMycelium(Material material) {
        super(material);
        this.tickRandomly = true;
    }
}
