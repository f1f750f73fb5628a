/*
 * Draws a Witch's held item in the right arm of the host's model, which is cast to SquidModel.
 * After moving to the arm it picks one of four placements: block items the block renderer accepts,
 * ResourceKeys.specialItem, full-3D items, and everything else. A shared tilt is then applied and
 * the item is drawn with the third-person transform. A single push and pop enclose the whole
 * sequence, so the host's matrix is unchanged afterwards.
 */
package app.ui;

import net.minecraft.block.Block;

public class HeldItemLayer implements Renderer2 {
   private final SquidRenderer host;


   public HeldItemLayer(SquidRenderer renderer) {
      this.host = renderer;
   }

   public void renderItem(Witch entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      ItemStack stack = entity.getHeldItem();
      // No held item means nothing is drawn and the matrix is never pushed.
      if(stack != null) {
         GlState.setColor(1.0F, 1.0F, 1.0F);
         GlState.pushMatrix();
         // When the model's visible flag is set, the shift and half scale are applied before
         // moving to the arm, so they also scale the arm offset that follows.
         if(this.host.getMainModel().visible) {
            GlState.translate(0.0F, 0.625F, 0.0F);
            GlState.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
            float handScale = 0.5F;
            GlState.scale(handScale, handScale, handScale);
         }

         ((SquidModel)this.host.getMainModel()).rightArm.postRender(0.0625F);
         GlState.translate(-0.0625F, 0.53125F, 0.21875F);
         Item item = stack.getItem();
         GameClient game = GameClient.getInstance();
         // Block items are tested first, so an item that is both a renderable block item and
         // full-3D gets the block placement; if canRenderInLayer fails, the item falls through to
         // the later branches.
         if(item instanceof ItemBlock && game.getBlockRendererDispatcher().canRenderInLayer(Block.a(item), stack.getMetadata())) {
            GlState.translate(0.0F, 0.0625F, -0.25F);
            GlState.rotate(30.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(-5.0F, 0.0F, 1.0F, 0.0F);
            float handScale = 0.375F;
            GlState.scale(handScale, -handScale, handScale);
         } else if(item == ResourceKeys.specialItem) {
            GlState.translate(0.0F, 0.125F, -0.125F);
            GlState.rotate(-45.0F, 0.0F, 1.0F, 0.0F);
            float handScale = 0.625F;
            GlState.scale(handScale, -handScale, handScale);
            GlState.rotate(-100.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(-20.0F, 0.0F, 1.0F, 0.0F);
         } else if(item.isFull3D()) {
            // Inverted full-3D items are turned 180 degrees about z and nudged down before the
            // shared full-3D placement.
            if(item.isInverted()) {
               GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
               GlState.translate(0.0F, -0.0625F, 0.0F);
            }

            // The host's onPrepare is called only for full-3D items, before their offset and
            // scale.
            this.host.onPrepare();
            GlState.translate(0.0625F, -0.125F, 0.0F);
            float handScale = 0.625F;
            GlState.scale(handScale, -handScale, handScale);
            GlState.rotate(0.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(0.0F, 0.0F, 1.0F, 0.0F);
         } else {
            GlState.translate(0.1875F, 0.1875F, 0.0F);
            float handScale = 0.875F;
            GlState.scale(handScale, handScale, handScale);
            GlState.rotate(-20.0F, 0.0F, 0.0F, 1.0F);
            GlState.rotate(-60.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(-30.0F, 0.0F, 0.0F, 1.0F);
         }

         // This final tilt applies to every branch, after the branch-specific placement.
         GlState.rotate(-15.0F, 1.0F, 0.0F, 0.0F);
         GlState.rotate(40.0F, 0.0F, 0.0F, 1.0F);
         game.getItemBlockRenderer().renderItem(entity, stack, ItemTransforms.TransformType.THIRD_PERSON);
         GlState.popMatrix();
      }
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }

   @Override
   public void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.renderItem((Witch)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
   }
}
