package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import app.bridge2.FontSet;
import app.util.GenUtil;

/**
 * A module's row in a category panel. A left click switches the module, a right click opens the
 * row to show a switch, slider or text row for each of the module's settings, and shows the
 * module in the screen's side panel.
 */
public class ExpandableRow extends Widget {
    public Module entry;
    public RowHost parent;
    /** Offset of the row below the panel's top. */
    public int rowY;
    public boolean expanded;
    /** How far the opening has eased in, 0 closed to 1 open. */
    public float expandProgress;
    private boolean hovered;
    private final List<Widget> settingRows = new ArrayList<>();

    public ExpandableRow(Module entry, RowHost parent, int rowY) {
        this.entry = entry;
        this.parent = parent;
        this.rowY = rowY;
        List<Setting> settings = Client.INSTANCE.sceneFrustumEx.getSettings(entry);
        int offset = rowY + 12;
        for (int i = 0; i < GenUtil.size(settings); i++) {
            Setting setting = GenUtil.get(settings, i);
            if (setting.isBooleanKind()) {
                GenUtil.addItem(this.settingRows, new ToggleWidget(setting, this, offset));
            } else if (setting.isNumberKind()) {
                GenUtil.addItem(this.settingRows, new ValueSlider(setting, this, offset));
            } else {
                GenUtil.addItem(this.settingRows, new TextSettingRow(setting, this, entry, offset));
            }
            offset += 12;
        }
    }

    @Override
    public void draw() {
        int x = this.parent.getX();
        int y = this.parent.getY() + this.rowY;
        this.expandProgress += ((this.expanded ? 1.0F : 0.0F) - this.expandProgress) / 4.0F;
        GuiRenderer.drawRect(x, y, x + this.parent.getWidth(), y + 12, this.entry.isEnabled() ? ChestScreen.getPanelColor() : GenUtil.toInt(ChestScreen.getBackgroundColor()));
        if (this.hovered) {
            GuiRenderer.drawRect(x, y, x + this.parent.getWidth(), y + 12, GenUtil.toInt(new Color(255, 255, 255, 30)));
        }
        Client.INSTANCE.textureManager.getFont(FontSet.getDefault()).drawString(this.entry.getName(), x + 3.5F, y + 3.0F, -1);
        if (this.expanded) {
            for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
                Widget row = GenUtil.get(this.settingRows, i);
                if (!row.module.hidden) {
                    row.draw();
                }
            }
        }
    }

    /**
     * One line, plus one for each shown setting while open.
     */
    @Override
    public int getHeight() {
        int height = 12;
        if (this.expanded) {
            for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
                if (!GenUtil.get(this.settingRows, i).module.hidden) {
                    height += 12;
                }
            }
        }
        return height;
    }

    /**
     * Moves the row and lays its shown setting rows out below it.
     */
    @Override
    public void setY(int y) {
        this.rowY = y;
        int offset = y + 12;
        for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
            Widget row = GenUtil.get(this.settingRows, i);
            if (!row.module.hidden) {
                row.setY(offset);
                offset += 12;
            }
        }
    }

    @Override
    public void mouseMoved(int mouseX, int mouseY) {
        int y = this.parent.getY() + this.rowY;
        this.hovered = mouseX > this.parent.getX() && mouseX < this.parent.getX() + this.parent.getWidth() && mouseY > y && mouseY < y + 12;
        for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
            GenUtil.get(this.settingRows, i).mouseMoved(mouseX, mouseY);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (this.hovered && button == 0) {
            this.entry.toggle();
        } else if (this.hovered && button == 1) {
            this.expanded = !this.expanded;
            ChestScreen.sidePanel.setTarget(this.entry);
        } else if (this.expanded) {
            for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
                Widget row = GenUtil.get(this.settingRows, i);
                if (!row.module.hidden) {
                    row.mouseClicked(mouseX, mouseY, button);
                }
            }
        }
        // A switch or a new open state can change which rows show, so the panel is laid out anew.
        this.parent.layoutRows();
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
            GenUtil.get(this.settingRows, i).mouseReleased(mouseX, mouseY, button);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        if (this.expanded) {
            for (int i = 0; i < GenUtil.size(this.settingRows); i++) {
                GenUtil.get(this.settingRows, i).keyTyped(typedChar, keyCode);
            }
        }
    }
}
