package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Base particle entity.
 * <p>
 * Particles are short-lived graphical effects with configurable color, size, motion,
 * and lifespan. They are rendered client-side and are not collidable.
 * This class is designed to be extended for specialized particle types.
 * </p>
 *
 * @see Entity
 * @see TextureAnimation
 */
public class Particle2 extends Entity {
    /** Column of the particle in the sprite sheet. */
    protected int spriteX;
    /** Row of the particle in the sprite sheet. */
    protected int spriteY;
    /** Random X offset used to pick a part of the texture. */
    protected float textureOffsetX;
    /** Random Y offset used to pick a part of the texture. */
    protected float textureOffsetY;
    /** Elapsed ticks since spawn (used for aging/fading). */
    protected int age;
    /** Maximum ticks before despawn. */
    protected int maxAge;
    /** Size multiplier for the quad mesh. */
    protected float scale;
    /** Gravity multiplier applied to the vertical motion each tick. */
    protected float gravity;
    /** RGB red component (0–1). */
    protected float red;
    /** RGB green component (0–1). */
    protected float green;
    /** RGB blue component (0–1). */
    protected float blue;
    /** Alpha transparency component (0–1). */
    protected float alpha = 1f;
    /** Current animation sprite. */
    protected TextureAnimation sprite;
    /** World-space X used for camera-relative rendering. */
    public static double cameraX;
    /** World-space Y used for camera-relative rendering. */
    public static double cameraY;
    /** World-space Z used for camera-relative rendering. */
    public static double cameraZ;

    /**
     * Constructs a particle at a specified position in the world.
     *
     * @param world the world the particle is added to
     * @param x initial X position
     * @param y initial Y position
     * @param z initial Z position
     */
    protected Particle2(World world, double x, double y, double z) {
        super(world);
        // The hitbox is 0.2 by 0.2, and multiplyScale keeps it proportional to this base.
        this.setSize(0.2F, 0.2F);
        this.setPosition(x, y, z);
        // Previous positions are seeded to the spawn point so the first frame's interpolation does
        // not streak from the origin.
        this.prevPosX = x; this.lastTickPosX = x;
        this.prevPosY = y; this.lastTickPosY = y;
        this.prevPosZ = z; this.lastTickPosZ = z;

        blue = 1F; green = 1F; red = 1F;
        // An offset in [0,3) selects one of the quarter cells that subclasses sample from the
        // sprite.
        textureOffsetX = GenUtil.randomFloat(rand) * 3F;
        textureOffsetY = GenUtil.randomFloat(rand) * 3F;
        // The scale is uniform in [1.0, 2.0).
        scale = (GenUtil.randomFloat(rand) * 0.5F + 0.5F) * 2F;
        // 4/(r*0.9+0.1) gives a lifetime from 4 ticks (r≈1) up to 40 ticks (r≈0).
        maxAge = (int)(4.0F / (GenUtil.randomFloat(rand) * 0.9F + 0.1F));
        age = 0;
    }

    /**
     * Constructs a particle with an initial velocity.
     *
     * @param worldObj the world the particle is added to
     * @param x initial X position
     * @param y initial Y position
     * @param z initial Z position
     * @param xSpeed initial X velocity
     * @param ySpeed initial Y velocity
     * @param zSpeed initial Z velocity
     */
    public Particle2(World worldObj, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(worldObj, x, y, z);
        // Each axis gets a jitter of ±0.4 added before normalization.
        motionX = xSpeed + (GenUtil.randomDouble() * 2D - 1D) * 0.4000000059604645D;
        motionY = ySpeed + (GenUtil.randomDouble() * 2D - 1D) * 0.4000000059604645D;
        motionZ = zSpeed + (GenUtil.randomDouble() * 2D - 1D) * 0.4000000059604645D;
        float f3 = (float)(GenUtil.randomDouble() + GenUtil.randomDouble() + 1.0D) * 0.15F;
        // This is the length of the jittered vector. It is 0 only if all parts cancel, in which
        // case the division below gives NaN.
        float f4 = MathUtil.sqrt(motionX * motionX + motionY * motionY + motionZ * motionZ);
        // The direction is rescaled to a speed of f3*0.4, where f3 lies in [0.15, 0.45), and
        // motionY gets a fixed +0.1 lift that scaleVelocity leaves unscaled.
        motionX = motionX / (double)f4 * f3 * 0.4000000059604645D;
        motionY = motionY / (double)f4 * f3 * 0.4000000059604645D + 0.10000000149011612D;
        motionZ = motionZ / (double)f4 * f3 * 0.4000000059604645D;
    }

    /**
     * Multiplies current velocity by a factor.
     *
     * @param factor multiplier for X/Z velocity and modified Y drop
     * @return this instance
     */
    public Particle2 scaleVelocity(float factor) {
        motionX *= factor;
        // The +0.1 lift added in the constructor is excluded from scaling and then restored, so
        // factor 0 leaves motionY at 0.1.
        motionY = (motionY - 0.10000000149011612D) * factor + 0.10000000149011612D;
        motionZ *= factor;
        return this;
    }

    /**
     * Scales the particle's size.
     *
     * @param factor size multiplier
     * @return this instance
     */
    public Particle2 multiplyScale(float factor) {
        this.setSize(0.2F * factor, 0.2F * factor);
        scale *= factor;
        return this;
    }

    /**
     * Sets the RGB components.
     *
     * @param r red (0–1)
     * @param g green (0–1)
     * @param b blue (0–1)
     */
    public void setColor(float r, float g, float b) { red = r; green = g; blue = b; }

    /**
     * Sets the alpha transparency.
     * Notifies the game client when the particle becomes translucent or opaque again.
     *
     * @param a alpha (0–1)
     */
    public void setAlpha(float a) {
        // Only the transition across opaque and translucent notifies the module manager, and
        // repeated values in the same range do not.
        if (alpha == 1f && a < 1f) {
            GameClient.getInstance().effectRenderer.addToFront(this);
        } else if (alpha < 1f && a == 1f) {
            GameClient.getInstance().effectRenderer.addToBack(this);
        }
        alpha = a;
    }

    public float getRed() { return red; }
    public float getGreen() { return green; }
    public float getBlue() { return blue; }
    public float getAlpha() { return alpha; }

    @Override
    protected void entityInit() { }

    /** Particles do not trigger step logic. */
    @Override
    protected boolean canTriggerWalking() { return false; }

    /**
     * Advances animation, applies gravity/friction, and handles despawn.
     */
    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The post-increment compares the old age, so the particle lives for maxAge+1 updates.
        // Movement still runs on the tick it dies.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }

        // Gravity is scaled by 0.04 per tick, so gravity 1.0 takes 0.04 from motionY each tick.
        this.motionY -= 0.04D * (double)gravity;
        this.move(motionX, motionY, motionZ);
        // There is 2% air drag per tick after the move. When on the ground, horizontal motion is
        // multiplied again by 0.7.
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }
    }

    /**
     * Renders the particle as a camera-facing quad.
     */
    public void render(BufferBuilder buffer, Entity entity, float partialTicks,
                       float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // This is a 16x16 sheet. A 0.0624 step is just under 1/16 so neighbouring cells do not
        // bleed in.
        float u0 = spriteX / 16F;
        float u1 = u0 + 0.0624375F;
        float v0b = spriteY / 16F;
        float v1b = v0b + 0.0624375F;
        float radius = 0.1F * scale;

        if (sprite != null) {
            u0 = sprite.getMinU(); u1 = sprite.getMaxU();
            v0b = sprite.getMinV(); v1b = sprite.getMaxV();
        }

        float px = (float)(prevPosX + (posX - prevPosX) * partialTicks - cameraX);
        float py = (float)(prevPosY + (posY - prevPosY) * partialTicks - cameraY);
        float pz = (float)(prevPosZ + (posZ - prevPosZ) * partialTicks - cameraZ);
        // The high 16 bits hold block light and the low 16 bits hold sky light, as expected by
        // lightmap().
        int brightness = getBrightnessForRender(partialTicks);
        int packedUV1 = brightness >> 16 & 65535;
        int packedUV2 = brightness & 65535;

        buffer.putPosition(px - rotX * radius - rotXY * radius, py - rotZ * radius, pz - rotYZ * radius - rotXZ * radius)
                .putTexCoord(u1, v1b).setColor(red, green, blue, alpha).putTexCoordInt(packedUV1, packedUV2).nextVertex();
        buffer.putPosition(px - rotX * radius + rotXY * radius, py + rotZ * radius, pz - rotYZ * radius + rotXZ * radius)
                .putTexCoord(u1, v0b).setColor(red, green, blue, alpha).putTexCoordInt(packedUV1, packedUV2).nextVertex();
        buffer.putPosition(px + rotX * radius + rotXY * radius, py + rotZ * radius, pz + rotYZ * radius + rotXZ * radius)
                .putTexCoord(u0, v0b).setColor(red, green, blue, alpha).putTexCoordInt(packedUV1, packedUV2).nextVertex();
        buffer.putPosition(px + rotX * radius - rotXY * radius, py - rotZ * radius, pz + rotYZ * radius - rotXZ * radius)
                .putTexCoord(u0, v1b).setColor(red, green, blue, alpha).putTexCoordInt(packedUV1, packedUV2).nextVertex();
    }

    /**
     * @return render layer (0 = sprite sheet index, 1 = texture sprite)
     */
    public int getFxLayer() { return 0; }

    /** No persistent state; override to implement. */
    @Override
    public void readEntityFromNBT(NbtCompound tag) { }

    /** No persistent state; override to implement. */
    @Override
    public void writeEntityToNBT(NbtCompound tag) { }

    /**
     * Assigns a {@link TextureAnimation} for effects using layer 1.
     *
     * @param sprite animation sprite
     * @throws RuntimeException if layer is not 1
     */
    public void setSprite(TextureAnimation sprite) {
        // Layer 1 particles use sprites and layer 0 particles use sheet indices, and calling the
        // wrong setter throws.
        if (this.getFxLayer() == 1) {
            this.sprite = sprite;
        } else {
            throw new RuntimeException(app.bridge2.StringProvider.spriteErrorMessage());
        }
    }

    /**
     * Sets a texture index in the 16-column sprite sheet (layer 0).
     *
     * @param index sprite sheet index
     * @throws RuntimeException if layer is not 0
     */
    public void setSpriteIndex(int index) {
        if (this.getFxLayer() == 0) {
            // The index is row-major in 16 columns, so 113 gives column 1, row 7.
            spriteX = index % 16;
            spriteY = index / 16;
        } else {
            throw new RuntimeException(app.bridge2.StringProvider.spriteIndexErrorMessage());
        }
    }

    /** Moves UV pointer one column to the right. */
    public void advanceColumn() { ++this.spriteX; }

    /** Particles are non-collidable. */
    @Override
    public boolean canBeCollidedWith() { return false; }

    @Override
    public String toString() {
        // This builds the class name followed by the position, the RGBA color and the age.
        return GenUtil.asString(GenUtil.appendInt(GenUtil.append(GenUtil.appendFloat(GenUtil.append(GenUtil.appendFloat(
                GenUtil.append(GenUtil.appendFloat(GenUtil.append(GenUtil.appendFloat(GenUtil.append(GenUtil.appendDouble(
                GenUtil.append(GenUtil.appendDouble(GenUtil.append(GenUtil.appendDouble(GenUtil.append(
                new StringBuilder(GenUtil.valueOf(GenUtil.getName(GenUtil.getClass(this)))),
                StringProvider.labelPos()), posX), StringProvider.separator()), posY), StringProvider.separator()), posZ),
                StringProvider.labelRed()), red), StringProvider.separator()), green), StringProvider.separator()), blue),
                StringProvider.separator()), alpha), StringProvider.labelAge()), age));
    }
}
