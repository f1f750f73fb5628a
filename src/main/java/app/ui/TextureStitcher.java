/*
 * Packs sprite images into one atlas whose width and height grow only as needed, up to given
 * maximums. Sprites added through addSprite are wrapped in SpriteEntry objects that round their
 * sizes up to a multiple of 2^padding and can be rotated. stitch() sorts the entries from tallest
 * down and places each one into a tree of SlotNode regions. It first tries the existing root slots
 * in both orientations, then appends a new strip to the right or below. getStitchedSprites() must
 * be called after stitch() so that each sprite receives its final position and the final atlas
 * size.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.bridge2.ChildrenLabel;
import app.bridge2.CoordSeparator;
import app.bridge2.OccupantLabel;
import app.bridge2.SizeSeparator;
import app.bridge2.SlotNodePrefix;
import app.bridge2.SlotSizeLabel;
import app.bridge2.SpriteEntryPrefix;
import app.bridge2.SpriteNameLabel;
import app.bridge2.StitchFailureFormat;
import app.util.GenUtil;

public class TextureStitcher
{
    private final int padding;
    /**
     * Holds the SpriteEntry objects added before stitching; it is a set, so the same entry object
     * is never added twice.
     */
    private final Set holders;
    /**
     * Top-level strips, each spanning the full used height (columns) or the full used width (rows)
     * at the time it was created.
     */
    private final List rootSlots;
    /**
     * Current atlas size. It grows as strips are added, and stitch() rounds it with
     * MathUtil.smallestPowerOfTwo when square is set.
     */
    private int usedWidth;
    private int usedHeight;
    private final int maxWidth;
    private final int maxHeight;
    private final boolean square;
    private final int maxSpriteSize;
    private static final String id = "CL_00001054";
    
    public TextureStitcher(final int maxWidth, final int maxHeight, final boolean square, final int maxSpriteSize, final int padding) {
        this.holders = GenUtil.newHashSet(256);
        this.rootSlots = GenUtil.newArrayList(256);
        this.padding = padding;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.square = square;
        this.maxSpriteSize = maxSpriteSize;
    }
    
    public int getCurrentWidth() {
        return this.usedWidth;
    }
    
    public int getCurrentHeight() {
        return this.usedHeight;
    }
    
    public void addSprite(final TextureAnimation textureAnimation) {
        // padding is passed as the alignment shift, so every side is rounded up to a multiple of
        // 2^padding.
        final SpriteEntry spriteEntry = new SpriteEntry(textureAnimation, this.padding);
        // A value of 0 or less means no size limit is applied.
        if (this.maxSpriteSize > 0) {
            spriteEntry.scaleTo(this.maxSpriteSize);
        }
        GenUtil.addToSet(this.holders, spriteEntry);
    }
    
    public void stitch() {
        final SpriteEntry[] sprites = (SpriteEntry[]) GenUtil.toArray(this.holders, new SpriteEntry[GenUtil.setSize(this.holders)]);
        // Sorting by SpriteEntry.compareSize puts taller sprites first, then wider ones, then
        // orders by name, so large sprites claim space before small ones.
        GenUtil.sortArray(sprites);
        final SpriteEntry[] entries = sprites;
        for (int length = entries.length, i = 0; i < length; ++i) {
            final SpriteEntry entry = entries[i];
            // The first sprite that fits nowhere aborts the whole stitch with a RenderException
            // naming its icon, its size, the used size and the maximum size.
            if (!this.tryPlace(entry)) {
                final String formatMessage = GenUtil.formatMessage(StitchFailureFormat.choice(), new Object[] { entry.getSprite().getIconName(), GenUtil.boxInt(entry.getSprite().getWidth()), GenUtil.boxInt(entry.getSprite().getHeight()), GenUtil.boxInt(this.usedWidth), GenUtil.boxInt(this.usedHeight), GenUtil.boxInt(this.maxWidth), GenUtil.boxInt(this.maxHeight) });
                throw new RenderException(entry, formatMessage);
            }
        }
        // Rounding happens after all placements, so getStitchedSprites reports the rounded size to
        // every sprite.
        if (this.square) {
            this.usedWidth = MathUtil.smallestPowerOfTwo(this.usedWidth);
            this.usedHeight = MathUtil.smallestPowerOfTwo(this.usedHeight);
        }
    }
    
    /**
     * Walks each root slot tree, in creation order, to gather the occupied leaf nodes. Each sprite
     * is then told the atlas size, its slot's corner and whether it was rotated.
     */
    public List getStitchedSprites() {
        final ArrayList slots = GenUtil.newArrayListEmpty();
        final Iterator iterator = GenUtil.iteratorFor(this.rootSlots);
        Object next;
        while (GenUtil.hasNext(iterator)) {
            next = GenUtil.nextElement(iterator);
            ((SlotNode)next).collect(slots);
        }
        final ArrayList sprites = GenUtil.newArrayListEmpty();
        final Iterator slotIterator = GenUtil.arrayListIterator(slots);
        Object nextSlot;
        while (GenUtil.hasNext(slotIterator)) {
            nextSlot = GenUtil.nextElement(slotIterator);
            final SlotNode slotNode = (SlotNode)nextSlot;
            final SpriteEntry occupant = slotNode.getOccupant();
            final TextureAnimation sprite = occupant.getSprite();
            sprite.setPlacement(this.usedWidth, this.usedHeight, slotNode.getX(), slotNode.getY(), occupant.isRotated());
            GenUtil.appendTo(sprites, sprite);
        }
        return sprites;
    }
    
    // Rounds value up to the next multiple of 2^shift.
    private static int alignUp(final int value, final int shift) {
        // Shifts down, adds one if any low bits were set, then shifts back, since + binds tighter
        // than <<. For example, alignUp(17, 2) gives (4 + 1) << 2 = 20, and alignUp(16, 2) stays
        // 16.
        return (value >> shift) + ((((1 << shift) - 1 & value) == 0x0) ? 0 : 1) << shift;
    }
    
    private boolean tryPlace(final SpriteEntry spriteEntry) {
        // Each existing root slot is tried in the entry's current orientation and then rotated. A
        // second rotate after two failures restores the original orientation before the next slot.
        for (int i = 0; i < GenUtil.listSize(this.rootSlots); ++i) {
            if (((SlotNode) GenUtil.listGet(this.rootSlots, i)).place(spriteEntry)) {
                return true;
            }
            spriteEntry.rotate();
            if (((SlotNode) GenUtil.listGet(this.rootSlots, i)).place(spriteEntry)) {
                return true;
            }
            spriteEntry.rotate();
        }
        // Only when no existing slot can take the sprite does the atlas grow.
        return this.placeSprite(spriteEntry);
    }
    
    private boolean placeSprite(final SpriteEntry spriteEntry) {
        // The larger side is used for the fit test because the sprite may be rotated to fit the
        // strip.
        final int maxSide = GenUtil.max(spriteEntry.getWidth(), spriteEntry.getHeight());
        final boolean empty = this.usedWidth == 0 && this.usedHeight == 0;
        boolean growWidth;
        // In square mode the fit is judged on the power-of-two sizes from
        // MathUtil.smallestPowerOfTwo. If only one side's rounded size would change, the strip
        // goes along the side whose rounded size stays the same. Otherwise it goes to the width
        // when the width fits and its rounded size is not larger than the height's.
        if (this.square) {
            final int widthPow2 = MathUtil.smallestPowerOfTwo(this.usedWidth);
            final int heightPow2 = MathUtil.smallestPowerOfTwo(this.usedHeight);
            final int grownWidthPow2 = MathUtil.smallestPowerOfTwo(this.usedWidth + maxSide);
            final int grownHeightPow2 = MathUtil.smallestPowerOfTwo(this.usedHeight + maxSide);
            final boolean widthFits = grownWidthPow2 <= this.maxWidth;
            final boolean heightFits = grownHeightPow2 <= this.maxHeight;
            if (!widthFits && !heightFits) {
                return false;
            }
            final boolean widthChanges = widthPow2 != grownWidthPow2;
            growWidth = ((widthChanges ^ (heightPow2 != grownHeightPow2)) ? (!widthChanges) : (widthFits && widthPow2 <= heightPow2));
        }
        else {
            final boolean widthFits = this.usedWidth + maxSide <= this.maxWidth;
            final boolean heightFits = this.usedHeight + maxSide <= this.maxHeight;
            if (!widthFits && !heightFits) {
                return false;
            }
            // Otherwise the atlas grows along the shorter side when the width fits, and always
            // along the width for the first sprite. For example, with 32 used wide and 64 high, a
            // new strip is added on the right.
            growWidth = (widthFits && (empty || this.usedWidth <= this.usedHeight));
        }
        final int otherSide = growWidth ? Math.min(spriteEntry.getWidth(), spriteEntry.getHeight()) : spriteEntry.getHeight();
        // Even outside square mode the grown side is tested with MathUtil.smallestPowerOfTwo
        // against its maximum, so the method can still return false here.
        if (MathUtil.smallestPowerOfTwo((growWidth ? this.usedWidth : this.usedHeight) + otherSide) > (growWidth ? this.maxWidth : this.maxHeight)) {
            return false;
        }
        SlotNode slot;
        if (growWidth) {
            // A new column is made tall rather than wide so it adds as little width as possible.
            if (spriteEntry.getWidth() > spriteEntry.getHeight()) {
                spriteEntry.rotate();
            }
            // The first column sets the atlas height to the sprite's height. Later columns span
            // the whole current height, leaving room below shorter sprites for the tree to fill.
            if (this.usedHeight == 0) {
                this.usedHeight = spriteEntry.getHeight();
            }
            slot = new SlotNode(this.usedWidth, 0, spriteEntry.getWidth(), this.usedHeight);
            this.usedWidth += spriteEntry.getWidth();
        }
        else {
            // A new row spans the full current width, so later sprites can fill the space to the
            // right of this one.
            slot = new SlotNode(0, this.usedHeight, this.usedWidth, spriteEntry.getHeight());
            this.usedHeight += spriteEntry.getHeight();
        }
        // The slot always fits the sprite, so this call always places it; the space left over
        // becomes child slots.
        slot.place(spriteEntry);
        GenUtil.addToList(this.rootSlots, slot);
        return true;
    }
    
    /**
     * Wraps a sprite with its original size, an alignment shift, a scale and a rotation flag. The
     * reported width and height are rounded, scaled, and swapped when rotated.
     */
    public static class SpriteEntry implements Comparable
    {
        private final TextureAnimation sprite;
        private final int originalWidth;
        private final int originalHeight;
        private final int mipmapLevel;
        private boolean rotated;
        private float scale;
        private static final String id = "CL_00001055";
        
        public SpriteEntry(final TextureAnimation sprite, final int mipmapLevel) {
            this.scale = 1.0f;
            this.sprite = sprite;
            this.originalWidth = sprite.getWidth();
            this.originalHeight = sprite.getHeight();
            this.mipmapLevel = mipmapLevel;
            // Starts rotated when the aligned height exceeds the aligned width, so getWidth()
            // reports the larger side at first.
            this.rotated = (alignUp(this.originalHeight, mipmapLevel) > alignUp(this.originalWidth, mipmapLevel));
        }
        
        public TextureAnimation getSprite() {
            return this.sprite;
        }
        
        public int getWidth() {
            // Scales the original side, truncates it to an int, then aligns it. For example, 40 at
            // scale 0.8 with shift 2 gives 32.
            return this.rotated ? alignUp((int)(this.originalHeight * this.scale), this.mipmapLevel) : alignUp((int)(this.originalWidth * this.scale), this.mipmapLevel);
        }
        
        public int getHeight() {
            return this.rotated ? alignUp((int)(this.originalWidth * this.scale), this.mipmapLevel) : alignUp((int)(this.originalHeight * this.scale), this.mipmapLevel);
        }
        
        public void rotate() {
            this.rotated = !this.rotated;
        }
        
        public boolean isRotated() {
            return this.rotated;
        }
        
        /**
         * Scales down only when both sides exceed maxSize, using the larger side. For example, 64
         * by 32 with maxSize 16 gives scale 0.25. A 64 by 8 sprite keeps scale 1.
         */
        public void scaleTo(final int maxSize) {
            if (this.originalWidth > maxSize && this.originalHeight > maxSize) {
                this.scale = maxSize / (float)GenUtil.max(this.originalWidth, this.originalHeight);
            }
        }
        
        @Override
        public String toString() {
            return GenUtil.toText(GenUtil.appendChar(GenUtil.append(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(SpriteEntryPrefix.text()), this.originalWidth), SizeSeparator.text()), this.originalHeight), SpriteNameLabel.text()), this.sprite.getIconName()), '}'));
        }
        
        /**
         * Taller entries sort first, then wider ones, which is why a smaller size returns 1. Equal
         * sizes fall back to the icon name, and a null name sorts before any other name.
         */
        public int compareSize(final SpriteEntry spriteEntry) {
            int result;
            if (this.getHeight() == spriteEntry.getHeight()) {
                if (this.getWidth() == spriteEntry.getWidth()) {
                    if (this.sprite.getIconName() == null) {
                        return (spriteEntry.sprite.getIconName() == null) ? 0 : -1;
                    }
                    return GenUtil.compareNames(this.sprite.getIconName(), spriteEntry.sprite.getIconName());
                }
                else {
                    result = ((this.getWidth() < spriteEntry.getWidth()) ? 1 : -1);
                }
            }
            else {
                result = ((this.getHeight() < spriteEntry.getHeight()) ? 1 : -1);
            }
            return result;
        }
        
        @Override
        public int compareTo(final Object other) {
            return this.compareSize((SpriteEntry)other);
        }
    }
    
    /**
     * A rectangle in the atlas that either holds exactly one SpriteEntry or is split into child
     * rectangles. Sprites are only ever placed in leaves whose size matches the sprite exactly.
     */
    public static class SlotNode
    {
        private final int x;
        private final int y;
        private final int slotWidth;
        private final int slotHeight;
        private List children;
        private SpriteEntry occupant;
        private static final String id = "CL_00001056";
        
        public SlotNode(final int x, final int y, final int slotWidth, final int slotHeight) {
            this.x = x;
            this.y = y;
            this.slotWidth = slotWidth;
            this.slotHeight = slotHeight;
        }
        
        public SpriteEntry getOccupant() {
            return this.occupant;
        }
        
        public int getX() {
            return this.x;
        }
        
        public int getY() {
            return this.y;
        }
        
        /**
         * Fails if the node is occupied or too small, and takes the sprite directly on an exact
         * match. Otherwise, the first time, it splits into a child exactly the sprite's size at
         * its corner plus one or two children for the leftover space, then offers the sprite to
         * the children in order. Later calls reuse that split.
         */
        public boolean place(final SpriteEntry spriteEntry) {
            if (this.occupant != null) {
                return false;
            }
            final int width = spriteEntry.getWidth();
            final int height = spriteEntry.getHeight();
            if (width > this.slotWidth || height > this.slotHeight) {
                return false;
            }
            if (width == this.slotWidth && height == this.slotHeight) {
                this.occupant = spriteEntry;
                return true;
            }
            if (this.children == null) {
                this.children = GenUtil.newArrayList(1);
                GenUtil.addToList(this.children, new SlotNode(this.x, this.y, width, height));
                final int remainingWidth = this.slotWidth - width;
                final int remainingHeight = this.slotHeight - height;
                if (remainingHeight > 0 && remainingWidth > 0) {
                    // The quotients decide the layout. When heightMeasure is at least
                    // widthMeasure, the right-hand piece gets the full height; otherwise the lower
                    // piece gets the full width. For example, a 16 by 16 slot with a 4 by 8 sprite
                    // gives 1 against 2, so it splits into 12 by 8 on the right and 16 by 8 below.
                    final int heightMeasure = GenUtil.divide(this.slotHeight, remainingWidth);
                    final int widthMeasure = GenUtil.divide(this.slotWidth, remainingHeight);
                    if (heightMeasure >= widthMeasure) {
                        GenUtil.addToList(this.children, new SlotNode(this.x, this.y + height, width, remainingHeight));
                        GenUtil.addToList(this.children, new SlotNode(this.x + width, this.y, remainingWidth, this.slotHeight));
                    }
                    else {
                        GenUtil.addToList(this.children, new SlotNode(this.x + width, this.y, remainingWidth, height));
                        GenUtil.addToList(this.children, new SlotNode(this.x, this.y + height, this.slotWidth, remainingHeight));
                    }
                }
                else if (remainingWidth == 0) {
                    GenUtil.addToList(this.children, new SlotNode(this.x, this.y + height, width, remainingHeight));
                }
                else if (remainingHeight == 0) {
                    GenUtil.addToList(this.children, new SlotNode(this.x + width, this.y, remainingWidth, height));
                }
            }
            // The first child matches the first sprite's size exactly, so that sprite lands there.
            // Later sprites go on to the leftover children.
            final Iterator iterator = GenUtil.iteratorFor(this.children);
            Object next;
            do {
                if (!GenUtil.hasNext(iterator)) {
                    return false;
                }
                next = GenUtil.nextElement(iterator);
            } while (!((SlotNode)next).place(spriteEntry));
            return true;
        }
        
        /**
         * Adds occupied nodes in depth-first child order. An occupied node has no children, so the
         * search stops there.
         */
        public void collect(final List list) {
            if (this.occupant != null) {
                GenUtil.addToList(list, this);
            }
            else if (this.children != null) {
                final Iterator iterator = GenUtil.iteratorFor(this.children);
                Object next;
                while (GenUtil.hasNext(iterator)) {
                    next = GenUtil.nextElement(iterator);
                    ((SlotNode)next).collect(list);
                }
            }
        }
        
        @Override
        public String toString() {
            return GenUtil.toText(GenUtil.appendChar(GenUtil.appendObject(GenUtil.append(GenUtil.appendObject(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(SlotNodePrefix.text()), this.x), CoordSeparator.text()), this.y), SlotSizeLabel.text()), this.slotWidth), SizeSeparator.text()), this.slotHeight), OccupantLabel.text()), this.occupant), ChildrenLabel.text()), this.children), '}'));
        }
    }
}
