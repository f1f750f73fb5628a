package app.ui;

/**
 * Result of a ray trace: a block side, an entity or nothing, and the hit vector.
 */
public class RayTraceResult {

}
