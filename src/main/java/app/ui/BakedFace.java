/*
 * Bundles a position vector, a face axis, a light value and a shaded flag in final fields; the
 * constructor stores shade into light and lightmap into shaded.
 */
package app.ui;

import org.lwjgl.util.vector.Vector3f;

public class BakedFace
{
    public final Vector3f position;
    public final EnumFacing.Axis face;
    public final float light;
    public final boolean shaded;

    public BakedFace(Vector3f position, EnumFacing.Axis face, float shade, boolean lightmap)
    {
        this.position = position;
        this.face = face;
        light = shade;
        shaded = lightmap;
    }
}
