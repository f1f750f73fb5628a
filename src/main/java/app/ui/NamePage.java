package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.bridge2.RenderModuleTexts;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Add-on module that changes how a blocking sword is held in first person; the held item
 * renderer reads the chosen animation from nameSetting while the module is on.
 */
public class NamePage extends Module {
    public Setting nameSetting;

    public NamePage() {
        super(StringProvider.namePageKey(), RenderModuleTexts.namePageDescription(), ModuleCategory.GENERAL);
    }

    @Override
    public void registerSettings() {
        List<String> modes = new ArrayList<>();
        GenUtil.addAll(modes, StringProvider.shiftedModeName(), StringProvider.halfEquipModeName(), StringProvider.staticModeName(), StringProvider.tiltModeName(), StringProvider.slowEquipModeName());
        Client.INSTANCE.sceneFrustumEx.register(this.nameSetting = new Setting(RenderModuleTexts.namePageModeLabel(), this, StringProvider.shiftedModeName(), modes));
    }
}
