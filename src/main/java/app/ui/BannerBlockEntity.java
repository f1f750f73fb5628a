package app.ui;

import java.util.List;

import app.bridge2.BannerNbtKeys;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Banner tile entity: a base colour and up to six pattern layers, each a pattern name and a
 * colour. The renderer reads them as parallel lists (the base first) and caches one texture per
 * pattern key; the item renderer fills a shared instance from a banner stack.
 */
public class BannerBlockEntity extends TileEntity {
    /** Layers beyond the base that are drawn. */
    private static final int MAX_LAYERS = 6;
    private int baseColor;
    private NbtList patternTags;
    private List<Pattern2> patterns;
    private List<DyeColor> colors;
    private String patternKey;

    /**
     * Takes the banner of an item stack: the block entity tag's base and patterns when it has
     * them, else the stack's damage as the base colour.
     */
    public void loadFromStack(ItemStack stack) {
        this.patternTags = null;
        this.baseColor = stack.getMetadata() & 15;

        if (stack.hasTagCompound() && stack.getTagCompound().hasTagType(StringProvider.getBlockEntityTagKey(), 10)) {
            this.readBanner(stack.getTagCompound().getCompound(StringProvider.getBlockEntityTagKey()));
        }

        this.patterns = null;
    }

    @Override
    public void readFromNbt(NbtCompound nbt) {
        super.readFromNbt(nbt);
        this.patternTags = null;
        this.readBanner(nbt);
        this.patterns = null;
    }

    @Override
    public void writeToNbt(NbtCompound nbt) {
        super.writeToNbt(nbt);
        nbt.putInt(BannerNbtKeys.baseKey(), this.baseColor);

        if (this.patternTags != null) {
            nbt.put(BannerNbtKeys.patternsKey(), this.patternTags.copy());
        }
    }

    private void readBanner(NbtCompound nbt) {
        if (nbt.contains(BannerNbtKeys.baseKey())) {
            this.baseColor = nbt.getInt(BannerNbtKeys.baseKey());
        }

        if (nbt.hasTagType(BannerNbtKeys.patternsKey(), 9)) {
            this.patternTags = (NbtList) nbt.getList(BannerNbtKeys.patternsKey(), 10).copy();
        }
    }

    public List<Pattern2> getPatterns() {
        this.buildLayers();
        return this.patterns;
    }

    public List<DyeColor> getColors() {
        this.buildLayers();
        return this.colors;
    }

    /**
     * A text naming the base colour and every layer, equal for banners that look alike.
     */
    public String getPatternKey() {
        this.buildLayers();
        return this.patternKey;
    }

    private void buildLayers() {
        if (this.patterns != null) {
            return;
        }

        this.patterns = GenUtil.newArrayList();
        this.colors = GenUtil.newArrayList();
        GenUtil.listAdd(this.patterns, new Pattern2(BannerNbtKeys.basePattern()));
        GenUtil.listAdd(this.colors, DyeColor.byDyeDamage(this.baseColor));
        StringBuilder key = GenUtil.appendInt(new StringBuilder(), this.baseColor);

        if (this.patternTags != null) {
            for (int i = 0; i < this.patternTags.size() && i < MAX_LAYERS; ++i) {
                NbtCompound layer = this.patternTags.getCompoundAt(i);
                String id = layer.getString(BannerNbtKeys.patternKey());
                int color = layer.getInt(BannerNbtKeys.colorKey());
                GenUtil.listAdd(this.patterns, new Pattern2(id));
                GenUtil.listAdd(this.colors, DyeColor.byDyeDamage(color));
                GenUtil.appendInt(GenUtil.appendString(key, id), color);
            }
        }

        this.patternKey = GenUtil.builderToString(key);
    }

    /**
     * One layer's pattern; its name names the pattern's texture.
     */
    public static class Pattern2 {
        private final String patternId;

        public Pattern2(String patternId) {
            this.patternId = patternId;
        }

        public String getPatternId() {
            return this.patternId;
        }
    }
}
