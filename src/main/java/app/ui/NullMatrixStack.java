/*
 * A UniformValue whose overridden setters for floats, vectors, integer vectors, arrays and
 * matrices all ignore their arguments, so writing a value through it has no effect. It is built
 * with the name from NullUniformName and a null final constructor argument.
 */
package app.ui;

import org.lwjgl.util.vector.Matrix4f;

import app.bridge2.NullUniformName;

public class NullMatrixStack extends UniformValue {
	public NullMatrixStack() {
		super(NullUniformName.value(), 4, 1, null);
	}

	@Override
	public void setFloat(float v0) {
	}

	@Override
	public void setVec2(float v0, float v1) {
	}

	@Override
	public void setVec3(float v0, float v1, float v2) {
	}

	@Override
	public void setVec4(float v0, float v1, float v2, float v3) {
	}

	@Override
	public void setVec4Partial(float v0, float v1, float v2, float v3) {
	}

	@Override
	public void setIVec4(int v0, int v1, int v2, int v3) {
	}

	@Override
	public void setArray(float[] values) {
	}

	@Override
	public void setMatrix16(float m00, float m01, float m02, float m03,
			float m10, float m11, float m12, float m13, float m20, float m21,
			float m22, float m23, float m30, float m31, float m32, float m33) {
	}

	@Override
	public void setMatrix(Matrix4f matrix) {
	}
}
