package app.ui;

/**
 * Humanoid model laid out for 64x64 player skins: separate left limbs, the outer skin layers
 * (jacket, sleeves, trouser legs) that follow their limbs, slim or wide arms, plus ears and a cape
 * drawn on request.
 */
public class PlayerModel extends HumanoidModel {
   public ModelRenderer leftSleeve;
   public ModelRenderer rightSleeve;
   public ModelRenderer leftPants;
   public ModelRenderer rightPants;
   public ModelRenderer jacket;
   private ModelRenderer cape;
   private ModelRenderer ears;
   private boolean smallArms;

   public PlayerModel(float expand, boolean smallArms) {
      super(expand, 0.0F, 64, 64);
      this.smallArms = smallArms;
      this.ears = new ModelRenderer(this, 24, 0);
      this.ears.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, expand);
      this.cape = new ModelRenderer(this, 0, 0);
      this.cape.setTextureSize(64, 32);
      this.cape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, expand);

      // Slim arms are one unit narrower and sit half a unit lower.
      int armWidth = smallArms ? 3 : 4;
      float armY = smallArms ? 2.5F : 2.0F;
      this.leftArm = new ModelRenderer(this, 32, 48);
      this.leftArm.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, expand);
      this.leftArm.setRotationPoint(5.0F, armY, 0.0F);
      this.rightArm = new ModelRenderer(this, 40, 16);
      this.rightArm.addBox(smallArms ? -2.0F : -3.0F, -2.0F, -2.0F, armWidth, 12, 4, expand);
      this.rightArm.setRotationPoint(-5.0F, armY, 0.0F);
      this.leftSleeve = new ModelRenderer(this, 48, 48);
      this.leftSleeve.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, expand + 0.25F);
      this.leftSleeve.setRotationPoint(5.0F, armY, 0.0F);
      this.rightSleeve = new ModelRenderer(this, 40, 32);
      this.rightSleeve.addBox(smallArms ? -2.0F : -3.0F, -2.0F, -2.0F, armWidth, 12, 4, expand + 0.25F);
      this.rightSleeve.setRotationPoint(-5.0F, armY, 0.0F);

      this.leftLeg = new ModelRenderer(this, 16, 48);
      this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand);
      this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
      this.leftPants = new ModelRenderer(this, 0, 48);
      this.leftPants.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand + 0.25F);
      this.leftPants.setRotationPoint(1.9F, 12.0F, 0.0F);
      this.rightPants = new ModelRenderer(this, 0, 32);
      this.rightPants.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, expand + 0.25F);
      this.rightPants.setRotationPoint(-1.9F, 12.0F, 0.0F);
      this.jacket = new ModelRenderer(this, 16, 32);
      this.jacket.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, expand + 0.25F);
      this.jacket.setRotationPoint(0.0F, 0.0F, 0.0F);
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      super.render(entity, swing, swingAmount, age, yaw, pitch, scale);
      GlState.pushMatrix();

      if (this.visible) {
         float half = 2.0F;
         GlState.scale(1.0F / half, 1.0F / half, 1.0F / half);
         GlState.translate(0.0F, 24.0F * scale, 0.0F);
      } else if (entity.isSneaking()) {
         GlState.translate(0.0F, 0.2F, 0.0F);
      }

      this.leftPants.render(scale);
      this.rightPants.render(scale);
      this.leftSleeve.render(scale);
      this.rightSleeve.render(scale);
      this.jacket.render(scale);
      GlState.popMatrix();
   }

   /**
    * Draws the ears, turned with the head.
    */
   public void render(float scale) {
      copyModelAngles(this.head, this.ears);
      this.ears.rotationPointX = 0.0F;
      this.ears.rotationPointY = 0.0F;
      this.ears.render(scale);
   }

   public void renderCape(float scale) {
      this.cape.render(scale);
   }

   @Override
   public void setRotationAngles(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
      super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
      copyModelAngles(this.leftLeg, this.leftPants);
      copyModelAngles(this.rightLeg, this.rightPants);
      copyModelAngles(this.leftArm, this.leftSleeve);
      copyModelAngles(this.rightArm, this.rightSleeve);
      copyModelAngles(this.body, this.jacket);

      // The cape hangs lower while sneaking.
      this.cape.rotationPointY = this.isSneaking ? 2.0F : 0.0F;
   }

   public void renderRightArm() {
      this.rightArm.render(0.0625F);
      this.rightSleeve.render(0.0625F);
   }

   public void renderLeftArm() {
      this.leftArm.render(0.0625F);
      this.leftSleeve.render(0.0625F);
   }

   @Override
   public void setAllVisible(boolean visible) {
      super.setAllVisible(visible);
      this.leftSleeve.showModel = visible;
      this.rightSleeve.showModel = visible;
      this.leftPants.showModel = visible;
      this.rightPants.showModel = visible;
      this.jacket.showModel = visible;
   }

   /**
    * Slim arms are a unit narrower, so the held item is moved half a unit inward.
    */
   @Override
   public void setRightArmOffset(float scale) {
      if (this.smallArms) {
         this.rightArm.rotationPointX += 1.0F;
         this.rightArm.postRender(scale);
         this.rightArm.rotationPointX -= 1.0F;
      } else {
         this.rightArm.postRender(scale);
      }
   }
}
