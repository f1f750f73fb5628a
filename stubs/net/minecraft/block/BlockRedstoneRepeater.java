package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockRedstoneRepeater class: redstone repeater.
 */
public class BlockRedstoneRepeater extends BlockRedstoneDiode {

    public BlockRedstoneRepeater(Material material) {
        super(material);
    }
}
