/*
 * Draws one settings row with a label and a switch whose colour and knob slide toward the
 * setting's state on each draw, and flips the setting on a left click. The fill colour and knob
 * position are kept in fields between draws, so the animation advances once per draw call.
 * mouseMoved updates the hit box anchor that isMouseOver and mouseClicked rely on.
 */
package app.ui;

import java.awt.Color;

import app.bridge2.FontSet;

import app.util.GenUtil;

/**
 * A setting row with an animated on/off switch.
 */
public class ToggleWidget extends Widget {
    /**
     * Set only by mouseMoved.
     */
    private boolean hovered;
    private ExpandableRow parent;
    private int yOffset;
    /**
     * Hit box origin: the constructor puts it at the panel's right edge, and mouseMoved moves it
     * to the left edge.
     */
    protected int anchorX;
    protected int anchorY;
    /**
     * Knob left and right offsets, starting at the off positions 1.5 and -0.5.
     */
    private float knobX = 1.5f;
    private float knobOffset = -0.5f;
    /**
     * Fill channels start at 180 / 255 grey and stay between start and target, within the 0 to 1
     * range that Color needs.
     */
    private float fillRed = 180f / 255f;
    private float fillGreen = 180f / 255f;
    private float fillBlue = 180f / 255f;

    public ToggleWidget(Setting setting, ExpandableRow row, int offset) {
        this.module = setting;
        this.setParent(row);
        this.anchorX = row.parent.getX() + row.parent.getWidth();
        this.anchorY = row.parent.getY() + row.rowY;
        this.setYOffset(offset);
    }

    @Override
    public void draw() {
        GuiRenderer.drawRect(this.getParent().parent.getX() + 2, this.getParent().parent.getY() + this.getYOffset(), this.getParent().parent.getX() + this.getParent().parent.getWidth() * 1, this.getParent().parent.getY() + this.getYOffset() + 12, GenUtil.toColorInt(new Color(25, 25, 30)));
        GuiRenderer.drawRect(this.getParent().parent.getX(), this.getParent().parent.getY() + this.getYOffset(), this.getParent().parent.getX() + 2, this.getParent().parent.getY() + this.getYOffset() + 12, -0xEEEEEF);
        GenUtil.pushGl();
        Client.INSTANCE.textureManager.getFont(FontSet.getDefault()).drawString(module.getName(), this.getParent().parent.getX() + 16, this.getParent().parent.getY() + this.getYOffset() + 3.65f, -1);
        GenUtil.popGl();
        // The fill color eases toward the accent color when enabled, toward grey when disabled.
        fillRed   += ((module.isEnabled() ? (float)GenUtil.redOf(GenUtil.colorToRgb(new Color(ChestScreen.getPanelColor()))) / 255f : 0.3725490196) -   fillRed) / 24d;
        fillGreen += ((module.isEnabled() ? (float)GenUtil.greenOf(GenUtil.colorToRgb(new Color(ChestScreen.getPanelColor()))) / 255f : 0.3725490196) - fillGreen) / 24d;
        fillBlue  += ((module.isEnabled() ? (float)GenUtil.blueOf(GenUtil.colorToRgb(new Color(ChestScreen.getPanelColor())))  / 255f : 0.3725490196) -  fillBlue) / 24d;
        int finalColor = GenUtil.toColorInt(new Color(fillRed, fillGreen, fillBlue));
        RenderUtil.drawOutline(this.getParent().parent.getX() + 3.5f, this.getParent().parent.getY() + this.getYOffset() + 3, this.getParent().parent.getX() + 9 + 4, this.getParent().parent.getY() + this.getYOffset() + 9, GenUtil.toColorInt(new Color(0, 0, 0, 0)), finalColor);
        GlState.color(1f, 1f, 1f);
        // On targets are 5 and 3, off targets 1.5 and -0.5.
        float beginKnobPos1 = module.isEnabled() ? 5f : 1.5f, beginKnobPos2 = module.isEnabled() ? 3f : -0.5f;
        float deltaTime1    = beginKnobPos1 - knobX, deltaTime2    = beginKnobPos2 - knobOffset;
            // Each draw closes a quarter of the gap: switching on, knobX goes 1.5, 2.375, 3.03 and
            // so on toward 5.
            this.knobX += deltaTime1 / 4.0f;
            this.knobOffset += deltaTime2 / 4.0f;
        // The knob runs from x + 3 + knobX to x + 9 + knobOffset, inside the outline drawn before.
        RenderUtil.drawOutline(this.getParent().parent.getX() + 3 + knobX, this.getParent().parent.getY() + this.getYOffset() + 4, this.getParent().parent.getX() + 9 + knobOffset, this.getParent().parent.getY() + this.getYOffset() + 8, GenUtil.toColorInt(new Color(0, 0, 0, 0)), GenUtil.toColorInt(new Color(180, 180, 180)));
    }

    /**
     * Set Y, really.
     */
    @Override
    public void setY(int y) {
        // The value is stored as the row's y offset, not as an absolute position.
        this.setYOffset(y);
    }

    @Override
    public void mouseMoved(int x, int y) {
        this.hovered = this.isMouseOver(x, y);
        // The anchor is rebuilt from the panel and the y offset, so it tracks panel moves only
        // after the mouse moves.
        this.anchorY = this.getParent().parent.getY() + this.getYOffset();
        this.anchorX = this.getParent().parent.getX();
    }

    @Override
    public void mouseClicked(int x, int y, int button) {
        // Only a left click on an expanded row flips the setting, through setEnabledNotify.
        if (this.isMouseOver(x, y) && button == 0 && this.getParent().expanded) {
            module.setEnabledNotify(!module.isEnabled());
        }
    }

    public boolean isMouseOver(int x, int y) {
        // The box is 88 by 12 with strict bounds, so clicks on its edge lines do not count.
        if (x > this.anchorX &&
           x < this.anchorX + 88 &&
           y > this.anchorY &&
           y < this.anchorY + 12)
            return true;
        else return false;
    }

    public ExpandableRow getParent() {
        return parent;
    }

    public void setParent(ExpandableRow parent) {
        this.parent = parent;
    }

    public int   getYOffset() {
        return yOffset;
    }

    public void setYOffset(int y) {
        this.yOffset = y;
    }

    public boolean isHovered() {
        return hovered;
    }
}
