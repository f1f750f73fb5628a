package app.ui;

/**
 * Sign model: a flat board on a stick; wall signs hide the stick.
 */
public class SignModel extends ModelBase {
   public ModelRenderer board = new ModelRenderer(this, 0, 0);
   public ModelRenderer stick;

   public SignModel() {
      this.board.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
      this.stick = new ModelRenderer(this, 0, 14);
      this.stick.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
   }

   public void render() {
      this.board.render(0.0625F);
      this.stick.render(0.0625F);
   }
}
