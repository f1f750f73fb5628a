/*
 * Builds the in-game menu: onInit lays out six buttons, and buttonClicked sends each button id to
 * another screen or to leaving the world. The create-world button is enabled only while an
 * integrated server is running and is not public. The disconnect path chooses the next screen from
 * the state captured before the world is left. A static ParticleField is created on first render
 * and shared by every instance.
 */
package app.ui;

import java.io.IOException;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MainMenuScreen extends BaseScreen
{
    private int idleTicks;

    /**
     * Counts the ticks this screen has been shown.
     */
    private int tickCount;

    private static ParticleField backgroundRenderer;

    @Override
    public void onInit()
    {
       idleTicks = 0;
        // Clearing first stops a repeated onInit from adding a second set of buttons.
        GenUtil.clear(buttons);

        // i shifts every row up by 16 pixels. Rows are 24 apart from height / 4, so with height
        // 240 the disconnect row lands at 60 + 120 - 16 = 164.
        int i = -16;
        int j = 98;
        GenUtil.add(buttons, new Button(1, width / 2 - 100,
                height / 4 + 24 * 5 + i, LocaleHolder.translate(StringProvider.disconnectLabel())));

        // Index 0 is the disconnect button because it was added first. It is relabelled when no
        // integrated server is running.
        if (!client.isIntegratedServerRunning()) {
            ((Button)GenUtil.get(buttons, 0)).message = LocaleHolder.translate(StringProvider.leaveLabel());
        }

        GenUtil.add(buttons, new Button(4, width / 2 - 100,
                height / 4 + 24 * 1 + i, LocaleHolder.translate(StringProvider.returnToGameLabel())));
        // Half-width buttons come in pairs: the left one at width / 2 - 100 and the right one at
        // width / 2 + 2, each 98 wide, with a 4-pixel gap.
        GenUtil.add(buttons, new Button(0, width / 2 - 100,
                height / 4 + 24 * 4 + i, 98, 20, LocaleHolder.translate(StringProvider.optionsLabel())));

        Button btn;
        GenUtil.add(buttons, btn = new Button(7, width / 2 + 2,
                height / 4 + 24 * 4 + i, 98, 20, LocaleHolder.translate(StringProvider.createWorldLabel())));

        GenUtil.add(buttons, new Button(5, width / 2 - 100,
                height / 4 + 24 * 2 + i, 98, 20, LocaleHolder.translate(StringProvider.statisticsLabel())));

        GenUtil.add(buttons, new Button(6, width / 2 + 2,
                height / 4 + 24 * 2 + i, 98, 20, LocaleHolder.translate(StringProvider.tradeLabel())));

        // btn still refers to the create-world button (id 7), so this sets only that button's
        // state.
        btn.enabled = client.isIntegratedServerRunning() && !this.client.getIntegratedServer().isPublic();

    }

    /**
     * Called by the controls from the buttonList when activated. (Mouse pressed for buttons)
     */
    @Override
    protected void buttonClicked(Button button) throws IOException
    {
        switch (button.id)
        {
            case 0:
                client.displayGuiScreen(new OptionsScreen(this, client.gameSettings));
                break;

            case 1:
                // Both flags are read before the world is left and unloaded, so the choice below
                // reflects the session being left.
                boolean localGame = client.isIntegratedServerRunning();
                boolean hostedSession = ClientUtils.isFullscreen();
                // Disabled at once so a second press cannot start another disconnect.
                button.enabled = false;
                client.world.leave();
                client.loadWorld((ScreenHost) null);

                if (localGame)
                {
                    client.displayGuiScreen(new MainMenuScreen3());
                }
                else if (hostedSession)
                {
                    LazyScreen lazyScreen = new LazyScreen();
                    lazyScreen.openScreen(new MainMenuScreen3());
                }
                else
                {
                    client.displayGuiScreen(new BookScreen(new MainMenuScreen3()));
                }

                break;

            case 4:
                // Showing a null screen closes the menu before focus goes back to the game.
                client.displayGuiScreen((BaseScreen)null);
                client.setIngameFocus();
                break;

            case 5:
                client.displayGuiScreen(new MapScreen(this, client.player.getStatFileWriter()));
                break;

            case 6:
                client.displayGuiScreen(new TradeScreen(this, client.player.getStatFileWriter()));
                break;

            case 7:
                client.displayGuiScreen(new CreateWorldScreen(this));
        }
    }

    @Override
    public void onTick()
    {
        super.onTick();
        ++this.tickCount;
    }



    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        // Created lazily on the first render; because the field is static, later instances reuse
        // it.
        if (backgroundRenderer == null)
        backgroundRenderer = new ParticleField();
        renderBackground();
        drawCenteredString(this.font, LocaleHolder.translate(StringProvider.menuTitle()), this.width / 2, 40, 16777215);
        super.render(mouseX, mouseY, partialTicks);
    }


}
