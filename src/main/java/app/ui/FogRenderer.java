/*
 * Switches a fixed lighting setup on and off through GlState and GenUtil: disableFog turns off
 * lighting, lights 0 and 1 and colour material, and setupFog turns them on, gives both lights the
 * same constant colour values and each its own normalized vector. renderFog applies two rotations,
 * calls setupFog while they are in effect, then pops them.
 */
package app.ui;

import java.nio.FloatBuffer;

import app.util.GenUtil;

public class FogRenderer
{
    /**
     * One shared 16-float buffer backs every fillColorBuffer result, so a returned buffer holds
     * only until the next fill; each GenUtil call here consumes it before the next argument is
     * built.
     */
    private static FloatBuffer fogBuffer = BufferUtil.allocateFloatBuffer(16);
    private static final Vec3 fogColorA = new Vec3(0.20000000298023224D, 1.0D, -0.699999988079071D).normalize();
    private static final Vec3 fogColorB = new Vec3(-0.20000000298023224D, 1.0D, 0.699999988079071D).normalize();

    public static void disableFog()
    {
        GlState.disableLighting();
        GlState.disableLight(0);
        GlState.disableLight(1);
        GlState.disableColorMaterial();
    }

    public static void setupFog()
    {
        GlState.enableLighting();
        GlState.enableLight(0);
        GlState.enableLight(1);
        GlState.enableColorMaterial();
        GlState.colorMaterial(1032, 5634);
        float f = 0.4F;
        float f1 = 0.6F;
        float f2 = 0.0F;
        // The vectors go in with a fourth component of 0, and the two lights differ only in these
        // vectors, whose x and z have opposite signs.
        GenUtil.light(16384, 4611, toColorBuffer(fogColorA.x, fogColorA.y, fogColorA.z, 0.0D));
        GenUtil.light(16384, 4609, fillColorBuffer(f1, f1, f1, 1.0F));
        GenUtil.light(16384, 4608, fillColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
        GenUtil.light(16384, 4610, fillColorBuffer(f2, f2, f2, 1.0F));
        GenUtil.light(16385, 4611, toColorBuffer(fogColorB.x, fogColorB.y, fogColorB.z, 0.0D));
        GenUtil.light(16385, 4609, fillColorBuffer(f1, f1, f1, 1.0F));
        GenUtil.light(16385, 4608, fillColorBuffer(0.0F, 0.0F, 0.0F, 1.0F));
        GenUtil.light(16385, 4610, fillColorBuffer(f2, f2, f2, 1.0F));
        GlState.shadeModel(7424);
        GenUtil.lightModel(2899, fillColorBuffer(f, f, f, 1.0F));
    }

    private static FloatBuffer toColorBuffer(double x, double y, double z, double w)
    {
        return fillColorBuffer((float)x, (float)y, (float)z, (float)w);
    }

    private static FloatBuffer fillColorBuffer(float x, float y, float z, float w)
    {
        GenUtil.clearBuffer(fogBuffer);
        GenUtil.putFloat(GenUtil.putFloat(GenUtil.putFloat(GenUtil.putFloat(fogBuffer, x), y), z), w);
        GenUtil.flipBuffer(fogBuffer);
        return fogBuffer;
    }

    public static void renderFog()
    {
        GlState.pushMatrix();
        GlState.rotate(-30.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate(165.0F, 1.0F, 0.0F, 0.0F);
        setupFog();
        GlState.popMatrix();
    }
}
