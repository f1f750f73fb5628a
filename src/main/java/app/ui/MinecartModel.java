package app.ui;

/**
 * Minecart model: a floor and four sides of an open box, drawn lying on its side.
 */
public class MinecartModel extends ModelBase {
   public ModelRenderer[] sideModels = new ModelRenderer[7];

   public MinecartModel() {
      for (int i = 0; i < 6; ++i) {
         this.sideModels[i] = new ModelRenderer(this, i == 0 ? 0 : 0, i == 0 ? 10 : 0);
      }
      this.sideModels[5] = new ModelRenderer(this, 44, 10);
      this.sideModels[0].addBox(-10.0F, -8.0F, -1.0F, 20, 16, 2, 0.0F);
      this.sideModels[0].setRotationPoint(0.0F, 4.0F, 0.0F);
      this.sideModels[5].addBox(-9.0F, -7.0F, -1.0F, 18, 14, 1, 0.0F);
      this.sideModels[5].setRotationPoint(0.0F, 4.0F, 0.0F);
      this.sideModels[1].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
      this.sideModels[1].setRotationPoint(-9.0F, 4.0F, 0.0F);
      this.sideModels[2].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
      this.sideModels[2].setRotationPoint(9.0F, 4.0F, 0.0F);
      this.sideModels[3].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
      this.sideModels[3].setRotationPoint(0.0F, 4.0F, -7.0F);
      this.sideModels[4].addBox(-8.0F, -9.0F, -1.0F, 16, 8, 2, 0.0F);
      this.sideModels[4].setRotationPoint(0.0F, 4.0F, 7.0F);
      this.sideModels[0].rotateAngleX = 1.5707964F;
      this.sideModels[1].rotateAngleY = 4.712389F;
      this.sideModels[2].rotateAngleY = 1.5707964F;
      this.sideModels[3].rotateAngleY = 3.1415927F;
      this.sideModels[5].rotateAngleX = -1.5707964F;
      this.sideModels[6] = this.sideModels[5];
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      // The inner floor moves with the cart's height offset, to show its contents level.
      this.sideModels[5].rotationPointY = 4.0F - age;
      for (int i = 0; i < 6; ++i) {
         this.sideModels[i].render(scale);
      }
   }
}
