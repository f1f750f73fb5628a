/*
 * Spawns a SplashParticle variant whose constructor always passes the fixed factor 2.5; the nested
 * factory forwards the spawn position and motion unchanged and returns the new particle.
 */
package app.ui;

/**
 * A {@link SplashParticle} created with a factor of 2.5.
 *
 * @see SplashParticle
 */
public class ScaledParticle extends SplashParticle {

    protected ScaledParticle(World world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz, 2.5F);
    }


    public static class Factory implements ParticleFactory {

        @Override
        public Particle2 create(int particleTypeId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
            // The particle type id and any extra args are ignored, so every call yields the same
            // kind of particle.
            Particle2 effectRenderer = new ScaledParticle(world, x, y, z, motionX, motionY, motionZ);
            return effectRenderer;
        }
    }
}
