package app.ui;

/**
 * A column of the side-panel settings GUI. It holds the bounds its panels are laid out by, as
 * offsets from the screen's centre, and the column it hangs off (owner; panel is the column whose
 * right edge the setting rows start from).
 */
public class DropdownPanel {
    public DropdownPanel owner;
    public DropdownPanel panel;
    public int panelTop;
    public int panelBottom;
    public int panelRight;
    public int panelWidth;
    /** Space between this column and the settings panel. */
    public int gap;
}
