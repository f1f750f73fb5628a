package app.ui;

import app.bridge2.WindowTexts;

/**
 * The screen of a horse's window the server opened: its saddle and armour slots, its chest slots
 * when it carries one, above the player's inventory.
 */
public class HorseWindowScreen extends SlotScreen
{
    private static final ResourceLocation background = new ResourceLocation(WindowTexts.horseBackground());
    private final Inventory playerInventory;
    private final Inventory horseInventory;

    public HorseWindowScreen(InventoryPlayer playerInventory, Inventory horseInventory, HorseEntity horse)
    {
        super(new MerchantContainer(playerInventory, horseInventory, horse, GameClient.getInstance().player));
        this.playerInventory = playerInventory;
        this.horseInventory = horseInventory;
        this.visible = false;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY)
    {
        this.font.drawStringDouble(this.horseInventory.getTextComponent().getType(), 8.0D, 6.0D, 4210752);
        this.font.drawStringDouble(this.playerInventory.getTextComponent().getType(), 8.0D, this.imageHeight - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(background);
        this.drawTexturedModalRect((this.width - this.imageWidth) / 2, (this.height - this.imageHeight) / 2, 0, 0, this.imageWidth, this.imageHeight);
    }
}
