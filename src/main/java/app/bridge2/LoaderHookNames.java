package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. These are the class and
 * member names of optional outside hooks that ReflectCalls looks up.
 */
public final class LoaderHookNames {
    public static String hookClass() {
        return "LoaderHookNames.hookClass";
    }

    public static String loadEntityShader() {
        return "LoaderHookNames.loadEntityShader";
    }

    public static String orientBedCamera() {
        return "LoaderHookNames.orientBedCamera";
    }

    public static String drawScreen() {
        return "LoaderHookNames.drawScreen";
    }

    public static String setRenderPass() {
        return "LoaderHookNames.setRenderPass";
    }

    public static String drawBlockHighlight() {
        return "LoaderHookNames.drawBlockHighlight";
    }

    public static String dispatchRenderLast() {
        return "LoaderHookNames.dispatchRenderLast";
    }

    public static String getFogDensity() {
        return "LoaderHookNames.getFogDensity";
    }

    public static String onFogRender() {
        return "LoaderHookNames.onFogRender";
    }

    public static String transformHandle() {
        return "LoaderHookNames.transformHandle";
    }

    public static String reloadHandle() {
        return "LoaderHookNames.reloadHandle";
    }

    public static String blendHandle() {
        return "LoaderHookNames.blendHandle";
    }

    public static String isBed() {
        return "LoaderHookNames.isBed";
    }

    public static String blockOverlayHook() {
        return "LoaderHookNames.blockOverlayHook";
    }

    public static String waterOverlayHook() {
        return "LoaderHookNames.waterOverlayHook";
    }

    public static String fireOverlayHook() {
        return "LoaderHookNames.fireOverlayHook";
    }

    public static String renderQuad() {
        return "LoaderHookNames.renderQuad";
    }

    public static String speedHook() {
        return "LoaderHookNames.speedHook";
    }

    public static String blockLayerHook() {
        return "LoaderHookNames.blockLayerHook";
    }

    public static String occlusionHook() {
        return "LoaderHookNames.occlusionHook";
    }

    public static String cullHook() {
        return "LoaderHookNames.cullHook";
    }

    public static String sortHook() {
        return "LoaderHookNames.sortHook";
    }

    public static String adjustHook() {
        return "LoaderHookNames.adjustHook";
    }

    public static String overrideHook() {
        return "LoaderHookNames.overrideHook";
    }

    public static String isTinted() {
        return "LoaderHookNames.isTinted";
    }

    public static String renderFirstPersonHand() {
        return "LoaderHookNames.renderFirstPersonHand";
    }

    public static String postBake() {
        return "LoaderHookNames.postBake";
    }

    public static String lightFace() {
        return "LoaderHookNames.lightFace";
    }

    public static String preStitchHook() {
        return "LoaderHookNames.preStitchHook";
    }

    public static String postStitchHook() {
        return "LoaderHookNames.postStitchHook";
    }

    public static String properties() {
        return "LoaderHookNames.properties";
    }

    public static String blockOverlayType() {
        return "LoaderHookNames.blockOverlayType";
    }

    public static String lockSource() {
        return "LoaderHookNames.lockSource";
    }

    public static String resourceRegistryClass() {
        return "LoaderHookNames.resourceRegistryClass";
    }

    public static String getInstance() {
        return "LoaderHookNames.getInstance";
    }

    public static String addNamedResource() {
        return "LoaderHookNames.addNamedResource";
    }

    public static String addResource() {
        return "LoaderHookNames.addResource";
    }

    public static String resourceSourceClass() {
        return "LoaderHookNames.resourceSourceClass";
    }

    public static String resource() {
        return "LoaderHookNames.resource";
    }

    public static String openStream() {
        return "LoaderHookNames.openStream";
    }

    public static String canRiderInteract() {
        return "LoaderHookNames.canRiderInteract";
    }

    public static String sneakFlag() {
        return "LoaderHookNames.sneakFlag";
    }

    public static String blockIsAir() {
        return "LoaderHookNames.blockIsAir";
    }

    public static String blockAddDestroyEffects() {
        return "LoaderHookNames.blockAddDestroyEffects";
    }

    public static String blockAddHitEffects() {
        return "LoaderHookNames.blockAddHitEffects";
    }

    public static String bedDirection() {
        return "LoaderHookNames.bedDirection";
    }

    public static String extendedState() {
        return "LoaderHookNames.extendedState";
    }

    public static String modelLookup() {
        return "LoaderHookNames.modelLookup";
    }

    public static String durability() {
        return "LoaderHookNames.durability";
    }

    public static String damageFraction() {
        return "LoaderHookNames.damageFraction";
    }

    public static String reequipAnimation() {
        return "LoaderHookNames.reequipAnimation";
    }

    public static String weatherRendererClass() {
        return "LoaderHookNames.weatherRendererClass";
    }

    public static String getWeatherRenderer() {
        return "LoaderHookNames.getWeatherRenderer";
    }

    public static String weatherRender() {
        return "LoaderHookNames.weatherRender";
    }

    public static String preDraw() {
        return "LoaderHookNames.preDraw";
    }

    public static String postDraw() {
        return "LoaderHookNames.postDraw";
    }

    public static String cameraSetupClass() {
        return "LoaderHookNames.cameraSetupClass";
    }

    public static String cameraSetupYaw() {
        return "LoaderHookNames.cameraSetupYaw";
    }

    public static String cameraSetupPitch() {
        return "LoaderHookNames.cameraSetupPitch";
    }

    public static String cameraSetupRoll() {
        return "LoaderHookNames.cameraSetupRoll";
    }

    public static String fogColorsClass() {
        return "LoaderHookNames.fogColorsClass";
    }

    public static String fogColorsRed() {
        return "LoaderHookNames.fogColorsRed";
    }

    public static String fogColorsGreen() {
        return "LoaderHookNames.fogColorsGreen";
    }

    public static String fogColorsBlue() {
        return "LoaderHookNames.fogColorsBlue";
    }

    public static String coloredQuadClass() {
        return "LoaderHookNames.coloredQuadClass";
    }

    public static String multipartClass() {
        return "LoaderHookNames.multipartClass";
    }

    public static String applyState() {
        return "LoaderHookNames.applyState";
    }
}
