/*
 * Callback that picks a model location for an item stack, consulted by ModelRegistry when no
 * cached model matches.
 */
package app.ui;

public interface ModelProvider
{
    ModelLocation provide(ItemStack stack);
}
