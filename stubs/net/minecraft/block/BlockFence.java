package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockFence class: fence post joining its neighbours.
 */
public class BlockFence extends Block {

    public BlockFence(Material material) {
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
