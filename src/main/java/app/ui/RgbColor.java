/*
 * Colour held as three signed bytes in ByteTriplet's primary, secondary and tertiary fields, for
 * red, green and blue, and convertible to and from java.awt.Color.
 */
package app.ui;

import java.awt.Color;
import java.io.Serializable;

import app.util.GenUtil;

public class RgbColor
extends ByteTriplet
implements Serializable {
  static final long serialVersionUID = 6632576088353444794L;

  public RgbColor(byte red, byte green, byte blue) {
    super(red, green, blue);
  }

  public RgbColor(byte[] values) {
    super(values);
  }

  public RgbColor(RgbColor other) {
    super(other);
  }

  public RgbColor(ByteTriplet triplet) {
    super(triplet);
  }

  public RgbColor(Color color) {
    super((byte)GenUtil.getRed(color), (byte)GenUtil.getGreen(color), (byte)GenUtil.getBlue(color));
  }

  public RgbColor() {
  }

  public final void setFromColor(Color color) {
    // The byte cast keeps the low 8 bits, so 200 is stored as -56.
    this.primary = (byte)GenUtil.getRed(color);
    this.secondary = (byte)GenUtil.getGreen(color);
    this.tertiary = (byte)GenUtil.getBlue(color);
  }

  public final Color toColor() {
    // Masking with 255 turns each signed byte back into 0..255; for example, -56 becomes 200 and
    // -1 becomes 255.
    int red = this.primary & 255;
    int green = this.secondary & 255;
    int blue = this.tertiary & 255;
    return new Color(red, green, blue);
  }
}
