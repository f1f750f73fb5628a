package app.ui;

import app.bridge2.ResourceLookupTexts;
import app.util.GenUtil;

/**
 * Where the alternative textures of a mob texture live for random mob textures: a base path in
 * the pack's variant folder, and numbered files beside it.
 */
public class ResourceLookup {

    /** The variant folder path of an entity texture, or null for any other texture. */
    public static ResourceLocation getVariantBase(ResourceLocation texture) {
        String path = texture.getPath();
        String prefix = ResourceLookupTexts.entityTexturePrefix();
        if (!GenUtil.startsWith(path, prefix)) {
            return null;
        }
        String rest = GenUtil.substring(path, GenUtil.stringLength(prefix));
        return new ResourceLocation(texture.getDomain(), GenUtil.toStr(GenUtil.append(new StringBuilder(ResourceLookupTexts.variantPrefix()), rest)));
    }

    /** The numbered variant of a base texture: the number goes before the image suffix. */
    public static ResourceLocation getVariant(ResourceLocation base, int index) {
        String path = base.getPath();
        String suffix = ResourceLookupTexts.imageSuffix();
        if (!GenUtil.endsWith(path, suffix)) {
            return null;
        }
        String stem = GenUtil.substring(path, 0, GenUtil.stringLength(path) - GenUtil.stringLength(suffix));
        return new ResourceLocation(base.getDomain(), GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(stem), index), suffix)));
    }
}
