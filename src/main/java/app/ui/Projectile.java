package app.ui;

/**
 * Something thrown or shot: it is sent off along a heading with a speed and some spread.
 */
public interface Projectile {
    void shoot(double x, double y, double z, float speed, float inaccuracy);
}
