package app.ui;

import java.util.Random;

import app.util.GenUtil;

/**
 * Lightning bolt renderer: jagged glowing strokes from the sky down to the bolt, with branches,
 * drawn additively in several widening layers.
 */
public class BurstingEntityRenderer extends EntityRenderBase<BurstingEntity> {
   public BurstingEntityRenderer(EntityRenderer renderManager) {
      super(renderManager);
   }

   @Override
   public void doRender(BurstingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      ModelCache cache = ModelCache.getDefault();
      BufferBuilder buffer = cache.getCache();
      GlState.disableTexture2D();
      GlState.disableLighting();
      GlState.enableBlend();
      GlState.blendFunc(770, 1);
      double[] offsetX = new double[8];
      double[] offsetZ = new double[8];
      double lastX = 0.0D;
      double lastZ = 0.0D;
      // The same seed each frame keeps the bolt's shape steady while it lasts.
      Random random = new Random(entity.nextPulseTime);
      for (int i = 7; i >= 0; --i) {
         offsetX[i] = lastX;
         offsetZ[i] = lastZ;
         lastX += (double)(GenUtil.nextInt(random, 11) - 5);
         lastZ += (double)(GenUtil.nextInt(random, 11) - 5);
      }
      for (int pass = 0; pass < 4; ++pass) {
         Random shape = new Random(entity.nextPulseTime);
         for (int branch = 0; branch < 3; ++branch) {
            int top = 7;
            int bottom = 0;
            if (branch > 0) {
               top = 7 - branch;
               bottom = top - 2;
            }
            double px = offsetX[top] - lastX;
            double pz = offsetZ[top] - lastZ;
            for (int step = top; step >= bottom; --step) {
               double startX = px;
               double startZ = pz;
               if (branch == 0) {
                  px += (double)(GenUtil.nextInt(shape, 11) - 5);
                  pz += (double)(GenUtil.nextInt(shape, 11) - 5);
               } else {
                  px += (double)(GenUtil.nextInt(shape, 31) - 15);
                  pz += (double)(GenUtil.nextInt(shape, 31) - 15);
               }
               buffer.beginDrawing(5, VertexFormats.solidFormat);
               double width = 0.1D + (double)pass * 0.2D;
               if (branch == 0) {
                  width *= (double)step * 0.1D + 1.0D;
               }
               double startWidth = 0.1D + (double)pass * 0.2D;
               if (branch == 0) {
                  startWidth *= (double)(step - 1) * 0.1D + 1.0D;
               }
               for (int corner = 0; corner < 5; ++corner) {
                  double ax = x + 0.5D - width;
                  double az = z + 0.5D - width;
                  if (corner == 1 || corner == 2) {
                     ax += width * 2.0D;
                  }
                  if (corner == 2 || corner == 3) {
                     az += width * 2.0D;
                  }
                  double bx = x + 0.5D - startWidth;
                  double bz = z + 0.5D - startWidth;
                  if (corner == 1 || corner == 2) {
                     bx += startWidth * 2.0D;
                  }
                  if (corner == 2 || corner == 3) {
                     bz += startWidth * 2.0D;
                  }
                  buffer.putPosition(bx + px, y + (double)(step * 16), bz + pz).setColor(0.45F, 0.45F, 0.5F, 0.3F).nextVertex();
                  buffer.putPosition(ax + startX, y + (double)((step + 1) * 16), az + startZ).setColor(0.45F, 0.45F, 0.5F, 0.3F).nextVertex();
               }
               cache.flush();
            }
         }
      }
      GlState.disableBlend();
      GlState.enableLighting();
      GlState.enableTexture2D();
   }

   @Override
   protected ResourceLocation getEntityTexture(BurstingEntity entity) {
      return null;
   }
}
