package net.minecraft.block.state.pattern;

import java.util.HashMap;
import java.util.Map;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's block state predicate: matches states of one block whose
 * property values each pass a predicate.
 */
public class BlockStateHelper implements Predicate<IBlockState> {
    private final Block block;
    private final Map<IProperty, Predicate> propertyPredicates = new HashMap<>();

    private BlockStateHelper(Block block) {
        this.block = block;
    }

    /** A predicate matching the states of the given block, narrowed later with {@link #a}. */
    public static BlockStateHelper q(Block block) {
        return new BlockStateHelper(block);
    }

    /** Also requires the property's value to pass the predicate. */
    public <V extends Comparable<V>> BlockStateHelper a(IProperty<V> property, Predicate<? extends V> predicate) {
        this.propertyPredicates.put(property, predicate);
        return this;
    }

    @Override
    public boolean apply(IBlockState state) {
        if (state == null || state.getBlock() != this.block) {
            return false;
        }
        for (Map.Entry<IProperty, Predicate> e : this.propertyPredicates.entrySet()) {
            if (!e.getValue().apply(state.getValue(e.getKey()))) {
                return false;
            }
        }
        return true;
    }
}
