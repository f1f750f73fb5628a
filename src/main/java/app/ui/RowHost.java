/*
 * Holds one category's column: a header drawn at x, y and a list of row widgets. The constructor
 * creates one ExpandableRow per module of the category, ChestScreen moves the column with setX,
 * setY and dragTo, and the rows are drawn only while the column is expanded. layoutRows restacks
 * the rows by their current heights.
 */
package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import app.bridge2.FontLocation;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class RowHost {
    public ArrayList<Widget> rows = new ArrayList<>();
    public ModuleCategory category;
    private boolean expanded;
    private int width, y, x, headerHeight;
    private boolean dragging;
    public int dragOffsetX, dragOffsetY;

    public RowHost(ModuleCategory category) {
        this.category = category;
        this.width = 88;
        this.x = 5;
        this.y = 5;
        this.headerHeight = 13;
        this.dragOffsetX = 0;
        this.expanded = false;
        this.dragging = false;

        // Initial rows start just under the 13-pixel header and step 12 apart, at 13, 25, 37 and
        // so on; layoutRows can later replace these offsets.
        int yOffset = headerHeight;
        Iterator moduleIterator = GenUtil.iteratorOf(Client.INSTANCE.shadowMap.modulesOf(this.category));
        while (GenUtil.hasNext(moduleIterator)) {
            Module module = (Module) GenUtil.next(moduleIterator);
            ExpandableRow row = new ExpandableRow(module, this, yOffset);
            GenUtil.addItem(rows, row);
            yOffset += 12;
        }
    }

    public ArrayList<Widget> getRows() {
        return rows;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void render(Camera camera) {
        GuiRenderer.drawRect(x - 3, y - 5, x + width + 3, y + headerHeight, GenUtil.toInt(new Color(20, 20, 20)));

        GenUtil.pushMatrix();
        // The label is the category name with its first letter upper-cased and the rest
        // lower-cased, so a constant named MOVEMENT reads Movement.
        String label = GenUtil.build(GenUtil.appendText(new StringBuilder(GenUtil.asText(GenUtil.upper(GenUtil.substring(category.name(), 0, 1)))), GenUtil.stringOf(GenUtil.lower(GenUtil.substring(category.name(), 1, GenUtil.length(category.name()))))));
        Client.INSTANCE.textureManager.getFont(FontLocation.headerFont()).drawString(label, x + 2, y - 1.5F + ServerState.mode, -1);
        camera.drawStringDouble(expanded ? StringProvider.empty() : StringProvider.empty(), (double) (x + width - 10), (double) y, -1);
        GenUtil.popMatrix();

        // Rows are drawn only while the column is expanded and has at least one row.
        if (expanded && !GenUtil.isEmptyList(rows)) {
            float totalHeight = 14;
            Iterator rowIterator = GenUtil.iteratorOf(rows);
            while (GenUtil.hasNext(rowIterator)) {
                Widget row = (Widget) GenUtil.next(rowIterator);
                row.draw();
                totalHeight += row.getHeight();
            }
        }
    }

    public void layoutRows() {
        // Each row's y becomes the header height plus the heights of all rows above it.
        int yOffset = headerHeight;
        Iterator iterator = GenUtil.iteratorOf(rows);
        while (GenUtil.hasNext(iterator)) {
            Widget row = (Widget) GenUtil.next(iterator);
            row.setY(yOffset);
            yOffset += row.getHeight();
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public void dragTo(int mouseX, int mouseY) {
        // Moves the column only while dragging is set; the stored offset keeps the grab point
        // under the pointer.
        if (dragging) {
            setX(mouseX - dragOffsetX);
            setY(mouseY - dragOffsetY);
        }
    }

    public boolean containsPoint(int mouseX, int mouseY) {
        // The hit area is the header only, one pixel wider than the drawn header rectangle on
        // every side but the bottom: for a column at (15, 15) it spans x 11 to 107 and y 9 to 28.
        if (mouseX >= x - 4 && mouseX <= x + width + 4 &&
                mouseY >= y - 6 && mouseY <= y + headerHeight) {
            return true;
        }
        return false;
    }
}
