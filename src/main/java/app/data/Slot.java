package app.data;

import app.ui.Facing2;

/**
 * Slot facing with a fixed 0 and Kind.DEFAULT, storing its own index.
 */
public class Slot extends Facing2 {
    int index;

    public Slot(int index, Side side, int level) {
        super(0, side, Kind.DEFAULT, level);
        this.index = index;
    }
}
