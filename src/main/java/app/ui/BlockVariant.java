package app.ui;

/**
 * Variants of blocks that recipes go through by metadata.
 */
public class BlockVariant {

    /**
     * The kinds of wood (the variants of BlockPlanks.EnumType), by log metadata.
     */
    public enum Kind {
        OAK,
        SPRUCE,
        BIRCH,
        JUNGLE,
        ACACIA,
        DARK_OAK;

        public int getMetadata() {
            return this.ordinal();
        }

        /**
         * Whether a log of this kind smelts to charcoal; every wood does.
         */
        public boolean producesCharcoal() {
            return true;
        }
    }
}
