package app.data;

import app.ui.VertexElement;

/**
 * Slot facing with a fixed 0 and VertexElementUsage.DEFAULT, storing its own index.
 */
public class Slot extends VertexElement {
    int index;

    public Slot(int index, VertexElementType side, int level) {
        super(0, side, VertexElementUsage.DEFAULT, level);
        this.index = index;
    }
}
