package net.minecraft.block.state.pattern;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's block predicate: matches states of one block.
 */
public class BlockHelper implements Predicate<IBlockState> {
    private final Block block;

    private BlockHelper(Block block) {
        this.block = block;
    }

    /** A predicate matching any state of the given block. */
    public static BlockHelper p(Block block) {
        return new BlockHelper(block);
    }

    @Override
    public boolean apply(IBlockState state) {
        return state != null && state.getBlock() == this.block;
    }
}
