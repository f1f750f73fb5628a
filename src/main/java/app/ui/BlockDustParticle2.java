package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * Represents a visual particle that mimics a block's appearance and behavior.
 * <p>
 * This class extends {@link Particle2} to render a small piece of a block's texture.
 * It supports texture rendering from the block's sprite, color tinting from the block, and gravity-based movement.
 * <p>
 * A nested {@link Factory} class is provided for spawning these particles.
 *
 * @see Particle2
 * @see ParticleFactory
 */
public class BlockDustParticle2 extends Particle2 {
    /** The block state representing the source block. */
    private IBlockState blockState;

    /** The position of the block in the world, used for lighting and color logic. */
    private BlockPos position;

    /**
     * Constructs a new {@code BlockDustParticle2} with the given world context, position,
     * velocity, and block state.
     *
     * @param world the world in which the particle exists
     * @param x the x-coordinate of the particle's spawn position
     * @param y the y-coordinate of the particle's spawn position
     * @param z the z-coordinate of the particle's spawn position
     * @param vx the initial velocity along the x-axis
     * @param vy the initial velocity along the y-axis
     * @param vz the initial velocity along the z-axis
     * @param state the block state to visually mimic
     */
    protected BlockDustParticle2(World world, double x, double y, double z,
                                 double vx, double vy, double vz, IBlockState state) {
        // The super constructor randomizes motion and scale, and the tint and halved scale below
        // are applied on top of those values.
        super(world, x, y, z, vx, vy, vz);
        blockState = state;
        // setSprite throws unless getFxLayer() returns 1, which this class guarantees by its
        // override.
        setSprite(GameClient.getInstance().getBlockRendererDispatcher().getModelShaper().getColor(state));
        // The sprite is taken from the block state, and the gravity comes from a field of the
        // state's block.
        gravity = state.getBlock().bv;
        // The base tint is 0.6 grey, and the setPosition and color methods multiply the block
        // color into it.
        blue = 0.6F;
        green = 0.6F;
        red = 0.6F;
        // Halves the random scale from the base constructor, which lies between 1.0 and 2.0, to
        // between 0.5 and 1.0.
        scale /= 2.0F;
    }

    /**
     * Sets the particle's position and applies the block's color at that position.
     *
     * @param position the position used for color and lighting logic
     * @return the current particle instance
     */
    public BlockDustParticle2 setPositionAndColor(BlockPos position) {
        // The position is stored before the grass check so that getBrightnessForRender still has a
        // position for grass blocks.
        this.position = position;
        // Grass keeps the plain 0.6 grey and skips the position-based color.
        if (this.blockState.getBlock() == Blocks2.grassBlock) {
            return this;
        }
        // The color is packed as 0xRRGGBB, so 0x7FB238 multiplies red by 127/255, green by 178/255
        // and blue by 56/255.
        int i = this.blockState.getBlock().d((BlockAccess2) this.world, position);
        this.red *= (float) (i >> 16 & 255) / 255.0F;
        this.green *= (float) (i >> 8 & 255) / 255.0F;
        this.blue *= (float) (i & 255) / 255.0F;
        return this;
    }

    /**
     * Sets the position from the particle's own coordinates and applies the block's color for its state.
     *
     * @return the current particle instance
     */
    public BlockDustParticle2 setDefaultPositionAndColor() {
        // This uses the particle's own coordinates and must run before any render, because
        // getBrightnessForRender reads the position.
        position = new BlockPos(posX, posY, posZ);
        net.minecraft.block.Block block = blockState.getBlock();
        if (block == Blocks2.grassBlock) {
            return this;
        }
        // This uses the state's color rather than the world color at a position, in the same
        // 0xRRGGBB layout as above.
        int i = block.e(blockState);
        red *= (float) (i >> 16 & 255) / 255.0F;
        green *= (float) (i >> 8 & 255) / 255.0F;
        blue *= (float) (i & 255) / 255.0F;
        return this;
    }

    /**
     * Returns the rendering layer for this particle.
     *
     * @return {@code 1} to indicate a textured particle layer
     */
    @Override
    public int getFxLayer() {
        return 1;
    }

    /**
     * Renders the particle as a textured quad.
     *
     * @param buffer the {@link BufferBuilder} used for rendering
     * @param entity the view entity
     * @param partialTicks interpolation factor for animation between ticks
     * @param rotX rotation vector component for camera-facing quads
     * @param rotZ rotation vector component
     * @param rotYZ rotation vector component
     * @param rotXY rotation vector component
     * @param rotXZ rotation vector component
     */
    @Override
    public void render(BufferBuilder buffer, Entity entity, float partialTicks,
                       float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // This is a fallback sheet UV used only when no sprite is set. A 0.0156 step is about a
        // quarter of one 1/16 cell.
        float minU = ((float)this.spriteX + this.textureOffsetX / 4.0F) / 16.0F;
        float maxU = minU + 0.015609375F;
        float minV = ((float)this.spriteY + this.textureOffsetY / 4.0F) / 16.0F;
        float maxV = minV + 0.015609375F;
        float scaleFactor = 0.1F * this.scale;
        if (this.sprite != null) {
            // This picks a quarter-by-quarter sub-square of the sprite. An offset in [0,3) gives a
            // start in pixels of offset*4, so 2.0 maps pixels 8 to 12.
            minU = this.sprite.getInterpolatedU(this.textureOffsetX / 4.0F * 16.0F);
            maxU = this.sprite.getInterpolatedU((this.textureOffsetX + 1.0F) / 4.0F * 16.0F);
            minV = this.sprite.getInterpolatedV(this.textureOffsetY / 4.0F * 16.0F);
            maxV = this.sprite.getInterpolatedV((this.textureOffsetY + 1.0F) / 4.0F * 16.0F);
        }

        // The position is interpolated between ticks and made relative to the camera.
        float renderX = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
        float renderY = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
        float renderZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
        int light = this.getBrightnessForRender(partialTicks);
        // The packed light value holds block light in the high 16 bits and sky light in the low 16
        // bits.
        int blockLight = light >> 16 & 65535;
        int skyLight = light & 65535;

        buffer.putPosition((renderX - rotX * scaleFactor - rotXY * scaleFactor), (renderY - rotZ * scaleFactor),
                        (renderZ - rotYZ * scaleFactor - rotXZ * scaleFactor))
                .putTexCoord(minU, maxV).setColor(this.red, this.green, this.blue, 1.0F)
                .putTexCoordInt(blockLight, skyLight).nextVertex();
        buffer.putPosition((renderX - rotX * scaleFactor + rotXY * scaleFactor), (renderY + rotZ * scaleFactor),
                        (renderZ - rotYZ * scaleFactor + rotXZ * scaleFactor))
                .putTexCoord(minU, minV).setColor(this.red, this.green, this.blue, 1.0F)
                .putTexCoordInt(blockLight, skyLight).nextVertex();
        buffer.putPosition((renderX + rotX * scaleFactor + rotXY * scaleFactor), (renderY + rotZ * scaleFactor),
                        (renderZ + rotYZ * scaleFactor + rotXZ * scaleFactor))
                .putTexCoord(maxU, minV).setColor(this.red, this.green, this.blue, 1.0F)
                .putTexCoordInt(blockLight, skyLight).nextVertex();
        buffer.putPosition((renderX + rotX * scaleFactor - rotXY * scaleFactor), (renderY - rotZ * scaleFactor),
                        (renderZ + rotYZ * scaleFactor - rotXZ * scaleFactor))
                .putTexCoord(maxU, maxV).setColor(this.red, this.green, this.blue, 1.0F)
                .putTexCoordInt(blockLight, skyLight).nextVertex();
    }

    /**
     * Returns the light level for rendering this particle, using block position as reference.
     *
     * @param partialTicks interpolation factor
     * @return the light level encoded as a packed integer
     */
    @Override
    public int getBrightnessForRender(float partialTicks) {
        int light = super.getBrightnessForRender(partialTicks);
        int i = 0;
        // Reading light from an unloaded position is avoided, and 0 is used in that case.
        if (world.isBlockLoaded(position)) {
            i = world.getCombinedLight(position, 0);
        }
        // The position-based light is used only when the base value is 0.
        return light == 0 ? i : light;
    }

    /**
     * Factory implementation for creating {@link BlockDustParticle2} instances.
     */
    public static class Factory implements ParticleFactory {
        /**
         * Creates a new block dust particle at the specified world coordinates.
         *
         * @param particleTypeId the ID of the particle type
         * @param world the current world instance
         * @param x spawn position on the x-axis
         * @param y spawn position on the y-axis
         * @param z spawn position on the z-axis
         * @param motionX initial velocity on the x-axis
         * @param motionY initial velocity on the y-axis
         * @param motionZ initial velocity on the z-axis
         * @param args extra data; must contain the block state ID at index 0
         * @return a fully configured {@link BlockDustParticle2}
         */
        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z,
                                  double motionX, double motionY, double motionZ, int... args) {
            // args[0] is read directly, so an empty args array throws
            // ArrayIndexOutOfBoundsException.
            return new BlockDustParticle2(world, x, y, z, motionX, motionY, motionZ, Block.getStateById(args[0]))
                    .setDefaultPositionAndColor();
        }
    }

}
