/*
 * Draws a dropped item stack as up to five copies of its baked model, bobbing and spinning over
 * time. render sets blend and alpha state and resolves the model for the stack. drawItemStack then
 * places the group and reports how many copies to draw, and each copy is drawn with the model's
 * ground transform. For 3D models, copies after the first get small random offsets from a Random
 * that is reseeded to 187 on every call, so the layout repeats each frame. Flat models are stepped
 * along z instead. State and blur mipmapping are restored before the parent's doRender.
 */
package app.ui;

import java.util.Random;

import app.bridge.ApiBridge;
import app.util.GenUtil;

public class ItemEntityRenderer extends EntityRenderBase {
   private final ItemBlockRenderer itemRenderer;
   /**
    * Reseeded at the start of every render call, so the offset sequence is identical each frame.
    */
   private Random random = new Random();

   public ItemEntityRenderer(EntityRenderer renderManager, ItemBlockRenderer itemRenderer) {
      super(renderManager);
      this.itemRenderer = itemRenderer;
      shadowSize = 0.15F;
      shadowOpacity = 0.75F;
   }

   /**
    * Returns 0 when the stack has no item, so render draws no copies but still restores its state.
    * Otherwise it translates and rotates the pushed matrix and returns the copy count.
    */
   private int drawItemStack(DroppedItemEntity entity, double x, double y, double z, 
		   float partialTicks, BakedRule model) {
      ItemStack stack = entity.getItemStack();
      Item item = stack.getItem();
      if (item == null) {
         return 0;
      } else {
         boolean is3d = model.isGui3d();
         int count = getStackCount(stack);

         float offset = 0.25F;
         // The bob height runs from 0 to 0.2 blocks, following sin of age/10 plus the entity's own
         // rotationOffset as a phase.
         float bob = MathUtil.sin((entity.getAge() + partialTicks) / 10.0F + entity
               .rotationOffset) * 0.1F + 0.1F;
         float vy = ApiBridge.getVectorY(model.getOverrides().getTransform(ItemTransforms.TransformType.GROUND).translation);

         GlState.translate((float)x, (float)y + bob + 0.25F * vy, (float)z);
         // Spins about the vertical axis by age/20 radians converted to degrees, either for 3D
         // models or whenever renderManager.facing is set.
         if (is3d || renderManager.facing != null) {
            float angle = ((entity.getAge() + partialTicks) / 20.0F + entity.rotationOffset) * (180.0F / (float)Math.PI);
            GlState.rotate(angle, 0.0F, 1.0F, 0.0F);
         }

         if (!is3d) {
            // Only the z offset is non-zero, shifting flat copies back by half their total spread.
            // For example, 3 copies move by -0.046875 × 2 × 0.5 = -0.046875.
            float offsetX = -0.0F * (count - 1) * 0.5F;
            float offsetY = -0.0F * (count - 1) * 0.5F;
            float offsetZ = -0.046875F * (count - 1) * 0.5F;
            GlState.translate(offsetX, offsetY, offsetZ);
         }

         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         return count;
      }
   }

   // Number of copies drawn grows with the stack size
   private int getStackCount(ItemStack stack) {
      // Copy counts by stack size: 1 item draws 1 copy, 2–16 draw 2, 17–32 draw 3, 33–48 draw 4
      // and more than 48 draw 5.
      int count = 1;
      if (stack.stackSize > 48) {
         count = 5;
      } else if (stack.stackSize > 32) {
         count = 4;
      } else if (stack.stackSize > 16) {
         count = 3;
      } else if (stack.stackSize > 1) {
         count = 2;
      }

      return count;
   }

   public void render(DroppedItemEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      // Skips all drawing, including the parent's doRender, when skipRendering is set and the
      // settings are enabled.
      if (RenderOptions.skipRendering && RenderOptions.settings.isEnabled())
         return;

	      ItemStack stack = entity.getItemStack();
	      GenUtil.setSeed(random, 187L);
	      boolean textured = false;
	      // Blur mipmapping is switched off only when the texture was bound, and textured records
	      // that so the texture is reset at the end.
	      if (bindEntityTexture(entity)) {
	          renderManager.world.getTexture(getTexture(entity)).setBlurMipmap(false, false);
	         textured = true;
	      }
	
	      GlState.enableBlend();
	      GlState.alphaFunc(516, 0.1F);
	      GlState.enableAlphaTest();
	      GlState.blendFunc(770, 771, 1, 0);
	      GlState.pushMatrix();
	      BakedRule model = itemRenderer.getModelRegistry().resolve(stack);
	      int count = drawItemStack(entity, x, y, z, partialTicks, model);
	
	      for(int i = 0; i < count; ++i) {
	         if (model.isGui3d()) {
	            GlState.pushMatrix();
	            // The first copy stays in place; each later copy is offset by up to ±0.15 on every
	            // axis. All 3D copies are drawn at half size.
	            if (i > 0) {
	               float jitterX = (GenUtil.nextFloat(random) * 2.0F - 1.0F) * 0.15F;
	               float jitterY = (GenUtil.nextFloat(random) * 2.0F - 1.0F) * 0.15F;
	               float jitterZ = (GenUtil.nextFloat(random) * 2.0F - 1.0F) * 0.15F;
	               GlState.translate(jitterX, jitterY, jitterZ);
	            }
	
	            GlState.scale(0.5F, 0.5F, 0.5F);
	            model.getOverrides().applyTransform(ItemTransforms.TransformType.GROUND);
	            itemRenderer.renderEntityItem(stack, model);
	            GlState.popMatrix();
	         } else {
	            GlState.pushMatrix();
	            model.getOverrides().applyTransform(ItemTransforms.TransformType.GROUND);
	            itemRenderer.renderEntityItem(stack, model);
	            GlState.popMatrix();
	            // The matrix is not restored between flat copies. After each one it advances by
	            // 0.046875 times the ground translation's z, so the copies stack along z.
	            float vx = ApiBridge.getVectorX(model.getOverrides().ground.translation);
	            float vy = ApiBridge.getVectorY(model.getOverrides().ground.translation);
	            float vz = ApiBridge.getVectorZ(model.getOverrides().ground.translation);
	            GlState.translate(0.0F * vx, 0.0F * vy, 0.046875F * vz);
	         }
	      }
	
	      GlState.popMatrix();
	      GlState.disableAlphaTest();
	      GlState.disableBlend();
	      bindEntityTexture(entity);
	      // The texture is reset only when blur was changed earlier in this call.
	      if (textured) {
	          renderManager.world.getTexture(getTexture(entity)).reset();
	      }
	
	      super.doRender(entity, x, y, z, yaw, partialTicks);
   }

   protected ResourceLocation getTexture(DroppedItemEntity entity) {
      return LightMap.blockLocation;
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return getTexture((DroppedItemEntity) entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      render((DroppedItemEntity) entity, x, y, z, yaw, partialTicks);
   }
}
