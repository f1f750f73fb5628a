/*
 * Tests boxes given in world coordinates against a frustum by first shifting them by the stored
 * camera position, so setCameraPosition must be called whenever the camera moves, before any
 * isBoxVisible call.
 */
package app.ui;

public class CameraCuller implements Culler
{
    private Frustum frustum;
    private double cameraX;
    private double cameraY;
    private double cameraZ;
    
    public CameraCuller() {
        // With no argument, the shared ProjectionFrustum instance is used.
        this(ProjectionFrustum.getInstance());
    }
    
    public CameraCuller(final Frustum frustum) {
        this.frustum = frustum;
    }
    
    @Override
    public void setCameraPosition(final double x, final double y, final double z) {
        this.cameraX = x;
        this.cameraY = y;
        this.cameraZ = z;
    }
    
    public boolean isBoxInside(final double minX, final double minY, final double minZ, final double maxX, final double maxY, final double maxZ) {
        // Subtracting the camera from both corners makes the box camera-relative; e.g. with the
        // camera at x=100, a box spanning x 96 to 112 is tested as -4 to 12.
        return this.frustum.isBoxInFrustum(minX - this.cameraX, minY - this.cameraY, minZ - this.cameraZ, maxX - this.cameraX, maxY - this.cameraY, maxZ - this.cameraZ);
    }
    
    @Override
    public boolean isBoxVisible(final AABB aabb) {
        return this.isBoxInside(aabb.minX, aabb.minY, aabb.minZ, aabb.maxX, aabb.maxY, aabb.maxZ);
    }
}
