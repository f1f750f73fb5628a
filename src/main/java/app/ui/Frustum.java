package app.ui;

/**
 * Culling frustum held as six planes; the matrices are exposed fields and are not read by the
 * methods shown.
 */
public class Frustum {

	/** The six frustum planes, each stored as (A, B, C, D) of<br>
	 * Ax + By + Cz + D = 0.<br>
	 * 
	 * A point is inside the view frustum if it is on the positive side of every plane.
	 */
	public float[][] planes = new float[6][4];

	public float[] projectionMatrix = new float[16];

	public float[] modelviewMatrix = new float[16];

	public float[] clippingMatrix = new float[16];

	private static final String classId = "CL_00000977";

	/** Evaluates Ax + By + Cz + D for the given plane and point. */
	private float planeDistance(float[] plane, float x, float y, float z) {
		// The result is a signed distance scaled by the length of (A, B, C); callers use only its
		// sign.
		return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
	}

	/** Does an AABB lie in the frustum? */
	public boolean isBoxInFrustum(double min_x, double min_y, double min_z, double max_x, double max_y, double max_z) {
		/* For each plane in the frustum, we are going to test if the specified 8 points resides
		 * on the "outer-facing" side of the plane. */
		float min_xF = (float)min_x;
		float min_yF = (float)min_y;
		float min_zF = (float)min_z;
		float max_xF = (float)max_x;
		float max_yF = (float)max_y;
		float max_zF = (float)max_z;
		// A box is rejected only when all eight corners lie on or behind one single plane. Boxes
		// that cross several planes while staying outside can still pass, so a true result can
		// include some invisible boxes.
		for(int i = 0; i < 6; ++i) {
			float[] plane = this.planes[i];
			// A corner lying exactly on a plane (distance 0) counts as outside.
			if (planeDistance(plane, min_xF, min_yF, min_zF) <= 0.0F
					&& planeDistance(plane, max_xF, min_yF, min_zF) <= 0.0F
					&& planeDistance(plane, min_xF, max_yF, min_zF) <= 0.0F
					&& planeDistance(plane, max_xF, max_yF, min_zF) <= 0.0F
					&& planeDistance(plane, min_xF, min_yF, max_zF) <= 0.0F
					&& planeDistance(plane, max_xF, min_yF, max_zF) <= 0.0F
					&& planeDistance(plane, min_xF, max_yF, max_zF) <= 0.0F
					&& planeDistance(plane, max_xF, max_yF, max_zF) <= 0.0F) {

				return false;
			}
		}

		return true;

	}

}
