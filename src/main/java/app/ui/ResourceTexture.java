/*
 * Loads one texture from a resource location. It frees any previous GL texture, decodes the image
 * from the resource pack, reads blur and clamp from the resource's metadata section, and uploads
 * through either TextureUploader or TextureUtil depending on DisplayConfig.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import org.apache.logging.log4j.Logger;

import app.bridge2.MetadataFailureText;
import app.bridge2.StringProvider;
import app.data.TextureUploader;
import app.util.GenUtil;

public class ResourceTexture extends AbstractTexture {
	
	private static final Logger logger = GenUtil.getLogger();
	protected final ResourceLocation location;
	private static final String classId = "CL_00001052";

	public ResourceTexture(ResourceLocation location) {
		this.location = location;
	}

	@Override
	public void load(ResourcePack manager) throws IOException {
		this.deleteGlTexture();
		InputStream stream = null;

		try {
			Resource2 resource = manager.getResource(this.location);
			stream = resource.openStream();
			BufferedImage bufferedImage = TextureUtil.readImage(stream);
			boolean blur = false;
			boolean clamp = false;

			if (resource.exists()) {
				// A RuntimeException while reading metadata is logged, and the texture still
				// uploads with blur and clamp both false.
				try {
					FlagSet metadata = (FlagSet) resource.getMetadata(StringProvider.textureMetadataSection());

					if (metadata != null) {
						blur = metadata.isEnabled();
						clamp = metadata.isVisible();
					}
				} catch (RuntimeException e) {
					GenUtil.warn(logger, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(MetadataFailureText.prefix()), this.location)), e);
				}
			}
			
			if (DisplayConfig.isSpnActive()) {
				TextureUploader.loadAndUploadTexture(getGlTextureId(), bufferedImage, 
						blur, clamp,
						manager, location, getMetadata());
			} else {
				TextureUtil.uploadImage(getGlTextureId(), bufferedImage, blur, clamp);
			}
		} finally {
			// The stream is closed even when decoding or uploading throws; the exception still
			// reaches the caller.
			if (stream != null) GenUtil.closeStream(stream);
		}
	}
}
