package app.ui;

import app.bridge2.KeywordBridge;
import app.bridge2.PhraseBridge;

public class AntiAfk extends Module {
    private Stopwatch idleTimer = new Stopwatch();

    public AntiAfk() {
        super(KeywordBridge.readKeyword(), PhraseBridge.readPhrase(), ModuleCategory.PLAYER);
    }

    @CommandHandler
    public void onPlayerTick(DisplaySettings event) {
        if (!MovementUtil.isMovementKeyPressed() && idleTimer.hasElapsedMs(3000D)) {
            event.setEnabled(true);
        } else if (MovementUtil.isMovementKeyPressed()) {
            idleTimer.reset();
        }
    }
}
