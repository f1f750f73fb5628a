/*
 * Draws two extra copies of the host's secondary model beside a player's head. This happens only
 * for a player whose name matches the key from StringProvider, who reports ready and who is not
 * invisible. The host renderer supplies both the texture binding and the model. render, from
 * Renderer2, casts the entity to AbstractClientPlayer and hands off to renderArrows, and
 * isTranslucent reports true.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ArrowLayer implements Renderer2 {
   private final PlayerRenderer host;


   public ArrowLayer(PlayerRenderer renderer) {
      this.host = renderer;
   }

   public void renderArrows(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      String heldItemName = entity.getName();
      // GenUtil.matches does the name test; a player who fails any of the three checks gets
      // nothing drawn and no texture bound.
      if(GenUtil.matches(heldItemName, StringProvider.getArrowKey()) && entity.isReady() && !entity.isInvisible()) {
         this.host.bindTexture(entity.getLocationSkin());

         // one pass for each side of the head
         for(int i = 0; i < 2; ++i) {
            // Interpolated head yaw minus interpolated body yaw, giving the head's turn relative
            // to the body; for example, prev 10, current 20 and partialTicks 0.5 give 15 before
            // the body offset is subtracted.
            float yawDiff = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks - (entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks);
            float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            GlState.pushMatrix();
            GlState.rotate(yawDiff, 0.0F, 1.0F, 0.0F);
            GlState.rotate(pitch, 1.0F, 0.0F, 0.0F);
            // i * 2 - 1 is -1 for i = 0 and +1 for i = 1, so the two copies sit 0.375 units to
            // either side.
            GlState.translate(0.375F * (float)(i * 2 - 1), 0.0F, 0.0F);
            GlState.translate(0.0F, -0.375F, 0.0F);
            // Undoing pitch and then yaw, in reverse order, lets the offset follow the head while
            // the model itself is not turned with it.
            GlState.rotate(-pitch, 1.0F, 0.0F, 0.0F);
            GlState.rotate(-yawDiff, 0.0F, 1.0F, 0.0F);
            float arrowScale = 1.3333334F;
            GlState.scale(arrowScale, arrowScale, arrowScale);
            // 0.0625 is 1/16, the per-pixel scale handed to the model.
            this.host.getModel2().render(0.0625F);
            // Popping after each pass makes the second copy start from the same transform as the
            // first.
            GlState.popMatrix();
         }

      }
   }

   @Override
   public boolean isTranslucent() {
      return true;
   }

   @Override
   public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.renderArrows((AbstractClientPlayer)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
   }
}
