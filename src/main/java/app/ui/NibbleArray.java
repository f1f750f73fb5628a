/*
 * Packs 4096 four-bit values into 2048 bytes, two per byte, with x, y and z in 0–15 mapped to
 * index y<<8 | z<<4 | x.
 */
package app.ui;

import app.bridge2.FacadeMu;

import app.util.GenUtil;

public class NibbleArray
{
   private final byte[] data;

   public NibbleArray()
   {
      this.data = new byte[2048];
   }

   public NibbleArray(byte[] data)
   {
      // The caller's array is kept rather than copied, and any length other than 2048 throws.
      this.data = data;

      if (data.length != 2048)
      {
         throw new IllegalArgumentException(GenUtil.asString(GenUtil.appendInt(new StringBuilder(FacadeMu.resolveMu()), data.length)));
      }
   }

   public int get(int x, int y, int z)
   {
      return this.getByIndex(this.getIndex(x, y, z));
   }

   private int getIndex(int x, int y, int z)
   {
      return y << 8 | z << 4 | x;
   }

   public void setNibble(int x, int y, int z, int value)
   {
      this.setByIndex(this.getIndex(x, y, z), value);
   }

   public int getByIndex(int index)
   {
      int byteIndex = this.getByteIndex(index);
      // Even indexes use the low nibble and odd ones the high nibble of byte index/2, so index 5
      // reads the high half of byte 2.
      return this.isLowerNibble(index) ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
   }

   public void setByIndex(int index, int value)
   {
      int byteIndex  = this.getByteIndex(index);
      // Writes keep the other nibble intact and mask the value to four bits, so 17 is stored as 1.
      if (this.isLowerNibble(index))
      {
         this.data[byteIndex] = (byte)(this.data[byteIndex] & 240 | value & 15);
      }
      else
      {
         this.data[byteIndex] = (byte)(this.data[byteIndex] & 15 | (value & 15) << 4);
      }
   }

   private boolean isLowerNibble(int index)
   {
      if ((index & 1) == 0)
      {
         return true;
      }
      return false;
   }

   private int getByteIndex(int index)
   {
      return index >> 1;
   }

   public byte[] getData()
   {
      return this.data;
   }
}
