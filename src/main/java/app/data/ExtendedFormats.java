package app.data;

import app.ui.VertexElement;
import app.ui.VertexFormat;
import app.ui.VertexFormats;

/**
 * Block and item vertex formats with the shader pipeline's extra attributes: texture middle,
 * tangent and block entity id, after the normal, 56 bytes a vertex.
 */
public class ExtendedFormats {
    private static VertexFormat block;
    private static VertexFormat item;

    public static VertexFormat blockFormat() {
        if (block == null) {
            block = extend(new VertexFormat(), VertexFormats.UV);
        }
        return block;
    }

    public static VertexFormat itemFormat() {
        if (item == null) {
            item = extend(new VertexFormat(), new VertexElement(1, VertexElement.VertexElementType.SHORT, VertexElement.VertexElementUsage.DEFAULT, 2));
        }
        return item;
    }

    /**
     * Position, colour, texture, light map, normal and pad, then the three shader attributes. Items
     * are lit by the light map coordinate set for them, as without a pack, so in the item format
     * the light map's place is kept but not drawn from.
     */
    static VertexFormat extend(VertexFormat format, VertexElement lightMap) {
        format.addElement(VertexFormats.POSITION);
        format.addElement(VertexFormats.COLOR);
        format.addElement(VertexFormats.NORMAL);
        format.addElement(lightMap);
        format.addElement(VertexFormats.PADDING);
        format.addElement(VertexFormats.PADDING_SHORT);
        addAttributes(format);
        return format;
    }

    static void addAttributes(VertexFormat format) {
        format.addElement(new Slot(NameValidator.midTexCoordAttrib, VertexElement.VertexElementType.FLOAT, 2));
        format.addElement(new Slot(NameValidator.tangentAttrib, VertexElement.VertexElementType.SHORT, 4));
        format.addElement(new Slot(NameValidator.entityAttrib, VertexElement.VertexElementType.SHORT, 4));
    }
}
