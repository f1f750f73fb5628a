package app.ui;

import app.util.GenUtil;

/**
 * The player's own inventory screen: the inventory panel with the player's model beside the armour
 * slots, turned toward the mouse.
 */
public class PlayerInventoryScreen extends AbstractBrewingGui {
    private float oldMouseX;
    private float oldMouseY;

    public PlayerInventoryScreen(EntityPlayer player) {
        super(player.inventoryContainer);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        super.render(mouseX, mouseY, partialTicks);
        this.oldMouseX = (float) mouseX;
        this.oldMouseY = (float) mouseY;
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(baseTexture);
        this.drawTexturedModalRect(this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
        drawPlayerModel(this.leftPos + 51, this.topPos + 75, 30, (float) (this.leftPos + 51) - this.oldMouseX, (float) (this.topPos + 75 - 50) - this.oldMouseY, this.client.player);
    }

    /**
     * Draws the entity standing at x, y with the given scale, its body and head turned toward a
     * point mouseX, mouseY away from its eyes.
     */
    public static void drawPlayerModel(int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        GlState.enableColorMaterial();
        GlState.pushMatrix();
        GlState.translate((float) x, (float) y, 50.0F);
        GlState.scale((float) (-scale), (float) scale, (float) scale);
        GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        float renderYawOffset = entity.renderYawOffset;
        float rotationYaw = entity.rotationYaw;
        float rotationPitch = entity.rotationPitch;
        float prevRotationYawHead = entity.prevRotationYawHead;
        float rotationYawHead = entity.rotationYawHead;
        // The body turns at most 20 degrees and the head 40 toward the mouse.
        GlState.rotate(-((float) GenUtil.atan((double) (mouseY / 40.0F))) * 20.0F, 1.0F, 0.0F, 0.0F);
        entity.renderYawOffset = (float) GenUtil.atan((double) (mouseX / 40.0F)) * 20.0F;
        entity.rotationYaw = (float) GenUtil.atan((double) (mouseX / 40.0F)) * 40.0F;
        entity.rotationPitch = -((float) GenUtil.atan((double) (mouseY / 40.0F))) * 20.0F;
        entity.rotationYawHead = entity.rotationYaw;
        entity.prevRotationYawHead = entity.rotationYaw;
        EntityRenderer renderManager = GameClient.getInstance().getRenderManager();
        renderManager.setRenderYaw(180.0F);
        renderManager.setShadowEnabled(false);
        renderManager.renderEntityWithShadow(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        renderManager.setShadowEnabled(true);
        entity.renderYawOffset = renderYawOffset;
        entity.rotationYaw = rotationYaw;
        entity.rotationPitch = rotationPitch;
        entity.prevRotationYawHead = prevRotationYawHead;
        entity.rotationYawHead = rotationYawHead;
        GlState.popMatrix();
        GlState.disableRescaleNormal();
    }
}
