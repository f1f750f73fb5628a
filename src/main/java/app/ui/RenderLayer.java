package app.ui;

/**
 * The block render layers, drawn in this order: opaque, cut-out with mipmaps, cut-out, and
 * translucent (sorted back to front, its quad order kept).
 */
public enum RenderLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT
}
