/*
 * Draws a stack of cubes. An optional flat headwear slab comes first, then the hat cube twice and
 * the head cube. Each later cube is shrunk, raised by bob and turned again by rotation and by 60
 * degrees about a diagonal axis. The hat renderer is made in its field initializer, the others in
 * the constructor.
 */
package app.ui;

import app.bridge2.StringProvider;

public class PlayerHeadModel extends ModelBase {
   private ModelRenderer head;
   private ModelRenderer headwear;
   /**
    * Field initializers run before the constructor body, so hat already exists when the
    * constructor sets its offset and box.
    */
   private ModelRenderer hat = new ModelRenderer(this, StringProvider.hatPartName());

   public PlayerHeadModel(float scale, boolean withHeadwear) {
      this.hat.setTextureOffset(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      this.head = new ModelRenderer(this, StringProvider.headPartName());
      this.head.setTextureOffset(32, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
      // headwear stays null without this flag, and render checks for that.
      if(withHeadwear) {
         this.headwear = new ModelRenderer(this, StringProvider.headwearPartName());
         this.headwear.setTextureOffset(0, 16).addBox(-6.0F, 0.0F, -6.0F, 12, 4, 12);
      }

   }

   @Override
   public void render(Entity entity, float swing, float rotation, float bob, float yaw, float pitch, float scale) {
      GlState.pushMatrix();
      GlState.scale(2.0F, 2.0F, 2.0F);
      GlState.translate(0.0F, -0.5F, 0.0F);
      // Headwear is drawn before any rotation, so it does not turn with the rest.
      if(this.headwear != null) {
         this.headwear.render(scale);
      }

      GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
      GlState.translate(0.0F, 0.8F + bob, 0.0F);
      // (0.7071, 0, 0.7071) is the unit vector halfway between X and Z, about 1/√2 on each.
      GlState.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
      this.hat.render(scale);
      float shrink = 0.875F;
      // The transforms add up: the second hat is drawn at 0.875 scale and the head at 0.875² ≈
      // 0.766, each turned further than the one before.
      GlState.scale(shrink, shrink, shrink);
      GlState.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
      GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
      this.hat.render(scale);
      GlState.scale(shrink, shrink, shrink);
      GlState.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
      GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
      this.head.render(scale);
      // Pairs with pushMatrix, so the caller's matrix is restored after every call.
      GlState.popMatrix();
   }
}
