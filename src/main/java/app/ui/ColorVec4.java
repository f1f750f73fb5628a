/*
 * Holds an RGBA colour in the inherited x, y, z, w float components, normally 0 to 1, and converts
 * to and from java.awt.Color by dividing or multiplying 0–255 channel values by 255.
 */
package app.ui;

import java.awt.Color;
import java.io.Serializable;

public class ColorVec4 extends Vector4f2 implements Serializable 
{
static final long serialVersionUID = 8577680141580006740L;
public ColorVec4(float red, float green, float blue, float alpha)
{
super(red, green, blue, alpha);
}

public ColorVec4(float[] src)
{
super(src);
}

public ColorVec4(ColorVec4 src)
{
super(src);
}

public ColorVec4(Vector4f2 src)
{
super(src);
}

public ColorVec4(Vector4d src)
{
super(src);
}

public ColorVec4(Color color)
{
super(
app.util.GenUtil.getRed(color) / 255.0f,
app.util.GenUtil.getGreen(color) / 255.0f,
app.util.GenUtil.getBlue(color) / 255.0f,
app.util.GenUtil.getAlpha(color) / 255.0f);
} 

public ColorVec4() {super();}

public final void setColor(Color color)
{
x = app.util.GenUtil.getRed(color) / 255.0f;
y = app.util.GenUtil.getGreen(color) / 255.0f;
z = app.util.GenUtil.getBlue(color) / 255.0f;
w = app.util.GenUtil.getAlpha(color) / 255.0f;
}

/**
 * A component of 1.0 becomes 255; one outside 0 to 1 gives a channel outside 0 to 255, which the
 * Color constructor rejects with IllegalArgumentException.
 */
public final Color getColor()
{
int r = app.util.GenUtil.round(x * 255.0f);
int g = app.util.GenUtil.round(y * 255.0f);
int b = app.util.GenUtil.round(z * 255.0f);
int a = app.util.GenUtil.round(w * 255.0f);
return new Color(r, g, b, a);
}
}
