/*
 * Holds one sky overlay layer configured from Properties. The constructor reads a source path,
 * four hours:minutes times converted to ticks, a blend mode, spin settings, a day mask and a cycle
 * length in days. loadSource resolves the path and checks that the dawn, day, dusk and night
 * phases fill exactly one 24000-tick day; shouldRender decides whether the layer shows on a given
 * world day and time, and renderCubeMap draws six cube faces faded by getBlend. renderCubeMap
 * binds framebufferId, which this class leaves at -1.
 */
package app.ui;

import java.util.Properties;

import app.bridge2.BlendHolder;
import app.bridge2.Bridge38;
import app.bridge2.DelegateHolder26;
import app.bridge2.DelegateHolder27;
import app.bridge2.DelegateHolder28;
import app.bridge2.DelegateHolder30;
import app.bridge2.DelegateHolder31;
import app.bridge2.DelegateHolder33;
import app.bridge2.DelegateHolder34;
import app.bridge2.ProviderHolder20;
import app.bridge2.ProviderHolder21;
import app.bridge2.ProviderHolder22;
import app.bridge2.ProviderHolder23;
import app.bridge2.ProviderHolder24;
import app.bridge2.ProviderHolder25;
import app.bridge2.ProviderHolder26;
import app.bridge2.ProviderHolder27;
import app.bridge2.ProviderHolder28;
import app.bridge2.SourceKeyHolder;
import app.bridge2.SpeedKeyHolder;
import app.bridge2.StringProvider;
import app.bridge2.SummaryHolder6;
import app.util.GenUtil;

public class OverlayTrack {

	public String sourceText = null;
	/**
	 * -1 means unset; loadSource needs dawn, day and night, while dusk may be derived.
	 */
	private int dawnTime = -1;
	private int dayTime = -1;
	private int duskTime = -1;
	private int nightTime = -1;
	private int blendFunc = 1;
	private boolean spinEnabled = false;
	private float spinSpeed = 1.0f;
	/**
	 * Starts as the shared DEFAULT_AXIS array, which parseAxis also returns unchanged on bad
	 * input, so changing its elements affects every instance.
	 */
	private float[] spinAxis = DEFAULT_AXIS;
	private RangeList dayMask = null;
	/**
	 * Length of the repeating day cycle that dayMask indexes into; loadSource rejects values of
	 * zero or less.
	 */
	private int dayCount = 8;
	public int framebufferId = -1;
	public static final float[] DEFAULT_AXIS = new float[] {
		1.0f, 0.0f, 0.0f
	};

	public OverlayTrack(Properties props, String basePath) {
		BlockSpecParser parser = new BlockSpecParser(DelegateHolder27.value());
		// Reads the source key, with basePath passed as the fallback value.
		sourceText = GenUtil.getStringOr(props, SourceKeyHolder.getSourceKey(), basePath);
		dawnTime = parseTime(GenUtil.getProperty(props, DelegateHolder33.value()));
		dayTime = parseTime(GenUtil.getProperty(props, DelegateHolder34.value()));
		duskTime = parseTime(GenUtil.getProperty(props, DelegateHolder31.value()));
		nightTime = parseTime(GenUtil.getProperty(props, DelegateHolder28.value()));
		blendFunc = Notifier.modeIndexOf(GenUtil.getProperty(props, BlendHolder.getBlendKey()));
		// A missing key gives true here, not the field's initial false.
		spinEnabled = parseBoolean(GenUtil.getProperty(props, Bridge38.loadValue41()), true);
		spinSpeed = parseSpeed(GenUtil.getProperty(props, SpeedKeyHolder.getSpeedKey()), 1.0f);
		// Passes the current axis, DEFAULT_AXIS, as the value kept on missing or bad input.
		spinAxis = parseAxis(GenUtil.getProperty(props, StringProvider.getAxisKey()), spinAxis);
		dayMask = parser.parseRanges(GenUtil.getProperty(props, DelegateHolder30.value()));
		dayCount = parser.parseIntOr(GenUtil.getProperty(props, DelegateHolder26.value()), 8);
	}

	// Converts an "hours:minutes" value to world ticks, where 06:00 is tick 0.
	private int parseTime(String str) {
		// A missing key is stored as -1, the unset marker.
		if (str == null) {
			return -1;
		} else {
			String[] parts = DisplayConfig.splitTokens(str, StringProvider.getTimeSeparator());
			// Exactly two parts are required, so a value with seconds is rejected and logged.
			if (parts.length != 2) {
				DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder22.fetch22()), str)));
				return -1;
			} else {
				String hourStr = parts[0];
				String minuteStr = parts[1];
				int hours = DisplayConfig.parseIntOr(hourStr, -1);
				int minutes = DisplayConfig.parseIntOr(minuteStr, -1);
				// Hours must be 0-23 and minutes 0-59; after shifting so 06:00 is tick 0, 18:30
				// gives 12*1000+500 = 12500 and 03:15 gives (3-6+24)*1000+250 = 21250.
				if (hours >= 0 && hours <= 23 && minutes >= 0 && minutes <= 59) {
					hours -= 6;
					if (hours < 0) {
						hours += 24;
					}

					// Minutes convert with truncation: 01 minute gives 16.67, stored as 16 ticks.
					int ticks = hours * 1000 + (int)(minutes / 60.0D * 1000.0D);
					return ticks;
				} else {
					DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder22.fetch22()), str)));
					return -1;
				}
			}
		}
	}

	private boolean parseBoolean(String str, boolean defVal) {
		if (str == null) {
			return defVal;
		} else if (GenUtil.sameText(GenUtil.normalizeText(str), StringProvider.getTrueText())) {
			return true;
		} else if (GenUtil.sameText(GenUtil.normalizeText(str), StringProvider.getFalseText())) {
			return false;
		} else {
			DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder26.fetch26()), str)));
			return defVal;
		}
	}

	private float parseSpeed(String str, float defVal) {
		if (str == null) {
			return defVal;
		} else {
			// Float.MIN_VALUE marks a failed parse, so an input that parses to exactly that value
			// is also treated as invalid.
			float speed = DisplayConfig.parseFloatOr(str, Float.MIN_VALUE);
			if (speed == Float.MIN_VALUE) {
				DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(SummaryHolder6.summary()), str)));
				return defVal;
			} else {
				return speed;
			}
		}
	}

	private float[] parseAxis(String str, float[] defVal) {
		if (str == null) {
			return defVal;
		} else {
			String[] parts = DisplayConfig.splitTokens(str, StringProvider.getVectorSeparator());
			// The axis needs exactly three components.
			if (parts.length != 3) {
				DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder21.fetch21()), str)));
				return defVal;
			} else {
				float[] axis = new float[3];

				for (int i = 0; i < parts.length; i++) {
					axis[i] = DisplayConfig.parseFloatOr(parts[i], Float.MIN_VALUE);
					if (axis[i] == Float.MIN_VALUE) {
						DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder21.fetch21()), str)));
						return defVal;
					}

					// Each component must lie within -1 to 1.
					if (axis[i] < -1.0F || axis[i] > 1.0F) {
						DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder27.fetch27()), str)));
						return defVal;
					}
				}

				float lenSq = axis[0] * axis[0] + axis[1] * axis[1] + axis[2] * axis[2];
				// A vector whose squared length is under 1e-5 has no usable direction and is
				// rejected.
				if (lenSq < 1.0E-5F) {
					DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder27.fetch27()), str)));
					return defVal;
				} else {
					// A parsed axis (x, y, z) is stored as (z, y, -x), so 1,0,0 becomes 0,0,-1;
					// the fallback is returned without this change.
					float[] rotated = new float[] {
						axis[2], axis[1], -axis[0]
					};
					return rotated;
				}
			}
		}
	}

	public boolean loadSource(String shaderDir) {
		if (sourceText == null) {
			DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(ProviderHolder28.fetch28()), shaderDir)));
			return false;
		} else {
			// The source path is resolved against the directory part of shaderDir.
			sourceText = PathUtils.resolvePath(sourceText, PathUtils.getDirectory(shaderDir));
			if (dawnTime >= 0 && dayTime >= 0 && nightTime >= 0) {
				// Length of the dawn fade in ticks, wrapped into one day.
				int durDawn = wrapTime(dayTime - dawnTime);
				if (duskTime < 0) {
					// A missing dusk is placed one dawn-length before night, so both fades last
					// equally; with dawn 23000, day 1000 and night 12000, durDawn is 2000 and dusk
					// becomes 10000. If that lands inside the dawn fade, dusk is moved to dayTime.
					duskTime = wrapTime(nightTime - durDawn);
					if (inRange(duskTime, dawnTime, dayTime)) {
						duskTime = dayTime;
					}
				}

				int durDay = wrapTime(duskTime - dayTime);
				int durDusk = wrapTime(nightTime - duskTime);
				int durNight = wrapTime(dawnTime - nightTime);
				int total = durDawn + durDay + durDusk + durNight;
				// The four wrapped phase lengths add to 24000 only when the times run in cyclic
				// order dawn, day, dusk, night; with 0, 1000, 11000, 12000 the sum is
				// 1000+10000+1000+12000 = 24000.
				if (total != 24000) {
					DisplayConfig.logError(GenUtil.toText(GenUtil.appendInt(new StringBuilder(ProviderHolder24.fetch24()), total)));
					return false;
				} else if (spinSpeed < 0.0F) {
					DisplayConfig.logError(GenUtil.toText(GenUtil.appendFloat(new StringBuilder(ProviderHolder25.fetch25()), spinSpeed)));
					return false;
				} else if (dayCount <= 0) {
					DisplayConfig.logError(GenUtil.toText(GenUtil.appendInt(new StringBuilder(ProviderHolder23.fetch23()), dayCount)));
					return false;
				} else {
					return true;
				}
			} else {
				DisplayConfig.logError(ProviderHolder20.fetch20());
				return false;
			}
		}
	}

	/**
	 * Maps any tick count into 0 to 23999; -2000 becomes 22000.
	 */
	private int wrapTime(int ticks) {
		while (ticks >= 24000) {
			ticks -= 24000;
		}

		while (ticks < 0) {
			ticks += 24000;
		}

		return ticks;
	}

	public void renderCubeMap(int timeOfDay, float sunPathRotation, float blend) {
		// The caller's blend is scaled by the phase weight and clamped; below 1e-4 nothing is
		// bound or drawn.
		float w = blend * this.getBlend(timeOfDay);
		w = DisplayConfig.clampFloat(w, 0.0F, 1.0F);
		if (w >= 1.0E-4F) {
			GlState.bindFramebuffer(this.framebufferId);
			Notifier.applyBlend(this.blendFunc, w);
			GlState.pushMatrix();
			if (this.spinEnabled) {
				// Rotation in degrees is sunPathRotation*360*spinSpeed; 0.25 at speed 2 gives 180.
				float rotation = sunPathRotation * 360.0F * this.spinSpeed;
				GlState.rotate(rotation, this.spinAxis[0], this.spinAxis[1], this.spinAxis[2]);
			}

			ModelCache db = ModelCache.getDefault();
			// These two turns set the base orientation; faces 1 and 0 get their extra tilt inside
			// push/pop so it does not carry over, while faces 5, 2 and 3 each add a further
			// 90-degree turn about z.
			GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
			GlState.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
			this.renderFace(db, 4);
			GlState.pushMatrix();
			GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
			this.renderFace(db, 1);
			GlState.popMatrix();
			GlState.pushMatrix();
			GlState.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
			this.renderFace(db, 0);
			GlState.popMatrix();
			GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
			this.renderFace(db, 5);
			GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
			this.renderFace(db, 2);
			GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
			this.renderFace(db, 3);
			GlState.popMatrix();
		}
	}

	private float getBlend(int timeOfDay) {
		// Dawn fade ramps from 0 to 1; with dawn 0 and day 1000, time 250 gives 0.25.
		if (inRange(timeOfDay, this.dawnTime, this.dayTime)) {
			int dur = wrapTime(this.dayTime - this.dawnTime);
			int time = wrapTime(timeOfDay - this.dawnTime);
			return (float)time / (float)dur;
		} else if (inRange(timeOfDay, this.dayTime, this.duskTime)) {
			return 1.0F;
		} else if (inRange(timeOfDay, this.duskTime, this.nightTime)) {
			int dur = wrapTime(this.nightTime - this.duskTime);
			int time = wrapTime(timeOfDay - this.duskTime);
			return 1.0F - (float)time / (float)dur;
		} else {
			return 0.0F;
		}
	}

	private void renderFace(ModelCache db, int faceIdx) {
		BufferBuilder tess = db.getCache();
		// Faces sit in a 3-by-2 texture grid: column faceIdx%3, row faceIdx/3, so face 4 starts at
		// u 1/3, v 0.5.
		double tx0 = (double)(faceIdx % 3) / 3.0D;
		double ty0 = (double)(faceIdx / 3) / 2.0D;
		tess.beginDrawing(7, VertexFormats.guiFormat);
		// Each face is a 200-unit square on the plane y = -100; the matrix rotations turn it into
		// the other cube sides.
		tess.putPosition(-100.0D, -100.0D, -100.0D).putTexCoord(tx0, ty0).nextVertex();
		tess.putPosition(-100.0D, -100.0D, 100.0D).putTexCoord(tx0, ty0 + 0.5D).nextVertex();
		tess.putPosition(100.0D, -100.0D, 100.0D).putTexCoord(tx0 + 0.3333333333333333D, ty0 + 0.5D).nextVertex();
		tess.putPosition(100.0D, -100.0D, -100.0D).putTexCoord(tx0 + 0.3333333333333333D, ty0).nextVertex();
		db.flush();
	}

	public boolean shouldRender(World world, int timeOfDay) {
		// From night through dawn, inclusive, the layer is hidden whatever the day mask says.
		if (inRange(timeOfDay, this.nightTime, this.dawnTime)) {
			return false;
		} else {
			if (this.dayMask != null) {
				// Days are counted from dawn, not from tick 0; negative counts are raised by whole
				// cycles so the day index stays consistent. With worldTime 50000, dawn 1000 and
				// dayCount 8, 49000/24000 gives day 2.
				long ticksSinceDawn = world.getWorldTime() - (long)this.dawnTime;

				while (ticksSinceDawn < 0L) {
					ticksSinceDawn += (long)(24000 * this.dayCount);
				}

				int worldDay = (int)(ticksSinceDawn / 24000L);
				int overlayDay = worldDay % this.dayCount;
				if (!this.dayMask.contains(overlayDay)) {
					return false;
				}
			}

			return true;
		}
	}

	private boolean inRange(int timeOfDay, int timeLo, int timeHi) {
		// Bounds are inclusive; when lo exceeds hi the span wraps, so 22000 to 2000 covers
		// 22000-23999 and 0-2000.
		return timeLo <= timeHi ? timeOfDay >= timeLo && timeOfDay <= timeHi : timeOfDay >= timeLo || timeOfDay <= timeHi;
	}
}
