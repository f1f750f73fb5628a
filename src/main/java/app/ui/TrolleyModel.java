/*
 * Replaces the inherited head, nose and body parts with boxes 30 units wide on a 128 by 64
 * texture, giving a longer chest shape. Only geometry and pivots are set here.
 */
package app.ui;

public class TrolleyModel extends ChestModel {
   public TrolleyModel() {
      this.head = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
      // The lid pivots at its rear top edge (z 15) and extends 14 toward -z, so a rotation about
      // this point swings it open from the back.
      this.head.addBox(0.0F, -5.0F, -14.0F, 30, 5, 14, 0.0F);
      this.head.rotationPointX = 1.0F;
      this.head.rotationPointY = 7.0F;
      this.head.rotationPointZ = 15.0F;
      this.nose = (new ModelRenderer(this, 0, 0)).setTextureSize(128, 64);
      this.nose.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      // x 16 is 1 + 30 / 2, which centres the latch on the 30-wide lid that starts at x 1.
      this.nose.rotationPointX = 16.0F;
      this.nose.rotationPointY = 7.0F;
      this.nose.rotationPointZ = 15.0F;
      this.body = (new ModelRenderer(this, 0, 19)).setTextureSize(128, 64);
      this.body.addBox(0.0F, 0.0F, 0.0F, 30, 10, 14, 0.0F);
      this.body.rotationPointX = 1.0F;
      this.body.rotationPointY = 6.0F;
      this.body.rotationPointZ = 1.0F;
   }
}
