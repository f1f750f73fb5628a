package app.ui;

/**
 * Something thrown or shot: it is sent off along a heading with a speed and some spread (the
 * dispensers move it the same way).
 */
public interface Projectile extends PositionMover {
    void shoot(double x, double y, double z, float speed, float inaccuracy);
}
