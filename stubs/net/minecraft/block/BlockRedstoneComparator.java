package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockRedstoneComparator class: redstone comparator.
 */
public class BlockRedstoneComparator extends BlockRedstoneDiode {

    public BlockRedstoneComparator(Material material) {
        super(material);
    }
}
