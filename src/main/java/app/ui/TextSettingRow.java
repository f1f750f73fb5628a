/*
 * Shows one text setting as an editable row under an ExpandableRow. It draws an input box holding
 * either the setting's name as a grey placeholder or its value, starts editing when clicked while
 * the row is expanded, and then changes the value key by key through setStringNotify. Its position
 * comes from the parent column plus rowOffset, and the hover box is refreshed from that on each
 * mouse move.
 */
package app.ui;

import java.awt.Color;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class TextSettingRow extends Widget {
    private boolean pressed, editing;
    private ExpandableRow row;
    /**
     * left and top are the hover box's corner; mouseMoved replaces the constructor's values with
     * the column's current position.
     */
    private int rowOffset, left, top;
    private Module setting;

    public TextSettingRow(Setting setting, ExpandableRow row, Module setting1, int offset) {
        // The field named module holds the Setting being edited and setting holds the Module;
        // drawing and editing use only module.
        this.module = setting;
        this.row = row;
        this.setting = setting1;
        this.left = row.parent.getX() + row.parent.getWidth();
        this.top = row.parent.getY() + row.rowY;
        this.rowOffset = offset;
    }

    @Override
    public void setY(int y) {
        // rowOffset is the row's y inside its column, which RowHost.layoutRows sets.
        this.rowOffset = y;
    }

    @Override
    public void draw() {
        // A background, a dark left stripe and a light input box all span 12 pixels down from the
        // row's offset.
        GuiRenderer.drawRect(row.parent.getX() + 2, row.parent.getY() + rowOffset, row.parent.getX() + row.parent.getWidth() * 1, row.parent.getY() + rowOffset + 12, GenUtil.toInt(new Color(40, 40, 45)));
        GuiRenderer.drawRect(row.parent.getX(), row.parent.getY() + rowOffset, row.parent.getX() + 2, row.parent.getY() + rowOffset + 12, -15658735);

        GuiRenderer.drawRect(row.parent.getX() + 85, row.parent.getY() + rowOffset, row.parent.getX() + 5, row.parent.getY() + rowOffset + 12, GenUtil.toInt(new Color(180, 180, 180)));
        // While editing, four one-pixel black lines outline the input box.
        if (editing) {
            GuiRenderer.drawRect(row.parent.getX() + 85, row.parent.getY() + rowOffset, row.parent.getX() + 5, row.parent.getY() + rowOffset + 1, GenUtil.toInt(new Color(0, 0, 0)));
            GuiRenderer.drawRect(row.parent.getX() + 85, row.parent.getY() + rowOffset + 11, row.parent.getX() + 5, row.parent.getY() + rowOffset + 12, GenUtil.toInt(new Color(0, 0, 0)));
            GuiRenderer.drawRect(row.parent.getX() + 84, row.parent.getY() + rowOffset + 1, row.parent.getX() + 85, row.parent.getY() + rowOffset + 11, GenUtil.toInt(new Color(0, 0, 0)));
            GuiRenderer.drawRect(row.parent.getX() + 5, row.parent.getY() + rowOffset + 1, row.parent.getX() + 4, row.parent.getY() + rowOffset + 11, GenUtil.toInt(new Color(0, 0, 0)));
        }
        GenUtil.pushMatrix();
        // Text is drawn at half size, so coordinates are doubled: for a column at x = 15 the text
        // starts at (15 + 7) * 2 = 44 in half-scale space, which is 22 on screen.
        GenUtil.scale(0.5F, 0.5F, 0.5F);
        // An empty value shows the setting's name in grey; otherwise the value is shown, with the
        // cursor text appended while editing.
        if (GenUtil.isEmpty(module.getString())) {
            GameClient.getInstance().fontRenderer.drawStringDouble(module.getName(), (row.parent.getX() + 7) * 2, (row.parent.getY() + rowOffset + 2) * 2 + 5, GenUtil.toInt(new Color(120, 120, 120)));
        } else {
            GameClient.getInstance().fontRenderer.drawStringDouble(GenUtil.build(GenUtil.appendText(new StringBuilder(GenUtil.asText(module.getString())), editing ? StringProvider.cursor() : StringProvider.empty())), (row.parent.getX() + 7) * 2, (row.parent.getY() + rowOffset + 2) * 2 + 5, -1);
        }
        GenUtil.popMatrix();
    }

    @Override
    public void mouseMoved(int x, int y) {
        GenUtil.setBlend(true);
        pressed = this.isHovered(x, y);
        // Refreshing the corner here keeps clicks aligned after the column is dragged; ChestScreen
        // sends moves to the rows of every column.
        top = row.parent.getY() + rowOffset;
        left = row.parent.getX();
    }

    @Override
    public void mouseClicked(int x, int y, int mouse) {
        // A left press inside an expanded row starts editing; a press outside, or any press while
        // the row is collapsed, ends it; other presses inside leave it unchanged.
        if (pressed && mouse == 0 && row.expanded) {
            editing = true;
        } else if (!pressed || !row.expanded) {
            editing = false;
        }
    }

    public boolean isHovered(int x, int y) {
        // The bounds are exclusive and 88 wide, the same as RowHost's width.
        if (x > left && x < left + 88 && y > top && y < top + 12)
            return true;

        return false;
    }

    @Override
    public void keyTyped(char key, int keyCode) {
        if (editing && key != -1 && keyCode != -1) {
            // Key codes 211 and 14 remove the last character, but only when the value is
            // non-empty; with an empty value they fall into the first branch instead. Key code 28
            // ends editing, and any other character that TextFilter accepts is appended to the
            // value.
            if (keyCode != 211 && keyCode != 14 || GenUtil.isEmpty(module.getString())) {
                if (keyCode == 28) {
                    editing = false;
                } else if (TextFilter.isValidChar(key)) {
                    module.setStringNotify(GenUtil.build(GenUtil.appendChar(new StringBuilder(GenUtil.asText(module.getString())), key)));
                }
            } else {
                module.setStringNotify(GenUtil.substring(module.getString(), 0, GenUtil.length(module.getString()) - 1));
            }
        }
    }
}
