/*
 * Renders EnderDragon entities with a ShipModel and two extra layers. It applies a yaw and pitch
 * taken from the entity's animation values and a roll that grows while the entity dies. A fading
 * overlay pass, a red flash while hurt and a tube drawn to its fishEntity are added on top. The
 * Entity, Cauldron and LivingEntity overrides cast to EnderDragon and forward to the typed
 * overloads, so the renderer works only for that type. doRender updates the boss bar, lets
 * MobRenderer draw, then draws the line when a fishEntity exists.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class PlayerRenderer2 extends MobRenderer
{
    private static final ResourceLocation FISHING_TEXTURE;
    private static final ResourceLocation OVERLAY_TEXTURE;
    private static final ResourceLocation DEFAULT_TEXTURE;
    protected ShipModel model;
    
    public PlayerRenderer2(final EntityRenderer renderManager) {
        super(renderManager, new ShipModel(0.0f), 0.5f);
        // Kept as the concrete ShipModel type. It is the same object as mainModel.
        this.model = (ShipModel)this.mainModel;
        this.addLayer(new PlayerLayer(this));
        this.addLayer(new StarBurstRenderer());
    }
    
    protected void applyRotations(final EnderDragon player, final float ageInTicks, final float rotationYaw, final float partialTicks) {
        // Yaw is the first component of animation entry 7. Pitch is the difference of the second
        // components of entries 5 and 10, scaled by ten degrees per unit.
        final float yaw = (float)player.getAnimationValues(7, partialTicks)[0];
        final float pitch = (float)(player.getAnimationValues(5, partialTicks)[1] - player.getAnimationValues(10, partialTicks)[1]);
        GlState.rotate(-yaw, 0.0f, 1.0f, 0.0f);
        GlState.rotate(pitch * 10.0f, 1.0f, 0.0f, 0.0f);
        GlState.translate(0.0f, 0.0f, 1.0f);
        if (player.deathTime > 0) {
            // deathProgress = sqrt((deathTime + partialTicks - 1) / 20 * 1.6), capped at 1. E.g.
            // deathTime 5 with partialTicks 0 gives sqrt(0.32) ≈ 0.566 of the maximum rotation,
            // and from deathTime 13.5 on it stays at 1.
            float deathProgress = (player.deathTime + partialTicks - 1.0f) / 20.0f * 1.6f;
            deathProgress = MathUtil.sqrt(deathProgress);
            if (deathProgress > 1.0f) {
                deathProgress = 1.0f;
            }
            GlState.rotate(deathProgress * this.getDeathMaxRotation(player), 0.0f, 0.0f, 1.0f);
        }
    }
    
    protected void renderModel(final EnderDragon player, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale) {
        if (player.invulnerableTime > 0) {
            // The alpha test keeps overlay pixels whose alpha is above invulnerableTime / 200. The
            // threshold falls as the timer runs down, e.g. 100 gives 0.5, so more of the overlay
            // passes.
            final float alpha = player.invulnerableTime / 200.0f;
            GlState.depthFunc(515);
            GlState.enableAlpha();
            GlState.alphaFunc(516, alpha);
            this.bindTexture(PlayerRenderer2.OVERLAY_TEXTURE);
            this.mainModel.render(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.alphaFunc(516, 0.1f);
            // GL_EQUAL depth makes the normal pass below draw only where its depth matches what
            // the overlay pass left.
            GlState.depthFunc(514);
        }
        this.bindEntityTexture(player);
        this.mainModel.render(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        if (player.hurtTime > 0) {
            GlState.depthFunc(514);
            GlState.disableLighting();
            GlState.disableTexture();
            GlState.enableBlend();
            // Standard alpha blending with texture and lighting off draws the model again as a
            // half-transparent red tint at equal depth. GL_LEQUAL is restored afterwards.
            GlState.blendFunc(770, 771);
            GlState.color(1.0f, 0.0f, 0.0f, 0.5f);
            this.mainModel.render(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.disableBlend();
            GlState.enableTexture();
            GlState.enableLighting();
            GlState.depthFunc(515);
        }
    }
    
    public void doRender(final EnderDragon player, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        BossBarData.updateBossBar(player, false);
        super.doRender(player, x, y, z, entityYaw, partialTicks);
        if (player.fishEntity != null) {
            this.renderFishingLine(player, x, y, z, partialTicks);
        }
    }
    
    protected void renderFishingLine(final EnderDragon player, final double x, final double y, final double z, final float partialTicks) {
        final float time = player.fishEntity.age + partialTicks;
        // s = sin(time*0.2)/2 + 0.5 lies in 0..1, so sag = (s*s + s)*0.2 lies in 0..0.4; e.g. s =
        // 1 gives 0.4.
        float sag = MathUtil.sin(time * 0.2f) / 2.0f + 0.5f;
        sag = (sag * sag + sag) * 0.2f;
        // Each delta is the hook position minus the entity position interpolated between prevPos
        // and pos by partialTicks, which gives the vector from the entity to the hook. dy also
        // adds sag and drops 1.
        final float dx = (float)(player.fishEntity.posX - player.posX - (player.prevPosX - player.posX) * (1.0f - partialTicks));
        final float dy = (float)(sag + player.fishEntity.posY - 1.0 - player.posY - (player.prevPosY - player.posY) * (1.0f - partialTicks));
        final float dz = (float)(player.fishEntity.posZ - player.posZ - (player.prevPosZ - player.posZ) * (1.0f - partialTicks));
        final float horizontalDistance = MathUtil.sqrt(dx * dx + dz * dz);
        final float distance = MathUtil.sqrt(dx * dx + dy * dy + dz * dz);
        GlState.pushMatrix();
        // The line starts 2 units above the render position.
        GlState.translate((float)x, (float)y + 2.0f, (float)z);
        // Both angles come from atan2, are converted from radians to degrees and are offset by
        // -90.
        GlState.rotate((float)-GenUtil.atan2(dz, dx) * 180.0f / 3.1415927f - 90.0f, 0.0f, 1.0f, 0.0f);
        GlState.rotate((float)-GenUtil.atan2(horizontalDistance, dy) * 180.0f / 3.1415927f - 90.0f, 1.0f, 0.0f, 0.0f);
        final ModelCache vertexbuffer = ModelCache.getDefault();
        final BufferBuilder worldrenderer = vertexbuffer.getCache();
        FogRenderer.disableFog();
        GlState.enableBlend();
        this.bindTexture(PlayerRenderer2.FISHING_TEXTURE);
        // Smooth shading blends the vertex colours from black at the near ring to white at the far
        // ring. Flat shading is restored afterwards.
        GlState.shadeModel(7425);
        // Both v values scroll by 0.01 per tick. vNear is also advanced by distance / 32.
        final float vFar = 0.0f - (player.ticksExisted + partialTicks) * 0.01f;
        final float vNear = MathUtil.sqrt(dx * dx + dy * dy + dz * dz) / 32.0f - (player.ticksExisted + partialTicks) * 0.01f;
        // A triangle strip: each step adds one near vertex and one far vertex.
        worldrenderer.beginDrawing(5, VertexFormats.texturedFormat);
        final int segs = 8;
        // Nine steps draw eight segments. i % 8 makes the last step repeat angle 0 and u 0, which
        // closes the tube.
        for (int i = 0; i <= segs; ++i) {
            final float ringX = MathUtil.sin(i % 8 * 3.1415927f * 2.0f / 8.0f) * 0.75f;
            final float ringY = MathUtil.cos(i % 8 * 3.1415927f * 2.0f / 8.0f) * 0.75f;
            final float u = i % 8 * 1.0f / 8.0f;
            // The near ring has 0.2 times the 0.75 radius at z 0. The far ring has the full radius
            // at z = distance.
            worldrenderer.putPosition(ringX * 0.2f, ringY * 0.2f, 0.0).putTexCoord(u, vNear).setColorRgba(0, 0, 0, 255).nextVertex();
            worldrenderer.putPosition(ringX, ringY, distance).putTexCoord(u, vFar).setColorRgba(255, 255, 255, 255).nextVertex();
        }
        vertexbuffer.flush();
        GlState.disableBlend();
        GlState.shadeModel(7424);
        FogRenderer.setupFog();
        GlState.popMatrix();
    }
    
    protected ResourceLocation getEntityTexture(final EnderDragon player) {
        return PlayerRenderer2.DEFAULT_TEXTURE;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getEntityTexture((EnderDragon)entity);
    }
    
    @Override
    public void doRender(final Cauldron entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        // Bridges to the EnderDragon overload; any other entity throws ClassCastException.
        this.doRender((EnderDragon)entity, x, y, z, entityYaw, partialTicks);
    }
    
    @Override
    protected void applyRotations(final LivingEntity entityLiving, final float ageInTicks, final float rotationYaw, final float partialTicks) {
        // Any LivingEntity that is not an EnderDragon throws ClassCastException here.
        this.applyRotations((EnderDragon)entityLiving, ageInTicks, rotationYaw, partialTicks);
    }
    
    @Override
    protected void renderModelPass(final LivingEntity entityLiving, final float limbSwing, final float limbSwingAmount, final float ageInTicks, final float netHeadYaw, final float headPitch, final float scale, final float partialTicks) {
        this.renderModel((EnderDragon)entityLiving, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }
    
    static {
        // All three textures are created once, when the class loads.
        FISHING_TEXTURE = new ResourceLocation(StringProvider.fishingTexturePath());
        OVERLAY_TEXTURE = new ResourceLocation(StringProvider.overlayTexturePath());
        DEFAULT_TEXTURE = new ResourceLocation(StringProvider.defaultTexturePath());
    }
}
