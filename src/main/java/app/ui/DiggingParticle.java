package app.ui;

/**
 * A static particle that displays the sprite of a given {@link Item}.
 * <p>
 * It does not move or experience gravity.
 *
 * @see Particle2
 * @see Item
 */
public class DiggingParticle extends Particle2 {

    /**
     * Constructs a new {@code DiggingParticle} with a texture from the given item
     * and a fixed position with no movement.
     *
     * @param world the world in which the particle exists
     * @param x the x-coordinate of the particle's spawn position
     * @param y the y-coordinate of the particle's spawn position
     * @param z the z-coordinate of the particle's spawn position
     * @param item the item used to determine the particle texture
     */
    protected DiggingParticle(World world, double x, double y, double z, Item item) {
        // Passing zero velocity still gets random motion from the base constructor, and the
        // assignments below clear that motion.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // setSprite requires layer 1, which getFxLayer below provides.
        this.setSprite(GameClient.getInstance().getItemRenderer().getModelRegistry().getModel(item));
        blue = 1.0F;
        green = 1.0F;
        red = 1.0F;

        motionZ = 0.0D;
        motionY = 0.0D;
        motionX = 0.0D;
        gravity = 0.0F;
        // This is a fixed lifetime of 80 ticks instead of the random one from the base class.
        maxAge = 80;
    }

    /**
     * Returns the rendering layer for this particle.
     *
     * @return {@code 1} to use the sprite texture layer
     */
    @Override
    public int getFxLayer() {
        return 1;
    }

    /**
     * Renders the particle using a 2D textured quad aligned with the player's camera.
     *
     * @param buffer the {@link BufferBuilder} for rendering the particle
     * @param entityIn the entity that is being viewed
     * @param partialTicks interpolation factor between ticks for smoother rendering
     * @param rotX camera rotation X component
     * @param rotZ camera rotation Z component
     * @param rotYZ camera rotation YZ vector component
     * @param rotXY camera rotation XY vector component
     * @param rotXZ camera rotation XZ vector component
     */
    @Override
    public void render(BufferBuilder buffer, Entity entityIn, float partialTicks,
                       float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // The whole item sprite is drawn, not a sub-square.
        float minU = this.sprite.getMinU();
        float maxU = this.sprite.getMaxU();
        float minV = this.sprite.getMinV();
        float maxV = this.sprite.getMaxV();
        // The half-size is fixed at 0.5 regardless of scale, so the quad is always 1 block wide.
        float scaleFactor = 0.5F;

        float renderX = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
        float renderY = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
        float renderZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
        int brightness = this.getBrightnessForRender(partialTicks);
        int blockLight = brightness >> 16 & 65535;
        int skyLight = brightness & 65535;

        // The U coordinates run max to min, the reverse of BlockDustParticle2, so the sprite
        // appears mirrored horizontally compared with that class.
        buffer.putPosition(renderX - rotX * scaleFactor - rotXY * scaleFactor,
                        renderY - rotZ * scaleFactor,
                        renderZ - rotYZ * scaleFactor - rotXZ * scaleFactor)
                .putTexCoord(maxU, maxV).setColor(red, green, blue, 1.0F).putTexCoordInt(blockLight, skyLight).nextVertex();

        buffer.putPosition(renderX - rotX * scaleFactor + rotXY * scaleFactor,
                        renderY + rotZ * scaleFactor,
                        renderZ - rotYZ * scaleFactor + rotXZ * scaleFactor)
                .putTexCoord(maxU, minV).setColor(red, green, blue, 1.0F).putTexCoordInt(blockLight, skyLight).nextVertex();

        buffer.putPosition(renderX + rotX * scaleFactor + rotXY * scaleFactor,
                        renderY + rotZ * scaleFactor,
                        renderZ + rotYZ * scaleFactor + rotXZ * scaleFactor)
                .putTexCoord(minU, minV).setColor(red, green, blue, 1.0F).putTexCoordInt(blockLight, skyLight).nextVertex();

        buffer.putPosition(renderX + rotX * scaleFactor - rotXY * scaleFactor,
                        renderY - rotZ * scaleFactor,
                        renderZ + rotYZ * scaleFactor - rotXZ * scaleFactor)
                .putTexCoord(minU, maxV).setColor(red, green, blue, 1.0F).putTexCoordInt(blockLight, skyLight).nextVertex();
    }

    /**
     * Factory class for spawning {@link DiggingParticle} instances.
     */
    public static class Factory implements ParticleFactory {
        /**
         * Creates a new {@link DiggingParticle} using the item of a fixed block.
         *
         * @param particleTypeId the particle type ID
         * @param world the world in which the particle is being spawned
         * @param x the x-coordinate of the spawn location
         * @param y the y-coordinate of the spawn location
         * @param z the z-coordinate of the spawn location
         * @param motionX initial x-axis motion (unused)
         * @param motionY initial y-axis motion (unused)
         * @param motionZ initial z-axis motion (unused)
         * @param args optional arguments (unused)
         * @return a new {@link DiggingParticle} instance
         */
        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z,
                                  double motionX, double motionY, double motionZ, int... args) {
            // Every particle uses the same block's item, and the arguments and motion are ignored.
            return new DiggingParticle(world, x, y, z, Item.fromBlock(Blocks2.genericBlock138));
        }
    }
}
