/*
 * Renders the 3D view once per frame from state that is advanced once per updateCamera call. The
 * per-call state includes the eased FOV modifier, darkness, hurt tint, lightmap flicker and
 * smoothed mouse input; renderGameFrame reads it back interpolated with partialTicks.
 * renderGameFrame handles focus and mouse look, then calls renderWorldFrame, which runs
 * renderWorldPass once, or twice for anaglyph. Each pass recomputes fog colour, camera matrices
 * and the frustum, then draws sky, terrain layers, entities, particles, weather, translucent
 * blocks and the hand in a fixed order. The same class also rebuilds a 256-entry lightmap texture,
 * manages optional post-processing shaders, and throttles frames against an integrated server's
 * tick rate. Many steps first ask a ReflectCalls hook and fall back to built-in behaviour when the
 * hook is absent or declines.
 */
package app.ui;

import com.google.common.base.Predicate;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.data.NameValidator;
import app.data.RenderPasses;
import app.util.GenUtil;

public class GameRenderer implements ResourceListener {
    private static final Logger logger = GenUtil.getLogger();
    private static final ResourceLocation snowTexture = new ResourceLocation(StringProvider.snowTexturePath());
    private static final ResourceLocation rainTexture = new ResourceLocation(StringProvider.rainTexturePath());
    /**
     * Public and static so they can be read without a GameRenderer reference. anaglyphPass is set
     * to 0 and then 1 around the two eye passes and is not reset afterwards.
     */
    public static boolean anaglyphEnabled;
    public static int anaglyphPass;
    private GameClient minecraft;
    private final ResourcePack resourceManager;
    private Random random = new Random();
    /**
     * Far distance in blocks, recomputed by every renderEye call from renderDistanceChunks × 16
     * and reduced by 5% in fast mode and by 17% in mode one. setupFog and renderHand read whatever
     * the latest renderEye left here.
     */
    private float renderDistance;
    public HeldItemRenderer globalRenderer;
    private final MapRenderer lightmapManager;
    /**
     * Counts updateCamera calls. It drives the portal warp spin, the rain and snow texture scroll,
     * and the per-call random seed for rain splashes.
     */
    private int ticks;
    private Entity pointedEntity;
    private MouseSmoother cameraSmoothX = new MouseSmoother();
    private MouseSmoother cameraSmoothY = new MouseSmoother();
    /**
     * Current and previous third-person camera distance, interpolated by partialTicks in
     * setupCameraTransform. Nothing in this class moves thirdPersonDistance away from 4.
     */
    private float thirdPersonDistance = 4.0F;
    private float prevThirdPersonDistance = 4.0F;
    /**
     * The accumulated pair sums raw mouse deltas between updateCamera calls while smooth camera is
     * on. updateCamera feeds them to the MouseSmoother pair and zeroes them. renderGameFrame then
     * spends smoothedYaw and smoothedPitch in proportion to the partialTicks elapsed since
     * lastFrameTime.
     */
    private float accumulatedYaw;
    private float accumulatedPitch;
    private float smoothedYaw;
    private float smoothedPitch;
    private float lastFrameTime;
    /**
     * Eased FOV multiplier and its previous value. updateFovModifier keeps it within 0.1 to 1.5,
     * and getFovSetting interpolates the two when dynamic FOV is on.
     */
    private float fovModifier;
    private float prevFovModifier;
    /**
     * Strength of the red-leaning darkening applied to both the lightmap and the fog colour.
     * updateCamera raises it by 0.05 per call while BossBarData.visible is set and lowers it by
     * 0.0125 otherwise, so reaching 1 takes 20 calls and fading back takes 80.
     */
    private float hurtIntensity;
    private float prevHurtIntensity;
    /**
     * Set at the end of setupCameraTransform. updateFogColor runs before renderEye in each pass,
     * so it reads the value left by the previous camera setup, while setupFog reads the fresh one.
     */
    private boolean cameraInBlock;
    private boolean renderHand = true;
    private boolean shouldRenderHitBlock = true;
    /**
     * Last time the display counted as focused. renderGameFrame opens the in-game menu once focus
     * has been lost for more than 500 ms.
     */
    private long lastPollTime = GameClient.getSystemTime();
    private long lastRenderTime;
    /**
     * 16×16 texture holding one ARGB colour for each pair of brightness-table indices.
     * updateLightmap writes lightmapColors and then calls upload(). lightmapDirty requests that
     * rebuild.
     */
    private final DynamicTexture lightmapTexture;
    private final int[] lightmapColors;
    private final ResourceLocation lightmapTextureId;
    private boolean lightmapDirty;
    /**
     * lightmapTarget is a random walk that decays toward zero, and lightmapBrightness copies it.
     * updateLightmap adds a tenth of it to the column brightness as a flicker.
     */
    private float lightmapBrightness;
    private float lightmapTarget;
    /**
     * Grows by one on each rain-splash call that spawned at least one drop. A rain sound plays
     * once a random draw below 3 is less than it, and then it restarts at 0.
     */
    private int rainSoundTimer;
    /**
     * Direction table indexed by row × 32 + column, filled by the constructor. renderRainSnow
     * turns each precipitation quad along the entry for that column's offset from the viewer.
     */
    private float[] rainXDirs = new float[1024];
    private float[] rainZDirs = new float[1024];
    /**
     * Reused for every fog colour upload. It has room for 16 floats, although only four are
     * written.
     */
    private FloatBuffer fogColorBuffer = BufferUtil.allocateFloatBuffer(16);
    /**
     * Fog colour produced by updateFogColor in each pass. setupFog uploads it as the fog colour,
     * and NameValidator.setClearColor receives it as the clear colour.
     */
    public float fogColorRed;
    public float fogColorGreen;
    public float fogColorBlue;
    /**
     * Eased brightness factor that multiplies the fog colour. updateCamera moves darkness 10% of
     * the way toward its target on each call, and updateFogColor interpolates from prevDarkness.
     */
    private float prevDarkness;
    private float darkness;
    /**
     * When inSleepView is true, the FOV is fixed at 90 and the hand, entities and particles are
     * skipped. renderEye then turns the view by the rotation chosen by viewFlipMode. No code in
     * this class sets either field.
     */
    private int viewFlipMode = 0;
    private boolean inSleepView = false;
    /**
     * Extra projection zoom. At exactly 1.0 renderEye skips it; any other value translates by the
     * offsets and scales x and y. Nothing in this class changes these fields.
     */
    private double zoomFactor = 1.0D;
    private double zoomOffsetX;
    private double zoomOffsetY;
    public LayeredSpriteLoader postShader;
    /**
     * Post shaders in cycleShader order. Index 9 and the last two entries are the same resources
     * that selectShaderForEntity loads directly.
     */
    private static final ResourceLocation[] shaderLocations = new ResourceLocation[] { new ResourceLocation(StringProvider.shaderPath0()), new ResourceLocation(StringProvider.shaderPath1()), new ResourceLocation(StringProvider.shaderPath2()), new ResourceLocation(StringProvider.shaderPath3()), new ResourceLocation(StringProvider.shaderPath4()), new ResourceLocation(StringProvider.shaderPath5()), new ResourceLocation(StringProvider.shaderPath6()), new ResourceLocation(StringProvider.shaderPath7()), new ResourceLocation(StringProvider.shaderPath8()), new ResourceLocation(StringProvider.teleportingCarrierShaderPath()), new ResourceLocation(StringProvider.shaderPath10()), new ResourceLocation(StringProvider.shaderPath11()), new ResourceLocation(StringProvider.shaderPath12()), new ResourceLocation(StringProvider.shaderPath13()), new ResourceLocation(StringProvider.shaderPath14()), new ResourceLocation(StringProvider.shaderPath15()), new ResourceLocation(StringProvider.shaderPath16()), new ResourceLocation(StringProvider.shaderPath17()), new ResourceLocation(StringProvider.shaderPath18()), new ResourceLocation(StringProvider.shaderPath19()), new ResourceLocation(StringProvider.shaderPath20()), new ResourceLocation(StringProvider.shaderPath21()), new ResourceLocation(StringProvider.creeperShaderPath()), new ResourceLocation(StringProvider.hostileMonsterShaderPath())};
    public static final int shaderCount = shaderLocations.length;
    /**
     * Position in shaderLocations of the shader picked by cycleShader. The value shaderCount, one
     * past the last entry, means none. It is also the start value and the value that stopShader
     * and a failed load return to.
     */
    private int shaderIndex = shaderCount;
    /**
     * Decides whether renderGameFrame runs postShader.update. A successful loadShader sets it, a
     * failed one clears it, toggleShaderActive flips it, and selectShader returns it as its
     * result.
     */
    private boolean shaderActive = false;
    /**
     * Advanced once per world pass, so twice per anaglyph frame, and passed to terrain setup.
     */
    public int frameCounter = 0;
    private static final String classId = "CL_00000947";
    /**
     * initialized guards the one-time setup in updateGameState. lastWorld is the world from the
     * previous call; when the world changes, WorldSwitchHooks runs and throttle sampling restarts.
     */
    private boolean initialized = false;
    private World lastWorld = null;
    private boolean dirtyFlag = false;
    /**
     * True only after setupFog has taken the ordinary distance-fog branch; each setupFog call
     * clears it first.
     */
    public boolean fogEnabled = false;
    /**
     * Far clip plane of the world projection. It is twice renderDistance, at least 173, and 256 in
     * dimension 1. Clouds use four times this value.
     */
    private float fogEnd = 128.0F;
    /**
     * State for updateFrameBudget. lastSampleTime and lastSampleCount hold the clock in ms and the
     * server tick count at the last sample; both at 0 means sampling has not started. frameBudget
     * is the per-frame sleep in ms, and frameBudgetOut is the sleep actually taken in the current
     * frame.
     */
    private long lastSampleTime = 0L;
    private int lastSampleCount = 0;
    private int frameBudget = 0;
    private int frameBudgetOut = 0;
    private float sampleStartScale = 0.0F;
    private float sampleStartValue = 0.0F;
    /**
     * Time in ms of the last GL error check in displayPeriodicTip.
     */
    private long lastSpeedCheck = 0L;
    /**
     * Antialias shaders built by selectShader, stored at their index (2 or 4). They let
     * selectShader recognise when the shader in postShader is one of its own.
     */
    private LayeredSpriteLoader[] shaderHistory = new LayeredSpriteLoader[10];

    /**
     * Takes the client and the resource manager, sets up the lightmap texture and fills the rain
     * direction table; no shader is loaded yet.
     */
    public GameRenderer(GameClient mc, ResourcePack manager) {
        this.minecraft = mc;
        this.resourceManager = manager;
        this.globalRenderer = mc.getItemBlockRenderer();
        this.lightmapManager = new MapRenderer(mc.getTextureManager());
        // 16 × 16 gives the 256 pixels that updateLightmap fills one by one.
        this.lightmapTexture = new DynamicTexture(16, 16);
        this.lightmapTextureId = mc.getTextureManager().getDynamicTextureLocation(StringProvider.lightmapTextureName(), this.lightmapTexture);
        this.lightmapColors = this.lightmapTexture.getPixels();
        this.postShader = null;

        // precomputed rain streak directions around the viewer
        for (int i = 0; i < 32; ++i) {
            for (int j = 0; j < 32; ++j) {
                // j and i become offsets from −16 to 15 around the centre cell, and the stored
                // vector is that offset turned a quarter turn and normalised. For i = 0, j = 16: f
                // = 0, f1 = −16, f2 = 16, so x = 1 and z = 0. i << 5 | j equals i × 32 + j because
                // j stays below 32.
                float f = (float) (j - 16);
                float f1 = (float) (i - 16);
                float f2 = MathUtil.sqrt(f * f + f1 * f1);
                this.rainXDirs[i << 5 | j] = -f1 / f2;
                this.rainZDirs[i << 5 | j] = f / f2;
            }
        }
    }

    /**
     * True when FBO shaders are supported and a shader is loaded. It ignores shaderActive, so a
     * shader switched off by toggleShaderActive still counts.
     */
    public boolean isShaderActive() {
        return (!GlDispatch.supportsFboShaders || this.postShader == null) ? false : true;
    }

    /**
     * Resetting shaderIndex to shaderCount makes the next cycleShader start again from the first
     * entry.
     */
    public void stopShader() {
        if (this.postShader != null) {
            this.postShader.dispose();
        }
        this.postShader = null;
        this.shaderIndex = shaderCount;
    }

    /**
     * Only decides whether renderGameFrame runs the shader's update; the shader stays loaded
     * either way.
     */
    public void toggleShaderActive() {
        this.shaderActive = !this.shaderActive;
    }

    /**
     * Disposes any current shader and picks a new one from the type of the given entity. Entities
     * of other types go to the loadEntityShader hook when it exists; otherwise no shader remains.
     * Without FBO shader support nothing changes.
     */
    public void selectShaderForEntity(Entity entity) {
        if (GlDispatch.supportsFboShaders) {
            if (this.postShader != null) {
                this.postShader.dispose();
            }
            this.postShader = null;
            // The type checks run in order, so an entity matching more than one type gets the
            // shader of the first match.
            if (entity instanceof Creeper) {
                this.loadShader(new ResourceLocation(StringProvider.creeperShaderPath()));
            } else if (entity instanceof HostileMonster) {
                this.loadShader(new ResourceLocation(StringProvider.hostileMonsterShaderPath()));
            } else if (entity instanceof TeleportingCarrier) {
                this.loadShader(new ResourceLocation(StringProvider.teleportingCarrierShaderPath()));
            } else if (ReflectCalls.loadEntityShader.exists()) {
                ReflectCalls.callStaticObject(ReflectCalls.loadEntityShader, entity, this);
            }

        }
    }

    /**
     * Steps through shaderLocations plus one extra "off" slot, and only while a player is the view
     * entity. With 24 entries, shaderCount is 24 and the modulus is 25: from 24 (off) the index
     * wraps to 0 and loads the first shader, and from 23 it moves to 24 and leaves postShader
     * null.
     */
    public void cycleShader() {
        if (GlDispatch.supportsFboShaders && this.minecraft.getRenderViewEntity() instanceof EntityPlayer) {
            if (this.postShader != null) {
                this.postShader.dispose();
            }

            this.shaderIndex = (this.shaderIndex + 1) % (shaderLocations.length + 1);
            if (this.shaderIndex != shaderCount) {
                this.loadShader(shaderLocations[this.shaderIndex]);
            } else {
                this.postShader = null;
            }

        }
    }

    /**
     * Builds the shader against the main framebuffer and sizes it to the current display. On an IO
     * or JSON error, the location is logged, shaderIndex goes back to "none" and shaderActive is
     * cleared, which selectShader reports as failure. When shouldUseFboRenderPath is false nothing
     * happens, and shaderActive keeps its previous value.
     */
    public void loadShader(ResourceLocation location) {
        if (GlDispatch.shouldUseFboRenderPath()) {
            try {
                this.postShader = new LayeredSpriteLoader(this.minecraft.getTextureManager(), this.resourceManager, this.minecraft.getFramebuffer(), location);
                this.postShader.onResize(this.minecraft.displayWidth, this.minecraft.displayHeight);
                this.shaderActive = true;
            } catch (IOException ioexception) {
                GenUtil.logFailure(logger, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(StringProvider.shaderErrorPrefix()), location)), ioexception);
                this.shaderIndex = shaderCount;
                this.shaderActive = false;
            } catch (JsonSyntaxException jsonsyntaxexception) {
                GenUtil.logFailure(logger, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(StringProvider.shaderErrorPrefix()), location)), jsonsyntaxexception);
                this.shaderIndex = shaderCount;
                this.shaderActive = false;
            }

        }
    }

    @Override
    public void onResourceManagerReload(ResourcePack manager) {
        if (this.postShader != null) {
            this.postShader.dispose();
        }

        this.postShader = null;
        if (this.shaderIndex != shaderCount) {
            this.loadShader(shaderLocations[this.shaderIndex]);
        } else {
            this.selectShaderForEntity(this.minecraft.getRenderViewEntity());
        }

    }

    /**
     * Advances the state that frames interpolate: FOV modifier, lightmap flicker, previous-value
     * snapshots, camera smoothing, darkness and hurt tint. It also updates the held item and
     * spawns rain splashes. It needs a world, and a player whenever no view entity is set.
     */
    public void updateCamera() {
        // The SessionManager singleton is created on the first call that finds FBO shader support.
        if (GlDispatch.supportsFboShaders && SessionManager.getInstance() == null) {
            SessionManager.init();
        }

        this.updateFovModifier();
        this.updateLightmapBrightness();
        this.prevDarkness = this.darkness;
        this.prevThirdPersonDistance = this.thirdPersonDistance;
        float f1;
        float f2;
        float f3;
        if (this.minecraft.gameSettings.smoothCamera) {
            // Mouse sensitivity maps to a cubic gain, the same one renderGameFrame uses. At
            // sensitivity 0.5: f1 = 0.5, f2 = 0.125 × 8 = 1.0, and the smoothing factor f3 = 0.05.
            f1 = this.minecraft.gameSettings.mouseSensitivity * 0.6F + 0.2F;
            f2 = f1 * f1 * f1 * 8.0F;
            f3 = 0.05F * f2;
            this.smoothedYaw = this.cameraSmoothX.smooth(this.accumulatedYaw, f3);
            this.smoothedPitch = this.cameraSmoothY.smooth(this.accumulatedPitch, f3);
            // lastFrameTime restarts at 0, so renderGameFrame measures each frame's share of the
            // new smoothed delta from partialTicks 0.
            this.lastFrameTime = 0.0F;
            this.accumulatedYaw = 0.0F;
            this.accumulatedPitch = 0.0F;
        } else {
            // With smoothing off, both smoothers are reset so no motion left over from an earlier
            // smoothing period comes back when it is switched on again.
            this.smoothedYaw = 0.0F;
            this.smoothedPitch = 0.0F;
            this.cameraSmoothX.reset();
            this.cameraSmoothY.reset();
        }

        if (this.minecraft.getRenderViewEntity() == null) {
            this.minecraft.setRenderViewEntity(this.minecraft.player);
        }

        // The darkness target blends the light at eye height toward 1 by renderDistanceChunks /
        // 16, clamped to 0..1. With 8 chunks and brightness 0.2: f3 = 0.2 × 0.5 + 0.5 = 0.6.
        // darkness then closes 10% of the gap per call, and from 16 chunks up the target is always
        // 1.
        f1 = this.minecraft.world.getLightBrightness(new BlockPos(this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().posY + (double) this.minecraft.getRenderViewEntity().getEyeHeight(), this.minecraft.getRenderViewEntity().posZ));
        f2 = (float) this.minecraft.gameSettings.renderDistanceChunks / 16.0F;
        f2 = MathUtil.clamp(f2, 0.0F, 1.0F);
        f3 = f1 * (1.0F - f2) + f2;
        this.darkness += (f3 - this.darkness) * 0.1F;
        ++this.ticks;
        this.globalRenderer.updateHeldItem();
        this.spawnAmbientParticles();
        this.prevHurtIntensity = this.hurtIntensity;
        // BossBarData.visible works as a one-shot request that is cleared here, so it must be set
        // again before each call to keep the intensity rising.
        if (BossBarData.visible) {
            this.hurtIntensity += 0.05F;
            if (this.hurtIntensity > 1.0F) {
                this.hurtIntensity = 1.0F;
            }

            BossBarData.visible = false;
        } else if (this.hurtIntensity > 0.0F) {
            this.hurtIntensity -= 0.0125F;
        }

    }

    public LayeredSpriteLoader getShader() {
        return this.postShader;
    }

    /**
     * Forwards the new size to the current shader and rebuilds the outline buffers, only when FBO
     * shaders are supported.
     */
    public void onResize(int width, int height) {
        if (GlDispatch.supportsFboShaders) {
            if (this.postShader != null) {
                this.postShader.onResize(width, height);
            }

            this.minecraft.renderGlobal.createOutlineBuffers(width, height);
        }

    }

    /**
     * Decides what the crosshair points at. A block ray trace up to reach distance comes first;
     * then the nearest entity along the same look ray replaces the block result if it is closer.
     * Results go to minecraft.objectMouseOver and minecraft.pointedEntity. Nothing happens without
     * a view entity or a world.
     */
    public void updateTargetedEntity(float partialTicks) {
        Entity entity = this.minecraft.getRenderViewEntity();
        if (entity != null && this.minecraft.world != null) {
            this.minecraft.profiler.beginSection(StringProvider.targetingSection());
            this.minecraft.pointedEntity = null;
            double d0 = (double) this.minecraft.playerController.getBlockReachDistance();
            this.minecraft.objectMouseOver = entity.rayTrace(d0, partialTicks);
            double d1 = d0;
            Vec3 vec3 = entity.getEyePosition(partialTicks);
            boolean flag = false;
            boolean flag1 = true;
            // When isCreativeFlying() is true, both the ray length and the comparison distance
            // become 6. Otherwise a reach above 3 sets flag, which later drops entity hits farther
            // than 3 blocks.
            if (this.minecraft.playerController.isCreativeFlying()) {
                d0 = 6.0D;
                d1 = 6.0D;
            } else if (d0 > 3.0D) {
                flag = true;
            }

            // d1 becomes the distance to the block hit, the bound an entity has to beat; with no
            // block hit it stays at the reach.
            if (this.minecraft.objectMouseOver != null) {
                d1 = this.minecraft.objectMouseOver.hitVec.distance(vec3);
            }

            Vec3 vec31 = entity.getLook(partialTicks);
            Vec3 vec32 = vec3.addXYZ(vec31.x * d0, vec31.y * d0, vec31.z * d0);
            this.pointedEntity = null;
            Vec3 vec33 = null;
            float f1 = 1.0F;
            // Candidates are every entity except the viewer inside the viewer's box, stretched
            // along the look vector by the reach and grown by 1 on each side, filtered by
            // NodePredicates.NOT_LOCKED.
            List list = this.minecraft.world.getEntitiesInAABBExcludingEntity(entity, entity.getBoundingBox().stretch(vec31.x * d0, vec31.y * d0, vec31.z * d0).grow((double) f1, (double) f1, (double) f1), GenUtil.combinePredicates(new Predicate[]{NodePredicates.NOT_LOCKED}));
            double d2 = d1;

            for (int i = 0; i < GenUtil.listSize(list); ++i) {
                Entity entity1 = (Entity) GenUtil.listGet(list, i);
                float collisionSize = entity1.getCollisionBorderSize();
                AABB axisalignedbb = entity1.getBoundingBox().grow((double) collisionSize, (double) collisionSize, (double) collisionSize);
                RayTraceResult raytraceresult = axisalignedbb.intercept(vec3, vec32);
                // An eye already inside an entity's grown box picks that entity at distance 0.
                // Distance 0 does not fix the choice: the d2 == 0 test below lets a later ray hit
                // replace it.
                if (axisalignedbb.contains(vec3)) {
                    if (d2 >= 0.0D) {
                        this.pointedEntity = entity1;
                        vec33 = raytraceresult == null ? vec3 : raytraceresult.hitVec;
                        d2 = 0.0D;
                    }
                } else if (raytraceresult != null) {
                    double d3 = vec3.distance(raytraceresult.hitVec);
                    if (d3 < d2 || d2 == 0.0D) {
                        boolean flag2 = false;
                        if (ReflectCalls.canRiderInteract.exists()) {
                            flag2 = ReflectCalls.callBoolean(entity1, ReflectCalls.canRiderInteract);
                        }

                        // The entity being ridden is chosen only while d2 is 0, and it keeps d2 at
                        // 0. When the canRiderInteract hook returns true for it, it is handled
                        // like any other entity instead.
                        if (entity1 == entity.ridingEntity && !flag2) {
                            if (d2 == 0.0D) {
                                this.pointedEntity = entity1;
                                vec33 = raytraceresult.hitVec;
                            }
                        } else {
                            this.pointedEntity = entity1;
                            vec33 = raytraceresult.hitVec;
                            d2 = d3;
                        }
                    }
                }
            }

            // With a reach above 3 and no creative flying, an entity hit more than 3 blocks from
            // the eye is discarded. The result becomes a MISS at that hit point, which also
            // replaces the earlier block result.
            if (this.pointedEntity != null && flag && vec3.distance(vec33) > 3.0D) {
                this.pointedEntity = null;
                this.minecraft.objectMouseOver = new RayTraceResult(RayTraceResult.RayTraceResultType.MISS, vec33, null, new BlockPos(vec33));
            }

            // The entity replaces the block result when it is nearer than the block or there is no
            // block result. Dropped items, experience orbs, arrows and the local player are never
            // targeted. minecraft.pointedEntity is set only for LivingEntity or ItemCollector
            // instances.
            if (this.pointedEntity != null && (d2 < d1 || this.minecraft.objectMouseOver == null) && !(this.pointedEntity instanceof DroppedItemEntity) && !(this.pointedEntity instanceof ExperienceOrb) && !(this.pointedEntity instanceof ArrowEntity) && this.pointedEntity != this.minecraft.player) {
                this.minecraft.objectMouseOver = new RayTraceResult(this.pointedEntity, vec33);
                if (this.pointedEntity instanceof LivingEntity || this.pointedEntity instanceof ItemCollector) {
                    this.minecraft.pointedEntity = this.pointedEntity;
                }
            }

            this.minecraft.profiler.endSection();
        }
    }

    /**
     * Moves the modifier half of the remaining way toward the player's getFovModifier on each call
     * (toward 1.0 for other view entities), then clamps it to 0.1..1.5. Heading from 1.0 toward
     * 1.3 it goes to 1.15, then 1.225.
     */
    private void updateFovModifier() {
        float f = 1.0F;
        if (this.minecraft.getRenderViewEntity() instanceof AbstractClientPlayer) {
            AbstractClientPlayer abstractclientplayer = (AbstractClientPlayer) this.minecraft.getRenderViewEntity();
            f = abstractclientplayer.getFovModifier();
        }

        this.prevFovModifier = this.fovModifier;
        this.fovModifier += (f - this.fovModifier) * 0.5F;
        if (this.fovModifier > 1.5F) {
            this.fovModifier = 1.5F;
        }

        if (this.fovModifier < 0.1F) {
            this.fovModifier = 0.1F;
        }

    }

    /**
     * Returns the vertical FOV in degrees for perspective(): 90 in sleep view. Otherwise the base
     * is 70 when useSetting is false, as renderHand passes, so the FOV option never changes the
     * hand; when true it is the user setting times the interpolated modifier. Zoom, death and
     * water adjustments then apply in that order.
     */
    private float getFovSetting(float partialTicks, boolean useSetting) {
        if (this.inSleepView) {
            return 90.0F;
        } else {
            Entity entity = this.minecraft.getRenderViewEntity();
            float f = 70.0F;
            if (useSetting) {
                f = this.minecraft.gameSettings.fov;
                if (DisplayConfig.isDynamicFov()) {
                    f *= this.prevFovModifier + (this.fovModifier - this.prevFovModifier) * partialTicks;
                }
            }

            boolean flag = false;
            if (this.minecraft.currentScreen == null) {
                GameSettings gamesettings = this.minecraft.gameSettings;
                flag = GameSettings.isKeyDown(this.minecraft.gameSettings.zoomKey);
            }

            // DisplayConfig.fullscreenFlag holds the zoom state. Holding the zoom key with no
            // screen open sets it, turns smooth camera on and quarters the FOV (70 → 17.5).
            // Releasing the key turns smooth camera off, replaces both smoothers and marks
            // entities dirty.
            if (flag) {
                if (!DisplayConfig.fullscreenFlag) {
                    DisplayConfig.fullscreenFlag = true;
                    this.minecraft.gameSettings.smoothCamera = true;
                }

                if (DisplayConfig.fullscreenFlag) {
                    f /= 4.0F;
                }
            } else if (DisplayConfig.fullscreenFlag) {
                DisplayConfig.fullscreenFlag = false;
                this.minecraft.gameSettings.smoothCamera = false;
                this.cameraSmoothX = new MouseSmoother();
                this.cameraSmoothY = new MouseSmoother();
                this.minecraft.renderGlobal.entitiesDirty = true;
            }

            // While dead, the FOV narrows with deathTime. The divisor (1 − 500/(t + 500)) × 2 + 1
            // is 1 at t = 0 and 2 at t = 500, so 70 falls toward 35.
            if (entity instanceof LivingEntity && ((LivingEntity) entity).getHealth() <= 0.0F) {
                float f1 = ((LivingEntity) entity).deathTime + partialTicks;
                f /= (1.0F - 500.0F / (f1 + 500.0F)) * 2.0F + 1.0F;
            }

            // Under water the FOV is scaled by 60/70, so 70 becomes 60.
            Block block = RenderView.getBlockAtViewpoint(this.minecraft.world, entity, partialTicks);
            if (block.getMaterial() == Material.water) {
                f = f * 60.0F / 70.0F;
            }

            return f;
        }
    }

    /**
     * Adds rotations to the current matrix and does not push or pop, so each caller controls
     * whether they persist.
     */
    private void hurtCameraEffect(float partialTicks) {
        if (this.minecraft.getRenderViewEntity() instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity) this.minecraft.getRenderViewEntity();
            float f1 = (float) livingentity.hurtTime - partialTicks;
            float f2;
            if (livingentity.getHealth() <= 0.0F) {
                f2 = livingentity.deathTime + partialTicks;
                // The death roll is 40 − 8000/(t + 200): 0° at t = 0, about 3.6° at t = 20, and
                // approaching 40° later.
                GlState.rotate(40.0F - 8000.0F / (f2 + 200.0F), 0.0F, 0.0F, 1.0F);
            }

            // A negative hurtTime − partialTicks means no hurt animation is running.
            if (f1 < 0.0F) {
                return;
            }

            // f1 runs from 1 at the start of the hurt animation down to 0. sin(f1⁴·π) is 0 at both
            // ends and peaks where f1⁴ = 0.5 (f1 ≈ 0.84). Turning by −attackedAtYaw and back
            // around the 14° roll aims the tilt along attackedAtYaw.
            f1 /= (float) livingentity.maxHurtTime;
            f1 = MathUtil.sin(f1 * f1 * f1 * f1 * 3.1415927F);
            f2 = livingentity.attackedAtYaw;
            GlState.rotate(-f2, 0.0F, 1.0F, 0.0F);
            GlState.rotate(-f1 * 14.0F, 0.0F, 0.0F, 1.0F);
            GlState.rotate(f2, 0.0F, 1.0F, 0.0F);
        }

    }

    /**
     * The phase f2 is the negated interpolated distance walked, so sin and cos complete one cycle
     * every 2 distance units, and the amplitude f3 is the interpolated cameraYaw. The view moves
     * sideways by sin·f3·0.5 and down by |cos·f3|, rolls by sin·f3·3° and pitches by |cos(phase −
     * 0.2)·f3|·5°. The interpolated cameraPitch is then added.
     */
    private void applyViewBobbing(float partialTicks) {
        if (this.minecraft.getRenderViewEntity() instanceof EntityPlayer) {
            EntityPlayer entityplayer = (EntityPlayer) this.minecraft.getRenderViewEntity();
            float f1 = entityplayer.distanceWalked - entityplayer.prevDistanceWalked;
            float f2 = -(entityplayer.distanceWalked + f1 * partialTicks);
            float f3 = entityplayer.prevCameraYaw + (entityplayer.cameraYaw - entityplayer.prevCameraYaw) * partialTicks;
            float f4 = entityplayer.prevCameraPitch + (entityplayer.cameraPitch - entityplayer.prevCameraPitch) * partialTicks;
            GlState.translate(MathUtil.sin(f2 * 3.1415927F) * f3 * 0.5F, -GenUtil.abs(MathUtil.cos(f2 * 3.1415927F) * f3), 0.0F);
            GlState.rotate(MathUtil.sin(f2 * 3.1415927F) * f3 * 3.0F, 0.0F, 0.0F, 1.0F);
            GlState.rotate(GenUtil.abs(MathUtil.cos(f2 * 3.1415927F - 0.2F) * f3) * 5.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(f4, 1.0F, 0.0F, 0.0F);
        }

    }

    /**
     * Builds the view transform on the modelview matrix for a sleeping, third-person or
     * first-person view. It then applies yaw and pitch, which a camera-setup hook may change,
     * lowers the view by eye height, and records whether the eye is in cloud fog. Both callers
     * load identity first.
     */
    private void setupCameraTransform(float partialTicks) {
        Entity entity = this.minecraft.getRenderViewEntity();
        float f = entity.getEyeHeight();
        double d0 = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
        double d1 = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks + (double) f;
        double d2 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
        // The eye height f is raised by 1 for the final translate. When the bed hook exists it
        // orients the view; otherwise, for Blocks2.genericBlock21, the FACING horizontal index
        // turns the view in 90° steps (index 2 gives 180°).
        if (entity instanceof LivingEntity && ((LivingEntity) entity).isSleeping()) {
            f = (float) ((double) f + 1.0D);
            GlState.translate(0.0F, 0.3F, 0.0F);
            if (!this.minecraft.gameSettings.debugCamera) {
                BlockPos blockpos = new BlockPos(entity);
                IBlockState iblockstate = this.minecraft.world.getBlockState(blockpos);
                Block block = iblockstate.getBlock();
                if (ReflectCalls.orientBedCamera.exists()) {
                    ReflectCalls.callStatic(ReflectCalls.orientBedCamera, this.minecraft.world, blockpos, iblockstate, entity);
                } else if (block == Blocks2.genericBlock21) {
                    int i = iblockstate.getValue(BlockBed.FACING).getHorizontalIndex();
                    GlState.rotate((float) (i * 90), 0.0F, 1.0F, 0.0F);
                }

                GlState.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks + 180.0F, 0.0F, -1.0F, 0.0F);
                GlState.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, -1.0F, 0.0F, 0.0F);
            }
        } else if (this.minecraft.gameSettings.thirdPersonView > 0) {
            // Distance interpolated between the previous and current third-person distance; the
            // probe loop below can only shorten it.
            double d3 = this.prevThirdPersonDistance + (this.thirdPersonDistance - this.prevThirdPersonDistance) * partialTicks;
            if (!this.minecraft.gameSettings.debugCamera) {
                float f1 = entity.rotationYaw;
                float f2 = entity.rotationPitch;
                if (this.minecraft.gameSettings.thirdPersonView == 2) {
                    f2 += 180.0F;
                }

                // d4, d5 and d6 form the eye-to-camera offset at distance d3 for this yaw and
                // pitch. View mode 2 adds 180° to the pitch, which puts the camera on the opposite
                // side.
                double d4 = (double) (-MathUtil.sin(f1 / 180.0F * 3.1415927F) * MathUtil.cos(f2 / 180.0F * 3.1415927F)) * d3;
                double d5 = (double) (MathUtil.cos(f1 / 180.0F * 3.1415927F) * MathUtil.cos(f2 / 180.0F * 3.1415927F)) * d3;
                double d6 = (double) (-MathUtil.sin(f2 / 180.0F * 3.1415927F)) * d3;

                // pull the camera in where blocks are between it and the viewer
                for (int i = 0; i < 8; ++i) {
                    // The three low bits of i choose the signs of the eight corners of a 0.2-block
                    // cube around the eye; for i = 5 the offsets are (+0.1, −0.1, +0.1). Each
                    // corner casts a ray back along the offset, and the nearest hit from any
                    // corner limits d3.
                    float f4 = (float) ((i & 1) * 2 - 1);
                    float f5 = (float) ((i >> 1 & 1) * 2 - 1);
                    float f6 = (float) ((i >> 2 & 1) * 2 - 1);
                    f4 *= 0.1F;
                    f5 *= 0.1F;
                    f6 *= 0.1F;
                    RayTraceResult raytraceresult = this.minecraft.world.rayTraceBlocks(new Vec3(d0 + (double) f4, d1 + (double) f5, d2 + (double) f6), new Vec3(d0 - d4 + (double) f4 + (double) f6, d1 - d6 + (double) f5, d2 - d5 + (double) f6));
                    if (raytraceresult != null) {
                        double d7 = raytraceresult.hitVec.distance(new Vec3(d0, d1, d2));
                        if (d7 < d3) {
                            d3 = d7;
                        }
                    }
                }

                if (this.minecraft.gameSettings.thirdPersonView == 2) {
                    GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                }

                // Rotating by the pitch and yaw differences, translating by −d3 and rotating back
                // moves the camera along the adjusted direction. The yaw difference is always 0
                // here, and in view mode 2 the pitch difference is −180°.
                GlState.rotate(entity.rotationPitch - f2, 1.0F, 0.0F, 0.0F);
                GlState.rotate(entity.rotationYaw - f1, 0.0F, 1.0F, 0.0F);
                GlState.translate(0.0F, 0.0F, (float) (-d3));
                GlState.rotate(f1 - entity.rotationYaw, 0.0F, 1.0F, 0.0F);
                GlState.rotate(f2 - entity.rotationPitch, 1.0F, 0.0F, 0.0F);
            } else {
                // With debugCamera set, only the distance is applied and no rotation.
                GlState.translate(0.0F, 0.0F, (float) (-d3));
            }
        } else {
            // First person steps the view back by 0.1 block.
            GlState.translate(0.0F, 0.0F, -0.1F);
        }

        // When the camera-setup hook exists, its event object receives yaw + 180, pitch and roll
        // 0. The values read back are applied as roll, then pitch, then yaw, and each keeps its
        // input value if the field read falls back. Animal view entities use head yaw instead of
        // body yaw on both paths.
        if (ReflectCalls.cameraSetupConstructor.hasConstructor()) {
            if (!this.minecraft.gameSettings.debugCamera) {
                float f1 = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks + 180.0F;
                float f2 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
                float f3 = 0.0F;
                if (entity instanceof Animal) {
                    final Animal entityanimal = (Animal) entity;
                    f1 = entityanimal.prevRotationYawHead + (entityanimal.rotationYawHead - entityanimal.prevRotationYawHead) * partialTicks + 180.0F;
                }

                Block block1 = RenderView.getBlockAtViewpoint(this.minecraft.world, entity, partialTicks);
                Object object = ReflectCalls.construct(ReflectCalls.cameraSetupConstructor, this, entity, block1, GenUtil.boxFloat(partialTicks), GenUtil.boxFloat(f1), GenUtil.boxFloat(f2), GenUtil.boxFloat(f3));
                ReflectCalls.testResult(object);
                f3 = ReflectCalls.getFloatField(object, ReflectCalls.cameraSetupRoll, f3);
                f2 = ReflectCalls.getFloatField(object, ReflectCalls.cameraSetupPitch, f2);
                f1 = ReflectCalls.getFloatField(object, ReflectCalls.cameraSetupYaw, f1);
                GlState.rotate(f3, 0.0F, 0.0F, 1.0F);
                GlState.rotate(f2, 1.0F, 0.0F, 0.0F);
                GlState.rotate(f1, 0.0F, 1.0F, 0.0F);
            }
        } else if (!this.minecraft.gameSettings.debugCamera) {
            GlState.rotate(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
            if (entity instanceof Animal) {
                final Animal entityanimal1 = (Animal) entity;
                GlState.rotate(entityanimal1.prevRotationYawHead + (entityanimal1.rotationYawHead - entityanimal1.prevRotationYawHead) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
            } else {
                GlState.rotate(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
            }
        }

        // The last translate lowers the view by f, which includes the +1 for sleeping. The eye
        // position is recomputed with that same f, so hasCloudFog tests the actual eye point.
        GlState.translate(0.0F, -f, 0.0F);
        d0 = entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks;
        d1 = entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks + (double) f;
        d2 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks;
        this.cameraInBlock = this.minecraft.renderGlobal.hasCloudFog(d0, d1, d2, partialTicks);
    }

    /**
     * Sets the projection and modelview matrices for one pass. It computes renderDistance and
     * fogEnd, applies the anaglyph offset, zoom and perspective, then hurt, bobbing and portal
     * effects, and last the camera transform. The renderDistance and fogEnd set here are read by
     * later steps of the same pass.
     */
    public void renderEye(float partialTicks, int pass) {
        this.renderDistance = (float) (this.minecraft.gameSettings.renderDistanceChunks * 16);
        if (DisplayConfig.isFastMode()) {
            this.renderDistance *= 0.95F;
        }

        if (DisplayConfig.isModeOne()) {
            this.renderDistance *= 0.83F;
        }

        GlState.matrixMode(5889);
        GlState.loadIdentity();
        float f = 0.07F;
        if (this.minecraft.gameSettings.anaglyph) {
            // Pass 0 shifts the projection by +0.07 and the view by −0.1; pass 1 shifts them by
            // −0.07 and +0.1. Pass 2 runs only without anaglyph, so it never gets this offset.
            GlState.translate((float) (-(pass * 2 - 1)) * f, 0.0F, 0.0F);
        }

        // With 8 chunks, renderDistance is 128 and fogEnd 256. With 4 chunks it would be 128, so
        // the floor of 173 applies.
        this.fogEnd = this.renderDistance * 2.0F;
        if (this.fogEnd < 173.0F) {
            this.fogEnd = 173.0F;
        }

        if (this.minecraft.world.provider.getDimensionId() == 1) {
            this.fogEnd = 256.0F;
        }

        if (this.zoomFactor != 1.0D) {
            GlState.translate((float) this.zoomOffsetX, (float) (-this.zoomOffsetY), 0.0F);
            GlState.scale(this.zoomFactor, this.zoomFactor, 1.0D);
        }

        // Near plane 0.05 and far plane fogEnd; the aspect ratio comes from the real display size.
        GenUtil.perspective(this.getFovSetting(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.fogEnd);
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        if (this.minecraft.gameSettings.anaglyph) {
            GlState.translate((float) (pass * 2 - 1) * 0.1F, 0.0F, 0.0F);
        }

        this.hurtCameraEffect(partialTicks);
        if (this.minecraft.gameSettings.viewBobbing) {
            this.applyViewBobbing(partialTicks);
        }

        // The portal warp uses scale f2 = (5/(t² + 5) − 0.04t)², where t is the interpolated
        // portal time. It is 1 at t = 0, so there is no warp, and about 0.63 at t = 1, stretching
        // x by about 1.59. The stretch happens inside a frame spinning 20° per tick, or 7° with
        // nausea.
        float f1 = this.minecraft.player.prevTimeInPortal + (this.minecraft.player.timeInPortal - this.minecraft.player.prevTimeInPortal) * partialTicks;
        byte b0;
        if (f1 > 0.0F) {
            b0 = 20;
            if (this.minecraft.player.isPotionActive(Potions.NAUSEA)) {
                b0 = 7;
            }

            float f2 = 5.0F / (f1 * f1 + 5.0F) - f1 * 0.04F;
            f2 *= f2;
            GlState.rotate(((float) this.ticks + partialTicks) * (float) b0, 0.0F, 1.0F, 1.0F);
            GlState.scale(1.0F / f2, 1.0F, 1.0F);
            GlState.rotate(-((float) this.ticks + partialTicks) * (float) b0, 0.0F, 1.0F, 1.0F);
        }

        this.setupCameraTransform(partialTicks);
        // viewFlipMode values 0 to 4 turn the view by ±90° or 180° about the vertical or
        // horizontal axis after the camera transform; other values leave it as is.
        if (this.inSleepView) {
            switch (this.viewFlipMode) {
                case 0:
                    GlState.rotate(90.0F, 0.0F, 1.0F, 0.0F);
                    break;
                case 1:
                    GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                    break;
                case 2:
                    GlState.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
                    break;
                case 3:
                    GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                    break;
                case 4:
                    GlState.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            }
        }

    }

    /**
     * Runs both hand stages without depth mode; the non-shader path of renderWorldPass uses it.
     */
    private void renderPassDefault(float partialTicks, int pass) {
        this.renderHand(partialTicks, pass, true, true, false);
    }

    /**
     * Draws the first-person hand with its own projection, after resetting both matrices: base FOV
     * 70 and far plane renderDistance × 2. renderPreHand draws the held item inside a push/pop
     * with hurt and bobbing. renderPostHand draws overlays and then applies hurt and bobbing again
     * to the modelview without popping. In sleep view nothing is drawn.
     */
    public void renderHand(float partialTicks, int pass, boolean renderPreHand, boolean renderPostHand, boolean useDepth) {
        if (!this.inSleepView) {
            GlState.matrixMode(5889);
            GlState.loadIdentity();
            float f = 0.07F;
            if (this.minecraft.gameSettings.anaglyph) {
                GlState.translate((float) (-(pass * 2 - 1)) * f, 0.0F, 0.0F);
            }

            if (DisplayConfig.isShadersActive()) {
                NameValidator.applyHandDepth();
            }

            GenUtil.perspective(this.getFovSetting(partialTicks, false), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.renderDistance * 2.0F);
            GlState.matrixMode(5888);
            GlState.loadIdentity();
            if (this.minecraft.gameSettings.anaglyph) {
                GlState.translate((float) (pass * 2 - 1) * 0.1F, 0.0F, 0.0F);
            }

            boolean flag = false;
            if (renderPreHand) {
                GlState.pushMatrix();
                this.hurtCameraEffect(partialTicks);
                if (this.minecraft.gameSettings.viewBobbing) {
                    this.applyViewBobbing(partialTicks);
                }

                flag = this.minecraft.getRenderViewEntity() instanceof LivingEntity && ((LivingEntity) this.minecraft.getRenderViewEntity()).isSleeping();
                // A true result from ColormapHooks.renderFirstPersonHand means the hand was drawn
                // elsewhere. The built-in hand is also skipped in third person, while sleeping,
                // with the GUI hidden, or in spectator mode.
                boolean flag2 = !ColormapHooks.renderFirstPersonHand(this.minecraft.renderGlobal, partialTicks, pass);
                if (flag2 && this.minecraft.gameSettings.thirdPersonView == 0 && !flag && !this.minecraft.gameSettings.hideGui && !this.minecraft.playerController.isSpectator()) {
                    // The lightmap is switched on only around the hand draw and off right after,
                    // so later draws find it off.
                    this.enableLightmap();
                    if (DisplayConfig.isShadersActive()) {
                        RenderPasses.renderDepthPass(this.globalRenderer, partialTicks, useDepth);
                    } else {
                        this.globalRenderer.renderHand(partialTicks);
                    }

                    this.disableLightmap();
                }

                GlState.popMatrix();
            }

            if (!renderPostHand) {
                return;
            }

            this.disableLightmap();
            // flag stays false when renderPreHand is false, so in that case sleeping does not
            // suppress the overlays.
            if (this.minecraft.gameSettings.thirdPersonView == 0 && !flag) {
                this.globalRenderer.renderOverlays(partialTicks);
                this.hurtCameraEffect(partialTicks);
            }

            if (this.minecraft.gameSettings.viewBobbing) {
                this.applyViewBobbing(partialTicks);
            }
        }

    }

    /**
     * Turns off texturing on unit 1, where enableLightmap binds the lightmap, and leaves unit 0
     * active. The shader pipeline is told separately when it is active.
     */
    public void disableLightmap() {
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GlState.disableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        if (DisplayConfig.isShadersActive()) {
            NameValidator.disableLightmap();
        }

    }

    /**
     * Binds the lightmap on unit 1 with a texture matrix scaled by 1/256 and offset by 8, so a
     * light coordinate of 16n lands on the centre of texel n: (16n + 8)/256 = (n + 0.5)/16. For
     * example, 0 maps to texel 0 and 240 to texel 15. It also sets filtering and wrap parameters
     * and resets the colour to white before switching back to unit 0.
     */
    public void enableLightmap() {
        GlState.setActiveTexture(GlDispatch.textureUnit1);
        GlState.matrixMode(5890);
        GlState.loadIdentity();
        float f = 0.00390625F;
        GlState.scale(f, f, f);
        GlState.translate(8.0F, 8.0F, 8.0F);
        GlState.matrixMode(5888);
        this.minecraft.getTextureManager().bindTexture(this.lightmapTextureId);
        GenUtil.texParameteri(3553, 10241, 9729);
        GenUtil.texParameteri(3553, 10240, 9729);
        GenUtil.texParameteri(3553, 10242, 10496);
        GenUtil.texParameteri(3553, 10243, 10496);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.enableTexture2D();
        GlState.setActiveTexture(GlDispatch.textureUnit0);
        if (DisplayConfig.isShadersActive()) {
            NameValidator.enableLightmap();
        }

    }

    /**
     * Each call adds a product of four random draws (the difference of two, times two more) to the
     * target, decays it by 10%, and copies it into lightmapBrightness. Because the dirty flag is
     * set here, the lightmap is rebuilt at most once per updateCamera call rather than once per
     * frame.
     */
    private void updateLightmapBrightness() {
        this.lightmapTarget = (float) ((double) this.lightmapTarget + (GenUtil.randomDouble() - GenUtil.randomDouble()) * GenUtil.randomDouble() * GenUtil.randomDouble());
        this.lightmapTarget = (float) ((double) this.lightmapTarget * 0.9D);
        this.lightmapBrightness += (this.lightmapTarget - this.lightmapBrightness) * 1.0F;
        this.lightmapDirty = true;
    }

    /**
     * Rebuilds the 256 lightmap colours when they are dirty. A successful custom colormap fill
     * takes precedence and returns early. Otherwise entry i combines a row brightness from table
     * index i / 16 with a column brightness from index i % 16. With no world nothing is rebuilt
     * and the dirty flag stays set.
     */
    private void updateLightmap(float partialTicks) {
        if (this.lightmapDirty) {
            this.minecraft.profiler.beginSection(StringProvider.lightmapSection());
            ScreenHost world = this.minecraft.world;
            if (world != null) {
                if (DisplayConfig.isCustomColors() && ColormapLoader.fillLightmap(world, this.lightmapBrightness, this.lightmapColors, this.minecraft.player.isPotionActive(Potions.NIGHT_VISION))) {
                    this.lightmapTexture.upload();
                    this.lightmapDirty = false;
                    this.minecraft.profiler.endSection();
                    return;
                }

                // For f1 between 0 and 1, f2 scales the row brightness to between 5% and 100% of
                // its table value.
                float f1 = world.getRainFactor(1.0F);
                float f2 = f1 * 0.95F + 0.05F;

                // one entry per sky light / block light combination
                for (int i = 0; i < 256; ++i) {
                    float f3 = world.provider.getBrightnessTable()[i / 16] * f2;
                    // The column brightness is boosted by a factor of 1.5 plus a tenth of the
                    // flicker.
                    float f4 = world.provider.getBrightnessTable()[i % 16] * (this.lightmapBrightness * 0.1F + 1.5F);
                    // During a lightning flash the row brightness skips the f2 scaling.
                    if (world.getLightningFlash() > 0) {
                        f3 = world.provider.getBrightnessTable()[i / 16];
                    }

                    // Row light gives red and green f3 × (0.35 + 0.65·f1) but gives blue the full
                    // f3. Column light gives red f4, while green and blue are damped at low
                    // values, which yields a warm tint. For f4 = 0.5: green f10 = 0.5 × ((0.5·0.6
                    // + 0.4)·0.6 + 0.4) = 0.41 and blue f11 = 0.5 × (0.25·0.6 + 0.4) = 0.275.
                    float f5 = f3 * (f1 * 0.65F + 0.35F);
                    float f6 = f3 * (f1 * 0.65F + 0.35F);
                    float f10 = f4 * ((f4 * 0.6F + 0.4F) * 0.6F + 0.4F);
                    float f11 = f4 * (f4 * f4 * 0.6F + 0.4F);
                    float f7 = f5 + f4;
                    float f8 = f6 + f10;
                    float f9 = f3 + f11;
                    // Maps each channel from 0..1 into 0.03..0.99.
                    f7 = f7 * 0.96F + 0.03F;
                    f8 = f8 * 0.96F + 0.03F;
                    f9 = f9 * 0.96F + 0.03F;
                    float f12;
                    float f13;
                    float f14;
                    // At full hurt intensity red keeps 70% and green and blue keep 60%; the
                    // intensity is interpolated between calls.
                    if (this.hurtIntensity > 0.0F) {
                        f12 = this.prevHurtIntensity + (this.hurtIntensity - this.prevHurtIntensity) * partialTicks;
                        f7 = f7 * (1.0F - f12) + f7 * 0.7F * f12;
                        f8 = f8 * (1.0F - f12) + f8 * 0.6F * f12;
                        f9 = f9 * (1.0F - f12) + f9 * 0.6F * f12;
                    }

                    // In dimension 1 the row term is dropped and fixed base values are added to
                    // three quarters of the column colours.
                    if (world.provider.getDimensionId() == 1) {
                        f7 = 0.22F + f4 * 0.75F;
                        f8 = 0.28F + f10 * 0.75F;
                        f9 = 0.25F + f11 * 0.75F;
                    }

                    // f13 is the smallest of 1/r, 1/g and 1/b, the gain that lifts the brightest
                    // channel to 1. (0.5, 0.4, 0.25) gives f13 = 2, and at full strength the
                    // colour becomes (1.0, 0.8, 0.5).
                    if (this.minecraft.player.isPotionActive(Potions.NIGHT_VISION)) {
                        f12 = this.getNightVisionStrength(this.minecraft.player, partialTicks);
                        f13 = 1.0F / f7;
                        if (f13 > 1.0F / f8) {
                            f13 = 1.0F / f8;
                        }

                        if (f13 > 1.0F / f9) {
                            f13 = 1.0F / f9;
                        }

                        f7 = f7 * (1.0F - f12) + f7 * f13 * f12;
                        f8 = f8 * (1.0F - f12) + f8 * f13 * f12;
                        f9 = f9 * (1.0F - f12) + f9 * f13 * f12;
                    }

                    if (f7 > 1.0F) {
                        f7 = 1.0F;
                    }

                    if (f8 > 1.0F) {
                        f8 = 1.0F;
                    }

                    if (f9 > 1.0F) {
                        f9 = 1.0F;
                    }

                    // The gamma setting blends each channel toward 1 − (1 − c)⁴. At gamma 1, 0.5
                    // becomes 0.9375; at gamma 0 the channel is unchanged. Channels are then
                    // squeezed again and clamped to 0..1 before packing.
                    f12 = this.minecraft.gameSettings.gamma;
                    f13 = 1.0F - f7;
                    f14 = 1.0F - f8;
                    float f15 = 1.0F - f9;
                    f13 = 1.0F - f13 * f13 * f13 * f13;
                    f14 = 1.0F - f14 * f14 * f14 * f14;
                    f15 = 1.0F - f15 * f15 * f15 * f15;
                    f7 = f7 * (1.0F - f12) + f13 * f12;
                    f8 = f8 * (1.0F - f12) + f14 * f12;
                    f9 = f9 * (1.0F - f12) + f15 * f12;
                    f7 = f7 * 0.96F + 0.03F;
                    f8 = f8 * 0.96F + 0.03F;
                    f9 = f9 * 0.96F + 0.03F;
                    if (f7 > 1.0F) {
                        f7 = 1.0F;
                    }

                    if (f8 > 1.0F) {
                        f8 = 1.0F;
                    }

                    if (f9 > 1.0F) {
                        f9 = 1.0F;
                    }

                    if (f7 < 0.0F) {
                        f7 = 0.0F;
                    }

                    if (f8 < 0.0F) {
                        f8 = 0.0F;
                    }

                    if (f9 < 0.0F) {
                        f9 = 0.0F;
                    }

                    // Packs opaque ARGB with alpha 255. The cast truncates, so 1.0 gives 255 and
                    // 0.999 gives 254.
                    short short1 = 255;
                    int j = (int) (f7 * 255.0F);
                    int k = (int) (f8 * 255.0F);
                    int l = (int) (f9 * 255.0F);
                    this.lightmapColors[i] = short1 << 24 | j << 16 | k << 8 | l;
                }

                this.lightmapTexture.upload();
                this.lightmapDirty = false;
                this.minecraft.profiler.endSection();
            }
        }

    }

    /**
     * Returns full strength while getAmount() is above 200. Below that it pulses as 0.7 +
     * 0.3·sin((k − partialTicks)·0.2π), between 0.4 and 1.0 with a period of 10 units. The effect
     * must be active; both callers check isPotionActive first.
     */
    public float getNightVisionStrength(LivingEntity entitylivingbaseIn, float partialTicks) {
        int k = entitylivingbaseIn.getActivePotionEffect(Potions.NIGHT_VISION).getAmount();
        return k > 200 ? 1.0F : 0.7F + MathUtil.sin(((float) k - partialTicks) * 3.1415927F * 0.2F) * 0.3F;
    }

    /**
     * Per-frame entry point. It runs game-state checks, handles focus loss and mouse look, and
     * renders the world with a deadline for chunk uploads. It then applies the post shader and
     * draws the in-game GUI and any open screen, and finally runs GL error reporting, throttling
     * and the lag meter.
     */
    public void renderGameFrame(float partialTicks, long finishTimeNs) {
        this.updateGameState();
        boolean flag = GenUtil.isDisplayActive();
        // With pause-on-focus-loss on and the display inactive, the menu opens only after 500 ms.
        // In touchscreen mode, holding mouse button 1 counts as focused.
        if (!flag && this.minecraft.gameSettings.pauseOnLostFocus && (!this.minecraft.gameSettings.touchscreen || !GenUtil.isMouseButtonDown(1))) {
            if (GameClient.getSystemTime() - this.lastPollTime > 500L) {
                this.minecraft.displayInGameMenu();
            }
        } else {
            this.lastPollTime = GameClient.getSystemTime();
        }

        this.minecraft.profiler.beginSection(StringProvider.mouseSection());
        // On macOS, when the game has focus but the pointer is outside the window, the cursor is
        // released, moved to the window centre and grabbed again.
        if (flag && GameClient.isRunningOnMac && this.minecraft.inGameHasFocus && !GenUtil.isMouseInsideWindow()) {
            GenUtil.setMouseGrabbed(false);
            GenUtil.setCursorPosition(GenUtil.getDisplayWidth() / 2, GenUtil.getDisplayHeight() / 2);
            GenUtil.setMouseGrabbed(true);
        }

        // Mouse deltas use the same cubic gain as updateCamera (1.0 at sensitivity 0.5). Inverting
        // the mouse flips only the vertical angle.
        if (this.minecraft.inGameHasFocus && flag) {
            this.minecraft.mouseHelper.capturePosition();
            float f1 = this.minecraft.gameSettings.mouseSensitivity * 0.6F + 0.2F;
            float f2 = f1 * f1 * f1 * 8.0F;
            float f3 = this.minecraft.mouseHelper.mouseX * f2;
            float f4 = this.minecraft.mouseHelper.mouseY * f2;
            byte b0 = 1;
            if (this.minecraft.gameSettings.invertMouse) {
                b0 = -1;
            }

            // With smooth camera on, the raw delta is saved for updateCamera, and the player turns
            // by the smoothed delta times the partialTicks elapsed since the previous frame. For
            // example, frames at 0.25 and then 0.75 apply half of it in the second frame.
            if (this.minecraft.gameSettings.smoothCamera) {
                this.accumulatedYaw += f3;
                this.accumulatedPitch += f4;
                float f5 = partialTicks - this.lastFrameTime;
                this.lastFrameTime = partialTicks;
                f3 = this.smoothedYaw * f5;
                f4 = this.smoothedPitch * f5;
                this.minecraft.player.setAngles(f3, f4 * (float) b0);
            } else {
                this.accumulatedYaw = 0.0F;
                this.accumulatedPitch = 0.0F;
                this.minecraft.player.setAngles(f3, f4 * (float) b0);
            }
        }

        this.minecraft.profiler.endSection();
        if (!this.minecraft.skipRenderWorld) {
            anaglyphEnabled = this.minecraft.gameSettings.anaglyph;
            ScreenScaler scaledresolution = new ScreenScaler(this.minecraft);
            int i = scaledresolution.getWidth();
            int j = scaledresolution.getHeight();
            // Converts the mouse position to ScreenScaler units with y flipped. With a display
            // height of 480, a ScreenScaler height of 240 and mouse y of 0: l = 240 − 0 − 1 = 239.
            int k = GenUtil.getMouseX() * i / this.minecraft.displayWidth;
            int l = j - GenUtil.getMouseY() * j / this.minecraft.displayHeight - 1;
            int i1 = this.minecraft.gameSettings.limitFramerate;
            if (this.minecraft.world != null) {
                this.minecraft.profiler.beginSection(StringProvider.worldRenderSection());
                // The rate used for the deadline is the frame limit capped at the current FPS and
                // never below 60. The world gets a quarter of that frame time, minus the time
                // already spent since finishTimeNs, for chunk uploads. At 60 fps that is
                // 1000000000 / 60 / 4 = 4166666 ns; once that time is used up, the budget is 0.
                i1 = GenUtil.minInt(GameClient.getDebugFps(), i1);
                i1 = GenUtil.maxInt(i1, 60);
                long j1 = GenUtil.nanoTime() - finishTimeNs;
                long k1 = GenUtil.maxLong(1000000000L / (long) i1 / 4L - j1, 0L);
                this.renderWorldFrame(partialTicks, GenUtil.nanoTime() + k1);
                if (GlDispatch.supportsFboShaders) {
                    this.minecraft.renderGlobal.renderOutlineFramebuffer();
                    // The post shader updates with a texture matrix of its own pushed, and
                    // afterwards the main framebuffer is bound again for GUI drawing.
                    if (this.postShader != null && this.shaderActive) {
                        GlState.matrixMode(5890);
                        GlState.pushMatrix();
                        GlState.loadIdentity();
                        this.postShader.update(partialTicks);
                        GlState.popMatrix();
                    }

                    this.minecraft.getFramebuffer().bind(true);
                }

                this.lastRenderTime = GenUtil.nanoTime();
                this.minecraft.profiler.endAndBeginSection(StringProvider.guiSection());
                // The GUI draws when it is not hidden, or whenever a screen is open. The FPS text
                // is skipped while the debug overlay is showing.
                if (!this.minecraft.gameSettings.hideGui || this.minecraft.currentScreen != null) {
                    GlState.alphaFunc(516, 0.1F);
                    this.minecraft.ingameGui.renderOverlay(partialTicks);
                    if (this.minecraft.gameSettings.showFps && !this.minecraft.gameSettings.showDebugInfo) {
                        DisplayConfig.drawFps();
                    }

                    if (this.minecraft.gameSettings.showDebugInfo) {
                        LagMeter.show(scaledresolution);
                    }
                }

                this.minecraft.profiler.endSection();
            } else {
                // Without a world, only the viewport, identity matrices and the 2D overlay
                // projection are set up.
                GlState.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
                GlState.matrixMode(5889);
                GlState.loadIdentity();
                GlState.matrixMode(5888);
                GlState.loadIdentity();
                this.setupOverlayProjection();
                this.lastRenderTime = GenUtil.nanoTime();
                RenderDispatcher.instance.renderInfo = this.minecraft.getTextureManager();
            }

            if (this.minecraft.currentScreen != null) {
                GlState.clear(256);

                // When the drawScreen hook exists it replaces the screen's own render. Any
                // throwable from either is passed to GenUtil.handleError instead of propagating.
                try {
                    if (ReflectCalls.drawScreen.exists()) {
                        ReflectCalls.callStatic(ReflectCalls.drawScreen, this.minecraft.currentScreen, GenUtil.boxInt(k), GenUtil.boxInt(l), GenUtil.boxFloat(partialTicks));
                    } else {
                        this.minecraft.currentScreen.render(k, l, partialTicks);
                    }
                } catch (Throwable throwable) {
                    GenUtil.handleError(throwable);
                }
            }
        }

        // These run every frame, with or without a world and even when world rendering is skipped.
        this.displayPeriodicTip();
        this.updateFrameBudget();
        LagMeter.update();
        if (this.minecraft.gameSettings.showProfiler) {
            this.minecraft.gameSettings.showProfilerChart = true;
        }
    }

    /**
     * Sets up the 2D projection and draws the GUI indicator; partialTicks is not used.
     */
    public void renderMenuBackground(float partialTicks) {
        this.setupOverlayProjection();
        this.minecraft.ingameGui.renderIndicator(new ScreenScaler(this.minecraft));
    }

    /**
     * Decides whether the block selection outline is drawn. It is false when shouldRenderHitBlock
     * is off, for non-player view entities, or with the GUI hidden. A player without allowEdit who
     * targets a block needs either, in spectator mode, a flagged block with an Inventory tile
     * entity, or a held item that can destroy or be placed on that block. Every other player case
     * gives true.
     */
    private boolean isLookingAtBlockOfInterest() {
        if (!this.shouldRenderHitBlock) {
            return false;
        } else {
            Entity entity = this.minecraft.getRenderViewEntity();
            boolean flag = entity instanceof EntityPlayer && !this.minecraft.gameSettings.hideGui;
            if (flag && !((EntityPlayer) entity).capabilities.allowEdit) {
                ItemStack itemstack = ((EntityPlayer) entity).getCurrentItem();
                if (this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
                    BlockPos blockpos = this.minecraft.objectMouseOver.getBlockPos();
                    IBlockState iblockstate = this.minecraft.world.getBlockState(blockpos);
                    Block block = iblockstate.getBlock();
                    if (this.minecraft.playerController.getGameType() == BlockKind.SkinType.SPECTATOR) {
                        flag = ColormapHooks.isBlockFlagged(iblockstate) && this.minecraft.world.getTileEntity(blockpos) instanceof Inventory;
                    } else {
                        flag = itemstack != null && (itemstack.canDestroy(block) || itemstack.canPlaceOn(block));
                    }
                }
            }

            return flag;
        }
    }

    /**
     * With the debug screen on and reduced debug off, it draws three tiny outlined boxes from the
     * eye, red along x, blue along z and green along y. They use a fresh camera transform inside
     * push/pop, with blending on and depth writes off, and both settings are restored afterwards.
     */
    private void renderDebugBoundingBoxes(float partialTicks) {
        if (this.minecraft.gameSettings.showDebugInfo && !this.minecraft.gameSettings.hideGui && !this.minecraft.player.hasReducedDebug() && !this.minecraft.gameSettings.reducedDebugInfo) {
            Entity entity = this.minecraft.getRenderViewEntity();
            GlState.enableBlend();
            GlState.blendFuncSeparate(770, 771, 1, 0);
            GenUtil.lineWidth(1.0F);
            GlState.disableTexture2D();
            GlState.depthMask(false);
            GlState.pushMatrix();
            GlState.matrixMode(5888);
            GlState.loadIdentity();
            this.setupCameraTransform(partialTicks);
            GlState.translate(0.0F, entity.getEyeHeight(), 0.0F);
            WorldRenderer.drawOutlinedBox(new AABB(0.0D, 0.0D, 0.0D, 0.005D, 1.0E-4D, 1.0E-4D), 255, 0, 0, 255);
            WorldRenderer.drawOutlinedBox(new AABB(0.0D, 0.0D, 0.0D, 1.0E-4D, 1.0E-4D, 0.005D), 0, 0, 255, 255);
            WorldRenderer.drawOutlinedBox(new AABB(0.0D, 0.0D, 0.0D, 1.0E-4D, 0.0033D, 1.0E-4D), 0, 255, 0, 255);
            GlState.popMatrix();
            GlState.depthMask(true);
            GlState.enableTexture2D();
            GlState.disableBlend();
        }
    }

    /**
     * Refreshes the lightmap and the targeted entity, falling back to the player as view entity,
     * then renders one pass or two for anaglyph. Pass 0 writes only green and blue and pass 1 only
     * red; afterwards every colour channel except alpha is writable again.
     */
    public void renderWorldFrame(float partialTicks, long finishTimeNs) {
        this.updateLightmap(partialTicks);
        if (this.minecraft.getRenderViewEntity() == null) {
            this.minecraft.setRenderViewEntity(this.minecraft.player);
        }

        this.updateTargetedEntity(partialTicks);
        if (DisplayConfig.isShadersActive()) {
            NameValidator.beginRender(this.minecraft, partialTicks, finishTimeNs);
        }

        GlState.enableDepth();
        GlState.enableAlpha();
        GlState.alphaFunc(516, 0.1F);
        this.minecraft.profiler.beginSection(StringProvider.worldPassSection());
        if (this.minecraft.gameSettings.anaglyph) {
            anaglyphPass = 0;
            GlState.colorMask(false, true, true, false);
            this.renderWorldPass(0, partialTicks, finishTimeNs);
            anaglyphPass = 1;
            GlState.colorMask(true, false, false, false);
            this.renderWorldPass(1, partialTicks, finishTimeNs);
            GlState.colorMask(true, true, true, false);
        } else {
            this.renderWorldPass(2, partialTicks, finishTimeNs);
        }

        this.minecraft.profiler.endSection();
    }

    /**
     * Renders one view in a fixed order. It clears, sets up camera and frustum, then draws sky,
     * clouds when the eye is below them, terrain layers, entities, the selection outline, block
     * damage, particles, weather and the world border. Translucent blocks, a second entity pass,
     * clouds when above them, render-last hooks and the hand follow. The GlState calls between
     * stages set the state the next stage expects, and flag wraps stages in NameValidator and
     * RenderPasses calls.
     */
    private void renderWorldPass(int pass, float partialTicks, long finishTimeNs) {
        boolean flag = DisplayConfig.isShadersActive();
        if (flag) {
            NameValidator.beginRenderPass(pass, partialTicks, finishTimeNs);
        }

        WorldRenderer renderglobal = this.minecraft.renderGlobal;
        ParticleManager effectrenderer = this.minecraft.effectRenderer;
        // Uses the target just computed by updateTargetedEntity.
        boolean flag1 = this.isLookingAtBlockOfInterest();
        GlState.enableCull();
        this.minecraft.profiler.endAndBeginSection(StringProvider.clearSection());
        if (flag) {
            NameValidator.setViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        } else {
            GlState.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        }

        // Fog colour is computed before the clear because updateFogColor also sets the clear
        // colour.
        this.updateFogColor(partialTicks);
        GlState.clear(16640);
        if (flag) {
            NameValidator.clearRenderBuffer();
        }

        this.minecraft.profiler.endAndBeginSection(StringProvider.cameraSection());
        this.renderEye(partialTicks, pass);
        if (flag) {
            NameValidator.setCamera(partialTicks);
        }

        RenderView.update(this.minecraft.player, this.minecraft.gameSettings.thirdPersonView == 2);
        this.minecraft.profiler.endAndBeginSection(StringProvider.frustumSection());
        ProjectionFrustum.getInstance();
        this.minecraft.profiler.endAndBeginSection(StringProvider.cullingSection());
        CameraCuller frustum = new CameraCuller();
        Entity entity = this.minecraft.getRenderViewEntity();
        // The frustum origin is the interpolated entity position, without the eye height.
        double d0 = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
        double d1 = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
        double d2 = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
        if (flag) {
            RenderPasses.drawAt(frustum, d0, d1, d2);
        } else {
            frustum.setCameraPosition(d0, d1, d2);
        }

        // Sky is skipped when sky, sun/moon and stars are all disabled, or during
        // NameValidator.offscreenPass. Otherwise sky fog uses mode −1, which starts linear fog at
        // 0, and the projection is rebuilt after renderSky with the same FOV and fogEnd.
        if (!DisplayConfig.isSkyEnabled() && !DisplayConfig.isSunMoonEnabled() && !DisplayConfig.isStarsEnabled() || NameValidator.offscreenPass) {
            GlState.disableBlend();
        } else {
            this.setupFog(-1, partialTicks);
            this.minecraft.profiler.endAndBeginSection(StringProvider.skySection());
            GlState.matrixMode(5889);
            GlState.loadIdentity();
            GenUtil.perspective(this.getFovSetting(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.fogEnd);
            GlState.matrixMode(5888);
            if (flag) {
                NameValidator.beginSky();
            }

            renderglobal.renderSky(partialTicks, pass);
            if (flag) {
                NameValidator.endSky();
            }

            GlState.matrixMode(5889);
            GlState.loadIdentity();
            GenUtil.perspective(this.getFovSetting(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.fogEnd);
            GlState.matrixMode(5888);
        }

        this.setupFog(0, partialTicks);
        GlState.shadeModel(7425);
        // Clouds draw here when the eye is below cloud level, 128 + cloudsHeight × 128, which is
        // 128 at height 0. At or above that level they draw after the translucent blocks instead.
        if (entity.posY + (double) entity.getEyeHeight() < 128.0D + (double) (this.minecraft.gameSettings.cloudsHeight * 128.0F)) {
            this.renderTransparentParticles(renderglobal, partialTicks, pass);
        }

        this.minecraft.profiler.endAndBeginSection(StringProvider.prepareTerrainSection());
        this.setupFog(0, partialTicks);
        this.minecraft.getTextureManager().bindTexture(LightMap.blockLocation);
        FogRenderer.disableFog();
        this.minecraft.profiler.endAndBeginSection(StringProvider.terrainSetupSection());
        // frameCounter advances once per pass, so an anaglyph frame advances it by two.
        if (flag) {
            RenderPasses.drawWorld(renderglobal, entity, partialTicks, frustum, this.frameCounter++, this.minecraft.player.isSpectator());
        } else {
            renderglobal.setupTerrain(entity, partialTicks, frustum, this.frameCounter++, this.minecraft.player.isSpectator());
        }

        // Chunk uploads run only in pass 0 or pass 2, so an anaglyph frame uploads once, bounded
        // by finishTimeNs.
        if (pass == 0 || pass == 2) {
            this.minecraft.profiler.endAndBeginSection(StringProvider.updateChunksSection());
            LagMeter.chunkUploadTimer.start();
            this.minecraft.renderGlobal.updateChunks(finishTimeNs);
            LagMeter.chunkUploadTimer.end();
        }

        this.minecraft.profiler.endAndBeginSection(StringProvider.terrainSection());
        LagMeter.terrainTimer.start();
        // With smoothFps, passes 1 and 2 flush queued GL work before drawing terrain.
        if (this.minecraft.gameSettings.smoothFps && pass > 0) {
            this.minecraft.profiler.endAndBeginSection(StringProvider.finishSection());
            GenUtil.flushGl();
            this.minecraft.profiler.endAndBeginSection(StringProvider.terrainSection());
        }

        GlState.matrixMode(5888);
        GlState.pushMatrix();
        // Solid blocks draw with the alpha test off, and the cutout layers turn it back on. Mipmap
        // blur is switched off only around the CUTOUT layer and reset afterwards.
        GlState.disableAlpha();
        if (flag) {
            RenderPasses.beginSkyPassWithClear();
        }

        renderglobal.renderBlockLayer(RenderLayer.SOLID, partialTicks, pass, entity);
        GlState.enableAlpha();
        if (flag) {
            RenderPasses.beginSkyPass();
        }

        renderglobal.renderBlockLayer(RenderLayer.CUTOUT_MIPPED, partialTicks, pass, entity);
        this.minecraft.getTextureManager().getTexture(LightMap.blockLocation).setBlurMipmap(false, false);
        if (flag) {
            RenderPasses.beginCloudsPass();
        }

        renderglobal.renderBlockLayer(RenderLayer.CUTOUT, partialTicks, pass, entity);
        this.minecraft.getTextureManager().getTexture(LightMap.blockLocation).reset();
        if (flag) {
            RenderPasses.beginStarsPass();
        }

        LagMeter.terrainTimer.end();
        GlState.shadeModel(7424);
        GlState.alphaFunc(516, 0.1F);
        // Entities and the underwater selection outline are skipped in sleep view. The matrix is
        // popped and pushed again between stages, so each stage starts from the pass's camera
        // matrix.
        if (!this.inSleepView) {
            GlState.matrixMode(5888);
            GlState.popMatrix();
            GlState.pushMatrix();
            FogRenderer.setupFog();
            this.minecraft.profiler.endAndBeginSection(StringProvider.entitiesSection());
            // setRenderPass 0 marks this entity pass and −1 clears it; the later translucent
            // entity pass uses 1.
            if (ReflectCalls.setRenderPass.exists()) {
                ReflectCalls.callStatic(ReflectCalls.setRenderPass, GenUtil.boxInt(0));
            }

            renderglobal.renderEntities(entity, frustum, partialTicks);
            if (ReflectCalls.setRenderPass.exists()) {
                ReflectCalls.callStatic(ReflectCalls.setRenderPass, GenUtil.boxInt(-1));
            }

            FogRenderer.disableFog();
            this.disableLightmap();
            GlState.matrixMode(5888);
            GlState.popMatrix();
            GlState.pushMatrix();
            // The two outline branches exclude each other: this one runs when the eye is in water
            // (and not in sleep view), the one after the pop when it is not. Each lets the
            // drawBlockHighlight hook claim the drawing first. The cast relies on flag1, which is
            // true only for EntityPlayer view entities.
            if (this.minecraft.objectMouseOver != null && entity.isInsideOfMaterial(Material.water) && flag1) {
                EntityPlayer entityplayer = (EntityPlayer) entity;
                GlState.disableAlpha();
                this.minecraft.profiler.endAndBeginSection(StringProvider.outlineSection());
                if ((!ReflectCalls.drawBlockHighlight.exists() || !ReflectCalls.callStaticBoolean(ReflectCalls.drawBlockHighlight, renderglobal, entityplayer, this.minecraft.objectMouseOver, GenUtil.boxInt(0), entityplayer.getHeldItem(), GenUtil.boxFloat(partialTicks))) && !this.minecraft.gameSettings.hideGui) {
                    renderglobal.drawSelectionBox(entityplayer, this.minecraft.objectMouseOver, 0, partialTicks);
                }

                GlState.enableAlpha();
            }
        }

        GlState.matrixMode(5888);
        GlState.popMatrix();
        if (flag1 && this.minecraft.objectMouseOver != null && !entity.isInsideOfMaterial(Material.water)) {
            EntityPlayer entityplayer1 = (EntityPlayer) entity;
            GlState.disableAlpha();
            this.minecraft.profiler.endAndBeginSection(StringProvider.outlineSection());
            if ((!ReflectCalls.drawBlockHighlight.exists() || !ReflectCalls.callStaticBoolean(ReflectCalls.drawBlockHighlight, renderglobal, entityplayer1, this.minecraft.objectMouseOver, GenUtil.boxInt(0), entityplayer1.getHeldItem(), GenUtil.boxFloat(partialTicks))) && !this.minecraft.gameSettings.hideGui) {
                renderglobal.drawSelectionBox(entityplayer1, this.minecraft.objectMouseOver, 0, partialTicks);
            }

            GlState.enableAlpha();
        }

        // Damage overlays use their own blend function and no mipmap blur; both are restored
        // afterwards.
        if (!GenUtil.isEmpty(renderglobal.damagedBlocks)) {
            this.minecraft.profiler.endAndBeginSection(StringProvider.destroyProgressSection());
            GlState.enableBlend();
            GlState.blendFuncSeparate(770, 1, 1, 0);
            this.minecraft.getTextureManager().getTexture(LightMap.blockLocation).setBlurMipmap(false, false);
            renderglobal.drawBlockDamage(ModelCache.getDefault(), ModelCache.getDefault().getCache(), entity, partialTicks);
            this.minecraft.getTextureManager().getTexture(LightMap.blockLocation).reset();
            GlState.disableBlend();
        }

        GlState.blendFuncSeparate(770, 771, 1, 0);
        GlState.disableBlend();
        // Both particle groups draw with the lightmap on. Fog is set up again before the ordinary
        // particles, and the lightmap is switched off before weather.
        if (!this.inSleepView) {
            this.enableLightmap();
            this.minecraft.profiler.endAndBeginSection(StringProvider.litParticlesSection());
            if (flag) {
                NameValidator.beginLitParticles();
            }

            effectrenderer.renderLitParticles(entity, partialTicks);
            FogRenderer.disableFog();
            this.setupFog(0, partialTicks);
            this.minecraft.profiler.endAndBeginSection(StringProvider.particlesSection());
            if (flag) {
                NameValidator.beginParticles();
            }

            effectrenderer.renderParticles(entity, partialTicks);
            if (flag) {
                NameValidator.endParticles();
            }

            this.disableLightmap();
        }

        // Depth writes stay off while weather draws and are switched back on for the world border.
        GlState.depthMask(false);
        GlState.enableCull();
        this.minecraft.profiler.endAndBeginSection(StringProvider.weatherSection());
        if (flag) {
            NameValidator.beginWeather();
        }

        this.renderRainSnow(partialTicks);
        if (flag) {
            NameValidator.endWeather();
        }

        GlState.depthMask(true);
        renderglobal.renderWorldBorder(entity, partialTicks);
        if (flag) {
            RenderPasses.renderFog(this, partialTicks, pass);
            NameValidator.preWater();
        }

        // Translucent blocks draw with blending, smooth shading and depth writes off, after
        // everything opaque.
        GlState.disableBlend();
        GlState.enableCull();
        GlState.blendFuncSeparate(770, 771, 1, 0);
        GlState.alphaFunc(516, 0.1F);
        this.setupFog(0, partialTicks);
        GlState.enableBlend();
        GlState.depthMask(false);
        this.minecraft.getTextureManager().bindTexture(LightMap.blockLocation);
        GlState.shadeModel(7425);
        this.minecraft.profiler.endAndBeginSection(StringProvider.translucentSection());
        if (flag) {
            NameValidator.beginWater();
        }

        renderglobal.renderBlockLayer(RenderLayer.TRANSLUCENT, partialTicks, pass, entity);
        if (flag) {
            NameValidator.endWater();
        }

        // The translucent entity pass runs only when the setRenderPass hook exists and sleep view
        // is off.
        if (ReflectCalls.setRenderPass.exists() && !this.inSleepView) {
            FogRenderer.setupFog();
            this.minecraft.profiler.endAndBeginSection(StringProvider.entitiesSection());
            ReflectCalls.callStatic(ReflectCalls.setRenderPass, GenUtil.boxInt(1));
            this.minecraft.renderGlobal.renderEntities(entity, frustum, partialTicks);
            GlState.blendFuncSeparate(770, 771, 1, 0);
            ReflectCalls.callStatic(ReflectCalls.setRenderPass, GenUtil.boxInt(-1));
            FogRenderer.disableFog();
        }

        GlState.shadeModel(7424);
        GlState.depthMask(true);
        GlState.enableCull();
        GlState.disableBlend();
        GlState.disableFog();
        // Same cloud-height test as before terrain, mirrored, so clouds draw exactly once per pass
        // when the other conditions for clouds hold.
        if (entity.posY + (double) entity.getEyeHeight() >= 128.0D + (double) (this.minecraft.gameSettings.cloudsHeight * 128.0F)) {
            this.minecraft.profiler.endAndBeginSection(StringProvider.aboveCloudsSection());
            this.renderTransparentParticles(renderglobal, partialTicks, pass);
        }

        if (ReflectCalls.dispatchRenderLast.exists()) {
            this.minecraft.profiler.endAndBeginSection(StringProvider.renderLastSection());
            ReflectCalls.callStatic(ReflectCalls.dispatchRenderLast, renderglobal, GenUtil.boxFloat(partialTicks));
        }

        // The render event fires after all world drawing and before the hand, once per pass.
        RenderEvent renderworldlastevent = new RenderEvent(partialTicks);
        renderworldlastevent.fire();
        this.minecraft.profiler.endAndBeginSection(StringProvider.handSection());
        // The hand draws unless ColormapHooks.renderFirstPersonHand handled it, renderHand is
        // false, or this is an offscreen shader pass. The shader path draws it through
        // RenderPasses instead of renderPassDefault.
        boolean flag2 = ColormapHooks.renderFirstPersonHand(this.minecraft.renderGlobal, partialTicks, pass);
        if (!flag2 && this.renderHand && !NameValidator.offscreenPass) {
            if (flag) {
                RenderPasses.renderFogWithClear(this, partialTicks, pass);
                NameValidator.renderCompositeFinal();
            }

            GlState.clear(256);
            if (flag) {
                RenderPasses.renderFogDense(this, partialTicks, pass);
            } else {
                this.renderPassDefault(partialTicks, pass);
            }

            this.renderDebugBoundingBoxes(partialTicks);
        }

        if (flag) {
            NameValidator.endRender();
        }

    }

    /**
     * Draws clouds, only with at least 4 render-distance chunks, no fast blending, and
     * NameValidator.shouldRenderClouds true. The far plane is widened to 4 × fogEnd for the clouds
     * (1024 with fogEnd 256), and the normal projection is restored afterwards.
     */
    private void renderTransparentParticles(WorldRenderer renderGlobal, float partialTicks, int pass) {
        if (this.minecraft.gameSettings.renderDistanceChunks >= 4 && !DisplayConfig.isBlendFast() && NameValidator.shouldRenderClouds(this.minecraft.gameSettings)) {
            this.minecraft.profiler.endAndBeginSection(StringProvider.cloudsSection());
            GlState.matrixMode(5889);
            GlState.loadIdentity();
            GenUtil.perspective(this.getFovSetting(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.fogEnd * 4.0F);
            GlState.matrixMode(5888);
            GlState.pushMatrix();
            this.setupFog(0, partialTicks);
            renderGlobal.renderClouds(partialTicks, pass);
            GlState.disableFog();
            GlState.popMatrix();
            GlState.matrixMode(5889);
            GlState.loadIdentity();
            GenUtil.perspective(this.getFovSetting(partialTicks, true), (float) this.minecraft.displayWidth / (float) this.minecraft.displayHeight, 0.05F, this.fogEnd);
            GlState.matrixMode(5888);
        }

    }

    /**
     * Spawns splash or smoke particles on surfaces around the view entity and sometimes plays a
     * rain sound. Strength is halved without fancy rain, and nothing happens at strength 0 or with
     * rain splashes disabled.
     */
    private void spawnAmbientParticles() {
        float f = this.minecraft.world.getRainStrength(1.0F);
        if (!DisplayConfig.isRainFancy()) {
            f /= 2.0F;
        }

        if (f != 0.0F && DisplayConfig.isRainSplash()) {
            // Seeding from ticks gives the same positions for the same tick value.
            GenUtil.setSeed(this.random, (long) this.ticks * 312987231L);
            Entity entity = this.minecraft.getRenderViewEntity();
            ScreenHost world = this.minecraft.world;
            BlockPos blockpos = new BlockPos(entity);
            byte b0 = 10;
            double d1 = 0.0D;
            double d0 = 0.0D;
            double d2 = 0.0D;
            int j = 0;
            // The count is 100 × f²: full rain gives 100 and half strength gives 25. Particle
            // setting 1 halves it and setting 2 makes it 0; j then stays 0, so no sound plays
            // either.
            int k = (int) (100.0F * f * f);
            if (this.minecraft.gameSettings.particleSetting == 1) {
                k >>= 1;
            } else if (this.minecraft.gameSettings.particleSetting == 2) {
                k = 0;
            }

            for (int i = 0; i < k; ++i) {
                // Each offset is the difference of two nextInt draws with bound 10, so offsets
                // near 0 are likelier than far ones. The precipitation height at that column gives
                // the surface.
                BlockPos blockpos1 = world.getPrecipitationHeight(blockpos.add(GenUtil.nextInt(this.random, b0) - GenUtil.nextInt(this.random, b0), 0, GenUtil.nextInt(this.random, b0) - GenUtil.nextInt(this.random, b0)));
                Biome biomegenbase = world.getBiome(blockpos1);
                BlockPos blockpos2 = blockpos1.down();
                Block block = world.getBlockState(blockpos2).getBlock();
                // Skips surfaces more than 10 blocks above or below the entity, biomes that cannot
                // rain, and temperatures below 0.15.
                if (blockpos1.getY() <= blockpos.getY() + b0 && blockpos1.getY() >= blockpos.getY() - b0 && biomegenbase.canRain() && biomegenbase.getFloatTemperature(blockpos1) >= 0.15F) {
                    double d3 = GenUtil.nextDouble(this.random);
                    double d4 = GenUtil.nextDouble(this.random);
                    // Lava surfaces give smoke. Any other non-air block gives a water drop at the
                    // top of its bounds and is counted in j.
                    if (block.getMaterial() == Material.lava) {
                        this.minecraft.world.spawnParticle(EnumParticleTypes.SMOKE, (double) ((float) blockpos1.getX() + d3), (double) ((float) blockpos1.getY() + 0.1F - block.getBlockBoundsMinY()), (double) ((float) blockpos1.getZ() + d4), 0.0D, 0.0D, 0.0D, new int[0]);
                    } else if (block.getMaterial() != Material.air) {
                        block.setBlockBoundsBasedOnState((BlockAccess2) world, blockpos2);
                        ++j;
                        // Picking the j-th counted surface with probability 1/j leaves each
                        // counted surface equally likely to be the sound position.
                        if (GenUtil.nextInt(this.random, j) == 0) {
                            d0 = (double) blockpos2.getX() + d3;
                            d1 = (double) ((float) blockpos2.getY() + 0.1F) + block.getBlockBoundsMaxY() - 1.0D;
                            d2 = (double) blockpos2.getZ() + d4;
                        }

                        this.minecraft.world.spawnParticle(EnumParticleTypes.WATER_DROP, (double) ((float) blockpos2.getX() + d3), (double) ((float) blockpos2.getY() + 0.1F + block.getBlockBoundsMaxY()), (double) ((float) blockpos2.getZ() + d4), 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }

            // When the sound point is more than one block above the entity and the entity's own
            // column has precipitation height above it, the sound plays at volume 0.1 and pitch
            // 0.5; otherwise at 0.2 and 1.0.
            if (j > 0 && GenUtil.nextInt(this.random, 3) < this.rainSoundTimer++) {
                this.rainSoundTimer = 0;
                if (d1 > (double) (blockpos.getY() + 1) && world.getPrecipitationHeight(blockpos).getY() > MathUtil.floor(blockpos.getY())) {
                    this.minecraft.world.playSound(d0, d1, d2, StringProvider.rainSoundName(), 0.1F, 0.5F, false);
                } else {
                    this.minecraft.world.playSound(d0, d1, d2, StringProvider.rainSoundName(), 0.2F, 1.0F, false);
                }
            }

            return;
        }

    }

    /**
     * Draws precipitation as vertical textured quads for each column within radius 5, or 10 with
     * fancy rain, around the view entity. A weather renderer from the world provider hook takes
     * over whenever it returns an object. Snow and rain use different textures, so the batch is
     * flushed and restarted each time the type changes between columns.
     */
    protected void renderRainSnow(float partialTicks) {
        if (ReflectCalls.getWeatherRenderer.exists()) {
            TickState iworldprovider = this.minecraft.world.provider;
            Object object = ReflectCalls.callObject(iworldprovider, ReflectCalls.getWeatherRenderer);
            if (object != null) {
                ReflectCalls.callVoid(object, ReflectCalls.weatherRender, GenUtil.boxFloat(partialTicks), this.minecraft.world, this.minecraft);
                return;
            }
        }

        float f = this.minecraft.world.getRainStrength(partialTicks);
        if (f > 0.0F) {
            // With DisplayConfig.isModeThreeAlt() nothing is drawn.
            if (DisplayConfig.isModeThreeAlt()) {
                return;
            }

            this.enableLightmap();
            Entity entity = this.minecraft.getRenderViewEntity();
            ScreenHost world = this.minecraft.world;
            int i = MathUtil.floor(entity.posX);
            int j = MathUtil.floor(entity.posY);
            int k = MathUtil.floor(entity.posZ);
            ModelCache tessellator = ModelCache.getDefault();
            BufferBuilder worldrenderer = tessellator.getCache();
            GlState.disableCull();
            GenUtil.normal3f(0.0F, 1.0F, 0.0F);
            GlState.enableBlend();
            GlState.blendFuncSeparate(770, 771, 1, 0);
            GlState.alphaFunc(516, 0.1F);
            double d0 = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
            double d1 = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
            double d2 = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
            int l = MathUtil.floor(d1);
            byte b0 = 5;
            if (DisplayConfig.isRainFancy()) {
                b0 = 10;
            }

            // Type of the open batch: −1 none, 0 snow, 1 rain.
            byte b1 = -1;
            float f1 = (float) this.ticks + partialTicks;
            // Vertices are written in world coordinates and shifted by the interpolated camera
            // position.
            worldrenderer.setOffset(-d0, -d1, -d2);
            if (DisplayConfig.isRainFancy()) {
                b0 = 10;
            }

            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            BlockPos.MutableBlockPos blockpos$mutableblockpos = new BlockPos.MutableBlockPos();

            // k1 places the column's offset from the entity into the 32 × 32 direction table. dz =
            // −10 and dx = 3 give (6 × 32) + 19 = 211.
            for (int i1 = k - b0; i1 <= k + b0; ++i1) {
                for (int j1 = i - b0; j1 <= i + b0; ++j1) {
                    int k1 = (i1 - k + 16) * 32 + j1 - i + 16;
                    double d3 = (double) this.rainXDirs[k1] * 0.5D;
                    double d4 = (double) this.rainZDirs[k1] * 0.5D;
                    blockpos$mutableblockpos.set(j1, 0, i1);
                    Biome biomegenbase = world.getBiome(blockpos$mutableblockpos);
                    if (biomegenbase.canRain() || biomegenbase.canSnow()) {
                        // The quad spans j ± radius vertically but never reaches below the
                        // precipitation height l1. When both ends clamp to l1 the column is
                        // skipped. Light is sampled at l1, or at the camera's block height when
                        // that is higher.
                        int l1 = world.getPrecipitationHeight(blockpos$mutableblockpos).getY();
                        int i2 = j - b0;
                        int j2 = j + b0;
                        if (i2 < l1) {
                            i2 = l1;
                        }

                        if (j2 < l1) {
                            j2 = l1;
                        }

                        int k2 = l1;
                        if (l1 < l) {
                            k2 = l;
                        }

                        if (i2 != j2) {
                            // Seeding from the column coordinates gives each column the same
                            // random values every frame, so its streaks do not flicker.
                            GenUtil.setSeed(this.random, (long) (j1 * j1 * 3121 + j1 * 45238971 ^ i1 * i1 * 418711 + i1 * 13761));
                            blockpos$mutableblockpos.set(j1, i2, i1);
                            float f2 = biomegenbase.getFloatTemperature(blockpos$mutableblockpos);
                            // cold enough for snow
                            if (world.getBiomeProvider().getTemperatureAtHeight(f2, l1) < 0.15F) {
                                if (b1 != 0) {
                                    if (b1 >= 0) {
                                        tessellator.flush();
                                    }

                                    b1 = 0;
                                    this.minecraft.getTextureManager().bindTexture(snowTexture);
                                    worldrenderer.beginDrawing(7, VertexFormats.terrainFormat);
                                }

                                // Snow scrolls on a 32-tick cycle per column, offset by a column
                                // hash, and is scaled by 3 plus a per-column random value.
                                double d12 = ((double) (this.ticks + j1 * j1 * 3121 + j1 * 45238971 + i1 * i1 * 418711 + i1 * 13761 & 31) + partialTicks) / 32.0D * (3.0D + GenUtil.nextDouble(this.random));
                                double d13 = (double) ((float) j1 + 0.5F) - entity.posX;
                                double d14 = (double) ((float) i1 + 0.5F) - entity.posZ;
                                // Alpha fades with horizontal distance. f4 is distance over
                                // radius, so the centre column gets f and a column at the radius
                                // gets half of it. With radius 10 and distance 5: f4 = 0.5 and
                                // alpha = (0.75 × 0.5 + 0.5) × f = 0.875f.
                                float f4 = MathUtil.sqrt(d13 * d13 + d14 * d14) / (float) b0;
                                float f5 = ((1.0F - f4 * f4) * 0.5F + 0.5F) * f;
                                blockpos$mutableblockpos.set(j1, k2, i1);
                                int l2 = world.getCombinedLight(blockpos$mutableblockpos, 0);
                                // The combined light is split into its high and low 16 bits and
                                // passed as the second texture coordinate pair.
                                int i3 = l2 >> 16 & 0xffff;
                                int j3 = l2 & 0xffff;
                                // The four vertices make a quad 1 block wide, centred on the
                                // column and turned by the table direction, running from i2 to j2.
                                // v advances by 0.25 per block plus the scroll.
                                worldrenderer.putPosition((double) ((float) j1) - d3 + 0.5D, (double) i2, (double) ((float) i1) - d4 + 0.5D).putTexCoord(0.0D, (double) i2 * 0.25D + d12).setColor(1.0F, 1.0F, 1.0F, f5).putTexCoordInt(i3, j3).nextVertex();
                                worldrenderer.putPosition((double) ((float) j1) + d3 + 0.5D, (double) i2, (double) ((float) i1) + d4 + 0.5D).putTexCoord(1.0D, (double) i2 * 0.25D + d12).setColor(1.0F, 1.0F, 1.0F, f5).putTexCoordInt(i3, j3).nextVertex();
                                worldrenderer.putPosition((double) ((float) j1) + d3 + 0.5D, (double) j2, (double) ((float) i1) + d4 + 0.5D).putTexCoord(1.0D, (double) j2 * 0.25D + d12).setColor(1.0F, 1.0F, 1.0F, f5).putTexCoordInt(i3, j3).nextVertex();
                                worldrenderer.putPosition((double) ((float) j1) - d3 + 0.5D, (double) j2, (double) ((float) i1) - d4 + 0.5D).putTexCoord(0.0D, (double) j2 * 0.25D + d12).setColor(1.0F, 1.0F, 1.0F, f5).putTexCoordInt(i3, j3).nextVertex();
                            } else {
                                if (b1 != 1) {
                                    if (b1 >= 0) {
                                        tessellator.flush();
                                    }

                                    b1 = 1;
                                    this.minecraft.getTextureManager().bindTexture(rainTexture);
                                    worldrenderer.beginDrawing(7, VertexFormats.terrainFormat);
                                }

                                // Rain scrolls on a 512-tick cycle. d6 and d7 add per-column
                                // horizontal and vertical texture jitter that grows with time f1.
                                double d5 = ((this.ticks & 511) + partialTicks) / 512.0F;
                                double d6 = GenUtil.nextDouble(this.random) + (double) f1 * 0.01D * (double) ((float) GenUtil.nextGaussian(this.random));
                                double d7 = GenUtil.nextDouble(this.random) + (double) (f1 * (float) GenUtil.nextGaussian(this.random)) * 0.001D;
                                double d8 = (double) ((float) j1 + 0.5F) - entity.posX;
                                double d9 = (double) ((float) i1 + 0.5F) - entity.posZ;
                                float f3 = MathUtil.sqrt(d8 * d8 + d9 * d9) / (float) b0;
                                // Rain fades less than snow: ((1 − f3²) × 0.3 + 0.5) × f, which is
                                // 0.8f at the centre and 0.5f at the radius.
                                float f6 = ((1.0F - f3 * f3) * 0.3F + 0.5F) * f;
                                blockpos$mutableblockpos.set(j1, k2, i1);
                                // Rain light is three parts sampled light plus one part the fixed
                                // constant, divided by 4.
                                int k3 = (world.getCombinedLight(blockpos$mutableblockpos, 0) * 3 + 15728880) / 4;
                                int l3 = k3 >> 16 & 0xffff;
                                int i4 = k3 & 0xffff;
                                worldrenderer.putPosition((double) ((float) j1) - d3 + 0.5D, (double) i2, (double) ((float) i1) - d4 + 0.5D).putTexCoord(0.0D + d6, (double) i2 * 0.25D + d5 + d7).setColor(1.0F, 1.0F, 1.0F, f6).putTexCoordInt(l3, i4).nextVertex();
                                worldrenderer.putPosition((double) ((float) j1) + d3 + 0.5D, (double) i2, (double) ((float) i1) + d4 + 0.5D).putTexCoord(1.0D + d6, (double) i2 * 0.25D + d5 + d7).setColor(1.0F, 1.0F, 1.0F, f6).putTexCoordInt(l3, i4).nextVertex();
                                worldrenderer.putPosition((double) ((float) j1) + d3 + 0.5D, (double) j2, (double) ((float) i1) + d4 + 0.5D).putTexCoord(1.0D + d6, (double) j2 * 0.25D + d5 + d7).setColor(1.0F, 1.0F, 1.0F, f6).putTexCoordInt(l3, i4).nextVertex();
                                worldrenderer.putPosition((double) ((float) j1) - d3 + 0.5D, (double) j2, (double) ((float) i1) - d4 + 0.5D).putTexCoord(0.0D + d6, (double) j2 * 0.25D + d5 + d7).setColor(1.0F, 1.0F, 1.0F, f6).putTexCoordInt(l3, i4).nextVertex();
                            }
                        }
                    }
                }
            }

            // The last open batch is flushed and the offset cleared before render state is
            // restored.
            if (b1 >= 0) {
                tessellator.flush();
            }

            worldrenderer.setOffset(0.0D, 0.0D, 0.0D);
            GlState.enableCull();
            GlState.disableBlend();
            GlState.alphaFunc(516, 0.1F);
            this.disableLightmap();
            return;
        }

    }

    /**
     * Sets an orthographic projection in ScreenScaler units with y growing downward and a depth
     * range of 1000 to 3000. The view is then moved to −2000, the middle of that range.
     */
    public void setupOverlayProjection() {
        ScreenScaler scaledresolution = new ScreenScaler(this.minecraft);
        GlState.clear(256);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        GlState.ortho(0.0D, scaledresolution.getScaledWidth(), scaledresolution.getScaledHeight(), 0.0D, 1000.0D, 3000.0D);
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -2000.0F);
    }

    /**
     * Computes the fog colour for this pass. It starts from the world fog colour, adds sunrise
     * colour when looking toward it, blends toward the sky colour at short render distances, and
     * dims for rain and thunder. The colour is replaced inside clouds, water or lava, then scaled
     * by darkness, void depth and blindness. Hurt, night vision, anaglyph and the hook adjust it
     * before it is set as the clear colour.
     */
    private void updateFogColor(float partialTicks) {
        ScreenHost world = this.minecraft.world;
        Entity entity = this.minecraft.getRenderViewEntity();
        // f1 is the pull toward the sky colour. With 8 chunks: 0.25 + 0.75 × 8/32 = 0.4375, whose
        // fourth root is about 0.813, so f1 ≈ 0.19. At 32 chunks the base is 1 and f1 is 0.
        float f1 = 0.25F + 0.75F * (float) this.minecraft.gameSettings.renderDistanceChunks / 32.0F;
        f1 = 1.0F - (float) GenUtil.pow((double) f1, 0.25D);
        Vec3 vec3 = world.getSkyColor(this.minecraft.getRenderViewEntity(), partialTicks);
        vec3 = ColormapLoader.applySkyTint(vec3, world, this.minecraft.getRenderViewEntity(), partialTicks);
        float f2 = (float) vec3.x;
        float f3 = (float) vec3.y;
        float f4 = (float) vec3.z;
        Vec3 vec31 = world.getFogColor(partialTicks);
        vec31 = ColormapLoader.applyEntityFogTint(vec31, world, this.minecraft.getRenderViewEntity(), partialTicks);
        this.fogColorRed = (float) vec31.x;
        this.fogColorGreen = (float) vec31.y;
        this.fogColorBlue = (float) vec31.z;
        float f5;
        float[] afloat;
        // The sunrise tint needs at least 4 chunks. The look vector is compared with −x or +x
        // depending on the sign of sin(celestial angle), negative dot products count as 0, and the
        // provider's sunrise alpha scales the blend.
        if (this.minecraft.gameSettings.renderDistanceChunks >= 4) {
            double d0 = -1.0D;
            Vec3 vec32 = MathUtil.sin(world.getCelestialAngleRadians(partialTicks)) > 0.0F ? new Vec3(d0, 0.0D, 0.0D) : new Vec3(1.0D, 0.0D, 0.0D);
            f5 = (float) entity.getLook(partialTicks).dot(vec32);
            if (f5 < 0.0F) {
                f5 = 0.0F;
            }

            if (f5 > 0.0F) {
                afloat = world.provider.getSunriseColors(world.getCelestialAngle(partialTicks), partialTicks);
                if (afloat != null) {
                    f5 *= afloat[3];
                    this.fogColorRed = this.fogColorRed * (1.0F - f5) + afloat[0] * f5;
                    this.fogColorGreen = this.fogColorGreen * (1.0F - f5) + afloat[1] * f5;
                    this.fogColorBlue = this.fogColorBlue * (1.0F - f5) + afloat[2] * f5;
                }
            }
        }

        this.fogColorRed += (f2 - this.fogColorRed) * f1;
        this.fogColorGreen += (f3 - this.fogColorGreen) * f1;
        this.fogColorBlue += (f4 - this.fogColorBlue) * f1;
        f5 = world.getRainStrength(partialTicks);
        float f7;
        // Full rain halves red and green and keeps 60% of blue; full thunder halves all three
        // channels.
        if (f5 > 0.0F) {
            f7 = 1.0F - f5 * 0.5F;
            float f19 = 1.0F - f5 * 0.4F;
            this.fogColorRed *= f7;
            this.fogColorGreen *= f7;
            this.fogColorBlue *= f19;
        }

        f7 = world.getThunderStrength(partialTicks);
        if (f7 > 0.0F) {
            float f20 = 1.0F - f7 * 0.5F;
            this.fogColorRed *= f20;
            this.fogColorGreen *= f20;
            this.fogColorBlue *= f20;
        }

        Block block = RenderView.getBlockAtViewpoint(this.minecraft.world, entity, partialTicks);
        // Inside clouds the cloud colour replaces everything computed so far. Under water the base
        // is (0.02, 0.02, 0.2) plus 0.2 per respiration level; water breathing turns that into f7
        // × 0.3 + 0.6, so level 2 gives 0.72. A water colour from ColormapLoader wins when one
        // exists. Lava uses a fixed (0.6, 0.1, 0).
        if (this.cameraInBlock) {
            Vec3 vec33 = world.getCloudColour(partialTicks);
            this.fogColorRed = (float) vec33.x;
            this.fogColorGreen = (float) vec33.y;
            this.fogColorBlue = (float) vec33.z;
        } else if (block.getMaterial() == Material.water) {
            f7 = (float) EnchantUtil.getRespirationLevel(entity) * 0.2F;
            if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(Potions.WATER_BREATHING)) {
                f7 = f7 * 0.3F + 0.6F;
            }

            this.fogColorRed = 0.02F + f7;
            this.fogColorGreen = 0.02F + f7;
            this.fogColorBlue = 0.2F + f7;
            Vec3 vec34 = ColormapLoader.getWaterColorAt(this.minecraft.world, this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().posY + 1.0D, this.minecraft.getRenderViewEntity().posZ);
            if (vec34 != null) {
                this.fogColorRed = (float) vec34.x;
                this.fogColorGreen = (float) vec34.y;
                this.fogColorBlue = (float) vec34.z;
            }
        } else if (block.getMaterial() == Material.lava) {
            this.fogColorRed = 0.6F;
            this.fogColorGreen = 0.1F;
            this.fogColorBlue = 0.0F;
        }

        // Scales the colour by darkness interpolated between its previous and current values.
        f7 = this.prevDarkness + (this.darkness - this.prevDarkness) * partialTicks;
        this.fogColorRed *= f7;
        this.fogColorGreen *= f7;
        this.fogColorBlue *= f7;
        // d2 is the interpolated height times the provider's void fog factor. Blindness scales it
        // by 1 − getAmount()/20, halving it at 10 and zeroing it from 20 up. Below 1 it is clamped
        // at 0 and squared before scaling the colour, so 0.5 gives 0.25.
        double d1 = world.provider.getVoidFogFactor();
        double d2 = (entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks) * d1;
        if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(Potions.BLINDNESS)) {
            int i = ((LivingEntity) entity).getActivePotionEffect(Potions.BLINDNESS).getAmount();
            if (i < 20) {
                d2 *= 1.0D - (double) ((float) i / 20.0F);
            } else {
                d2 = 0.0D;
            }
        }

        if (d2 < 1.0D) {
            if (d2 < 0.0D) {
                d2 = 0.0D;
            }

            d2 *= d2;
            this.fogColorRed = (float) ((double) this.fogColorRed * d2);
            this.fogColorGreen = (float) ((double) this.fogColorGreen * d2);
            this.fogColorBlue = (float) ((double) this.fogColorBlue * d2);
        }

        float f8;
        // Same hurt tint as the lightmap: at full intensity red keeps 70% and green and blue 60%.
        if (this.hurtIntensity > 0.0F) {
            f8 = this.prevHurtIntensity + (this.hurtIntensity - this.prevHurtIntensity) * partialTicks;
            this.fogColorRed = this.fogColorRed * (1.0F - f8) + this.fogColorRed * 0.7F * f8;
            this.fogColorGreen = this.fogColorGreen * (1.0F - f8) + this.fogColorGreen * 0.6F * f8;
            this.fogColorBlue = this.fogColorBlue * (1.0F - f8) + this.fogColorBlue * 0.6F * f8;
        }

        float f21;
        // Same brightest-channel normalisation as the lightmap, weighted by the night vision
        // strength.
        if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(Potions.NIGHT_VISION)) {
            f21 = this.getNightVisionStrength((LivingEntity) entity, partialTicks);
            float f9 = 1.0F / this.fogColorRed;
            if (f9 > 1.0F / this.fogColorGreen) {
                f9 = 1.0F / this.fogColorGreen;
            }

            if (f9 > 1.0F / this.fogColorBlue) {
                f9 = 1.0F / this.fogColorBlue;
            }

            this.fogColorRed = this.fogColorRed * (1.0F - f21) + this.fogColorRed * f9 * f21;
            this.fogColorGreen = this.fogColorGreen * (1.0F - f21) + this.fogColorGreen * f9 * f21;
            this.fogColorBlue = this.fogColorBlue * (1.0F - f21) + this.fogColorBlue * f9 * f21;
        }

        // Anaglyph mode turns red into luminance 0.30r + 0.59g + 0.11b. Green becomes 0.3r + 0.7g
        // and blue 0.3r + 0.7b, all computed from the values before replacement.
        if (this.minecraft.gameSettings.anaglyph) {
            f21 = (this.fogColorRed * 30.0F + this.fogColorGreen * 59.0F + this.fogColorBlue * 11.0F) / 100.0F;
            float f22 = (this.fogColorRed * 30.0F + this.fogColorGreen * 70.0F) / 100.0F;
            float f23 = (this.fogColorRed * 30.0F + this.fogColorBlue * 70.0F) / 100.0F;
            this.fogColorRed = f21;
            this.fogColorGreen = f22;
            this.fogColorBlue = f23;
        }

        // The fog colour hook receives the current colour and may replace each channel; a failed
        // field read keeps the value it was given.
        if (ReflectCalls.fogColorsConstructor.hasConstructor()) {
            Object object = ReflectCalls.construct(ReflectCalls.fogColorsConstructor, this, entity, block, GenUtil.boxFloat(partialTicks), GenUtil.boxFloat(this.fogColorRed), GenUtil.boxFloat(this.fogColorGreen), GenUtil.boxFloat(this.fogColorBlue));
            ReflectCalls.testResult(object);
            this.fogColorRed = ReflectCalls.getFloatField(object, ReflectCalls.fogColorsRed, this.fogColorRed);
            this.fogColorGreen = ReflectCalls.getFloatField(object, ReflectCalls.fogColorsGreen, this.fogColorGreen);
            this.fogColorBlue = ReflectCalls.getFloatField(object, ReflectCalls.fogColorsBlue, this.fogColorBlue);
        }

        // The clear colour uses alpha 0.
        NameValidator.setClearColor(this.fogColorRed, this.fogColorGreen, this.fogColorBlue, 0.0F);
    }

    /**
     * Configures fog for the next draw. The colour comes from the fog fields; the fog itself comes
     * from a hook density, blindness fog, density fog for clouds, water and lava, or ordinary
     * distance fog. startCoords −1 is the sky call and starts linear fog at 0; any other value
     * starts it farther out.
     */
    private void setupFog(int startCoords, float partialTicks) {
        Entity entity = this.minecraft.getRenderViewEntity();
        boolean flag = false;
        this.fogEnabled = false;
        if (entity instanceof EntityPlayer) {
            flag = ((EntityPlayer) entity).capabilities.isCreativeMode;
        }

        GenUtil.glFog(2918, this.setFogColorBuffer(this.fogColorRed, this.fogColorGreen, this.fogColorBlue, 1.0F));
        GenUtil.normal3f(0.0F, -1.0F, 0.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        Block block = RenderView.getBlockAtViewpoint(this.minecraft.world, entity, partialTicks);
        float fogStart = -1.0F;
        // The getFogDensity hook gets a default of 0.1. A result of 0 or more becomes the density
        // and skips every built-in rule.
        if (ReflectCalls.getFogDensity.exists()) {
            fogStart = ReflectCalls.callStaticFloat(ReflectCalls.getFogDensity, this, entity, block, GenUtil.boxFloat(partialTicks), GenUtil.boxFloat(0.1F));
        }

        if (fogStart >= 0.0F) {
            GlState.setFogDensity(fogStart);
        } else {
            float f1;
            // Blindness closes the fog in to 5 blocks and, while getAmount() is below 20, eases it
            // back toward renderDistance. At 10 with renderDistance 128: f1 = 5 + 123 × 0.5 =
            // 66.5. The sky call ends the fog at 80% of f1; other calls start it at 25%.
            if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(Potions.BLINDNESS)) {
                f1 = 5.0F;
                int i = ((LivingEntity) entity).getActivePotionEffect(Potions.BLINDNESS).getAmount();
                if (i < 20) {
                    f1 = 5.0F + (this.renderDistance - 5.0F) * (1.0F - (float) i / 20.0F);
                }

                if (DisplayConfig.isShadersActive()) {
                    NameValidator.setFogMode(9729);
                } else {
                    GlState.setFogMode(9729);
                }

                if (startCoords == -1) {
                    GlState.setFogStart(0.0F);
                    GlState.setFogEnd(f1 * 0.8F);
                } else {
                    GlState.setFogStart(f1 * 0.25F);
                    GlState.setFogEnd(f1);
                }

                // When ApiBridge.queryCapability89 accepts the GL capabilities and fast mode is
                // on, an extra fog parameter is set.
                if (ApiBridge.queryCapability89(GenUtil.getCapabilities()) && DisplayConfig.isFastMode()) {
                    GenUtil.fogi(34138, 34139);
                }
            } else {
                // Density is 0.1 in clouds. In water it is 0.01 with water breathing, or 0.1 −
                // 0.03 per respiration level (level 3 gives 0.01), and clear water forces 0.02.
                // Lava uses 2.0.
                if (this.cameraInBlock) {
                    if (DisplayConfig.isShadersActive()) {
                        NameValidator.setFogMode(2048);
                    } else {
                        GlState.setFogMode(2048);
                    }

                    GlState.setFogDensity(0.1F);
                } else if (block.getMaterial() == Material.water) {
                    if (DisplayConfig.isShadersActive()) {
                        NameValidator.setFogMode(2048);
                    } else {
                        GlState.setFogMode(2048);
                    }

                    if (entity instanceof LivingEntity && ((LivingEntity) entity).isPotionActive(Potions.WATER_BREATHING)) {
                        GlState.setFogDensity(0.01F);
                    } else {
                        GlState.setFogDensity(0.1F - (float) EnchantUtil.getRespirationLevel(entity) * 0.03F);
                    }

                    if (DisplayConfig.isClearWater()) {
                        GlState.setFogDensity(0.02F);
                    }
                } else if (block.getMaterial() == Material.lava) {
                    if (DisplayConfig.isShadersActive()) {
                        NameValidator.setFogMode(2048);
                    } else {
                        GlState.setFogMode(2048);
                    }

                    GlState.setFogDensity(2.0F);
                } else {
                    // Ordinary fog ends at renderDistance and starts at renderDistance ×
                    // DisplayConfig.getFloatOption(), or at 0 for the sky call. Where the provider
                    // showsFogAt the entity's x and z, it starts at 5% instead. fogEnabled is set
                    // only in this branch.
                    f1 = this.renderDistance;
                    this.fogEnabled = true;
                    if (DisplayConfig.isShadersActive()) {
                        NameValidator.setFogMode(9729);
                    } else {
                        GlState.setFogMode(9729);
                    }

                    if (startCoords == -1) {
                        GlState.setFogStart(0.0F);
                        GlState.setFogEnd(f1);
                    } else {
                        GlState.setFogStart(f1 * DisplayConfig.getFloatOption());
                        GlState.setFogEnd(f1);
                    }

                    if (ApiBridge.queryCapability89(GenUtil.getCapabilities())) {
                        if (DisplayConfig.isFastMode()) {
                            GenUtil.fogi(34138, 34139);
                        }

                        if (DisplayConfig.isModeOne()) {
                            GenUtil.fogi(34138, 34140);
                        }
                    }

                    if (this.minecraft.world.provider.showsFogAt((int) entity.posX, (int) entity.posZ)) {
                        GlState.setFogStart(f1 * 0.05F);
                        GlState.setFogEnd(f1);
                    }

                    // The onFogRender hook runs after the built-in settings, so it can override
                    // them.
                    if (ReflectCalls.onFogRender.exists()) {
                        ReflectCalls.callStatic(ReflectCalls.onFogRender, this, entity, block, GenUtil.boxFloat(partialTicks), GenUtil.boxInt(startCoords), GenUtil.boxFloat(f1));
                    }
                }
            }
        }

        // Colour material and fog are enabled on every path, including the hook density path.
        GlState.enableColorMaterial();
        GlState.enableFog();
        GlState.colorMaterial(1028, 4608);
    }

    /**
     * Writes the four components into the shared buffer and flips it for reading. The returned
     * buffer is overwritten by the next call, so it has to be consumed first, as setupFog does. In
     * shader mode the colour is also passed to NameValidator.
     */
    private FloatBuffer setFogColorBuffer(float red, float green, float blue, float alpha) {
        if (DisplayConfig.isShadersActive()) {
            NameValidator.setFogColor(red, green, blue);
        }

        GenUtil.clearBuffer(this.fogColorBuffer);
        GenUtil.putFloat(GenUtil.putFloat(GenUtil.putFloat(GenUtil.putFloat(this.fogColorBuffer, red), green), blue), alpha);
        GenUtil.flipBuffer(this.fogColorBuffer);
        return this.fogColorBuffer;
    }

    public MapRenderer getLightmapManager() {
        return this.lightmapManager;
    }

    // throttles the client while the integrated server falls behind
    private void updateFrameBudget() {
        // Runs only with smooth world and single-CPU settings, an integrated server, no pause and
        // no LoadingScreen. Each frame sleeps frameBudget ms. At samples at least 50 ms apart, no
        // server tick since the last sample adds 2 ms while the budget is below 100, and more than
        // one tick removes 1 ms. From 99 a raise reaches 101, the highest value possible.
        this.frameBudgetOut = 0;
        if (DisplayConfig.isSmoothWorld() && DisplayConfig.isSingleCpu()) {
            if (this.minecraft.isIntegratedServerRunning()) {
                Worker iintegratedserver = this.minecraft.getIntegratedServer();
                if (iintegratedserver != null) {
                    boolean flag = this.minecraft.isGamePaused();
                    if (!flag && !(this.minecraft.currentScreen instanceof LoadingScreen)) {
                        if (this.frameBudget > 0) {
                            LagMeter.serverTimer.start();
                            DisplayConfig.sleepQuietly((long) this.frameBudget);
                            LagMeter.serverTimer.end();
                            this.frameBudgetOut = this.frameBudget;
                        }

                        // Clock in ms derived from nanoTime. Both sample fields at 0 start a new
                        // sampling window instead of comparing.
                        long i = GenUtil.nanoTime() / 1000000L;
                        if (this.lastSampleTime != 0L && this.lastSampleCount != 0) {
                            long j = i - this.lastSampleTime;
                            // A clock step backwards restarts the window rather than producing a
                            // negative interval.
                            if (j < 0L) {
                                this.lastSampleTime = i;
                                j = 0L;
                            }

                            if (j >= 50L) {
                                this.lastSampleTime = i;
                                int k = iintegratedserver.getTickCount();
                                int l = k - this.lastSampleCount;
                                // A tick count lower than the last sample, such as after a server
                                // restart, is treated as no progress.
                                if (l < 0) {
                                    this.lastSampleCount = k;
                                    l = 0;
                                }

                                if (l < 1 && this.frameBudget < 100) {
                                    this.frameBudget += 2;
                                }

                                if (l > 1 && this.frameBudget > 0) {
                                    --this.frameBudget;
                                }

                                this.lastSampleCount = k;
                            }
                        } else {
                            this.lastSampleTime = i;
                            this.lastSampleCount = iintegratedserver.getTickCount();
                            this.sampleStartScale = 1.0F;
                            this.sampleStartValue = 50.0F;
                        }
                    } else {
                        // While paused or loading, sampling restarts; during a LoadingScreen each
                        // frame also sleeps 20 ms.
                        if (this.minecraft.currentScreen instanceof LoadingScreen) {
                            DisplayConfig.sleepQuietly(20L);
                        }

                        this.lastSampleTime = 0L;
                        this.lastSampleCount = 0;
                    }

                }
            }
        } else {
            this.lastSampleTime = 0L;
            this.lastSampleCount = 0;
        }
    }

    /**
     * Per-frame bookkeeping, run first in renderGameFrame: one-time setup, display changes,
     * one-time chat notices, world-change handling and antialias shader selection.
     */
    private void updateGameState() {
        if (!this.initialized) {
            PathUtils.registerListener();
            // A 64-bit OS with a 32-bit JRE sets the low-memory flag once. The notice is printed,
            // and the flag cleared, on the first call with a world loaded.
            if (DisplayConfig.getOsBits() == 64 && DisplayConfig.getJreBits() == 32) {
                DisplayConfig.setLowMemory(true);
            }

            this.initialized = true;
        }

        DisplayConfig.applyDisplayChange();
        World world = this.minecraft.world;
        if (world != null) {
            String s;
            ChatComponent2 chatcomponenttranslation;
            // The loaded-file notice waits until a world exists, is printed once, and is then
            // cleared.
            if (DisplayConfig.getLoadedFileName() != null) {
                s = GenUtil.replace(GenUtil.replace(StringProvider.versionBase(), StringProvider.versionBase(), StringProvider.versionReplacement()), StringProvider.versionToken(), StringProvider.versionTokenReplacement());
                s = GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(GenUtil.stringValueOf(s)), StringProvider.versionSeparator()), DisplayConfig.getLoadedFileName()));
                chatcomponenttranslation = new ChatComponent2(LocaleHolder.translate(StringProvider.loadedFileMessageKey(), s));
                this.minecraft.ingameGui.getChatGui().printChatMessage(chatcomponenttranslation);
                DisplayConfig.setLoadedFileName(null);
            }

            if (DisplayConfig.isLowMemory()) {
                DisplayConfig.setLowMemory(false);
                chatcomponenttranslation = new ChatComponent2(LocaleHolder.translate(StringProvider.lowMemoryMessageKey()));
                this.minecraft.ingameGui.getChatGui().printChatMessage(chatcomponenttranslation);
            }
        }

        if (this.minecraft.currentScreen instanceof MainMenuScreen3) {
            this.applySeasonalTitle((MainMenuScreen3) this.minecraft.currentScreen);
        }

        // Runs on any change, including to or from no world, so sampling restarts for the next
        // world.
        if (this.lastWorld != world) {
            WorldSwitchHooks.worldChanged(this.lastWorld, world);
            DisplayConfig.adjustThreadPriority();
            this.lastSampleTime = 0L;
            this.lastSampleCount = 0;
            this.lastWorld = world;
        }

        // A false result means the antialias shader could not be loaded. The level drops to 0 so
        // the load is not retried every frame.
        if (!this.selectShader(NameValidator.antialiasingLevel)) {
            NameValidator.antialiasingLevel = 0;
        }

    }

    /**
     * With a world loaded, checks at most once every 10 s for a GL error code and posts the code
     * and its description to chat; a code of 0 posts nothing.
     */
    private void displayPeriodicTip() {
        if (this.minecraft.world != null) {
            long i = GenUtil.currentTimeMillis();
            if (i > this.lastSpeedCheck + 10000L) {
                this.lastSpeedCheck = i;
                int j = GenUtil.getGlError();
                if (j != 0) {
                    String s = GenUtil.errorString(j);
                    ChatComponent2 chatcomponenttranslation = new ChatComponent2(LocaleHolder.translate(StringProvider.glErrorMessageKey(), GenUtil.boxInt(j), s));
                    this.minecraft.ingameGui.getChatGui().printChatMessage(chatcomponenttranslation);
                }
            }
        }

    }

    // on two fixed dates, writes a text into the first String field of the menu screen
    private void applySeasonalTitle(MainMenuScreen3 gui) {
        try {
            String s = null;
            Calendar calendar = GenUtil.getCalendar();
            GenUtil.setTime(calendar, new Date());
            // Calendar months are zero-based, hence the + 1; the day and month are then compared
            // with two fixed pairs. Any throwable, including one from the reflection steps, is
            // ignored and leaves the screen as it was.
            int i = GenUtil.calendarGet(calendar, 5);
            int j = GenUtil.calendarGet(calendar, 2) + 1;
            if (i == 8 && j == 4) {
                s = StringProvider.aprilEighthTitle();
            }

            if (i == 14 && j == 8) {
                s = StringProvider.augustFourteenthTitle();
            }

            if (s == null) {
                return;
            }

            Field[] afield = GenUtil.getDeclaredFields(MainMenuScreen3.class);

            for (int k = 0; k < afield.length; ++k) {
                if (GenUtil.getFieldType(afield[k]) == String.class) {
                    GenUtil.setAccessible(afield[k], true);
                    GenUtil.setFieldValue(afield[k], gui, s);
                    return;
                }
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Keeps the antialias shader in step with index. Index 2 or 4 loads the shader named from the
     * prefix, the index and the suffix, and caches it in shaderHistory; any other index disposes a
     * cached antialias shader. It acts only while postShader is null or one of the cached shaders,
     * so a shader from cycleShader or selectShaderForEntity is left alone and true is returned. It
     * returns false when the FBO path is unavailable or loading fails.
     */
    public boolean selectShader(int index) {
        if (!GlDispatch.shouldUseFboRenderPath()) {
            return false;
        } else if (this.postShader == null || this.postShader == this.shaderHistory[2] || this.postShader == this.shaderHistory[4]) {
            if (index != 2 && index != 4) {
                if (this.postShader == null) {
                    return true;
                } else {
                    this.postShader.dispose();
                    this.postShader = null;
                    return true;
                }
            } else if (this.postShader != null && this.postShader == this.shaderHistory[index]) {
                return true;
            } else if (this.minecraft.world == null) {
                return true;
            } else {
                // The return value is shaderActive as loadShader left it, so a failed load reports
                // false.
                this.loadShader(new ResourceLocation(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(StringProvider.antialiasShaderPrefix()), index), StringProvider.antialiasShaderSuffix()))));
                this.shaderHistory[index] = this.postShader;
                return this.shaderActive;
            }
        } else {
            return true;
        }
    }
}
