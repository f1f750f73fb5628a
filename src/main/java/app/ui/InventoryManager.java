package app.ui;

import app.bridge2.DelayTextBridge;
import app.bridge2.JasperAccessor;
import app.bridge2.LocaleBridge3;
import app.bridge2.ThemeBridge3;
import app.bridge2.FontBridge2;
import app.bridge2.IconBridge2;
import app.bridge2.SessionBridge;
import app.bridge2.StringProvider;
import app.bridge2.TokenBridge4;
import app.util.GenUtil;

public class InventoryManager extends Module {
    private static Stopwatch delayTimer = new Stopwatch();
    private Setting onlyWhenHolding, axeSetting, armorSetting, chestSetting, trashSetting, delaySetting, speedSetting;
    private static boolean active;

    public InventoryManager() {
        super(StringProvider.getTitle(), SessionBridge.readSession(), ModuleCategory.PLAYER);
    }

    @Override
    public void registerSettings() {
        Client.INSTANCE.sceneFrustumEx.register(delaySetting = new Setting(DelayTextBridge.readText(), this, 200D, 20D, 1000D, true));
        Client.INSTANCE.sceneFrustumEx.register(speedSetting = new Setting(IconBridge2.readIcon(), this, 1D, 1D, 9D, true));
        Client.INSTANCE.sceneFrustumEx.register(axeSetting = new Setting(FontBridge2.readFont(), this, false));
        Client.INSTANCE.sceneFrustumEx.register(armorSetting = new Setting(JasperAccessor.getJasper(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(chestSetting = new Setting(TokenBridge4.readToken(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(onlyWhenHolding = new Setting(ThemeBridge3.readTheme(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(trashSetting = new Setting(LocaleBridge3.readLocale(), this, true));
    }

    @Override
    public void updateSettings() {
        axeSetting.setHidden(!onlyWhenHolding.isEnabled());
        trashSetting.setHidden(onlyWhenHolding.isEnabled());
        armorSetting.setHidden(!onlyWhenHolding.isEnabled());
        chestSetting.setHidden(!onlyWhenHolding.isEnabled());
    }

    @Override
    public void onEnable() {
        super.onEnable();
        delayTimer.reset();
        active = false;
    }

    @Override
    public void onDisable() {
        super.onDisable();
        active = false;
    }

    @CommandHandler
    public void onPlayerTick(DisplaySettings event) {
        if (!event.isWindowMode()) return;
        double delay = delaySetting.getValue();
        setSuffix(GenUtil.build(new StringBuilder(GenUtil.intToText((int) delay))));
        if (AutoArmor.isArmorSwapping() || (GameClient.getInstance().currentScreen != null && !(GameClient.getInstance().currentScreen instanceof PlayerInventoryScreen) && !(GameClient.getInstance().currentScreen instanceof ChatScreen)) || GameClient.getInstance().player.isUsingItem()) {
            delayTimer.reset();
            return;
        }
        double finalDelay = GenUtil.max(20, delay + GenUtil.randomInRange(GenUtil.getRandom(), -40, 40));
        if (delayTimer.hasElapsedMs(finalDelay)) {
            active = true;
            for (int i = 0; i < GameClient.getInstance().player.inventory.mainInventory.length; i++) {
                ItemStack is = GameClient.getInstance().player.inventory.mainInventory[i];
                if (is == null || is.getItem() instanceof ArmorItem) continue;
                int swordInvSlot = InventoryHelper.findBestSwordSlot();
                if (onlyWhenHolding.isEnabled()) {
                    if (is.getItem() instanceof SwordItem && swordInvSlot != -1 && swordInvSlot != i) {
                        InventoryHelper.swapHotbarSlot(i, is);
                        delayTimer.reset();
                        return;
                    }
                    int pickInvSlot = InventoryHelper.findBestToolSlot();
                    if (is.getItem() instanceof PickaxeItem) {
                        if (!armorSetting.isEnabled()) {
                            InventoryHelper.swapHotbarSlot(i, is);
                            delayTimer.reset();
                            return;
                        } else if (pickInvSlot != -1 && pickInvSlot != i) {
                            InventoryHelper.swapHotbarSlot(i, is);
                            delayTimer.reset();
                            return;
                        }
                    }
                    int axeInvSlot = InventoryHelper.findBestAxeSlot();
                    if (is.getItem() instanceof HarvestToolItem) {
                        if (!axeSetting.isEnabled()) {
                            InventoryHelper.swapHotbarSlot(i, is);
                            delayTimer.reset();
                            return;
                        } else if (axeInvSlot != -1 && axeInvSlot != i) {
                            InventoryHelper.swapHotbarSlot(i, is);
                            delayTimer.reset();
                            return;
                        }
                    }
                    int blockInvSlot = InventoryHelper.findBestBlockSlot();
                    if (InventoryHelper.isTool(is.getItem())) {
                        if (!chestSetting.isEnabled()) {
                            InventoryHelper.swapHotbarSlot(i, is);
                            delayTimer.reset();
                            return;
                        } else if (blockInvSlot != -1 && blockInvSlot != i) {
                            InventoryHelper.swapHotbarSlot(i, is);
                            delayTimer.reset();
                            return;
                        }
                    }
                }
                int targetSlot = speedSetting.getIntValue();
                if (swordInvSlot != -1 && swordInvSlot != targetSlot - 1) {
                    for (int j = 0; j < GenUtil.size(GameClient.getInstance().player.inventoryContainer.slots); j++) {
                        Slot slot = (Slot) GenUtil.get(GameClient.getInstance().player.inventoryContainer.slots, j);
                        if (!slot.hasStack() || slot.getStack() != GameClient.getInstance().player.inventory.mainInventory[swordInvSlot]) {
                            continue;
                        }
                        targetSlot -= 1;
                        GameClient.getInstance().playerController.windowClick(GameClient.getInstance().player.inventoryContainer.revision, slot.slotNumber, targetSlot, 2, GameClient.getInstance().player);
                        delayTimer.reset();
                        return;
                    }
                }
                if (trashSetting.isEnabled() && InventoryHelper.isUselessItem(is)) {
                    InventoryHelper.swapHotbarSlot(i, is);
                    delayTimer.reset();
                    return;
                }
            }
            delayTimer.reset();
            active = false;
        }
    }

    public static boolean isActive2() {
        return active;
    }
}
