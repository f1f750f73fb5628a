package app.ui;

/**
 * Single-method callback receiving the ResourcePack to load from.
 */
public interface ResourceListener
{
    void loadAll(final ResourcePack p0);
}
