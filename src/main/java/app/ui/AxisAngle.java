/*
 * Holds a rotation as an axis (x, y, z) plus an angle, and converts matrices and quaternion-like
 * values into that form. The matrix variants take the axis from the rotation's antisymmetric part
 * and the angle from its trace, then normalise the axis. The quaternion-like variants take the
 * vector part as the axis and twice the atan2 of its length and w as the angle. Each conversion
 * falls back to a zero angle about the y axis when the axis vector's squared length is at most
 * 1.0E-12. The fields are public and mutable, and the constructors and set overloads copy
 * components as given, without normalising.
 */
package app.ui;

import java.io.Serializable;

import app.bridge2.StringProvider;
import app.data.Matrix4;
import app.util.GenUtil;

public class AxisAngle implements Serializable, Cloneable
{
    /**
     * Same value as the squared-length threshold written out in each conversion.
     */
    static final double EPSILON = 1.0E-12;
    public double x;
    public double y;
    public double z;
    public double angle;
    static final long serialVersionUID = 3644296204459140589L;
    
    public AxisAngle(final double n, final double y, final double z, final double angle) {
        this.x = n;
        this.y = y;
        this.z = z;
        this.angle = angle;
    }
    
    /**
     * The array must hold at least four values, read as x, y, z and angle in that order.
     */
    public AxisAngle(final double[] array) {
        this.x = array[0];
        this.y = array[1];
        this.z = array[2];
        this.angle = array[3];
    }
    
    public AxisAngle(final AxisAngle axisAngle) {
        this.x = axisAngle.x;
        this.y = axisAngle.y;
        this.z = axisAngle.z;
        this.angle = axisAngle.angle;
    }
    
    public AxisAngle(final Vector43 vector43) {
        this.x = vector43.x;
        this.y = vector43.y;
        this.z = vector43.z;
        this.angle = vector43.angle;
    }
    
    public AxisAngle(final Vector32 vector32, final double angle) {
        this.x = vector32.x;
        this.y = vector32.y;
        this.z = vector32.z;
        this.angle = angle;
    }
    
    /**
     * Zero angle about the z axis, unlike the y axis the conversions fall back to.
     */
    public AxisAngle() {
        this.x = 0.0;
        this.y = 0.0;
        this.z = 1.0;
        this.angle = 0.0;
    }
    
    public final void set(final double n, final double y, final double z, final double angle) {
        this.x = n;
        this.y = y;
        this.z = z;
        this.angle = angle;
    }
    
    public final void set(final double[] array) {
        this.x = array[0];
        this.y = array[1];
        this.z = array[2];
        this.angle = array[3];
    }
    
    public final void set(final AxisAngle axisAngle) {
        this.x = axisAngle.x;
        this.y = axisAngle.y;
        this.z = axisAngle.z;
        this.angle = axisAngle.angle;
    }
    
    public final void set(final Vector43 vector43) {
        this.x = vector43.x;
        this.y = vector43.y;
        this.z = vector43.z;
        this.angle = vector43.angle;
    }
    
    public final void set(final Vector32 vector32, final double angle) {
        this.x = vector32.x;
        this.y = vector32.y;
        this.z = vector32.z;
        this.angle = angle;
    }
    
    /**
     * Writes in the same x, y, z, angle order that the array constructor and set(double[]) read,
     * so the two round-trip.
     */
    public final void writeTo(final double[] array) {
        array[0] = this.x;
        array[1] = this.y;
        array[2] = this.z;
        array[3] = this.angle;
    }
    
    /**
     * Copies the rotation into a fresh Matrix4 and then applies the same axis and angle extraction
     * as setFromMatrix(Matrix4).
     */
    public final void setFromTransform(final Transform transform) {
        final Matrix4 matrix4 = new Matrix4();
        transform.copyRotationTo(matrix4);
        this.x = (float)(matrix4.m21 - matrix4.m12);
        this.y = (float)(matrix4.m02 - matrix4.m20);
        this.z = (float)(matrix4.m10 - matrix4.m01);
        final double n = this.x * this.x + this.y * this.y + this.z * this.z;
        if (n > 1.0E-12) {
            final double hs = GenUtil.sqrt(n);
            this.angle = (float)GenUtil.atan2(hs * 0.5, 0.5 * (matrix4.m00 + matrix4.m11 + matrix4.m22 - 1.0));
            final double n2 = 1.0 / hs;
            this.x *= n2;
            this.y *= n2;
            this.z *= n2;
        }
        else {
            this.x = 0.0;
            this.y = 1.0;
            this.z = 0.0;
            this.angle = 0.0;
        }
    }
    
    /**
     * Same steps as setFromTransform, with the rotation obtained through extractRotation.
     */
    public final void setFromMatrix(final TransformMatrix transformMatrix) {
        final Matrix4 matrix4 = new Matrix4();
        transformMatrix.extractRotation(matrix4);
        this.x = (float)(matrix4.m21 - matrix4.m12);
        this.y = (float)(matrix4.m02 - matrix4.m20);
        this.z = (float)(matrix4.m10 - matrix4.m01);
        final double n = this.x * this.x + this.y * this.y + this.z * this.z;
        if (n > 1.0E-12) {
            final double hs = GenUtil.sqrt(n);
            this.angle = (float)GenUtil.atan2(hs * 0.5, 0.5 * (matrix4.m00 + matrix4.m11 + matrix4.m22 - 1.0));
            final double n2 = 1.0 / hs;
            this.x *= n2;
            this.y *= n2;
            this.z *= n2;
        }
        else {
            this.x = 0.0;
            this.y = 1.0;
            this.z = 0.0;
            this.angle = 0.0;
        }
    }
    
    /**
     * Reads the argument's fields directly, with no intermediate matrix and no narrowing of the
     * axis differences to float.
     */
    public final void setFromMatrix(final BoundingBox2 boundingBox2) {
        this.x = boundingBox2.m21 - boundingBox2.m12;
        this.y = boundingBox2.m02 - boundingBox2.m20;
        this.z = boundingBox2.m10 - boundingBox2.m01;
        final double n = this.x * this.x + this.y * this.y + this.z * this.z;
        if (n > 1.0E-12) {
            final double hs = GenUtil.sqrt(n);
            this.angle = (float)GenUtil.atan2(hs * 0.5, 0.5 * (boundingBox2.m00 + boundingBox2.m11 + boundingBox2.m22 - 1.0));
            final double n2 = 1.0 / hs;
            this.x *= n2;
            this.y *= n2;
            this.z *= n2;
        }
        else {
            this.x = 0.0;
            this.y = 1.0;
            this.z = 0.0;
            this.angle = 0.0;
        }
    }
    
    public final void setFromMatrix(final Matrix4 matrix4) {
        // axis from the antisymmetric part, angle from the trace
        this.x = (float)(matrix4.m21 - matrix4.m12);
        this.y = (float)(matrix4.m02 - matrix4.m20);
        this.z = (float)(matrix4.m10 - matrix4.m01);
        final double n = this.x * this.x + this.y * this.y + this.z * this.z;
        if (n > 1.0E-12) {
            // hs is the length of the antisymmetric vector, so hs * 0.5 is the sine of the angle
            // and half of (trace − 1) its cosine. Example, 90 degrees about z: m10 = 1 and m01 =
            // −1 give z = 2 and hs = 2. The trace is 1, so atan2(1, 0) = π/2, and dividing by hs
            // gives the axis (0, 0, 1).
            final double hs = GenUtil.sqrt(n);
            this.angle = (float)GenUtil.atan2(hs * 0.5, 0.5 * (matrix4.m00 + matrix4.m11 + matrix4.m22 - 1.0));
            final double n2 = 1.0 / hs;
            this.x *= n2;
            this.y *= n2;
            this.z *= n2;
        }
        else {
            // Below the threshold the axis is undefined, so a zero rotation about y is stored.
            this.x = 0.0;
            this.y = 1.0;
            this.z = 0.0;
            this.angle = 0.0;
        }
    }
    
    public final void setFromRotation(final Rotation rotation) {
        // Only the vector part is measured; w enters the angle alone. Example: x 0, y 0, z 0.7071
        // and w 0.7071 give hs = 0.7071, axis (0, 0, 1) and angle 2 · atan2(0.7071, 0.7071) = π/2.
        final double n = rotation.x * rotation.x + rotation.y * rotation.y + rotation.z * rotation.z;
        if (n > 1.0E-12) {
            final double hs = GenUtil.sqrt(n);
            final double n2 = 1.0 / hs;
            this.x = rotation.x * n2;
            this.y = rotation.y * n2;
            this.z = rotation.z * n2;
            this.angle = 2.0 * GenUtil.atan2(hs, rotation.w);
        }
        else {
            this.x = 0.0;
            this.y = 1.0;
            this.z = 0.0;
            this.angle = 0.0;
        }
    }
    
    /**
     * Same formula as setFromRotation, reading the x, y, z and w fields of a Quaternion.
     */
    public final void setFromQuaternion(final Quaternion quaternion) {
        final double n = quaternion.x * quaternion.x + quaternion.y * quaternion.y + quaternion.z * quaternion.z;
        if (n > 1.0E-12) {
            final double hs = GenUtil.sqrt(n);
            final double n2 = 1.0 / hs;
            this.x = quaternion.x * n2;
            this.y = quaternion.y * n2;
            this.z = quaternion.z * n2;
            this.angle = 2.0 * GenUtil.atan2(hs, quaternion.w);
        }
        else {
            this.x = 0.0;
            this.y = 1.0;
            this.z = 0.0;
            this.angle = 0.0;
        }
    }
    
    @Override
    public String toString() {
        // Prints x, y, z and angle in that order between the opening and closing texts, separated
        // by the separator text.
        final StringBuilder sb = new StringBuilder(StringProvider.openingText());
        GenUtil.appendDouble(sb, this.x);
        GenUtil.append(sb, StringProvider.separatorText());
        GenUtil.appendDouble(sb, this.y);
        GenUtil.append(sb, StringProvider.separatorText());
        GenUtil.appendDouble(sb, this.z);
        GenUtil.append(sb, StringProvider.separatorText());
        GenUtil.appendDouble(sb, this.angle);
        GenUtil.append(sb, StringProvider.closingText());
        return GenUtil.build(sb);
    }
    
    public boolean isEqualTo(final AxisAngle axisAngle) {
        try {
            // Exact comparison of all four components. A null argument throws NullPointerException
            // inside the try and yields false.
            return this.x == axisAngle.x && this.y == axisAngle.y && this.z == axisAngle.z && this.angle == axisAngle.angle;
        }
        catch (NullPointerException ex) {
            return false;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        // For a null argument the field access throws, and for a non-AxisAngle argument the cast
        // throws; each exception maps to false. Otherwise all four components must be exactly
        // equal.
        try {
            final AxisAngle axisAngle = (AxisAngle)o;
            return this.x == axisAngle.x && this.y == axisAngle.y && this.z == axisAngle.z && this.angle == axisAngle.angle;
        }
        catch (NullPointerException ex) {
            return false;
        }
        catch (ClassCastException ex2) {
            return false;
        }
    }
    
    /**
     * Compares each absolute difference in turn, and the first one above n returns false; a
     * difference equal to n still passes. With n = 0.25, x values 0.5 and 0.75 differ by exactly
     * 0.25 and pass on x.
     */
    public boolean isNear(final AxisAngle axisAngle, final double n) {
        double n2 = this.x - axisAngle.x;
        if (n2 < 0.0) {
            n2 = -n2;
        }
        if (n2 > n) {
            return false;
        }
        double n3 = this.y - axisAngle.y;
        if (n3 < 0.0) {
            n3 = -n3;
        }
        if (n3 > n) {
            return false;
        }
        double n4 = this.z - axisAngle.z;
        if (n4 < 0.0) {
            n4 = -n4;
        }
        if (n4 > n) {
            return false;
        }
        double n5 = this.angle - axisAngle.angle;
        if (n5 < 0.0) {
            n5 = -n5;
        }
        if (n5 <= n) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Combines the four components with the usual 31 multiplier in a long, then folds the high
        // 32 bits into the low ones for the int result.
        long n = 1L;
        n = 31L * n + MathUtil3.floorDouble(this.x);
        n = 31L * n + MathUtil3.floorDouble(this.y);
        n = 31L * n + MathUtil3.floorDouble(this.z);
        n = 31L * n + MathUtil3.floorDouble(this.angle);
        return (int)(n ^ n >> 32);
    }
    
    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new InternalError();
        }
    }
    
    public final double getAngle() {
        return this.angle;
    }
    
    public final void setAngle(final double angle) {
        this.angle = angle;
    }

    public double getX() {
        return this.x;
    }

    public final void setX(final double x) {
        this.x = x;
    }

    public final double getY() {
        return this.y;
    }
    
    public final void setY(final double y) {
        this.y = y;
    }

    public double getZ() {
        return this.z;
    }

    public final void setZ(final double z) {
        this.z = z;
    }
}
