package app.ui;

/**
 * One attribute of a vertex format: its data type, what it is used for, its index (texture unit
 * for indexed attributes) and how many values it has.
 */
public class VertexElement {
    private final int index;
    private final VertexElementType type;
    private final VertexElementUsage usage;
    private final int count;

    public VertexElement(int index, VertexElementType type, VertexElementUsage usage, int count) {
        this.index = index;
        this.type = type;
        this.usage = usage;
        this.count = count;
    }

    public int getIndex() {
        return this.index;
    }

    public VertexElementType getType() {
        return this.type;
    }

    public VertexElementUsage getUsage() {
        return this.usage;
    }

    public int getElementCount() {
        return this.count;
    }

    /** Size in bytes. */
    public int getSize() {
        return this.type.size * this.count;
    }

    public boolean isPadding() {
        return this.usage == VertexElementUsage.PADDING;
    }

    /** Data type of a value with its byte size and GL type. */
    public enum VertexElementType {
        FLOAT(4, 5126),
        UBYTE(1, 5121),
        BYTE(1, 5120),
        USHORT(2, 5123),
        SHORT(2, 5122),
        UINT(4, 5125),
        INT(4, 5124);

        final int size;
        private final int glConstant;

        VertexElementType(int size, int glConstant) {
            this.size = size;
            this.glConstant = glConstant;
        }

        public int getGlConstant() {
            return this.glConstant;
        }
    }

    /**
     * Use of an attribute. UV is the normal (three bytes), INDEXED the texture coordinates of the
     * unit given by the index, DEFAULT a shader's own attribute.
     */
    public enum VertexElementUsage {
        POSITION,
        UV,
        COLOR,
        INDEXED,
        PADDING,
        DEFAULT
    }
}
