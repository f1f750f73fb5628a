/*
 * Contract for cached textures: resource pack loading, GL id, blur settings, metadata.
 */
package app.ui;

import java.io.IOException;

import app.data.Offsets3;

public interface TextureObject {
	void setBlurMipmap(boolean blur, boolean mipmap);
	void reset();
	void load(ResourcePack manager) throws IOException;
	int getGlTextureId();
	Offsets3 getMetadata();
}
