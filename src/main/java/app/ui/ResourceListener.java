/*
 * Callback that receives a ResourcePack through onResourceManagerReload.
 */
package app.ui;

public interface ResourceListener
{
    void onResourceManagerReload(final ResourcePack p0);
}
