package app.ui;

/**
 * Interface for position information.
 */
public interface Positionable {
    /**
     * Coordinates are in world space.
     */
    double getX();

    double getY();

    double getZ();
}
