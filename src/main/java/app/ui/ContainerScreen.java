package app.ui;

import app.bridge2.StringProvider;

public class ContainerScreen extends SlotScreen
{

    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation(StringProvider.getBackgroundKey());

    public ContainerScreen(InventoryPlayer inventory, World world)
    {
        // Without a position the container is placed at the origin.
        this(inventory, world, BlockPos.ORIGIN);
    }

    public ContainerScreen(InventoryPlayer inventory, World world, BlockPos pos)
    {
        super(new DispenserContainer2(inventory, world, pos));
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY)
    {
        font.drawStringDouble(LocaleHolder.translate(StringProvider.getInventoryTitleKey()), 28.0D, 6.0D, 4210752);
        // The inventory label sits 94 px above the bottom edge of the panel, measured from imageHeight.
        font.drawStringDouble(LocaleHolder.translate(StringProvider.getInventoryKey()), 8D, imageHeight - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        client.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        // Centres the background texture of size imageWidth by imageHeight on the screen.
        int left = (width - imageWidth) / 2;
        int top = (height - imageHeight) / 2;
        drawTexturedModalRect(left, top, 0, 0, imageWidth, imageHeight);
    }
}
