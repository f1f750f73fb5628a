package app.ui;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import app.bridge2.SkinLocationText;
import app.bridge2.SkinUrlText;
import app.bridge2.TextAccessor08;
import app.util.GenUtil;

public class TextureLoader {

	// ---------------------------------------------------------------
	// loadTexture
	// ---------------------------------------------------------------
	/**
	 * Loads and applies a custom skin for the given player.
	 *
	 * Builds the download URL from the player's display name, hashes it to
	 * build the texture location, and looks that location up in the texture
	 * manager. If a downloaded texture with an image is already registered,
	 * the skin is applied when the image passes isLoaded. Otherwise a new
	 * ImageDownloader is registered whose processor pads the image and
	 * applies the skin once loading finishes.
	 *
	 * @param player the client player whose skin to load
	 */
	public static void loadTexture(AbstractClientPlayer player) {
		String userName = player.getName();
		// Null or blank names return without touching the texture manager or the player.
		if (userName != null && !GenUtil.isBlank(userName)) {
			String rawUrl = (new StringBuilder()).append(SkinUrlText.getText()).append(userName).append(TextAccessor08.getText()).toString();
			// Hashing the URL gives a stable key, so later calls for the same name find the
			// texture registered by an earlier call.
			String hash = GenUtil.hashName(rawUrl);
			ResourceLocation resourceLocation = new ResourceLocation((new StringBuilder()).append(SkinLocationText.getText()).append(hash).toString());
			TextureManager textureManager = GameClient.getInstance().getTextureManager();
			final TextureObject textureObject = textureManager.getTexture(resourceLocation);

			// A new download is registered when nothing usable is cached: no entry, another
			// texture type, or a download with no image yet.
			if (textureObject == null || !(textureObject instanceof ImageDownloader) || ((ImageDownloader) textureObject).image == null) {
				ImageProcessor imageProcessor = new ImageProcessor() {
					SkinImageConverter converter = new SkinImageConverter();

					@Override
					public BufferedImage process(BufferedImage image) {
						return padToPowerOfTwo(image);
					}

					@Override
					public void reset() {
						// The skin is set from the processor callback rather than right away, so
						// the player switches only after the download has been handled.
						player.setCustomSkin(resourceLocation);
					}
				};

				ImageDownloader downloadedTexture = new ImageDownloader(null, rawUrl, null, imageProcessor);
				downloadedTexture.needsLoad = true;
				textureManager.loadTexture(resourceLocation, downloadedTexture);
			} else if (GenUtil.isLoaded(((ImageDownloader) textureObject).image)) {
				player.setCustomSkin(resourceLocation);
			}

		}
	}

	// ---------------------------------------------------------------
	// padToPowerOfTwo
	// ---------------------------------------------------------------
	/**
	 * Pads a skin image to a larger canvas.
	 *
	 * Starts from a 64x32 canvas and doubles both dimensions until the
	 * image fits. The source image is drawn at the top-left corner; the
	 * extra space remains transparent. The Graphics context is disposed
	 * after drawing.
	 *
	 * @param originalImage the source skin image to pad
	 * @return a new BufferedImage containing the image
	 */
	public static BufferedImage padToPowerOfTwo(BufferedImage originalImage) {
		int targetWidth = 64;
		int targetHeight = 32;
		int imageWidth = GenUtil.getWidth(originalImage);
		int imageHeight = GenUtil.getHeight(originalImage);

		// Both sides double together, keeping the 2:1 ratio. A 64x64 image grows the canvas from
		// 64x32 to 128x64; a 64x32 image keeps it at 64x32.
		while (targetWidth < imageWidth || targetHeight < imageHeight) {
			targetWidth *= 2;
			targetHeight *= 2;
		}

		// Type 2 is BufferedImage.TYPE_INT_ARGB, so the padded area starts fully transparent.
		BufferedImage paddedImage = new BufferedImage(targetWidth, targetHeight, 2);
		Graphics graphics = GenUtil.createGraphics(paddedImage);
		GenUtil.drawImage(graphics, originalImage, 0, 0, null);
		GenUtil.dispose(graphics);
		return paddedImage;
	}
}
