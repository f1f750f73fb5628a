package app.ui;

import net.minecraft.block.Block;

import app.bridge2.HotbarTextBridge;
import app.bridge2.HotbarLabelBridge;
import app.util.GenUtil;

public class AutoHotbar extends Module {
    private int savedSlot = -1;
    private boolean switched = false;

    public AutoHotbar() {
        super(HotbarLabelBridge.readLabel(), HotbarTextBridge.readText(), ModuleCategory.PLAYER);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        if (GameState.player != null) savedSlot = GameState.player.inventory.currentSlot;
        switched = false;
    }

    @CommandHandler
    public void onUpdate(ModeHolder event) {
        if (GameState.currentScreen == null && GameState.player != null && GameState.renderEngine != null && GameState.worldInfo != null && GameState.worldInfo.getSpawnPos() != null && GameState.worldInfo.pendingScreen == null && GenUtil.chance(0)) {
            try {
                float bestSpeed = 1.0F;
                int bestSlot = -1;
                Block block = GameState.renderEngine.getBlockState(GameState.worldInfo.getSpawnPos()).getBlock();
                for (int i = 0; i < 9; i++) {
                    ItemStack stack = GameState.player.inventory.getStackInSlot(i);
                    if (stack != null) {
                        float speed = stack.getDestroySpeed(block);
                        if (speed > bestSpeed) {
                            bestSpeed = speed;
                            bestSlot = i;
                        }
                    }
                }
                if (bestSlot != -1 && GameState.player.inventory.currentSlot != bestSlot) {
                    GameState.player.inventory.currentSlot = bestSlot;
                    switched = true;
                } else if (bestSlot == -1) {
                    if (switched) {
                        GameState.player.inventory.currentSlot = savedSlot;
                        switched = false;
                    }
                    savedSlot = GameState.player.inventory.currentSlot;
                }
            } catch (final Exception e) {
                GenUtil.logError(e);
            }
        } else if (GameState.player != null && GameState.renderEngine != null) {
            if (switched) {
                GameState.player.inventory.currentSlot = savedSlot;
                switched = false;
            }
            savedSlot = GameState.player.inventory.currentSlot;
        }
    }
}
