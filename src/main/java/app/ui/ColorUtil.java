package app.ui;

import app.util.GenUtil;
import java.awt.Color;

public class ColorUtil {
	public static int orange = -38400;

	public static int orangeWithAlpha(int alpha) {
		return GenUtil.getRGB(new Color(255, 106, 0, alpha));
	}

	public static int grayWithValue(int value) {
		return GenUtil.getRGB(new Color(value, value, value));
	}
}
