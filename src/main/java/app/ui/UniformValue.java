package app.ui;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.util.vector.Matrix4f;

import app.util.GenUtil;

/**
 * One uniform of a post-processing shader program: its kind (int 0-3 or float 4-7 with one to four
 * values, matrix 8-10 of size 2-4), the values last set and whether they still have to be sent.
 */
public class UniformValue {
	private final String name;
	private final int type;
	private final int count;
	private final ShaderProgram owner;
	private final IntBuffer ints;
	private final FloatBuffer floats;
	private int location = -1;
	private boolean dirty;

	public UniformValue(String name, int type, int count, ShaderProgram owner) {
		this.name = name;
		this.type = type;
		this.count = count;
		this.owner = owner;
		if (type <= 3) {
			this.ints = BufferUtil.allocateIntBuffer(count);
			this.floats = null;
		} else {
			this.ints = null;
			this.floats = BufferUtil.allocateFloatBuffer(count);
		}
	}

	public String getName() {
		return this.name;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	private void changed() {
		this.dirty = true;
	}

	public void setFloat(float v0) {
		GenUtil.bufferPut(this.floats, 0, v0);
		this.changed();
	}

	public void setVec2(float v0, float v1) {
		GenUtil.bufferPut(this.floats, 0, v0);
		GenUtil.bufferPut(this.floats, 1, v1);
		this.changed();
	}

	public void setVec3(float v0, float v1, float v2) {
		GenUtil.bufferPut(this.floats, 0, v0);
		GenUtil.bufferPut(this.floats, 1, v1);
		GenUtil.bufferPut(this.floats, 2, v2);
		this.changed();
	}

	public void setVec4(float v0, float v1, float v2, float v3) {
		GenUtil.bufferPut(this.floats, 0, v0);
		GenUtil.bufferPut(this.floats, 1, v1);
		GenUtil.bufferPut(this.floats, 2, v2);
		GenUtil.bufferPut(this.floats, 3, v3);
		this.changed();
	}

	/** Sets as many of the four values as the uniform has. */
	public void setVec4Partial(float v0, float v1, float v2, float v3) {
		float[] values = new float[] {v0, v1, v2, v3};
		for (int i = 0; i < this.count && i < 4; ++i) {
			GenUtil.bufferPut(this.floats, i, values[i]);
		}
		this.changed();
	}

	public void setIVec4(int v0, int v1, int v2, int v3) {
		int[] values = new int[] {v0, v1, v2, v3};
		for (int i = 0; i < this.count && i < 4; ++i) {
			GenUtil.bufferPut(this.ints, i, values[i]);
		}
		this.changed();
	}

	public void setArray(float[] values) {
		for (int i = 0; i < this.count && i < values.length; ++i) {
			GenUtil.bufferPut(this.floats, i, values[i]);
		}
		this.changed();
	}

	public void setMatrix16(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
		this.setArray(new float[] {m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33});
	}

	public void setMatrix(Matrix4f matrix) {
		this.setMatrix16(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32, matrix.m33);
	}

	/** Sends the values to the program when they changed since the last upload. */
	public void upload() {
		if (!this.dirty || this.location < 0) {
			return;
		}
		this.dirty = false;
		switch (this.type) {
			case 0:
				GlDispatch.setIntBufferParam(this.location, this.ints);
				break;
			case 1:
				GlDispatch.setUniformIntArray(this.location, this.ints);
				break;
			case 2:
				GlDispatch.writeIntArray(this.location, this.ints);
				break;
			case 3:
				GlDispatch.readIntArray(this.location, this.ints);
				break;
			case 4:
				GlDispatch.setUniformFloatArray(this.location, this.floats);
				break;
			case 5:
				GlDispatch.writeFloatArray(this.location, this.floats);
				break;
			case 6:
				GlDispatch.readFloatArray(this.location, this.floats);
				break;
			case 7:
				GlDispatch.setVertexAttribFloats(this.location, this.floats);
				break;
			case 8:
				GlDispatch.setMatrixTransposeFloat(this.location, true, this.floats);
				break;
			case 9:
				GlDispatch.setMatrixRowFloat(this.location, true, this.floats);
				break;
			case 10:
				GlDispatch.setMatrixNormalFloat(this.location, true, this.floats);
				break;
			default:
				break;
		}
	}
}
