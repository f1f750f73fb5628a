package app.ui;

/**
 * Ender dragon: flies around the end, hit through its body parts.
 */
public class EnderDragon extends Cauldron {
    public EnderDragon(World world) {
        super(world);
    }
}
