package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import app.bridge.ApiBridge;
import app.bridge2.RenderModuleTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Add-on module that draws players flat in the client's colour instead of textured (the living
 * entity renderer asks it per player); its mode setting switches the tint off ("none") or on.
 */
public class EntityEsp extends Module {
    private Setting modeSetting;

    public EntityEsp() {
        super(StringProvider.getEspModuleKey(), RenderModuleTexts.espDescription(), ModuleCategory.GENERAL);
    }

    @Override
    public void registerSettings() {
        List<String> modes = new ArrayList<>();
        GenUtil.addAll(modes, RenderModuleTexts.espTintMode(), StringProvider.getTeamModeNone());
        Client.INSTANCE.sceneFrustumEx.register(this.modeSetting = new Setting(RenderModuleTexts.espModeLabel(), this, RenderModuleTexts.espTintMode(), modes));
    }

    /**
     * The tint mode used for the player; "none" draws the player normally.
     */
    public String getTeamMode(EntityPlayer player) {
        return this.modeSetting.getString();
    }

    /**
     * The colour a tinted entity is drawn in: the client's foreground colour.
     */
    public Color getEntityColor(Entity entity) {
        return ApiBridge.getForegroundColor();
    }
}
