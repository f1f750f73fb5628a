package app.ui;

/**
 * The in-game overlay: chat, the player list while its key is held, and the stream indicator.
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
