/*
 * Particle that shows a Blaze entity as a translucent overlay for 30 ticks. update builds that
 * entity the first time it runs. render places it in front of the viewer, fades its alpha in and
 * out, and swings its pitch down as the particle ages.
 */
package app.ui;

/**
 * Particle2 that draws a model which fades in and out over the particle's
 * lifetime.
 */
public class OrbParticle extends Particle2
{
    /**
     * This is null until the first update, so render draws nothing before then.
     */
    private LivingEntity model;

    protected OrbParticle(World world, double x, double y, double z)
    {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        this.blue = 1.0F;
        this.green = 1.0F;
        this.red = 1.0F;

        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;

        this.gravity = 0.0F;
        // The age fraction in render, and so the fade and the swing, are measured against this
        // 30-tick life.
        this.maxAge = 30;
    }

    @Override
    public int getFxLayer()
    {
        return 3;
    }

    @Override
    public void update()
    {
        super.update();

        if (model == null)
        {
            Blaze m = new Blaze(worldObj);
            // powerUp is called once, before the entity is stored, so every frame after that draws
            // it the same way.
            m.powerUp();
            model = m;
        }
    }

    /**
     * Renders the model translucently in front of the viewing entity; its
     * alpha follows a sine curve over the particle's age.
     */
    @Override
    public void render(BufferBuilder worldRenderer, Entity entity, float f1, float f2, float f3, float f4, float f5, float f6)
    {
        if (model != null)
        {
            EntityRenderer renderer = GameClient.getInstance().getRenderManager();

            renderer.setRenderPosition(cameraX, cameraY, cameraZ);

            float scale = 0.42553192F;

            // f1 is the partial tick, so the fraction moves smoothly between ticks: age 15, f1 0
            // gives 15 / 30 = 0.5.
            float override = ((float) age + f1) / maxAge;

            GlState.setDepthMask(true);
            GlState.disableLighting();
            GlState.enableBlending();
            GlState.blendFunc(770, 771);

            float lightTime = 240F;

            GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, lightTime, lightTime);

            GlState.pushMatrix();

            // At fraction 0.5 the argument is π/2, giving 0.05 + 0.5 = 0.55; at 0 and 1 the alpha
            // is 0.05.
            float alpha = 0.05F + 0.5F * MathUtil.sin(override * 3.1415927F);

            GlState.setColor(1.0F, 1.0F, 1.0F, alpha);

            GlState.translate(0.0F, 1.8F, 0.0F);

            GlState.rotate(180.0F - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
            // The extra pitch goes from 60 at the start to -15 at halfway and -90 at the end of
            // life.
            GlState.rotate((60.0F - 150.0F * override) - entity.rotationPitch, 1.0F, 0.0F, 0.0F);
            GlState.translate(0.0F, -0.4F, -1.5F);

            GlState.scale(scale, scale, scale);

            model.rotationYaw = model.renderYawOffset = 0.0F;
            // Yaw and head yaw are zeroed so that only the matrix rotations above turn the model.
            model.rotationYawHead = model.prevRotationYawHead = 0.0F;

            renderer.renderEntityWithShadow(model, 0.0D, 0.0D, 0.0D, 0.0F, f1);

            GlState.popMatrix();
            GlState.enableBlending();
        }
    }

    public static class OrbParticleFactory implements ParticleFactory
    {
        @Override
        public Particle2 create(final int id, final World world, final double x, final double y, final double z, final double f1, final double f2, final double f3, final int ... args)
        {
            return new OrbParticle(world, x, y, z);
        }
    }
}
