package net.minecraft.block.properties;

import java.util.Collection;

/**
 * Stand-in for the host game's block state property: a named property with a fixed set of
 * allowed values. The project calls the name as {@code bD()} and the value name as {@code a(value)}.
 */
public interface IProperty<T extends Comparable<T>> {

    /** The property's name, as used in state keys. */
    String bD();

    /** Every value this property may take, in order. */
    Collection<T> getAllowedValues();

    /** The class of the property's values. */
    Class<T> getValueClass();

    /** The name of one value of this property, as used in state keys. */
    String a(Object value);
}
