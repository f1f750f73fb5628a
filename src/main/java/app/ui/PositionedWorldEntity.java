package app.ui;

/**
 * Interface for block source information.
 */
public interface PositionedWorldEntity extends WorldPositioned {
}
