package app.ui;

import app.bridge2.ToggleModuleFTitle;
import app.bridge2.StringProvider;

public class ToggleModuleF extends Module {

    public ToggleModuleF() {
        // Same shape as ToggleModuleB, but not switched on at construction.
        super(ToggleModuleFTitle.value(), StringProvider.defaultText(), ModuleCategory.OTHER, true);
    }

}
