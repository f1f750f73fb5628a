package app.ui;

import app.bridge2.ToggleModuleHTitle;
import app.bridge2.StringProvider;

public class ToggleModuleH extends Module {
    public ToggleModuleH() {
        // Same shape as ToggleModuleF, with no settings or handlers of its own.
        super(ToggleModuleHTitle.value(), StringProvider.defaultText(), ModuleCategory.OTHER, true);
    }
}
