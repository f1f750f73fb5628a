/*
 * Draws a list row with a translated loading label centred on the current screen, and one text
 * line below it a grey frame string that changes with the system clock; the click and drag
 * callbacks do nothing.
 */
package app.ui;

import app.bridge2.StringProvider;

public class LoadingRenderer
    implements AbstractSlotScreen.SlotHandler
{

    private final GameClient game;

    public LoadingRenderer()
    {
        game = GameClient.getInstance();
    }

    @Override
    public void render(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovered)
    {
        // Centres the label vertically in the row: with height 32 and lineHeight 9 this is y + 16
        // - 4 = y + 12.
        int textY = y + height / 2 - game.fontRenderer.lineHeight / 2;
        game.fontRenderer.drawStringDouble(LocaleHolder.translate(StringProvider.loadingLabelKey()), (double)(game.currentScreen.width / 2 - game.fontRenderer.getStringWidth(LocaleHolder.translate(StringProvider.loadingLabelKey())) / 2), (double)textY, 0xffffff);
        // Time divided by 300, modulo 4, gives the sequence start, alternate, middle, alternate,
        // repeating every 1200 ms; at 1000 ms the index is 3, so the alternate frame shows.
        String s = StringProvider.loadingFrameStart();
        // Cycle the animation frame every 300 ms
        switch ((int)(GameClient.getSystemTime() / 300L % 4L))
        {
        default:
            break;

        case 1:
        case 3:
            s = StringProvider.loadingFrameAlternate();
            break;

        case 2:
            s = StringProvider.loadingFrameMiddle();
            break;
        }
        game.fontRenderer.drawStringDouble(s, (double)(game.currentScreen.width / 2 - game.fontRenderer.getStringWidth(s) / 2), (double)(textY + game.fontRenderer.lineHeight), 0x808080);
    }

    @Override
    public void onClick(int index, int mouseX, int mouseY)
    {
    }

    @Override
    public boolean onMouseClick(int index, int x, int y, int button, int mouseX, int mouseY)
    {
        return false;
    }

    @Override
    public void onMouseDrag(int index, int x, int y, int button, int mouseX, int mouseY)
    {
    }
}
