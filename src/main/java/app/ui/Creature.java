package app.ui;

/**
 * Breedable animal: love mode, breeding item, spawning on grass.
 */
public abstract class Creature extends Animal {
    public Creature(World world) {
        super(world);
    }
}
