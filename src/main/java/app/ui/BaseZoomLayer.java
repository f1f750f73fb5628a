package app.ui;

import app.util.GenUtil;

/**
 * Doubles the resolution of its parent grid. Each parent cell becomes four cells: the corner keeps
 * the cell's value, the two edges take one of the two neighbouring values, and the middle is
 * chosen by computeInts from all four surrounding values (here at random, so edges get fuzzy).
 */
public class BaseZoomLayer extends GenLayer {
	public BaseZoomLayer(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int px = x >> 1;
		int pz = z >> 1;
		int pw = (width >> 1) + 2;
		int ph = (height >> 1) + 2;
		int[] src = this.parent.getInts(px, pz, pw, ph);
		int tw = pw - 1 << 1;
		int th = ph - 1 << 1;
		int[] tmp = IntArrayCache.allocIntArray(tw * th);

		for (int row = 0; row < ph - 1; ++row) {
			int out = (row << 1) * tw;
			int a = src[(row + 0) * pw];
			int c = src[(row + 1) * pw];

			for (int col = 0; col < pw - 1; ++col) {
				this.initChunkSeed(col + px << 1, row + pz << 1);
				int b = src[col + 1 + (row + 0) * pw];
				int d = src[col + 1 + (row + 1) * pw];
				tmp[out] = a;
				tmp[out++ + tw] = this.selectRandom(a, c);
				tmp[out] = this.selectRandom(a, b);
				tmp[out++ + tw] = this.computeInts(a, b, c, d);
				a = b;
				c = d;
			}
		}

		int[] result = IntArrayCache.allocIntArray(width * height);

		for (int row = 0; row < height; ++row) {
			GenUtil.copyArray(tmp, (row + (z & 1)) * tw + (x & 1), result, row * width, width);
		}

		return result;
	}

	/**
	 * The value of the middle cell from its four neighbours a (top left), b (top right), c (bottom
	 * left) and d (bottom right).
	 */
	protected int computeInts(int a, int b, int c, int d) {
		return this.selectRandom(a, b, c, d);
	}
}
