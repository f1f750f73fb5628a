/*
 * Uploads pixel data to GL textures and builds the images that go into them. allocateTexture
 * deletes, rebinds and allocates every mip level; uploadImage, uploadMipmaps and uploadTextureData
 * then copy pixels in row batches through one shared int buffer, turned gray first when the game
 * setting asks. It also builds mip levels by averaging 2x2 blocks, reads images from resource
 * packs, dumps texture levels to files, flips images vertically, and owns the checkerboard missing
 * texture that TextureManager caches for failed loads.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import org.apache.logging.log4j.Logger;

import app.bridge2.DumpExtensionText;
import app.bridge2.DumpFailureText;
import app.bridge2.DumpFormatText;
import app.bridge2.DumpSavedText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class TextureUtil {
	private static final Logger logger = GenUtil.getLogger();
	/**
	 * Static and shared, so every upload overwrites it; batches are sized by row to fit its
	 * 4194304 ints.
	 */
	private static final IntBuffer uploadBuffer = BufferUtil.allocateIntBuffer(4194304);
	public static final DynamicTexture missingTexture = new DynamicTexture(16, 16);
	public static final int[] missingTextureData = missingTexture.getPixels();
	private static final int[] scratchArray;
	private static final String classId = "CL_00001067";

	// fills the missing texture with a pink and black checkerboard
	static {
		int black = 0xFF000000;
		int pink = 0xFFF800F8;
		int[] pinkRowSection = new int[] { pink, pink, pink, pink, pink, pink, pink, pink };
		int[] blackRowSection = new int[] { black, black, black, black, black, black, black, black };
		int sectionSize = pinkRowSection.length;

		// Rows 0 to 7 get a pink half then a black half, rows 8 to 15 black then pink, giving four
		// 8x8 squares.
		for (int i = 0; i < 16; ++i) {
			GenUtil.arrayCopy(i < sectionSize ? pinkRowSection : blackRowSection, 0, missingTextureData, i * 16, sectionSize);
			GenUtil.arrayCopy(i < sectionSize ? blackRowSection : pinkRowSection, 0, missingTextureData, i * 16 + sectionSize, sectionSize);
		}

		missingTexture.upload();
		scratchArray = new int[4];
	}

	public static int getBoundTextureId()
	{
		return GlState.generateTexture();
	}

	public static void deleteGlTexture(int textureId) {
		GlState.deleteTexture(textureId);
	}

	public static int uploadTexture(int textureId, BufferedImage image) {
		return uploadImage(textureId, image, false, false);
	}

	public static void uploadTextureData(int textureId, int[] pixels, int width, int height) {
		bindTexture(textureId);
		uploadSubTexture(0, pixels, width, height, 0, 0, false, false, false);
	}

	public static int[][] generateMipmapData(int maxLevel, int baseWidth, int[][] originalData)
	{
		// Level 0 is always the array originalData holds at index 0. originalData needs at least
		// maxLevel + 1 entries, and with maxLevel 0 only level 0 is returned.
		int[][] generated = new int[maxLevel + 1][];
		generated[0] = originalData[0];

		if (maxLevel > 0) {
			boolean transparent = false;

			for (int i = 0; i < originalData.length; ++i) {
				if (originalData[0][i] >> 24 == 0) {
					transparent = true;
					break;
				}
			}

			for (int level = 1; level <= maxLevel; ++level) {
				// Levels supplied in originalData are kept as they are; only null levels are built
				// from the level above.
				if (originalData[level] == null) {
					int[] prev = generated[level - 1];
					int[] current = new int[prev.length >> 2];
					int levelWidth = baseWidth >> level;
					// For a 16x16 base at level 1, prev has 256 entries and current 64, levelWidth
					// is 8, so levelHeight is 8.
					int levelHeight = current.length / levelWidth;
					int prevStride = levelWidth << 1;

					for (int x = 0; x < levelWidth; ++x) {
						for (int y = 0; y < levelHeight; ++y) {
							// prevStride is one row of the level above, so this index is column 2x
							// of row 2y there; the four samples are that pixel, its right
							// neighbour and the two below them. With x 1, y 1 and stride 16 it
							// reads indices 34, 35, 50 and 51.
							int pixelIndex = 2 * (x + y * prevStride);
							current[x + y * levelWidth] = averageColor(prev[pixelIndex + 0], prev[pixelIndex + 1], prev[pixelIndex + 0 + prevStride], prev[pixelIndex + 1 + prevStride], transparent);
						}
					}

					generated[level] = current;
				} else {
					generated[level] = originalData[level];
				}
			}
		}

		return generated;
	}

	private static int averageColor(int c1, int c2, int c3, int c4, boolean transparent) {
		return MipmapChain.averageColor(c1, c2, c3, c4);
	}

	// averages one colour channel of four pixels in linear (gamma 2.2) space
	private static int gammaAverage(int c1, int c2, int c3, int c4, int shift) {
		float v1 = (float) GenUtil.pow((double) ((float) ((c1 >> shift & 255) / 255.0F)), 2.2D);
		float v2 = (float) GenUtil.pow((double) ((float) ((c2 >> shift & 255) / 255.0F)), 2.2D);
		float v3 = (float) GenUtil.pow((double) ((float) ((c3 >> shift & 255) / 255.0F)), 2.2D);
		float v4 = (float) GenUtil.pow((double) ((float) ((c4 >> shift & 255) / 255.0F)), 2.2D);
		float avg = (float) GenUtil.pow((v1 + v2 + v3 + v4) * 0.25D, 0.45454545454545453D);
		return (int) (avg * 255.0D);
	}

	public static void uploadMipmaps(int[][] mipmaps, int width, int height, int x, int y, boolean blur, boolean clamp) {
		for (int level = 0; level < mipmaps.length; ++level) {
			int[] data = mipmaps[level];
			// Each level halves size and offset: a 64x32 image at x 16 puts level 2 at 16x8 and x
			// 4. mipmappable is true whenever more than one level is passed, and that selects the
			// mipmapping filter for every level.
			uploadSubTexture(level, data, width >> level, height >> level, x >> level, y >> level, blur, clamp, mipmaps.length > 1);
		}
	}

	private static void uploadSubTexture(int level, int[] pixels, int width, int height, int x, int y, boolean blur, boolean clamp, boolean mipmappable) {
		// Rows per batch, so that width times rows fits the staging buffer: width 1024 gives 4096
		// rows, so a 1024x8192 level goes up in two batches. width must be positive.
		int batchCapacity = 4194304 / width;
		setTextureFilter(blur, mipmappable);
		setTextureClamp(clamp);

		int rows;
		// rows is set inside the loop before the step uses it, so the offset advances by the rows
		// actually sent; the last batch may be shorter.
		for (int offset = 0; offset < width * height; offset += width * rows) {
			int rowStart = offset / width;
			rows = GenUtil.min(batchCapacity, height - rowStart);
			int count = width * rows;
			uploadPixelsRange(pixels, offset, count);
			GenUtil.texSubImage2D(3553, level, x, y + rowStart, width, rows, 32993, 33639, uploadBuffer);
		}

	}

	public static int uploadImage(int textureId, BufferedImage image, boolean blur, boolean clamp) {
		// setupTextureSize deletes the texture and reallocates it at the image size with a single
		// level before the pixels go in at the origin.
		setupTextureSize(textureId, GenUtil.imageWidth(image), GenUtil.imageHeight(image));
		return uploadImageAt(textureId, image, 0, 0, blur, clamp);
	}

	public static void setupTextureSize(int textureId, int width, int height) {
		allocateTexture(textureId, 0, width, height);
	}

	public static void allocateTexture(int textureId, int maxLevelAndWidth, int width, int height){
		// deletion and binding share a lock with other threads when one is provided
		Object lock = TextureUtil.class;
		if (ReflectCalls.lockSource.hasField()) lock = ReflectCalls.lockSource.get();
		synchronized (lock) {
			deleteGlTexture(textureId);
			bindTexture(textureId);
		}

		// A negative level count skips these parameters and, through the loop below, allocates no
		// level at all.
		if (maxLevelAndWidth >= 0) {
			GenUtil.texParameteri(3553, 33085, maxLevelAndWidth);
			GenUtil.texParameterf(3553, 33082, 0.0F);
			GenUtil.texParameterf(3553, 33083, maxLevelAndWidth);
			GenUtil.texParameterf(3553, 34049, 0.0F);
		}

		// Each level is allocated empty at half the size of the one above: 256x128 with max level
		// 2 gives 256x128, 128x64 and 64x32.
		for (int level = 0; level <= maxLevelAndWidth; ++level) {
			GenUtil.texImage2D(3553, level, 6408, width >> level, height >> level, 0, 32993, 33639, (IntBuffer) null);
		}
	}

	public static int uploadImageAt(int textureId, BufferedImage image, int x, int y, boolean blur, boolean clamp) {
		bindTexture(textureId);
		uploadImageBlocks(image, x, y, blur, clamp);
		return textureId;
	}

	private static void uploadImageBlocks(BufferedImage image, int x, int y, boolean blur, boolean clamp) {
		int imageWidth = GenUtil.imageWidth(image);
		int imageHeight = GenUtil.imageHeight(image);
		int batchCapacity = 4194304 / imageWidth;
		int[] scratch = new int[batchCapacity * imageWidth];
		setTextureBlur(blur);
		setTextureClamp(clamp);

		for (int offset = 0; offset < imageWidth * imageHeight; offset += imageWidth * batchCapacity) {
			int rowStart = offset / imageWidth;
			int rows = GenUtil.min(batchCapacity, imageHeight - rowStart);
			int count = imageWidth * rows;
			GenUtil.getRgb(image, 0, rowStart, imageWidth, rows, scratch, 0, imageWidth);
			uploadPixels(scratch, count);
			GenUtil.texSubImage2D(3553, 0, x, y + rowStart, imageWidth, rows, 32993, 33639, uploadBuffer);
		}
	}

	public static void setTextureClamp(boolean clamp) {
		if (clamp) {
			GenUtil.texParameteri(3553, 10242, 33071);
			GenUtil.texParameteri(3553, 10243, 33071);
		} else {
			GenUtil.texParameteri(3553, 10242, 10497);
			GenUtil.texParameteri(3553, 10243, 10497);
		}
	}

	private static void setTextureBlur(boolean blur) {
		setTextureFilter(blur, false);
	}

	public static void setTextureFilter(boolean blur, boolean mipmapping) {
		// Blur sets fixed values on both parameters, with a different first value when mipmapping;
		// without blur the first parameter takes DisplayConfig's value only when mipmapping.
		if (blur) {
			GenUtil.texParameteri(3553, 10241, mipmapping ? 9987 : 9729);
			GenUtil.texParameteri(3553, 10240, 9729);
		} else {
			int filter = DisplayConfig.getMinFilter();
			GenUtil.texParameteri(3553, 10241, mipmapping ? filter : 9728);
			GenUtil.texParameteri(3553, 10240, 9728);
		}
	}

	private static void uploadPixels(int[] pixels, int count) {
		uploadPixelsRange(pixels, 0, count);
	}

	private static void uploadPixelsRange(int[] pixels, int offset, int count) {
		int[] upload = pixels;
		// The grayscale copy covers the whole array even when only a range is sent; the caller's
		// pixels stay unchanged.
		if (GameClient.getInstance().gameSettings.grayscaleTextures) {
			upload = toGrayscale(pixels);
		}

		GenUtil.clearBuffer(uploadBuffer);
		GenUtil.putInts(uploadBuffer, upload, offset, count);
		GenUtil.setLimit(GenUtil.setPosition(uploadBuffer, 0), count);
	}

	static void bindTexture(int textureId) {
		GlState.bindTexture(textureId);
	}

	public static int[] readTextureData(ResourcePack manager, ResourceLocation location) throws IOException {
		Resource2 resource = manager.getResource(location);
		BufferedImage bufferedImage = readImage(resource.openStream());

		// A null stream reaches here as a null image, and null is returned instead of pixels.
		if (bufferedImage == null) {
			return null;
		} else {
			int width = GenUtil.imageWidth(bufferedImage);
			int height = GenUtil.imageHeight(bufferedImage);
			int[] pixels = new int[width * height];
			GenUtil.getRgb(bufferedImage, 0, 0, width, height, pixels, 0, width);
			return pixels;
		}
	}

	public static BufferedImage readImage(InputStream stream) throws IOException {
		if (stream == null) {
			return null;
		} else {
			BufferedImage bufferedImage;

			try {
				bufferedImage = GenUtil.readImage(stream);
			} finally {
				GenUtil.closeQuietly(stream);
			}

			return bufferedImage;
		}
	}

	public static int[] toGrayscale(int[] pixels) {
		int[] grayscale = new int[pixels.length];

		for (int i = 0; i < pixels.length; ++i) {
			grayscale[i] = grayscalePixel(pixels[i]);
		}

		return grayscale;
	}

	public static int grayscalePixel(int argb) {
		int alpha = argb >> 24 & 255;
		int red = argb >> 16 & 255;
		int green = argb >> 8 & 255;
		int blue = argb & 255;
		// Alpha is kept; red gets a 30/59/11 luminance, green and blue each get a mix of red with
		// themselves. Pure red 255 gives 76 in all three channels; white stays 255 everywhere.
		int gray = (red * 30 + green * 59 + blue * 11) / 100;
		int grayGreen = (red * 30 + green * 70) / 100;
		int grayBlue = (red * 30 + blue * 70) / 100;
		return alpha << 24 | gray << 16 | grayGreen << 8 | grayBlue;
	}

	public static void dumpTextures(String baseName, int textureId, int mipmapLevels, int width, int height) {
		bindTexture(textureId);
		GenUtil.pixelStorei(3333, 1);
		GenUtil.pixelStorei(3317, 1);

		// One file per level from 0 to mipmapLevels inclusive, named base name, separator, level
		// and extension; a failed write is logged and the next level still runs.
		for (int level = 0; level <= mipmapLevels; ++level) {
			File file = new File(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.valueOf(baseName)), StringProvider.dumpLevelSeparator()), level), DumpExtensionText.extension())));
			int levelWidth = width >> level;
			int levelHeight = height >> level;
			int size = levelWidth * levelHeight;
			IntBuffer buffer = GenUtil.createIntBuffer(size);
			int[] data = new int[size];
			GenUtil.getTexImage(3553, level, 32993, 33639, buffer);
			GenUtil.getInts(buffer, data);
			BufferedImage bufferedImage = new BufferedImage(levelWidth, levelHeight, 2);
			GenUtil.setRgb(bufferedImage, 0, 0, levelWidth, levelHeight, data, 0, levelWidth);

			try {
				GenUtil.writeImage(bufferedImage, DumpFormatText.format(), file);
				GenUtil.debug(logger, DumpSavedText.message(), new Object[] { GenUtil.absolutePath(file) });
			} catch (Exception e) {
				GenUtil.debugError(logger, DumpFailureText.message(), e);
			}
		}

	}

	public static void flipImage(int[] pixels, int width, int height) {
		int[] row = new int[width];
		// Rows y and height-1-y swap through a one-row buffer; with height 5, rows 0 and 4, then 1
		// and 3, trade places and row 2 stays.
		int half = height / 2;

		for (int y = 0; y < half; ++y) {
			GenUtil.arrayCopy(pixels, y * width, row, 0, width);
			GenUtil.arrayCopy(pixels, (height - 1 - y) * width, pixels, y * width, width);
			GenUtil.arrayCopy(row, 0, pixels, (height - 1 - y) * width, width);
		}
	}

}
