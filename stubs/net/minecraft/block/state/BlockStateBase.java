package net.minecraft.block.state;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/**
 * Stand-in for the host game's base block state: adds the block id and metadata lookups that the
 * project's texture and colour code reads, and a readable text form.
 */
public abstract class BlockStateBase implements IBlockState {

    /** The numeric id of this state's block. */
    public int dm() {
        return Block.getIdFromBlock(this.getBlock());
    }

    /** The metadata value that this state is saved as. */
    public int bL() {
        return this.getBlock().getMetaFromState(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(Block.REGISTRY.getNameForObject(this.getBlock())));
        if (!this.dl().isEmpty()) {
            sb.append('[');
            Iterator<Map.Entry<IProperty, Comparable>> it = this.dl().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<IProperty, Comparable> e = it.next();
                sb.append(e.getKey().bD()).append('=').append(e.getKey().a(e.getValue()));
                if (it.hasNext()) {
                    sb.append(',');
                }
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
