/*
 * Builds vertex layouts by appending elements and keeps lookups derived from them. These are
 * per-element byte offsets, the offsets of elements with certain usages, and the positions of
 * indexed elements by index. addElement is the only method that appends elements and fills these
 * lookups, so a format is rebuilt by calling clear and then re-adding its elements. equals and
 * hashCode use the element list, the offset list and totalSize.
 */
package app.ui;

import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.FormatCountText;
import app.bridge2.FormatHeaderText;
import app.bridge2.FormatWarningText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Ordered list of vertex elements. Each element's byte offset is the running total of the sizes
 * added before it, and totalSize is the sum of all sizes. normalOffset and colorOffset stay −1 until
 * an element with that usage is added.
 */
public class VertexFormat
{
    private static final Logger LOGGER = GenUtil.getLogger();
    private final List<VertexElement> elements;
    /**
     * Parallel to elements: entry i is the byte offset of element i.
     */
    private final List<Integer> elementOffsets;
    private int totalSize;
    private int colorOffset;
    /**
     * Offsets of INDEXED elements, stored at each element's own index rather than in adding order.
     */
    private List<Integer> elementPositions;
    private int normalOffset;
    
    /**
     * Re-adding recomputes the offsets and the normal, color and indexed positions. totalSize is then
     * taken from the source.
     */
    public VertexFormat(final VertexFormat vertexFormat) {
        this();
        for (int i = 0; i < vertexFormat.getElementCount(); ++i) {
            this.addElement(vertexFormat.getElement(i));
        }
        this.totalSize = vertexFormat.getTotalSize();
    }
    
    public VertexFormat() {
        this.elements = GenUtil.newList();
        this.elementOffsets = GenUtil.newList();
        this.totalSize = 0;
        this.colorOffset = -1;
        this.elementPositions = GenUtil.newList();
        this.normalOffset = -1;
    }
    
    public void clear() {
        GenUtil.clear(this.elements);
        GenUtil.clear(this.elementOffsets);
        this.colorOffset = -1;
        GenUtil.clear(this.elementPositions);
        this.normalOffset = -1;
        this.totalSize = 0;
    }
    
    public VertexFormat addElement(final VertexElement vertexElement) {
        // At most one padding element is kept: a second one is logged and dropped, and the format
        // is left unchanged.
        if (vertexElement.isPadding() && this.containsPadding()) {
            GenUtil.logNotice(VertexFormat.LOGGER, FormatWarningText.text());
            return this;
        }
        GenUtil.add(this.elements, vertexElement);
        // The offset is recorded before the size is added, so each element starts where the
        // previous ones end. With sizes 12 and 4, the offsets are 0 and 12 and totalSize ends at
        // 16.
        GenUtil.add(this.elementOffsets, GenUtil.boxInt(this.totalSize));
        switch (vertexElement.getUsage()) {
            // An element with UV usage stores its offset in normalOffset. A usage with no case
            // here records only its entry in elementOffsets.
            case UV: {
                this.normalOffset = this.totalSize;
                break;
            }
            case COLOR: {
                this.colorOffset = this.totalSize;
                break;
            }
            case INDEXED: {
                // Stored at the position given by the element's index, not appended.
                GenUtil.addAt(this.elementPositions, vertexElement.getIndex(), GenUtil.boxInt(this.totalSize));
                break;
            }
        }
        this.totalSize += vertexElement.getSize();
        return this;
    }
    
    public boolean hasNormalOffset() {
        return this.normalOffset >= 0;
    }
    
    public int getNormalOffset() {
        return this.normalOffset;
    }
    
    public boolean hasColorOffset() {
        return this.colorOffset >= 0;
    }
    
    public int getColorOffset() {
        return this.colorOffset;
    }
    
    public boolean hasElementPosition(final int n) {
        // True when n is below the number of recorded indexed positions.
        return GenUtil.size(this.elementPositions) - 1 >= n;
    }
    
    public int getElementPosition(final int n) {
        return GenUtil.intValue((Integer)GenUtil.get(this.elementPositions, n));
    }
    
    @Override
    public String toString() {
        String s = GenUtil.build(GenUtil.append(GenUtil.appendInt(new StringBuilder(FormatHeaderText.text()), GenUtil.size(this.elements)), FormatCountText.text()));
        for (int i = 0; i < GenUtil.size(this.elements); ++i) {
            s = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(s)), ((VertexElement)GenUtil.get(this.elements, i)).toString()));
            // The separator goes between elements only, not after the last one.
            if (i != GenUtil.size(this.elements) - 1) {
                s = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(s)), StringProvider.listSeparatorText()));
            }
        }
        return s;
    }
    
    private boolean containsPadding() {
        for (int count = GenUtil.size(this.elements), i = 0; i < count; ++i) {
            if (((VertexElement)GenUtil.get(this.elements, i)).isPadding()) {
                return true;
            }
        }
        return false;
    }
    
    public int getIntCount() {
        // Integer division: a 30-byte total gives 7.
        return this.getTotalSize() / 4;
    }
    
    public int getTotalSize() {
        return this.totalSize;
    }
    
    public List<VertexElement> getElements() {
        // Returns the live list, not a copy. Elements added through it bypass the offset
        // bookkeeping.
        return this.elements;
    }
    
    public int getElementCount() {
        return GenUtil.size(this.elements);
    }
    
    public VertexElement getElement(final int n) {
        return (VertexElement)GenUtil.get(this.elements, n);
    }
    
    public int getElementOffset(final int n) {
        return GenUtil.intValue((Integer)GenUtil.get(this.elementOffsets, n));
    }
    
    /**
     * Requires the exact same class. Normal, color and indexed positions are not compared because
     * addElement derives them from the element list.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && GenUtil.classOf(this) == GenUtil.classOf(o)) {
            final VertexFormat vertexFormat = (VertexFormat)o;
            return this.totalSize == vertexFormat.totalSize && GenUtil.listEquals(this.elements, vertexFormat.elements) && GenUtil.listEquals(this.elementOffsets, vertexFormat.elementOffsets);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal formats get the same hash.
        int n = GenUtil.listHashCode(this.elements);
        n = 31 * n + GenUtil.listHashCode(this.elementOffsets);
        n = 31 * n + this.totalSize;
        return n;
    }
}
