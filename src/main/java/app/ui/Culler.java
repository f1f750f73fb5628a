/*
 * Tests boxes for visibility relative to a camera position set separately.
 */
package app.ui;

public interface Culler
{
    boolean isBoxVisible(final AABB aabb);
    
    void setCameraPosition(final double cx, final double cy, final double cz);
}
