/*
 * Represents an immutable three-component double vector, and every operation returns a new Vec3.
 * Besides arithmetic, distances and rotations about the x and y axes, intersectX, intersectY and
 * intersectZ find where the segment from this point to another crosses a plane of constant x, y or
 * z.
 */
package app.ui;

import app.bridge2.StringProvider;

public class Vec3 {
   public final double x;
   public final double y;
   public final double z;

   public Vec3(double x, double y, double z) {
      // Since -0.0 == 0.0 is true, zero of either sign is stored as +0.0, so toString never prints
      // a negative zero.
      if(x == -0.0D) {
         x = 0.0D;
      }

      if(y == -0.0D) {
         y = 0.0D;
      }

      if(z == -0.0D) {
         z = 0.0D;
      }

      this.x = x;
      this.y = y;
      this.z = z;
   }

   public Vec3(DirectionNormal normal) {
      this((double)normal.getX(), (double)normal.getY(), (double)normal.getZ());
   }

   public Vec3 vectorTo(Vec3 other) {
      return new Vec3(other.x - this.x, other.y - this.y, other.z - this.z);
   }

   public Vec3 normalize() {
      double length = (double)MathUtil.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
      // Near-zero lengths give the zero vector instead of dividing by almost nothing; (3, 0, 4)
      // has length 5 and becomes (0.6, 0, 0.8).
      return length < 1.0E-4D?new Vec3(0.0D, 0.0D, 0.0D):new Vec3(this.x / length, this.y / length, this.z / length);
   }

   public double dot(Vec3 other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   public Vec3 cross(Vec3 other) {
      return new Vec3(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
   }

   public Vec3 subtract(Vec3 other) {
      return this.subtractXYZ(other.x, other.y, other.z);
   }

   public Vec3 subtractXYZ(double dx, double dy, double dz) {
      return this.addXYZ(-dx, -dy, -dz);
   }

   public Vec3 add(Vec3 other) {
      return this.addXYZ(other.x, other.y, other.z);
   }

   public Vec3 addXYZ(double dx, double dy, double dz) {
      return new Vec3(this.x + dx, this.y + dy, this.z + dz);
   }

   public double distance(Vec3 other) {
      double dx = other.x - this.x;
      double dy = other.y - this.y;
      double dz = other.z - this.z;
      return (double)MathUtil.sqrt(dx * dx + dy * dy + dz * dz);
   }

   /**
    * Skips the square root, which is enough when only comparing distances.
    */
   public double distanceSquared(Vec3 other) {
      double dx = other.x - this.x;
      double dy = other.y - this.y;
      double dz = other.z - this.z;
      return dx * dx + dy * dy + dz * dz;
   }

   public double length() {
      return (double)MathUtil.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
   }
   public Vec3 intersectX(Vec3 other, double value) {
      double dx = other.x - this.x;
      double dy = other.y - this.y;
      double dz = other.z - this.z;
      // A segment nearly parallel to the plane, with a squared change in x under about 1e-7, has
      // no usable crossing.
      if(dx * dx < 1.0000000116860974E-7D) {
         return null;
      } else {
         // t is the fraction of the way along the segment: from (0, 0, 0) to (10, 2, 0) with value
         // 5, t is 0.5 and the point is (5, 1, 0), while value 12 gives t 1.2 and null.
         double t = (value - this.x) / dx;
         return t >= 0.0D && t <= 1.0D?new Vec3(this.x + dx * t, this.y + dy * t, this.z + dz * t):null;
      }
   }

   public Vec3 intersectY(Vec3 other, double value) {
      double dx = other.x - this.x;
      double dy = other.y - this.y;
      double dz = other.z - this.z;
      // Same test and parametrisation as intersectX, using the change in y.
      if(dy * dy < 1.0000000116860974E-7D) {
         return null;
      } else {
         double t = (value - this.y) / dy;
         return t >= 0.0D && t <= 1.0D?new Vec3(this.x + dx * t, this.y + dy * t, this.z + dz * t):null;
      }
   }

   public Vec3 intersectZ(Vec3 other, double value) {
      double dx = other.x - this.x;
      double dy = other.y - this.y;
      double dz = other.z - this.z;
      // Same as intersectX, using the change in z.
      if(dz * dz < 1.0000000116860974E-7D) {
         return null;
      } else {
         double t = (value - this.z) / dz;
         return t >= 0.0D && t <= 1.0D?new Vec3(this.x + dx * t, this.y + dy * t, this.z + dz * t):null;
      }
   }

   public String toString() {
      return new StringBuilder(StringProvider.vectorPrefix()).append(this.x).append(StringProvider.vectorSeparator()).append(this.y).append(StringProvider.vectorSeparator()).append(this.z).append(StringProvider.vectorSuffix()).toString();
   }

   /**
    * Keeps x and mixes y and z by the angle's cosine and sine from MathUtil.
    */
   public Vec3 rotateX(float angle) {
      float cos = MathUtil.cos(angle);
      float sin = MathUtil.sin(angle);
      double newX = this.x;
      double newY = this.y * (double)cos + this.z * (double)sin;
      double newZ = this.z * (double)cos - this.y * (double)sin;
      return new Vec3(newX, newY, newZ);
   }

   /**
    * Keeps y and mixes x and z the same way, with z losing x times the sine.
    */
   public Vec3 rotateY(float angle) {
      float cos = MathUtil.cos(angle);
      float sin = MathUtil.sin(angle);
      double newX = this.x * (double)cos + this.z * (double)sin;
      double newY = this.y;
      double newZ = this.z * (double)cos - this.x * (double)sin;
      return new Vec3(newX, newY, newZ);
   }
}
