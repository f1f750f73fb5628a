/*
 * Immutable three-float vector that converts to and from a three-entry NbtList in x, y, z order.
 */
package app.ui;

public class Vector3f2 {

   protected final float x;
   protected final float y;
   protected final float z;

   public Vector3f2(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Reads entries 0 to 2, the same order toNbtList writes.
    */
   public Vector3f2(NbtList tag) {
      x = tag.getFloat(0);
      y = tag.getFloat(1);
      z = tag.getFloat(2);
   }

   public NbtList toNbtList() {
      NbtList list = new NbtList();
      list.add(new FloatNbt(x));
      list.add(new FloatNbt(y));
      list.add(new FloatNbt(z));
      return list;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof Vector3f2)) {
         return false;
      } else {
         Vector3f2 vector3f = (Vector3f2)o;
         // Components are compared with float ==, so 0.0f and -0.0f match while a NaN component
         // never equals anything.
         if (x == vector3f.x && y == vector3f.y && z == vector3f.z) {
            return true;
         } else {
            return false;
         }
      }
   }

   public float getX() {
      return x;
   }

   public float getY() {
      return y;
   }

   public float getZ() {
      return z;
   }
}
