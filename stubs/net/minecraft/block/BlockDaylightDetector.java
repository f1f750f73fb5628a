package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Stand-in for the host game's BlockDaylightDetector class: daylight sensor.
 */
public class BlockDaylightDetector extends Block implements ITileEntityProvider {

    public BlockDaylightDetector(Material material) {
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
