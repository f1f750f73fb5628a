package app.ui;

/**
 * Chest model: lid (head), latch (nose) and base (body); the latch follows the lid as it opens.
 */
public class ChestModel extends ModelBase {
   public ModelRenderer head;
   public ModelRenderer nose;
   public ModelRenderer body;

   public ChestModel() {
      this.head = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
      this.head.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
      this.head.rotationPointX = 1.0F;
      this.head.rotationPointY = 7.0F;
      this.head.rotationPointZ = 15.0F;
      this.nose = new ModelRenderer(this, 0, 0).setTextureSize(64, 64);
      this.nose.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
      this.nose.rotationPointX = 8.0F;
      this.nose.rotationPointY = 7.0F;
      this.nose.rotationPointZ = 15.0F;
      this.body = new ModelRenderer(this, 0, 19).setTextureSize(64, 64);
      this.body.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
      this.body.rotationPointX = 1.0F;
      this.body.rotationPointY = 6.0F;
      this.body.rotationPointZ = 1.0F;
   }

   public void render() {
      this.nose.rotateAngleX = this.head.rotateAngleX;
      this.head.render(0.0625F);
      this.nose.render(0.0625F);
      this.body.render(0.0625F);
   }
}
