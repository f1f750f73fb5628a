/*
 * Draws the screen for a BrewingStandContainer built from the player's inventory and a second
 * Inventory. The foreground shows both inventories' titles. The background draws the panel
 * texture, then two overlays whose sizes come from field 0 of that Inventory.
 */
package app.ui;

import app.bridge2.StringProvider;

public class FurnaceScreen2 extends SlotScreen {
    private static final ResourceLocation guiTexture = new ResourceLocation(StringProvider.brewingTexturePath());
    private final InventoryPlayer playerInventory;
    private Inventory tileEntity;

    public FurnaceScreen2(InventoryPlayer playerInventory, Inventory tileEntity) {
        super(new BrewingStandContainer(playerInventory, tileEntity));
        this.playerInventory = playerInventory;
        this.tileEntity = tileEntity;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        String title = tileEntity.getTextComponent().getText();
        // Centres the title on the panel: x is half the panel width minus half the text width.
        font.drawStringDouble(title, imageWidth / 2 - font.getStringWidth(title) / 2, 6.0, 4210752);
        // Places the player inventory's label 94 pixels above the panel's bottom edge (imageHeight
        // - 96 + 2).
        font.drawStringDouble(playerInventory.getTextComponent().getText(), 8.0, imageHeight - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        client.getTextureManager().bindTexture(guiTexture);
        int left = (width - imageWidth) / 2;
        int top = (height - imageHeight) / 2;
        drawTexturedModalRect(left, top, 0, 0, imageWidth, imageHeight);
        int brewTime = tileEntity.getField(0);

        if (brewTime > 0) {
            // The bar shrinks as brewTime grows. At 100 it is (int)(28 * 0.75) = 21 pixels. At 400
            // or more it is zero or negative, so nothing is drawn.
            int barHeight = (int) (28.0F * (1.0F - (float) brewTime / 400.0F));
            if (barHeight > 0) {
                drawTexturedModalRect(left + 97, top + 16, 176, 0, 9, barHeight);
            }

            // cycles through seven animation frames of different heights
            int phase = brewTime / 2 % 7;

            // Picks a height from brewTime. For example, brewTime 9 gives 9 / 2 = 4, and 4 % 7 =
            // 4, so the height is 11. Phase 6 gives 0 and draws nothing.
            switch (phase) {
                case 0:
                    barHeight = 29;
                    break;
                case 1:
                    barHeight = 24;
                    break;
                case 2:
                    barHeight = 20;
                    break;
                case 3:
                    barHeight = 16;
                    break;
                case 4:
                    barHeight = 11;
                    break;
                case 5:
                    barHeight = 6;
                    break;
                case 6:
                    barHeight = 0;
            }

            if (barHeight > 0) {
                // The overlay is anchored at the bottom: both the screen y and the texture v are
                // moved down by 29 - barHeight, so only the lower part of the 29-pixel strip is
                // shown.
                drawTexturedModalRect(left + 65, top + 14 + 29 - barHeight, 185, 29 - barHeight, 12, barHeight);
            }
        }
    }
}
