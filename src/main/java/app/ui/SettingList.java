package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

/**
 * Every module setting, in the order the modules registered them.
 */
public class SettingList {
    private final List<Setting> settings = new ArrayList<>();

    public void register(Setting setting) {
        GenUtil.addItem(this.settings, setting);
    }

    /**
     * The settings of one module, in registration order.
     */
    public List<Setting> getSettings(Module module) {
        List<Setting> out = new ArrayList<>();
        for (int i = 0; i < GenUtil.size(this.settings); i++) {
            Setting setting = GenUtil.get(this.settings, i);
            if (setting.parent == module) {
                GenUtil.addItem(out, setting);
            }
        }
        return out;
    }

    public List<Setting> getAll() {
        return this.settings;
    }
}
