/*
 * Draws a living entity and its name tag for one frame. doRender first checks a preview distance
 * cull, a reflective hook and a cancelable pre-event. It then interpolates body yaw, head yaw,
 * pitch and limb swing between ticks, and poses mainModel, whose fields are rewritten on every
 * call. After that it draws the model, with an optional team or ESP tint pass, and then each
 * registered layer. A texture-combiner overlay is set up before the model pass and each layer and
 * must be undone after them, and it reuses the shared colorBuffer and the static white texture on
 * unit 2. Subclasses change behaviour by overriding the protected hooks.
 */
package app.ui;

import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.data.NameValidator;
import app.util.GenUtil;

/**
 * Generic over the entity type so that subclasses and layers get typed access. The Entity-typed
 * overrides at the end cast to T without checking, so a mismatched entity fails with
 * ClassCastException.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity> extends EntityRenderBase
{
    /**
     * Shared by every instance and used only to report exceptions caught in doRender.
     */
    private static final Logger logger;
    /**
     * The loop in the static block writes 256 entries, one per pixel of the 16x16 texture. It is
     * bound on texture unit 2 while an overlay colour is active.
     */
    private static final DynamicTexture lightmapTexture;
    protected ModelBase mainModel;
    /**
     * Holds exactly four floats (RGBA). renderHurtOverlay clears it, refills it and flips it on
     * each use, so it must not be read between those steps.
     */
    protected FloatBuffer colorBuffer;
    /**
     * Drawn in insertion order by renderLayers after the main model. Duplicates are not filtered
     * out here.
     */
    protected List<Renderer2<T>> layerRenderers;
    /**
     * When true, doRender draws a team-coloured pass and does not call super.doRender.
     */
    protected boolean mainPassSkipped =false;
    private static final String classMarker = "CL_00001012";
    /**
     * These are public mutable statics, so a change affects every renderer. renderNameTag compares
     * squared distance with their squares.
     */
    public static float nameTagDistance;
    public static float nameTagDistanceSneaking;
    
    static {
        logger = GenUtil.getLogger();
        lightmapTexture = new DynamicTexture(16, 16);
        LivingEntityRenderer.nameTagDistance = 64.0f;
        LivingEntityRenderer.nameTagDistanceSneaking = 32.0f;
        // fill the 16x16 overlay texture with opaque white
        final int[] buffer = LivingEntityRenderer.lightmapTexture.getPixels();
        // Sets every pixel to -1 (all bits set) before the texture is uploaded once. The pixels
        // are never changed afterwards.
        int i = 0;
        while (i < 256) {
            buffer[i] = -1;
            ++i;
        }
        LivingEntityRenderer.lightmapTexture.upload();
    }
    
    public LivingEntityRenderer(final EntityRenderer renderManagerIn, final ModelBase modelBaseIn, final float shadowSizeIn) {
        super(renderManagerIn);
        this.colorBuffer = BufferUtil.allocateFloatBuffer(4);
        this.layerRenderers = GenUtil.newList();
        this.mainModel = modelBaseIn;
        this.shadowSize = shadowSizeIn;
    }
    
    /**
     * Despite its name, this appends the layer and returns the result of the add. It does not test
     * whether the layer is present.
     */
    public <V extends LivingEntity, U extends Renderer2<V>> boolean hasLayer(final U layer) {
        return GenUtil.addItem(this.layerRenderers, layer);
    }
    
    /**
     * Takes any Object and casts it to Renderer2 unchecked. A wrong type fails at the cast.
     */
    public <V extends LivingEntity, U extends Renderer2<V>> boolean hasLayer(final Object layer) {
        return GenUtil.addItem(this.layerRenderers, (Renderer2)layer);
    }
    
    protected <V extends LivingEntity, U extends Renderer2<V>> boolean addLayer(final U layer) {
        return GenUtil.addItem(this.layerRenderers, layer);
    }
    
    public ModelBase getMainModel() {
        return this.mainModel;
    }
    
    /**
     * Finds the shortest signed difference in [-180, 180) and then moves prevAngle by partialTicks
     * of it. Example: prev 170, angle -170 gives -340, which becomes 20, so at partialTicks 0.5
     * the result is 180 rather than 0.
     */
    protected float interpolateAngle(final float prevAngle, final float angle, final float partialTicks) {
        float f;
        for (f = angle - prevAngle; f < -180.0f; f += 360.0f) {}
        while (f >= 180.0f) {
            f -= 360.0f;
        }
        return prevAngle + partialTicks * f;
    }
    
    public void onPrepare() {
    }
    
    /**
     * Each early return happens before pushMatrix, so the matrix stack stays balanced.
     */
    public void doRender(final T entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        final Entity subject = GameClient.getInstance().world.getEntityByID(entity.getEntityId());
        // Only in preview mode with the grid setting on: the entity is skipped when it is farther
        // from the player than the shadow setting's value. An id that cannot be found in the world
        // disables this check.
        if (RenderPage.previewing && RenderPage.gridSetting.isEnabled() && subject != null) {
            final double distance = GameClient.getInstance().player.distanceTo(subject);
            if (distance > RenderPage.shadowSetting.getValue()) {
                return;
            }
        }
        // A reflective hook that returns true cancels the whole render.
        if (ReflectCalls.importerConstructor.hasConstructor() && ReflectCalls.constructAndCheck(ReflectCalls.importerConstructor, entity, this, GenUtil.toFloat(x), GenUtil.toFloat(y), GenUtil.toFloat(z))) {
            return;
        }
        final RenderLivingEvent preEvent = new RenderLivingEvent(entity, true);
        preEvent.fire();
        if (preEvent.isCanceled()) {
            return;
        }
        GlState.pushMatrix();
        GlState.disableLighting();
        // mainModel is shared by all entities this renderer draws, so these per-entity fields must
        // be set again before every render.
        this.mainModel.swing = this.getSwingProgress(entity, partialTicks);
        this.mainModel.sneaking = entity.isRiding();
        if (ReflectCalls.sneakFlag.exists()) {
            // Overrides the riding-based flag with a boolean read reflectively from the mount. The
            // flag is false whenever there is no mount.
            this.mainModel.sneaking = (entity.isRiding() && entity.ridingEntity != null && ReflectCalls.callBoolean(entity.ridingEntity, ReflectCalls.sneakFlag));
        }
        this.mainModel.visible = entity.isChild();
        // Exceptions inside the try are logged and swallowed, so the texture-unit restore and
        // popMatrix after the catch still run.
        try {
            float f = this.interpolateAngle(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
            final float f2 = this.interpolateAngle(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
            float f3 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            // Head yaw relative to body yaw. It is passed to the model as headYaw.
            float f4 = f2 - f;
            // When mounted on a living entity, the body follows the mount. The head's offset is
            // then clamped to ±85 degrees. Past 50 degrees (2500 is 50 squared) the body is pushed
            // 20% toward the head. Example: head 100, mount 0 gives f5 85 and body 15, and 7225 >
            // 2500 adds 17 for a body yaw of 32.
            if (entity.isRiding() && entity.ridingEntity instanceof LivingEntity) {
                final LivingEntity entitylivingbase1 = (LivingEntity)entity.ridingEntity;
                f = this.interpolateAngle(entitylivingbase1.prevRenderYawOffset, entitylivingbase1.renderYawOffset, partialTicks);
                f4 = f2 - f;
                float f5 = MathUtil.wrapDegrees(f4);
                if (f5 < -85.0f) {
                    f5 = -85.0f;
                }
                if (f5 >= 85.0f) {
                    f5 = 85.0f;
                }
                f = f2 - f5;
                if (f5 * f5 > 2500.0f) {
                    f += f5 * 0.2f;
                }
            }
            float f6 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            // For the local player only, and when that module is on, the pitch given to the model
            // is replaced by the player's yawOffset.
            if (Client.INSTANCE.shadowMap.isEnabled(StringProvider.getShadowKey()) && entity == GameClient.getInstance().player) {
                f6 = GameClient.getInstance().player.yawOffset;
            }
            // The base version only translates to the entity's position, and the rotations that
            // follow are applied about that point.
            this.renderShadowAt(entity, x, y, z);
            final float f7 = this.getRotationOffset(entity, partialTicks);
            this.applyRotations(entity, f7, f, partialTicks);
            GlState.enableRescaleNormal();
            // Negating X and Y turns the model's coordinate space upside down and mirrors it, and
            // the translate below applies within that flipped space.
            GlState.scale(-1.0f, -1.0f, 1.0f);
            this.doAdditionalRender(entity, partialTicks);
            final float f8 = 0.0625f;
            GlState.translate(0.0f, -1.5078125f, 0.0f);
            // The swing amount is interpolated and then capped at 1. Children swing their limbs
            // three times as fast.
            float f9 = entity.limbSwingAmount + (entity.prevLimbSwingAmount - entity.limbSwingAmount) * partialTicks;
            float f10 = entity.limbSwing - entity.prevLimbSwingAmount * (1.0f - partialTicks);
            if (entity.isChild()) {
                f10 *= 3.0f;
            }
            if (f9 > 1.0f) {
                f9 = 1.0f;
            }
            GlState.resetColor();
            this.mainModel.setLivingAnimations(entity, f10, f9, partialTicks);
            this.mainModel.setRotationAngles(f10, f9, f7, f4, f6, 0.0625f, entity);
            final EntityEsp esp = (EntityEsp)Client.INSTANCE.shadowMap.get(StringProvider.getEspModuleKey());
            // Only players are tinted, and only when the ESP module is on, its team mode for that
            // player is not "none" and the render manager's flag is set.
            final boolean renderEspEntity = esp.isEnabled() && entity instanceof EntityPlayer && !GenUtil.isEqual(esp.getTeamMode((EntityPlayer)entity), StringProvider.getTeamModeNone()) && this.renderManager.isShadowEnabled();
            // The tint pass draws the model in a flat colour with textures disabled on units 0 and
            // 1. It is undone right after, and the colour is reset to white.
            if (this.mainPassSkipped || renderEspEntity) {
                final boolean team = this.setTeamColor(entity);
                if (renderEspEntity && !GenUtil.isEqual(esp.getTeamMode((EntityPlayer)entity), StringProvider.getTeamModeNone())) {
                    // Each channel of the ESP colour is scaled from 0–255 to 0–1 and capped at 1.
                    // This overrides the team colour that setTeamColor has just set.
                    GenUtil.setColor(GenUtil.clampValue(GenUtil.getRed(esp.getEntityColor(entity)) / 255.0f, 1.0f), GenUtil.clampValue(GenUtil.getGreen(esp.getEntityColor(entity)) / 255.0f, 1.0f), GenUtil.clampValue(GenUtil.getBlue(esp.getEntityColor(entity)) / 255.0f, 1.0f), 1.0);
                }
                this.renderModelPass(entity, f10, f9, f7, f4, f6, 0.0625f, partialTicks);
                if (team) {
                    this.restoreTeamColor();
                }
                GenUtil.setColor(1.0, 1.0, 1.0, 1.0);
            }
            final boolean inserted = this.setupHurtOverlay(entity, partialTicks);
            // This condition is exactly the negation of renderEspEntity, so the textured pass runs
            // only when no ESP tint was drawn. When mainPassSkipped is set without ESP, the model
            // is drawn twice: once flat and once textured.
            if (!esp.isEnabled() || !this.renderManager.isShadowEnabled() || !(entity instanceof EntityPlayer) || GenUtil.isEqual(esp.getTeamMode((EntityPlayer)entity), StringProvider.getTeamModeNone())) {
                this.renderModelPass(entity, f10, f9, f7, f4, f6, 0.0625f, partialTicks);
            }
            // Spectator players get no layers.
            if (!(entity instanceof EntityPlayer) || !((EntityPlayer)entity).isSpectator()) {
                this.renderLayers(entity, f10, f9, partialTicks, f7, f4, f6, 0.0625f);
            }
            // The overlay undo runs only when setup actually changed the combiner state, which
            // keeps setup and restore paired.
            if (inserted) {
                this.restoreHurtOverlay();
            }
            GlState.disableRescaleNormal();
        }
        catch (Exception exception) {
            GenUtil.logError(LivingEntityRenderer.logger, StringProvider.getRenderErrorMessage(), exception);
        }
        // Texture units 1 and 0 are re-enabled and depth testing is turned on even after an
        // exception, before the matrix is popped.
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GlState.enableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        GlState.enableDepthTest();
        GlState.popMatrix();
        // When the main pass is skipped, the base class's rendering is skipped too.
        if (!mainPassSkipped){
            super.doRender(entity, x, y, z, yaw, partialTicks);
        }
        if (ReflectCalls.markerConstructor.hasConstructor() && !ReflectCalls.constructAndCheck(ReflectCalls.markerConstructor, entity, this, GenUtil.toFloat(x), GenUtil.toFloat(y), GenUtil.toFloat(z))) {}
        // The post-event fires after all drawing, so cancelling it has no visible effect.
        final RenderLivingEvent postEvent = new RenderLivingEvent(entity, false);
        postEvent.fire();
        if (postEvent.isCanceled()) {
            return;
        }
    }
    
    /**
     * The default 0xFFFFFF gives white. A team prefix whose format codes are at least two
     * characters long picks a colour from its second character. The method always returns true, so
     * the caller always restores.
     */
    protected boolean setTeamColor(final LivingEntity entitylivingbaseIn) {
        int i = 16777215;
        if (entitylivingbaseIn instanceof EntityPlayer) {
            final Team scoreplayerteam = (Team)entitylivingbaseIn.getTeam();
            if (scoreplayerteam != null) {
                final String s = Camera.getFormatCodes(scoreplayerteam.getPrefix());
                if (GenUtil.length(s) >= 2) {
                    i = this.getFontRenderer().getColorCode(GenUtil.charAt(s, 1));
                }
            }
        }
        // Unpacks 0xRRGGBB into 0–1 floats. For example, 0x55FF55 gives 0.333, 1.0, 0.333.
        final float f2 = (i >> 16 & 0xFF) / 255.0f;
        final float f3 = (i >> 8 & 0xFF) / 255.0f;
        final float f4 = (i & 0xFF) / 255.0f;
        GlState.enableBlend();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        GlState.color(f2, f3, f4, 1.0f);
        GlState.disableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GlState.disableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        return true;
    }
    
    /**
     * Reverses setTeamColor: blending off, textures back on for units 1 and 0, ending with unit 0
     * active.
     */
    protected void restoreTeamColor() {
        GlState.disableBlend();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        GlState.enableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GlState.enableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
    }
    
    /**
     * Entities that are visible are drawn normally. Invisible ones that the local player may still
     * see are drawn as a 15% alpha ghost with depth writes off. All others are not drawn at all. A
     * failed texture bind draws nothing.
     */
    protected void renderModelPass(final T entitylivingbaseIn, final float swing, final float swingAmount, final float ageInTicks, final float headYaw, final float headPitch, final float scaleIn, final float partialTicks) {
        final boolean flag = !entitylivingbaseIn.isInvisible();
        final boolean flag2 = !flag && !entitylivingbaseIn.isInvisibleToPlayer(GameClient.getInstance().player);
        if (flag || flag2) {
            if (!this.bindEntityTexture(entitylivingbaseIn)) {
                return;
            }
            if (flag2) {
                GlState.pushMatrix();
                GlState.color(1.0f, 1.0f, 1.0f, 0.15f);
                GlState.depthMask(false);
                GlState.enableBlend();
                GlState.blendFunc(770, 771);
                GlState.alphaFunc(516, 0.003921569f);
            }
            // Between the pushMatrix above and the popMatrix below in the ghost case, the matrix
            // is left unchanged. Only colour, blend and depth state are restored afterwards.
            this.mainModel.render(entitylivingbaseIn, swing, swingAmount, ageInTicks, headYaw, headPitch, scaleIn);
            if (flag2) {
                GlState.disableBlend();
                GlState.alphaFunc(516, 0.1f);
                GlState.popMatrix();
                GlState.depthMask(true);
            }
        }
    }
    
    protected boolean setupHurtOverlay(final T entitylivingbaseIn, final float partialTicks) {
        return this.renderHurtOverlay(entitylivingbaseIn, partialTicks, true);
    }
    
    /**
     * Returns true only when it changed combiner state, and in that case restoreHurtOverlay must
     * follow. The overlay colour's top byte is its strength. Hurt or death takes priority. When
     * there is no overlay colour, allowHurtOverlay is required as well.
     */
    protected boolean renderHurtOverlay(final T entitylivingbaseIn, final float partialTicks, final boolean allowHurtOverlay) {
        final float f = entitylivingbaseIn.getBrightness(partialTicks);
        final int i = this.getOverlayColor(entitylivingbaseIn, f, partialTicks);
        // In the base class getOverlayColor returns 0, so only the hurt or death path can pass
        // here unless a subclass overrides it.
        final boolean flag = (i >> 24 & 0xFF) > 0;
        final boolean flag2 = entitylivingbaseIn.deathTime > 0 || entitylivingbaseIn.hurtTime > 0;
        if (!flag && !flag2) {
            return false;
        }
        if (!flag && !allowHurtOverlay) {
            return false;
        }
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        GlState.enableTexture2D();
        GenUtil.setTexEnvParam(8960, 8704, GlDispatch.pixelPackTarget);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumA, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumA, GlDispatch.textureUnit0);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumB, GlDispatch.drawBufferEnumB);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumA, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumB, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumB, 7681);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumA, GlDispatch.textureUnit0);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumA, 770);
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GlState.enableTexture2D();
        GenUtil.setTexEnvParam(8960, 8704, GlDispatch.pixelPackTarget);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumA, GlDispatch.drawBufferEnumA);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumA, GlDispatch.drawBufferEnumC);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumB, GlDispatch.drawBufferEnumD);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumC, GlDispatch.drawBufferEnumC);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumA, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumB, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumC, 770);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumB, 7681);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumA, GlDispatch.drawBufferEnumD);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumA, 770);
        // The buffer is cleared before four values are written and flipped, so the combiner
        // constant reads exactly the RGBA just stored.
        GenUtil.fillBuffer(this.colorBuffer, 0);
        if (flag2) {
            // The hurt or death flash is a fixed red at 0.3 alpha.
            GenUtil.putFloat(this.colorBuffer, 1.0f);
            GenUtil.putFloat(this.colorBuffer, 0.0f);
            GenUtil.putFloat(this.colorBuffer, 0.0f);
            GenUtil.putFloat(this.colorBuffer, 0.3f);
            if (DisplayConfig.isSourcePlaying()) {
                NameValidator.setHighlightColor(1.0f, 0.0f, 0.0f, 0.3f);
            }
        }
        else {
            // The colour is stored as alpha-red-green-blue, and the alpha written is inverted.
            // Example: 0x80FF0000 gives an alpha byte of 128, so the buffer holds (1, 0, 0,
            // 0.498).
            final float f2 = (i >> 24 & 0xFF) / 255.0f;
            final float f3 = (i >> 16 & 0xFF) / 255.0f;
            final float f4 = (i >> 8 & 0xFF) / 255.0f;
            final float f5 = (i & 0xFF) / 255.0f;
            GenUtil.putFloat(this.colorBuffer, f3);
            GenUtil.putFloat(this.colorBuffer, f4);
            GenUtil.putFloat(this.colorBuffer, f5);
            GenUtil.putFloat(this.colorBuffer, 1.0f - f2);
            if (DisplayConfig.isSourcePlaying()) {
                NameValidator.setHighlightColor(f3, f4, f5, 1.0f - f2);
            }
        }
        GenUtil.flip(this.colorBuffer);
        GenUtil.setTexEnvFloats(8960, 8705, this.colorBuffer);
        // Unit 2 uses the all-white texture so that its combiner stage has a texture to sample.
        GlState.setActiveTexture(GlDispatch.textureUnit2);
        GlState.enableTexture2D();
        GlState.bindTextureId(LivingEntityRenderer.lightmapTexture.getGlTextureId());
        GenUtil.setTexEnvParam(8960, 8704, GlDispatch.pixelPackTarget);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumA, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumA, GlDispatch.drawBufferEnumD);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumB, GlDispatch.textureUnit1);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumA, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumB, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumB, 7681);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumA, GlDispatch.drawBufferEnumD);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumA, 770);
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        return true;
    }
    
    /**
     * Resets the combiner on units 0, 1 and 2, unbinds unit 2, resets the colour to white, clears
     * the highlight colour and leaves unit 0 active. It should only be called after setup returned
     * true.
     */
    protected void restoreHurtOverlay() {
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        GlState.enableTexture2D();
        GenUtil.setTexEnvParam(8960, 8704, GlDispatch.pixelPackTarget);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumA, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumA, GlDispatch.textureUnit0);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumB, GlDispatch.drawBufferEnumB);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumA, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumB, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumB, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumA, GlDispatch.textureUnit0);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumB, GlDispatch.drawBufferEnumB);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumA, 770);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumB, 770);
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GenUtil.setTexEnvParam(8960, 8704, GlDispatch.pixelPackTarget);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumA, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumA, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumB, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumA, 5890);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumB, GlDispatch.drawBufferEnumD);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumB, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumA, 770);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumA, 5890);
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        GlState.setActiveTexture(GlDispatch.textureUnit2);
        GlState.disableTexture2D();
        GlState.bindTextureId(0);
        GenUtil.setTexEnvParam(8960, 8704, GlDispatch.pixelPackTarget);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumA, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumA, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.stencilEnumB, 768);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumA, 5890);
        GenUtil.setTexEnvParam(8960, GlDispatch.texUnitEnumB, GlDispatch.drawBufferEnumD);
        GenUtil.setTexEnvParam(8960, GlDispatch.bufferTargetEnumB, 8448);
        GenUtil.setTexEnvParam(8960, GlDispatch.renderbufferEnumA, 770);
        GenUtil.setTexEnvParam(8960, GlDispatch.blendEnumA, 5890);
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        if (DisplayConfig.isSourcePlaying()) {
            NameValidator.setHighlightColor(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }
    
    protected void renderShadowAt(final T entity, final double x, final double y, final double z) {
        GlState.translate((float)x, (float)y, (float)z);
    }
    
    /**
     * The first rotation turns the model to face yawOffset. The two branches after it are
     * exclusive, so a dying entity is never also flipped.
     */
    protected void applyRotations(final T entityLiving, final float rotationOffset, final float yawOffset, final float partialTicks) {
        GlState.rotate(180.0f - yawOffset, 0.0f, 1.0f, 0.0f);
        if (entityLiving.deathTime > 0) {
            // The tilt ramps with deathTime. For example, deathTime 10 at partialTicks 0 gives 9 /
            // 20 × 1.6 = 0.72 before smoothStep, capped at 1 and then scaled by
            // getDeathMaxRotation.
            float f = (entityLiving.deathTime + partialTicks - 1.0f) / 20.0f * 1.6f;
            f = MathUtil.smoothStep(f);
            if (f > 1.0f) {
                f = 1.0f;
            }
            GlState.rotate(f * this.getDeathMaxRotation(entityLiving), 0.0f, 0.0f, 1.0f);
        }
        else {
            // Only when not dying: entities with one of the two special names are drawn upside
            // down. Players need the name-tag flag as well. The translate by height + 0.1 keeps
            // the flipped model above its feet.
            final String s = StringKeys.stripFormatting(entityLiving.getName());
            if (s != null && (GenUtil.equalsString(s, StringProvider.getSpecialNameA()) || GenUtil.equalsString(s, StringProvider.getSpecialNameB()))) {
                if (!(entityLiving instanceof EntityPlayer) || ((EntityPlayer)entityLiving).getAlwaysRenderNameTagForRender()) {
                    // render upside down
                    GlState.translate(0.0f, entityLiving.height + 0.1f, 0.0f);
                    GlState.rotate(180.0f, 0.0f, 0.0f, 1.0f);
                }
            }
        }
    }
    
    /**
     * Stored on mainModel.swing before posing.
     */
    protected float getSwingProgress(final T livingBase, final float partialTickTime) {
        return livingBase.getSwingProgress(partialTickTime);
    }
    
    /**
     * Age in ticks including the partial tick. It is passed to the model and layers as ageInTicks.
     */
    protected float getRotationOffset(final T livingBase, final float partialTicks) {
        return livingBase.ticksExisted + partialTicks;
    }
    
    /**
     * Each layer gets its own overlay setup and restore, with its isTranslucent flag as
     * allowHurtOverlay. This means the hurt tint is applied to a layer only when that flag is
     * true, while an overlay colour applies to every layer.
     */
    protected void renderLayers(final T entitylivingbaseIn, final float swing, final float swingAmount, final float partialTicks, final float ageInTicks, final float headYaw, final float headPitch, final float scale) {
        final Iterator iterator = GenUtil.iteratorOf(layerRenderers);
        while (GenUtil.hasNext(iterator)) {
            final Renderer2<T> layerrenderer = (Renderer2<T>)GenUtil.next(iterator);
            final boolean flag = this.renderHurtOverlay(entitylivingbaseIn, partialTicks, layerrenderer.isTranslucent());
            layerrenderer.render(entitylivingbaseIn, swing, swingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
            if (flag) {
                this.restoreHurtOverlay();
            }
        }
    }
    
    /**
     * A dying entity tips over by up to this many degrees.
     */
    protected float getDeathMaxRotation(final T entityLivingBaseIn) {
        return 90.0f;
    }
    
    /**
     * Returning a colour with a non-zero top byte turns on the overlay tint. The base class
     * returns 0, which means no overlay.
     */
    protected int getOverlayColor(final T livingEntity, final float brightness, final float partialTicks) {
        return 0;
    }
    
    /**
     * Called after the flip scale and before the model is posed, so subclasses can add scaling or
     * translation here.
     */
    protected void doAdditionalRender(final T livingBase, final float partialTicks) {
    }
    
    /**
     * Reflective hooks run before and after. Either can end the method when it returns true. The
     * visibility and distance checks decide whether a tag is drawn at all.
     */
    public void renderNameTag(final T entity, final double x, final double y, final double z) {
        if (ReflectCalls.sorterConstructor.hasConstructor() && ReflectCalls.constructAndCheck(ReflectCalls.sorterConstructor, entity, this, GenUtil.toFloat(x), GenUtil.toFloat(y), GenUtil.toFloat(z))) {
            return;
        }
        if (this.isNameTagVisible(entity)) {
            // Squared distance is compared with the squared limit. With the default 64 the limit
            // is 4096, and sneaking halves the range to 32, giving 1024.
            final double d0 = entity.distanceSqTo(this.renderManager.entity);
            final float f = entity.isSneaking() ? LivingEntityRenderer.nameTagDistanceSneaking : LivingEntityRenderer.nameTagDistance;
            if (d0 < f * f) {
                // Listeners may cancel the tag or replace event.text, which is the string that is
                // then drawn.
                final TextEvent event = new TextEvent(entity, entity.getDisplayName().getText());
                event.fire();
                if (event.isCanceled()) {
                    return;
                }
                final String s = event.text;
                final float f2 = 0.02666667f;
                GlState.alphaFunc(516, 0.1f);
                if (entity.isSneaking()) {
                    final Camera fontrenderer = this.getFontRenderer();
                    GlState.pushMatrix();
                    // The tag sits half a unit above the head, and lower by half the height for
                    // children.
                    GlState.translate((float)x, (float)y + entity.height + 0.5f - (entity.isChild() ? (entity.height / 2.0f) : 0.0f), (float)z);
                    GenUtil.setNormal(0.0f, 1.0f, 0.0f);
                    GlState.rotate(-this.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
                    GlState.rotate(this.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
                    GlState.scale(-0.02666667f, -0.02666667f, 0.02666667f);
                    GlState.translate(0.0f, 9.374999f, 0.0f);
                    GlState.enableBlend();
                    GlState.depthMask(false);
                    GlState.disableAlpha();
                    GlState.disableTexture2D();
                    GlState.blendFuncSeparate(770, 771, 1, 0);
                    // Half the text width. The quad below reaches one unit past each side and runs
                    // from -1 to 8 vertically as a translucent black backdrop.
                    final int i = fontrenderer.getStringWidth(s) / 2;
                    final ModelCache worldrenderer = ModelCache.getDefault();
                    final BufferBuilder vertexbuffer = worldrenderer.getCache();
                    vertexbuffer.beginDrawing(7, VertexFormats.solidFormat);
                    vertexbuffer.putPosition(-i - 1, -1.0, 0.0).setColor(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
                    vertexbuffer.putPosition(-i - 1, 8.0, 0.0).setColor(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
                    vertexbuffer.putPosition(i + 1, 8.0, 0.0).setColor(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
                    vertexbuffer.putPosition(i + 1, -1.0, 0.0).setColor(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
                    worldrenderer.flush();
                    GlState.enableTexture2D();
                    GlState.depthMask(true);
                    // The text is drawn with depth writes on again, centred on the backdrop.
                    fontrenderer.drawStringDouble(s, -fontrenderer.getStringWidth(s) / 2, 0.0, 553648127);
                    GlState.disableBlend();
                    GlState.enableAlpha();
                    GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
                    GlState.popMatrix();
                }
                else {
                    // Non-sneaking tags are drawn by the inherited renderLabel, with the squared
                    // distance passed along. Children get the same downward shift.
                    this.renderLabel(entity, x, y - (entity.isChild() ? (entity.height / 2.0f) : 0.0), z, s, 0.02666667f, d0);
                }
            }
        }
        if (ReflectCalls.indexerConstructor.hasConstructor() && ReflectCalls.constructAndCheck(ReflectCalls.indexerConstructor, entity, this, GenUtil.toFloat(x), GenUtil.toFloat(y), GenUtil.toFloat(z))) {
            return;
        }
    }
    
    /**
     * Hidden whenever the HUD is rendering. Another player on a team follows that team's tag
     * visibility rule, and a viewer with no team sees tags under both HIDE_FOR_* rules. Every
     * other entity needs the GUI shown, must not be the render entity, must not see the player
     * and must have no passenger.
     */
    protected boolean isNameTagVisible(final T entitylivingbaseIn) {
        if (!this.renderManager.isShadowEnabled()) {
            return false;
        }
        final ClientPlayer entityPlayerSP = GameClient.getInstance().player;
        // Team rules apply only to players other than the local one. A player on no team falls
        // through to the general test below.
        if (entitylivingbaseIn instanceof EntityPlayer && entitylivingbaseIn != entityPlayerSP) {
            final Team team = entitylivingbaseIn.getTeam();
            final Team team2 = entityPlayerSP.getTeam();
            if (team != null) {
                final Team.NameTagVisibility enumStringVisibility = team.getOwnVisibility();
                switch (enumStringVisibility) {
                    case ALWAYS: {
                        return true;
                    }
                    case NEVER: {
                        return false;
                    }
                    case HIDE_FOR_OTHER_TEAMS: {
                        return team2 == null || team.isSameTeam(team2);
                    }
                    case HIDE_FOR_OWN_TEAM: {
                        return team2 == null || !team.isSameTeam(team2);
                    }
                    default: {
                        return true;
                    }
                }
            }
        }
        // This getTeam value is reached only when the target has a team, so a null team2 is
        // checked for in each relevant case.
        return GameClient.isGuiEnabled() && entitylivingbaseIn != this.renderManager.entity && !entitylivingbaseIn.isInvisibleToPlayer(entityPlayerSP) && entitylivingbaseIn.riddenByEntity == null;
    }
    /**
     * Changes take effect on the next doRender call.
     */
    public void setMainPassSkipped(boolean b) {
    	this.mainPassSkipped = b;
    }
    
    /**
     * Whether the base class draws its shadow is decided by the same test as name-tag visibility.
     */
    @Override
	protected boolean shouldRenderShadow(final Entity entity) {
        return this.isNameTagVisible((T)entity);
    }
    
    @Override
	public void doRender(final Entity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        this.doRender((T)entity, x, y, z, entityYaw, partialTicks);
    }
    
    /**
     * This override draws the name tag instead of a shadow. It is not the T-typed renderShadowAt
     * used inside doRender.
     */
    @Override
	public void renderShadowAt(final Entity entity, final double x, final double y, final double z) {
        this.renderNameTag((T)entity, x, y, z);
    }
}
