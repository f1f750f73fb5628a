/*
 * Describes one layer of a layered world layout: a block state, how many blocks thick it is, and
 * the y offset where it starts. The layout code sets that offset after construction, and the chunk
 * generator reads it. toString turns the entry back into layout text in one of two formats.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.FallbackNameHolder;
import app.bridge2.LabelHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class BlockLayerEntry {
    private final int format;
    private IBlockState state;
    private int count = 1;
    private int offset;

    public BlockLayerEntry(int count, Block block) {
        this(3, count, block);
    }

    /**
     * Formats 3 and above write the block's registry name; lower formats write its numeric id.
     */
    public BlockLayerEntry(int format, int count, Block block) {
        this.format = format;
        this.count = count;
        this.state = block.getDefaultState();
    }

    public BlockLayerEntry(int format, int count, Block block, int meta) {
        this(format, count, block);
        // Replaces the default state set by the delegated constructor with the state for the given
        // meta value.
        this.state = block.getStateFromMeta(meta);
    }

    public int getCount() {
        return this.count;
    }

    public IBlockState getState() {
        return this.state;
    }

    private Block getBlock() {
        return this.state.getBlock();
    }

    private int getMeta() {
        return this.state.getBlock().getMetaFromState(this.state);
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        String text;
        // An unregistered block falls back to FallbackNameHolder's name. A count above 1 rebuilds
        // the text from a builder sized by the count, a separator label and the name.
        if (this.format >= 3) {
            ResourceLocation name = Block.REGISTRY.getNameForObject(getBlock());
            text = name == null ? FallbackNameHolder.getFallbackName() : name.toString();

            if (this.count > 1) {
                text = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.capacityOf(this.count)), LabelHolder.countSeparator()), text));
            }
        } else {
            text = GenUtil.idToString(Block.getIdFromBlock(getBlock()));

            if (this.count > 1) {
                text = GenUtil.build(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.capacityOf(this.count)), StringProvider.legacyPrefix()), text));
            }
        }

        int meta = getMeta();
        // Metadata 0 is left out, so only non-default states get the meta label and number.
        if (meta > 0) {
            text = GenUtil.build(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.asText(text)), StringProvider.metaLabel()), meta));
        }

        return text;
    }
}
