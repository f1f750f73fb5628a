package app.ui;

import app.bridge2.WindowTexts;

/**
 * The screen of a chest or any other plain inventory the server opened: the inventory's rows of
 * nine slots above the player's inventory.
 */
public class ChestWindowScreen extends SlotScreen
{
    private static final ResourceLocation background = new ResourceLocation(WindowTexts.chestBackground());
    private final Inventory playerInventory;
    private final Inventory chestInventory;
    private final int rows;

    public ChestWindowScreen(InventoryPlayer playerInventory, Inventory chestInventory)
    {
        super(new ChestContainer(playerInventory, chestInventory, GameClient.getInstance().player));
        this.playerInventory = playerInventory;
        this.chestInventory = chestInventory;
        this.visible = false;
        this.rows = chestInventory.getSizeInventory() / 9;
        // The player's inventory takes 114 px under the chest's rows of 18 px.
        this.imageHeight = 114 + this.rows * 18;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY)
    {
        this.font.drawStringDouble(this.chestInventory.getTextComponent().getType(), 8.0D, 6.0D, 4210752);
        this.font.drawStringDouble(this.playerInventory.getTextComponent().getType(), 8.0D, this.imageHeight - 96 + 2, 4210752);
    }

    /** The top of the image down to the last chest row, then its bottom with the player's inventory. */
    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(background);
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        this.drawTexturedModalRect(x, y, 0, 0, this.imageWidth, this.rows * 18 + 17);
        this.drawTexturedModalRect(x, y + this.rows * 18 + 17, 0, 126, this.imageWidth, 96);
    }
}
