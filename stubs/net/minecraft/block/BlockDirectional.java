package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;

/**
 * Stand-in for the host game's BlockDirectional class: block that faces one of the four horizontal directions.
 */
public abstract class BlockDirectional extends Block {
    /** The direction the block faces. */
    public static final PropertyDirection FACING = PropertyDirection.createHorizontal("facing");

    protected BlockDirectional(Material material) {
        super(material);
    }
}
