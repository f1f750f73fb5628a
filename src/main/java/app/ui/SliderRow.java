package app.ui;

import java.awt.Color;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * A number setting's row in the side panel: its name and value over a bar filled to the value;
 * dragging across the bar sets the value.
 */
public class SliderRow extends BaseControl {
    private boolean dragging;
    private int left;
    private int top;
    private int width;

    public SliderRow(EffectPanel screen, Setting setting) {
        super(screen, setting);
    }

    @Override
    public int computeValue(int x, int y, int mouseX, int mouseY) {
        ScreenScaler scaler = new ScreenScaler(GameClient.getInstance());
        this.left = scaler.getWidth() / 2 + this.screen.owner.panel.panelRight + this.screen.owner.gap + x;
        this.top = scaler.getHeight() / 2 + this.screen.owner.panel.panelTop + y;
        this.width = this.screen.panelWidth - 2 * x;
        if (this.dragging) {
            double part = GenUtil.min(1.0D, GenUtil.max(0.0D, (double) (mouseX - this.left) / (double) this.width));
            this.setting.setValueNotify(this.setting.getMinValue() + part * (this.setting.getMaxValue() - this.setting.getMinValue()));
        }
        Camera font = GameClient.getInstance().fontRenderer;
        double filled = (this.setting.getValue() - this.setting.getMinValue()) / (this.setting.getMaxValue() - this.setting.getMinValue());
        GuiRenderer.drawRect(this.left, this.top + font.lineHeight, this.left + this.width, this.top + font.lineHeight + 2, GenUtil.toInt(ChestScreen.getBackgroundColor()));
        GuiRenderer.drawRect(this.left, this.top + font.lineHeight, this.left + (int) (this.width * filled), this.top + font.lineHeight + 2, ChestScreen.getPanelColor());
        font.drawString(GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.asString(this.setting.getName())), StringProvider.separator()), GenUtil.valueOf(GenUtil.boxDouble(this.setting.getValue())))), this.left, this.top, GenUtil.toInt(new Color(255, 255, 255)));
        return font.lineHeight + 4;
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && mouseX > this.left && mouseX < this.left + this.width && mouseY > this.top && mouseY < this.top + GameClient.getInstance().fontRenderer.lineHeight + 2) {
            this.dragging = true;
        }
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int state) {
        this.dragging = false;
    }
}
