/*
 * Declares a single reload callback that takes no arguments and returns nothing.
 */
package app.ui;

public abstract interface Reloadable
{
    public abstract void reload();
}
