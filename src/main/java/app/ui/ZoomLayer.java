/*
 * Delegates computeInts to selectMode from BaseZoomLayer, passing the request unchanged.
 */
package app.ui;

public class ZoomLayer extends BaseZoomLayer {
	public ZoomLayer(long seed, GenLayer parent) {
		super(seed, parent);
	}

	@Override
	protected int computeInts(int x, int z, int width, int height) {
		return this.selectMode(x, z, width, height);
	}
}
