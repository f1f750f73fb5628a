package app.ui;

import java.util.ArrayList;
import java.util.List;

import app.util.GenUtil;

/**
 * Builds every add-on module, has each register its settings, and finds modules by name, class or
 * category. onKey switches the modules bound to a key and opens the click GUI from its key.
 */
public class ModuleRegistry {
    /** Right shift opens the click GUI. */
    private static final int GUI_KEY = 54;
    private final List<Module> modules = new ArrayList<>();

    public ModuleRegistry() {
        this.add(new AutoClicker());
        this.add(new AutoArmor());
        this.add(new AutoBridge());
        this.add(new AutoHotbar());
        this.add(new AntiAfk());
        this.add(new NameTagModule());
        this.add(new EntityOutlineModule());
        this.add(new TimerSpeedModule());
        this.add(new InventoryManager());
        this.add(new SpeedDisplay());
        this.add(new StateForcer());
        this.add(new StackModule());
        this.add(new ToggleModuleB());
        this.add(new ToggleModuleF());
        this.add(new ToggleModuleH());
        this.add(new EntityEsp());
        this.add(new NamePage());
        this.add(new RenderOptions());
        this.add(new RenderPage());
    }

    private void add(Module module) {
        GenUtil.addItem(this.modules, module);
        module.registerSettings();
        module.updateSettings();
    }

    public List<Module> getModules() {
        return this.modules;
    }

    /**
     * The module whose name matches, ignoring case, or null.
     */
    public Module get(String name) {
        for (int i = 0; i < GenUtil.size(this.modules); i++) {
            Module module = GenUtil.get(this.modules, i);
            if (GenUtil.equalsIgnoreCase(module.getName(), name)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Whether a module of that name exists and is switched on.
     */
    public boolean isEnabled(String name) {
        Module module = this.get(name);
        return module != null && module.isEnabled();
    }

    /**
     * Whether the module of that class is switched on.
     */
    public boolean isEnabled(Class<? extends Module> type) {
        for (int i = 0; i < GenUtil.size(this.modules); i++) {
            Module module = GenUtil.get(this.modules, i);
            if (GenUtil.getClassOf(module) == type) {
                return module.isEnabled();
            }
        }
        return false;
    }

    public List<Module> modulesOf(ModuleCategory category) {
        List<Module> out = new ArrayList<>();
        for (int i = 0; i < GenUtil.size(this.modules); i++) {
            Module module = GenUtil.get(this.modules, i);
            if (module.getCategory() == category) {
                GenUtil.addItem(out, module);
            }
        }
        return out;
    }

    /**
     * A key pressed in game (no screen open): the GUI key opens the click GUI, and every module
     * bound to the key is switched.
     */
    public void onKey(int keyCode) {
        if (keyCode <= 0) {
            return;
        }
        if (keyCode == GUI_KEY) {
            GameClient.getInstance().displayGuiScreen(new ChestScreen());
        }
        for (int i = 0; i < GenUtil.size(this.modules); i++) {
            Module module = GenUtil.get(this.modules, i);
            if (module.getBindKey() == keyCode) {
                module.toggle();
            }
        }
    }
}
