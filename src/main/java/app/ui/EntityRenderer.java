/*
 * Selects a renderer for each entity and drives the drawing. The constructor maps entity classes
 * to renderer instances and player skin types to PlayerRenderer instances, and getEntityRenderer
 * resolves an entity through those maps. Drawing relies on state set beforehand: renderPos from
 * setRenderPosition is subtracted from every drawn position, and viewX, viewY and viewZ from
 * cacheActiveRenderInfo anchor getDistanceToCamera. renderEntity interpolates position and yaw by
 * partialTicks and applies the entity's brightness. doRenderEntity then runs the renderer's body,
 * its shadow and name, and an optional debug box, turning any failure into a crash report; the
 * renderOutlines and renderHitboxes flags decide which of these stages run.
 */
package app.ui;

import java.util.Map;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;

public class EntityRenderer {

    /**
     * Maps each entity class to its renderer. The constructor fills it, and getRenderer also adds
     * entries when it resolves a class through its superclass, so the map grows as new classes are
     * drawn.
     */
    private Map entityRenderMap = GenUtil.newMap();

    /**
     * Maps a skin type string to a PlayerRenderer; it is consulted only for AbstractClientPlayer
     * entities.
     */
    private Map skinRenderMap = GenUtil.newMap();

    /**
     * Returned for players whose skin type has no entry in skinRenderMap; it is also stored in
     * that map under the default skin name.
     */
    private PlayerRenderer defaultRenderer;

    private Camera blockAccess;

    /**
     * Subtracted from interpolated positions in renderEntity and renderLabel, so renderers receive
     * coordinates relative to this point; setRenderPosition sets all three values.
     */
    private double renderPosX;

    private double renderPosY;

    private double renderPosZ;

    /**
     * doRenderEntity and renderLabel do nothing when this TextureManager is null.
     */
    public TextureManager world;

    /**
     * Read by renderers during drawing; ChestRenderer2.applyLightAt, for example, takes block
     * light from it.
     */
    public World renderWorld;

    public Entity entity;

    public Entity viewEntity;

    /**
     * Set by cacheActiveRenderInfo and setRenderYaw.
     */
    public float renderYaw;

    public float renderPitch;

    public GameSettings facing;

    /**
     * The entity's interpolated position from the last cacheActiveRenderInfo call;
     * getDistanceToCamera measures from it.
     */
    public double viewX;

    public double viewY;

    public double viewZ;

    /**
     * When true, LivingEntityRenderer instances are told to skip their main pass, and the shadow
     * and name stage is not run.
     */
    private boolean renderOutlines = false;
    private boolean shadowEnabled = true;

    /**
     * Enables renderDebugBoundingBox inside doRenderEntity.
     */
    private boolean renderHitboxes = false;

    private static final String CLASS_ID = "CL_00000991";

    /**
     * Each key is an exact class, so the order of the puts does not matter; a class with no entry
     * is resolved later by getRenderer.
     */
    public EntityRenderer(TextureManager textureManager, ItemBlockRenderer renderer) {

        world = textureManager;

        GenUtil.mapPut(entityRenderMap, CaveCrawler.class, new CaveCrawlerRenderer(this));

        GenUtil.mapPut(entityRenderMap, HostileMonster.class, new HeadRenderer<>(this));

        GenUtil.mapPut(entityRenderMap, Cow.class, new CowRenderer(this, new PigModel(), 0.7F));

        GenUtil.mapPut(entityRenderMap, Sheep.class, new ProjectileRenderer(this, new SheepModel(), 0.7F));

        GenUtil.mapPut(entityRenderMap, PassiveMob.class, new PassiveMobRenderer(this, new CowModel(), 0.7F));

        GenUtil.mapPut(entityRenderMap, ThrownItemEntity.class, new SmallAnimalRenderer(this, new CowModel(), 0.7F));

        GenUtil.mapPut(entityRenderMap, SpecialMob.class, new SpecialMobRenderer(this, new WolfModel(), 0.5F));

        GenUtil.mapPut(entityRenderMap, Chicken.class, new SmallMobRenderer(this, new SmallMobModel(), 0.3F));

        GenUtil.mapPut(entityRenderMap, TamableAnimal.class, new TamableAnimalRenderer(this, new TamableAnimalModel(), 0.4F));

        GenUtil.mapPut(entityRenderMap, Rabbit.class, new ThirdMobRenderer(this, new ThirdMobModel(), 0.3F));

        GenUtil.mapPut(entityRenderMap, Silverfish.class, new FishRenderer(this));

        GenUtil.mapPut(entityRenderMap, GhostEntity.class, new PigRenderer(this));

        GenUtil.mapPut(entityRenderMap, Creeper.class, new CreeperRenderer(this));

        GenUtil.mapPut(entityRenderMap, TeleportingCarrier.class, new SlimeRenderer(this));

        GenUtil.mapPut(entityRenderMap, SnowGolemEntity.class, new BipedRenderer(this));

        GenUtil.mapPut(entityRenderMap, SpawnedMobC.class, new HalloweenArcherRenderer(this));

        GenUtil.mapPut(entityRenderMap, Witch.class, new SquidRenderer(this));

        GenUtil.mapPut(entityRenderMap, ChargingBlazeEntity.class, new ChargingBlazeRenderer(this));

        GenUtil.mapPut(entityRenderMap, UndeadMob.class, new BoatRenderer(this));

        GenUtil.mapPut(entityRenderMap, Forager.class, new ForagerRenderer(this));

        GenUtil.mapPut(entityRenderMap, Slime.class, new SlimeRenderer2(this, new ModelHeadWithHat(16), 0.25F));

        GenUtil.mapPut(entityRenderMap, MagmaCube.class, new MagmaCubeRenderer(this));

        GenUtil.mapPut(entityRenderMap, BigGolem.class, new SnowballRenderer(this, new ArmorModel(), 0.5F, 6.0F));

        GenUtil.mapPut(entityRenderMap, FireShooterEntity.class, new FireShooterRenderer(this));

        GenUtil.mapPut(entityRenderMap, Squid.class, new SquidRenderer2(this, new ModelSquid(), 0.7F));

        GenUtil.mapPut(entityRenderMap, VillagerEntity.class, new VillagerRenderer(this));

        GenUtil.mapPut(entityRenderMap, RabbitLikeMob.class, new RabbitLikeRenderer(this));

        GenUtil.mapPut(entityRenderMap, Bat.class, new BobbingEntityRenderer(this));

        GenUtil.mapPut(entityRenderMap, Blaze.class, new ModelLoaderRenderer(this));

        GenUtil.mapPut(entityRenderMap, EnderDragon.class, new PlayerRenderer2(this));

        GenUtil.mapPut(entityRenderMap, PrimedTntEntity.class, new GlowRenderer(this));

        GenUtil.mapPut(entityRenderMap, BossMob.class, new BossMobRenderer(this));

        // This entry ends the superclass walk in getRenderer: any Entity subclass with no nearer
        // registered ancestor resolves to DefaultEntityRenderer.
        GenUtil.mapPut(entityRenderMap, Entity.class, new DefaultEntityRenderer(this));

        GenUtil.mapPut(entityRenderMap, Painting.class, new ChestRenderer2(this));

        GenUtil.mapPut(entityRenderMap, ItemCollector.class, new ItemFrameRenderer(this, renderer));

        GenUtil.mapPut(entityRenderMap, LeashKnotEntity.class, new SkullRenderer2(this));

        GenUtil.mapPut(entityRenderMap, ArrowEntity.class, new ArrowRenderer2(this));

        GenUtil.mapPut(entityRenderMap, ThrownBottle.class, new ThrownItemRenderer<>(this, ResourceKeys.THROWN_BOTTLE, renderer));

        GenUtil.mapPut(entityRenderMap, ProjectileEntity.class, new ThrownItemRenderer<>(this, ResourceKeys.PROJECTILE, renderer));

        GenUtil.mapPut(entityRenderMap, EnderEye.class, new ThrownItemRenderer<>(this, ResourceKeys.THROWN_ITEM_A, renderer));

        GenUtil.mapPut(entityRenderMap, ThrownEgg.class, new ThrownItemRenderer<>(this, ResourceKeys.THROWN_ITEM_B, renderer));

        GenUtil.mapPut(entityRenderMap, ThrownSplashPotion.class, new ThrownSplashPotionRenderer(this, renderer));

        GenUtil.mapPut(entityRenderMap, ThrownSnowball.class, new ThrownItemRenderer<>(this, ResourceKeys.THROWN_ITEM_C, renderer));

        GenUtil.mapPut(entityRenderMap, FireworkRocketEntity.class, new ThrownItemRenderer<>(this, ResourceKeys.THROWN_ITEM_D, renderer));

        GenUtil.mapPut(entityRenderMap, ExplodingProjectile.class, new SpriteEntityRenderer(this, 2.0F));

        GenUtil.mapPut(entityRenderMap, Snowball.class, new SpriteEntityRenderer(this, 0.5F));

        GenUtil.mapPut(entityRenderMap, ThrownPotion.class, new ThrownPotionRenderer(this));

        GenUtil.mapPut(entityRenderMap, DroppedItemEntity.class, new ItemEntityRenderer(this, renderer));

        GenUtil.mapPut(entityRenderMap, ExperienceOrb.class, new ArrowRenderer(this));

        GenUtil.mapPut(entityRenderMap, HomingProjectile.class, new HomingProjectileRenderer(this));

        GenUtil.mapPut(entityRenderMap, FallingBlockEntity.class, new BlockRenderer2(this));

        GenUtil.mapPut(entityRenderMap, ArmorStandEntity.class, new ArmorStandEntityRenderer(this));

        GenUtil.mapPut(entityRenderMap, TntMinecart.class, new TntMinecartRenderer(this));

        GenUtil.mapPut(entityRenderMap, ProjectileEntity2.class, new EffectMinecartRenderer(this));

        GenUtil.mapPut(entityRenderMap, Minecart.class, new MinecartRenderer<>(this));

        GenUtil.mapPut(entityRenderMap, EntityBoat.class, new BoatEntityRenderer(this));

        GenUtil.mapPut(entityRenderMap, FishingBobber.class, new LightningBoltRenderer(this));

        GenUtil.mapPut(entityRenderMap, HorseEntity.class, new ArmorStandRenderer(this, new HorseModel(), 0.75F));

        GenUtil.mapPut(entityRenderMap, BurstingEntity.class, new BurstingEntityRenderer(this));

        // Player renderers are kept out of entityRenderMap and keyed by skin names from
        // StringProvider; the second instance is built with the flag set to true.
        defaultRenderer = new PlayerRenderer(this);
        String DEFAULT_SKIN = StringProvider.getDefaultSkinName();
        GenUtil.mapPut(skinRenderMap, DEFAULT_SKIN, defaultRenderer);
        String SLIM_SKIN = StringProvider.getSlimSkinName();
        GenUtil.mapPut(skinRenderMap, SLIM_SKIN, new PlayerRenderer(this, true));
        // The hook receives the skin map only after both player renderers are in it. The
        // reflective call runs only when that method exists, and it receives entityRenderMap after
        // every built-in entry has been added.
        RenderHook.attachRenderers(skinRenderMap);
        if (ReflectCalls.templateMethod.exists()) {
            ReflectCalls.callStaticObject(ReflectCalls.templateMethod, entityRenderMap);
        }

    }

    public void setRenderPosition(double x, double y, double z) {

        renderPosX = x;
        renderPosY = y;
        renderPosZ = z;
    }

    /**
     * A lookup miss recurses to the superclass and stores the result under the original class. If
     * class Foo extends Cow and has no entry, the first call returns CowRenderer and puts it under
     * Foo, so the next lookup is a single map hit; recursion stops at Entity.class.
     */
    public EntityRenderBase getRenderer(Class entityClass) {
        EntityRenderBase rb = (EntityRenderBase) GenUtil.mapGet(entityRenderMap, entityClass);

        if (rb == null && entityClass != Entity.class) {
            rb = this.getRenderer(GenUtil.getSuperClass(entityClass));
            GenUtil.mapPut(entityRenderMap, entityClass, rb);
        }

        return rb;
    }

    /**
     * Players go by skin type rather than by class, and a skin type with no entry falls back to
     * defaultRenderer; every other entity goes through the class hierarchy.
     */
    public EntityRenderBase getEntityRenderer(Entity entity) {

        if (entity instanceof AbstractClientPlayer) {

            AbstractClientPlayer player = (AbstractClientPlayer) entity;

            String skinType = player.getSkinType();

            PlayerRenderer renderer = (PlayerRenderer) GenUtil.mapGet(skinRenderMap, skinType);

            return (renderer != null) ? renderer : defaultRenderer;

        } else {
            return getRenderer(GenUtil.getClassOf(entity));
        }

    }

    /**
     * Stores the world, camera, entities and settings, then sets renderYaw, renderPitch and the
     * view position for this frame.
     */
    public void cacheActiveRenderInfo(World world, Camera camera, Entity entity, Entity viewEntity, GameSettings facing, float partialTicks) {

        renderWorld = world;
        this.facing = facing;

        this.entity = entity;
        this.viewEntity = viewEntity;

        blockAccess = camera;

        // A sleeping entity takes its yaw from the bed's facing, with pitch set to 0: horizontal
        // index 2 gives 2*90+180 = 360. The reflective bed check is tried first, then the plain
        // bed block; if neither matches, yaw and pitch keep their previous values.
        if (entity instanceof LivingEntity && ((LivingEntity) entity).isPlayerSleeping()) {
            IBlockState iblockstate = world.getBlockState(new BlockPos(entity));
            Block block = iblockstate.getBlock();

            if (ReflectCalls.callStaticBoolean(ReflectCalls.isBedMethod, world, new BlockPos(entity), (LivingEntity) entity)) {

                EnumFacing enumfacing = (EnumFacing) ReflectCalls.callObject(block, ReflectCalls.getBedDirectionMethod, world, new BlockPos(entity));
                int j = enumfacing.getHorizontalIndex();
                renderYaw = (j * 90 + 180);
                renderPitch = 0.0F;
            } else if (block == Blocks2.bed) {
                int j = iblockstate.getValue(BlockBed.FACING).getHorizontalIndex();
                renderYaw = (j * 90 + 180);
                renderPitch = 0.0F;
            }
        } else {
            // Linear interpolation between the previous and current tick: with prev 10, current 20
            // and partialTicks 0.25, the yaw is 12.5.
            renderYaw = (entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks);
            renderPitch = (entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks);
        }

        // When thirdPersonView equals 2 the yaw is turned by 180 with no wrapping, so 270 becomes
        // 450.
        if (facing.thirdPersonView == 2) {
            renderYaw += 180.0F;
        }

        // The view position always comes from the entity argument, whether or not it is sleeping.
        viewX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        viewY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        viewZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
    }

    public void setRenderYaw(float renderYaw) {
        this.renderYaw = renderYaw;
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    public void setRenderHitboxes(boolean renderHitboxes) {
        this.renderHitboxes = renderHitboxes;
    }

    public boolean isRenderHitboxes() {
        return renderHitboxes;
    }

    /**
     * Draws the entity through renderEntity with the flag false and returns what doRenderEntity
     * reports.
     */
    public boolean shouldRender(Entity entity, float partialTicks) {
        return renderEntity(entity, partialTicks, false);
    }

    /**
     * An entity with no renderer counts as not visible.
     */
    public boolean isEntityInFrustum(Entity entity, Culler cullCamera, double camX, double camY, double camZ) {

        EntityRenderBase render = getEntityRenderer(entity);

        if (render != null && render.isVisibleTo(entity, cullCamera, camX, camY, camZ)) {
            return true;
        } else {
            return false;
        }

    }

    public boolean renderEntity(Entity entity, float partialTicks, boolean flag) {

        // On the first tick the previous position is set to the current one, so the interpolation
        // below gives the current position rather than blending toward whatever prev held.
        if (entity.ticksExisted == 0) {
            entity.prevPosX = entity.posX;
            entity.prevPosY = entity.posY;
            entity.prevPosZ = entity.posZ;
        }

        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;

        float rotationYaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        int brightnessForRender = entity.getBrightnessForRender(partialTicks);

        // Full-bright entities replace their computed brightness with this fixed packed value.
        if (entity.isFullBright()) {
            brightnessForRender = 15728880;
        }

        // Splits the packed brightness into the remainder and quotient by 65536, the same way
        // ChestRenderer2.applyLightAt splits block light.
        int n = brightnessForRender % 65536;
        int n2 = brightnessForRender / 65536;

        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, n / 1.0F, n2 / 1.0F);
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Random mob textures pick their variant for the entity being drawn.
        LocationNormalizer.renderedEntity = entity;
        // The position is passed relative to renderPos. renderedEntity is set only around this
        // call and is null again afterwards.
        boolean drawn = doRenderEntity(entity, x - renderPosX, y - renderPosY, z - renderPosZ, rotationYaw, partialTicks, flag);
        LocationNormalizer.renderedEntity = null;
        return drawn;
    }

    /**
     * Sets the entity's brightness, then asks its renderer to draw only the shadow at the
     * camera-relative interpolated position; it returns early when there is no renderer or no
     * TextureManager.
     */
    public void renderLabel(Entity entity, float partialTicks) {

        double x = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double y = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        double z = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;

        EntityRenderBase renderer = this.getEntityRenderer(entity);

        if (renderer == null || this.world == null) {
            return;
        }

        int brightnessForRender = entity.getBrightnessForRender(partialTicks);
        int n = brightnessForRender % 65536;
        int n2 = brightnessForRender / 65536;

        GlDispatch.setPolygonOffset(GlDispatch.textureUnit1, n / 1.0F, n2 / 1.0F);
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        renderer.renderShadowAt(entity, x - renderPosX, y - renderPosY, z - renderPosZ);

    }

    /**
     * Takes the coordinates as given, with no interpolation or renderPos offset, and passes false,
     * so the debug box can still be drawn.
     */
    public boolean renderEntityWithShadow(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks) {
        return doRenderEntity(entity, x, y, z, rotationYaw, partialTicks, false);
    }

    /**
     * Runs up to three stages, each wrapping its failure in a ReportedException with a
     * stage-specific message. The outer catch then catches those as well and builds a new report
     * naming the entity, renderer, position, yaw and partialTicks. The method returns false only
     * when no renderer is found while the TextureManager is set.
     */
    public boolean doRenderEntity(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks, boolean isRender) {

        EntityRenderBase render = null;

        boolean rt = true;

        try {
            render = this.getEntityRenderer(entity);

            if (render != null && world != null) {
                try {

                    // The flag is set before doRender so that this draw sees the current outline
                    // mode.
                    if (render instanceof LivingEntityRenderer) {
                        ((LivingEntityRenderer) render).setMainPassSkipped(renderOutlines);
                    }

                    render.doRender(entity, x, y, z, rotationYaw, partialTicks);
                } catch (Throwable throwable1) {
                    throw new ReportedException(CrashReport.fromThrowable(throwable1, StringProvider.getRenderErrorMessage()));
                }

                try {

                    if (!renderOutlines) {
                        render.renderShadowAndName(entity, x, y, z, rotationYaw, partialTicks);
                    }

                } catch (Throwable throwable) {
                    throw new ReportedException(CrashReport.fromThrowable(throwable, StringProvider.getShadowNameErrorMessage()));
                }

                // The debug box is skipped for invisible entities and whenever the caller passed
                // isRender as true.
                if (renderHitboxes && !entity.isInvisible() && !isRender) {
                    try {

                        renderDebugBoundingBox(entity, x, y, z, rotationYaw, partialTicks);

                    } catch (Throwable throwable2) {
                        throw new ReportedException(CrashReport.fromThrowable(throwable2, StringProvider.getDebugBoxErrorMessage()));
                    }

                }
            } else if (world == null) {
                rt = true;
            } else {
                rt = false;
            }

        } catch (Throwable throwable2) {

            CrashReport crash = CrashReport.fromThrowable(throwable2, StringProvider.getRenderErrorMessage());

            CrashReportCategory crashCategory = crash.addCategory(StringProvider.getRenderedEntityCategory());

            entity.addEntityCrashInfo(crashCategory);

            CrashReportCategory crashCategory2 = crash.addCategory(StringProvider.getEntityRenderingCategory());

            crashCategory2.addEntry(StringProvider.getRendererKey(), render);

            crashCategory2.addEntry(StringProvider.getPositionKey(), CrashReportCategory.formatCoordinates(x, y, z));

            crashCategory2.addEntry(StringProvider.getYawKey(), GenUtil.boxFloat(rotationYaw));

            crashCategory2.addEntry(StringProvider.getPartialTicksKey(), GenUtil.boxFloat(partialTicks));

            throw new ReportedException(crash);
        }

        return rt;
    }

    /**
     * Turns off depth writes, texturing and culling and enables blending for the outline, then
     * restores each of these in the last lines.
     */
    private void renderDebugBoundingBox(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks) {

        GlState.setDepthMask(false);
        GlState.disableTexture();
        GlState.enableBlend();
        GlState.disableCull();
        GlState.resetColor();

        float width = entity.width / 2.0F;
        AABB boundingBox = entity.getBoundingBox();

        // Moves the world-space box into render space: with minX 9.7, posX 10 and x 2, the outline
        // starts at 1.7.
        AABB outlineBox = new AABB(boundingBox.minX - entity.posX + x, boundingBox.minY - entity.posY + y, boundingBox.minZ - entity.posZ + z,
                boundingBox.maxX - entity.posX + x, boundingBox.maxY - entity.posY + y, boundingBox.maxZ - entity.posZ + z);

        WorldRenderer.drawOutlinedBox(outlineBox, 255, 255, 255, 255);

        if (entity instanceof LivingEntity) {
            float eyeOffset = 0.01F;

            // A thin box 0.01 above and below eye height, extending half the entity's width on
            // each side horizontally.
            AABB eyeBox = new AABB(x - width, y + entity.getEyeHeight() - 0.009999999776482582, z - width,
                    x + width, y + entity.getEyeHeight() + 0.009999999776482582, z + width);

            WorldRenderer.drawOutlinedBox(eyeBox, 255, 0, 0, 255);
        }

        ModelCache modelcache = ModelCache.getDefault();
        BufferBuilder vertexbuffer = modelcache.getCache();
        // The line runs from eye height along the look vector for 2 units.
        Vec3 vec3d = entity.getLook(partialTicks);

        vertexbuffer.beginDrawing(3, VertexFormats.solidFormat);

        vertexbuffer.putPosition(x, y + entity.getEyeHeight(), z).setColorRgba(0, 0, 255, 255).nextVertex();
        vertexbuffer.putPosition(x + vec3d.x * 2.0D, y + entity.getEyeHeight() + vec3d.y * 2.0D, z + vec3d.z * 2.0D).setColorRgba(0, 0, 255, 255).nextVertex();

        modelcache.flush();

        GlState.enableTexture();
        GlState.disableBlend();
        GlState.enableCull();
        GlState.resetColor();
        GlState.setDepthMask(true);

    }

    public void setWorld(World renderWorld) {
        this.renderWorld = renderWorld;
    }

    /**
     * Returns the squared distance, with no square root: an offset of (3, 4, 0) gives 25, so any
     * threshold it is compared with must be squared too.
     */
    public double getDistanceToCamera(double x, double y, double z) {
        double dx = x - this.viewX;
        double dy = y - this.viewY;
        double dz = z - this.viewZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public Camera getBlockAccess() {
        return blockAccess;
    }

    public void setRenderOutlines(boolean renderOutlines) {
        this.renderOutlines = renderOutlines;
    }

    public Map getEntityRenderMap() {
        return entityRenderMap;
    }

    /**
     * Replacing the map discards the constructor's entries and any superclass resolutions cached
     * by getRenderer; later lookups use only the new map.
     */
    public void setEntityRenderMap(Map entityRenderMap) {
        this.entityRenderMap = entityRenderMap;
    }

    public Map<String, PlayerRenderer> getSkinRenderMap() {
        return GenUtil.unmodifiableMap(skinRenderMap);
    }

}
