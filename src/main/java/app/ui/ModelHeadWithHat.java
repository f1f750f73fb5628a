/*
 * Builds a head model whose shape depends on the texture row offset. An offset of zero or below
 * gives a single 8-unit cube. A positive offset instead gives a 6-unit cube plus two eye boxes and
 * a mouth box taken from fixed texture positions. render applies the rotation angles, then draws
 * the head and, when they exist, the three extra parts.
 */
package app.ui;

public class ModelHeadWithHat extends ModelBase
{
    ModelRenderer head;
    ModelRenderer leftEye;
    ModelRenderer rightEye;
    ModelRenderer mouth;

    public ModelHeadWithHat(int textureOffsetY)
    {
        this.head = new ModelRenderer(this, 0, textureOffsetY);
        this.head.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);

        // head is reassigned here, so for a positive offset render draws only the smaller 6-unit
        // cube.
        if (textureOffsetY > 0)
        {
            this.head = new ModelRenderer(this, 0, textureOffsetY);
            this.head.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
            this.leftEye = new ModelRenderer(this, 32, 0);
            this.leftEye.addBox(-3.25F, 18.0F, -3.5F, 2, 2, 2);
            this.rightEye = new ModelRenderer(this, 32, 4);
            this.rightEye.addBox(1.25F, 18.0F, -3.5F, 2, 2, 2);
            this.mouth = new ModelRenderer(this, 32, 8);
            this.mouth.addBox(0.0F, 21.0F, -3.5F, 1, 1, 1);
        }
    }

    /**
     * Sets the models various rotation angles then renders the model.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);

        // leftEye is non-null only when the offset was positive, and in that case the other two
        // parts also exist.
        if (this.leftEye != null)
        {
            this.leftEye.render(scale);
            this.rightEye.render(scale);
            this.mouth.render(scale);
        }
    }
}
