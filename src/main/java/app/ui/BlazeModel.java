/*
 * Builds a model from one 12x16x12 head box and eight thin 2x18x2 rods spaced around it in a ring.
 * The constructor fixes each rod's pivot and tilt once. Before drawing, render calls
 * setRotationAngles, which gives every rod the same yaw from the third animation argument.
 */
package app.ui;

import app.util.GenUtil;

public class BlazeModel extends ModelBase
{
    ModelRenderer head;
    ModelRenderer[] rods;

    public BlazeModel()
    {
        // The rod count comes from rods.length, so the spacing and tilt step below follow the size
        // of this array.
        rods = new ModelRenderer[8];

        int yOffset = -16;

        head = new ModelRenderer(this, 0, 0);
        head.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        // yOffset of -16 puts the head pivot at Y 24 - 16 = 8.
        head.rotationPointY += (float) (24 + yOffset);

        for (int i = 0; i < rods.length; i++)
        {
            rods[i] = new ModelRenderer(this, 48, 0);

            // Rod i sits at i * 2π / 8 around the ring; rod 2 sits at π/2. The two trig results,
            // each scaled by 5, become its X and Z pivot.
            double angle = i * Math.PI * 2.0 / rods.length;
            float x = (float) GenUtil.sin(angle) * 5.0F;
            float z = (float) GenUtil.cos(angle) * 5.0F;

            rods[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            rods[i].rotationPointX = x;
            rods[i].rotationPointZ = z;
            // 31 - 16 = 15, so every rod pivot is 7 units below the head pivot.
            rods[i].rotationPointY = 31 + yOffset;

            // The tilt turns the other way from the ring angle and adds π/2; rod 0 tilts by π/2
            // and rod 2 by 0.
            angle = i * Math.PI * -2.0 / rods.length + (Math.PI / 2);

            rods[i].rotateAngleX = (float) angle;
        }
    }

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity e)
    {

        for (final ModelRenderer rod : rods)
        {
            // All other arguments are ignored, so the rods do not move apart from this shared
            // spin.
            rod.rotateAngleY = f2;
        }
    }

    @Override
    public void render(Entity e, float f, float f1, float f2, float f3, float f4, float f5)
    {
        setRotationAngles(f, f1, f2, f3, f4, f5, e);

        head.render(f5);

        for (int i = 0; i < rods.length; i++)
        {
            rods[i].render(f5);
        }
    }

}
