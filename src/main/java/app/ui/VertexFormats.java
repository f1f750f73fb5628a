/*
 * Holds the shared vertex elements and vertex formats as static fields. The static initializer
 * creates every format empty, creates the elements, and then appends elements to each format in a
 * fixed order, which sets their offsets. refreshFormats swaps the block and item formats between
 * the ExtendedFormats variants and the originals, depending on DisplayConfig.isSpnActive(). It
 * then rewrites a format instance reached through ReflectCalls to match the current item format.
 */
package app.ui;

import app.data.ExtendedFormats;

public class VertexFormats
{
    /**
     * Not final, because refreshFormats reassigns this field and defaultItemFormat. Read them at
     * the point of use rather than caching them.
     */
    public static VertexFormat defaultBlockFormat;
    public static VertexFormat defaultItemFormat;
    /**
     * Keep the formats built in the static initializer so refreshFormats can restore them after
     * the extended ones were in use.
     */
    private static final VertexFormat defaultBlockFormatCopy;
    private static final VertexFormat defaultItemFormatCopy;
    public static final VertexFormat entityFormat;
    public static final VertexFormat terrainFormat;
    public static final VertexFormat lineFormat;
    public static final VertexFormat solidFormat;
    public static final VertexFormat guiFormat;
    public static final VertexFormat particleFormat;
    public static final VertexFormat texturedFormat;
    public static final VertexFormat shadedFormat;
    public static final VertexFormat skinnedFormat;
    public static final VertexFormat fullFormat;
    public static final VertexElement POSITION;
    public static final VertexElement COLOR;
    public static final VertexElement NORMAL;
    public static final VertexElement UV;
    public static final VertexElement PADDING;
    public static final VertexElement PADDING_SHORT;
    private static final String CLASS_TAG = "CL_00002403";
    
    public static void refreshFormats() {
        // Both formats are chosen in one branch, so the block and item formats always come from
        // the same source.
        if (DisplayConfig.isSpnActive()) {
            VertexFormats.defaultBlockFormat = ExtendedFormats.blockFormat();
            VertexFormats.defaultItemFormat = ExtendedFormats.itemFormat();
        }
        else {
            VertexFormats.defaultBlockFormat = VertexFormats.defaultBlockFormatCopy;
            VertexFormats.defaultItemFormat = VertexFormats.defaultItemFormatCopy;
        }
        // copy the current item format into the reflected format instance
        if (ReflectCalls.fieldHandles.hasField()) {
            final VertexFormat defaultItemFormat = VertexFormats.defaultItemFormat;
            final VertexFormat vertexFormat = (VertexFormat)ReflectCalls.getStaticField(ReflectCalls.fieldHandles);
            // Clearing first resets the offsets and totalSize, so the target gets exactly the item
            // format's elements instead of having them appended. It also keeps a padding element
            // from being rejected because of old contents.
            vertexFormat.clear();
            for (int i = 0; i < defaultItemFormat.getElementCount(); ++i) {
                vertexFormat.addElement(defaultItemFormat.getElement(i));
            }
        }
    }
    
    static {
        VertexFormats.defaultBlockFormat = new VertexFormat();
        VertexFormats.defaultItemFormat = new VertexFormat();
        // The copies are the same objects as the two defaults, so the elements added below appear
        // in them too.
        defaultBlockFormatCopy = VertexFormats.defaultBlockFormat;
        defaultItemFormatCopy = VertexFormats.defaultItemFormat;
        entityFormat = new VertexFormat();
        terrainFormat = new VertexFormat();
        lineFormat = new VertexFormat();
        solidFormat = new VertexFormat();
        guiFormat = new VertexFormat();
        particleFormat = new VertexFormat();
        texturedFormat = new VertexFormat();
        shadedFormat = new VertexFormat();
        skinnedFormat = new VertexFormat();
        fullFormat = new VertexFormat();
        // addElement records offsets by usage, not by name. POSITION records none, COLOR sets
        // colorOffset, NORMAL and UV are INDEXED and fill elementPositions, PADDING has UV usage
        // and so sets normalOffset, and PADDING_SHORT has PADDING usage.
        POSITION = new VertexElement(0, VertexElement.VertexElementType.FLOAT, VertexElement.VertexElementUsage.POSITION, 3);
        COLOR = new VertexElement(0, VertexElement.VertexElementType.UBYTE, VertexElement.VertexElementUsage.COLOR, 4);
        NORMAL = new VertexElement(0, VertexElement.VertexElementType.FLOAT, VertexElement.VertexElementUsage.INDEXED, 2);
        UV = new VertexElement(1, VertexElement.VertexElementType.SHORT, VertexElement.VertexElementUsage.INDEXED, 2);
        PADDING = new VertexElement(0, VertexElement.VertexElementType.BYTE, VertexElement.VertexElementUsage.UV, 3);
        PADDING_SHORT = new VertexElement(0, VertexElement.VertexElementType.BYTE, VertexElement.VertexElementUsage.PADDING, 1);
        // Adding order fixes the offsets: in the block format COLOR starts at POSITION's size, and
        // NORMAL starts after both.
        VertexFormats.defaultBlockFormat.addElement(VertexFormats.POSITION);
        VertexFormats.defaultBlockFormat.addElement(VertexFormats.COLOR);
        VertexFormats.defaultBlockFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.defaultBlockFormat.addElement(VertexFormats.UV);
        // The item format matches the block format up to NORMAL, then takes PADDING and
        // PADDING_SHORT in place of UV.
        VertexFormats.defaultItemFormat.addElement(VertexFormats.POSITION);
        VertexFormats.defaultItemFormat.addElement(VertexFormats.COLOR);
        VertexFormats.defaultItemFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.defaultItemFormat.addElement(VertexFormats.PADDING);
        VertexFormats.defaultItemFormat.addElement(VertexFormats.PADDING_SHORT);
        // entityFormat and shadedFormat receive the same element sequence, and texturedFormat
        // matches the first three elements of terrainFormat. Each is still a separate instance.
        VertexFormats.entityFormat.addElement(VertexFormats.POSITION);
        VertexFormats.entityFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.entityFormat.addElement(VertexFormats.PADDING);
        VertexFormats.entityFormat.addElement(VertexFormats.PADDING_SHORT);
        VertexFormats.terrainFormat.addElement(VertexFormats.POSITION);
        VertexFormats.terrainFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.terrainFormat.addElement(VertexFormats.COLOR);
        VertexFormats.terrainFormat.addElement(VertexFormats.UV);
        // A format with POSITION alone records no normal, color or indexed offsets, so each of its
        // "has" checks returns false.
        VertexFormats.lineFormat.addElement(VertexFormats.POSITION);
        VertexFormats.solidFormat.addElement(VertexFormats.POSITION);
        VertexFormats.solidFormat.addElement(VertexFormats.COLOR);
        VertexFormats.guiFormat.addElement(VertexFormats.POSITION);
        VertexFormats.guiFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.particleFormat.addElement(VertexFormats.POSITION);
        VertexFormats.particleFormat.addElement(VertexFormats.PADDING);
        VertexFormats.particleFormat.addElement(VertexFormats.PADDING_SHORT);
        VertexFormats.texturedFormat.addElement(VertexFormats.POSITION);
        VertexFormats.texturedFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.texturedFormat.addElement(VertexFormats.COLOR);
        VertexFormats.shadedFormat.addElement(VertexFormats.POSITION);
        VertexFormats.shadedFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.shadedFormat.addElement(VertexFormats.PADDING);
        VertexFormats.shadedFormat.addElement(VertexFormats.PADDING_SHORT);
        VertexFormats.skinnedFormat.addElement(VertexFormats.POSITION);
        VertexFormats.skinnedFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.skinnedFormat.addElement(VertexFormats.UV);
        VertexFormats.skinnedFormat.addElement(VertexFormats.COLOR);
        // Like the item format, fullFormat holds five elements, but with NORMAL placed before
        // COLOR.
        VertexFormats.fullFormat.addElement(VertexFormats.POSITION);
        VertexFormats.fullFormat.addElement(VertexFormats.NORMAL);
        VertexFormats.fullFormat.addElement(VertexFormats.COLOR);
        VertexFormats.fullFormat.addElement(VertexFormats.PADDING);
        VertexFormats.fullFormat.addElement(VertexFormats.PADDING_SHORT);
    }
}
