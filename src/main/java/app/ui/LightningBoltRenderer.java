package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Fishing hook renderer: the bobber as a camera-facing sprite and the line back to the angler's
 * rod hand.
 */
public class LightningBoltRenderer extends EntityRenderBase<FishingBobber> {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.fishingHook());

   public LightningBoltRenderer(EntityRenderer renderManager) {
      super(renderManager);
   }

   @Override
   public void doRender(FishingBobber entity, double x, double y, double z, float yaw, float partialTicks) {
      GlState.pushMatrix();
      GlState.translate((float)x, (float)y, (float)z);
      GlState.enableRescaleNormal();
      GlState.scale(0.5F, 0.5F, 0.5F);
      this.bindEntityTexture(entity);
      ModelCache cache = ModelCache.getDefault();
      BufferBuilder buffer = cache.getCache();
      // The bobber is the second 8x8 cell of the particle sheet.
      float minU = 0.0625F;
      float maxU = 0.125F;
      float minV = 0.125F;
      float maxV = 0.1875F;
      GlState.rotate(180.0F - this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
      GlState.rotate(-this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
      buffer.beginDrawing(7, VertexFormats.entityFormat);
      buffer.putPosition(-0.5D, -0.5D, 0.0D).putTexCoord((double)minU, (double)maxV).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
      buffer.putPosition(0.5D, -0.5D, 0.0D).putTexCoord((double)maxU, (double)maxV).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
      buffer.putPosition(0.5D, 0.5D, 0.0D).putTexCoord((double)maxU, (double)minV).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
      buffer.putPosition(-0.5D, 0.5D, 0.0D).putTexCoord((double)minU, (double)minV).putNormal(0.0F, 1.0F, 0.0F).nextVertex();
      cache.flush();
      GlState.disableRescaleNormal();
      GlState.popMatrix();
      EntityPlayer angler = entity.angler;
      if (angler != null) {
         // The line runs from the hook to a point just in front of the angler's eyes, turned by
         // the body yaw so it leaves the rod hand.
         float bodyYaw = (angler.prevRenderYawOffset + (angler.renderYawOffset - angler.prevRenderYawOffset) * partialTicks) * 3.1415927F / 180.0F;
         double sin = (double)MathUtil.sin(bodyYaw);
         double cos = (double)MathUtil.cos(bodyYaw);
         double handX = angler.prevPosX + (angler.posX - angler.prevPosX) * (double)partialTicks - cos * 0.35D - sin * 0.8D;
         double handY = angler.prevPosY + (double)angler.getEyeHeight() + (angler.posY - angler.prevPosY) * (double)partialTicks - 0.45D;
         double handZ = angler.prevPosZ + (angler.posZ - angler.prevPosZ) * (double)partialTicks - sin * 0.35D + cos * 0.8D;
         double hookX = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
         double hookY = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks + 0.25D;
         double hookZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
         double dx = handX - hookX;
         double dy = handY - hookY;
         double dz = handZ - hookZ;
         GlState.disableTexture2D();
         GlState.disableLighting();
         buffer.beginDrawing(3, VertexFormats.solidFormat);
         // Sixteen segments; the line sags along a square curve.
         for (int i = 0; i <= 16; ++i) {
            double t = (double)i / 16.0D;
            buffer.putPosition(x + dx * t, y + dy * (t * t + t) * 0.5D + 0.25D, z + dz * t).setColorRgba(0, 0, 0, 255).nextVertex();
         }
         cache.flush();
         GlState.enableLighting();
         GlState.enableTexture2D();
      }
      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(FishingBobber entity) {
      return texture;
   }
}
