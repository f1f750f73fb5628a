package app.ui;

import app.bridge2.SpectatorTextures;

/**
 * Spectator menu hotbar overlay; holds the icon sheet its page, back and category icons are cut
 * from.
 */
public class HotbarSelector
{
    public static final ResourceLocation iconsTexture = new ResourceLocation(SpectatorTextures.widgetsPath());
}
