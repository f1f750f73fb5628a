/*
 * Builds a texture of deterministic RGB noise. generateNoise hashes each pixel's coordinates and
 * channel through xorShift. The constructor copies those bytes into a flipped buffer and uploads
 * them to the texture id allocated at field initialization, sets four parameters, then unbinds.
 */
package app.data;

import java.nio.ByteBuffer;

import app.ui.GlState;

import app.util.GenUtil;

public class NoiseTexture {
   public int textureId = GenUtil.genTexture();
   public int size = 15;

   public NoiseTexture(int width, int height) {
      byte[] data = this.generateNoise(width, height);
      ByteBuffer buffer = GenUtil.allocateBuffer(data.length);
      GenUtil.putBytes(buffer, data);
      GenUtil.flipBuffer(buffer);
      GlState.bindTexture(this.textureId);
      GenUtil.texImage2D(3553, 0, 6407, width, height, 0, 6407, 5121, buffer);
      GenUtil.texParameteri(3553, 10242, 10497);
      GenUtil.texParameteri(3553, 10243, 10497);
      GenUtil.texParameteri(3553, 10240, 9729);
      GenUtil.texParameteri(3553, 10241, 9729);
      GlState.bindTexture(0);
   }

   public int getTextureId() {
      return this.textureId;
   }

   public void deleteTexture() {
      GlState.deleteTexture(this.textureId);
      // Zeroing the id makes getTextureId report 0 after deletion.
      this.textureId = 0;
   }

   private int xorShift(int n) {
      n ^= n << 13;
      n ^= n >> 17;
      n ^= n << 5;
      return n;
   }

   private byte noiseByte(int x, int y, int c) {
      // Channels run from 1 to 3, so subtracting c always alters the seed. At pixel (0,0), channel
      // 1: xorShift(0) is 0, the seed is -1, and xorShift(-1) is 253983, giving byte 31.
      int seed = (this.xorShift(x) + this.xorShift(y * 19)) * this.xorShift(c * 23) - c;
      // Java's remainder keeps the sign, so bytes fall in -127..127, and negatives read back
      // unsigned as 129..255.
      return (byte)(this.xorShift(seed) % 128);
   }

   // Three bytes (RGB) per pixel, row by row
   private byte[] generateNoise(int width, int height) {
      byte[] data = new byte[width * height * (4 - 1)];
      int index = 0;

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            for (int channel = 1; channel < 4; channel++) {
               data[index++] = this.noiseByte(x, y, channel);
            }
         }
      }

      return data;
   }
}
