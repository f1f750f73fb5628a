package app.ui;

import app.bridge2.RenderModuleTexts;

/**
 * Add-on module that leaves out living entities farther from the player than a set distance;
 * the living entity renderer reads the static fields while it is on and the limit is set.
 */
public class RenderPage extends Module {
    /** Whether the module is on. */
    public static boolean previewing;
    /** Whether the distance limit applies. */
    public static Setting gridSetting;
    /** The distance limit in blocks. */
    public static Setting shadowSetting;

    public RenderPage() {
        super(RenderModuleTexts.renderPageName(), RenderModuleTexts.renderPageDescription(), ModuleCategory.OTHER);
    }

    @Override
    public void registerSettings() {
        Client.INSTANCE.sceneFrustumEx.register(gridSetting = new Setting(RenderModuleTexts.distanceLimitLabel(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(shadowSetting = new Setting(RenderModuleTexts.maxDistanceLabel(), this, 64, 8, 256, true));
    }

    @Override
    public void onEnable() {
        super.onEnable();
        previewing = true;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        previewing = false;
    }
}
