/*
 * Builds culling planes from the current model-view and projection matrices and tests axis-aligned
 * boxes against them. updateFrustum copies both matrices from NameValidator, combines them, takes
 * the six normalized frustum planes, and scores each plane normal against NameValidator.cameraDir.
 * Planes facing along the camera direction are kept in clipPlanes. Edge planes are added between a
 * kept plane and a neighbour facing the other way. isBoxInFrustum then reads only the first
 * planeCount rows, so it sees whatever the last updateFrustum built; getInstance runs that update
 * on the shared instance before handing it out.
 */
package app.data;

import app.ui.MathUtil;
import app.util.GenUtil;

public class Frustum extends app.ui.Frustum {
	/**
	 * Single shared instance; every getInstance call rebuilds its planes, so all callers see and
	 * share one mutable plane set.
	 */
	private static Frustum INSTANCE = new Frustum();

	float[] frustumPlanes = new float[6];
	/**
	 * Each row is a normalized plane (a, b, c, d). Only rows below planeCount belong to the
	 * current update; later rows can still hold planes from an earlier one.
	 */
	float[][] clipPlanes = new float[10][4]; //Clip planes = frustum + culling planes
	/**
	 * Reset to zero at the start of the plane-building block in updateFrustum, then advanced once
	 * by addClipPlane and once by each edge plane written through clipPlanes[planeCount++].
	 */
	int planeCount; //Number of clip planes in use

	float[] matrix = new float[16];
	float[] crossTemp = new float[4]; // Temporary float array

	/**
	 * A box is rejected as soon as one clip plane has all eight corners at distance zero or less;
	 * a corner lying exactly on the plane counts as outside. With planeCount at zero, the loop
	 * never runs and every box passes. The test is conservative: a box that is outside only when
	 * several planes are taken together still returns true.
	 */
	@Override
	public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY,
								double maxZ) {
		for (int c = 0; c < planeCount; ++c) {
			//8 points
			float[] plane = clipPlanes[c];
			if (planeDistance(plane, minX, minY, minZ) <= 0) {
				if (planeDistance(plane, maxX, minY, minZ) <= 0) {
					if (planeDistance(plane, minX, maxY, minZ) <= 0) {
						if (planeDistance(plane, maxX, maxY, minZ) <= 0) {
							if (planeDistance(plane, minX, minY, maxZ) <= 0) {
								if (planeDistance(plane, maxX, minY, maxZ) <= 0) {
									if (planeDistance(plane, minX, maxY, maxZ) <= 0) {
										if (planeDistance(plane, maxX, maxY, maxZ) <= 0) {
											return false; //OFF
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return true; //ON
	}

	/**
	 * Signed distance from the point to the plane, positive on the side the normal points to. It
	 * is a true distance because setPlane and intersectEdge leave the normal at unit length.
	 */
	private double planeDistance(float[] plane, double x, double y, double z) {
		return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
	}

	/**
	 * Uses only the first three components, so a plane's offset is ignored and two plane normals
	 * can be compared. Products are taken in double before summing.
	 */
	private double dot(float[] v1, float[] v2) {
		return (double) v1[0] * v2[0] + (double) v1[1] * v2[1] + (double) v1[2] * v2[2];
	}

	/**
	 * Refreshes the planes first, so the returned object reflects the matrices stored in
	 * NameValidator at the moment of the call.
	 */
	public static app.ui.Frustum getInstance() {
		INSTANCE.updateFrustum();
		return INSTANCE;
	}

	/**
	 * Dividing all four components by the normal's length describes the same plane with a unit
	 * normal. Nothing guards against a zero-length normal.
	 */
	private void normalizePlane(float[] plane) {
		float len = MathUtil.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
        plane[0] /= len;
        plane[1] /= len;
        plane[2] /= len;
        plane[3] /= len;
	}

	/**
	 * A zero-length vector keeps length 1 and so stays zero instead of becoming NaN. The fourth
	 * component is left alone.
	 */
	private void normalizeDirection(float[] dir) {
		float len = MathUtil.sqrt(dir[0] * dir[0] + dir[1] * dir[1] + dir[2] * dir[2]);
		if (len == 0.0F) len = 1.0F;
        dir[0] /= len;
        dir[1] /= len;
        dir[2] /= len;
	}

	/**
	 * Example: a=0, b=3, c=4, d=10 gives len 5 and stores (0, 0.6, 0.8, 2), so planeDistance
	 * yields real distances.
	 */
	private void setPlane(float[] plane, float a, float b, float c, float d) {
		float len = (float) GenUtil.sqrt(a * a + b * b + c * c);
		plane[0] = a / len;
		plane[1] = b / len;
		plane[2] = c / len;
		plane[3] = d / len;
	}

	private void copyPlane(float[] dst, float[] src) {
        dst[0] = src[0];
        dst[1] = src[1];
        dst[2] = src[2];
        dst[3] = src[3];
	}

	private void crossProduct(float[] out, float[] a, float[] b) {
        out[0] = a[1] * b[2] - a[2] * b[1];
        out[1] = a[2] * b[0] - a[0] * b[2];
        out[2] = a[0] * b[1] - a[1] * b[0];
	}

	/**
	 * Copies the values into the next free row and advances planeCount. Later rewrites of planes
	 * therefore do not change a stored clip plane.
	 */
	private void addClipPlane(float[] plane) {
		copyPlane(clipPlanes[planeCount++], plane);
	}

	private float length3(float x, float y, float z) {
		return (float) GenUtil.sqrt(x * x + y * y + z * z);
	}

	private float distance3(float x1, float y1, float z1, float x2, float y2, float z2) {
		return length3(x1 - x2, y1 - y2, z1 - z2);
	}

	/**
	 * Builds a plane through the line where planes p1 and p2 meet and parallel to edgeVec.
	 * cross(p1, p2) is that line's direction; crossing it with edgeVec gives a normal equal to
	 * p2·(p1·e) − p1·(p2·e). That normal lies in the span of the two input normals. The rest
	 * recovers the weights of p1 and p2 in that normal, so the offset can be blended the same way.
	 */
	private void intersectEdge(float[] out, float[] p1, float[] p2, float[] edgeVec) {
        // cross(p1, p2)
        crossProduct(crossTemp, p1, p2);
        // cross(result, edgeVec)
        crossProduct(out, crossTemp, edgeVec);
        normalizeDirection(out);

        // Cosine of the angle between the two unit normals, used to remove the p2 component from
        // p1 and the p1 component from p2.
        float d1 = (float) dot(p1, p2);
        float length1 = (float) dot(out, p2);
        // Weight of p1's distance term
        float invLen1 = distance3(out[0], out[1], out[2], p2[0] * length1, p2[1] * length1, p2[2] * length1);
        float invLen2 = distance3(p1[0], p1[1], p1[2], p2[0]*d1, p2[1]*d1, p2[2]*d1);
        // Ratio of the parts of out and p1 that are perpendicular to p2. Since out is a mix of p1
        // and p2, this is the size of p1's weight in out.
        float t1 = invLen1 / invLen2;

		// Weight of p2's distance term
		float len2 = (float) dot(out, p1);
		float invLen1b = distance3(out[0], out[1], out[2], p1[0] * len2, p1[1] * len2, p1[2] * len2);
		float invLen2b = distance3(p2[0], p2[1], p2[2], p1[0]*d1, p1[1]*d1, p1[2]*d1);
		// Same ratio with the roles swapped, giving the size of p2's weight in out.
		float t2 = invLen1b / invLen2b;

		// Blending the offsets with the same weights as the normals makes the new plane zero
		// wherever both p1 and p2 are zero, so it contains their shared edge. The ratios are
		// lengths and never negative. That matches the true weights because callers pass p1 with a
		// positive camera dot and p2 with a negative one, which makes both weights positive.
		out[3] = p1[3] * t1 + p2[3] * t2;
	}

	public void updateFrustum() {
		float[] modelViewMatrix = this.modelviewMatrix;
		float[] projectionMatrix = this.projectionMatrix;
		float[] clipMatrix = this.clippingMatrix;
		// Copies the current matrices into the inherited arrays before combining, so later changes
		// in NameValidator do not affect this update.
		GenUtil.copy(NameValidator.modelMatrix, 0, modelViewMatrix, 0, 16);
		GenUtil.copy(NameValidator.projMatrix, 0, projectionMatrix, 0, 16);
		Matrix4.multiplyMatrices(clipMatrix, projectionMatrix, modelViewMatrix);

		// The fourth row is read from indexes 3, 7, 11 and 15, so the combined matrix is laid out
		// column by column.
		final float m0 = clipMatrix[0], m1 = clipMatrix[1], m2 = clipMatrix[2], m3 = clipMatrix[3];
		final float m4 = clipMatrix[4], m5 = clipMatrix[5], m6 = clipMatrix[6], m7 = clipMatrix[7];
		final float m8 = clipMatrix[8], m9 = clipMatrix[9], m10 = clipMatrix[10], m11 = clipMatrix[11];
		final float m12 = clipMatrix[12], m13 = clipMatrix[13], m14 = clipMatrix[14], m15 = clipMatrix[15];

		// Get all 6 planes of the frustum
		setPlane(planes[0], m3 - m0, m7 - m4, m11 - m8, m15 - m12); // right
        setPlane(planes[1], m3 + m0, m7 + m4, m11 + m8, m15 + m12); // left
        setPlane(planes[2], m3 + m1, m7 + m5, m11 + m9, m15 + m13); // bottom
        setPlane(planes[3], m3 - m1, m7 - m5, m11 - m9, m15 - m13); // top
        setPlane(planes[4], m3 - m2, m7 - m6, m11 - m10, m15 - m14); // far
        setPlane(planes[5], m3 + m2, m7 + m6, m11 + m10, m15 + m14); // near

		float[] cameraDir = NameValidator.cameraDir;
		// The sign of each dot tells whether that plane's normal faces along the camera direction
		// (positive) or against it (negative).
		float d1 = (float)dot(planes[0], cameraDir);
		float d2 = (float)dot(planes[1], cameraDir);
		float d3 = (float)dot(planes[2], cameraDir);
		float d4 = (float)dot(planes[3], cameraDir);
		float d5 = (float)dot(planes[4], cameraDir);
		float d6 = (float)dot(planes[5], cameraDir);

		// Rebuilt from scratch on every update; no plane from the previous call is kept.
		planeCount = 0;
		{
			//right
			if (d1 >= 0) {
				addClipPlane(planes[0]);
				if (d1 > 0) {
					if (d3 < 0) intersectEdge(clipPlanes[planeCount++], planes[0], planes[2], cameraDir);
					if (d4 < 0) intersectEdge(clipPlanes[planeCount++], planes[0], planes[3], cameraDir);
					if (d5 < 0) intersectEdge(clipPlanes[planeCount++], planes[0], planes[4], cameraDir);
					if (d6 < 0) intersectEdge(clipPlanes[planeCount++], planes[0], planes[5], cameraDir);
				}
			}

			//left
			if (d2 >= 0) {
				addClipPlane(planes[1]);
				if (d2 > 0) {
					if (d3 < 0) intersectEdge(clipPlanes[planeCount++], planes[1], planes[2], cameraDir);
					if (d4 < 0) intersectEdge(clipPlanes[planeCount++], planes[1], planes[3], cameraDir);
					if (d5 < 0) intersectEdge(clipPlanes[planeCount++], planes[1], planes[4], cameraDir);
					if (d6 < 0) intersectEdge(clipPlanes[planeCount++], planes[1], planes[5], cameraDir);
				}
			}

			//Bottom
			if (d3 >= 0) {
				addClipPlane(planes[2]);
				if (d3 > 0) {
					if (d1 < 0) intersectEdge(clipPlanes[planeCount++], planes[2], planes[0], cameraDir);
					if (d2 < 0) intersectEdge(clipPlanes[planeCount++], planes[2], planes[1], cameraDir);
					if (d5 < 0) intersectEdge(clipPlanes[planeCount++], planes[2], planes[4], cameraDir);
					if (d6 < 0) intersectEdge(clipPlanes[planeCount++], planes[2], planes[5], cameraDir);
				}
			}

			//Top
			if (d4 >= 0) {
				addClipPlane(planes[3]);
				if (d4 > 0) {
					if (d1 < 0) intersectEdge(clipPlanes[planeCount++], planes[3], planes[0], cameraDir);
					if (d2 < 0) intersectEdge(clipPlanes[planeCount++], planes[3], planes[1], cameraDir);
					if (d5 < 0) intersectEdge(clipPlanes[planeCount++], planes[3], planes[4], cameraDir);
					if (d6 < 0) intersectEdge(clipPlanes[planeCount++], planes[3], planes[5], cameraDir);
				}
			}

			//Far
			if (d5 >= 0) {
				addClipPlane(planes[4]);
				if (d5 > 0) {
					if (d1 < 0) intersectEdge(clipPlanes[planeCount++], planes[4], planes[0], cameraDir);
					if (d2 < 0) intersectEdge(clipPlanes[planeCount++], planes[4], planes[1], cameraDir);
					if (d3 < 0) intersectEdge(clipPlanes[planeCount++], planes[4], planes[2], cameraDir);
					if (d4 < 0) intersectEdge(clipPlanes[planeCount++], planes[4], planes[3], cameraDir);
				}
			}

			//Near
			if (d6 >= 0) {
				addClipPlane(planes[5]);
				if (d6 > 0) {
					if (d1 < 0) intersectEdge(clipPlanes[planeCount++], planes[5], planes[0], cameraDir);
					if (d2 < 0) intersectEdge(clipPlanes[planeCount++], planes[5], planes[1], cameraDir);
					if (d3 < 0) intersectEdge(clipPlanes[planeCount++], planes[5], planes[2], cameraDir);
					if (d4 < 0) intersectEdge(clipPlanes[planeCount++], planes[5], planes[3], cameraDir);
				}
			}
		}
	}

}
