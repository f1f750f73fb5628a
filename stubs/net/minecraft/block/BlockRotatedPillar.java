package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockRotatedPillar class: block whose texture follows an axis.
 */
public abstract class BlockRotatedPillar extends Block {

    protected BlockRotatedPillar(Material material) {
        super(material);
    }
}
