/*
 * A MutableVec3 used as an RGB color, with red, green and blue in x, y and z scaled to 0 to 1.
 * Reading a java.awt.Color divides each 0 to 255 channel by 255; toAwtColor multiplies back and
 * rounds, so red 128 becomes about 0.502 and returns as 128.
 */
package app.ui;

import java.awt.Color;
import java.io.Serializable;

import app.util.GenUtil;

public class RgbColor2 extends MutableVec3 implements Serializable
{
    static final long serialVersionUID2 = -1861792981817493659L;

    public RgbColor2(float x, float y, float z)
    {
        super(x, y, z);
    }

    public RgbColor2(float[] array)
    {
        super(array);
    }

    public RgbColor2(RgbColor2 rgb)
    {
        super(rgb);
    }

    public RgbColor2(MutableVec3 vector3f)
    {
        super(vector3f);
    }

    public RgbColor2(Vector3 vector4f)
    {
        super(vector4f);
    }

    public RgbColor2(Color color)
    {
        super((float) GenUtil.getRed(color) / 255.0F, (float) GenUtil.getGreen(color) / 255.0F, (float) GenUtil.getBlue(color) / 255.0F);
    }

    public RgbColor2()
    {
    }

    public final void setColor(Color color)
    {
        this.x = (float) GenUtil.getRed(color) / 255.0F;
        this.y = (float) GenUtil.getGreen(color) / 255.0F;
        this.z = (float) GenUtil.getBlue(color) / 255.0F;
    }

    public final Color toAwtColor()
    {
        int i = GenUtil.round(this.x * 255.0F);
        int j = GenUtil.round(this.y * 255.0F);
        int k = GenUtil.round(this.z * 255.0F);
        // Color's int constructor throws IllegalArgumentException when a rounded channel falls
        // outside 0 to 255, so components must stay within about 0 to 1.
        Color color = new Color(i, j, k);
        return color;
    }
}
