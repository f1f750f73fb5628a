package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockRedstoneTorch class: redstone torch.
 */
public class BlockRedstoneTorch extends BlockTorch {

    public BlockRedstoneTorch(Material material) {
        super(material);
    }
}
