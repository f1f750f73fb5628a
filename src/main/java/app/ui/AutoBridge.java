package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.material.Material;

import app.bridge2.LazyStringHolder20;
import app.bridge2.TooltipAccess;
import app.bridge2.TextFacade19;
import app.bridge2.TextFacade24;
import app.bridge2.TextFacade25;
import app.bridge2.TextFacade26;
import app.bridge2.CedarLoader4;
import app.bridge2.DynamicHolder6;
import app.bridge2.LayerBridge;
import app.bridge2.OutlineBridge;
import app.bridge2.FillBridge;
import app.bridge2.ShadowBridge;
import app.bridge2.PaletteBridge;
import app.bridge2.GradientBridge;
import app.bridge2.CanvasBridge2;
import app.bridge2.WindowBridge;
import app.bridge2.LabelBridge;
import app.bridge2.AirPlaceBridge;
import app.bridge2.DescriptionBridge;
import app.util.GenUtil;

public class AutoBridge extends Module {
    private List<Block> ignoredBlocks = GenUtil.asList(Blocks2.genericBlock01, Blocks2.stillWaterBlock, Blocks2.flowingWaterBlock, Blocks2.stillLavaBlock, Blocks2.flowingLavaBlock, Blocks2.genericBlock104, Blocks2.genericBlock141, Blocks2.genericBlock86, Blocks2.stainedGlassPaneBlock, Blocks2.genericBlock85, Blocks2.genericBlock60, Blocks2.genericBlock64, Blocks2.genericBlock144, Blocks2.genericBlock11, Blocks2.genericBlock36, Blocks2.genericBlock114, Blocks2.chestBlock, Blocks2.genericBlock128, Blocks2.genericBlock33, Blocks2.genericBlock127, Blocks2.genericBlock128, Blocks2.genericBlock20, Blocks2.genericBlock67, Blocks2.genericBlock29, Blocks2.genericBlock09, Blocks2.genericBlock10, Blocks2.genericBlock16, Blocks2.genericBlock59, Blocks2.genericBlock132, Blocks2.genericBlock58, Blocks2.genericBlock57, Blocks2.genericBlock55, Blocks2.genericBlock129, Blocks2.genericBlock130, Blocks2.genericBlock62, Blocks2.genericBlock126, Blocks2.genericBlock54, Blocks2.tallGrassBlock, Blocks2.genericBlock116, Blocks2.tripWireHookBlock, Blocks2.genericBlock51, Blocks2.genericBlock99, Blocks2.flowerBlockB, Blocks2.bushBlockB, Blocks2.bushBlockA, Blocks2.genericBlock90, Blocks2.genericBlock80, Blocks2.flowerBlockA, Blocks2.genericBlock50, Blocks2.genericBlock41, Blocks2.sandBlock, Blocks2.cactusBlock, Blocks2.genericBlock18, Blocks2.genericBlock20, Blocks2.genericBlock136, Blocks2.genericBlock38, Blocks2.genericBlock24, Blocks2.genericBlock74, Blocks2.genericBlock06, Blocks2.genericBlock122, Blocks2.genericBlock68);
    private Placement target;
    private Setting safeWalkSetting, sneakSetting, sprintSetting, modeSetting, airPlaceSetting, paletteSetting, swingSetting, sneakBridgeSetting;
    public static boolean placing = false, sneaking = false;
    private double savedY;
    public Stopwatch timer = new Stopwatch();

    public AutoBridge() {
        super(LabelBridge.readLabel(), DescriptionBridge.readDescription(), ModuleCategory.WORLD);
    }

    @Override
    public void registerSettings() {
        List<String> modes = new ArrayList<>();
        GenUtil.addAll(modes, LayerBridge.readLayer());
        GenUtil.addAll(modes, DynamicHolder6.getText6());
        Client.INSTANCE.sceneFrustumEx.register(modeSetting = new Setting(CedarLoader4.preface(), this, LayerBridge.readLayer(), modes));
        Client.INSTANCE.sceneFrustumEx.register(airPlaceSetting = new Setting(AirPlaceBridge.readAirPlace(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(safeWalkSetting = new Setting(LazyStringHolder20.getString(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(sneakSetting = new Setting(CanvasBridge2.readCanvas(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(sprintSetting = new Setting(GradientBridge.readGradient(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(paletteSetting = new Setting(PaletteBridge.readPalette(), this, true));
        Client.INSTANCE.sceneFrustumEx.register(swingSetting = new Setting(OutlineBridge.readOutline(), this, false));
        Client.INSTANCE.sceneFrustumEx.register(sneakBridgeSetting = new Setting(WindowBridge.readWindow(), this, false));
    }

    @Override
    public void onDisable() {
        super.onDisable();
        placing = false;
        sneaking = false;
        timer.reset();
    }

    @Override
    public void onEnable() {
        super.onEnable();
        if (GameClient.getInstance().player != null) {
            savedY = GameClient.getInstance().player.posY;
        } else setEnabled(false);
    }

    @Override
    public void updateSettings() {
        paletteSetting.setHidden(sprintSetting.isEnabled());
        sneakBridgeSetting.setHidden(!sneakSetting.isEnabled() && !paletteSetting.isEnabled());
    }

    @CommandHandler
    private void onPlayerTick(DisplaySettings event) {
        setSuffix(modeSetting.getString());
        int hotbarSlot = findBlockSlot();
        if (event.isWindowMode()) {
            sneaking = (countBlocks() == 0 || hotbarSlot == -1) && safeWalkSetting.isEnabled();
            placing = airPlaceSetting.isEnabled() ? target != null && hotbarSlot != -1 : target != null && hotbarSlot != -1 && GameClient.getInstance().world.getBlockState(new BlockPos(GameClient.getInstance().player).offset(0, -1, 0)).getBlock() == Blocks2.genericBlock01;
            if (hotbarSlot == -1) {
                moveBlocksToHotbar();
                return;
            }
            target = findPlacement();
            if (target == null) return;
            if (GameClient.getInstance().gameSettings.keyBindJump.isActive() && sprintSetting.isEnabled() && (paletteSetting.isEnabled() || !MovementUtil.isMovementKeyPressed()) && !GameClient.getInstance().player.isPotionActive(Potions.JUMP_BOOST)) {
                if (timer.hasElapsedMs(paletteSetting.isEnabled() && MovementUtil.isMovementKeyPressed() ? 120 + 20 : 80 + 60)) {
                    GameClient.getInstance().player.jump();
                    if (MovementUtil.isMovementKeyPressed()) MovementUtil.strafe(null, MovementUtil.getBaseSpeed() / 1.25, .75f);
                    timer.reset();
                } else if (timer.getElapsedTime() >= 120) {
                    GameClient.getInstance().player.fallDistance = 0;
                }
            } else {
                timer.reset();
            }
            if (placing) {
                float playerYaw = DisplaySettings.getBrightness();
                MovementUtil.isMovementKeyPressed();
                if (GenUtil.equalsString(modeSetting.getString(), ShadowBridge.readShadow())) {
                    float random = (float) GenUtil.randomInRange(GenUtil.getRandom(), 2, 3);
                    float targetYaw = 0;
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade24.readText())) {
                        targetYaw = 0;
                    }
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade19.readText())) {
                        targetYaw = 180;
                    }
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade25.readText())) {
                        targetYaw = -90;
                    }
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade26.readText())) {
                        targetYaw = 90;
                    }
                    float rotationDiff = event.getSharpness() - targetYaw;
                    playerYaw = event.getSharpness() - rotationDiff / random;
                } else if (GenUtil.equalsString(modeSetting.getString(), DynamicHolder6.getText6())) {
                    playerYaw = 0;
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade24.readText())) {
                        playerYaw = 0;
                    }
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade19.readText())) {
                        playerYaw = 180;
                    }
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade25.readText())) {
                        playerYaw = -90;
                    }
                    if (GenUtil.equalsString(target.getFacing().getName(), TextFacade26.readText())) {
                        playerYaw = 90;
                    }
                }
                event.setLodBias(85f);
                event.setBrightness(playerYaw);
            }
        } else if (hotbarSlot != -1 && target != null) {
            int originalSlot = GameClient.getInstance().player.inventory.currentItem;
            GameClient.getInstance().player.inventory.currentItem = hotbarSlot;
            if (tryPlace(target.getPosition(), target.getFacing())) {
                GameClient.getInstance().player.connection.sendPacket(new HeldItemChangePacket(originalSlot));
            }
            GameClient.getInstance().player.inventory.currentItem = originalSlot;
        }
    }

    @CommandHandler
    public void onRender(ScaleHolder event) {
        ScreenScaler scaledResolution = new ScreenScaler(GameClient.getInstance());
        int totalBlocks = countBlocks();
        GlyphFont fontRenderer = Client.INSTANCE.textureManager.getFont(FillBridge.readFill());
        String text = GenUtil.build(new StringBuilder(GenUtil.intToText(totalBlocks)));
        fontRenderer.drawStringCentered(GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.copyOf(text)), TooltipAccess.readTooltip())), (scaledResolution.getWidth() / 2) + 1.1f, (scaledResolution.getHeight() / 2 + fontRenderer.getStringHeight(text)) + 1.1f, GenUtil.toColorInt(new Color(0, 0, 0)));
        fontRenderer.drawStringCentered(GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.copyOf(text)), TooltipAccess.readTooltip())), (scaledResolution.getWidth() / 2) + 0.1f, (scaledResolution.getHeight() / 2 + fontRenderer.getStringHeight(text)) + 0.1f, -1);
    }

    private boolean tryPlace(BlockPos blockPos, EnumFacing enumFacing) {
        final Vec3 eyes = new Vec3(GameClient.getInstance().player.posX, GameClient.getInstance().player.posY + GameClient.getInstance().player.getEyeHeight(), GameClient.getInstance().player.posZ);
        DirectionNormal direction = target.getFacing().getDirectionVec();
        if (GameClient.getInstance().playerController.interactWithBlock(GameClient.getInstance().player, GameClient.getInstance().world, GameClient.getInstance().player.getHeldItem(), blockPos, enumFacing, new Vec3(target.getPosition()).addXYZ(0.5, 0.5, 0.5).add(new Vec3(direction.getX() * 0.5, direction.getY() * 0.5, direction.getZ() * 0.5)))) {
            if (swingSetting.isEnabled()) GameClient.getInstance().player.swingItem();
            else GameClient.getInstance().player.connection.sendPacket(new AnimationPacket());
            return true;
        }
        return false;
    }

    private Placement findPlacement() {
        // facing to click with, indexed by the ordinal of the neighbour direction
        EnumFacing[] eb = new EnumFacing[]{EnumFacing.UP, EnumFacing.DOWN, EnumFacing.SOUTH, EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.WEST};
        double y = 0;
        if (GenUtil.isValidSlot(GameClient.getInstance().gameSettings.keyBindSneak.getId()) && !GameClient.getInstance().gameSettings.keyBindJump.isActive() && sneakSetting.isEnabled() && GameClient.getInstance().player.onGround) {
            SlotRenderer.setActive(GameClient.getInstance().gameSettings.keyBindSneak.getId(), false);
            y -= 1D;
        }
        BlockPos targetBlock = new BlockPos(GameClient.getInstance().player.getPositionVector()).shift(EnumFacing.DOWN).addDouble(0, y, 0);
        boolean onGroundEdge = !paletteSetting.isEnabled() && sprintSetting.isEnabled() && !MovementUtil.isMovementKeyPressed();
        if (!sneakSetting.isEnabled() && sneakBridgeSetting.isEnabled() && !onGroundEdge) {
            targetBlock = new BlockPos(new Vec3(GameClient.getInstance().player.getPositionVector().x, savedY, GameClient.getInstance().player.getPositionVector().z)).shift(EnumFacing.DOWN);
        } else savedY = GameClient.getInstance().player.posY;
        List<EnumFacing> toCheck = GenUtil.asList(EnumFacing.values());
        for (int i = 0; i < GenUtil.size(toCheck); i++) {
            if (GameClient.getInstance().world.getBlockState(targetBlock.shift(GenUtil.get(toCheck, i))).getBlock().getMaterial() != Material.air) {
                return new Placement(targetBlock.shift(GenUtil.get(toCheck, i)), eb[GenUtil.get(toCheck, i).ordinal()]);
            }
        }
        BlockPos[] aroundTargetBlock = new BlockPos[]{new BlockPos(-1, 0, 0), new BlockPos(1, 0, 0), new BlockPos(0, 0, -1), new BlockPos(0, 0, 1)};
        int offsetCount = aroundTargetBlock.length;
        for (int offsetIndex = 0; offsetIndex < offsetCount; ++offsetIndex) {
            BlockPos offsetPos = targetBlock.offset(aroundTargetBlock[offsetIndex].getX(), 0, aroundTargetBlock[offsetIndex].getZ());
            if (!(GameClient.getInstance().world.getBlockState(offsetPos).getBlock() instanceof BlockAir)) {
                continue;
            }
            for (int i = 0; i < EnumFacing.values().length; ++i) {
                if (GameClient.getInstance().world.getBlockState(offsetPos.shift(EnumFacing.values()[i])).getBlock().getMaterial() != Material.air) {
                    return new Placement(offsetPos.shift(EnumFacing.values()[i]), eb[EnumFacing.values()[i].ordinal()]);
                }
            }
        }
        return null;
    }

    private int findBlockSlot() {
        for (int slot = 0; slot < 9; slot++) {
            ItemStack itemStack = GameClient.getInstance().player.inventory.mainInventory[slot];
            if (itemStack != null && isPlaceable(itemStack) && itemStack.stackSize >= 1) {
                return slot;
            }
        }
        return -1;
    }

    private void moveBlocksToHotbar() {
        boolean switched = false;
        if (!InventoryHelper.isHotbarFull()) {
            for (int i = 0; i < GameClient.getInstance().player.inventory.mainInventory.length; i++) {
                if (i > 8 && !switched) {
                    ItemStack itemStack = GameClient.getInstance().player.inventory.mainInventory[i];
                    if (itemStack == null || !isPlaceable(itemStack)) {
                        continue;
                    }
                    InventoryHelper.throwItem(i);
                    switched = true;
                }
            }
        }
    }

    private boolean isPlaceable(ItemStack itemStack) {
        if (itemStack.getItem() instanceof ItemBlock) {
            boolean canPlace = true;
            ItemBlock itemBlock = (ItemBlock) itemStack.getItem();
            for (int i = 0; i < GenUtil.size(ignoredBlocks); i++) {
                if (GenUtil.sameBlock(itemBlock.getBlock(), GenUtil.get(ignoredBlocks, i))) {
                    canPlace = false;
                }
            }
            return canPlace;
        }
        return false;
    }

    private int countBlocks() {
        int count = 0;
        for (int i = 0; i < GameClient.getInstance().player.inventory.mainInventory.length; i++) {
            ItemStack itemStack = GameClient.getInstance().player.inventory.mainInventory[i];
            if (itemStack != null && isPlaceable(itemStack) && itemStack.stackSize >= 1) {
                count += itemStack.stackSize;
            }
        }
        return count;
    }

    private class Placement {
        private BlockPos position;
        private EnumFacing facing;

        private Placement(BlockPos position, EnumFacing enumFacing) {
            this.position = position;
            this.facing = enumFacing;
        }

        private EnumFacing getFacing() {
            return facing;
        }

        private BlockPos getPosition() {
            return position;
        }
    }
}
