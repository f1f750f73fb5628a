package net.minecraft.block.properties;

/**
 * Stand-in for the host game's base of block state properties: holds the name and value class.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final Class<T> valueClass;
    private final String name;

    protected PropertyHelper(String name, Class<T> valueClass) {
        this.valueClass = valueClass;
        this.name = name;
    }

    @Override
    public String bD() {
        return this.name;
    }

    @Override
    public Class<T> getValueClass() {
        return this.valueClass;
    }

    /**
     * Two properties are the same when they have one kind, one name and one set of values, so a
     * state can be read with any instance of its property.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }
        PropertyHelper<?> property = (PropertyHelper<?>) other;
        return this.valueClass.equals(property.valueClass) && this.name.equals(property.name)
                && this.getAllowedValues().equals(property.getAllowedValues());
    }

    @Override
    public int hashCode() {
        return 31 * (31 * this.valueClass.hashCode() + this.name.hashCode()) + this.getAllowedValues().hashCode();
    }

    @Override
    public String toString() {
        return this.name + "=" + this.getAllowedValues();
    }
}
