package app.ui;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Stores a loaded skin or cape texture in its PlayerEntry.
 */
class TextureListener implements SkinManager.TextureCallback
{
    final PlayerEntry entry;

    TextureListener(PlayerEntry entry)
    {
        this.entry = entry;
    }

    /**
     * Called when a skin or cape is loaded; for a skin, its metadata value
     * is read from the texture.
     */
    @Override
    public void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture data)
    {
        // Runs once per texture type; other types are ignored.
        switch(type)
        {
            case SKIN:
            entry.skin = location;
            // A missing metadata value is replaced so skinUrl is never null after a skin loads.
            entry.skinUrl = GenUtil.getMetadata(data, StringProvider.getSkinMetadataKey());

            if (entry.skinUrl == null)
            {
                entry.skinUrl = StringProvider.getFallbackSkinUrl();
            }

            break;

            case CAPE:
            entry.cape = location;
            break;

            default:
        }
    }
}
