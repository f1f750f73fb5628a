package app.ui;

/**
 * Kinds of raw fish, stored as the fish item's metadata.
 */
public enum FishType {
    COD(0),
    SALMON(1),
    CLOWNFISH(2),
    PUFFERFISH(3);

    private final int metadata;

    FishType(int metadata) {
        this.metadata = metadata;
    }

    public int getMetadata() {
        return this.metadata;
    }
}
