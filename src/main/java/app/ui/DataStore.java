package app.ui;

import java.io.File;
import java.util.List;

import app.util.GenUtil;

/**
 * Saves the modules' state, bind keys and settings to a file and loads them back when it is made.
 * Each line is tab-separated: module name, then either the state and key, or a setting name and
 * its value.
 */
public class DataStore {
    private static final String TAB = "\t";
    private static final String LINE = "\n";
    private final File file = EntryRegistry.fileFor(DataStore.class);
    private final Stopwatch saveTimer = new Stopwatch();
    private String lastSaved;

    public DataStore() {
        this.load();
    }

    /**
     * Saves at most once a second, and only when something changed since the last save.
     */
    public void saveSecond() {
        if (this.saveTimer.hasElapsedMs(1000.0D)) {
            this.saveTimer.reset();
            this.save();
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder();
        List<Module> modules = Client.INSTANCE.shadowMap.getModules();
        for (int i = 0; i < GenUtil.size(modules); i++) {
            Module module = GenUtil.get(modules, i);
            GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(out, module.getName()), TAB), GenUtil.valueOf(module.isEnabled())), TAB), module.getBindKey()), LINE);
            List<Setting> settings = Client.INSTANCE.sceneFrustumEx.getSettings(module);
            for (int j = 0; j < GenUtil.size(settings); j++) {
                Setting setting = GenUtil.get(settings, j);
                GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(out, module.getName()), TAB), setting.getName()), TAB), valueOf(setting)), LINE);
            }
        }
        String text = GenUtil.toText(out);
        if (GenUtil.equalsString(text, this.lastSaved)) {
            return;
        }
        try {
            EntryRegistry.init();
            GenUtil.writeStringToFile(this.file, text);
            this.lastSaved = text;
        } catch (Exception e) {
            GenUtil.logError(e);
        }
    }

    private static String valueOf(Setting setting) {
        if (setting.isBooleanKind()) {
            return GenUtil.toText(GenUtil.valueOf(setting.isEnabled()));
        }
        if (setting.isStringKind()) {
            return setting.getString();
        }
        return GenUtil.toText(GenUtil.boxDouble(setting.getValue()));
    }

    private void load() {
        if (!GenUtil.isFile(this.file)) {
            return;
        }
        try {
            String[] lines = GenUtil.split(GenUtil.readFileToString(this.file), LINE);
            for (String line : lines) {
                String[] parts = GenUtil.split(line, TAB, 3);
                if (parts.length < 3) {
                    continue;
                }
                Module module = Client.INSTANCE.shadowMap.get(parts[0]);
                if (module == null) {
                    continue;
                }
                Setting setting = this.find(module, parts[1]);
                if (setting != null) {
                    this.apply(setting, parts[2]);
                } else {
                    module.setBindKey(GenUtil.parseInt(parts[2]));
                    module.setEnabled(GenUtil.parseBoolean(parts[1]));
                }
            }
        } catch (Exception e) {
            GenUtil.logError(e);
        }
    }

    private Setting find(Module module, String name) {
        List<Setting> settings = Client.INSTANCE.sceneFrustumEx.getSettings(module);
        for (int i = 0; i < GenUtil.size(settings); i++) {
            Setting setting = GenUtil.get(settings, i);
            if (GenUtil.equalsString(setting.getName(), name)) {
                return setting;
            }
        }
        return null;
    }

    private void apply(Setting setting, String value) {
        if (setting.isBooleanKind()) {
            setting.setEnabledNotify(GenUtil.parseBoolean(value));
        } else if (setting.isStringKind()) {
            setting.setStringNotify(value);
        } else {
            setting.setValueNotify(GenUtil.parseDouble(value));
        }
    }
}
