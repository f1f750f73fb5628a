package app.ui;

/**
 * Axis-aligned bounding box in world coordinates.
 */
public class AABB {

}
