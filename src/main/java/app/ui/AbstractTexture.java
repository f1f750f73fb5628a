/*
 * Keeps one GL texture id, created lazily, along with its current and saved blur/mipmap flags.
 * setBlurMipmap stores the current pair before it applies a new one, so reset can restore it.
 * setBlurMipmapDirect binds the texture through getGlTextureId and writes two filter parameters.
 * deleteGlTexture first releases the texture through TextureUploader, then deletes the GL id and
 * clears it.
 */
package app.ui;

import app.util.GenUtil;

public abstract class AbstractTexture implements TextureObject {
	protected int glTextureId;
	protected boolean blur;
	protected boolean mipmap;
	protected boolean savedBlur;
	protected boolean savedMipmap;
	private static final String classTag = "CL_00001047";
	public app.data.Offsets3 textureData;

	public AbstractTexture() {
		// -1 is the "no id yet" marker that getGlTextureId and deleteGlTexture both test for.
		this.glTextureId = -1;
	}

	public void setBlurMipmapDirect(final boolean blurIn, final boolean mipmapIn) {
		this.blur = blurIn;
		this.mipmap = mipmapIn;
		boolean flag1 = true;
		boolean flag2 = true;
		int i;
		int j;
		// blur and mipmap together pick one of four values for i, while j depends on blur alone.
		// For example, blur without mipmap gives 9729 for both, and mipmap without blur gives i =
		// 9986, j = 9728.
		if (blurIn) {
			if (mipmapIn) {
				i = 9987;
			} else {
				i = 9729;
			}
			j = 9729;
		} else {
			if (mipmapIn) {
				i = 9986;
			} else {
				i = 9728;
			}
			j = 9728;
		}
		// Binding comes first because texParameteri acts on whatever texture is bound.
		// getGlTextureId can assign the id here if none is set yet.
		GlState.bindTexture(this.getGlTextureId());
		GenUtil.texParameteri(3553, 10241, i);
		GenUtil.texParameteri(3553, 10240, j);
	}

	@Override
    public void setBlurMipmap(final boolean blurIn, final boolean mipmapIn) {
		// Only one level is saved. Two calls in a row overwrite the first saved pair, so reset
		// restores only the values from just before the last call.
		this.savedBlur = this.blur;
		this.savedMipmap = this.mipmap;
		this.setBlurMipmapDirect(blurIn, mipmapIn);
	}

	@Override
    public void reset() {
		this.setBlurMipmapDirect(this.savedBlur, this.savedMipmap);
	}

	@Override
    public int getGlTextureId() {
		if (this.glTextureId == -1) {
			// The id is taken once, from the currently bound texture, and then cached.
			this.glTextureId = TextureUtil.getBoundTextureId();
		}
		return this.glTextureId;
	}

	public void deleteGlTexture() {
		// TextureUploader is notified even when the id is -1. Only a real id is deleted, and it is
		// then reset so a later getGlTextureId fetches a fresh one.
		app.data.TextureUploader.releaseTexture(this, this.glTextureId);
		if (this.glTextureId != -1) {
			TextureUtil.deleteGlTexture(this.glTextureId);
			this.glTextureId = -1;
		}
	}

	@Override
	public app.data.Offsets3 getMetadata() {
		return app.data.TextureUploader.getTexture(this);
	}
}
