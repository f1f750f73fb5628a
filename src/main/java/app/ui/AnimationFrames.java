/*
 * Describes a parsed animation section as an ordered frame list plus a shared width, height,
 * default frame time and interpolation flag. Per-frame queries reach the list by position through
 * GenUtil, so an index outside the list fails there. AnimationSectionSerializer builds instances
 * and reads them back through these accessors.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.util.GenUtil;

public class AnimationFrames implements ModelPart {
	private final List<AnimationFrame> frames;
	private final int width;
	private final int height;
	private final int frameTime;
	private final boolean interpolate;

	public AnimationFrames(List<AnimationFrame> frames, int width, int height,
			int frameTime, boolean interpolate) {
		this.frames = frames;
		this.width = width;
		this.height = height;
		this.frameTime = frameTime;
		this.interpolate = interpolate;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public int getFrameCount() {
		return GenUtil.count(frames);
	}

	public int getFrameTime() {
		return frameTime;
	}

	public boolean isInterpolate() {
		return interpolate;
	}

	private AnimationFrame frameAt(int index) {
		return (AnimationFrame) GenUtil.get(frames, index);
	}

	public int getFrameTimeAt(int index) {
		AnimationFrame frame = this.frameAt(index);
		// A frame without its own time (-1) falls back to the section time. For example, frame
		// time -1 with section time 2 yields 2.
		return frame.hasDefaultTime() ? frameTime : frame.getTime();
	}

	public boolean hasExplicitTime(int index) {
		return !((AnimationFrame) GenUtil.get(frames, index)).hasDefaultTime();
	}

	public int getFrameIndex(int index) {
		return ((AnimationFrame) GenUtil.get(frames, index)).getIndex();
	}

	/**
	 * Collects the distinct sprite indices, so list order and repeats are lost.
	 */
	public Set<Integer> getFrameIndices() {
		Set<Integer> frameIndices = GenUtil.newHashSet();
		for (Iterator iterator = GenUtil.iterator(frames); GenUtil.hasNext(iterator);) {
			AnimationFrame frame = (AnimationFrame) GenUtil.next(iterator);
			GenUtil.addUnique(frameIndices,
					GenUtil.boxInt(frame.getIndex()));
		}
		return frameIndices;
	}
}
