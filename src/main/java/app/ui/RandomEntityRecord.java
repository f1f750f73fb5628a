package app.ui;

/**
 * What the random mob texture rules know of one entity: the biome and position it spawned at and
 * the seed that picks its texture variant.
 */
public class RandomEntityRecord {
    public Biome biome;
    /** Where the entity spawned; the rules' height ranges test its y. */
    public BlockPos meta;
    public int randomSeed;
}
