/*
 * Chooses between two skin locations and two model-type names by the lowest bit of GenUtil.hashOf
 * for a UUID. An odd hash selects the alternate skin and model text, and an even hash selects the
 * defaults. Both methods go through isSlimModel, so they agree for any UUID.
 */
package app.ui;

import java.util.UUID;

import app.bridge2.AlternateSkinText;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class SkinSelector
{
    private static final ResourceLocation DEFAULT_SKIN;
    private static final ResourceLocation ALTERNATE_SKIN;
    
    public static ResourceLocation getDefaultSkin() {
        return SkinSelector.DEFAULT_SKIN;
    }
    
    public static ResourceLocation getSkinFor(final UUID uuid) {
        return isSlimModel(uuid) ? SkinSelector.ALTERNATE_SKIN : SkinSelector.DEFAULT_SKIN;
    }
    
    public static String getModelType(final UUID uuid) {
        return isSlimModel(uuid) ? StringProvider.alternateModelText() : StringProvider.defaultModelText();
    }
    
    private static boolean isSlimModel(final UUID uuid) {
        return (GenUtil.hashOf(uuid) & 0x1) == 0x1;
    }
    
    static {
        DEFAULT_SKIN = new ResourceLocation(StringProvider.defaultSkinText());
        ALTERNATE_SKIN = new ResourceLocation(AlternateSkinText.text());
    }
}
