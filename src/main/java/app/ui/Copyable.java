/*
 * Exposes an int index and a value of type T.
 */
package app.ui;

public interface Copyable<T> {

	int getIndex();

	T getValue();
}
