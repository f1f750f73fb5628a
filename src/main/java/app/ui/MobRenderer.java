/*
 * Base renderer for mobs that adds leash handling to the living-entity renderer. An entity counts
 * as visible if the base test passes or if it is leashed and its leash holder's bounding box is in
 * view. After the normal draw, a leash is drawn from the entity toward an attachment point on the
 * holder. The Entity and LivingEntity overloads cast to T and delegate to the typed versions. When
 * DisplayConfig.isSourcePlaying is true, NameValidator both gates leash drawing and brackets its
 * draw calls.
 */
package app.ui;

import app.data.NameValidator;
import app.util.GenUtil;

public abstract class MobRenderer<T extends Cauldron> extends LivingEntityRenderer {
   private static final String classId = "CL_00001015";

   public MobRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   protected boolean isNameTagVisible(LivingEntity entity) {
      // The name tag shows only when the base check passes and the entity either always shows its
      // name or has a custom name while it is the pointed entity.
      return super.isNameTagVisible(entity) && (entity.getAlwaysRenderNameTag() || (entity.hasCustomName() && entity == this.renderManager.viewEntity));
   }

   public boolean isVisibleTo(T entity, Culler camera, double x, double y, double z) {
      // A leashed mob outside the view still renders when its holder is in view, so the leash
      // running into view is still drawn.
      if(super.isVisibleTo(entity, camera, x, y, z)) {
         return true;
      } else if(entity.getLeashed() && entity.getLeashHolder() != null) {
         Entity holder = entity.getLeashHolder();
         AABB box = holder.getBoundingBox();
         return camera.isBoxVisible(box);
      } else {
         return false;
      }
   }

   public void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) {
      // The leash is drawn after the body on every frame, from the same x, y, z.
      super.doRender((LivingEntity)entity, x, y, z, yaw, partialTicks);
      this.renderLeash(entity, x, y, z, yaw, partialTicks);
   }

   public void setLightmap(T entity, float partialTicks) {
      // packed light holds the block part in the low 16 bits and the sky part in the high 16 bits
      int packed = entity.getBrightnessForRender(partialTicks);
      // For example, packed 15728880 (240 * 65536 + 240) gives u = 240 and v = 240.
      int u = packed % 65536;
      int v = packed / 65536;
      GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, (float)u, (float)v);
   }

   private double lerpValue(double start, double end, double t) {
      // Linear interpolation: t = 0 gives start and t = 1 gives end; start 10, end 20, t 0.25
      // gives 12.5.
      return start + (end - start) * t;
   }

   protected void renderLeash(T entity, double x, double y, double z, float yaw, float partialTicks) {
      // Leash drawing is skipped only when source playback is active and
      // NameValidator.leashRendering is false.
      if(DisplayConfig.isSourcePlaying()) {
         if(!NameValidator.leashRendering) {
            return;
         }
      }
      Entity holder = entity.getLeashHolder();
      if(holder != null) {
         // Shifts y by half of (1.6 - height); a 0.9-tall entity moves down 0.35, and an entity
         // taller than 1.6 moves up.
         y -= (1.6D - (double)entity.height) * 0.5D;
         ModelCache cache = ModelCache.getDefault();
         BufferBuilder buffer = cache.getCache();
         // Holder yaw and pitch are interpolated with half of partialTicks and converted to
         // radians by π/180.
         double holderYaw = this.lerpValue(holder.prevRotationYaw, holder.rotationYaw, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
         double holderPitch = this.lerpValue(holder.prevRotationPitch, holder.rotationPitch, (double)(partialTicks * 0.5F)) * 0.01745329238474369D;
         double sinYaw = GenUtil.sin(holderYaw);
         double cosYaw = GenUtil.cos(holderYaw);
         double cosPitch = GenUtil.cos(holderPitch);
         // For a hanging holder the yaw terms become 0 and cosPitch -1, so the attachment point
         // sits straight at its position, at 0.7 of eye height plus 0.25.
         if(holder instanceof EntityHanging) {
            sinYaw = 0.0D;
            cosYaw = 0.0D;
            cosPitch = -1.0D;
         }

         double sinPitch = GenUtil.sin(holderPitch);
         // The holder's attachment point is offset from its interpolated position by 0.7 along the
         // yaw direction and by 0.5 scaled by pitch.
         double holderX = this.lerpValue(holder.prevPosX, holder.posX, (double)partialTicks) - sinYaw * 0.7D - cosYaw * 0.5D * sinPitch;
         double holderY = this.lerpValue(holder.prevPosY + (double)holder.getEyeHeight() * 0.7D, holder.posY + (double)holder.getEyeHeight() * 0.7D, (double)partialTicks) - cosPitch * 0.5D - 0.25D;
         double holderZ = this.lerpValue(holder.prevPosZ, holder.posZ, (double)partialTicks) - cosYaw * 0.7D + sinYaw * 0.5D * sinPitch;
         // Body yaw plus 90 degrees in radians; its sine and cosine, scaled to 0.4 of the entity's
         // width, give a sideways offset for the leash start.
         double angle = this.lerpValue(entity.prevRenderYawOffset, entity.renderYawOffset, (double)partialTicks) * 0.01745329238474369D + 1.5707963267948966D;
         sinYaw = GenUtil.sin(angle) * entity.width * 0.4D;
         cosYaw = GenUtil.cos(angle) * entity.width * 0.4D;
         double ownX = this.lerpValue(entity.prevPosX, entity.posX, (double)partialTicks) + sinYaw;
         double ownY = this.lerpValue(entity.prevPosY, entity.posY, (double)partialTicks);
         double ownZ = this.lerpValue(entity.prevPosZ, entity.posZ, (double)partialTicks) + cosYaw;
         // The same sideways offset goes onto the render origin, so the drawn start matches ownX
         // and ownZ.
         x += sinYaw;
         z += cosYaw;
         // World-space span from the entity's end to the holder's end, rounded to float precision.
         double dx = (double)((float)(holderX - ownX));
         double dy = (double)((float)(holderY - ownY));
         double dz = (double)((float)(holderZ - ownZ));
         GlState.disableTexture();
         GlState.disableLighting();
         GlState.enableBlend();
         if (DisplayConfig.isSourcePlaying()) {
            NameValidator.beginLeashPass();
         }

         // the leash is drawn as two strips of 25 segments with alternating shades
         buffer.beginDrawing(5, VertexFormats.solidFormat);
         boolean fancy = true;
         double step = 0.025D;

         int i;
         float t;
         for(i = 0; i <= 24; ++i) {
            float r = 0.5F;
            float g = 0.4F;
            float b = 0.3F;
            // Even steps are darkened to 70%, so 0.5, 0.4, 0.3 becomes 0.35, 0.28, 0.21.
            if(i % 2 == 0) {
               r *= 0.7F;
               g *= 0.7F;
               b *= 0.7F;
            }

            // t runs from 0 to 1 in 24 steps. dy * (t² + t) / 2 reaches dy at t = 1 but only 0.375
            // dy at t = 0.5, which gives the sag. (24 - i) / 18 + 0.125 raises the entity end by
            // about 1.458 and the holder end by 0.125.
            t = (float)i / 24.0F;
            buffer.putPosition(x + dx * (double)t + 0.0D, y + dy * (double)(t * t + t) * 0.5D + (double)((24.0F - (float)i) / 18.0F + 0.125F), z + dz * (double)t).setColor(r, g, b, 1.0F).nextVertex();
            buffer.putPosition(x + dx * (double)t + 0.025D, y + dy * (double)(t * t + t) * 0.5D + (double)((24.0F - (float)i) / 18.0F + 0.125F) + 0.025D, z + dz * (double)t).setColor(r, g, b, 1.0F).nextVertex();
         }

         // Flushing ends the first strip so the second is not joined onto it.
         cache.flush();
         buffer.beginDrawing(5, VertexFormats.solidFormat);

         for(i = 0; i <= 24; ++i) {
            float r = 0.5F;
            float g = 0.4F;
            float b = 0.3F;
            if(i % 2 == 0) {
               r *= 0.7F;
               g *= 0.7F;
               b *= 0.7F;
            }

            t = (float)i / 24.0F;
            buffer.putPosition(x + dx * (double)t + 0.0D, y + dy * (double)(t * t + t) * 0.5D + (double)((24.0F - (float)i) / 18.0F + 0.125F) + 0.025D, z + dz * (double)t).setColor(r, g, b, 1.0F).nextVertex();
            // This ribbon is offset in y and z rather than y alone, so it crosses the first and
            // gives the leash width from another angle.
            buffer.putPosition(x + dx * (double)t + 0.025D, y + dy * (double)(t * t + t) * 0.5D + (double)((24.0F - (float)i) / 18.0F + 0.125F), z + dz * (double)t + 0.025D).setColor(r, g, b, 1.0F).nextVertex();
         }

         cache.flush();
         if (DisplayConfig.isSourcePlaying()) {
            NameValidator.endLeashPass();
         }

         // Restores texture and lighting and turns blending back off, undoing the setup made
         // before the strips.
         GlState.disableBlend();
         GlState.enableTexture();
         GlState.enableLighting();
      }
   }

   @Override
   public boolean isVisibleTo(Entity entity, Culler camera, double x, double y, double z) {
      // The unchecked cast assumes the renderer is only given entities of type T.
      return this.isVisibleTo((T)entity, camera, x, y, z);
   }

   @Override
   public void doRender(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.doRender((T)entity, x, y, z, yaw, partialTicks);
   }
}
