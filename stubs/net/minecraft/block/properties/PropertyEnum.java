package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the host game's enum block state property. A value's name is its constant name
 * in lower case.
 */
public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T> {
    private final List<T> values;

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowed) {
        super(name, valueClass);
        this.values = Collections.unmodifiableList(new ArrayList<>(allowed));
    }

    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> valueClass) {
        List<T> all = new ArrayList<>();
        Collections.addAll(all, valueClass.getEnumConstants());
        return new PropertyEnum<>(name, valueClass, all);
    }

    /** An enum property over the given values only. */
    @SafeVarargs
    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> valueClass, T... values) {
        List<T> list = new ArrayList<>();
        Collections.addAll(list, values);
        return new PropertyEnum<>(name, valueClass, list);
    }

    @Override
    public Collection<T> getAllowedValues() {
        return this.values;
    }

    @Override
    public String a(Object value) {
        return ((Enum<?>) value).name().toLowerCase(Locale.ROOT);
    }
}
