/*
 * Holds an enabled flag, a visible flag and a list of integer indices; the list is handed out
 * through GenUtil.unmodifiable rather than as the stored list.
 */
package app.ui;

import java.util.List;

import app.util.GenUtil;

public class FlagSet implements ModelPart {
	private final boolean enabled;
	private final boolean visible;
	private final List<Integer> indices;

	public FlagSet(boolean enabled, boolean visible,
			List<Integer> indices) {
		this.enabled = enabled;
		this.visible = visible;
		this.indices = indices;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public List<Integer> getIndices() {
		return GenUtil.unmodifiable(indices);
	}
}
