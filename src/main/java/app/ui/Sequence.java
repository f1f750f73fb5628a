/*
 * Generic interface that adds nothing to Iterable, so implementers only need iterator().
 */
package app.ui;

public interface Sequence<T> extends Iterable<T> {
}
