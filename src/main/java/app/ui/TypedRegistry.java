/*
 * Names a handler that checks and describes values of its type V.
 */
package app.ui;

public interface TypedRegistry<V> {

    public abstract String getName();

    public abstract boolean isValid(V value);

    public abstract Class<V> getType();

    public abstract String describe(V value);
}
