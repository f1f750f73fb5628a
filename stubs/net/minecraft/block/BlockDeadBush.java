package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockDeadBush class: dead bush.
 */
public class BlockDeadBush extends BlockBush {

    public BlockDeadBush() {
        super(Material.jU);
    }

    @Override
    protected boolean canGrowOn(Block ground) {
        return ground instanceof BlockSand || super.canGrowOn(ground);
    }
}
