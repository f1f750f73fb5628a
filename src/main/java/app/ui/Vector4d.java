/*
 * A four-component double vector that adds length, dot product, normalisation and angle
 * measurement on top of the tuple's x, y, z and w fields. Conversions from a three-component
 * vector copy x, y and z and set w to 0.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

public class Vector4d extends Tuple4d implements Serializable
{
  static final long serialVersionUID = 3938123424117448700L;

  public Vector4d(double x, double y, double z, double w)
  {
    super(x, y, z, w);
  }

  public Vector4d(double[] values)
  {
    super(values);
  }

  public Vector4d(Vector4d vector)
  {
    super(vector);
  }

  public Vector4d(Vector4 vector)
  {
    super(vector);
  }

  public Vector4d(Vector4f2 tuple)
  {
    super(tuple);
  }

  public Vector4d(Tuple4d tuple)
  {
    super(tuple);
  }

  public Vector4d(Vector3 vector)
  {
    super(vector.x, vector.y, vector.z, 0.0D);
  }

  public Vector4d()
  {
  }

  public final void setFromVec3(Vector3 vector)
  {
    this.x = vector.x;
    this.y = vector.y;
    this.z = vector.z;
    this.w = 0.0D;
  }

  public final double length()
  {
    return GenUtil.sqrt(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w);
  }

  public final double lengthSquared()
  {
    return this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w;
  }

  public final double dot(Vector4d other)
  {
    return this.x * other.x + this.y * other.y + this.z * other.z + this.w * other.w;
  }

  public final void normalizedCopyOf(Vector4d other)
  {
    // Builds from the other vector's length and leaves that vector unchanged. There is no
    // zero-length check: a zero vector gives an infinite scale and NaN components. The same holds
    // for normalize below.
    double scale = 1.0D / GenUtil.sqrt(other.x * other.x + other.y * other.y + other.z * other.z + other.w * other.w);
    this.x = other.x * scale;
    this.y = other.y * scale;
    this.z = other.z * scale;
    this.w = other.w * scale;
  }

  public final void normalize()
  {
    double scale = 1.0D / GenUtil.sqrt(this.x * this.x + this.y * this.y + this.z * this.z + this.w * this.w);
    this.x *= scale;
    this.y *= scale;
    this.z *= scale;
    this.w *= scale;
  }

  public final double angleTo(Vector4d other)
  {
    // Rounding can push the cosine slightly outside -1 to 1, where acos would return NaN, so it is
    // clamped; for example, 1.0000000000000002 becomes 1, giving an angle of 0.
    double cosine = this.dot(other) / (this.length() * other.length());
    if (cosine < -1.0D)
    {
      cosine = -1.0D;
    }

    if (cosine > 1.0D)
    {
      cosine = 1.0D;
    }

    return GenUtil.acos(cosine);
  }
}
