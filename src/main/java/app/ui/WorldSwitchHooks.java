package app.ui;

/**
 * Graphics add-on hook run when the client switches worlds (to or from none): the dynamic lights
 * tracked for the old world's entities and the random mob textures chosen for them are dropped.
 */
public class WorldSwitchHooks {
    public static void worldChanged(World oldWorld, World newWorld) {
        LightLevelTracker.clearTrackers();
        LocationNormalizer.reset();
    }
}
