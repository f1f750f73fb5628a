/*
 * Builds the six clipping planes of the current view from GL state. updateFrustum reads the
 * projection and modelview matrices into reusable float buffers and copies them into the inherited
 * arrays. It then multiplies them into clippingMatrix and derives each plane from a sum or
 * difference of its columns. getInstance reuses one shared object and recomputes it on every call,
 * so an earlier reference sees the newer planes.
 */
package app.ui;

import java.nio.FloatBuffer;

import app.util.GenUtil;

public class ProjectionFrustum extends Frustum {

	/**
	 * Single shared instance; each getInstance call overwrites its matrices and planes.
	 */
	private static ProjectionFrustum INSTANCE = new ProjectionFrustum();

	private FloatBuffer projectionBuffer = BufferUtil.allocateFloatBuffer(16);
	private FloatBuffer modelviewBuffer = BufferUtil.allocateFloatBuffer(16);
	private FloatBuffer clipBuffer = BufferUtil.allocateFloatBuffer(16);

	public static Frustum getInstance() {
		INSTANCE.updateFrustum();
		return INSTANCE;
	}

	/**
	 * Divides all four coefficients by the length of the normal (the first three), so the normal
	 * ends with length 1. For example, (0, 3, 4, 10) has length 5 and becomes (0, 0.6, 0.8, 2). A
	 * zero normal gives infinite or NaN values rather than an exception.
	 */
	private void normalizePlane(float[] normalizedPlane) {
		float f = MathUtil.sqrt(normalizedPlane[0] * normalizedPlane[0] + normalizedPlane[1] * normalizedPlane[1] + normalizedPlane[2] * normalizedPlane[2]);
		normalizedPlane[0] /= f;
		normalizedPlane[1] /= f;
		normalizedPlane[2] /= f;
		normalizedPlane[3] /= f;
	}

	public void updateFrustum() {
		// The buffers are cleared before the reads, then flipped and limited to 16 afterwards.
		// That way each copy starts at the first float written and takes exactly one 4x4 matrix.
		GenUtil.clearBuffer(projectionBuffer);
		GenUtil.clearBuffer(modelviewBuffer);
		GenUtil.clearBuffer(clipBuffer);
		// Both GL queries run before any copying. The first fills projectionBuffer and the second
		// fills modelviewBuffer.
		GlState.getFloat(2983, projectionBuffer);
		GlState.getFloat(2982, modelviewBuffer);
		float[] projection = projectionMatrix;
		float[] modelview = modelviewMatrix;
		GenUtil.limitBuffer(GenUtil.flipBuffer(projectionBuffer), 16);
		GenUtil.readFloats(projectionBuffer, projection);
		GenUtil.limitBuffer(GenUtil.flipBuffer(modelviewBuffer), 16);
		GenUtil.readFloats(modelviewBuffer, modelview);
		// Each entry clippingMatrix[r*4 + c] is the sum over k of modelview[r*4 + k] *
		// projection[k*4 + c], the product of the two matrices written out in full.
		clippingMatrix[0] = modelview[0] * projection[0] + modelview[1] * projection[4] + modelview[2] * projection[8] + modelview[3] * projection[12];
		clippingMatrix[1] = modelview[0] * projection[1] + modelview[1] * projection[5] + modelview[2] * projection[9] + modelview[3] * projection[13];
		clippingMatrix[2] = modelview[0] * projection[2] + modelview[1] * projection[6] + modelview[2] * projection[10] + modelview[3] * projection[14];
		clippingMatrix[3] = modelview[0] * projection[3] + modelview[1] * projection[7] + modelview[2] * projection[11] + modelview[3] * projection[15];
		clippingMatrix[4] = modelview[4] * projection[0] + modelview[5] * projection[4] + modelview[6] * projection[8] + modelview[7] * projection[12];
		clippingMatrix[5] = modelview[4] * projection[1] + modelview[5] * projection[5] + modelview[6] * projection[9] + modelview[7] * projection[13];
		clippingMatrix[6] = modelview[4] * projection[2] + modelview[5] * projection[6] + modelview[6] * projection[10] + modelview[7] * projection[14];
		clippingMatrix[7] = modelview[4] * projection[3] + modelview[5] * projection[7] + modelview[6] * projection[11] + modelview[7] * projection[15];
		clippingMatrix[8] = modelview[8] * projection[0] + modelview[9] * projection[4] + modelview[10] * projection[8] + modelview[11] * projection[12];
		clippingMatrix[9] = modelview[8] * projection[1] + modelview[9] * projection[5] + modelview[10] * projection[9] + modelview[11] * projection[13];
		clippingMatrix[10] = modelview[8] * projection[2] + modelview[9] * projection[6] + modelview[10] * projection[10] + modelview[11] * projection[14];
		clippingMatrix[11] = modelview[8] * projection[3] + modelview[9] * projection[7] + modelview[10] * projection[11] + modelview[11] * projection[15];
		clippingMatrix[12] = modelview[12] * projection[0] + modelview[13] * projection[4] + modelview[14] * projection[8] + modelview[15] * projection[12];
		clippingMatrix[13] = modelview[12] * projection[1] + modelview[13] * projection[5] + modelview[14] * projection[9] + modelview[15] * projection[13];
		clippingMatrix[14] = modelview[12] * projection[2] + modelview[13] * projection[6] + modelview[14] * projection[10] + modelview[15] * projection[14];
		clippingMatrix[15] = modelview[12] * projection[3] + modelview[13] * projection[7] + modelview[14] * projection[11] + modelview[15] * projection[15];
		// Every plane combines the fourth column of clippingMatrix (entries 3, 7, 11, 15) with
		// another column. Right and left subtract and add column 0, top and bottom use column 1,
		// and far and near use column 2. Each plane is normalized right after it is built, and
		// they fill planes slots 0 to 5 in that order.
		float[] rightPlane = planes[0];
		rightPlane[0] = clippingMatrix[3] - clippingMatrix[0];
		rightPlane[1] = clippingMatrix[7] - clippingMatrix[4];
		rightPlane[2] = clippingMatrix[11] - clippingMatrix[8];
		rightPlane[3] = clippingMatrix[15] - clippingMatrix[12];
		normalizePlane(rightPlane);
		float[] leftPlane = planes[1];
		leftPlane[0] = clippingMatrix[3] + clippingMatrix[0];
		leftPlane[1] = clippingMatrix[7] + clippingMatrix[4];
		leftPlane[2] = clippingMatrix[11] + clippingMatrix[8];
		leftPlane[3] = clippingMatrix[15] + clippingMatrix[12];
		normalizePlane(leftPlane);
		float[] bottomPlane = planes[2];
		bottomPlane[0] = clippingMatrix[3] + clippingMatrix[1];
		bottomPlane[1] = clippingMatrix[7] + clippingMatrix[5];
		bottomPlane[2] = clippingMatrix[11] + clippingMatrix[9];
		bottomPlane[3] = clippingMatrix[15] + clippingMatrix[13];
		normalizePlane(bottomPlane);
		float[] topPlane = planes[3];
		topPlane[0] = clippingMatrix[3] - clippingMatrix[1];
		topPlane[1] = clippingMatrix[7] - clippingMatrix[5];
		topPlane[2] = clippingMatrix[11] - clippingMatrix[9];
		topPlane[3] = clippingMatrix[15] - clippingMatrix[13];
		normalizePlane(topPlane);
		float[] farPlane = planes[4];
		farPlane[0] = clippingMatrix[3] - clippingMatrix[2];
		farPlane[1] = clippingMatrix[7] - clippingMatrix[6];
		farPlane[2] = clippingMatrix[11] - clippingMatrix[10];
		farPlane[3] = clippingMatrix[15] - clippingMatrix[14];
		normalizePlane(farPlane);
		float[] nearPlane = planes[5];
		nearPlane[0] = clippingMatrix[3] + clippingMatrix[2];
		nearPlane[1] = clippingMatrix[7] + clippingMatrix[6];
		nearPlane[2] = clippingMatrix[11] + clippingMatrix[10];
		nearPlane[3] = clippingMatrix[15] + clippingMatrix[14];
		normalizePlane(nearPlane);
	}
}
