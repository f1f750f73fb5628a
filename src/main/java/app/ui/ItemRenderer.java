/*
 * Draws the display entity of a holder's inventory as a small, tilted, spinning model centred in
 * its block.
 */
package app.ui;

public class ItemRenderer extends TileEntityRenderer<ScreenHolder>
{
    @Override
    public void render(final ScreenHolder holder, final double x, final double y, final double z, final float partialTicks, final int destroyStage) {
        // The push/pop pair keeps the centring translate and the transforms applied in renderItem
        // from affecting later draws.
        GlState.pushMatrix();
        GlState.translate((float)x + 0.5f, (float)y, (float)z + 0.5f);
        renderItem(holder.getInventory(), x, y, z, partialTicks);
        GlState.popMatrix();
    }
    
    /**
     * Changes the current matrix without saving it, so callers must push and pop around it as
     * render() does. Nothing is drawn when the inventory has no display entity.
     */
    public static void renderItem(final AbstractSpawner inventory, final double x, final double y, final double z, final float partialTicks) {
        final Entity entityForInventory = inventory.getDisplayEntity(inventory.getWorld());
        if (entityForInventory != null) {
            final float scale = 0.4375f;
            GlState.translate(0.0f, 0.4f, 0.0f);
            // Interpolates the spin between its previous and current values and turns each unit
            // into 10 degrees. For example, oSpin 2, spin 3 and partialTicks 0.5 give 25 degrees.
            GlState.rotate((float)(inventory.getOSpin() + (inventory.getSpin() - inventory.getOSpin()) * partialTicks) * 10.0f, 0.0f, 1.0f, 0.0f);
            GlState.rotate(-30.0f, 1.0f, 0.0f, 0.0f);
            GlState.translate(0.0f, -0.4f, 0.0f);
            GlState.scale(scale, scale, scale);
            // The entity's position is set to the world coordinates, but it is drawn at the origin
            // of the transformed matrix.
            entityForInventory.setLocationAndAngles(x, y, z, 0.0f, 0.0f);
            GameClient.getInstance().getRenderManager().renderEntityWithShadow(entityForInventory, 0.0, 0.0, 0.0, 0.0f, partialTicks);
        }
    }
}
