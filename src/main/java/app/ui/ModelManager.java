/*
 * Holds the baked models for the current resources and rebuilds them on every reload. A
 * ModelBaker2 bakes the whole registry, and the entry under missingModelKey becomes the fallback.
 * The palette listener is rebuilt afterwards. getModel returns that fallback for a null location
 * or an unknown one. Until the first reload, the registry and the fallback are unset.
 */
package app.ui;

public class ModelManager implements ResourceListener {
  private Registry2<ModelLocation, BakedRule> modelRegistry;
  private final LightMap atlas;
  private final BlockMapColors reloadListener;
  private BakedRule missingModel;

  public ModelManager(LightMap textureMap) {
    atlas = textureMap;
    reloadListener = new BlockMapColors(this);
  }

  @Override
  public void onResourceManagerReload(ResourcePack par1ResourceManager) {
    ModelBaker2 modelLoader = new ModelBaker2(par1ResourceManager, atlas, reloadListener);
    modelRegistry = modelLoader.bakeModels();
    // The fallback is refreshed on every reload, so it always comes from the current registry.
    missingModel = modelRegistry.get(ModelBaker2.missingModelKey);
    // The palette rebuild comes last, once the new registry and fallback are in place.
    reloadListener.rebuildPalette();
  }

  public BakedRule getModel(ModelLocation modelRl) {
    if (modelRl == null) {
      return missingModel;
    } else {
      BakedRule model = modelRegistry.get(modelRl);
      return model == null ? missingModel : model;
    }
  }

  public BakedRule getMissingModel() {
    return missingModel;
  }

  public LightMap getAtlas() {
    return atlas;
  }

  public BlockMapColors getReloadListener() {
    return reloadListener;
  }
}
