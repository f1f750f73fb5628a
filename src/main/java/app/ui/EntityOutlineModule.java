package app.ui;

import app.bridge.ApiBridge;
import app.bridge2.WriterBridge;
import app.bridge2.OutlineLabelText;
import app.bridge2.OutlineBoxLabel;
import app.bridge2.OutlineDescription;
import app.bridge2.OutlineTitle;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class EntityOutlineModule extends Module {

    private Setting boxSetting;

    private Setting labelSetting;

    private Setting itemSetting;

    public EntityOutlineModule() {
        super(OutlineTitle.value(), OutlineDescription.value(), ModuleCategory.GENERAL);
    }

    @Override
    public void registerSettings() {

        // Box and label default to on, and item defaults to off.
        Client.INSTANCE.sceneFrustumEx.register(this.boxSetting = new Setting(OutlineBoxLabel.value(), this, true));

        Client.INSTANCE.sceneFrustumEx.register(this.labelSetting = new Setting(OutlineLabelText.value(), this, true));

        Client.INSTANCE.sceneFrustumEx.register(this.itemSetting = new Setting(WriterBridge.writerText(), this, false));
    }

    @CommandHandler
    public void onRender(RenderEvent e) {
        for (int i = 0; i < GenUtil.size(GameClient.getInstance().world.players); ++i) {
            EntityPlayer p = (EntityPlayer) GenUtil.get(GameClient.getInstance().world.players, i);

            // The local player is boxed only outside first-person. In first-person the next check
            // skips it.
            if (p == GameClient.getInstance().player && GameClient.getInstance().gameSettings.thirdPersonView != 0) {
                this.drawEntityBox(p);
                continue;
            }

            if (HitTracker.isTargetable(p) || p == GameClient.getInstance().player) {
                continue;
            }

            this.drawEntityBox(p);
        }
    }

    private void drawEntityBox(Entity e) {
        // Only living entities have health, and this guard keeps the cast in the label branch
        // valid.
        if (e == null || !(e instanceof LivingEntity))
            return;

        // Each path after this push reaches popMatrix, which keeps the matrix stack balanced.
        GenUtil.pushMatrix();

        double xPos = (e.prevPosX + (e.posX - e.prevPosX) * GameClient.getInstance().timer.renderPartialTicks) - GameClient.getInstance().getRenderManager().viewX;
        double yPos = (e.prevPosY + (e.posY - e.prevPosY) * GameClient.getInstance().timer.renderPartialTicks) - GameClient.getInstance().getRenderManager().viewY;
        double zPos = (e.prevPosZ + (e.posZ - e.prevPosZ) * GameClient.getInstance().timer.renderPartialTicks) - GameClient.getInstance().getRenderManager().viewZ;

        GenUtil.translated(xPos, yPos, zPos);
        // At scale 0.03, a half-width of 20 makes the box 1.2 blocks wide. A height of 64 gives
        // 1.92 blocks, and 55 gives 1.65 when crouching.
        GenUtil.scalef(0.03F, 0.03F, 0.03F);
        GenUtil.rotated(-GameClient.getInstance().getRenderManager().renderYaw, 0.0D, 1.0D, 0.0D);

        GlState.beginOverlay();

        float width = 20.0F;

        int col = GenUtil.toRgb(ApiBridge.getForegroundColor());
        float scale = 1.0F;
        float y = -1;

        float height = e.isCrouching() ? 55.0F : 64.0F;

        if (this.boxSetting.isEnabled()) {
            // The box is four one-unit strips: left and right sides, then top and bottom widened
            // by 1 to cover the corners.
            GuiRenderer.drawRect(-width, y, -width - scale, height, col);
            GuiRenderer.drawRect(width, y, width + scale, height, col);

            GuiRenderer.drawRect(-width - 1, y, width + 1, y + scale, col);
            GuiRenderer.drawRect(-width - 1, height, width + 1, height + scale, col);
        }

        if (this.labelSetting.isEnabled()) {
            LivingEntity ent = (LivingEntity) e;

            float percent = ent.getHealth() / ent.getMaxHealth();

            // Example: at half health, with y -1 and height 64, line = -1 + 65 * 0.5 = 31.5.
            float line = y - (y - height) * percent;

            GuiRenderer.drawRect(width + 3.0F, y, width + 4.0F, line + 1.0F, GenUtil.toRgb(ApiBridge.getBorderColor()));
        }


        if (this.itemSetting.isEnabled()) {

            GenUtil.rotatef(180.0F, 0.0F, 0.0F, 1.0F);

            float f5 = 2.0F;
            // Text is drawn at half size, so the coordinates are multiplied by f5 to keep the
            // intended position. The scale is restored afterwards.
            GlState.scale(1.0F / f5, 1.0F / f5, 1.0F / f5);

            GameClient.getInstance().fontRenderer.drawString(GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(Client.INSTANCE.shadowMap.isEnabled(StringProvider.prefixOptionName()) ? StringProvider.enabledPrefix() : StringProvider.defaultText())), e.getName())), (0.0F - GameClient.getInstance().fontRenderer.getStringWidth(e.getName()) / (f5 * 2.0F)) * f5, (y - height - GameClient.getInstance().fontRenderer.lineHeight / 2 - 2.0F) * f5, col);

            GlState.scale(f5, f5, f5);

        }

        GlState.endOverlay();

        GenUtil.popMatrix();
    }

    @CommandHandler
    public void onEntityRender(TextEvent e) {
        // The built-in name text is cancelled only while this module draws names itself.
        if (this.itemSetting.isEnabled() && e.getEntity() instanceof EntityPlayer && !GenUtil.textEquals(e.getEntity().getName(), StringProvider.defaultText()) && !HitTracker.isTargetable((EntityPlayer) e.getEntity())) {
            e.setCancelled(true);
        }
    }
}
