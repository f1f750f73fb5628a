/*
 * Exposes a width, a height and a Component2 shape.
 */
package app.ui;

public interface Sized
{
    float getWidth();

    float getHeight();

    Component2 getShape();
}
