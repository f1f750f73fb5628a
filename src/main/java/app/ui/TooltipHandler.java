package app.ui;

import java.util.List;

import app.bridge2.OptionTexts;
import app.util.GenUtil;

/**
 * Shows the description of an option button once the mouse has rested on it for a moment.
 */
public class TooltipHandler
{
    private final BaseScreen screen;
    private int lastMouseX;
    private int lastMouseY;
    private long hoverStart;

    public TooltipHandler(BaseScreen screen)
    {
        this.screen = screen;
    }

    /** Called after the buttons are drawn, so the box lies over them. */
    public void handleHover(int mouseX, int mouseY, List<Button> buttons)
    {
        // A moving mouse restarts the delay.
        if (GenUtil.abs(mouseX - this.lastMouseX) > 5 || GenUtil.abs(mouseY - this.lastMouseY) > 5)
        {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.hoverStart = GameClient.getSystemTime();
            return;
        }

        if (GameClient.getSystemTime() < this.hoverStart + 700L)
        {
            return;
        }

        Button button = ButtonScreenBase.findButtonAt(buttons, mouseX, mouseY);

        if (!(button instanceof SettingsProvider))
        {
            return;
        }

        String key = GenUtil.asString(GenUtil.append(new StringBuilder(((SettingsProvider) button).getSettings().getLabelKey()), OptionTexts.tooltipSuffix()));
        String text = LocaleHolder.translate(key);

        // An option without a description has no translation: the key comes back.
        if (GenUtil.isEqual(text, key))
        {
            return;
        }

        List<String> lines = GenUtil.splitToList(GenUtil.splitterOn('\n'), text);
        Camera font = GameClient.getInstance().fontRenderer;
        int width = 0;

        for (int i = 0; i < GenUtil.size(lines); ++i)
        {
            width = GenUtil.max(width, font.getStringWidth(GenUtil.get(lines, i)));
        }

        int left = this.screen.width / 2 - width / 2 - 4;
        int top = button.y + 24;

        // Below the button, or above it when it would leave the screen.
        if (top + GenUtil.size(lines) * 11 + 8 > this.screen.height)
        {
            top = button.y - GenUtil.size(lines) * 11 - 12;
        }

        MainMenuScreen2.fillRect(this.screen, left, top, left + width + 8, top + GenUtil.size(lines) * 11 + 6, -536870912, -536870912);

        for (int i = 0; i < GenUtil.size(lines); ++i)
        {
            font.drawStringShadow(GenUtil.get(lines, i), (float) (left + 4), (float) (top + 4 + i * 11), 14540253, true);
        }
    }
}
