package app.ui;

import java.lang.reflect.Field;
import java.util.Random;

import app.bridge2.StringSourceHolder19;
import app.bridge2.AxeOnlyLabel;
import app.bridge2.AnchorLoader3;
import app.bridge2.EmberLoader5;
import app.bridge2.BadgeLoader2;
import app.bridge2.ReactionDelayLabel;
import app.bridge2.TextBridge013;
import app.bridge2.TextBridge023;
import app.bridge2.TextBridge033;
import app.bridge2.TextBridge043;
import app.bridge2.TextBridge053;
import app.bridge2.MaxCpsLabel;
import app.bridge2.TextBridge083;
import app.bridge2.AutoClickerDescription;
import app.util.GenUtil;

public class AutoClicker extends Module {
    // settings
    public Setting minCps;
    public Setting maxCps;
    public Setting minCpsAlt;
    public Setting maxCpsAlt;
    public Setting rotationJitter;
    public Setting altRotationJitter;
    public Setting reactionDelay;
    public Setting swordOnly;
    public Setting axeOnly;
    public Setting requireTarget;
    public Setting requireHeld;
    public Setting useAltCps;
    // values
    private long nextClickMin;
    private long nextClickMax;
    private long nextBurstTime;
    private long nextJitterTime;
    private double burstMultiplier;
    private boolean burstActive;
    private long nextAltClickMin;
    private long nextAltClickMax;
    private long nextAltBurstTime;
    private long nextAltJitterTime;
    private double altBurstMultiplier;
    private boolean altBurstActive;
    private static Field fieldCache;
    private static Field fieldCacheB;
    private static Field fieldCacheC;
    private Stopwatch clickTimer = new Stopwatch();
    private Stopwatch altClickTimer = new Stopwatch();
    private boolean skipClick = false;
    private boolean lastSkipClick = false;
    private Random random;

    public AutoClicker() {
        super(TextBridge023.loadText02(), AutoClickerDescription.text(), ModuleCategory.COMBAT);
        random = new Random();
    }

    @Override
    public void registerSettings() {
        Client.INSTANCE.sceneFrustumEx.register(minCps = new Setting(TextBridge013.loadText01(), this, 8.0, 1.0, 20.0, false));
        Client.INSTANCE.sceneFrustumEx.register(maxCps = new Setting(MaxCpsLabel.text(), this, 12.0, 1.0, 20.0, false));
        Client.INSTANCE.sceneFrustumEx.register(minCpsAlt = new Setting(TextBridge083.loadText08(), this, 3.0, 1.0, 10.0, false));
        Client.INSTANCE.sceneFrustumEx.register(maxCpsAlt = new Setting(TextBridge043.loadText04(), this, 5.0, 1.0, 10.0, false));
        Client.INSTANCE.sceneFrustumEx.register(rotationJitter = new Setting(TextBridge053.loadText05(), this, 0.0, 0.0, 4.0, false));
        Client.INSTANCE.sceneFrustumEx.register(altRotationJitter = new Setting(TextBridge033.loadText03(), this, 0.0, 0.0, 4.0, false));
        Client.INSTANCE.sceneFrustumEx.register(reactionDelay = new Setting(ReactionDelayLabel.text(), this, 25.0, 0.0, 500.0, true));
        Client.INSTANCE.sceneFrustumEx.register(requireTarget = new Setting(StringSourceHolder19.fetchText(), this, false));
        Client.INSTANCE.sceneFrustumEx.register(requireHeld = new Setting(BadgeLoader2.caption(), this, false));
        Client.INSTANCE.sceneFrustumEx.register(useAltCps = new Setting(EmberLoader5.header(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(swordOnly = new Setting(AnchorLoader3.title(), this, false));
        Client.INSTANCE.sceneFrustumEx.register(axeOnly = new Setting(AxeOnlyLabel.fetchText(), this, false));
    }

    @CommandHandler
    public void onUpdate(ModeHolder modeHolder) {
        if (GameClient.getInstance().world == null || GameClient.getInstance().player == null) return;
        boolean usingWeapon = false;

        if (GameClient.getInstance().player.getHeldItem() != null)
            if (GameClient.getInstance().player.getHeldItem().getItem() instanceof ItemBow ||
                    GameClient.getInstance().player.getHeldItem().getItem() instanceof FoodItem ||
                    GameClient.getInstance().player.getHeldItem().getItem() instanceof PotionItem2) {
                usingWeapon = true;
            }

        // menu open?
        if (GameClient.getInstance().currentScreen != null) return;

        GenUtil.pollInput();
        if (GenUtil.isMouseButtonDown(0)) {
            tryLeftClick();
        } else {
            nextClickMax = nextClickMin = 0;
        }

        GenUtil.pollInput();
        // using alternative clicking method?
        if (GenUtil.isMouseButtonDown(1) && requireHeld.isEnabled() && !usingWeapon) {
            if (useAltCps.isEnabled() || !GenUtil.isMouseButtonDown(0)) {
                tryAltClick();
            } else {
                nextAltClickMax = nextAltClickMin = 0;
            }
        } else {
            nextAltClickMax = nextAltClickMin = 0;
        }

        lastSkipClick = skipClick;
    }

    public void tryLeftClick() {
        if (!GameClient.getInstance().inGameHasFocus) return;

        // weapon/tool selector
        if (swordOnly.isEnabled() || axeOnly.isEnabled()) {
            if (GameClient.getInstance().player.getHeldItem() == null) return;
            if (swordOnly.isEnabled() && !axeOnly.isEnabled() &&
                    !(GameClient.getInstance().player.getHeldItem().getItem() instanceof SwordItem)) {
                return;
            } else if (!swordOnly.isEnabled() && axeOnly.isEnabled() &&
                    !(GameClient.getInstance().player.getHeldItem().getItem() instanceof HarvestToolItem)) {
                return;
            } else if (swordOnly.isEnabled() && axeOnly.isEnabled() &&
                    (!(GameClient.getInstance().player.getHeldItem().getItem() instanceof HarvestToolItem) &&
                            !(GameClient.getInstance().player.getHeldItem().getItem() instanceof SwordItem))) {
                return;
            }
        }

        skipClick = false;
        if (requireTarget.isEnabled() && GameClient.getInstance().objectMouseOver != null) {
            BlockPos pos = GameClient.getInstance().objectMouseOver.getBlockPos();
            if (pos != null && GameClient.getInstance().world.getBlockState(pos).getBlock() != Blocks2.genericBlock01) {
                if (clickTimer.hasElapsedMs(reactionDelay.getValue() + GenUtil.randomBetween(GenUtil.sharedRandom(), -5.0, 5.0))) {
                    // set left click active
                    int i = GameClient.getInstance().gameSettings.leftClickKey.getId();
                    GameClient.getInstance().gameSettings.leftClickKey.isActive();
                    // set active
                    SlotRenderer.setActive(i, true);
                    SlotRenderer.incrementUse(i);
                    return;
                } else {
                    skipClick = true;
                }
            }
        }
        // click
        if (!skipClick) {
            clickTimer.reset();
            if (lastSkipClick) {
                altClickTimer.reset();
            }
            if (!altClickTimer.hasElapsedMs(reactionDelay.getValue() + GenUtil.randomBetween(GenUtil.sharedRandom(), -5.0, 5.0))) {
                if (!GameClient.getInstance().gameSettings.leftClickKey.isActive()) {
                    int i = GameClient.getInstance().gameSettings.leftClickKey.getId();
                    SlotRenderer.setActive(i, true);
                    SlotRenderer.incrementUse(i);
                    lastSkipClick = false;
                }
                return;
            }
        }

        double jitterAmount = rotationJitter.getValue();
        if (jitterAmount > 0) {
            double halfJitter = jitterAmount * 0.5;
            if (GenUtil.nextBoolean(random)) {
                GameClient.getInstance().player.rotationYaw += (float) (GenUtil.randomJitter(random) * halfJitter);
            } else {
                GameClient.getInstance().player.rotationYaw -= (float) (GenUtil.randomJitter(random) * halfJitter);
            }
            if (GenUtil.nextBoolean(random)) {
                GameClient.getInstance().player.rotationPitch += (float) (GenUtil.randomJitter(random) * (halfJitter * 0.45));
            } else {
                GameClient.getInstance().player.rotationPitch -= (float) (GenUtil.randomJitter(random) * (halfJitter * 0.45));
            }
        }

        if (nextClickMax > 0 && nextClickMin > 0) {
            if (GenUtil.currentTimeMillis() > nextClickMax) {
                // set active
                int i = GameClient.getInstance().gameSettings.leftClickKey.getId();
                SlotRenderer.setActive(i, true);
                SlotRenderer.incrementUse(i);
                scheduleNextClick();
            } else if (GenUtil.currentTimeMillis() > nextClickMin) {
                // set active
                int i = GameClient.getInstance().gameSettings.leftClickKey.getId();
                SlotRenderer.setActive(i, false);
            }
        } else scheduleNextClick();
    }

    public void tryAltClick() {
        if (!GameClient.getInstance().inGameHasFocus) return;
        double jitterAmount = altRotationJitter.getValue();
        if (jitterAmount > 0) {
            double halfJitter = jitterAmount * 0.5;
            if (GenUtil.nextBoolean(random)) {
                GameClient.getInstance().player.rotationYaw += (float) (GenUtil.randomJitter(random) * halfJitter);
            } else {
                GameClient.getInstance().player.rotationYaw -= (float) (GenUtil.randomJitter(random) * halfJitter);
            }
            if (GenUtil.nextBoolean(random)) {
                GameClient.getInstance().player.rotationPitch += (float) (GenUtil.randomJitter(random) * (halfJitter * 0.45));
            } else {
                GameClient.getInstance().player.rotationPitch -= (float) (GenUtil.randomJitter(random) * (halfJitter * 0.45));
            }
        }

        if (nextAltClickMax > 0 && nextAltClickMin > 0) {
            if (GenUtil.currentTimeMillis() > nextAltClickMax && !GameClient.getInstance().gameSettings.leftClickKey.isActive()) {
                // set active
                int i = GameClient.getInstance().gameSettings.rightClickKey.getId();
                SlotRenderer.setActive(i, true);
                SlotRenderer.incrementUse(i);
                scheduleNextAltClick();
            } else if (GenUtil.currentTimeMillis() > nextAltClickMin || GameClient.getInstance().gameSettings.leftClickKey.isActive()) {
                // set active
                int i = GameClient.getInstance().gameSettings.rightClickKey.getId();
                SlotRenderer.setActive(i, false);
            }
        } else scheduleNextAltClick();
    }

    public void scheduleNextClick() {
        // computing cps
        double nextClickSpeed = minCps.getValue() + (GenUtil.nextFraction(random) * (maxCps.getValue() - minCps.getValue()));
        long randomizedClickTime = (int) GenUtil.round(1000.0 / nextClickSpeed) - (int) (GenUtil.round(1000.0 / nextClickSpeed) / 1000L);
        // humanization
        if (GenUtil.currentTimeMillis() > nextBurstTime) {
            if (!burstActive && GenUtil.nextInt(random, 100) >= 85) {
                burstActive = true;
                burstMultiplier = 1.1 + (GenUtil.nextFraction(random) * 0.15);
            } else {
                burstActive = false;
            }
            nextBurstTime = GenUtil.currentTimeMillis() + 400L + GenUtil.nextInt(random, 1500);
        }
        if (burstActive) randomizedClickTime *= burstMultiplier;
        if (GenUtil.currentTimeMillis() > nextJitterTime) {
            if (GenUtil.nextInt(random, 100) >= 80) {
                randomizedClickTime += 50L + GenUtil.nextInt(random, 100);
            }
            nextJitterTime = GenUtil.currentTimeMillis() + 450L + GenUtil.nextInt(random, 100);
        }
        nextClickMax = GenUtil.currentTimeMillis() + randomizedClickTime;
        nextClickMin = GenUtil.currentTimeMillis() + (randomizedClickTime / 2L) - GenUtil.nextInt(random, 8);
    }

    public void scheduleNextAltClick() {
        double altMinCps = useAltCps.isEnabled() ? minCpsAlt.getValue() : minCps.getValue();
        double altMaxCps = useAltCps.isEnabled() ? maxCpsAlt.getValue() : maxCps.getValue();
        // computing cps
        double nextAltClickSpeed = altMinCps + (GenUtil.nextFraction(random) * (altMaxCps - altMinCps));
        long combinedRandomizedClickTime = (int) GenUtil.round(1000.0 / nextAltClickSpeed) - (int) (GenUtil.round(1000.0 / nextAltClickSpeed) / 1000L);
        // humanization
        if (GenUtil.currentTimeMillis() > nextAltBurstTime) {
            if (!altBurstActive && GenUtil.nextInt(random, 100) >= 85) {
                altBurstActive = true;
                altBurstMultiplier = 1.1 + (GenUtil.nextFraction(random) * 0.15);
            } else {
                altBurstActive = false;
            }
            nextAltBurstTime = GenUtil.currentTimeMillis() + 400L + GenUtil.nextInt(random, 1500);
        }
        if (altBurstActive) combinedRandomizedClickTime *= altBurstMultiplier;
        if (GenUtil.currentTimeMillis() > nextAltJitterTime) {
            if (GenUtil.nextInt(random, 100) >= 80) {
                combinedRandomizedClickTime += 50L + GenUtil.nextInt(random, 100);
            }
            nextAltJitterTime = GenUtil.currentTimeMillis() + 450L + GenUtil.nextInt(random, 100);
        }
        nextAltClickMax = GenUtil.currentTimeMillis() + combinedRandomizedClickTime;
        nextAltClickMin = GenUtil.currentTimeMillis() + (combinedRandomizedClickTime / 2L) - GenUtil.nextInt(random, 8);
    }

    @Override
    public void updateSettings() {
        reactionDelay.setHidden(requireTarget.isEnabled());
        useAltCps.setHidden(requireHeld.isEnabled());
        altRotationJitter.setHidden(requireHeld.isEnabled());
        minCpsAlt.setHidden(useAltCps.isEnabled() && requireHeld.isEnabled());
        maxCpsAlt.setHidden(useAltCps.isEnabled() && requireHeld.isEnabled());
    }
}
