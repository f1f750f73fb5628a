/*
 * Draws a boolean setting as its name followed by a small box, filled with a darker square while
 * the setting is enabled, and flips the setting on a left click. As in CycleOptionButton, hover is
 * computed while drawing and read by the next click.
 */
package app.ui;

import java.awt.Color;

import app.util.GenUtil;

public class ToggleOptionButton extends BaseControl {
    private boolean hovered = false;

    public ToggleOptionButton(EffectPanel screen, Setting setting) {
        super(screen, setting);
    }

    @Override
    public int computeValue(int x, int y, int mouseX, int mouseY) {
        ScreenScaler scaler = new ScreenScaler(GameClient.getInstance());
        int curX = scaler.getWidth() / 2 + screen.owner.panel.panelRight + screen.owner.gap + x;
        int curY = scaler.getHeight() / 2 + screen.owner.panel.panelTop + y;

        // The hover area starts one pixel right of the text and extends one pixel above and below
        // the text line.
        hovered = mouseX > curX + 1
                && mouseX < curX + screen.panelWidth
                && mouseY > curY - 1
                && mouseY < curY + 1 + GameClient.getInstance().fontRenderer.lineHeight;

        GameClient.getInstance().fontRenderer.drawString(setting.getName(), curX, curY, hovered ? GenUtil.toInt(GenUtil.brighter(new Color(ChestScreen.getPanelColor()))) : ChestScreen.getPanelColor());

        // The box starts 2 pixels after the name and ends at 10, so it is 8 pixels wide and one
        // pixel shorter than a text line.
        GuiRenderer.drawRect(curX + 2 + GameClient.getInstance().fontRenderer.getStringWidth(setting.getName()),
                curY,
                curX + 8 + GameClient.getInstance().fontRenderer.getStringWidth(setting.getName()) + 2,
                curY + GameClient.getInstance().fontRenderer.lineHeight - 1,
                GenUtil.toInt(GenUtil.brighter(GenUtil.brighter(ChestScreen.getBackgroundColor()))));

        if (setting.isEnabled()) {
            // The enabled mark is inset by one pixel on every side, running from 3 to 9 after the
            // name.
            GuiRenderer.drawRect(curX + 3 + GameClient.getInstance().fontRenderer.getStringWidth(setting.getName()),
                    curY + 1,
                    curX + 9 + GameClient.getInstance().fontRenderer.getStringWidth(setting.getName()),
                    curY + GameClient.getInstance().fontRenderer.lineHeight - 2,
                    GenUtil.toInt(GenUtil.darker(GenUtil.darker(ChestScreen.getBackgroundColor()))));
        }

        // Reports the height taken: one text line plus 2 pixels.
        return GameClient.getInstance().fontRenderer.lineHeight + 2;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // Only a left press toggles, and the new value goes through setEnabledNotify.
        if (hovered && button == 0) {
            setting.setEnabledNotify(!setting.isEnabled());
        }
    }
}
