package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;

import app.bridge2.FlatLayoutText;
import app.bridge2.LabelHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Layout of a flat world: its layers from the bottom up, its biome and its named features with
 * their settings; written to and read from the one-line settings text of the world.
 */
public class BlockLayout {
    private static final int VERSION = 3;
    private final List<BlockLayerEntry> layers = GenUtil.newArrayList();
    private final Map<String, Map<String, String>> blockProperties = GenUtil.newLinkedHashMap();
    private int biomeId;

    public List<BlockLayerEntry> getLayers() {
        return this.layers;
    }

    public Map<String, Map<String, String>> getBlockProperties() {
        return this.blockProperties;
    }

    public int getBiomeId() {
        return this.biomeId;
    }

    public void setBiomeId(int biomeId) {
        this.biomeId = biomeId;
    }

    /** Stacks the layers: each starts where the one below it ends. */
    public void recalcLayerOffsets() {
        int offset = 0;

        for (int i = 0; i < GenUtil.size(this.layers); ++i) {
            BlockLayerEntry layer = (BlockLayerEntry) GenUtil.get(this.layers, i);
            layer.setOffset(offset);
            offset += layer.getCount();
        }
    }

    /** The classic layout: bedrock, two dirt and grass over plains, with villages. */
    public static BlockLayout createDefault() {
        BlockLayout layout = new BlockLayout();
        layout.setBiomeId(Biome.plains.id);
        GenUtil.add(layout.layers, new BlockLayerEntry(1, Blocks2.bedrockBlock));
        GenUtil.add(layout.layers, new BlockLayerEntry(2, Blocks2.dirtBlock));
        GenUtil.add(layout.layers, new BlockLayerEntry(1, Blocks2.grassBlock));
        layout.recalcLayerOffsets();
        GenUtil.put(layout.blockProperties, StringProvider.plaqueSectionKey(), GenUtil.newLinkedHashMap());
        return layout;
    }

    /**
     * Reads a layout text (version, layers, biome, features); empty or unreadable text gives the
     * default layout.
     */
    public static BlockLayout fromString(String text) {
        if (text == null || GenUtil.length(text) == 0) {
            return createDefault();
        }

        try {
            String[] sections = GenUtil.split(text, GenUtil.quoteName(FlatLayoutText.sectionSeparator()));

            if (sections.length < 2 || GenUtil.parseInt(sections[0]) != VERSION) {
                return createDefault();
            }

            BlockLayout layout = new BlockLayout();

            for (String part : GenUtil.split(sections[1], GenUtil.quoteName(FlatLayoutText.listSeparator()))) {
                GenUtil.add(layout.layers, parseLayer(part));
            }

            layout.recalcLayerOffsets();
            layout.setBiomeId(sections.length > 2 ? GenUtil.parseInt(sections[2]) : Biome.plains.id);

            if (sections.length > 3) {
                for (String feature : GenUtil.split(sections[3], GenUtil.quoteName(FlatLayoutText.listSeparator()))) {
                    parseFeature(layout, feature);
                }
            }

            return layout;
        } catch (Exception e) {
            return createDefault();
        }
    }

    /** A layer as BlockLayerEntry writes it: optional count, block name, optional meta. */
    private static BlockLayerEntry parseLayer(String text) {
        int count = 1;
        String[] countParts = GenUtil.splitLimit(text, GenUtil.quoteName(LabelHolder.countSeparator()), 2);

        if (countParts.length == 2) {
            count = GenUtil.parseInt(countParts[0]);
            text = countParts[1];
        }

        int meta = 0;
        int metaAt = GenUtil.lastIndexOf(text, StringProvider.metaLabel());

        // The whole text names the block unless that fails and a meta value follows the last label.
        if (Block.getBlockFromName(text) == null && metaAt > 0) {
            meta = GenUtil.parseInt(GenUtil.substringFrom(text, metaAt + GenUtil.length(StringProvider.metaLabel())));
            text = GenUtil.substring(text, 0, metaAt);
        }

        return new BlockLayerEntry(VERSION, count, Block.getBlockFromName(text), meta);
    }

    /** A feature: its name, optionally followed by (key=value key=value). */
    private static void parseFeature(BlockLayout layout, String text) {
        Map<String, String> params = GenUtil.newLinkedHashMap();
        int open = GenUtil.indexOf(text, FlatLayoutText.paramsOpen());
        String name = text;

        if (open >= 0) {
            name = GenUtil.substring(text, 0, open);
            int close = GenUtil.indexOf(text, FlatLayoutText.paramsClose());
            String inner = GenUtil.substring(text, open + GenUtil.length(FlatLayoutText.paramsOpen()), close < 0 ? GenUtil.length(text) : close);

            for (String pair : GenUtil.split(inner, GenUtil.quoteName(FlatLayoutText.paramSeparator()))) {
                String[] kv = GenUtil.splitLimit(pair, GenUtil.quoteName(FlatLayoutText.paramAssign()), 2);

                if (kv.length == 2) {
                    GenUtil.put(params, kv[0], kv[1]);
                }
            }
        }

        GenUtil.put(layout.blockProperties, name, params);
    }

    @Override
    public String toString() {
        StringBuilder text = GenUtil.append(GenUtil.appendInt(new StringBuilder(), VERSION), FlatLayoutText.sectionSeparator());

        for (int i = 0; i < GenUtil.size(this.layers); ++i) {
            if (i > 0) {
                GenUtil.append(text, FlatLayoutText.listSeparator());
            }

            GenUtil.append(text, GenUtil.get(this.layers, i).toString());
        }

        GenUtil.appendInt(GenUtil.append(text, FlatLayoutText.sectionSeparator()), this.biomeId);

        if (!GenUtil.isEmpty(this.blockProperties)) {
            GenUtil.append(text, FlatLayoutText.sectionSeparator());
            boolean first = true;

            for (Iterator features = GenUtil.setIterator(GenUtil.entrySet(this.blockProperties)); GenUtil.hasNext(features); first = false) {
                Map.Entry<String, Map<String, String>> feature = (Map.Entry) GenUtil.next(features);

                if (!first) {
                    GenUtil.append(text, FlatLayoutText.listSeparator());
                }

                GenUtil.append(text, (String) GenUtil.getKey(feature));
                Map<String, String> params = (Map) GenUtil.getValue(feature);

                if (!GenUtil.isEmpty(params)) {
                    GenUtil.append(text, FlatLayoutText.paramsOpen());
                    boolean firstParam = true;

                    for (Iterator it = GenUtil.setIterator(GenUtil.entrySet(params)); GenUtil.hasNext(it); firstParam = false) {
                        Map.Entry<String, String> param = (Map.Entry) GenUtil.next(it);

                        if (!firstParam) {
                            GenUtil.append(text, FlatLayoutText.paramSeparator());
                        }

                        GenUtil.append(GenUtil.append(GenUtil.append(text, (String) GenUtil.getKey(param)), FlatLayoutText.paramAssign()), (String) GenUtil.getValue(param));
                    }

                    GenUtil.append(text, FlatLayoutText.paramsClose());
                }
            }
        }

        return GenUtil.build(text);
    }
}
