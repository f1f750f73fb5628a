package app.ui;

/**
 * Makes one particle type: the particle manager keeps one factory per particle id and asks it for
 * a new particle at a position with a velocity and the type's extra arguments.
 */
public interface ParticleFactory {
   Particle2 create(int particleId, World world, double x, double y, double z, double motionX, double motionY, double motionZ, int... args);
}
