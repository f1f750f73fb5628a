/*
 * Draws one setting in the side panel as its name, a separator and its current value, and cycles
 * the value through the setting's options when clicked. Hover is worked out while drawing, so a
 * click acts on the hover state of the last drawn frame.
 */
package app.ui;

import java.awt.Color;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class CycleOptionButton extends BaseControl {
    private boolean hovered = false;

    public CycleOptionButton(EffectPanel screen, Setting setting) {
        super(screen, setting);
    }

    @Override
    public int computeValue(int x, int y, int mouseX, int mouseY) {
        ScreenScaler scaler = new ScreenScaler(GameClient.getInstance());
        // The position is the screen centre plus the owner panel's offsets, the owner's gap and
        // the x passed in, the same formula ToggleOptionButton uses.
        int curX = scaler.getWidth() / 2 + screen.owner.panel.panelRight + screen.owner.gap + x;
        int curY = scaler.getHeight() / 2 + screen.owner.panel.panelTop + y;

        hovered = mouseX > curX
                && mouseX < curX + screen.panelWidth
                && mouseY > curY
                && mouseY < curY + GameClient.getInstance().fontRenderer.lineHeight;

        GameClient.getInstance().fontRenderer.drawString(GenUtil.build(GenUtil.appendText(GenUtil.appendText(GenUtil.appendCode(GenUtil.appendText(GenUtil.appendCode(new StringBuilder(), StringKeys.nameFormat), setting.getName()), StringKeys.valueFormat), StringProvider.separator()), setting.getString())), curX, curY, hovered ? GenUtil.toInt(GenUtil.brighter(new Color(ChestScreen.getPanelColor()))) : ChestScreen.getPanelColor());

        // Returns the height this line takes: one text line plus 2 pixels.
        return GameClient.getInstance().fontRenderer.lineHeight + 2;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (hovered) {
            // Any mouse button advances the value, and past the last option it wraps to index 0:
            // with options A, B, C and C current, 2 becomes 3, which equals the size, so A is
            // chosen.
            int curIndex = GenUtil.indexOf(setting.getOptions(), setting.getString());
            curIndex++;
            if (curIndex >= GenUtil.size(setting.getOptions())) {
                curIndex = 0;
            }
            setting.setStringNotify((String) GenUtil.get(setting.getOptions(), curIndex));
        }
    }
}
