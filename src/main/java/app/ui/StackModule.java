package app.ui;

import app.bridge2.StackRangeLabel;
import app.bridge2.StackTitle;
import app.bridge2.StackDescription;
import app.bridge2.StackSeparator;
import app.bridge2.DoryLoader;
import app.util.GenUtil;

public class StackModule extends Module {

    private Setting countSetting;
    private Setting rangeSetting;

    /**
     * These statics are shared by all instances and hold 1 whenever the module is inactive.
     */
    public static int stackA = 1;
    public static int stackB = 1;

    public StackModule() {
        super(StackTitle.value(), StackDescription.value(), ModuleCategory.GENERAL);
    }

    @Override
    public void registerSettings() {
        // The count defaults to 3 within 2 to 10, and the range defaults to 5 within 3 to 30.
        Client.INSTANCE.sceneFrustumEx.register(this.countSetting = new Setting(DoryLoader.wording(), this, 3, 2, 10, true));

        Client.INSTANCE.sceneFrustumEx.register(this.rangeSetting = new Setting(StackRangeLabel.value(), this, 5, 3, 30, true));
    }

    @Override
    public void updateSettings() {
        // When inactive, both values return to 1 and no chat message is sent.
        if (!this.isEnabled()) {
            stackA = 1;
            stackB = 1;
            return;

        }

        stackA = this.countSetting.getIntValue();
        stackB = this.rangeSetting.getIntValue();

        // Sends the count and range joined by the separator, in that order.
        setSuffix(GenUtil.build(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.intToString(stackA)), StackSeparator.value()), stackB)));
    }

}
