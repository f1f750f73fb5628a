package app.ui;

import app.bridge2.BlendModeErrorText;
import app.bridge2.LightenModeText;
import app.bridge2.StringProvider;
import app.bridge2.TextAccessor01;
import app.bridge2.TextAccessor02;
import app.bridge2.TextAccessor03;
import app.bridge2.TextAccessor04;
import app.bridge2.TextAccessor05;
import app.bridge2.TextAccessor06;
import app.bridge2.TextAccessor07;
import app.util.GenUtil;

/**
 * MODE_* values are the codes modeIndexOf returns and applyBlend switches on. A value outside 0-8
 * gets no setup in applyBlend, only the texture switch.
 */
public class Notifier {

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_TRANSLUCENT = 1;
	public static final int MODE_ADDITIVE = 2;
	public static final int MODE_MULTIPLY = 3;
	public static final int MODE_INVERT = 4;
	public static final int MODE_DARKEN = 5;
	public static final int MODE_LIGHTEN = 6;
	public static final int MODE_SCREEN = 7;
	public static final int MODE_OVERLAY = 8;

	/**
	 * Unknown and null names resolve to this, so callers always get a mode that applyBlend
	 * handles.
	 */
	public static final int MODE_FALLBACK = MODE_TRANSLUCENT;

	// ---------------------------------------------------------------
	// modeIndexOf
	// ---------------------------------------------------------------
	/**
	 * Maps a blend mode name string to its integer constant.
	 *
	 * Comparison is case-insensitive after trimming. If the name does not
	 * match any known mode, MODE_FALLBACK (MODE_TRANSLUCENT) is returned and
	 * an error is logged.
	 *
	 * @param modeName blend mode name string, may be null (returns
	 * MODE_FALLBACK)
	 * @return one of the MODE_* constants
	 */
	public static int modeIndexOf(String modeName) {
		// A null name returns the fallback without logging. Only a non-null name that matches
		// nothing is logged.
		if (modeName == null) {
			return MODE_FALLBACK;
		}

		// Trimmed and lower-cased first, so surrounding spaces and letter case never affect the
		// match. The name logged below is this normalized form.
		modeName = GenUtil.lowerCase(GenUtil.trim(modeName));

		// The first match wins, so if two accessors yield the same text, the earlier branch takes
		// it.
		if (GenUtil.equals(modeName, TextAccessor07.getText())) {
			return MODE_DEFAULT;

		} else if (GenUtil.equals(modeName, TextAccessor01.getText())) {
			return MODE_TRANSLUCENT;

		} else if (GenUtil.equals(modeName, TextAccessor06.getText())) {
			return MODE_ADDITIVE;

		} else if (GenUtil.equals(modeName, TextAccessor03.getText())) {
			return MODE_MULTIPLY;

		} else if (GenUtil.equals(modeName, TextAccessor04.getText())) {
			return MODE_INVERT;

		} else if (GenUtil.equals(modeName, TextAccessor02.getText())) {
			return MODE_DARKEN;

		} else if (GenUtil.equals(modeName, LightenModeText.getText())) {
			return MODE_LIGHTEN;

		} else if (GenUtil.equals(modeName, TextAccessor05.getText())) {
			return MODE_SCREEN;

		} else if (GenUtil.equals(modeName, StringProvider.getText())) {
			return MODE_OVERLAY;
		}
		DisplayConfig.logError(new StringBuilder().append(BlendModeErrorText.getText()).append(modeName).toString());
		return MODE_FALLBACK;
	}

	// ---------------------------------------------------------------
	// applyBlend
	// ---------------------------------------------------------------
	/**
	 * Sets up blending and color for the given mode and alpha, then
	 * switches texturing on.
	 *
	 * @param blendMode one of the MODE_* constants
	 * @param alpha opacity in the range [0, 1]
	 */
	public static void applyBlend(int blendMode, float alpha) {
		// Every branch, including an unknown mode, reaches the texture switch below.
		switch (blendMode) {
		case MODE_DEFAULT:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(770, 771);
			GlState.color(1, 1, 1, alpha);
			break;

		case MODE_TRANSLUCENT:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(770, 1);
			GlState.color(1, 1, 1, alpha);
			break;

		case MODE_ADDITIVE:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(775, 0);
			// From here through MODE_SCREEN, except MULTIPLY, alpha scales RGB while color alpha
			// stays 1. Fading comes from darker color rather than the alpha channel.
			GlState.color(alpha, alpha, alpha, 1);
			break;

		case MODE_MULTIPLY:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(774, 771);
			// Unlike the neighbouring modes, alpha is applied to all four channels here.
			GlState.color(alpha, alpha, alpha, alpha);
			break;

		case MODE_INVERT:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(1, 1);
			GlState.color(alpha, alpha, alpha, 1);
			break;

		case MODE_DARKEN:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(0, 769);
			GlState.color(alpha, alpha, alpha, 1);
			break;

		case MODE_LIGHTEN:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(1, 769);
			GlState.color(alpha, alpha, alpha, 1);
			break;

		case MODE_SCREEN:
			GlState.enableBlend();
			GlState.enableAlpha();
			GlState.blendFunc(774, 768);
			GlState.color(alpha, alpha, alpha, 1);
			break;

		case MODE_OVERLAY:
			// Overlay sets no blend function and leaves blending as it was. It turns alpha off
			// instead of on.
			GlState.disableLighting();
			GlState.disableAlpha();
			GlState.color(1, 1, 1, alpha);
			break;

		default:
			break;
		}

		GlState.enableTexture2D();
	}

	// ---------------------------------------------------------------
	// applyAlpha
	// ---------------------------------------------------------------
	/**
	 * Enables blending with function (770, 1) and sets a white color with
	 * the given alpha.
	 *
	 * @param alpha opacity in the range [0, 1]
	 */
	public static void applyAlpha(float alpha) {
		// Same setup as MODE_TRANSLUCENT in applyBlend, but without the texture switch.
		GlState.enableBlend();
		GlState.enableAlpha();
		GlState.blendFunc(770, 1);
		GlState.color(1, 1, 1, alpha);
	}
}
