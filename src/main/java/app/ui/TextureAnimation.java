package app.ui;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

/**
 * One sprite of the texture atlas: its place and UV span in the atlas, its frames (each a chain
 * of mipmap levels) and, for an animated sprite, the frame ticking that uploads the current frame
 * into the atlas. The shader add-on hangs a derived sprite (mipChild) and normal/specular sprites
 * (mipMapA/mipMapB) on it.
 */
public class TextureAnimation {
	/** Model-bakery marks: the sprite names that get their own animated sprite class. */
	private static String handheldName;
	private static String entityName;

	private final String name;
	protected List<int[][]> frameData = GenUtil.newList();
	private AnimationFrames animation;
	private boolean rotated;
	protected int xOffset;
	protected int yOffset;
	protected int width;
	protected int height;
	private float minU;
	private float maxU;
	private float minV;
	private float maxV;
	/** Animation position: index into the animation's frame list, and ticks spent on it. */
	protected int currentFrame;
	protected int tickCounter;
	private int order = -1;
	private boolean initialized;

	/** Pixel size of the loaded image and of the atlas cell. */
	public int spriteWidth;
	public int spriteHeight;
	/** Atlas size and mipmap level the shader add-on records after stitching. */
	public int gridWidthRef;
	public int gridHeightRef;
	public int lodRef;
	/** Whether the shader add-on animates this sprite; passed on to its derived sprites. */
	public boolean flag = true;
	public TextureAnimation mipChild;
	public TextureAnimation mipMapA;
	public TextureAnimation mipMapB;
	/** The sprite's own GL texture when quads are drawn sprite by sprite. */
	public int textureId;

	public TextureAnimation(String name) {
		this.name = name;
	}

	/** A sprite for the location; the compass location gets the compass needle sprite. */
	public static TextureAnimation create(ResourceLocation location) {
		String spriteName = location.toString();
		return entityName != null && GenUtil.stringEquals(spriteName, entityName) ? new CompassRenderer(spriteName) : new TextureAnimation(spriteName);
	}

	public static void markHandheld(String spriteName) {
		handheldName = spriteName;
	}

	public static void markEntity(String spriteName) {
		entityName = spriteName;
	}

	/** Places the sprite at x, y in an atlas of the given size and works out its UV span. */
	public void setPlacement(int atlasWidth, int atlasHeight, int x, int y, boolean rotated) {
		this.xOffset = x;
		this.yOffset = y;
		this.rotated = rotated;
		float padU = (float) (0.009999999776482582D / (double) atlasWidth);
		float padV = (float) (0.009999999776482582D / (double) atlasHeight);
		this.minU = (float) x / (float) ((double) atlasWidth) + padU;
		this.maxU = (float) (x + this.width) / (float) ((double) atlasWidth) - padU;
		this.minV = (float) y / (float) atlasHeight + padV;
		this.maxV = (float) (y + this.height) / (float) atlasHeight - padV;
		this.initialized = true;
	}

	/** Takes over the place and UV span of another sprite (an unstitched sprite and the fallback). */
	public void link(TextureAnimation other) {
		this.xOffset = other.xOffset;
		this.yOffset = other.yOffset;
		this.width = other.width;
		this.height = other.height;
		this.rotated = other.rotated;
		this.minU = other.minU;
		this.maxU = other.maxU;
		this.minV = other.minV;
		this.maxV = other.maxV;
		this.initialized = true;
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	/** Gives a sprite that was never stitched the whole 0-1 UV span. */
	public void initialize() {
		this.minU = 0.0F;
		this.maxU = 1.0F;
		this.minV = 0.0F;
		this.maxV = 1.0F;
		this.initialized = true;
	}

	public int getOriginX() {
		return this.xOffset;
	}

	public int getOriginY() {
		return this.yOffset;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int textureWidth() {
		return this.width;
	}

	public int textureHeight() {
		return this.height;
	}

	public float getMinU() {
		return this.minU;
	}

	public float getMaxU() {
		return this.maxU;
	}

	public float getMinV() {
		return this.minV;
	}

	public float getMaxV() {
		return this.maxV;
	}

	public float getU1() {
		return this.minU;
	}

	public float getU2() {
		return this.maxU;
	}

	public float getV1() {
		return this.minV;
	}

	public float getV2() {
		return this.maxV;
	}

	/** Atlas U of a position 0-16 across the sprite. */
	public float getInterpolatedU(double u) {
		return this.minU + (this.maxU - this.minU) * (float) u / 16.0F;
	}

	public float getInterpolatedV(double v) {
		return this.minV + (this.maxV - this.minV) * (float) v / 16.0F;
	}

	public float interpolateU(float u) {
		return this.getInterpolatedU(u);
	}

	public float interpolateV(float v) {
		return this.getInterpolatedV(v);
	}

	public float toAbsoluteU(double u) {
		return this.getInterpolatedU(u);
	}

	public float toAbsoluteV(double v) {
		return this.getInterpolatedV(v);
	}

	public float toSpriteU(float u) {
		return this.getInterpolatedU(u);
	}

	public float toSpriteV(float v) {
		return this.getInterpolatedV(v);
	}

	/** Position 0-16 across the sprite of an atlas U. */
	public float toRelativeU(float u) {
		return (u - this.minU) / (this.maxU - this.minU) * 16.0F;
	}

	public float toRelativeV(float v) {
		return (v - this.minV) / (this.maxV - this.minV) * 16.0F;
	}

	/** Atlas U of a fraction 0-1 across the sprite. */
	public float toMapU(float u) {
		return this.minU + (this.maxU - this.minU) * u;
	}

	public float toMapV(float v) {
		return this.minV + (this.maxV - this.minV) * v;
	}

	public String getName() {
		return this.name;
	}

	public String getIconName() {
		return this.name;
	}

	public int getOrder() {
		return this.order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/** The sprite's index in its atlas, used to key per-sprite tables. */
	public int getSpriteId() {
		return this.order;
	}

	public int getFrameCount() {
		return GenUtil.size(this.frameData);
	}

	/** Index of the frame now shown. */
	public int getFrameId() {
		return this.animation == null ? 0 : this.frameIndexAt(this.currentFrame);
	}

	public int[][] getMipTexture(int frame) {
		return GenUtil.get(this.frameData, frame);
	}

	public void setMipData(ArrayList<int[][]> frames) {
		this.frameData = frames;
	}

	/** Whether the sprite animates and so has to be ticked. */
	public boolean isPending() {
		return this.animation != null;
	}

	/** Whether the sprite loads its own image instead of the atlas reading it: a plain sprite does not. */
	public boolean isLoadedFrom(ResourcePack pack, ResourceLocation location) {
		return false;
	}

	/** Own loading of a self-loading sprite; true means it is not to be stitched. */
	public boolean tryLoadFrom(ResourcePack pack, ResourceLocation location) {
		return true;
	}

	/**
	 * Reads the image (and its prepared mipmap levels) into frames. With animation data the image
	 * is a column of square frames; without, it is one frame.
	 */
	public void applyFrames(BufferedImage[] images, AnimationFrames meta) {
		this.clearFrames();
		int imageWidth = GenUtil.getWidth(images[0]);
		int imageHeight = GenUtil.getHeight(images[0]);
		this.width = imageWidth;
		this.height = imageHeight;
		this.spriteWidth = imageWidth;
		this.spriteHeight = imageHeight;
		int[][] levels = new int[images.length][];

		for (int level = 0; level < images.length; ++level) {
			BufferedImage image = images[level];
			if (image != null) {
				levels[level] = new int[GenUtil.getWidth(image) * GenUtil.getHeight(image)];
				GenUtil.getRGB(image, 0, 0, GenUtil.getWidth(image), GenUtil.getHeight(image), levels[level], 0, GenUtil.getWidth(image));
			}
		}

		if (meta == null) {
			GenUtil.add(this.frameData, levels);
		} else {
			int frames = imageHeight / imageWidth;
			this.height = this.width;
			this.spriteHeight = this.width;
			for (int frame = 0; frame < frames; ++frame) {
				GenUtil.add(this.frameData, this.frameLevels(levels, frame));
			}
			this.animation = meta;
		}
	}

	/** The mipmap levels of one square frame cut from the column of frames. */
	private int[][] frameLevels(int[][] levels, int frame) {
		int[][] out = new int[levels.length][];
		for (int level = 0; level < levels.length; ++level) {
			int[] pixels = levels[level];
			if (pixels != null) {
				int size = (this.width >> level) * (this.width >> level);
				out[level] = new int[size];
				GenUtil.arraycopy(pixels, frame * size, out[level], 0, size);
			}
		}
		return out;
	}

	/** Builds every frame's mipmap chain down to the level. */
	public void setLod(int level) {
		List<int[][]> built = GenUtil.newList();
		for (int i = 0; i < GenUtil.size(this.frameData); ++i) {
			int[][] frame = GenUtil.get(this.frameData, i);
			if (frame != null) {
				GenUtil.add(built, TextureUtil.generateMipmapData(level, this.width, frame));
			}
		}
		this.frameData = built;
	}

	/**
	 * Frees the sprite's own GL texture before the atlas loads again; its frames stay, as the
	 * atlas's fallback sprite keeps the ones it was just given.
	 */
	public void reset() {
		if (this.textureId > 0) {
			TextureUtil.deleteGlTexture(this.textureId);
			this.textureId = 0;
		}
	}

	/** Drops the frames and the animation, ready to load again. */
	private void clearFrames() {
		this.frameData = GenUtil.newList();
		this.animation = null;
		this.currentFrame = 0;
		this.tickCounter = 0;
	}

	private int frameIndexAt(int position) {
		return this.animation.getFrameCount() > 0 ? this.animation.getFrameIndex(position) : position;
	}

	private int frameTimeAt(int position) {
		return this.animation.getFrameCount() > 0 ? this.animation.getFrameTimeAt(position) : this.animation.getFrameTime();
	}

	private int animationLength() {
		int listed = this.animation.getFrameCount();
		return listed > 0 ? listed : GenUtil.size(this.frameData);
	}

	/** Runs one tick of the animation. */
	public void flush() {
		this.updateAnimation();
	}

	/** Advances the animation by a tick and uploads the frame when it changes. */
	public void updateAnimation() {
		if (this.animation == null) {
			return;
		}
		++this.tickCounter;
		if (this.tickCounter >= this.frameTimeAt(this.currentFrame)) {
			int previous = this.frameIndexAt(this.currentFrame);
			this.currentFrame = (this.currentFrame + 1) % this.animationLength();
			this.tickCounter = 0;
			int next = this.frameIndexAt(this.currentFrame);
			if (previous != next && next >= 0 && next < GenUtil.size(this.frameData)) {
				TextureUtil.uploadMipmaps(GenUtil.get(this.frameData, next), this.width, this.height, this.xOffset, this.yOffset, false, false);
			}
		}
	}

	/** Brings the derived sprite to the same animation position and atlas place. */
	public void updateDerived() {
		if (this.mipChild != null) {
			this.mipChild.currentFrame = this.currentFrame;
			this.mipChild.tickCounter = this.tickCounter;
			this.mipChild.link(this);
		}
	}
}
