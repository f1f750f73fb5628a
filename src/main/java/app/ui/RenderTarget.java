package app.ui;

import java.nio.IntBuffer;

import app.util.GenUtil;

/**
 * An off-screen render target: a GL framebuffer with a colour texture and, if asked for, a depth
 * renderbuffer. Where framebuffers are unsupported only the sizes are kept.
 */
public class RenderTarget {
	/** Size of the texture behind the target. */
	public int width;
	public int height;
	public int textureWidth;
	public int textureHeight;
	/** Size drawn into. */
	public int viewWidth;
	public int viewHeight;
	public int textureId = -1;
	private final boolean useDepth;
	private int framebufferId = -1;
	private int depthBuffer = -1;
	private final float[] clearColor = new float[] {1.0F, 1.0F, 1.0F, 0.0F};

	public RenderTarget(int width, int height, boolean useDepth) {
		this.useDepth = useDepth;
		this.resize(width, height);
	}

	/** Recreates the framebuffer at the new size. */
	public void resize(int width, int height) {
		if (!GlDispatch.isFboSupported()) {
			this.viewWidth = width;
			this.viewHeight = height;
			return;
		}
		GlState.enableDepth();
		if (this.framebufferId >= 0) {
			this.release();
		}
		this.viewWidth = width;
		this.viewHeight = height;
		this.width = this.textureWidth = width;
		this.height = this.textureHeight = height;
		// glGenFramebuffers, glGenTextures, glGenRenderbuffers
		this.framebufferId = GlDispatch.getFramebufferStatus();
		this.textureId = GlState.generateTexture();
		if (this.useDepth) {
			this.depthBuffer = GlDispatch.getRenderbufferHandle();
		}
		this.setFilter(9728);
		GlState.bindTexture(this.textureId);
		GenUtil.texImage2D(3553, 0, 32856, this.width, this.height, 0, 6408, 5121, (IntBuffer) null);
		// glBindFramebuffer, then the colour texture attached at GL_COLOR_ATTACHMENT0
		GlDispatch.bindFramebufferTexture(GlDispatch.framebufferTarget, this.framebufferId);
		GlDispatch.setTexSubImage(GlDispatch.framebufferTarget, GlDispatch.colorAttachment0, 3553, this.textureId, 0);
		if (this.useDepth) {
			// glBindRenderbuffer, glRenderbufferStorage (GL_DEPTH_COMPONENT24), glFramebufferRenderbuffer
			GlDispatch.setRenderbufferStorage(GlDispatch.renderbufferTarget, this.depthBuffer);
			GlDispatch.setScissorRect(GlDispatch.renderbufferTarget, 33190, this.width, this.height);
			GlDispatch.setColorMask(GlDispatch.framebufferTarget, GlDispatch.depthAttachment, GlDispatch.renderbufferTarget, this.depthBuffer);
		}
		this.clear();
		this.unbindTexture();
	}

	private void setFilter(int filter) {
		GlState.bindTexture(this.textureId);
		GenUtil.glTexParameteri(3553, 10241, filter);
		GenUtil.glTexParameteri(3553, 10240, filter);
		GenUtil.glTexParameteri(3553, 10242, 10496);
		GenUtil.glTexParameteri(3553, 10243, 10496);
		GlState.bindTexture(0);
	}

	/** Deletes the framebuffer, its texture and depth buffer. */
	public void release() {
		if (!GlDispatch.isFboSupported()) {
			return;
		}
		this.unbindTexture();
		this.unbindFramebuffer();
		if (this.depthBuffer > -1) {
			GlDispatch.deleteRenderbuffer(this.depthBuffer);
			this.depthBuffer = -1;
		}
		if (this.textureId > -1) {
			TextureUtil.deleteGlTexture(this.textureId);
			this.textureId = -1;
		}
		if (this.framebufferId > -1) {
			GlDispatch.bindFramebufferTexture(GlDispatch.framebufferTarget, 0);
			GlDispatch.deleteFramebuffer(this.framebufferId);
			this.framebufferId = -1;
		}
	}

	/** Draws into this target from now on; with setViewport the viewport covers it. */
	public void bind(boolean setViewport) {
		if (GlDispatch.isFboSupported()) {
			GlDispatch.bindFramebufferTexture(GlDispatch.framebufferTarget, this.framebufferId);
			if (setViewport) {
				GlState.viewport(0, 0, this.viewWidth, this.viewHeight);
			}
		}
	}

	public void bindFramebuffer(boolean setViewport) {
		this.bind(setViewport);
	}

	/** Back to drawing into the window. */
	public void unbind() {
		if (GlDispatch.isFboSupported()) {
			GlDispatch.bindFramebufferTexture(GlDispatch.framebufferTarget, 0);
		}
	}

	public void unbindFramebuffer() {
		this.unbind();
	}

	/** Binds the target's colour texture for drawing with it. */
	public void bindFramebufferTexture() {
		if (GlDispatch.isFboSupported()) {
			GlState.bindTexture(this.textureId);
		}
	}

	public void unbindTexture() {
		if (GlDispatch.isFboSupported()) {
			GlState.bindTexture(0);
		}
	}

	public void unbindFramebufferTexture() {
		this.unbindTexture();
	}

	/**
	 * Draws the colour texture over the window, width by height pixels, without depth; with opaque
	 * set the target replaces what is there, otherwise it is blended over it.
	 */
	public void draw(int width, int height, boolean opaque) {
		if (!GlDispatch.isFboSupported()) {
			return;
		}
		GlState.colorMask(true, true, true, false);
		GlState.disableDepth();
		GlState.depthMask(false);
		GlState.matrixMode(5889);
		GlState.loadIdentity();
		GlState.ortho(0.0D, (double) width, (double) height, 0.0D, 1000.0D, 3000.0D);
		GlState.matrixMode(5888);
		GlState.loadIdentity();
		GlState.translate(0.0F, 0.0F, -2000.0F);
		GlState.viewport(0, 0, width, height);
		GlState.enableTexture2D();
		GlState.disableLighting();
		GlState.disableAlpha();
		if (opaque) {
			GlState.disableBlend();
			GlState.enableColorMaterial();
		}
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.bindFramebufferTexture();
		float u = (float) this.viewWidth / (float) this.width;
		float v = (float) this.viewHeight / (float) this.height;
		ModelCache tess = ModelCache.getDefault();
		BufferBuilder buffer = tess.getCache();
		buffer.beginDrawing(7, VertexFormats.texturedFormat);
		buffer.putPosition(0.0D, (double) height, 0.0D).putTexCoord(0.0D, 0.0D).setColorRgba(255, 255, 255, 255).nextVertex();
		buffer.putPosition((double) width, (double) height, 0.0D).putTexCoord((double) u, 0.0D).setColorRgba(255, 255, 255, 255).nextVertex();
		buffer.putPosition((double) width, 0.0D, 0.0D).putTexCoord((double) u, (double) v).setColorRgba(255, 255, 255, 255).nextVertex();
		buffer.putPosition(0.0D, 0.0D, 0.0D).putTexCoord(0.0D, (double) v).setColorRgba(255, 255, 255, 255).nextVertex();
		tess.flush();
		this.unbindTexture();
		GlState.depthMask(true);
		GlState.colorMask(true, true, true, true);
	}

	public void setClearColor(float red, float green, float blue, float alpha) {
		this.clearColor[0] = red;
		this.clearColor[1] = green;
		this.clearColor[2] = blue;
		this.clearColor[3] = alpha;
	}

	/** Clears colour (and depth) with the clear colour. */
	public void clear() {
		this.bind(true);
		GlState.setClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
		int mask = 16384;
		if (this.useDepth) {
			GenUtil.glClearDepth(1.0D);
			mask |= 256;
		}
		GlState.clear(mask);
		this.unbind();
	}
}
