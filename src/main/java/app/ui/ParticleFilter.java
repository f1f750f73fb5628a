package app.ui;

/**
 * Switch of the graphics add-on that thins out decorative particles (the smoke of primed TNT).
 * Off until the add-on turns it on.
 */
public class ParticleFilter {
    public static boolean enabled;
    public static final ParticleFilter settings = new ParticleFilter();
    private boolean suppress;

    public boolean suppressParticles() {
        return this.suppress;
    }
}
