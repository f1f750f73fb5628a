/*
 * Declares one operation: move to x, y, z at a speed and height.
 */
package app.ui;

public interface PositionMover {
    void moveTo(double x, double y, double z, float speed, float heightf);
}
