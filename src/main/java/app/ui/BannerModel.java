package app.ui;

/**
 * Model of a banner: the cloth, the pole it hangs from and the bar across its top.
 */
public class BannerModel extends ModelBase {
    public ModelRenderer slate;
    public ModelRenderer stand;
    public ModelRenderer top;

    public BannerModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.slate = new ModelRenderer(this, 0, 0);
        this.slate.addBox(-10.0F, 0.0F, -2.0F, 20, 40, 1, 0.0F);
        this.stand = new ModelRenderer(this, 44, 0);
        this.stand.addBox(-1.0F, -30.0F, -1.0F, 2, 42, 2, 0.0F);
        this.top = new ModelRenderer(this, 0, 42);
        this.top.addBox(-10.0F, -32.0F, -1.0F, 20, 2, 2, 0.0F);
    }

    /** Draws the three parts at the block-entity scale. */
    public void renderAll() {
        this.slate.rotationPointY = -32.0F;
        this.slate.render(0.0625F);
        this.stand.render(0.0625F);
        this.top.render(0.0625F);
    }
}
