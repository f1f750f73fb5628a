package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host game's integer block state property: the values min..max inclusive.
 */
public class PropertyInteger extends PropertyHelper<Integer> {
    private final List<Integer> values;

    protected PropertyInteger(String name, int min, int max) {
        super(name, Integer.class);
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; ++i) {
            list.add(i);
        }
        this.values = Collections.unmodifiableList(list);
    }

    public static PropertyInteger create(String name, int min, int max) {
        return new PropertyInteger(name, min, max);
    }

    @Override
    public Collection<Integer> getAllowedValues() {
        return this.values;
    }

    @Override
    public String a(Object value) {
        return value.toString();
    }
}
