package app.ui;

import app.util.GenUtil;

/**
 * Caches a list captured at one view position and redraws it shifted by how far the view entity
 * has moved since.
 */
public class ViewBobbing {

	private GameClient game = null;

	private boolean ready = false;
	private boolean zoomed = false;
	int tickCounter;
	float partialTicks;

	private int listId = -1;
	private int lastTick = 0;
	private double savedX = 0.0;
	private double savedY = 0.0;
	private double savedZ = 0.0;

	// ---------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------
	/**
	 * Creates a ViewBobbing helper for the given game client and obtains
	 * its list handle.
	 *
	 * @param game the GameClient whose view entity provides position data
	 */
	public ViewBobbing(GameClient game) {
		this.game = game;
		this.listId = BufferUtil.checkHandle(1);
	}

	// ---------------------------------------------------------------
	// update
	// ---------------------------------------------------------------
	/**
	 * Updates the cached state for the current frame.
	 *
	 * When the zoomed flag changes between calls, the ready flag is reset,
	 * so needsRefresh() returns true on the next check.
	 *
	 * @param inZoom the zoomed flag
	 * @param tickCount current tick counter
	 * @param partialTick partial tick progress for the current frame
	 */
	public void update(boolean inZoom, int tickCount, float partialTick) {
		// Changing zoom invalidates the capture, because applyView scales X and Z differently when
		// zoomed.
		if (this.zoomed != inZoom) {
			this.ready = false;
		}

		this.zoomed = inZoom;
		this.tickCounter = tickCount;
		this.partialTicks = partialTick;
	}

	// ---------------------------------------------------------------
	// needsRefresh
	// ---------------------------------------------------------------
	/**
	 * Determines whether the list needs to be rebuilt for this frame.
	 *
	 * Returns true if the list has not been captured yet, if 20 ticks have
	 * passed since the last capture, or if the view entity has crossed the
	 * height threshold derived from the render distance since the last
	 * capture.
	 *
	 * @return true if capture() should be called
	 */
	public boolean needsRefresh() {
		if (!this.ready) {
			return true;
		} else if (this.tickCounter >= this.lastTick + 20) {
			return true; // Periodic refresh every 20 ticks
		} else {
			Entity view = this.game.getRenderViewEntity();
			// With renderDistanceChunks 8 the threshold is 128 + 8 * 128 = 1152. A refresh is
			// needed only when the saved and current heights fall on different sides of it.
			boolean cachedNeedsDraw = this.savedY + view.getHorizontalRange() < 128.0D + this.game.gameSettings.renderDistanceChunks * 128.0F;
			boolean currentDraw = view.lastTickPosY + view.getHorizontalRange() < 128.0D + this.game.gameSettings.renderDistanceChunks * 128.0F;
			return currentDraw ^ cachedNeedsDraw;
		}
	}

	// ---------------------------------------------------------------
	// callList
	// ---------------------------------------------------------------
	/**
	 * Calls GenUtil.callListMode with the list handle and mode 4864.
	 */
	public void callList() {
		GenUtil.callListMode(this.listId, 4864);
	}

	// ---------------------------------------------------------------
	// capture
	// ---------------------------------------------------------------
	/**
	 * Saves the current tick and view entity position and marks the list
	 * as ready.
	 *
	 * Later transforms in applyView() are calculated as offsets from these
	 * saved values.
	 */
	public void capture() {
		GenUtil.pushViewState();
		this.lastTick = this.tickCounter;
		// Uses last-tick positions while applyView interpolates. Right after capture, the offset
		// is only the partial-tick share of the movement.
		this.savedX = this.game.getRenderViewEntity().lastTickPosX;
		this.savedY = this.game.getRenderViewEntity().lastTickPosY;
		this.savedZ = this.game.getRenderViewEntity().lastTickPosZ;
		this.ready = true;
		GlState.pushAttrib();
	}

	// ---------------------------------------------------------------
	// applyView
	// ---------------------------------------------------------------
	/**
	 * Draws the cached list inside a matrix push/pop pair.
	 *
	 * Computes the interpolated view entity position, adds a drift on the
	 * X axis proportional to the ticks since capture, and translates by the
	 * negated delta from the saved position (X and Z scaled by 1/12 when
	 * zoomed).
	 */
	public void applyView() {
		Entity view = this.game.getRenderViewEntity();
		double interpolatedX = view.lastTickPosX + (view.posX - view.lastTickPosX) * this.partialTicks;
		double interpolatedY = view.lastTickPosY + (view.posY - view.lastTickPosY) * this.partialTicks;
		double interpolatedZ = view.lastTickPosZ + (view.posZ - view.lastTickPosZ) * this.partialTicks;
		double tickDelta = (this.tickCounter - this.lastTick) + this.partialTicks;
		// Adds 0.03 on X per tick since capture, so 10 ticks give 0.3.
		float deltaX = (float) (interpolatedX - this.savedX + tickDelta * 0.03);
		float deltaY = (float) (interpolatedY - this.savedY);
		float deltaZ = (float) (interpolatedZ - this.savedZ);
		GlState.pushMatrix();
		if (this.zoomed) {
			// When zoomed, X and Z move at 1/12 of the entity's motion; Y is not scaled.
			GlState.translate(-deltaX / 12.0F, -deltaY, -deltaZ / 12.0F);
		} else {
			GlState.translate(-deltaX, -deltaY, -deltaZ);
		}

		GlState.callList(this.listId);
		GlState.popMatrix();
		GlState.pushAttrib();
	}

	// ---------------------------------------------------------------
	// reset
	// ---------------------------------------------------------------
	/**
	 * Invalidates the captured state so the next call to needsRefresh()
	 * returns true.
	 */
	public void reset() {
		this.ready = false;
	}
}
