package app.ui;

/**
 * Read-only 4-bit array of an old-format chunk, where a column of 2^depthBits blocks lies along y
 * and the index is x, then z, then y; even indexes use the low half of a byte.
 */
public class NibbleArray2 {
   private final byte[] data;
   private final int depthBits;
   private final int depthBitsPlusFour;

   public NibbleArray2(byte[] data, int depthBits) {
      this.data = data;
      this.depthBits = depthBits;
      this.depthBitsPlusFour = depthBits + 4;
   }

   public int get(int x, int y, int z) {
      int index = x << this.depthBitsPlusFour | z << this.depthBits | y;
      int half = index >> 1;
      return (index & 1) == 0 ? this.data[half] & 15 : this.data[half] >> 4 & 15;
   }
}
