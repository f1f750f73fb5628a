package app.ui;

import java.awt.Color;
import java.text.DecimalFormat;

import app.bridge2.NameTagDescription;
import app.bridge2.NameTagTitle;
import app.bridge2.NameTagRangeLabel;
import app.bridge2.ValueHolder01;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class NameTagModule extends Module {

    private Setting distanceSetting;

    private Setting maxDistanceSetting;

    public NameTagModule() {
        super(NameTagTitle.value(), NameTagDescription.value(), ModuleCategory.GENERAL);
    }

    @Override
    public void registerSettings() {

        // The scale setting defaults to 5 and ranges from 0.1 to 10. The distance limit ranges
        // from 0 to 512, and 0 means no limit (see shouldRender).
        Client.INSTANCE.sceneFrustumEx.register(this.distanceSetting = new Setting(ValueHolder01.value(), this, 5, 0.1, 10, false));

        Client.INSTANCE.sceneFrustumEx.register(this.maxDistanceSetting = new Setting(NameTagRangeLabel.value(), this, 0, 0, 512, true));
    }

    @CommandHandler
    public void onRender(RenderEvent e) {
        for (int i = 0; i < GenUtil.size(GameClient.getInstance().world.players); ++i) {
            EntityPlayer p = (EntityPlayer) GenUtil.get(GameClient.getInstance().world.players, i);

            if (p != null && this.shouldRender(p)) {
                // The position is interpolated between the previous and current tick by
                // partialTicks, then the view position is subtracted to get camera-relative
                // coordinates.
                float x = (float) (p.prevPosX + (p.posX - p.prevPosX) * GameClient.getInstance().timer.renderPartialTicks - GameClient.getInstance().getRenderManager().viewX);
                float y = (float) (p.prevPosY + (p.posY - p.prevPosY) * GameClient.getInstance().timer.renderPartialTicks - GameClient.getInstance().getRenderManager().viewY);
                float z = (float) (p.prevPosZ + (p.posZ - p.prevPosZ) * GameClient.getInstance().timer.renderPartialTicks - GameClient.getInstance().getRenderManager().viewZ);
                this.renderTag(p, x, y, z);
            }
        }
    }

    private void renderTag(EntityPlayer player, float x, float y, float z) {
        // The tag sits 2.05 above the feet when crouching and 2.25 otherwise.
        y += (float) (1.55 + (player.isCrouching() ? 0.5D : 0.7D));

        this.transformFor(x, y, z, player);

        this.drawNameTag(player);

        GenUtil.color4d(1d, 1d, 1d, 1d);

        this.restoreState();
    }

    private void drawNameTag(EntityPlayer player) {
        String healthFormated = GenUtil.build(GenUtil.append(new StringBuilder(StringProvider.valuePrefix()),
                GenUtil.format(new DecimalFormat(StringProvider.decimalPattern()), player.getHealth())));

        // Example: a name 40 wide and a health text 20 wide give x = 2.2 + 20 + 10 + 2.5 = 34.7
        // and offset = -36.9. The background then spans -31.9 to 34.7.
        float x = 2.2F + (float) GameClient.getInstance().fontRenderer.getStringWidth(player.getName()) / 2F;

        x += GameClient.getInstance().fontRenderer.getStringWidth(GenUtil.build(GenUtil.append(new StringBuilder(StringProvider.valuePrefix()), healthFormated))) / 2 + (float) 2.5;

        float offset = -x - 2.2F;

        float wd = GameClient.getInstance().fontRenderer.getStringWidth(player.getName()) + 4;

        float left = offset;
        float right = x;

        GuiRenderer.drawRect(left + 5f, -8f, right, 10f, GenUtil.toRgb(new Color(10, 10, 10, 175)));

        GlState.beginOverlay();

        wd += (float) (GameClient.getInstance().fontRenderer.getStringWidth(GenUtil.build(new StringBuilder(GenUtil.valueOf(healthFormated)))) + 2 - 1);

        // The name is centred between the background edges at y -4. 16777215 is 0xFFFFFF, which is
        // white.
        GameClient.getInstance().fontRenderer.drawCenteredString(GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(Client.INSTANCE.shadowMap.isEnabled(StringProvider.prefixOptionName()) ? StringProvider.enabledPrefix() : StringProvider.defaultText())), player.getName())), (int) (left + 5f + ((right) - (left + 5f)) / 2f), -4, 16777215);

        int color = (-1);
        float percent = player.getHealth() / player.getMaxHealth();
        // The bar grows from the left edge toward the right edge in proportion to health: empty at
        // 0 and full at max health.
        float line = (left + 5f) - ((left + 5f) - right) * percent;

        GuiRenderer.drawRect(left + 5f, 8f, line, 10f, GenUtil.toRgb(new Color(255, 255, 255, 200)));

        GlState.endOverlay();
    }

    private void transformFor(float x, float y, float z, EntityPlayer player) {
        // In perspective 2 the pitch rotation axis is flipped so the tag still faces the camera.
        float xScale = GameClient.getInstance().gameSettings.thirdPersonView == 2 ? -1F : 1F;
        // Example: at 20 blocks, scaleFor gives 5, so 5 / 10 * 5 (the default setting) * 1.5 =
        // 3.75.
        double interpolated = this.scaleFor(player) / 10.0F * this.distanceSetting.getValue() * 1.5;

        GenUtil.pushMatrix();

        RenderUtil.beginButtonRender();

        GenUtil.translatef(x, y, z);

        GenUtil.normal3f(0.0F, 1.0F, 0.0F);
        GenUtil.rotatef(-GameClient.getInstance().getRenderManager().renderYaw, 0.0F, 1.0F, 0.0F);

        GenUtil.rotatef(GameClient.getInstance().getRenderManager().renderPitch, xScale, 0.0F, 0.0F);

        // The negative X and Y scale flips text drawing into world orientation.
        GenUtil.scaled(-0.01666666753590107D * interpolated, -0.01666666753590107D * interpolated, 0.01666666753590107D * interpolated);
    }

    private void restoreState() {
        RenderUtil.endButtonRender();
        GlState.color3f(1.0F, 1.0F, 1.0F);
        GlState.resetState();
    }

    @CommandHandler
    public void onRenderEntity(TextEvent e) {
        // The built-in name text is cancelled for players this module draws, so a player never
        // shows both labels.
        if (e.getEntity() instanceof EntityPlayer && this.shouldRender((EntityPlayer) e.getEntity())) {
            e.setCancelled(true);
        }
    }

    private boolean shouldRender(EntityPlayer player) {
        // The local player's tag is hidden only in first-person view (perspective 0).
        if (player == GameClient.getInstance().player && GameClient.getInstance().gameSettings.thirdPersonView == 0) {
            return false;
        }

        if (HitTracker.isTargetable(player)) {
            return false;
        }

        // A limit of 0 turns the distance check off.
        if (this.maxDistanceSetting.getValue() > 0 && GameClient.getInstance().player.getDistanceToEntity(player) > this.maxDistanceSetting.getValue()) {
            return false;
        }

        return true;
    }

    private float scaleFor(EntityPlayer player) {
        // The scale never falls below 2, so tags stop shrinking inside 8 blocks.
        return GameClient.getInstance().player.getDistanceToEntity(player) / 4.0F <= 2.0F ? 2.0F : (GameClient.getInstance().player.getDistanceToEntity(player) / 4.0F);
    }

}
