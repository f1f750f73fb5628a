package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockLeavesBase class: base of leaf blocks: see-through when fancy graphics are on.
 */
public abstract class BlockLeavesBase extends Block {

    protected BlockLeavesBase(Material material) {
        super(material);
    }

    /** Sets how much light a block takes away (used to make water clearer). */
    public static void b(Block block, int opacity) {
        block.lightOpacity = opacity;
    }

    @Override
    public boolean aV() {
        return false;
    }
}
