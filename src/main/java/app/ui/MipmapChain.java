/*
 * Builds a mipmap chain for a packed-int pixel array whose sides are powers of two.
 * computeMipSizes lists the sizes of the levels below the base, buildLevels fills each level by
 * averaging 2x2 blocks of the level before it, and createBuffers copies each level into an
 * IntBuffer when buffering is requested. The constructor runs these steps in that order and keeps
 * the results. uploadMipmaps separately allocates texture levels of the same sizes without pixel
 * data.
 */
package app.ui;

import java.awt.Dimension;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import app.bridge.ApiBridge;
import app.bridge2.MipmapErrorPrefix;
import app.bridge2.MipmapErrorSuffix;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MipmapChain
{
	private final String name;
	private final int width;
	private final int height;
	private final int[] pixels;
	private final boolean buffered;
	/**
	 * Index 0 holds the first level below the base image, at half its size, and the base pixels
	 * are not repeated here.
	 */
	private int[][] levels;
	/**
	 * Stays null unless the chain was constructed with buffering enabled.
	 */
	private IntBuffer[] buffers;
	private Dimension[] sizes;

	public MipmapChain(String name, int width, int height, int[] pixels, boolean buffering)
	{
		this.name = name;
		this.width = width;
		this.height = height;
		this.pixels = pixels;
		buffered = buffering;
		sizes = computeMipSizes(width, height, name);
		levels = buildLevels(pixels, width, height, sizes);

		if (buffered)
		{
			buffers = createBuffers(sizes, levels);
		}
	}

	/**
	 * Sides that are not powers of two are logged and produce an empty array, which leaves
	 * buildLevels, createBuffers and uploadMipmaps with no levels. Otherwise both sides are halved
	 * until both reach zero, and a side that hits zero is clamped to 1. Example: 8x2 gives 4x1,
	 * then 2x1, then 1x1.
	 */
	public static Dimension[] computeMipSizes(int width, int height, String uid)
	{
		int i0 = app.data.TextureUploader.roundUpPow2(width);
		int j0 = app.data.TextureUploader.roundUpPow2(height);

		if (i0 != width || j0 != height)
		{
			DisplayConfig.logError(GenUtil.builderToString(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.append(new StringBuilder(MipmapErrorPrefix.text()), uid), MipmapErrorSuffix.text()), width), StringProvider.sizeSeparator()), height)));
			return new Dimension[0];
		}

		List sizes = new ArrayList();

		while (true)
		{
			i0 /= 2;
			j0 /= 2;

			if (i0 <= 0 && j0 <= 0)
			{
				Dimension[] dms = (Dimension[])GenUtil.toArray(sizes, new Dimension[GenUtil.listSize(sizes)]);
				return dms;
			}

			if (i0 <= 0)
			{
				i0 = 1;
			}

			if (j0 <= 0)
			{
				j0 = 1;
			}

			int size = i0 * j0 * 4;
			Dimension dim = new Dimension(i0, j0);
			GenUtil.listAdd(sizes, dim);
		}
	}

	/**
	 * Each level pixel at (x, y) averages the four pixels at (2x..2x+1, 2y..2y+1) of the previous
	 * level, with width_prev as the row stride. The input array must therefore hold at least
	 * width*height values.
	 */
	public static int[][] buildLevels(int[] pixels, int width, int height, Dimension[] sizes)
	{
		int[] pixels_prev = pixels;
		int width_prev = width;
		int[][] levelData = new int[sizes.length][];
		boolean loop = true;

		for (int i = 0; i < sizes.length; ++i)
		{
			Dimension dim = sizes[i];
			int w = ApiBridge.getDimensionWidth(dim);
			int h = ApiBridge.getDimensionHeight(dim);
			int[] pixels_level = new int[w * h];
			levelData[i] = pixels_level;

			if (loop)
			{
				int x;
				int mode;
				int c1;
				int c2;
				int c3;

				for (x = 0; x < w; ++x)
				{
					for (mode = 0; mode < h; ++mode)
					{
						c1 = pixels_prev[x * 2 + 0 + (mode * 2 + 0) * width_prev];
						c2 = pixels_prev[x * 2 + 1 + (mode * 2 + 0) * width_prev];
						c3 = pixels_prev[x * 2 + 1 + (mode * 2 + 1) * width_prev];
						int c4 = pixels_prev[x * 2 + 0 + (mode * 2 + 1) * width_prev];
						int col = averageColor(c1, c2, c3, c4);
						pixels_level[x + mode * w] = col;
					}
				}
			}

			pixels_prev = pixels_level;
			width_prev = w;

			// Once a level is one pixel wide or tall, averaging stops, and later levels keep the
			// zeros of their fresh arrays. Example: for 8x2, only the 4x1 level is averaged, while
			// 2x1 and 1x1 stay zero.
			if (w <= 1 || h <= 1)
			{
				loop = false;
			}
		}

		return levelData;
	}

	/**
	 * The top pair (c1, c2) and the bottom pair (c3, c4) are blended first, and then the two
	 * results are blended together.
	 */
	public static int averageColor(int c1, int c2, int c3, int c4)
	{
		int col1 = blendColors(c1, c2);
		int col2 = blendColors(c3, c4);
		int col = blendColors(col1, col2);
		return col;
	}

	/**
	 * Colour channels are averaged using each pixel's top byte as its weight, and the top bytes
	 * themselves are averaged and placed back on top. Example: weights 255 and 255 with red values
	 * 200 and 100 give red 150 and top byte 255.
	 */
	private static int blendColors(int c1, int c2)
	{
		int a1 = (c1 & -16777216) >> 24 & 255;
		int a2 = (c2 & -16777216) >> 24 & 255;
		int na = (a1 + a2) / 2;

		// When both weights are zero, each is treated as 1 so the division below stays valid. The
		// resulting top byte is then 0.
		if (a1 == 0 && a2 == 0)
		{
			a1 = 1;
			a2 = 1;
		}
		else
		{
			// If one side has zero weight, its colour is replaced by the other side's and the
			// averaged top byte is halved again. Example: weights 255 and 0 give 127, halved to
			// 63, and the colour of the weighted side unchanged.
			if (a1 == 0)
			{
				c1 = c2;
				na /= 2;
			}

			if (a2 == 0)
			{
				c2 = c1;
				na /= 2;
			}
		}

		int r1 = (c1 >> 16 & 255) * a1;
		int g1 = (c1 >> 8 & 255) * a1;
		int b1 = (c1 & 255) * a1;
		int r2 = (c2 >> 16 & 255) * a2;
		int g2 = (c2 >> 8 & 255) * a2;
		int b2 = (c2 & 255) * a2;
		int r3 = (r1 + r2) / (a1 + a2);
		int g3 = (g1 + g2) / (a1 + a2);
		int b3 = (b1 + b2) / (a1 + a2);
		return na << 24 | r3 << 16 | g3 << 8 | b3;
	}

	private int averageColorFast(int c1, int c2)
	{
		int a1 = (c1 & -16777216) >> 24 & 255;
		int a2 = (c2 & -16777216) >> 24 & 255;
		return (a1 + a2 >> 1 << 24) + ((c1 & 16711422) + (c2 & 16711422) >> 1);
	}

	/**
	 * Each level is copied into a freshly allocated IntBuffer of w*h ints, and the buffer is
	 * cleared again after writing so that reads start from the beginning.
	 */
	public static IntBuffer[] createBuffers(Dimension[] sizes, int[][] levelData)
	{
		if (sizes == null)
		{
			return null;
		}

		IntBuffer[] buffers = new IntBuffer[sizes.length];

		for (int i = 0; i < sizes.length; ++i)
		{
			Dimension dim = sizes[i];
			int w = ApiBridge.getDimensionWidth(dim);
			int h = ApiBridge.getDimensionHeight(dim);
			int size = w * h;
			IntBuffer buf = BufferUtil.allocateIntBuffer(size);
			int[] pixels_level = levelData[i];
			GenUtil.clearBuffer(buf);
			GenUtil.putInts(buf, pixels_level);
			GenUtil.clearBuffer(buf);
			buffers[i] = buf;
		}

		return buffers;
	}

	/**
	 * Only the sizes are recomputed, with no pixel data. texImage2D is issued for levels 1 through
	 * n with null pixel data, and level 0 is not touched here.
	 */
	public static void uploadMipmaps(int width, int height, String name)
	{
		Dimension[] sizes = computeMipSizes(width, height, name);

		for (int i = 0; i < sizes.length; ++i)
		{
			Dimension dim = sizes[i];
			int w = ApiBridge.getDimensionWidth(dim);
			int h = ApiBridge.getDimensionHeight(dim);
			int level = i + 1;
			GenUtil.texImage2D(3553, level, 6408, w, h, 0, 32993, 33639, (IntBuffer) null);
		}
	}
}
