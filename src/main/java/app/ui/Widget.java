package app.ui;

/**
 * Base of the click GUI's rows: a module row, a setting's row inside it, or a side panel. Every
 * handler does nothing by default; a setting's row keeps its setting in module.
 */
public class Widget {
    /** The setting a setting's row shows and changes. */
    protected Setting module;

    public void draw() {
    }

    public void render(int mouseX, int mouseY) {
    }

    /**
     * Height of the row in the panel, 12 for a single line.
     */
    public int getHeight() {
        return 12;
    }

    /**
     * Sets the row's offset below its panel's top.
     */
    public void setY(int y) {
    }

    public void mouseMoved(int mouseX, int mouseY) {
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
    }

    public void keyTyped(char typedChar, int keyCode) {
    }
}
