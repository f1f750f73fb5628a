package app.ui;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.bridge2.OrderCodeAccess;
import app.bridge2.StringProvider;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * Base of every object that lives in a world and moves: position and motion, bounding box and
 * collision with blocks, riding, fire and water state, synced data and the save data it is
 * stored with in its chunk.
 */
public abstract class Entity implements CommandContext {
    private static int nextEntityID;
    private int entityId;
    public double renderDistanceWeight = 1.0D;
    /** Blocks other entities from being placed where this one stands. */
    public boolean preventEntitySpawning;
    /** The entity riding this one, or null. */
    public Entity riddenByEntity;
    /** The entity this one rides, or null. */
    public Entity ridingEntity;
    public boolean forceSpawn;
    public World world;
    /** The same world as {@link #world}, under the name some callers use. */
    public World worldObj;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double posX;
    public double posY;
    public double posZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float rotationYaw;
    public float rotationPitch;
    public float prevRotationYaw;
    public float prevRotationPitch;
    private AABB boundingBox;
    public boolean onGround;
    public boolean isCollidedHorizontally;
    public boolean isCollidedVertically;
    public boolean isCollided;
    public boolean velocityChanged;
    protected boolean isInWeb;
    private boolean isOutsideBorder;
    public boolean isDead;
    public float width = 0.6F;
    public float height = 1.8F;
    public float prevDistanceWalkedModified;
    public float distanceWalkedModified;
    public float distanceWalkedOnStepModified;
    public float fallDistance;
    private int nextStepDistance = 1;
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public float stepHeight;
    public boolean noClip;
    public float entityCollisionReduction;
    protected Random rand;
    /** The same generator as {@link #rand}, under the name some callers use. */
    protected Random random;
    public int ticksExisted;
    public int fireResistance = 1;
    private int fire;
    protected boolean inWater;
    public int hurtResistantTime;
    protected boolean firstUpdate = true;
    protected boolean isImmuneToFire;
    protected DataParameterStore dataWatcher;
    public boolean addedToChunk;
    public int chunkPosX;
    public int chunkPosY;
    public int chunkPosZ;
    public int serverPosX;
    public int serverPosY;
    public int serverPosZ;
    public boolean ignoreFrustumCheck;
    public boolean isAirBorne;
    public int timeUntilPortal;
    protected boolean inPortal;
    protected int portalCounter;
    public int dimension;
    protected UUID entityUniqueID;
    private boolean invulnerable;
    /** Scoreboard objectives that take the results of commands this entity runs. */
    private final CommandContext2 commandStats = new CommandContext2();

    public Entity(World world) {
        this.entityId = nextEntityID++;
        this.dimension = 0;
        this.boundingBox = new AABB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        this.rand = new Random();
        this.random = this.rand;
        this.entityUniqueID = GenUtil.newRandomId();
        this.setWorld(world);
        this.setPosition(0.0D, 0.0D, 0.0D);
        this.dataWatcher = new DataParameterStore(this);
        this.dataWatcher.define(0, Byte.valueOf((byte) 0));
        this.dataWatcher.define(1, Short.valueOf((short) 300));
        this.dataWatcher.define(3, Byte.valueOf((byte) 0));
        this.dataWatcher.define(2, "");
        this.dataWatcher.define(4, Byte.valueOf((byte) 0));
        this.entityInit();
    }

    /**
     * Defines this entity's synced data; the default passes on to {@link #defineSynchedData()}.
     */
    protected void entityInit() {
        this.defineSynchedData();
    }

    protected void defineSynchedData() {
        this.initDataWatchers();
    }

    protected void initDataWatchers() {
        this.spawnParticles();
    }

    protected void spawnParticles() {
        this.onSpawn();
    }

    protected void onSpawn() {
    }

    public void setWorld(World world) {
        this.world = world;
        this.worldObj = world;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public void setEntityId(int id) {
        this.entityId = id;
    }

    public DataParameterStore getDataWatcher() {
        return this.dataWatcher;
    }

    public DataParameterStore getDataStore() {
        return this.dataWatcher;
    }

    /**
     * Called when a synced value with the given index changed.
     */
    public void onDataChanged(int id) {
        this.onDataUpdated(id);
    }

    public void onDataUpdated(int id) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Entity ? ((Entity) other).entityId == this.entityId : false;
    }

    @Override
    public int hashCode() {
        return this.entityId;
    }

    public void setDead() {
        this.spawnChildren();
    }

    /**
     * Removes the entity; some mobs leave others behind here (a slime splits).
     */
    public void spawnChildren() {
        this.isDead = true;
    }

    /**
     * Removes the entity as the kill command does.
     */
    public void kill() {
        this.onRemove();
    }

    public void onRemove() {
        this.setDead();
    }

    public void reset() {
        this.kill();
    }

    protected void setSize(float width, float height) {
        if (width != this.width || height != this.height) {
            float oldWidth = this.width;
            this.width = width;
            this.height = height;
            this.setEntityBoundingBox(new AABB(this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.minX + (double) this.width, this.boundingBox.minY + (double) this.height, this.boundingBox.minZ + (double) this.width));
            if (this.width > oldWidth && !this.firstUpdate && !this.world.isRemote) {
                this.moveEntity((double) (oldWidth - this.width), 0.0D, (double) (oldWidth - this.width));
            }
        }
    }

    protected void setRotation(float yaw, float pitch) {
        this.rotationYaw = yaw % 360.0F;
        this.rotationPitch = pitch % 360.0F;
    }

    /**
     * Moves the entity to the position (feet centre) and rebuilds its bounding box.
     */
    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        float half = this.width / 2.0F;
        this.setEntityBoundingBox(new AABB(x - (double) half, y, z - (double) half, x + (double) half, y + (double) this.height, z + (double) half));
    }

    /**
     * Turns the entity by mouse movement (pitch clamped to straight up or down).
     */
    public void setAngles(float yaw, float pitch) {
        float oldPitch = this.rotationPitch;
        float oldYaw = this.rotationYaw;
        this.rotationYaw = (float) ((double) this.rotationYaw + (double) yaw * 0.15D);
        this.rotationPitch = (float) ((double) this.rotationPitch - (double) pitch * 0.15D);
        this.rotationPitch = clampFloat(this.rotationPitch, -90.0F, 90.0F);
        this.prevRotationPitch += this.rotationPitch - oldPitch;
        this.prevRotationYaw += this.rotationYaw - oldYaw;
    }

    /**
     * Runs once a tick; the default goes on to {@link #tick()}.
     */
    public void onUpdate() {
        this.updateFlapping();
    }

    public void updateFlapping() {
        this.tick();
    }

    public void tick() {
        this.update();
    }

    public void update() {
        this.onEntityUpdate();
    }

    /**
     * The update every entity shares: previous position, riding, water, fire, lava and the
     * world's floor.
     */
    public void onEntityUpdate() {
        if (this.ridingEntity != null && this.ridingEntity.isDead) {
            this.ridingEntity = null;
        }
        this.prevDistanceWalkedModified = this.distanceWalkedModified;
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.prevRotationPitch = this.rotationPitch;
        this.prevRotationYaw = this.rotationYaw;
        if (this.timeUntilPortal > 0) {
            --this.timeUntilPortal;
        }
        if (!this.world.isRemote) {
            this.updatePortal();
        }
        this.spawnRunningParticles();
        this.handleWaterMovement();
        if (this.world.isRemote) {
            this.fire = 0;
        } else if (this.fire > 0) {
            if (this.isImmuneToFire) {
                this.fire -= 4;
                if (this.fire < 0) {
                    this.fire = 0;
                }
            } else {
                if (this.fire % 20 == 0) {
                    this.attackEntityFrom(DamageSource.onFire, 1.0F);
                }
                --this.fire;
            }
        }
        if (this.isInLava()) {
            this.setOnFireFromLava();
            this.fallDistance *= 0.5F;
        }
        if (this.posY < -64.0D) {
            this.kill();
        }
        if (!this.world.isRemote) {
            this.setEntityFlag(0, this.fire > 0);
        }
        this.firstUpdate = false;
    }

    public int getMaxInPortalTime() {
        return 0;
    }

    /**
     * Counts the time spent in a nether portal; once long enough, the entity goes to the other
     * side (the nether, or back from it) and waits out the cooldown before the next trip. Outside
     * a portal the count falls back.
     */
    private void updatePortal() {
        if (this.inPortal) {
            this.inPortal = false;
            if (this.ridingEntity == null && this.portalCounter++ >= this.getMaxInPortalTime()) {
                this.portalCounter = this.getMaxInPortalTime();
                this.timeUntilPortal = this.getPortalCooldown();
                this.travelToDimension(this.dimension == -1 ? 0 : -1);
            }
        } else if (this.portalCounter > 0) {
            this.portalCounter = GenUtil.max(0, this.portalCounter - 4);
        }
    }

    protected void setOnFireFromLava() {
        if (!this.isImmuneToFire) {
            this.attackEntityFrom(DamageSource.lava, 4.0F);
            this.setFire(15);
        }
    }

    public void setFire(int seconds) {
        int ticks = seconds * 20;
        if (this.fire < ticks) {
            this.fire = ticks;
        }
    }

    public void extinguish() {
        this.fire = 0;
    }

    protected void outOfWorld() {
        this.setDead();
    }

    /**
     * True when the box moved by the offset would touch no block and no liquid.
     */
    public boolean isOffsetPositionInLiquid(double x, double y, double z) {
        AABB box = this.getEntityBoundingBox().offset(x, y, z);
        return GenUtil.isEmpty(this.world.getEntityCollisionBoxes(this, box)) && !this.world.containsAnyLiquid(box);
    }

    /**
     * Moves by the offset, stopping at block collisions (and stepping up by stepHeight when it
     * runs into a low step on the ground).
     */
    public void move(double x, double y, double z) {
        this.moveEntity(x, y, z);
    }

    public void moveEntity(double x, double y, double z) {
        if (this.noClip) {
            this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, y, z));
            this.resetPositionToBB();
            return;
        }
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;
        if (this.isInWeb) {
            this.isInWeb = false;
            x *= 0.25D;
            y *= 0.05000000074505806D;
            z *= 0.25D;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
        }
        double wantX = x;
        double wantY = y;
        double wantZ = z;
        boolean sneakingOnGround = this.onGround && this.isSneaking() && this instanceof EntityPlayer;
        if (sneakingOnGround) {
            double step = 0.05D;
            while (x != 0.0D && GenUtil.isEmpty(this.world.getEntityCollisionBoxes(this, this.getEntityBoundingBox().offset(x, -1.0D, 0.0D)))) {
                x = x < step && x >= -step ? 0.0D : (x > 0.0D ? x - step : x + step);
                wantX = x;
            }
            while (z != 0.0D && GenUtil.isEmpty(this.world.getEntityCollisionBoxes(this, this.getEntityBoundingBox().offset(0.0D, -1.0D, z)))) {
                z = z < step && z >= -step ? 0.0D : (z > 0.0D ? z - step : z + step);
                wantZ = z;
            }
        }
        List<AABB> boxes = this.world.getEntityCollisionBoxes(this, this.getEntityBoundingBox().addCoord(x, y, z));
        AABB startBox = this.getEntityBoundingBox();
        for (AABB box : boxes) {
            y = box.calculateYOffset(this.getEntityBoundingBox(), y);
        }
        this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, y, 0.0D));
        boolean grounded = this.onGround || wantY != y && wantY < 0.0D;
        for (AABB box : boxes) {
            x = box.calculateXOffset(this.getEntityBoundingBox(), x);
        }
        this.setEntityBoundingBox(this.getEntityBoundingBox().offset(x, 0.0D, 0.0D));
        for (AABB box : boxes) {
            z = box.calculateZOffset(this.getEntityBoundingBox(), z);
        }
        this.setEntityBoundingBox(this.getEntityBoundingBox().offset(0.0D, 0.0D, z));
        if (this.stepHeight > 0.0F && grounded && (wantX != x || wantZ != z)) {
            // Try the same move raised by stepHeight; keep it when it goes further.
            double flatX = x;
            double flatY = y;
            double flatZ = z;
            AABB flatBox = this.getEntityBoundingBox();
            this.setEntityBoundingBox(startBox);
            double stepY = (double) this.stepHeight;
            List<AABB> stepBoxes = this.world.getEntityCollisionBoxes(this, startBox.addCoord(wantX, stepY, wantZ));
            AABB raised = this.getEntityBoundingBox();
            for (AABB box : stepBoxes) {
                stepY = box.calculateYOffset(raised, stepY);
            }
            raised = raised.offset(0.0D, stepY, 0.0D);
            double stepX = wantX;
            for (AABB box : stepBoxes) {
                stepX = box.calculateXOffset(raised, stepX);
            }
            raised = raised.offset(stepX, 0.0D, 0.0D);
            double stepZ = wantZ;
            for (AABB box : stepBoxes) {
                stepZ = box.calculateZOffset(raised, stepZ);
            }
            raised = raised.offset(0.0D, 0.0D, stepZ);
            double down = -stepY;
            for (AABB box : stepBoxes) {
                down = box.calculateYOffset(raised, down);
            }
            raised = raised.offset(0.0D, down, 0.0D);
            if (flatX * flatX + flatZ * flatZ >= stepX * stepX + stepZ * stepZ) {
                x = flatX;
                y = flatY;
                z = flatZ;
                this.setEntityBoundingBox(flatBox);
            } else {
                x = stepX;
                y = stepY + down;
                z = stepZ;
                this.setEntityBoundingBox(raised);
            }
        }
        this.resetPositionToBB();
        this.isCollidedHorizontally = wantX != x || wantZ != z;
        this.isCollidedVertically = wantY != y;
        this.onGround = this.isCollidedVertically && wantY < 0.0D;
        this.isCollided = this.isCollidedHorizontally || this.isCollidedVertically;
        BlockPos below = new BlockPos(this.posX, this.posY - 0.20000000298023224D, this.posZ);
        Block block = this.world.getBlockState(below).getBlock();
        this.updateFallState(y, this.onGround, block, below);
        if (wantX != x) {
            this.motionX = 0.0D;
        }
        if (wantZ != z) {
            this.motionZ = 0.0D;
        }
        if (wantY != y) {
            this.motionY = 0.0D;
        }
        if (this.canTriggerWalking() && !sneakingOnGround && this.ridingEntity == null) {
            double movedX = this.posX - startX;
            double movedZ = this.posZ - startZ;
            this.distanceWalkedModified = (float) ((double) this.distanceWalkedModified + GenUtil.sqrt(movedX * movedX + movedZ * movedZ) * 0.6D);
            if (this.distanceWalkedModified > (float) this.nextStepDistance && block.getMaterial() != Material.air) {
                this.nextStepDistance = (int) this.distanceWalkedModified + 1;
                if (this.isInWater()) {
                    float volume = (float) GenUtil.sqrt(this.motionX * this.motionX * 0.2D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.2D) * 0.35F;
                    this.playSound(this.getSwimSound(), volume > 1.0F ? 1.0F : volume, 1.0F + (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.4F);
                }
                this.playStepSound(below, block);
            }
        }
        boolean wet = this.isWet();
        if (this.world.isFlammableWithin(this.getEntityBoundingBox().contract(0.001D, 0.001D, 0.001D))) {
            this.dealFireDamage(1);
            if (!wet) {
                ++this.fire;
                if (this.fire == 0) {
                    this.setFire(8);
                }
            }
        } else if (this.fire <= 0) {
            this.fire = -this.fireResistance;
        }
        if (wet && this.fire > 0) {
            this.playSound(EntityTexts.extinguish(), 0.7F, 1.6F + (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.4F);
            this.fire = -this.fireResistance;
        }
        this.doBlockCollisions();
    }

    /** Tells each block the entity's box is inside that the entity is in it (portals act on this). */
    protected void doBlockCollisions() {
        AABB box = this.getEntityBoundingBox();
        BlockPos from = new BlockPos(box.minX + 0.001D, box.minY + 0.001D, box.minZ + 0.001D);
        BlockPos to = new BlockPos(box.maxX - 0.001D, box.maxY - 0.001D, box.maxZ - 0.001D);
        if (this.world.isAreaLoaded(from, to)) {
            for (int x = from.getX(); x <= to.getX(); ++x) {
                for (int y = from.getY(); y <= to.getY(); ++y) {
                    for (int z = from.getZ(); z <= to.getZ(); ++z) {
                        BlockPos pos = new BlockPos(x, y, z);
                        IBlockState state = this.world.getBlockState(pos);
                        state.getBlock().onEntityCollidedWithBlock(this.world, pos, state, this);
                    }
                }
            }
        }
    }

    /**
     * Puts the position back at the bottom centre of the bounding box.
     */
    private void resetPositionToBB() {
        this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0D;
        this.posY = this.boundingBox.minY;
        this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0D;
    }

    protected String getSwimSound() {
        return EntityTexts.swim();
    }

    protected void playStepSound(BlockPos pos, Block block) {
        this.playSound(EntityTexts.step(), 0.15F, 1.0F);
    }

    public void playSound(String sound, float volume, float pitch) {
        if (!this.isSilent()) {
            this.world.playSoundAtEntity(this, sound, volume, pitch);
        }
    }

    public boolean isSilent() {
        return this.dataWatcher.getByte(4) == 1;
    }

    public void setSilent(boolean silent) {
        this.dataWatcher.set(4, Byte.valueOf((byte) (silent ? 1 : 0)));
    }

    protected boolean canTriggerWalking() {
        return true;
    }

    /**
     * Tracks fall distance; on landing it deals fall damage through {@link #fall(float, float)}.
     */
    protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {
        if (onGround) {
            if (this.fallDistance > 0.0F) {
                this.fall(this.fallDistance, 1.0F);
                this.fallDistance = 0.0F;
            }
        } else if (y < 0.0D) {
            this.fallDistance = (float) ((double) this.fallDistance - y);
        }
    }

    public AABB getCollisionBoundingBox() {
        return null;
    }

    /**
     * A box others collide with as with a block (boats, minecarts), or null.
     */
    public AABB getCollisionBox() {
        return this.getCollisionBoundingBox();
    }

    /**
     * The box this entity collides with when it touches the other entity, or null.
     */
    public AABB getCollisionBoxWith(Entity other) {
        return null;
    }

    protected void dealFireDamage(int amount) {
        if (!this.isImmuneToFire) {
            this.attackEntityFrom(DamageSource.inFire, (float) amount);
        }
    }

    public final boolean isImmuneToFire() {
        return this.isImmuneToFire;
    }

    public boolean isFireImmune() {
        return this.isImmuneToFire;
    }

    public void fall(float distance, float damageMultiplier) {
        if (this.riddenByEntity != null) {
            this.riddenByEntity.fall(distance, damageMultiplier);
        }
    }

    public boolean isWet() {
        return this.inWater || this.world.isRaining() && (this.world.canSeeSky(new BlockPos(this.posX, this.posY, this.posZ)) || this.world.canSeeSky(new BlockPos(this.posX, this.posY + (double) this.height, this.posZ)));
    }

    public boolean isInWater() {
        return this.inWater;
    }

    /**
     * Updates the in-water flag, pushes the entity with the current and puts out fire.
     */
    public boolean handleWaterMovement() {
        if (this.world.handleMaterialAcceleration(this.getEntityBoundingBox().expand(0.0D, -0.4000000059604645D, 0.0D).contract(0.001D, 0.001D, 0.001D), Material.water, this)) {
            if (!this.inWater && !this.firstUpdate) {
                this.resetHeight();
            }
            this.fallDistance = 0.0F;
            this.inWater = true;
            this.fire = 0;
        } else {
            this.inWater = false;
        }
        return this.inWater;
    }

    /**
     * Splash sound when falling into water.
     */
    protected void resetHeight() {
        float volume = (float) GenUtil.sqrt(this.motionX * this.motionX * 0.2D + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.2D) * 0.2F;
        this.playSound(this.getSplashSound(), volume > 1.0F ? 1.0F : volume, 1.0F + (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.4F);
    }

    protected String getSplashSound() {
        return EntityTexts.splash();
    }

    public void spawnRunningParticles() {
    }

    public boolean isInsideOfMaterial(Material material) {
        double eyeY = this.posY + (double) this.getEyeHeight();
        BlockPos pos = new BlockPos(this.posX, eyeY, this.posZ);
        return this.world.getBlockState(pos).getBlock().getMaterial() == material;
    }

    public boolean isInLava() {
        return this.world.isMaterialInside(this.getEntityBoundingBox().expand(-0.10000000149011612D, -0.4000000059604645D, -0.10000000149011612D), Material.lava);
    }

    /**
     * Adds motion in the facing direction (strafe sideways, forward ahead) at the given friction.
     */
    public void moveRelative(float strafe, float forward, float friction) {
        float length = strafe * strafe + forward * forward;
        if (length >= 1.0E-4F) {
            length = (float) GenUtil.sqrt((double) length);
            if (length < 1.0F) {
                length = 1.0F;
            }
            length = friction / length;
            strafe *= length;
            forward *= length;
            float sin = (float) GenUtil.sin((double) (this.rotationYaw * (float) Math.PI / 180.0F));
            float cos = (float) GenUtil.cos((double) (this.rotationYaw * (float) Math.PI / 180.0F));
            this.motionX += (double) (strafe * cos - forward * sin);
            this.motionZ += (double) (forward * cos + strafe * sin);
        }
    }

    public int getBrightnessForRender(float partialTicks) {
        BlockPos pos = new BlockPos(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
        return this.world.isBlockLoaded(pos) ? this.world.getCombinedLight(pos, 0) : 0;
    }

    public float getBrightness(float partialTicks) {
        BlockPos pos = new BlockPos(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
        return this.world.isBlockLoaded(pos) ? this.world.getLightBrightness(pos) : 0.0F;
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        this.prevPosX = this.posX = x;
        this.prevPosY = this.posY = y;
        this.prevPosZ = this.posZ = z;
        this.prevRotationYaw = this.rotationYaw = yaw;
        this.prevRotationPitch = this.rotationPitch = pitch;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(yaw, pitch);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.lastTickPosX = this.prevPosX = this.posX = x;
        this.lastTickPosY = this.prevPosY = this.posY = y;
        this.lastTickPosZ = this.prevPosZ = this.posZ = z;
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    public void moveToBlockPosAndAngles(BlockPos pos, float yaw, float pitch) {
        this.setLocationAndAngles((double) pos.getX() + 0.5D, (double) pos.getY(), (double) pos.getZ() + 0.5D, yaw, pitch);
    }

    /**
     * Position and rotation sent by the server, applied on the client.
     */
    public void lerpTo(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.setPosition(x, y, z);
        this.setRotation(yaw, pitch);
    }

    public float getDistanceToEntity(Entity other) {
        float dx = (float) (this.posX - other.posX);
        float dy = (float) (this.posY - other.posY);
        float dz = (float) (this.posZ - other.posZ);
        return (float) GenUtil.sqrt((double) (dx * dx + dy * dy + dz * dz));
    }

    public double getDistanceSq(double x, double y, double z) {
        double dx = this.posX - x;
        double dy = this.posY - y;
        double dz = this.posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceSqTo(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    public double getDistanceSq(BlockPos pos) {
        return pos.distanceSq(this.posX, this.posY, this.posZ);
    }

    public double squaredDistanceTo(BlockPos pos) {
        return this.getDistanceSq(pos);
    }

    public double getDistanceSqToCenter(BlockPos pos) {
        return pos.distanceSqrToCenter(this.posX, this.posY, this.posZ);
    }

    public double getDistance(double x, double y, double z) {
        return GenUtil.sqrt(this.getDistanceSq(x, y, z));
    }

    public double distanceTo(BlockPos pos) {
        return GenUtil.sqrt(this.getDistanceSq(pos));
    }

    public double getDistanceSqToEntity(Entity other) {
        return this.getDistanceSq(other.posX, other.posY, other.posZ);
    }

    public double getDistanceSq(Entity other) {
        return this.getDistanceSqToEntity(other);
    }

    public double getDistanceSqTo(Entity other) {
        return this.getDistanceSqToEntity(other);
    }

    public double distanceSqTo(Entity other) {
        return this.getDistanceSqToEntity(other);
    }

    public double distanceTo(Entity other) {
        return (double) this.getDistanceToEntity(other);
    }

    public void onCollideWithPlayer(EntityPlayer player) {
    }

    /**
     * Pushes this entity and the other apart when neither rides the other.
     */
    public void applyEntityCollision(Entity other) {
        if (other.riddenByEntity != this && other.ridingEntity != this && !other.noClip && !this.noClip) {
            double dx = other.posX - this.posX;
            double dz = other.posZ - this.posZ;
            double dist = GenUtil.abs(dx) > GenUtil.abs(dz) ? GenUtil.abs(dx) : GenUtil.abs(dz);
            if (dist >= 0.009999999776482582D) {
                dist = GenUtil.sqrt(dist);
                dx /= dist;
                dz /= dist;
                double scale = 1.0D / dist;
                if (scale > 1.0D) {
                    scale = 1.0D;
                }
                dx = dx * scale * 0.05000000074505806D * (double) (1.0F - this.entityCollisionReduction);
                dz = dz * scale * 0.05000000074505806D * (double) (1.0F - this.entityCollisionReduction);
                if (this.riddenByEntity == null) {
                    this.addVelocity(-dx, 0.0D, -dz);
                }
                if (other.riddenByEntity == null) {
                    other.addVelocity(dx, 0.0D, dz);
                }
            }
        }
    }

    /** Struck by the lightning bolt, its one caller. */
    public void applyCollision(Entity other) {
        this.onStruckByLightning((BurstingEntity) other);
    }

    public void addVelocity(double x, double y, double z) {
        this.motionX += x;
        this.motionY += y;
        this.motionZ += z;
        this.isAirBorne = true;
    }

    protected void setBeenAttacked() {
        this.velocityChanged = true;
    }

    public void markHit() {
        this.setBeenAttacked();
    }

    /**
     * Damages the entity; the default goes on to {@link #hurt(DamageSource, float)}.
     */
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return this.hurt(source, amount);
    }

    public boolean hurt(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        this.setBeenAttacked();
        return false;
    }

    public boolean attack(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    public boolean damage(DamageSource source, float amount) {
        return this.attackEntityFrom(source, amount);
    }

    public boolean isEntityInvulnerable(DamageSource source) {
        return this.isInvulnerableTo(source);
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return this.invulnerable && source != DamageSource.outOfWorld && !source.canHarmInCreative();
    }

    public boolean isInvulnerable() {
        return this.invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public Vec3 getLook(float partialTicks) {
        if (partialTicks == 1.0F) {
            return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
        }
        float pitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * partialTicks;
        float yaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * partialTicks;
        return this.getVectorForRotation(pitch, yaw);
    }

    protected final Vec3 getVectorForRotation(float pitch, float yaw) {
        double yawCos = GenUtil.cos((double) (-yaw * 0.017453292F - (float) Math.PI));
        double yawSin = GenUtil.sin((double) (-yaw * 0.017453292F - (float) Math.PI));
        double pitchCos = -GenUtil.cos((double) (-pitch * 0.017453292F));
        double pitchSin = GenUtil.sin((double) (-pitch * 0.017453292F));
        return new Vec3(yawSin * pitchCos, pitchSin, yawCos * pitchCos);
    }

    public Vec3 getEyePosition(float partialTicks) {
        if (partialTicks == 1.0F) {
            return new Vec3(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ);
        }
        double x = this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks;
        double y = this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks + (double) this.getEyeHeight();
        double z = this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks;
        return new Vec3(x, y, z);
    }

    /**
     * The block the entity looks at within the given distance.
     */
    public RayTraceResult rayTrace(double distance, float partialTicks) {
        Vec3 eye = this.getEyePosition(partialTicks);
        Vec3 look = this.getLook(partialTicks);
        Vec3 end = eye.addXYZ(look.x * distance, look.y * distance, look.z * distance);
        return this.world.rayTraceBlocks(eye, end, false, false, true);
    }

    public boolean canBeCollidedWith() {
        return this.isPickable();
    }

    protected boolean isPickable() {
        return false;
    }

    public boolean canBePushed() {
        return this.isPushable();
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isInRangeToRenderDist(double distanceSq) {
        return this.isInRangeToRender(distanceSq);
    }

    public boolean isInRangeToRender(double distanceSq) {
        return this.isInRenderRange(distanceSq);
    }

    public boolean isInRenderRange(double distanceSq) {
        return this.shouldRenderAtSqrDistance(distanceSq);
    }

    public boolean shouldRenderAtSqrDistance(double distanceSq) {
        double size = this.getEntityBoundingBox().getAverageEdgeLength() * 64.0D * this.renderDistanceWeight;
        return distanceSq < size * size;
    }

    /**
     * Writes the entity with its id into the tag when it should be saved with its chunk (not
     * dead, not riding another); false otherwise.
     */
    public boolean writeToNbtOptional(NbtCompound tag) {
        return this.shouldSave(tag);
    }

    public boolean shouldSave(NbtCompound tag) {
        String id = this.getEntityString();
        if (!this.isDead && id != null && this.riddenByEntity == null) {
            tag.putString(StringProvider.entityNameKey(), id);
            this.writeToNBT(tag);
            return true;
        }
        return false;
    }

    /**
     * Writes the whole state: position, motion, rotation, flags, then the subclass data.
     */
    public void writeToNBT(NbtCompound tag) {
        tag.put(EntityNbtKeys.pos(), this.newDoubleList(new double[] {this.posX, this.posY, this.posZ}));
        tag.put(EntityNbtKeys.motion(), this.newDoubleList(new double[] {this.motionX, this.motionY, this.motionZ}));
        NbtList rotation = new NbtList();
        rotation.add(new FloatNbt(this.rotationYaw));
        rotation.add(new FloatNbt(this.rotationPitch));
        tag.put(EntityNbtKeys.rotation(), rotation);
        tag.putFloat(EntityNbtKeys.fallDistance(), this.fallDistance);
        tag.putShort(EntityNbtKeys.fire(), (short) this.fire);
        tag.putShort(EntityNbtKeys.air(), (short) this.getAir());
        tag.putBoolean(EntityNbtKeys.onGround(), this.onGround);
        tag.putInt(EntityNbtKeys.dimension(), this.dimension);
        tag.putBoolean(EntityNbtKeys.invulnerable(), this.invulnerable);
        tag.putInt(EntityNbtKeys.portalCooldown(), this.timeUntilPortal);
        tag.putLong(EntityNbtKeys.uuidMost(), GenUtil.getMostSignificantBits(this.entityUniqueID));
        tag.putLong(EntityNbtKeys.uuidLeast(), GenUtil.getLeastSignificantBits(this.entityUniqueID));
        if (this.hasCustomName()) {
            tag.putString(EntityNbtKeys.customName(), this.getCustomNameTag());
            tag.putBoolean(EntityNbtKeys.customNameVisible(), this.getAlwaysRenderNameTag());
        }
        if (this.isSilent()) {
            tag.putBoolean(EntityNbtKeys.silent(), true);
        }
        this.commandStats.writeTo(tag);
        this.writeEntityToNBT(tag);
        if (this.ridingEntity != null) {
            NbtCompound riding = new NbtCompound();
            if (this.ridingEntity.writeMountToNBT(riding)) {
                tag.put(OrderCodeAccess.getOrderCode(), riding);
            }
        }
    }

    public void writeToNbt(NbtCompound tag) {
        this.writeToNBT(tag);
    }

    private boolean writeMountToNBT(NbtCompound tag) {
        String id = this.getEntityString();
        if (!this.isDead && id != null) {
            tag.putString(StringProvider.entityNameKey(), id);
            this.writeToNBT(tag);
            return true;
        }
        return false;
    }

    /**
     * The saved state as a new tag (for the spawn packet of entities that carry data).
     */
    public NbtCompound getNbtTag() {
        NbtCompound tag = new NbtCompound();
        this.writeToNBT(tag);
        return tag;
    }

    /**
     * Reads back what {@link #writeToNBT(NbtCompound)} wrote.
     */
    public void readFromNBT(NbtCompound tag) {
        NbtList pos = tag.getList(EntityNbtKeys.pos(), 6);
        NbtList motion = tag.getList(EntityNbtKeys.motion(), 6);
        NbtList rotation = tag.getList(EntityNbtKeys.rotation(), 5);
        this.motionX = motion.getDouble(0);
        this.motionY = motion.getDouble(1);
        this.motionZ = motion.getDouble(2);
        if (GenUtil.abs(this.motionX) > 10.0D) {
            this.motionX = 0.0D;
        }
        if (GenUtil.abs(this.motionY) > 10.0D) {
            this.motionY = 0.0D;
        }
        if (GenUtil.abs(this.motionZ) > 10.0D) {
            this.motionZ = 0.0D;
        }
        this.prevPosX = this.lastTickPosX = this.posX = pos.getDouble(0);
        this.prevPosY = this.lastTickPosY = this.posY = pos.getDouble(1);
        this.prevPosZ = this.lastTickPosZ = this.posZ = pos.getDouble(2);
        this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
        this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
        this.fallDistance = tag.getFloat(EntityNbtKeys.fallDistance());
        this.fire = tag.getShort(EntityNbtKeys.fire());
        this.setAir(tag.getShort(EntityNbtKeys.air()));
        this.onGround = tag.getBoolean(EntityNbtKeys.onGround());
        this.dimension = tag.getInt(EntityNbtKeys.dimension());
        this.invulnerable = tag.getBoolean(EntityNbtKeys.invulnerable());
        this.timeUntilPortal = tag.getInt(EntityNbtKeys.portalCooldown());
        if (tag.hasTagType(EntityNbtKeys.uuidMost(), 4) && tag.hasTagType(EntityNbtKeys.uuidLeast(), 4)) {
            this.entityUniqueID = new UUID(tag.getLong(EntityNbtKeys.uuidMost()), tag.getLong(EntityNbtKeys.uuidLeast()));
        }
        this.setPosition(this.posX, this.posY, this.posZ);
        this.setRotation(this.rotationYaw, this.rotationPitch);
        if (tag.hasTagType(EntityNbtKeys.customName(), 8) && GenUtil.length(tag.getString(EntityNbtKeys.customName())) > 0) {
            this.setCustomNameTag(tag.getString(EntityNbtKeys.customName()));
        }
        this.setAlwaysRenderNameTag(tag.getBoolean(EntityNbtKeys.customNameVisible()));
        this.setSilent(tag.getBoolean(EntityNbtKeys.silent()));
        this.commandStats.readFrom(tag);
        this.readEntityFromNBT(tag);
    }

    public void readFromNbt(NbtCompound tag) {
        this.readFromNBT(tag);
    }

    public void loadFromNbt(NbtCompound tag) {
        this.readFromNBT(tag);
    }

    /**
     * The subclass part of the save data; the default goes on to the other names subclasses use.
     */
    protected void readEntityFromNBT(NbtCompound tag) {
        this.readAdditionalSaveData(tag);
    }

    protected void writeEntityToNBT(NbtCompound tag) {
        this.addAdditionalSaveData(tag);
    }

    protected void readAdditionalSaveData(NbtCompound tag) {
        this.readNbt(tag);
    }

    protected void addAdditionalSaveData(NbtCompound tag) {
        this.writeNbt(tag);
    }

    public void readNbt(NbtCompound tag) {
        this.readEntityFromNbt(tag);
    }

    public void writeNbt(NbtCompound tag) {
        this.writeEntityToNbt(tag);
    }

    protected void readEntityFromNbt(NbtCompound tag) {
        this.onHit(tag);
    }

    protected void writeEntityToNbt(NbtCompound tag) {
        this.onImpact(tag);
    }

    protected void onHit(NbtCompound tag) {
    }

    protected void onImpact(NbtCompound tag) {
    }

    protected boolean shouldSetPosAfterLoading() {
        return true;
    }

    /**
     * The registry name of this entity's class, or null when it is not registered.
     */
    protected final String getEntityString() {
        return EntityRegistry.getEntityName(this);
    }

    protected NbtList newDoubleList(double... values) {
        NbtList list = new NbtList();
        for (double value : values) {
            list.add(new NbtDouble(value));
        }
        return list;
    }

    public DroppedItemEntity dropItem(Item item, int count) {
        return this.dropItemWithOffset(item, count, 0.0F);
    }

    public DroppedItemEntity dropItemWithOffset(Item item, int count, float offsetY) {
        return this.entityDropItem(new ItemStack(item, count, 0), offsetY);
    }

    /**
     * Drops the stack as an item entity at the given height above the feet.
     */
    public DroppedItemEntity entityDropItem(ItemStack stack, float offsetY) {
        if (stack.stackSize != 0 && stack.getItem() != null) {
            DroppedItemEntity item = new DroppedItemEntity(this.world, this.posX, this.posY + (double) offsetY, this.posZ, stack);
            item.setPickupDelayDefault();
            this.world.spawnEntityInWorld(item);
            return item;
        }
        return null;
    }

    public DroppedItemEntity dropItemStack(ItemStack stack, float offsetY) {
        return this.entityDropItem(stack, offsetY);
    }

    public boolean isEntityAlive() {
        return !this.isDead;
    }

    public boolean isAlive() {
        return this.isEntityAlive();
    }

    /**
     * True when the eyes are inside a solid block.
     */
    public boolean isEntityInsideOpaqueBlock() {
        if (this.noClip) {
            return false;
        }
        for (int i = 0; i < 8; ++i) {
            double x = this.posX + (double) (((float) ((i >> 0) % 2) - 0.5F) * this.width * 0.8F);
            double y = this.posY + (double) (((float) ((i >> 1) % 2) - 0.5F) * 0.1F) + (double) this.getEyeHeight();
            double z = this.posZ + (double) (((float) ((i >> 2) % 2) - 0.5F) * this.width * 0.8F);
            BlockPos pos = new BlockPos(x, y, z);
            if (this.world.getBlockState(pos).getBlock().isNormalCube()) {
                return true;
            }
        }
        return false;
    }

    public boolean isInsideBlock() {
        return this.isEntityInsideOpaqueBlock();
    }

    /**
     * Right-click by a player; true when it did something.
     */
    public boolean interactFirst(EntityPlayer player) {
        return this.interact(player);
    }

    public boolean interact(EntityPlayer player) {
        return false;
    }

    public boolean interactAt(EntityPlayer player, Vec3 hit) {
        return false;
    }

    /**
     * Follows the ridden entity (called instead of onUpdate while riding).
     */
    public void updateRidden() {
        if (this.ridingEntity.isDead) {
            this.ridingEntity = null;
            return;
        }
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.onUpdate();
        if (this.ridingEntity != null) {
            this.ridingEntity.updateRiderPosition();
        }
    }

    public void updateRiderPosition() {
        this.updatePassengers();
    }

    public void updatePassengers() {
        this.positionRider();
    }

    public void positionRider() {
        if (this.riddenByEntity != null) {
            this.riddenByEntity.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ);
        }
    }

    public double getYOffset() {
        return 0.0D;
    }

    public double getMountedYOffset() {
        return this.getRidingOffset();
    }

    public double getRidingOffset() {
        return (double) this.getRiderOffset() * 0.75D;
    }

    public float getRiderOffset() {
        return this.height;
    }

    /**
     * Starts riding the entity, or gets off when it is null or the one ridden now.
     */
    public void mountEntity(Entity entity) {
        if (entity == null) {
            if (this.ridingEntity != null) {
                this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.getEntityBoundingBox().minY + (double) this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
                this.ridingEntity.riddenByEntity = null;
            }
            this.ridingEntity = null;
            return;
        }
        if (this.ridingEntity != null) {
            this.ridingEntity.riddenByEntity = null;
        }
        for (Entity e = entity.ridingEntity; e != null; e = e.ridingEntity) {
            if (e == this) {
                return;
            }
        }
        this.ridingEntity = entity;
        entity.riddenByEntity = this;
    }

    public void startRiding(Entity entity) {
        this.mountEntity(entity);
    }

    public boolean isRiding() {
        return this.ridingEntity != null;
    }

    public float getCollisionBorderSize() {
        return 0.1F;
    }

    public Vec3 getLookVec() {
        return this.getLook(1.0F);
    }

    public void setPortal(BlockPos pos) {
        if (this.timeUntilPortal > 0) {
            this.timeUntilPortal = this.getPortalCooldown();
        } else {
            this.inPortal = true;
        }
    }

    public void performHurtAnimation() {
    }

    public void setInPortal(BlockPos pos) {
        this.setPortal(pos);
    }

    public int getPortalCooldown() {
        return 300;
    }

    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    /**
     * A status byte sent by the server (hurt, death and the like).
     */
    public void handleStatusUpdate(byte id) {
        this.handleEntityEvent(id);
    }

    public void handleEntityEvent(byte id) {
    }


    /**
     * What the entity holds or wears in the slot (0 held, 1-4 armour), or null.
     */
    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
    }

    /**
     * What the entity holds and wears (hand, then feet to head), or null.
     */
    public ItemStack[] getEquipment() {
        return null;
    }

    public boolean isBurning() {
        boolean remoteFire = this.world != null && this.world.isRemote;
        return !this.isImmuneToFire && (this.fire > 0 || remoteFire && this.getEntityFlag(0));
    }

    public boolean isOnFire() {
        return this.isBurning();
    }

    public boolean isRiddenOrRiding() {
        return this.ridingEntity != null;
    }

    public boolean isSneaking() {
        return this.getEntityFlag(1);
    }

    public boolean isCrouching() {
        return this.isSneaking();
    }

    public void setSneaking(boolean sneaking) {
        this.setEntityFlag(1, sneaking);
    }

    public boolean isSprinting() {
        return this.getEntityFlag(3);
    }

    public void setSprinting(boolean sprinting) {
        this.setEntityFlag(3, sprinting);
    }

    public boolean isInvisible() {
        return this.getEntityFlag(5);
    }

    public boolean isInvisibleToPlayer(EntityPlayer player) {
        return player.isSpectator() ? false : this.isInvisible();
    }

    public void setInvisible(boolean invisible) {
        this.setEntityFlag(5, invisible);
    }

    public boolean isEating() {
        return this.getEntityFlag(4);
    }

    public void setEating(boolean eating) {
        this.setEntityFlag(4, eating);
    }

    protected boolean getEntityFlag(int flag) {
        return (this.dataWatcher.getByte(0) & 1 << flag) != 0;
    }

    protected void setEntityFlag(int flag, boolean set) {
        byte flags = this.dataWatcher.getByte(0);
        this.dataWatcher.set(0, Byte.valueOf((byte) (set ? flags | 1 << flag : flags & ~(1 << flag))));
    }

    public int getAir() {
        return this.dataWatcher.getShort(1);
    }

    public void setAir(int air) {
        this.dataWatcher.set(1, Short.valueOf((short) air));
    }

    /**
     * Struck by lightning: hurt by fire and set burning.
     */
    public void onStruckByLightning(BurstingEntity bolt) {
        this.dropAsItem(bolt);
    }

    /**
     * The lightning part of being struck; some mobs turn into others here.
     */
    public void dropAsItem(BurstingEntity bolt) {
        this.dealFireDamage(5);
        ++this.fire;
        if (this.fire == 0) {
            this.setFire(8);
        }
    }

    public void onKillEntity(Entity killed) {
        if (killed instanceof LivingEntity) {
            this.convertVillager((LivingEntity) killed);
        }
    }

    /**
     * Called when this entity killed the living one (a zombie turns a villager).
     */
    public void convertVillager(LivingEntity killed) {
    }

    /**
     * Pushes the entity out of a block it is stuck in, towards the nearest free side.
     */
    protected boolean pushOutOfBlocks(double x, double y, double z) {
        BlockPos pos = new BlockPos(x, y, z);
        double fx = x - (double) pos.getX();
        double fy = y - (double) pos.getY();
        double fz = z - (double) pos.getZ();
        if (GenUtil.isEmpty(this.world.getCollisionBoxes(this.getEntityBoundingBox()))) {
            return false;
        }
        int side = -1;
        double best = 9999.0D;
        boolean[] free = new boolean[] {!this.world.isOpaqueFullCube(pos.west(), false), !this.world.isOpaqueFullCube(pos.east(), false), !this.world.isOpaqueFullCube(pos.down(), false), !this.world.isOpaqueFullCube(pos.up(), false), !this.world.isOpaqueFullCube(pos.north(), false), !this.world.isOpaqueFullCube(pos.south(), false)};
        double[] dist = new double[] {fx, 1.0D - fx, fy, 1.0D - fy, fz, 1.0D - fz};
        for (int i = 0; i < 6; ++i) {
            if (free[i] && dist[i] < best) {
                best = dist[i];
                side = i;
            }
        }
        float push = GenUtil.nextFloat(this.rand) * 0.2F + 0.1F;
        if (side == 0) this.motionX = (double) (-push);
        if (side == 1) this.motionX = (double) push;
        if (side == 2) this.motionY = (double) (-push);
        if (side == 3) this.motionY = (double) push;
        if (side == 4) this.motionZ = (double) (-push);
        if (side == 5) this.motionZ = (double) push;
        return true;
    }

    public void setInWeb() {
        this.isInWeb = true;
        this.fallDistance = 0.0F;
    }

    /**
     * The entity's name: the custom name if set, else the translated name of its kind.
     */
    public String getName() {
        return this.getVariantName();
    }

    public String getVariantName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        }
        String id = EntityRegistry.getEntityName(this);
        if (id == null) {
            id = EntityTexts.genericName();
        }
        return LocaleHolder.translate(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(EntityTexts.namePrefix()), id), EntityTexts.nameSuffix())));
    }

    public String getEntityName() {
        return this.getName();
    }

    /**
     * Parts of a multi-part entity, or null.
     */
    public Entity[] getParts() {
        return null;
    }

    /**
     * Lets the enchantments of the attacker's and the target's gear act (thorns, bane).
     */
    protected void applyEnchantments(LivingEntity attacker, Entity target) {
        if (attacker == null) {
            return;
        }
        if (target instanceof LivingEntity) {
            EnchantUtil.unapplyEnchants((LivingEntity) target, attacker);
        }
        EnchantUtil.applyEnchants(attacker, target);
    }

    public boolean isEntityEqual(Entity other) {
        return this.isPartOrOwner(other);
    }

    public boolean isPartOrOwner(Entity other) {
        return this == other;
    }

    public float getRotationYawHead() {
        return 0.0F;
    }

    public float getHeadYaw() {
        return this.getRotationYawHead();
    }

    public void setRotationYawHead(float yaw) {
    }

    public boolean canAttackWithItem() {
        return true;
    }

    public boolean isAttackable() {
        return this.canAttackWithItem();
    }

    public boolean hitByEntity(Entity entity) {
        return false;
    }

    @Override
    public String toString() {
        return GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(new StringBuilder(GenUtil.getSimpleName(GenUtil.classOf(this))), EntityTexts.separator()), this.getName()));
    }

    /**
     * Copies position, rotation and save data from another entity (when changing dimension).
     */
    /**
     * Takes the other entity's position and rotation.
     */
    public void copyFrom(Entity other) {
        this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
    }

    public void copyDataFromOld(Entity old) {
        NbtCompound tag = new NbtCompound();
        old.writeToNBT(tag);
        this.readFromNBT(tag);
        this.timeUntilPortal = old.timeUntilPortal;
    }

    /**
     * Moves the entity to the world of the other dimension: a copy of it, made from its saved
     * data, arrives where that world's teleporter places it, and this one is gone.
     */
    public void travelToDimension(int dimension) {
        NbtCompound tag = new NbtCompound();
        if (this.world.isRemote || !this.writeToNbtOptional(tag)) {
            return;
        }
        GameServer server = GameServer.getServer();
        int from = this.dimension;
        WorldServer world = server.getWorldForDimension(dimension);
        this.world.removeEntity(this);
        Entity copy = EntityRegistry.createEntityFromNbt(tag, world);
        if (copy != null) {
            copy.dimension = dimension;
            new Teleporter(world).placeInPortal(copy, from);
            world.spawnEntityInWorld(copy);
        }
    }

    public void relocate(int dimension) {
        this.travelToDimension(dimension);
    }

    public float getExplosionResistance(BlockAccess explosion, World world, BlockPos pos, IBlockState state) {
        return state.getBlock().a(this);
    }

    public boolean canExplosionDestroyBlock(BlockAccess explosion, World world, BlockPos pos, IBlockState state, float power) {
        return true;
    }

    public boolean isExplosionImmune() {
        return false;
    }

    /**
     * How far a mob may fall when a path leads down a drop.
     */
    public int getMaxFallHeight() {
        return 3;
    }

    /**
     * Whether a path may lead this entity through water.
     */
    public boolean canSwim() {
        return true;
    }

    public boolean doesEntityNotTriggerPressurePlate() {
        return false;
    }

    public void addEntityCrashInfo(CrashReportCategory category) {
        category.addEntry(EntityTexts.crashType(), GenUtil.getName(GenUtil.classOf(this)));
        category.addEntry(EntityTexts.crashId(), Integer.valueOf(this.entityId));
        category.addEntry(EntityTexts.crashName(), this.getName());
        category.addEntry(EntityTexts.crashPosition(), CrashReportCategory.formatCoordinates(this.posX, this.posY, this.posZ));
    }

    public void addCrashInfo(CrashReportCategory category) {
        this.addEntityCrashInfo(category);
    }

    public boolean canRenderOnFire() {
        return this.isBurning();
    }

    public UUID getUniqueID() {
        return this.entityUniqueID;
    }

    public UUID getUniqueId() {
        return this.entityUniqueID;
    }

    public boolean isPushedByWater() {
        return this.isAffectedByFluids();
    }

    protected boolean isAffectedByFluids() {
        return true;
    }

    /**
     * The name as chat text, with the entity shown on hover.
     */
    public Component2 getDisplayName() {
        ChatComponent2 text = new ChatComponent2(this.getName());
        text.getInfo().setHoverEvent(this.getNameStyle());
        text.getInfo().setInsertion(this.getNameColor());
        return text;
    }

    /**
     * The hover shown on the entity's name in chat: its id, kind and name.
     */
    protected ClickEvent2 getNameStyle() {
        NbtCompound tag = new NbtCompound();
        String type = EntityRegistry.getEntityName(this);
        tag.putString(EntityTexts.hoverId(), GenUtil.uuidToString(this.getUniqueID()));
        if (type != null) {
            tag.putString(EntityTexts.hoverType(), type);
        }
        tag.putString(EntityTexts.hoverName(), this.getName());
        return new ClickEvent2(ClickEvent2.Action.SHOW_ENTITY, new ChatComponent2(tag.toString()));
    }

    /**
     * What clicking the name inserts in the chat line: the entity's id.
     */
    protected String getNameColor() {
        return GenUtil.uuidToString(this.getUniqueID());
    }

    public Component2 getDisplayComponent() {
        return this.getDisplayName();
    }

    public Component2 getTextComponent() {
        return this.getDisplayName();
    }

    public void setCustomNameTag(String name) {
        this.dataWatcher.set(2, name);
    }

    public String getCustomNameTag() {
        return this.dataWatcher.getString(2);
    }

    public void setCustomName(String name) {
        this.setCustomNameTag(name);
    }

    public String getCustomName() {
        return this.getCustomNameTag();
    }

    public boolean hasCustomName() {
        return GenUtil.length(this.dataWatcher.getString(2)) > 0;
    }

    public void setAlwaysRenderNameTag(boolean visible) {
        this.dataWatcher.set(3, Byte.valueOf((byte) (visible ? 1 : 0)));
    }

    public boolean getAlwaysRenderNameTag() {
        return this.dataWatcher.getByte(3) == 1;
    }

    /**
     * Moves to the position and tells the clients at once.
     */
    public void setPositionAndUpdate(double x, double y, double z) {
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
    }

    public boolean getAlwaysRenderNameTagForRender() {
        return this.shouldShowName();
    }

    public boolean shouldShowName() {
        return this.getAlwaysRenderNameTag();
    }

    public EnumFacing getHorizontalFacing() {
        return EnumFacing.getHorizontal(floorInt((double) (this.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3);
    }

    public boolean isSpectatedByPlayer(EntityPlayer player) {
        return true;
    }

    public AABB getEntityBoundingBox() {
        return this.boundingBox;
    }

    public AABB getBoundingBox() {
        return this.boundingBox;
    }

    public void setEntityBoundingBox(AABB box) {
        this.boundingBox = box;
    }

    public float getEyeHeight() {
        return this.getVisualHeight();
    }

    public float getVisualHeight() {
        return this.getBlockPathWeight();
    }

    public float getBlockPathWeight() {
        return this.height * 0.85F;
    }

    public boolean isOutsideBorder() {
        return this.isOutsideBorder;
    }

    public void setOutsideBorder(boolean outside) {
        this.isOutsideBorder = outside;
    }

    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        return false;
    }

    /**
     * Whether a player's client is sent this entity (spectators may not see some).
     */
    public boolean canBeTrackedBy(EntityPlayer player) {
        return this.isSpectatedByPlayer(player);
    }

    public World getWorld() {
        return this.world;
    }

    /**
     * As a command sender: the name shown for the entity, no chat, no permissions of its own.
     */
    public Component2 getSource() {
        return this.getDisplayName();
    }

    public void sendMessage(Component2 message) {
    }

    public boolean hasPermission(int level, String command) {
        return false;
    }

    public Vec3 getPositionVec() {
        return this.getPositionVector();
    }

    public Entity getEntity() {
        return this;
    }

    public boolean isServerActive() {
        return false;
    }

    public void setStat(CommandContext2.StatType type, int value) {
        this.commandStats.updateStat(this, type, value);
    }

    public World getEntityWorld() {
        return this.world;
    }

    public BlockPos getPosition() {
        return new BlockPos(this.posX, this.posY + 0.5D, this.posZ);
    }

    public Vec3 getPositionVector() {
        return new Vec3(this.posX, this.posY, this.posZ);
    }

    public boolean isImmuneToExplosions() {
        return false;
    }

    /**
     * Whether the scoreboard ignores this entity's kills.
     */
    public boolean isScoreIgnored() {
        return false;
    }

    /**
     * Whether the renderer draws flames over the entity: while it burns.
     */
    public boolean hasShadow() {
        return this.canRenderOnFire();
    }

    /**
     * Whether the entity is drawn at full light (burning projectiles).
     */
    public boolean isFullBright() {
        return this.isBurning();
    }

    /**
     * How far the view may drift from the entity when bobbing (the entity's eye height).
     */
    public double getHorizontalRange() {
        return (double) this.getEyeHeight();
    }

    public Random getRandom() {
        return this.rand;
    }

    public Random getRNG() {
        return this.rand;
    }

    private static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    protected static int floorInt(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }
}
