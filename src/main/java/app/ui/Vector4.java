/*
 * Four-component float vector built on Vector4f2. It adds conversion from a MutableVec3 with w set
 * to 0, plus length, dot product, normalization and angle, each computed over all four components.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

/**
 * 4 Element Vector class
 *
 */
public class Vector4 extends Vector4f2 implements Serializable
{
	static final long VERSION_ID = 8749319902347760659L;

	public Vector4(float x, float y, float z, float w)
	{
		super(x, y, z, w);
	}

	public Vector4(float[] v)
	{
		super(v);
	}

	public Vector4(Vector4 v)
	{
		super(v);
	}

	public Vector4(Vector4d v1)
	{
		super(v1);
	}

	public Vector4(Vector4f2 v1)
	{
		super(v1);
	}

	public Vector4(Tuple4d v)
	{
		super(v);
	}
	
	public Vector4(MutableVec3 v)
	{
		super(v.x, v.y, v.z, 0.0F);
	}

	public Vector4()
	{
		super();
	}

	public final void setFromVec3(MutableVec3 vec3)
	{
		this.x = vec3.x;
		this.y = vec3.y;
		this.z = vec3.z;
		this.w = 0.0f;
	}
	
	public final float length()
	{
		return (float) GenUtil.sqrt(x * x + y * y + z * z + w * w);
	}

	public final float lengthSquared()
	{
		return x * x + y * y + z * z + w * w;
	}

	public final float dot(Vector4 v1)
	{
		return x * v1.x + y * v1.y + z * v1.z + w * v1.w;
	}

	public final void setNormalizedFrom(Vector4 v1) 
	{
		// Scales every component of v1 by the reciprocal of its four-component length, so (3, 0,
		// 4, 0) becomes (0.6, 0, 0.8, 0); v1 itself is not changed.
		float mag = (float) (1.0 / GenUtil.sqrt(v1.x * v1.x + v1.y * v1.y + v1.z * v1.z + v1.w * v1.w));
		// makes the vector the same direction, but length is normalized
		this.x = v1.x * mag;
		this.y = v1.y * mag;
		this.z = v1.z * mag;
		this.w = v1.w * mag;
	}

	public final void normalizeSelf()
	{
		float mag = (float) (1.0 / GenUtil.sqrt(x * x + y * y + z * z + w * w));
		// makes the vector the same direction, but length is normalized
		this.x *= mag;
		this.y *= mag;
		this.z *= mag;
		this.w *= mag;
	}

	public final float angleBetween(Vector4 v1)
	{
		// The cosine is clamped to [-1, 1] because rounding can push it just outside the
		// arccosine's domain; for (1,0,0,0) and (0,1,0,0) it is 0, giving an angle of π/2.
		double dot = dot(v1) / (length() * v1.length());
		if (dot < -1.0) dot = -1.0;
		if (dot > 1.0) dot = 1.0;
		return (float) GenUtil.acos(dot);
	}
}
