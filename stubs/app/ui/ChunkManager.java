// Stand-in for a class of the optional mod loader that the graphics add-on reflects on for a
// block state property field; the loader is not part of this project, so it holds no such field
// and the add-on's lookup finds nothing.
package app.ui;

/**
 * Named by the graphics add-on's reflective lookups only.
 */
public class ChunkManager {
}
