/*
 * Contract that turns an int value into a name string.
 */
package app.ui;

public interface NameLookup
{
    String lookup(int value);
}
