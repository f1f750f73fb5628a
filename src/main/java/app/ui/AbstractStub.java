/*
 * Declares an empty abstract class with no declared fields or methods.
 */
package app.ui;

public abstract class AbstractStub
{
}
