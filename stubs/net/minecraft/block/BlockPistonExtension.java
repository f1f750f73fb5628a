package net.minecraft.block;

import java.util.Random;

import app.ui.Item;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockPistonExtension class: the head of an extended piston, set and
 * taken away by the piston (BlockPistonBase); it drops nothing.
 */
public class BlockPistonExtension extends Block {

    public BlockPistonExtension(Material material) {
        super(material);
    }

    @Override
    public Item getItemDropped(IBlockState state, Random rand, int fortune) {
        return null;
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
