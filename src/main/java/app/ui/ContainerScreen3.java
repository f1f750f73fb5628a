/*
 * Draws a slot screen that pairs the player's inventory with another inventory through
 * DispenserContainer3. It places a fixed background texture centred on screen, the other
 * inventory's title at the top and the player inventory's title near the bottom.
 */
package app.ui;

import app.bridge2.StringProvider;

public class ContainerScreen3 extends SlotScreen
{
	private static final ResourceLocation texture = new ResourceLocation(StringProvider.dispenserTexturePath());
	private final InventoryPlayer container;
	public Inventory remoteInventory;
	
	public ContainerScreen3(InventoryPlayer playerInventory, Inventory inventory)
	{
		super(new DispenserContainer3(playerInventory, inventory));
		container = playerInventory;
		remoteInventory = inventory;
	}
	
	@Override
	protected void drawForeground(int mouseX, int mouseY)
	{
		String s1 = remoteInventory.getTextComponent().getType();
		// Centred by subtracting half the title's width from the panel's midpoint.
		font.drawStringDouble(s1, imageWidth / 2 - font.getStringWidth(s1) / 2, 6.0D, 4210752);
		// Placed 94 pixels above the panel's bottom edge (imageHeight - 96 + 2).
		font.drawStringDouble(container.getTextComponent().getType(), 8.0D, imageHeight - 96 + 2, 4210752);
	}
	
	@Override
	protected void drawBackground(float partialTicks, int mouseX, int mouseY)
	{
		GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
		client.getTextureManager().bindTexture(texture);
		int x = (width - imageWidth) / 2;
		int y = (height - imageHeight) / 2;
		drawTexturedModalRect(x, y, 0, 0, imageWidth, imageHeight);
	}
}
