package app.ui;

import app.bridge2.FpsSuffixText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Collects per-frame timings into 512-slot ring buffers and draws them as a graph. All state is
 * static, so there is one timer for the whole client.
 */
public class FrameTimer2 {

	// -- Statics ------------------------------------------------------
	private static GameClient game;
	private static GameSettings settings;
	private static Profiler font;

	// -- Sub-timers ---------------------------------------------------
	public static boolean enabled = false;

	public static SectionTimer chunkTimer = new SectionTimer();
	public static SectionTimer entityTimer = new SectionTimer();
	public static SectionTimer gameTimer = new SectionTimer();
	public static SectionTimer cullTimer = new SectionTimer();
	public static SectionTimer cpuTimer = new SectionTimer();
	public static SectionTimer swapTimer = new SectionTimer();
	public static SectionTimer uploadTimer = new SectionTimer();

	/**
	 * Slot indexing masks with length - 1, so this size must stay a power of two and every buffer
	 * must share it.
	 */
	private static long[] frameTimes = new long[512];
	private static long[] chunkTimes = new long[512];
	private static long[] entityTimes = new long[512];
	private static long[] gameTimes = new long[512];
	private static long[] cullTimes = new long[512];
	private static long[] cpuTimes = new long[512];
	private static long[] swapTimes = new long[512];
	private static long[] uploadTimes = new long[512];
	private static boolean[] frameFlagged = new boolean[512];
	private static int writeIndex = 0;
	private static long lastFrameStart = -1;
	private static long overheadNs = 0;
	private static long lastWallTime; // wall clock at the last memory drop
	private static long lastNanoTime; // used heap bytes at the last memory drop
	private static long lastWallTimeNow;
	private static long lastNanoTimeNow;
	/**
	 * Starts at 1, not 0, so a drop on the first tickClock call does not divide by zero.
	 */
	private static long elapsedMs = 1;
	private static long elapsedNano = 0;
	private static int fps = 0;

	static {
		lastWallTime = GenUtil.currentTimeMillis();
		lastNanoTime = FrameTimer2.usedMemory();
		lastWallTimeNow = lastWallTime;
		lastNanoTimeNow = lastNanoTime;
		elapsedMs = 1;
		elapsedNano = 0;
	}

	// ---------------------------------------------------------------
	// tickClock
	// ---------------------------------------------------------------
	/**
	 * Tracks used heap memory over time.
	 *
	 * When used memory dropped since the last call, the allocation rate
	 * (MB per second) since the previous drop is stored and the counters
	 * restart.
	 *
	 * @return true if used memory dropped since the last call
	 */
	public static boolean tickClock() {
		long now = GenUtil.currentTimeMillis();
		long nanoNow = FrameTimer2.usedMemory();
		boolean ticked = false;
		// A lower used-heap reading than on the last call counts as a memory drop.
		if (nanoNow < lastNanoTimeNow) {
			double nanoMs = elapsedNano / 1000000.0;
			double elapsedSec = elapsedMs / 1000.0;
			// Bytes over milliseconds become MB per second: 50,000,000 bytes over 2000 ms gives 50
			// / 2 = 25. Non-positive results keep the previous value.
			int computed = (int) (nanoMs / elapsedSec);
			if (computed > 0) {
				fps = computed;
			}

			lastWallTime = now;
			lastNanoTime = nanoNow;
			elapsedMs = 0;
			elapsedNano = 0;
			ticked = true;
		} else {
			// Measured from the last drop, not the previous call, so the rate covers the whole
			// span between drops.
			elapsedMs = now - lastWallTime;
			elapsedNano = nanoNow - lastNanoTime;
		}

		lastWallTimeNow = now;
		lastNanoTimeNow = nanoNow;
		return ticked;
	}

	// ---------------------------------------------------------------
	// usedMemory
	// ---------------------------------------------------------------
	/**
	 * Returns current JVM used heap in bytes. A drop in usedMemory between
	 * calls signals a GC event.
	 *
	 * @return used heap bytes (total - free)
	 */
	private static long usedMemory() {
		Runtime runtime = GenUtil.getRuntime();
		return GenUtil.totalMemory(runtime) - GenUtil.freeMemory(runtime);
	}

	// ---------------------------------------------------------------
	// recordFrame
	// ---------------------------------------------------------------
	/**
	 * Records timing for one completed frame into the circular buffers.
	 *
	 * Skips recording when the frame timer is disabled in settings.
	 */
	public static void recordFrame() {
		// Client references are fetched on the first call, so render draws nothing until
		// recordFrame has run once.
		if (game == null) {
			game = GameClient.getInstance();
			settings = game.gameSettings;
			font = game.profiler;
		}

		// Off when the timer setting is off, or when both debug views are hidden.
		if (!settings.frameTimerEnabled || !settings.showDebugInfo && !settings.debugProfiler) {
			enabled = false;
			// Clearing the start means the first frame after re-enabling only starts timing.
			// Otherwise the whole disabled gap would be recorded as one frame.
			lastFrameStart = -1L;
		} else {
			enabled = true;
			long now = GenUtil.nanoTime();
			if (lastFrameStart == -1L) {
				lastFrameStart = now;
			} else {
				// Masking with 511 keeps the slot in 0-511 even after writeIndex overflows to
				// negative.
				int slot = writeIndex & frameTimes.length - 1;
				++writeIndex;
				boolean flagged = tickClock();
				// Time spent in the previous render call is subtracted so the overlay does not
				// inflate its own samples.
				frameTimes[slot] = now - lastFrameStart - overheadNs;
				chunkTimes[slot] = chunkTimer.totalNs;
				entityTimes[slot] = entityTimer.totalNs;
				gameTimes[slot] = gameTimer.totalNs;
				cullTimes[slot] = cullTimer.totalNs;
				cpuTimes[slot] = cpuTimer.totalNs;
				swapTimes[slot] = swapTimer.totalNs;
				uploadTimes[slot] = uploadTimer.totalNs;
				frameFlagged[slot] = flagged;

				// Reset all sub-timers for next frame
				chunkTimer.reset();
				entityTimer.reset();
				cpuTimer.reset();
				cullTimer.reset();
				gameTimer.reset();
				swapTimer.reset();
				uploadTimer.reset();
				// Taken after the bookkeeping above, so the recording cost falls outside the next
				// frame's sample.
				lastFrameStart = GenUtil.nanoTime();
			}
		}
	}

	// ---------------------------------------------------------------
	// render
	// ---------------------------------------------------------------
	/**
	 * Renders the frame timer graph overlay.
	 *
	 * Each frame sample is drawn as a vertical line for the total frame
	 * time, with the section timer bands stacked upward over it. Frames in
	 * which used memory dropped are drawn as a single orange line.
	 *
	 * The time spent in this method is stored and subtracted from the next
	 * recorded frame.
	 *
	 * @param sr the scaled resolution for the current display
	 */
	public static void render(ScreenScaler sr) {
		if (settings != null && (settings.showDebugInfo || settings.debugProfiler)) {
			long start = GenUtil.nanoTime();
			GlState.pushAttrib();
			GlState.clear(256); // clear depth
			GlState.matrixMode(5889); // switch to projection

			// push projection
			GlState.pushMatrix();
			GlState.disableDepthTest();
			GlState.loadIdentity();
			// Top and bottom are swapped so y grows downward in display pixels. The -2000
			// translate below places geometry between the near (1000) and far (3000) planes.
			GlState.ortho(0, game.displayWidth, game.displayHeight, 0, 1000, 3000);
			GlState.matrixMode(5888); // switch to modelview

			GlState.pushMatrix();
			GlState.loadIdentity(); // reset modelview
			GlState.translate(0, 0, -2000); // move forward

			GenUtil.setLightmap(1.0F);
			GlState.disableTexture2D();

			// Draw one line per frame sample
			ModelCache modelCache = ModelCache.getDefault();
			BufferBuilder buffer = modelCache.getCache();
			buffer.beginDrawing(1, VertexFormats.solidFormat);
			for (int i = 0; i < frameTimes.length; i++) {
				// Brightness increases toward the most recent sample
				int alpha = (i - writeIndex & frameTimes.length - 1) * 100 / frameTimes.length;
				alpha += 155;
				float drawY = game.displayHeight;
				long chartHeight = 0;

				if (frameFlagged[i]) {
					// Used memory dropped in this frame: single orange line for total duration
					drawBar(i, frameTimes[i], alpha, alpha / 2, 0, drawY, buffer);
				} else {
					/*
					 * The total frame line starts at the bottom; the section
					 * bands are stacked upward from the bottom over it.
					 */
					// Total frame (grey)
					drawBar(i, frameTimes[i], alpha, alpha, alpha, drawY, buffer);

					// Upload timer (dark grey)
					chartHeight = drawBar(i, uploadTimes[i], alpha / 2, alpha / 2, alpha / 2, drawY, buffer);
					// Each band starts where the one below ended. A band under 3 px returns 0 and
					// does not shift the rest.
					drawY -= chartHeight;

					// Swap timer (green)
					chartHeight = drawBar(i, swapTimes[i], 0, alpha, 0, drawY, buffer);
					drawY -= chartHeight;

					// CPU timer (yellow)
					chartHeight = drawBar(i, cpuTimes[i], alpha, alpha, 0, drawY, buffer);
					drawY -= chartHeight;

					// Cull timer (red)
					chartHeight = drawBar(i, cullTimes[i], alpha, 0, 0, drawY, buffer);
					drawY -= chartHeight;

					// Game timer (magenta)
					chartHeight = drawBar(i, gameTimes[i], alpha, 0, alpha, drawY, buffer);
					drawY -= chartHeight;

					// Entity timer (blue)
					chartHeight = drawBar(i, entityTimes[i], 0, 0, alpha, drawY, buffer);
					drawY -= chartHeight;

					// Chunk timer (cyan)
					chartHeight = drawBar(i, chunkTimes[i], 0, alpha, alpha, drawY, buffer);
					drawY -= chartHeight;
				}
			}

			// Reference lines: 30 fps and 60 fps
			FrameTimer2.drawBarSplit(0, frameTimes.length, 33333333, 196, 196, 196, game.displayHeight, buffer);
			FrameTimer2.drawBarSplit(0, frameTimes.length, 16666666, 196, 196, 196, game.displayHeight, buffer);

			// Flush and restore state
			modelCache.flush();
			GlState.popAttrib();

			// Axis labels drawn in screen pixel coordinates
			int lineTop = game.displayHeight - 80;
			int labelTop = game.displayHeight - 160;
			game.fontRenderer.drawString(StringProvider.getLabelHigh(), 2, labelTop + 1, -8947849);
			game.fontRenderer.drawString(StringProvider.getLabelHigh(), 1, labelTop, -3881788);

			game.fontRenderer.drawString(StringProvider.getLabelLow(), 2, lineTop + 1, -8947849);
			game.fontRenderer.drawString(StringProvider.getLabelLow(), 1, lineTop, -3881788);

			// Pop projection and modelview after all geometry is submitted
			GlState.matrixMode(5889);
			GlState.popMatrix();
			GlState.matrixMode(5888);
			GlState.popMatrix();

			GlState.popAttrib();

			// Allocation rate label: bright right after a memory drop, dimmer within a second
			float brightness = 1 - (float) ((GenUtil.currentTimeMillis() - lastWallTime) / 1000.0);

			// Clamped because the time since the drop can exceed a second, which would make
			// brightness negative.
			brightness = DisplayConfig.clampFloat(brightness, 0, 1);
			// Gives RGB (255, 155, 20) right at a drop and (170, 100, 10) from one second on.
			int red = (int) (170 + brightness * 85);
			int green = (int) (100 + brightness * 55);
			int blue = (int) (10 + brightness * 10);
			int hex = red << 16 | green << 8 | blue;
			// The graph spans 512 display pixels. Dividing by the scale factor places the label
			// just right of it in GUI units, e.g. 258 at scale 2.
			int fontX = 512 / sr.getScaleFactor() + 2;
			int fontY = game.displayHeight / sr.getScaleFactor() - 8;

			HudRenderer.drawRect(fontX - 1, fontY - 1, fontX + 50, fontY + 10, -1605349296);

			String fpsLabel = (new StringBuilder()).append(StringProvider.getFpsPrefix()).append(fps).append(FpsSuffixText.getText()).toString();
			game.fontRenderer.drawString(fpsLabel, fontX, fontY, hex);

			// Measure how long this render call itself cost
			overheadNs = GenUtil.nanoTime() - start;
		}
	}

	// ---------------------------------------------------------------
	// drawBar
	// ---------------------------------------------------------------
	/**
	 * Appends a single vertical bar for one frame sample and color band.
	 *
	 * The caller is responsible for begin/end on the BufferBuilder.
	 * Nothing is written if the bar height is fewer than 3 pixels.
	 *
	 * @param x screen X position (ring buffer slot); a 0.5 offset is applied
	 * to center the 1-pixel line
	 * @param nanos time in nanoseconds
	 * @param r red band component, 0-255
	 * @param g green band component, 0-255
	 * @param b blue band component, 0-255
	 * @param y bottom anchor of this band (bars grow upward)
	 * @param buffer active BufferBuilder in begin() state
	 * @return the calculated bar height in pixels, or 0 if nothing was drawn
	 */
	private static long drawBar(int x, long nanos, int r, int g, int b, float y, BufferBuilder buffer) {
		// One pixel per 0.2 ms: a 16,666,666 ns sample is 83 px tall. Bars under 3 px, i.e. under
		// 0.6 ms, are skipped.
		long chartHeight = nanos / 200000L;
		if (chartHeight < 3L) {
			return 0L;
		} else {
			buffer.putPosition(x + 0.5F, y - chartHeight + 0.5F, 0).setColorRgba(r, g, b, 255).nextVertex();
			buffer.putPosition(x + 0.5F, y + 0.5F, 0).setColorRgba(r, g, b, 255).nextVertex();
			return chartHeight;
		}
	}

	// ---------------------------------------------------------------
	// drawBarSplit
	// ---------------------------------------------------------------
	/**
	 * Appends a horizontal reference line at the pixel height for the
	 * given nanosecond duration.
	 *
	 * Unlike drawBar, which draws a vertical line starting from y, this
	 * draws a horizontal line from startX to endX at the height that
	 * corresponds to nanos.
	 *
	 * The caller is responsible for begin/end on the BufferBuilder.
	 *
	 * @param startX start X of the line
	 * @param endX end X of the line
	 * @param nanos target frame duration in nanoseconds (e.g. 16666666 for 60 fps)
	 * @param r red component, 0-255
	 * @param g green component, 0-255
	 * @param b blue component, 0-255
	 * @param y bottom anchor
	 * @param buffer active BufferBuilder in begin() state
	 * @return the pixel height of the line, or 0 if nothing was drawn
	 */
	private static long drawBarSplit(int startX, int endX, long nanos, int r, int g, int b, float y, BufferBuilder buffer) {
		// Same scale as drawBar, so reference lines line up with the frame bars.
		long chartHeight = nanos / 200000L;
		if (chartHeight < 3L) {
			return 0L;
		} else {
			buffer.putPosition(startX + 0.5F, y - chartHeight + 0.5F, 0).setColorRgba(r, g, b, 255).nextVertex();
			buffer.putPosition(endX + 0.5F, y - chartHeight + 0.5F, 0).setColorRgba(r, g, b, 255).nextVertex();
			return chartHeight;
		}
	}

	// ---------------------------------------------------------------
	// isEnabled
	// ---------------------------------------------------------------
	/**
	 * Reports whether the frame timer is currently active and recording.
	 *
	 * @return true if frame timing is enabled and collecting data
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	// =================================================================
	// SectionTimer
	// =================================================================
	public static class SectionTimer {

		public long startNs = 0;
		public long totalNs = 0;

		public void start() {
			// A second start while already running is ignored, and nothing is timed while the
			// frame timer is disabled.
			if (FrameTimer2.enabled && startNs == 0) {
				startNs = GenUtil.nanoTime();
			}
		}

		public void stop() {
			if (FrameTimer2.enabled && startNs != 0) {
				// Accumulates, so a section started and stopped several times in one frame sums
				// its spans until recordFrame resets it.
				totalNs += GenUtil.nanoTime() - startNs;
				startNs = 0;
			}
		}

		private void reset() {
			totalNs = 0;
			startNs = 0;
		}
	}
}
