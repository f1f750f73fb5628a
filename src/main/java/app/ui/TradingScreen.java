package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.bridge2.WindowTexts;
import app.util.GenUtil;

/**
 * The screen of a trader's window: the two payment slots and the result, with buttons that step
 * through the trader's offers and tell the server which one is chosen.
 */
public class TradingScreen extends SlotScreen
{
    private static final ResourceLocation background = new ResourceLocation(WindowTexts.tradeBackground());
    private final WorldAccessor merchant;
    private int selected;

    public TradingScreen(InventoryPlayer playerInventory, WorldAccessor merchant, World world)
    {
        super(new MerchantContainer2(playerInventory, merchant, world));
        this.merchant = merchant;
    }

    public WorldAccessor getMerchant()
    {
        return this.merchant;
    }

    @Override
    public void onInit()
    {
        super.onInit();
        GenUtil.addToList(this.buttons, new Button(3, this.leftPos + 120 + 27, this.topPos + 24 - 1, 12, 19, ">"));
        GenUtil.addToList(this.buttons, new Button(4, this.leftPos + 36 - 19, this.topPos + 24 - 1, 12, 19, "<"));
    }

    /** Steps to the next or previous offer, here and on the server. */
    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        super.buttonClicked(button);
        DoorInfoList offers = this.merchant.getOffers(this.client.player);

        if (offers != null && (button.id == 3 || button.id == 4))
        {
            this.selected = button.id == 3 ? GenUtil.min(this.selected + 1, offers.size() - 1) : GenUtil.max(this.selected - 1, 0);
            ((MerchantContainer2) this.menu).setSelectedRecipe(this.selected);
            PacketBuffer data = new PacketBuffer(GenUtil.allocateBuffer());
            data.writeInt(this.selected);
            this.client.player.connection.sendPacket(new CustomPayloadPacket(StringProvider.getTradeChannel(), data));
        }
    }

    /** The chosen offer, or null while the trader's offers have not arrived. */
    private TradeOffer selectedOffer()
    {
        DoorInfoList offers = this.merchant.getOffers(this.client.player);
        return offers != null && this.selected < offers.size() ? offers.get(this.selected) : null;
    }

    /** The chosen offer's wanted items and result, between the arrows; each named on hover. */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        super.render(mouseX, mouseY, partialTicks);
        TradeOffer offer = this.selectedOffer();

        if (offer != null)
        {
            ItemStack[] stacks = {offer.getBuyingItem(), offer.getSecondBuyingItem(), offer.getSellingItem()};
            int[] columns = {36, 62, 120};

            for (int i = 0; i < stacks.length; ++i)
            {
                if (stacks[i] != null && this.isPointInRegion(columns[i], 24, 16, 16, mouseX, mouseY))
                {
                    this.drawHoverTooltip(stacks[i], mouseX, mouseY);
                }
            }
        }
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY)
    {
        String title = this.merchant.getDisplayName().getType();
        this.font.drawStringDouble(title, this.imageWidth / 2 - this.font.getStringWidth(title) / 2, 6.0D, 4210752);
        TradeOffer offer = this.selectedOffer();

        if (offer != null)
        {
            FogRenderer.renderFog();
            this.drawer.zOffset = 100.0F;
            this.drawOffered(offer.getBuyingItem(), 36);
            this.drawOffered(offer.getSecondBuyingItem(), 62);
            this.drawOffered(offer.getSellingItem(), 120);
            this.drawer.zOffset = 0.0F;
            FogRenderer.disableFog();
        }
    }

    private void drawOffered(ItemStack stack, int x)
    {
        if (stack != null)
        {
            this.drawer.renderWithCrashReport(stack, x, 24);
            this.drawer.renderStackOverlay(this.font, stack, x, 24, null);
        }
    }

    @Override
    protected void drawBackground(float partialTicks, int mouseX, int mouseY)
    {
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.getTextureManager().bindTexture(background);
        this.drawTexturedModalRect((this.width - this.imageWidth) / 2, (this.height - this.imageHeight) / 2, 0, 0, this.imageWidth, this.imageHeight);
    }
}
