package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/**
 * Stand-in for the host game's block state container: builds every combination of a block's
 * property values once, so states can be compared by identity.
 */
public class BlockState {
    private final Block block;
    private final ImmutableList<IProperty> properties;
    private final ImmutableList<IBlockState> validStates;
    private final Map<Map<IProperty, Comparable>, StateImplementation> byValues = new HashMap<>();

    public BlockState(Block block, IProperty... properties) {
        this.block = block;
        this.properties = ImmutableList.copyOf(properties);
        List<Map<IProperty, Comparable>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (IProperty property : properties) {
            List<Map<IProperty, Comparable>> next = new ArrayList<>();
            for (Map<IProperty, Comparable> combo : combos) {
                for (Object value : property.getAllowedValues()) {
                    Map<IProperty, Comparable> m = new LinkedHashMap<>(combo);
                    m.put(property, (Comparable) value);
                    next.add(m);
                }
            }
            combos = next;
        }
        List<IBlockState> states = new ArrayList<>();
        for (Map<IProperty, Comparable> combo : combos) {
            StateImplementation state = new StateImplementation(ImmutableMap.copyOf(combo));
            this.byValues.put(combo, state);
            states.add(state);
        }
        this.validStates = ImmutableList.copyOf(states);
    }

    /** Every state of the block, one for each combination of property values. */
    public ImmutableList<IBlockState> getValidStates() {
        return this.validStates;
    }

    /** The first state: every property at its first allowed value. */
    public IBlockState getBaseState() {
        return this.validStates.get(0);
    }

    public Block getBlock() {
        return this.block;
    }

    public Collection<IProperty> getProperties() {
        return Collections.unmodifiableList(this.properties);
    }

    /** One state of the container's block. */
    private class StateImplementation extends BlockStateBase {
        private final ImmutableMap<IProperty, Comparable> values;

        private StateImplementation(ImmutableMap<IProperty, Comparable> values) {
            this.values = values;
        }

        @Override
        public Block getBlock() {
            return BlockState.this.block;
        }

        @Override
        public <T extends Comparable<T>> T getValue(IProperty<T> property) {
            if (!this.values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + BlockState.this.block);
            }
            return property.getValueClass().cast(this.values.get(property));
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState withProperty(IProperty<T> property, V value) {
            if (!this.values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + BlockState.this.block);
            }
            if (!property.getAllowedValues().contains(value)) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + BlockState.this.block);
            }
            Map<IProperty, Comparable> m = new LinkedHashMap<>(this.values);
            m.put(property, value);
            return BlockState.this.byValues.get(m);
        }

        @Override
        public ImmutableMap<IProperty, Comparable> dl() {
            return this.values;
        }
    }
}
