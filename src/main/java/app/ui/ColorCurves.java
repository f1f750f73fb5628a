/*
 * Holds three per-channel float curves as a model part; the second constructor argument is stored
 * as blue and the third as green.
 */
package app.ui;

public class ColorCurves implements ModelPart {
  private final float[] red;
  private final float[] blue;
  private final float[] green;

  public ColorCurves(float[] floatsRed, float[] floatsCool, float[] floatsWarm) {
    red = floatsRed;
    blue = floatsCool;
    green = floatsWarm;
  }
}
