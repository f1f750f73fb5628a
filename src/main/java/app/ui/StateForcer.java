package app.ui;

import app.bridge2.ForcerTextBridge;
import app.bridge2.ForcerLabelBridge;

public class StateForcer extends Module {

    public StateForcer() {
        super(ForcerLabelBridge.readLabel(), ForcerTextBridge.readText(), ModuleCategory.WORLD, false);
    }

    @CommandHandler
    public void onPlayerTick(DisplaySettings event) {
        GameClient.getInstance().player.setSprinting(true);
    }

    @CommandHandler
    public void onAction(StateHolder event) {
        event.setFlag(true);
    }
}
