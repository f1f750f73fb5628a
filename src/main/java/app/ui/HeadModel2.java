/*
 * Renders one 8 by 8 by 8 head box that turns by the yaw and pitch it is given in degrees. render
 * calls setRotationAngles before drawing, so the angles always match the current call.
 */
package app.ui;

public class HeadModel2 extends ModelBase {

    public ModelRenderer head;

    public HeadModel2() {
        // Defaults to texture offset 0,35 on a 64 by 64 texture.
        this(0, 35, 64, 64);
    }

    public HeadModel2(int texOffX, int texOffY, int texW, int texH) {
        this.textureWidth = texW;
        this.textureHeight = texH;
        this.head = new ModelRenderer(this, texOffX, texOffY);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity e, float p1, float p2, float p3, float p4, float p5, float p6) {
        this.setRotationAngles(p1, p2, p3, p4, p5, p6, e);
        this.head.render(p6);
    }

    @Override
    public void setRotationAngles(float p1, float p2, float p3, float p4, float p5, float p6, Entity e) {
        super.setRotationAngles(p1, p2, p3, p4, p5, p6, e);
        // Dividing by 180/π converts degrees to radians, so a yaw of 90 gives about 1.571.
        this.head.rotateAngleY = p4 / (180.0F / (float)Math.PI);
        this.head.rotateAngleX = p5 / (180.0F / (float)Math.PI);
    }

}
