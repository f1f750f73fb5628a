/*
 * Builds a boat from five box parts, all made in the constructor: a floor slab turned to lie flat,
 * and four side planks that share one box shape. Each side is moved to one edge and turned about Y
 * to face inward. render draws all five at the given scale.
 */
package app.ui;

public class BoatModel extends ModelBase {
   public ModelRenderer[] planks;

   public BoatModel() {
      this.planks = new ModelRenderer[5];
      this.planks[0] = new ModelRenderer(this, 0, 8);
      this.planks[1] = new ModelRenderer(this, 0, 0);
      this.planks[2] = new ModelRenderer(this, 0, 0);
      this.planks[3] = new ModelRenderer(this, 0, 0);
      this.planks[4] = new ModelRenderer(this, 0, 0);
      byte width = 24;
      byte sideHeight = 6;
      byte depth = 20;
      byte yOffset = 4;
      // The floor box is 24 wide, depth - 4 = 16 long and 4 thick, centred on the pivot; the byte
      // values widen to int, so -width / 2 is an exact -12.
      this.planks[0].addBox((float)(-width / 2), (float)(-depth / 2 + 2), -3.0F, width, depth - 4, 4, 0.0F);
      this.planks[0].setRotationPoint(0.0F, (float)yOffset, 0.0F);
      // Every side uses the same box, width - 4 = 20 long, 6 tall and 2 thick, spanning y -7 to
      // -1. Only its pivot and Y turn set which edge it covers: x = ±11 for the long sides and z =
      // ±9 for the ends.
      this.planks[1].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
      this.planks[1].setRotationPoint((float)(-width / 2 + 1), (float)yOffset, 0.0F);
      this.planks[2].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
      this.planks[2].setRotationPoint((float)(width / 2 - 1), (float)yOffset, 0.0F);
      this.planks[3].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
      this.planks[3].setRotationPoint(0.0F, (float)yOffset, (float)(-depth / 2 + 1));
      this.planks[4].addBox((float)(-width / 2 + 2), (float)(-sideHeight - 1), -1.0F, width - 4, sideHeight, 2, 0.0F);
      this.planks[4].setRotationPoint(0.0F, (float)yOffset, (float)(depth / 2 - 1));
      // The angles are radians: π/2 tips the floor flat, and the sides get 3π/2, π/2 and π.
      // planks[4] keeps its zero rotation.
      this.planks[0].rotateAngleX = 1.5707964F;
      this.planks[1].rotateAngleY = 4.712389F;
      this.planks[2].rotateAngleY = 1.5707964F;
      this.planks[3].rotateAngleY = 3.1415927F;
   }

   @Override
   public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
      // The fixed bound of 5 must match the array size set in the constructor.
      for(int i = 0; i < 5; ++i) {
         this.planks[i].render(scale);
      }

   }
}
