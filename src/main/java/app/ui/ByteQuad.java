/*
 * Holds four bytes as a value object, with a copy constructor, getters, and equals and hashCode
 * that compare and combine all four fields so instances can serve as hash keys.
 */
package app.ui;

public class ByteQuad {
   private byte first;
   private byte second;
   private byte third;
   private byte fourth;

   public ByteQuad(byte first, byte second, byte third, byte fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Copies the four fields directly; other must not be null, since its fields are read without a
    * check.
    */
   public ByteQuad(ByteQuad other) {
      this.first = other.first;
      this.second = other.second;
      this.third = other.third;
      this.fourth = other.fourth;
   }

   public byte getFirst() {
      return this.first;
   }

   public byte getSecond() {
      return this.second;
   }

   public byte getThird() {
      return this.third;
   }

   public byte getFourth() {
      return this.fourth;
   }

   /**
    * Equal only to another ByteQuad whose four bytes all match; the order of the checks does not
    * change the result.
    */
   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ByteQuad)) {
         return false;
      } else {
         ByteQuad byteQuad = (ByteQuad)object;
         if (this.first != byteQuad.first) {
            return false;
         } else if (this.fourth != byteQuad.fourth) {
            return false;
         } else if (this.second != byteQuad.second) {
            return false;
         } else {
            return this.third == byteQuad.third;
         }
      }
   }

   /**
    * Uses the 31-multiplier pattern over the bytes in field order, each sign-extended to int:
    * (1,0,0,0) gives 31^3 = 29791 and (0,0,0,-1) gives -1.
    */
   @Override
   public int hashCode() {
      int result = this.first;
      result = 31 * result + this.second;
      result = 31 * result + this.third;
      result = 31 * result + this.fourth;
      return result;
   }
}
