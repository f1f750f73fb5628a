package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/**
 * Stand-in for the host game's block state: one block with one value for each of its properties.
 */
public interface IBlockState {

    /** The block this state belongs to. */
    Block getBlock();

    /** The value this state holds for a property of its block. */
    <T extends Comparable<T>> T getValue(IProperty<T> property);

    /** The state of the same block that differs from this one only in the given property. */
    <T extends Comparable<T>, V extends T> IBlockState withProperty(IProperty<T> property, V value);

    /** Every property of the block with this state's value for it. */
    ImmutableMap<IProperty, Comparable> dl();
}
