package app.ui;

/**
 * Graphics add-on hooks run when the block atlas loads, before it is stitched: connected
 * textures and custom item textures add the sprites their rules name to the atlas; natural
 * textures reads which textures turn.
 */
public class AtlasHooks {
    public static void onAtlasLoad(LightMap atlas) {
        BlockIds.reloadModels(atlas);
        PotionOverlays.reload(atlas);
        NaturalTextures.reload();
    }
}
