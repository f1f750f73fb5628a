package app.ui;

import java.text.DecimalFormat;

import app.bridge2.FormatBridge;
import app.bridge2.CategoryBridge;
import app.bridge2.StringProvider;
import app.bridge2.StringSourceHolder22;
import app.util.GenUtil;

public class SpeedDisplay extends Module {
    public static Setting speedValue;

    public SpeedDisplay() {
        super(StringProvider.getSubtitle(), CategoryBridge.readCategory(), ModuleCategory.PLAYER);
    }

    @Override
    public void registerSettings() {
        Client.INSTANCE.sceneFrustumEx.register(speedValue = new Setting(StringSourceHolder22.fetchText(), this, 5.5D, 4.5D, 8D, false));
    }

    @Override
    public void updateSettings() {
        setSuffix(GenUtil.formatNumber(new DecimalFormat(FormatBridge.readPattern()), speedValue.getValue()));
    }
}
