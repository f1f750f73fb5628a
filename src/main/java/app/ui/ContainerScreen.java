package app.ui;

import app.bridge2.StringProvider;

public class ContainerScreen extends ContainerScreenBase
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
    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
        font.drawString(LocaleHolder.translate(StringProvider.getInventoryTitleKey()), 28.0D, 6.0D, 4210752);
        // The inventory label sits 94 px above the bottom edge of the panel, measured from ySize.
        font.drawString(LocaleHolder.translate(StringProvider.getInventoryKey()), 8D, ySize - 96 + 2, 4210752);
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        client.getTextureManager().bindTexture(BACKGROUND_TEXTURE);
        // Centres the background texture of size xSize by ySize on the screen.
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        drawTexturedModalRect(left, top, 0, 0, xSize, ySize);
    }
}
