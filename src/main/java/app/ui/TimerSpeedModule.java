package app.ui;

import app.bridge2.TimerSpeedTitle;
import app.bridge2.TimerSpeedDescription;
import app.bridge2.ValueHolder262;

public class TimerSpeedModule extends Module {

    private Setting speedSetting;
    private float savedSpeed;

    public TimerSpeedModule() {
        super(TimerSpeedTitle.value(), TimerSpeedDescription.value(), ModuleCategory.GENERAL);
    }

    @Override
    public void registerSettings() {

        // Defaults to 10 with a range of 1 to 10.
        Client.INSTANCE.sceneFrustumEx.register(this.speedSetting = new Setting(ValueHolder262.value(), this, 10, 1, 10, false));
    }

    @Override
    public void onEnable() {
        if (GameClient.getInstance().timer != null) {
            // The speed is saved to restore on disable. Without a world, savedSpeed keeps its
            // previous value, which is 0 on the first enable.
            this.savedSpeed = GameClient.getInstance().timer.timerSpeed;
        }

        super.onEnable();
    }

    @CommandHandler
    public void onUpdate(DisplaySettings e) {
        // The speed is reapplied on every update, so other changes are overwritten while the
        // module is enabled.
        GameClient.getInstance().timer.timerSpeed = this.speedSetting.getFloatValue();
    }

    @Override
    public void onDisable() {
        GameClient.getInstance().timer.timerSpeed = this.savedSpeed;

        super.onDisable();
    }
}
