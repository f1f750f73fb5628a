package app.ui;

/**
 * The groups of creatures that the world spawns separately, each with its own cap per area:
 * hostile monsters, peaceful animals (MONSTER), water creatures and ambient creatures.
 */
public enum EnumCreatureType {
    HOSTILE(Splittable.class, 70, false, false),
    MONSTER(Creature.class, 10, true, true),
    AMBIENT(AbstractMonster2.class, 15, true, false),
    WATER(AbstractMonster.class, 5, true, false);

    private final Class<?> creatureClass;
    private final int maxNumber;
    private final boolean peaceful;
    private final boolean animal;

    private EnumCreatureType(Class<?> creatureClass, int maxNumber, boolean peaceful, boolean animal) {
        this.creatureClass = creatureClass;
        this.maxNumber = maxNumber;
        this.peaceful = peaceful;
        this.animal = animal;
    }

    public Class<?> getCreatureClass() {
        return this.creatureClass;
    }

    /** The cap on the number of these creatures for 17x17 loaded chunks. */
    public int getMaxNumber() {
        return this.maxNumber;
    }

    public boolean isPeaceful() {
        return this.peaceful;
    }

    public boolean isAnimal() {
        return this.animal;
    }
}
