/*
 * Renders a textured box as a flat sprite with thickness, built quad by quad. The constructor
 * turns the texel offset and size into normalized texture coordinates against the owning
 * renderer's texture size. render moves to the box origin, flips the coordinates for mirroring and
 * calls drawQuads. drawQuads emits a front and a back face plus one thin strip per texel column
 * and row along the edges, beginning and flushing each group through the shared cache. render
 * undoes its translation at the end, so callers see unchanged transform state.
 */
package app.ui;

import app.util.GenUtil;

public class ModelBox {
   private ModelRenderer texture = null;
   private int texOffsetU = 0;
   private int texOffsetV = 0;
   private float posX = 0.0F;
   private float posY = 0.0F;
   private float posZ = 0.0F;
   private int sizeX = 0;
   private int sizeY = 0;
   private int sizeZ = 0;
   private float scale = 0.0F;
   private float minU = 0.0F;
   private float minV = 0.0F;
   private float maxU = 0.0F;
   private float maxV = 0.0F;

   public ModelBox(ModelRenderer texture, int texOffsetU, int texOffsetV, float posX, float posY, float posZ, int sizeX, int sizeY, int sizeZ, float scale) {
      this.texture = texture;
      this.texOffsetU = texOffsetU;
      this.texOffsetV = texOffsetV;
      this.posX = posX;
      this.posY = posY;
      this.posZ = posZ;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.sizeZ = sizeZ;
      this.scale = scale;
      // Example: offset U 16, size X 8 and texture width 64 give minU 0.25 and maxU 0.375.
      this.minU = (float)texOffsetU / texture.textureWidth;
      this.minV = (float)texOffsetV / texture.textureHeight;
      this.maxU = (float)(texOffsetU + sizeX) / texture.textureWidth;
      this.maxV = (float)(texOffsetV + sizeY) / texture.textureHeight;
   }

   public void render(ModelCache cache, float factor) {
      GlState.translate(this.posX * factor, this.posY * factor, this.posZ * factor);
      float u1 = this.minU;
      float u2 = this.maxU;
      float v1 = this.minV;
      float v2 = this.maxV;
      // Swapping the pair reverses the sampling direction, so the image is drawn mirrored without
      // changing geometry.
      if (this.texture.mirror) {
         u1 = this.maxU;
         u2 = this.minU;
      }

      if (this.texture.mirrorY) {
         v1 = this.maxV;
         v2 = this.minV;
      }

      // sizeX and sizeY become the strip counts, one per texel; only the depth is scaled by
      // factor.
      drawQuads(cache, u1, v1, u2, v2, this.sizeX, this.sizeY, factor * (float)this.sizeZ, this.texture.textureWidth, this.texture.textureHeight);
      // Undoes the opening translation exactly, using the same factor and position.
      GlState.translate(-this.posX * factor, -this.posY * factor, -this.posZ * factor);
   }

   public static void drawQuads(ModelCache cache, float u1, float v1, float u2, float v2, int stepsU, int stepsV, float depth, float textureWidth, float textureHeight) {
      // Keeps a minimum thickness so the front and back faces never coincide.
      if (depth < 0.000625F) {
         depth = 0.000625F;
      }

      float uSpan = u2 - u1;
      float vSpan = v2 - v1;
      // One texel maps to 1/16 of a unit: uSpan 0.125 on a 64-wide texture covers 8 texels, so
      // width is 0.5. abs keeps the size positive when mirroring made the span negative.
      double width = MathUtil.abs(uSpan) * (textureWidth / 16.0F);
      double height = MathUtil.abs(vSpan) * (textureHeight / 16.0F);
      BufferBuilder buffer = cache.getCache();
      // The front face at z = 0 faces -Z; the back face below sits at z = depth facing +Z, with
      // its vertex order reversed to match.
      GenUtil.setNormal(0.0F, 0.0F, -1.0F);
      buffer.beginDrawing(7, VertexFormats.guiFormat);
      buffer.putPosition(0.0, height, 0.0).putTexCoord((double)u1, (double)v2).nextVertex();
      buffer.putPosition(width, height, 0.0).putTexCoord((double)u2, (double)v2).nextVertex();
      buffer.putPosition(width, 0.0, 0.0).putTexCoord((double)u2, (double)v1).nextVertex();
      buffer.putPosition(0.0, 0.0, 0.0).putTexCoord((double)u1, (double)v1).nextVertex();
      cache.flush();
      GenUtil.setNormal(0.0F, 0.0F, 1.0F);
      buffer.beginDrawing(7, VertexFormats.guiFormat);
      buffer.putPosition(0.0, 0.0, (double)depth).putTexCoord((double)u1, (double)v1).nextVertex();
      buffer.putPosition(width, 0.0, (double)depth).putTexCoord((double)u2, (double)v1).nextVertex();
      buffer.putPosition(width, height, (double)depth).putTexCoord((double)u2, (double)v2).nextVertex();
      buffer.putPosition(0.0, height, (double)depth).putTexCoord((double)u1, (double)v2).nextVertex();
      cache.flush();
      // Half a texel step, so the side strips sample the middle of each pixel column/row
      float halfStepU = 0.5F * uSpan / (float)stepsU;
      float halfStepV = 0.5F * vSpan / (float)stepsV;
      GenUtil.setNormal(-1.0F, 0.0F, 0.0F);
      buffer.beginDrawing(7, VertexFormats.guiFormat);

      // Left-facing strips, one per texel column at x = fraction * width, each filled with a
      // single u sampled mid-column; e.g. uSpan 0.125 over 8 steps gives a half step of 0.0078125,
      // so step 0 samples u1 + 0.0078125.
      for(int step = 0; step < stepsU; ++step) {
         float fraction = (float)step / (float)stepsU;
         float u = u1 + uSpan * fraction + halfStepU;
         buffer.putPosition((double)(fraction * width), height, (double)depth).putTexCoord((double)u, (double)v2).nextVertex();
         buffer.putPosition((double)(fraction * width), height, 0.0).putTexCoord((double)u, (double)v2).nextVertex();
         buffer.putPosition((double)(fraction * width), 0.0, 0.0).putTexCoord((double)u, (double)v1).nextVertex();
         buffer.putPosition((double)(fraction * width), 0.0, (double)depth).putTexCoord((double)u, (double)v1).nextVertex();
      }

      // Each group is flushed before the normal changes, since the normal is set once per group
      // rather than per vertex.
      cache.flush();
      GenUtil.setNormal(1.0F, 0.0F, 0.0F);
      buffer.beginDrawing(7, VertexFormats.guiFormat);

      // Right-facing strips sit at the far edge of each column (nextFraction), so the last one
      // lands on x = width while still sampling that column's u.
      for(int step = 0; step < stepsU; ++step) {
         float fraction = (float)step / (float)stepsU;
         float u = u1 + uSpan * fraction + halfStepU;
         float nextFraction = fraction + 1.0F / (float)stepsU;
         buffer.putPosition((double)(nextFraction * width), 0.0, (double)depth).putTexCoord((double)u, (double)v1).nextVertex();
         buffer.putPosition((double)(nextFraction * width), 0.0, 0.0).putTexCoord((double)u, (double)v1).nextVertex();
         buffer.putPosition((double)(nextFraction * width), height, 0.0).putTexCoord((double)u, (double)v2).nextVertex();
         buffer.putPosition((double)(nextFraction * width), height, (double)depth).putTexCoord((double)u, (double)v2).nextVertex();
      }

      cache.flush();
      GenUtil.setNormal(0.0F, 1.0F, 0.0F);
      buffer.beginDrawing(7, VertexFormats.guiFormat);

      // Upward-facing strips at the top edge of each texel row, spanning u1 to u2 across the width
      // and the full depth.
      for(int step = 0; step < stepsV; ++step) {
         float fraction = (float)step / (float)stepsV;
         float v = v1 + vSpan * fraction + halfStepV;
         float nextFraction = fraction + 1.0F / (float)stepsV;
         buffer.putPosition(0.0, (double)(nextFraction * height), (double)depth).putTexCoord((double)u1, (double)v).nextVertex();
         buffer.putPosition(width, (double)(nextFraction * height), (double)depth).putTexCoord((double)u2, (double)v).nextVertex();
         buffer.putPosition(width, (double)(nextFraction * height), 0.0).putTexCoord((double)u2, (double)v).nextVertex();
         buffer.putPosition(0.0, (double)(nextFraction * height), 0.0).putTexCoord((double)u1, (double)v).nextVertex();
      }

      cache.flush();
      GenUtil.setNormal(0.0F, -1.0F, 0.0F);
      buffer.beginDrawing(7, VertexFormats.guiFormat);

      // Downward-facing strips at the bottom edge of each row; the first lies on y = 0.
      for(int step = 0; step < stepsV; ++step) {
         float fraction = (float)step / (float)stepsV;
         float v = v1 + vSpan * fraction + halfStepV;
         buffer.putPosition(width, (double)(fraction * height), (double)depth).putTexCoord((double)u2, (double)v).nextVertex();
         buffer.putPosition(0.0, (double)(fraction * height), (double)depth).putTexCoord((double)u1, (double)v).nextVertex();
         buffer.putPosition(0.0, (double)(fraction * height), 0.0).putTexCoord((double)u1, (double)v).nextVertex();
         buffer.putPosition(width, (double)(fraction * height), 0.0).putTexCoord((double)u2, (double)v).nextVertex();
      }

      cache.flush();
   }
}
