/*
 * Draws a head block item on a SnowGolemEntity, attached to the head part of the host's
 * WingedCreatureModel, and draws nothing for an invisible entity. render casts the entity and
 * delegates, and isTranslucent returns true.
 */
package app.ui;

public class HeadItemLayer implements Renderer2 {
   private final BipedRenderer host;

   public HeadItemLayer(BipedRenderer renderer) {
      this.host = renderer;
   }

   public void renderHeadItem(SnowGolemEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      if(!entity.isInvisible()) {
         GlState.pushMatrix();
         // postRender moves the matrix to the head part, so the translate, rotate and scale below
         // are relative to the head; 0.0625 is 1/16.
         this.host.getModel().head.postRender(0.0625F);
         float size = 0.625F;
         GlState.translate(0.0F, -0.34375F, 0.0F);
         GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
         // The negative y and z scales mirror the item on those axes on top of the 180-degree
         // turn, while 0.625 shrinks it.
         GlState.scale(size, -size, -size);
         GameClient.getInstance().getItemBlockRenderer().renderItem(entity, new ItemStack(Blocks2.headBlock, 1), ItemTransforms.TransformType.HEAD);
         // Popping restores the host's matrix before other layers draw.
         GlState.popMatrix();
      }

   }

   @Override
   public boolean isTranslucent() {
      return true;
   }

   @Override
   public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.renderHeadItem((SnowGolemEntity)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
   }
}
