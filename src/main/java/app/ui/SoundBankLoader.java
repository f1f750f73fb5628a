/*
 * Builds and caches AnimatedTexture objects from property files found in resource packs. reload
 * scans every pack, parses each matching file into a texture and uploads frames when refresh is
 * enabled. A texture is kept only when its image resolves to the same pack that holds its property
 * file. Pixel data is decoded into RGBA bytes, with optional scaling to a frame width and an
 * optional color remap taken from the game options.
 */
package app.ui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.bridge2.ExtStrings;
import app.bridge2.SoundStrings;
import app.bridge2.LogStrings;
import app.bridge2.PathStrings;
import app.bridge2.FailStrings;
import app.bridge2.PackStrings;
import app.bridge2.ResourceStrings;
import app.bridge2.LabelHolder;
import app.bridge2.RangeStrings;
import app.bridge2.FallbackPathHolder;
import app.bridge2.WeightKeyHolder;
import app.bridge2.SizeKeyHolder;
import app.bridge2.SuffixHolder;
import app.bridge2.StringProvider;

import app.util.GenUtil;
import app.bridge.ApiBridge;

public class SoundBankLoader
{

	/**
	 * Null means nothing has been loaded since start or the last reset, and refresh calls then do
	 * nothing.
	 */
	private static AnimatedTexture[] cachedSounds = null;

	public static void reset()
	{
		cachedSounds = null;
	}

	public static void reload()
	{
		cachedSounds = null;
		PackSource[] packs = DisplayConfig.getResourcePacks();
		// loadAll never returns null, so after this line the cache is at most an empty array.
		cachedSounds = loadAll(packs);
		if (DisplayConfig.isRefreshEnabled())
		{
			refreshAll();
		}
	}

	public static void refreshIfEnabled()
	{
		// This only re-uploads textures that already exist; it never loads any.
		if (cachedSounds != null && DisplayConfig.isRefreshEnabled())
		{
			refreshAll();
		}
	}

	public static void refreshAll()
	{
		if (cachedSounds == null)
		{
			return;
		}

		for (int i = 0; i < cachedSounds.length; i++)
		{
			AnimatedTexture sound = cachedSounds[i];
			// Each cached texture uploads its current frame, in pack order.
			sound.uploadFrame();
		}
	}

	public static AnimatedTexture[] loadAll(PackSource[] packs)
	{
		List sounds = new ArrayList();

		for (int i = 0; i < packs.length; i++)
		{
			PackSource pack = packs[i];
			AnimatedTexture[] loaded = loadFromDirectory(pack);

			// A pack whose scan found no files gives null and adds nothing. The results keep pack
			// order, then file order within each pack.
			if (loaded == null)
			{
				continue;
			}

			GenUtil.addAll(sounds, GenUtil.asList(loaded));
		}

		return (AnimatedTexture[]) GenUtil.toArray(sounds, new AnimatedTexture[GenUtil.size(sounds)]);
	}

	public static AnimatedTexture[] loadFromDirectory(PackSource pack)
	{
		// Paths are filtered by the prefix and suffix from the string holders. An empty result
		// returns null, which is different from the empty array returned when every file fails.
		String[] paths = ClassPathScanner.scanSource(pack, ExtStrings.getPrefix(), SuffixHolder.getSuffix(), null);

		if (paths.length <= 0)
		{
			return null;
		}

		List sounds = new ArrayList();

		for (int i = 0; i < paths.length; i++)
		{
			String soundPath = paths[i];
			DisplayConfig.logInfo(GenUtil.buildString(GenUtil.append(new StringBuilder(SoundStrings.getLoadingPrefix()), soundPath)));

			try
			{
				ResourceLocation location = new ResourceLocation(soundPath);
				InputStream is = pack.open(location);
				Properties props = new Properties();
				GenUtil.loadProps(props, is);
				AnimatedTexture sound = parseSound(props, location);

				if (sound != null)
				{
					ResourceLocation textureResource = new ResourceLocation(sound.getTexturePath());
					PackSource ownerPack = DisplayConfig.findPackFor(textureResource);

					// The owner pack is compared by identity. A file whose image is supplied by a
					// different pack is logged and dropped, so no pack can override another pack's
					// image.
					if (ownerPack != pack)
					{
						DisplayConfig.logInfo(GenUtil.buildString(GenUtil.append(GenUtil.append(new StringBuilder(LogStrings.getSkipPrefix()), soundPath), PathStrings.getSkipSuffix())));
					}
					else
					{
						GenUtil.listAdd(sounds, sound);
					}
				}
			}
			catch (FileNotFoundException e)
			{
				// A missing file is logged and a file that fails to read prints its stack trace.
				// In both cases the loop goes on with the next path.
				DisplayConfig.logError(GenUtil.buildString(GenUtil.append(new StringBuilder(FailStrings.getNotFoundPrefix()), GenUtil.getMessage(e))));
			}
			catch (IOException e)
			{
				GenUtil.printStackTrace(e);
			}
		}

		return (AnimatedTexture[]) GenUtil.toArray(sounds, new AnimatedTexture[GenUtil.size(sounds)]);
	}

	public static AnimatedTexture parseSound(Properties props, ResourceLocation location)
	{
		String name = GenUtil.getProperty(props, StringProvider.getNameKey());
		String image = GenUtil.getProperty(props, StringProvider.getPathKey());
		// The -1 passed to parseIntOr is the fallback value. The check below therefore rejects any
		// of the four numbers that falls back to it or is negative.
		int width = DisplayConfig.parseIntOr(GenUtil.getProperty(props, StringProvider.getWidthKey()), -1);
		int height = DisplayConfig.parseIntOr(GenUtil.getProperty(props, StringProvider.getHeightKey()), -1);
		int size = DisplayConfig.parseIntOr(GenUtil.getProperty(props, SizeKeyHolder.getSizeKey()), -1);
		int weight = DisplayConfig.parseIntOr(GenUtil.getProperty(props, WeightKeyHolder.getWeightKey()), -1);

		if (name == null || image == null)
		{
			DisplayConfig.logError(LabelHolder.getMissingMessage());
			return null;
		}

		// Zero passes this check. For size, zero later means no scaling in decodeImage.
		if (width < 0 || height < 0 || size < 0 || weight < 0)
		{
			DisplayConfig.logError(RangeStrings.getInvalidMessage());
			return null;
		}

		name = GenUtil.normalizePath(name);
		image = GenUtil.normalizePath(image);
		// Both name and image are resolved against the directory of the property file's own path.
		// Relative entries therefore point next to that file.
		String domain = PathUtils.getDirectory(location.getPath());
		name = PathUtils.resolvePath(name, domain);
		image = PathUtils.resolvePath(image, domain);
		// Pixels come from the resolved name path, with size used as the target frame width.
		byte[] pixels = loadPixels(name, size);

		if (pixels == null)
		{
			DisplayConfig.logError(GenUtil.buildString(GenUtil.append(new StringBuilder(PackStrings.getMissingPrefix()), image)));
			return null;
		}

		ResourceLocation textureResource = new ResourceLocation(image);

		// An image that no loaded pack can supply is rejected here, before any texture object is
		// built.
		if (!DisplayConfig.hasResourcePack(textureResource))
		{
			DisplayConfig.logError(GenUtil.buildString(GenUtil.append(new StringBuilder(ResourceStrings.getMissingPackPrefix()), image)));
			return null;
		}

		AnimatedTexture sound = new AnimatedTexture(name, pixels, image, textureResource, width, height, size, weight, props, 1);
		return sound;
	}

	public static byte[] loadPixels(String path, int frameScale)
	{
		// The path is tried as given first. Only when that gives null is it retried with the
		// fallback prefix, and null comes back if both attempts fail.
		byte[] pixels = decodeImage(path, frameScale);

		if (pixels == null)
		{
			pixels = decodeImage(GenUtil.buildString(GenUtil.append(new StringBuilder(FallbackPathHolder.getPrefix()), path)), frameScale);
		}

		return pixels;
	}

	private static byte[] decodeImage(String path, int frameScale)
	{
		GameSettings options = DisplayConfig.getOptions();

		try
		{
			ResourceLocation location = new ResourceLocation(path);
			InputStream is = DisplayConfig.openResource(location);

			// A missing resource gives null instead of an exception.
			if (is == null)
			{
				return null;
			}

			BufferedImage img = readImage(is);
			GenUtil.closeStream(is);

			if (img == null)
			{
				return null;
			}

			// Scaling keeps the aspect ratio. With frameScale 16 and a 32x64 image, the ratio is
			// 2.0 and the result is 16x32, while frameScale 0 keeps the native size.
			if (frameScale > 0 && GenUtil.getWidth(img) != frameScale)
			{
				double ratio = (double) GenUtil.getHeight(img) / ((double) GenUtil.getWidth(img));
				int scaledHeight = (int) ((double) frameScale * ratio);
				img = scaleImage(img, frameScale, scaledHeight);
			}

			int w = GenUtil.getWidth(img);
			int h = GenUtil.getHeight(img);
			int[] argb = new int[w * h];
			byte[] pixels = new byte[w * h * 4];
			GenUtil.getRgbPixels(img, 0, 0, w, h, argb, 0, w);

			// Each ARGB int is split into four bytes in R, G, B, A order, so pixels holds w*h*4
			// bytes. For example, 0x80FF0000 gives 255, 0, 0, 128, because the mask after >> 24
			// removes sign extension.
			for (int i = 0; i < argb.length; i++)
			{
				int a = argb[i] >> 24 & 255;
				int r = argb[i] >> 16 & 255;
				int g = argb[i] >> 8 & 255;
				int b = argb[i] & 255;
				// If options is null, no remap is applied.
				if (options != null && options.grayscale)
				{
					// For r=200, g=100, b=50 the weighted sums give gray 124, green 130 and blue
					// 95. The gray value replaces red.
					int gray = (r * 30 + g * 59 + b * 11) / 100;
					int mixedGreen = (r * 30 + g * 70) / 100;
					int mixedBlue = (r * 30 + b * 70) / 100;
					r = gray;
					g = mixedGreen;
					b = mixedBlue;
				}
				pixels[i * 4 + 0] = (byte) r;
				pixels[i * 4 + 1] = (byte) g;
				pixels[i * 4 + 2] = (byte) b;
				pixels[i * 4 + 3] = (byte) a;
			}

			return pixels;
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
		catch (Exception ex)
		{
			GenUtil.logException(ex);
			return null;
		}
	}

	private static BufferedImage readImage(InputStream is) throws IOException
	{
		BufferedImage img = GenUtil.readImageIO(is);
		GenUtil.closeStream(is);
		return img;
	}

	public static BufferedImage scaleImage(BufferedImage src, int w, int h)
	{
		// The output is always TYPE_INT_ARGB. The source is stretched into w by h using the
		// rendering hint from ApiBridge.
		BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = GenUtil.createGraphics(scaled);
		GenUtil.setRenderingHint(g, ApiBridge.getRenderHintKey(), ApiBridge.getRenderHintValue());
		GenUtil.drawImage(g, src, 0, 0, w, h, null);
		return scaled;
	}
}
