/*
 * Shows a container's slots together with the player's inventory as one screen. The constructor
 * builds the slot layout from both inventories plus the client's current player, and stores both
 * inventories so their titles can be drawn. On each frame, drawBackground paints the texture
 * centred on the screen, and drawForeground writes the two titles on top of it at fixed offsets.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ContainerScreen2 extends SlotScreen
{
    private static final ResourceLocation background = new ResourceLocation(StringProvider.hou());

    private Inventory playerInventory;
    private Inventory containerInventory;

    public ContainerScreen2(InventoryPlayer playerInventory, Inventory containerInventory)
    {
        // The current client player is read here at construction time, so this screen should only
        // be created while a player exists.
        super(new InventoryContainer(playerInventory, containerInventory, GameClient.getInstance().player));

        this.playerInventory = playerInventory;
        this.containerInventory = containerInventory;
        this.visible = false;

        // The image is 133 pixels tall, which drives both the vertical centring and the position
        // of the player inventory title.
        this.imageHeight = 133;
    }

    /**
     * Draws the titles of the container and the player inventory
     */
    @Override
    protected void drawForeground(int mouseX, int mouseY)
    {
        this.font.drawStringDouble(this.containerInventory.getTextComponent().getType(), 8.0D, 6.0D, 4210752);
        // The title sits 94 pixels above the bottom of the image, so with a height of 133 it is
        // drawn at y = 133 - 96 + 2 = 39.
        this.font.drawStringDouble(this.playerInventory.getTextComponent().getType(), 8.0D, this.imageHeight - 96 + 2, 4210752);
    }

    /**
     * Draws the background texture, centered on the screen
     */
    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(background);
        // Centres the image horizontally. For example, a screen 400 wide with an image 176 wide
        // gives x = (400 - 176) / 2 = 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.imageWidth, this.imageHeight);
    }
}
