package app.ui;

/**
 * Hands out one element of a wrapped vertex format.
 */
public class HandleWrapper {
    private final VertexElement handle;

    public HandleWrapper(VertexElement handle) {
        this.handle = handle;
    }

    public VertexElement getHandle() {
        return this.handle;
    }
}
