package app.ui;

import app.bridge2.MintProvider2;
import app.bridge2.StringProvider;

public class ToggleModuleB extends Module {

    public ToggleModuleB() {
        // Enabled at construction, unlike ToggleModuleF and ToggleModuleH.
        super(MintProvider2.getText(), StringProvider.defaultText(), ModuleCategory.OTHER, true);
        this.setEnabled(true);
    }

}
