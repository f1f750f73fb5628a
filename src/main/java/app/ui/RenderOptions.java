package app.ui;

import app.bridge2.RenderModuleTexts;

/**
 * Add-on module that stops dropped items from being drawn while it is on and its setting is
 * set; the item entity renderer reads the two static fields.
 */
public class RenderOptions extends Module {
    /** Whether the module is on. */
    public static boolean skipRendering;
    public static Setting settings;

    public RenderOptions() {
        super(RenderModuleTexts.renderOptionsName(), RenderModuleTexts.renderOptionsDescription(), ModuleCategory.OTHER);
    }

    @Override
    public void registerSettings() {
        Client.INSTANCE.sceneFrustumEx.register(settings = new Setting(RenderModuleTexts.hideItemsLabel(), this, true));
    }

    @Override
    public void onEnable() {
        super.onEnable();
        skipRendering = true;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        skipRendering = false;
    }
}
