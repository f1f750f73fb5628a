/*
 * Enlarges a parent grid four times in each direction, giving each output cell the value of the
 * nearest of four jittered corner points. The request is shifted by -2, and the parent is asked
 * for a grid a quarter the size plus two. Each parent cell becomes a 4x4 block in the buffer
 * var13, whose row width is var11. The requested window is then copied out at offset (x&3, z&3).
 */
package app.ui;

import app.util.GenUtil;

public class FuzzyZoomLayer extends GenLayer {
	public FuzzyZoomLayer(long seed, GenLayer parent) {
		super(seed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		x -= 2;
		z -= 2;
		// With x = 5 and width 16: x becomes 3, var6 = 0, var8 = ((16+3)>>2)+2 = 6 and var11 = 20.
		// The copy then starts at column 3 and ends at 19, inside 20. The shifts floor negative
		// coordinates, so -3 gives -1.
		int var6 = x >> 2;
		int var7 = z >> 2;
		int var8 = (width + 3 >> 2) + 2;
		int var9 = (height + 3 >> 2) + 2;
		int[] var10 = this.parent.getInts(var6, var7, var8, var9);
		int var11 = var8 - 1 << 2;
		int var12 = var9 - 1 << 2;
		int[] var13 = IntArrayCache.allocIntArray(var11 * var12);

		for (int var14 = 0; var14 < var9 - 1; ++var14) {
			int var15 = 0;
			// var16 and var17 are the top and bottom values of the left column. After each column
			// they take var40 and var41, so each row reads every parent cell once.
			int var16 = var10[var15 + (var14 + 0) * var8 + 0];

			for (int var17 = var10[var15 + (var14 + 1) * var8 + 0]; var15 < var8 - 1; ++var15) {
				// jittered feature point for each of the four cell corners
				this.initChunkSeed(var15 + var6 << 2, var14 + var7 << 2);
				// Each offset is a draw of 0 to 1023 scaled to between -1.8 and about 1.8. The
				// +4.0 places right and bottom points near 4, so the four points sit near the
				// corners of the 4x4 block.
				double var24 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D;
				double var26 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D;
				this.initChunkSeed(var15 + var6 + 1 << 2, var14 + var7 << 2);
				double var28 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;
				double var30 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D;
				this.initChunkSeed(var15 + var6 << 2, var14 + var7 + 1 << 2);
				double var32 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D;
				double var34 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;
				this.initChunkSeed(var15 + var6 + 1 << 2, var14 + var7 + 1 << 2);
				double var36 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;
				double var38 = (double) (this.nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;
				// The right-hand values are masked to their low 8 bits before being written.
				int var40 = var10[var15 + 1 + (var14 + 0) * var8] & 0xff;
				int var41 = var10[var15 + 1 + (var14 + 1) * var8] & 0xff;

				for (int var42 = 0; var42 < 4; ++var42) {
					int var43 = ((var14 << 2) + var42) * var11 + (var15 << 2);

					for (int var44 = 0; var44 < 4; ++var44) {
						double var45 = (var42 - var26) * (var42 - var26) + (var44 - var24) * (var44 - var24);
						double var47 = (var42 - var30) * (var42 - var30) + (var44 - var28) * (var44 - var28);
						double var49 = (var42 - var34) * (var42 - var34) + (var44 - var32) * (var44 - var32);
						double var51 = (var42 - var38) * (var42 - var38) + (var44 - var36) * (var44 - var36);

						// take the value of the nearest feature point
						if (var45 < var47 && var45 < var49 && var45 < var51) {
							var13[var43++] = var16;
						} else if (var47 < var45 && var47 < var49 && var47 < var51) {
							var13[var43++] = var40;
						} else if (var49 < var45 && var49 < var47 && var49 < var51) {
							var13[var43++] = var17;
						} else {
							var13[var43++] = var41;
						}
					}
				}

				var16 = var40;
				var17 = var41;
			}
		}

		int[] var53 = IntArrayCache.allocIntArray(width * height);

		for (int var54 = 0; var54 < height; ++var54) {
			// Copies width cells from row z&3 and column x&3 onward, dropping the border of the
			// enlarged buffer.
			GenUtil.copyArray(var13, (var54 + (z & 3)) * var11 + (x & 3),
					var53, var54 * width, width);
		}

		return var53;
	}
}
