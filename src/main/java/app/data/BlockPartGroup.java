/*
 * Groups block state matchers under one index, answering whether any of them matches a texture
 * coordinate pair and listing their block ids in array order.
 */
package app.data;

import app.ui.BlockStateMatcher;

public class BlockPartGroup {

	private int index;
	private BlockStateMatcher[] parts;

	public BlockPartGroup(final int index, final BlockStateMatcher[] parts) {
		this.index = index;
		this.parts = parts;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Returns on the first matching part; an empty parts array always yields false.
	 */
	public boolean contains(final int texU, final int texV) {
		for (int i = 0; i < this.parts.length; ++i) {
			final BlockStateMatcher part = this.parts[i];
			if (part.matches(texU, texV)) {
				return true;
			}
		}
		return false;
	}

	public int[] getIndices() {
		final int[] ixs = new int[this.parts.length];
		for (int i = 0; i < ixs.length; ++i) {
			final BlockStateMatcher part = this.parts[i];
			ixs[i] = part.getBlockId();
		}
		return ixs;
	}
}
