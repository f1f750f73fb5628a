package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the host game's boolean block state property (values false and true).
 */
public class PropertyBool extends PropertyHelper<Boolean> {
    private static final List<Boolean> VALUES = Arrays.asList(Boolean.FALSE, Boolean.TRUE);

    protected PropertyBool(String name) {
        super(name, Boolean.class);
    }

    public static PropertyBool create(String name) {
        return new PropertyBool(name);
    }

    @Override
    public Collection<Boolean> getAllowedValues() {
        return VALUES;
    }

    @Override
    public String a(Object value) {
        return value.toString();
    }
}
