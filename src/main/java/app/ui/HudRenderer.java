package app.ui;

import app.util.GenUtil;

/**
 * The in-game overlay: the cross-hair, the hotbar, the player's health, food, armour and
 * experience bars, the darkening while in bed, chat, the player list while its key is held, and
 * the stream indicator.
 */
public class HudRenderer extends GuiRenderer
{
    private final GameClient client;
    private final ChatComponent chat;
    private final PlayerListOverlay playerList;
    private final StatusOverlay streamIndicator;
    /** Ticks since the overlay was made; chat lines and the player list time themselves by it. */
    private int updateCounter;

    public HudRenderer(GameClient client)
    {
        this.client = client;
        this.chat = new ChatComponent(client);
        this.playerList = new PlayerListOverlay(client, this);
        this.streamIndicator = new StatusOverlay(client);
    }

    public void renderOverlay(float partialTicks)
    {
        ScreenScaler resolution = new ScreenScaler(this.client);
        this.client.gameRenderer.setupOverlayProjection();
        GlState.enableBlend();

        if (this.client.player != null)
        {
            this.renderPlayerState(resolution.getWidth(), resolution.getHeight());
            int sleep = this.client.player.getSleepTimer();

            // In bed the screen darkens over the sleep timer's 100 ticks; on waking it clears by 110.
            if (sleep > 0)
            {
                float dark = sleep > 100 ? (110 - sleep) / 10.0F : sleep / 100.0F;
                GlState.disableDepth();
                drawRect(0.0F, 0.0F, resolution.getWidth(), resolution.getHeight(), (int) (dark * 204.0F) << 24);
                GlState.enableDepth();
            }
        }

        // Chat sits 48 pixels above the bottom edge.
        GlState.pushMatrix();
        GlState.translate(0.0F, (float) (resolution.getHeight() - 48), 0.0F);
        this.chat.render(this.updateCounter);
        GlState.popMatrix();

        if (this.client.world != null && GameSettings.isKeyDown(this.client.gameSettings.keyBindPlayerList))
        {
            Scoreboard scoreboard = this.client.world.getGameRules();
            this.playerList.setHovering(true);
            this.playerList.renderPlayerList(resolution.getWidth(), scoreboard, scoreboard.getDisplaySlot(0));
        }
        else
        {
            this.playerList.setHovering(false);
        }

        this.renderIndicator(resolution);
    }

    /**
     * The cross-hair in the middle, the hotbar at the bottom centre with the held items and the
     * selected slot, and above it (in survival and adventure) the experience bar, hearts and armour
     * on the left and food on the right.
     */
    private void renderPlayerState(int width, int height)
    {
        ClientPlayer player = this.client.player;
        TextureManager textures = this.client.getTextureManager();
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        textures.bindTexture(iconTexture);
        // The cross-hair inverts what is behind it.
        GlState.tryBlendFuncSeparate(775, 769, 1, 0);
        this.drawTexturedModalRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
        GlState.tryBlendFuncSeparate(770, 771, 1, 0);

        int left = width / 2 - 91;
        textures.bindTexture(HotbarSelector.iconsTexture);
        this.drawTexturedModalRect(left, height - 22, 0, 0, 182, 22);
        this.drawTexturedModalRect(left - 1 + player.inventory.currentItem * 20, height - 23, 0, 22, 24, 22);

        if (this.client.playerController.canInteractBlocks())
        {
            textures.bindTexture(iconTexture);
            this.drawTexturedModalRect(left, height - 29, 0, 64, 182, 5);
            this.drawTexturedModalRect(left, height - 29, 0, 69, (int) (player.experience * 183.0F), 5);
            int health = MathUtil.ceil(player.getHealth());
            int armour = player.getTotalArmorValue();
            int food = player.getFoodStats().getFoodLevel();
            int top = height - 39;

            // Ten icons each, one for two points: full, half or empty.
            for (int i = 0; i < 10; ++i)
            {
                int point = i * 2 + 1;
                int x = left + i * 8;
                int foodX = left + 182 - i * 8 - 9;
                this.drawTexturedModalRect(x, top, 16, 0, 9, 9);
                this.drawTexturedModalRect(foodX, top, 16, 27, 9, 9);

                if (point <= health)
                {
                    this.drawTexturedModalRect(x, top, point < health ? 52 : 61, 0, 9, 9);
                }

                if (point <= food)
                {
                    this.drawTexturedModalRect(foodX, top, point < food ? 52 : 61, 27, 9, 9);
                }

                if (armour > 0)
                {
                    this.drawTexturedModalRect(x, top - 10, point < armour ? 34 : point == armour ? 25 : 16, 9, 9, 9);
                }
            }

            if (player.experienceLevel > 0)
            {
                this.drawCenteredString(this.client.fontRenderer, GenUtil.intToString(player.experienceLevel), width / 2, height - 35, 0x80FF20);
            }
        }

        GlState.enableRescaleNormal();
        FogRenderer.renderFog();

        for (int slot = 0; slot < 9; ++slot)
        {
            ItemStack stack = player.inventory.mainInventory[slot];

            if (stack != null)
            {
                int x = left + 3 + slot * 20;
                this.client.getItemRenderer().renderWithCrashReport(stack, x, height - 19);
                this.client.getItemRenderer().renderOverlay(this.client.fontRenderer, stack, x, height - 19);
            }
        }

        FogRenderer.disableFog();
        GlState.disableRescaleNormal();
        GlState.enableBlend();
    }

    /** The stream indicator in the top right corner. */
    public void renderIndicator(ScreenScaler resolution)
    {
        this.streamIndicator.render(resolution.getWidth() - 10, 10);
    }

    /** Advances the counter and the stream indicator once a tick. */
    public void tick()
    {
        ++this.updateCounter;
        this.streamIndicator.tick();
    }

    public ChatComponent getChatGui()
    {
        return this.chat;
    }

    public int getUpdateCounter()
    {
        return this.updateCounter;
    }
}
