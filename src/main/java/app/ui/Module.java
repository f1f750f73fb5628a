package app.ui;

/**
 * Base of the add-on modules. A module is switched on and off with setEnabled: while on, its
 * @CommandHandler methods are registered with Registry and receive events. Subclasses register
 * their settings in registerSettings and react to setting changes in updateSettings.
 */
public class Module {
    private final String name;
    private final String description;
    private final ModuleCategory category;
    /** Whether the module shows in module lists; auto sprint passes false. */
    private final boolean visible;
    private boolean enabled;
    private int bindKey;
    /** Short state text shown beside the name (a mode, a delay, a distance). */
    private String suffix;

    public Module(String name, String description, ModuleCategory category) {
        this(name, description, category, true);
    }

    public Module(String name, String description, ModuleCategory category, boolean visible) {
        this.name = name;
        this.description = description;
        this.category = category;
        this.visible = visible;
    }

    /**
     * Called once by ModuleRegistry after construction; subclasses register their settings with
     * the settings list here.
     */
    public void registerSettings() {
    }

    /**
     * Called after a setting of this module changes and after the module is switched, so that
     * settings can hide one another and the suffix can follow them.
     */
    public void updateSettings() {
    }

    public void onEnable() {
        Registry.register(this);
    }

    public void onDisable() {
        Registry.unregister(this);
    }

    /**
     * Switches the module; nothing happens when it already is in that state.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            this.onEnable();
        } else {
            this.onDisable();
        }
        this.updateSettings();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void toggle() {
        this.setEnabled(!this.enabled);
    }

    public String getName() {
        return this.name;
    }

    public ModuleCategory getCategory() {
        return this.category;
    }

    public int getBindKey() {
        return this.bindKey;
    }

    public void setBindKey(int bindKey) {
        this.bindKey = bindKey;
    }

    /**
     * Sets the suffix shown beside the module's name; modules call it with their current mode or
     * value, on every tick where that can change.
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
