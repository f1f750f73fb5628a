/*
 * Holds one animation step: the sprite index to show and for how long, where -1 means the
 * animation's shared frame time applies.
 */
package app.ui;

public class AnimationFrame {
	private final int index;
	private final int frameTime;

	public AnimationFrame(int index) {
		this(index, -1);
	}

	public AnimationFrame(int index, int frameTime) {
		this.index = index;
		this.frameTime = frameTime;
	}

	public boolean hasDefaultTime() {
		return frameTime == -1;
	}

	public int getTime() {
		return frameTime;
	}

	public int getIndex() {
		return index;
	}
}
