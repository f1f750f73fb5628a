/*
 * Immutable chunk coordinate used as a set key by VillageSpawner. Both equals and hashCode depend
 * only on x and z, and the other methods turn the chunk coordinate into block coordinates by
 * multiplying by 16.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ChunkPos
{
    public final int x;
    public final int z;
    private static final String classId = "CL_00000133";
    /**
     * Filled lazily by hashCode, where 0 means not yet computed, so a position whose mixed value
     * is 0 recomputes it on every call.
     */
    private int cachedHash = 0;
    
    public ChunkPos(final int x, final int z)
    {
        this.x = x;
        this.z = z;
    }
    
    public static long pack(final int x, final int z)
    {
        // Masking each value to 32 unsigned bits stops sign extension, so x fills the low half and
        // z the high half; pack(-1, 1) gives 0x1FFFFFFFF.
        return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
    }
    
    @Override
    public int hashCode()
    {
        if (this.cachedHash == 0)
        {
            final int x = 1664525 * this.x + 1013904223;
            final int z = 1664525 * (this.z ^ 0xDEADBEEF) + 1013904223;
            this.cachedHash = (x ^ z);
        }
        return this.cachedHash;
    }
    
    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ChunkPos))
        {
            return false;
        }
        final ChunkPos other = (ChunkPos)o;
        return this.x == other.x && this.z == other.z;
    }
    
    public int getXStart()
    {
        // Shifting left by 4 multiplies by 16 for negative chunks too, and adding 8 gives the
        // middle column, so chunk -2 gives -24.
        return (this.x << 4) + 8;
    }
    
    public int getZCenter()
    {
        return (this.z << 4) + 8;
    }
    
    public int getXBlockStart()
    {
        return this.x << 4;
    }
    
    public int getZBlockStart()
    {
        return this.z << 4;
    }
    
    public int getXBlockEnd()
    {
        // Last block of the 16-wide chunk: chunk -2 spans -32 to -17.
        return (this.x << 4) + 15;
    }
    
    public int getZBlockEnd()
    {
        return (this.z << 4) + 15;
    }
    
    public BlockPos getBlock(final int x, final int y, final int z)
    {
        return new BlockPos((this.x << 4) + x, y, (this.z << 4) + z);
    }
    
    public BlockPos getTopBlock(final int y)
    {
        return new BlockPos(this.getXStart(), y, this.getZCenter());
    }
    
    @Override
    public String toString()
    {
        return GenUtil.build(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.prefix()), this.x), StringProvider.separator()), this.z), StringProvider.suffix()));
    }
}
