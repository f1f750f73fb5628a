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
        if (GameClient.getInstance().player != null) savedSlot = GameClient.getInstance().player.inventory.currentItem;
        switched = false;
    }

    @CommandHandler
    public void onUpdate(ModeHolder event) {
        if (GameClient.getInstance().currentScreen == null && GameClient.getInstance().player != null && GameClient.getInstance().world != null && GameClient.getInstance().objectMouseOver != null && GameClient.getInstance().objectMouseOver.getBlockPos() != null && GameClient.getInstance().objectMouseOver.entityHit == null && GenUtil.isMouseButtonDown(0)) {
            try {
                float bestSpeed = 1.0F;
                int bestSlot = -1;
                Block block = GameClient.getInstance().world.getBlockState(GameClient.getInstance().objectMouseOver.getBlockPos()).getBlock();
                for (int i = 0; i < 9; i++) {
                    ItemStack stack = GameClient.getInstance().player.inventory.getStackInSlot(i);
                    if (stack != null) {
                        float speed = stack.getDestroySpeed(block);
                        if (speed > bestSpeed) {
                            bestSpeed = speed;
                            bestSlot = i;
                        }
                    }
                }
                if (bestSlot != -1 && GameClient.getInstance().player.inventory.currentItem != bestSlot) {
                    GameClient.getInstance().player.inventory.currentItem = bestSlot;
                    switched = true;
                } else if (bestSlot == -1) {
                    if (switched) {
                        GameClient.getInstance().player.inventory.currentItem = savedSlot;
                        switched = false;
                    }
                    savedSlot = GameClient.getInstance().player.inventory.currentItem;
                }
            } catch (final Exception e) {
                GenUtil.logError(e);
            }
        } else if (GameClient.getInstance().player != null && GameClient.getInstance().world != null) {
            if (switched) {
                GameClient.getInstance().player.inventory.currentItem = savedSlot;
                switched = false;
            }
            savedSlot = GameClient.getInstance().player.inventory.currentItem;
        }
    }
}
