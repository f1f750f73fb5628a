/*
 * Simulates a cast fishing bobber. The throwing constructor places it at the player's eye and
 * launches it along their look direction. Each onUpdate either steps toward a position sent
 * through lerpTo, or runs the server-side tether checks, block and entity collision, drag and
 * buoyancy, and a bite cycle in water. The bite cycle counts lureTimer down, then struggleTimer,
 * then opens a splashTimer window. On the server, reelIn reads caughtEntity, splashTimer and
 * inGround to yank an entity, drop loot from rollLoot, or just retract, and then kills the bobber
 * and clears the player's fishEntity link.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.bridge2.TicksKey;
import app.bridge2.HookXKey;
import app.bridge2.HookYKey;
import app.bridge2.HookZKey;
import app.bridge2.HookedBlockKey;
import app.bridge2.InGroundKey;
import app.bridge2.SoundKeys;
import app.util.GenUtil;

public class FishingBobber extends Entity {
    /**
     * Drawn from by rollLoot when the single roll lands below junkChance.
     */
    private static final List<LootDropper> junkLoot = GenUtil.listOf(new LootDropper[]{new LootDropper(new ItemStack(ResourceKeys.JUNK_A), 10).withFraction(0.9F), new LootDropper(new ItemStack(ResourceKeys.JUNK_B), 10), new LootDropper(new ItemStack(ResourceKeys.JUNK_C), 10), new LootDropper(new ItemStack(ResourceKeys.JUNK_D), 10), new LootDropper(new ItemStack(ResourceKeys.JUNK_E), 5), new LootDropper(new ItemStack(ResourceKeys.FISHING_ROD), 2).withFraction(0.9F), new LootDropper(new ItemStack(ResourceKeys.BAIT), 10), new LootDropper(new ItemStack(ResourceKeys.JUNK_F), 5), new LootDropper(new ItemStack(ResourceKeys.JUNK_G, 10, DyeColor.BLACK.getDyeDamage()), 1), new LootDropper(new ItemStack(Blocks2.tripWireHookBlock), 10), new LootDropper(new ItemStack(ResourceKeys.JUNK_H), 10)});
    /**
     * Drawn from by rollLoot when the roll lands in the band just past junkChance, which is
     * treasureChance wide.
     */
    private static final List<LootDropper> treasureLoot = GenUtil.listOf(new LootDropper[]{new LootDropper(new ItemStack(Blocks2.treasureBlock), 1), new LootDropper(new ItemStack(ResourceKeys.TREASURE_A), 1), new LootDropper(new ItemStack(ResourceKeys.TREASURE_B), 1), new LootDropper(new ItemStack(ResourceKeys.TREASURE_C), 1).withFraction(0.25F).withEnchanting(), new LootDropper(new ItemStack(ResourceKeys.FISHING_ROD), 1).withFraction(0.25F).withEnchanting(), new LootDropper(new ItemStack(ResourceKeys.TREASURE_D), 1).withEnchanting()});
    /**
     * Drawn from by rollLoot for every roll above the junk and treasure bands; the four integers
     * sum to 100.
     */
    private static final List<LootDropper> fishLoot = GenUtil.listOf(new LootDropper[]{new LootDropper(new ItemStack(ResourceKeys.fish, 1, FishType.COD.getMetadata()), 60), new LootDropper(new ItemStack(ResourceKeys.fish, 1, FishType.SALMON.getMetadata()), 25), new LootDropper(new ItemStack(ResourceKeys.fish, 1, FishType.CLOWNFISH.getMetadata()), 2), new LootDropper(new ItemStack(ResourceKeys.fish, 1, FishType.PUFFERFISH.getMetadata()), 13)});
    /**
     * Block coordinates that onUpdate compares against hookedBlock while inGround; they start at
     * -1 and are saved as shorts.
     */
    private int hookX;
    private int hookY;
    private int hookZ;
    private Block hookedBlock;
    /**
     * Set when this tick's motion segment hits a block; while the hooked block is unchanged, the
     * update returns early and only counts ticksInGround.
     */
    private boolean inGround;
    /**
     * Counted down once per non-interpolating tick and saved as a single unsigned byte, so
     * reloaded values fall in 0..255.
     */
    public int ticksCatchable;
    /**
     * The server branch of onUpdate and reelIn read it without a null test, so a server-side
     * bobber needs it set; only kill checks it for null.
     */
    public EntityPlayer angler;
    private int ticksInGround;
    /**
     * Lets the hook pass through its own angler until it has been airborne for 5 ticks.
     */
    private int ticksInAir;
    /**
     * Bite window; while above zero, reelIn yields loot and the bobber is tugged down.
     */
    private int splashTimer;
    /**
     * First phase of the bite cycle, in ticks, reduced by progress each water tick.
     */
    private int lureTimer;
    /**
     * Second phase; also scales how far from the bobber the approach particles appear.
     */
    private int struggleTimer;
    /**
     * Heading in degrees of the approaching trail, random-walked each struggle tick.
     */
    private float struggleAngle;
    public Entity caughtEntity;
    /**
     * Remaining interpolation steps set by lerpTo; while above zero, onUpdate skips all physics.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYaw;
    private double lerpPitch;
    /**
     * Last velocity given to setVelocity, restored by lerpTo so a position update does not drop
     * it.
     */
    private double lerpMotionX;
    private double lerpMotionY;
    private double lerpMotionZ;

    public static List<LootDropper> getFishLoot() {
        return fishLoot;
    }

    /**
     * Bare constructor with a 0.25 box and hook coordinates at -1; angler stays null.
     */
    public FishingBobber(World world) {
        super(world);
        this.hookX = -1;
        this.hookY = -1;
        this.hookZ = -1;
        this.setSize(0.25F, 0.25F);
        this.ignoreFrustumCheck = true;
    }

    /**
     * Places the bobber at an explicit point and links it with the player in both directions.
     */
    public FishingBobber(World world, double x, double y, double z, EntityPlayer player) {
        this(world);
        this.setPosition(x, y, z);
        this.ignoreFrustumCheck = true;
        this.angler = player;
        player.fishEntity = this;
    }

    /**
     * Throwing constructor: starts at the player's eye with their yaw and pitch, links fishEntity,
     * then sets the launch velocity.
     */
    public FishingBobber(World world, EntityPlayer player) {
        super(world);
        this.hookX = -1;
        this.hookY = -1;
        this.hookZ = -1;
        this.ignoreFrustumCheck = true;
        this.angler = player;
        this.angler.fishEntity = this;
        this.setSize(0.25F, 0.25F);
        this.setLocationAndAngles(player.posX, player.posY + player.getEyeHeight(), player.posZ, player.rotationYaw, player.rotationPitch);
        // Shifts the start 0.16 horizontally along a yaw-dependent offset, and 0.1 down.
        this.posX -= (double) (MathUtil.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
        this.posY -= 0.10000000149011612D;
        this.posZ -= (double) (MathUtil.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        float speed = 0.4F;
        // Unit look direction scaled by 0.4; only its direction matters, since setThrowVelocity
        // normalises it again.
        this.motionX = (double) (-MathUtil.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
        this.motionZ = (double) (MathUtil.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathUtil.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed);
        this.motionY = (double) (-MathUtil.sin(this.rotationPitch / 180.0F * 3.1415927F) * speed);
        // Speed 1.5 with spread 1.0.
        this.setThrowVelocity(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
    }

    @Override
    protected void entityInit() {
    }

    /**
     * Box edges of 0.25 give 0.25 * 4 = 1.0, times 64 = 64, so the bobber renders while distanceSq
     * < 4096, that is within 64 blocks; if GenUtil.isInvalid flags the edge value, 4 is used
     * instead, giving 256 blocks.
     */
    @Override
    public boolean isInRangeToRender(double distanceSq) {
        double range = getBoundingBox().getAverageEdgeLength() * 4.0D;
        if (GenUtil.isInvalid(range)) {
            range = 4.0D;
        }

        range *= 64.0D;
        return distanceSq < range * range;
    }

    /**
     * Normalises the direction, adds per-axis jitter of up to 0.0075 * inaccuracy, scales by
     * velocity, and turns the heading to match.
     */
    public void setThrowVelocity(double x, double y, double z, float velocity, float inaccuracy) {
        float length = MathUtil.sqrt(x * x + y * y + z * z);
        x /= (double) length;
        y /= (double) length;
        z /= (double) length;
        x += GenUtil.randomSymmetric(this.rand) * 0.007499999832361937D * (double) inaccuracy;
        y += GenUtil.randomSymmetric(this.rand) * 0.007499999832361937D * (double) inaccuracy;
        z += GenUtil.randomSymmetric(this.rand) * 0.007499999832361937D * (double) inaccuracy;
        x *= (double) velocity;
        y *= (double) velocity;
        z *= (double) velocity;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float horizontal = MathUtil.sqrt(x * x + z * z);
        // Previous yaw and pitch are set equal to the new ones so rendering does not interpolate
        // from the old heading.
        this.prevRotationYaw = this.rotationYaw = (float) (MathUtil.atan2(x, z) * 180.0D / 3.141592653589793D);
        this.prevRotationPitch = this.rotationPitch = (float) (MathUtil.atan2(y, (double) horizontal) * 180.0D / 3.141592653589793D);
        this.ticksInGround = 0;
    }

    /**
     * Stores a target that onUpdate reaches over steps ticks, covering 1/steps of the remaining
     * gap each tick.
     */
    @Override
    public void lerpTo(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = (double) yaw;
        this.lerpPitch = (double) pitch;
        this.lerpSteps = steps;
        this.motionX = this.lerpMotionX;
        this.motionY = this.lerpMotionY;
        this.motionZ = this.lerpMotionZ;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.lerpMotionX = x;
        this.motionX = x;
        this.lerpMotionY = y;
        this.motionY = y;
        this.lerpMotionZ = z;
        this.motionZ = z;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Example: lerpSteps 3, posX 0, lerpX 3 gives 1, then 2, then 3 over three ticks, since
        // each step divides the remaining gap by the steps left.
        if (this.lerpSteps > 0) {
            double targetX = this.posX + (this.lerpX - this.posX) / (double) this.lerpSteps;
            double targetY = this.posY + (this.lerpY - this.posY) / (double) this.lerpSteps;
            double targetZ = this.posZ + (this.lerpZ - this.posZ) / (double) this.lerpSteps;
            // Wrapping makes the turn take the short way round, e.g. from 170 to -170 it turns +20
            // rather than -340.
            double yawDelta = MathUtil.wrapDegrees(this.lerpYaw - (double) this.rotationYaw);

            this.rotationYaw = (float) ((double) this.rotationYaw + yawDelta / (double) this.lerpSteps);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.lerpPitch - (double) this.rotationPitch) / (double) this.lerpSteps);
            --this.lerpSteps;
            this.setPosition(targetX, targetY, targetZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        } else {
            // The server drops the bobber when the angler is dead, not holding the rod, or more
            // than 32 blocks away (1024 is 32 squared).
            if (!this.world.isRemote) {
                ItemStack heldItem = this.angler.getHeldItem();
                if (this.angler.isDead || !this.angler.isAlive() || heldItem == null || heldItem.getItem() != ResourceKeys.FISHING_ROD || this.getDistanceSqToEntity(this.angler) > 1024.0D) {
                    kill();
                    this.angler.fishEntity = null;
                    return;
                }

                // A hooked, living entity carries the bobber at 80% of its height, and the tick
                // ends before any physics.
                if (this.caughtEntity != null) {
                    if (!this.caughtEntity.isDead) {
                        this.posX = this.caughtEntity.posX;
                        double height = this.caughtEntity.height;
                        this.posY = this.caughtEntity.getBoundingBox().minY + height * 0.8D;
                        this.posZ = this.caughtEntity.posZ;
                        return;
                    }

                    this.caughtEntity = null;
                }
            }

            if (this.ticksCatchable > 0) {
                --this.ticksCatchable;
            }

            // While lodged and the hooked block is unchanged, the bobber only ages and despawns at
            // tick 1200; once the block changes it breaks free with each velocity axis cut to a
            // random 0-20%.
            if (this.inGround) {
                if (this.world.getBlockState(new BlockPos(this.hookX, this.hookY, this.hookZ)).getBlock() == this.hookedBlock) {
                    ++this.ticksInGround;
                    if (this.ticksInGround == 1200) {
                        kill();
                    }

                    return;
                }

                this.inGround = false;
                this.motionX *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
                this.motionY *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
                this.motionZ *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
                this.ticksInGround = 0;
                this.ticksInAir = 0;
            } else {
                ++this.ticksInAir;
            }

            // Block ray trace along this tick's motion.
            Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
            Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            RayTraceResult hit = this.world.rayTraceBlocks(start, end);
            start = new Vec3(this.posX, this.posY, this.posZ);
            end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            if (hit != null) {
                // Ends the segment at the block hit so entities behind the block are not tested.
                end = new Vec3(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
            }

            Entity hitEntity = null;
            // Candidates come from the box swept by this tick's motion, grown by 1 on every side.
            List<Entity> nearby = this.world.getEntitiesInAABBExcludingEntity(this, this.getBoundingBox().stretch(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D));
            // Zero serves as "nothing found yet", so the first intercept is always taken and later
            // ones only when nearer.
            double closestDistance = 0.0D;

            for (int i = 0; i < GenUtil.size(nearby); ++i) {
                Entity candidate = (Entity) GenUtil.get(nearby, i);
                if (candidate.canBeCollidedWith() && (candidate != this.angler || this.ticksInAir >= 5)) {
                    float margin = 0.3F;
                    // Each candidate's box is padded by 0.3 so the small hook catches near misses.
                    AABB box = candidate.getBoundingBox().inflate((double) margin, (double) margin, (double) margin);
                    RayTraceResult intercept = box.clipSegment(start, end);
                    if (intercept != null) {
                        double distance = start.distanceSquared(intercept.hitVec);
                        if (distance < closestDistance || closestDistance == 0.0D) {
                            hitEntity = candidate;
                            closestDistance = distance;
                        }
                    }
                }
            }

            if (hitEntity != null) {
                // An entity hit replaces any block hit for this tick.
                hit = new RayTraceResult(hitEntity);
            }

            if (hit != null) {
                if (hit.entityHit != null) {
                    // A zero-damage hit hooks the entity only when attackEntityFrom accepts it.
                    if (hit.entityHit.attackEntityFrom(DamageSource.fishingHook(this, this.angler), 0.0F)) {
                        this.caughtEntity = hit.entityHit;
                    }
                } else {
                    this.inGround = true;
                }
            }

            if (!this.inGround) {
                moveEntity(this.motionX, this.motionY, this.motionZ);
                float horizontalSpeed = MathUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                this.rotationYaw = (float) (MathUtil.atan2(this.motionX, this.motionZ) * 180.0D / 3.141592653589793D);

                // These four loops shift the previous angles by whole turns until they are within
                // 180 of the new ones; e.g. prev 170 and new -170 make prev -190, a gap of 20.
                for (this.rotationPitch = (float) (MathUtil.atan2(this.motionY, (double) horizontalSpeed) * 180.0D / 3.141592653589793D); this.rotationPitch - this.prevRotationPitch < -180.0F; this.prevRotationPitch -= 360.0F) {
                }

                while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
                    this.prevRotationPitch += 360.0F;
                }

                while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
                    this.prevRotationYaw -= 360.0F;
                }

                while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
                    this.prevRotationYaw += 360.0F;
                }

                // Eases the heading 20% of the way toward the direction of motion each tick.
                this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
                this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
                // Air drag 0.92, or 0.5 on the ground or in water.
                float drag = 0.92F;
                if (this.onGround || this.inWater) {
                    drag = 0.5F;
                }

                int slices = 5;
                double waterFraction = 0.0D;

                // Share of the bounding box that is under water, sampled in horizontal slices
                for (int slice = 0; slice < slices; ++slice) {
                    AABB bounds = this.getBoundingBox();
                    double boxHeight = bounds.maxY - bounds.minY;
                    // With a 0.25 tall box, each of the 5 slices is 0.05 tall, and each slice in
                    // water adds 0.2 to waterFraction.
                    double sliceMinY = bounds.minY + boxHeight * (double) slice / (double) slices;
                    double sliceMaxY = bounds.minY + boxHeight * (double) (slice + 1) / (double) slices;
                    AABB sliceBox = new AABB(bounds.minX, sliceMinY, bounds.minZ, bounds.maxX, sliceMaxY, bounds.maxZ);
                    if (this.world.isLiquidInside(sliceBox, Material.water)) {
                        waterFraction += 1.0D / (double) slices;
                    }
                }

                if (!this.world.isRemote && waterFraction > 0.0D) {
                    WorldServer server = (WorldServer) this.world;
                    // Bite progress per tick: 2 on a 25% chance where canSnowAtPosition holds, and
                    // one less on a 50% chance without sky, so it ranges over 0..2.
                    int progress = 1;
                    BlockPos pos = (new BlockPos(this)).up();
                    if (GenUtil.nextFloat(this.rand) < 0.25F && this.world.canSnowAtPosition(pos)) {
                        progress = 2;
                    }

                    if (GenUtil.nextFloat(this.rand) < 0.5F && !this.world.canSeeSky(pos)) {
                        --progress;
                    }

                    // Bite cycle: lure countdown, then the approach, then a short window to reel in
                    if (this.splashTimer > 0) {
                        // When the window runs out, both earlier phases are zeroed so the next
                        // tick takes the final branch and rolls a new lure time.
                        --this.splashTimer;
                        if (this.splashTimer <= 0) {
                            this.lureTimer = 0;
                            this.struggleTimer = 0;
                        }
                    } else if (this.struggleTimer > 0) {
                        // When the struggle ends, the bobber is yanked down 0.2 with a splash and
                        // particles, and a 10-30 tick bite window opens.
                        this.struggleTimer -= progress;
                        if (this.struggleTimer <= 0) {
                            this.motionY -= 0.20000000298023224D;
                            this.playSound(SoundKeys.splashSound(), 0.25F, 1.0F + (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.4F);
                            float surfaceY = (float) MathUtil.floor(this.getBoundingBox().minY);
                            server.spawnParticles(EnumParticleTypes.WATER_BUBBLE, this.posX, (double) (surfaceY + 1.0F), this.posZ, (int) (1.0F + this.width * 20.0F), this.width, 0.0D, this.width, 0.20000000298023224D);
                            server.spawnParticles(EnumParticleTypes.WATER_WAKE, this.posX, (double) (surfaceY + 1.0F), this.posZ, (int) (1.0F + this.width * 20.0F), this.width, 0.0D, this.width, 0.20000000298023224D);
                            this.splashTimer = MathUtil.nextInt(this.rand, 10, 30);
                        } else {
                            // The trail sits struggleTimer * 0.1 blocks out along struggleAngle,
                            // so it closes in as the timer falls, e.g. 4 blocks at 40.
                            this.struggleAngle = (float) ((double) this.struggleAngle + GenUtil.randomSymmetric(this.rand) * 4.0D);
                            float angle = this.struggleAngle * 0.017453292F;
                            float offsetX = MathUtil.cos(angle);
                            float offsetZ = MathUtil.sin(angle);
                            double particleX = this.posX + (double) (offsetX * (float) this.struggleTimer * 0.1F);
                            double particleY = (double) (MathUtil.floor(this.getBoundingBox().minY) + 1.0F);
                            double particleZ = this.posZ + (double) (offsetZ * (float) this.struggleTimer * 0.1F);
                            // Particles are only drawn where the block below the spot is still or
                            // flowing water.
                            Block block = server.getBlockState(new BlockPos((int) particleX, (int) particleY - 1, (int) particleZ)).getBlock();
                            if (block == Blocks2.stillWaterBlock || block == Blocks2.flowingWaterBlock) {
                                if (GenUtil.nextFloat(this.rand) < 0.15F) {
                                    server.spawnParticles(EnumParticleTypes.WATER_BUBBLE, particleX, particleY - 0.10000000149011612D, particleZ, 1, offsetX, 0.1D, offsetZ, 0.0D);
                                }

                                float wakeX = offsetX * 0.04F;
                                float wakeZ = offsetZ * 0.04F;
                                // The two wakes use mirrored directions perpendicular to the trail
                                // heading.
                                server.spawnParticles(EnumParticleTypes.WATER_WAKE, particleX, particleY, particleZ, 0, wakeZ, 0.01D, -wakeX, 1.0D);
                                server.spawnParticles(EnumParticleTypes.WATER_WAKE, particleX, particleY, particleZ, 0, -wakeZ, 0.01D, wakeX, 1.0D);
                            }
                        }
                    } else if (this.lureTimer > 0) {
                        // The splash chance rises as the lure time runs out: 0.25 at 50, 0.35 at
                        // 30, and 0.15 + 10 * 0.05 = 0.65 at 10.
                        this.lureTimer -= progress;
                        float splashChance = 0.15F;
                        if (this.lureTimer < 20) {
                            splashChance = (float) ((double) splashChance + (double) (20 - this.lureTimer) * 0.05D);
                        } else if (this.lureTimer < 40) {
                            splashChance = (float) ((double) splashChance + (double) (40 - this.lureTimer) * 0.02D);
                        } else if (this.lureTimer < 60) {
                            splashChance = (float) ((double) splashChance + (double) (60 - this.lureTimer) * 0.01D);
                        }

                        if (GenUtil.nextFloat(this.rand) < splashChance) {
                            // Random spot 2.5 to 6 blocks from the bobber.
                            float angle = MathUtil.nextFloat(this.rand, 0.0F, 360.0F) * 0.017453292F;
                            float distance = MathUtil.nextFloat(this.rand, 25.0F, 60.0F);
                            double particleX = this.posX + (double) (MathUtil.cos(angle) * distance * 0.1F);
                            double particleY = (double) (MathUtil.floor(this.getBoundingBox().minY) + 1.0F);
                            double particleZ = this.posZ + (double) (MathUtil.sin(angle) * distance * 0.1F);
                            Block block = server.getBlockState(new BlockPos((int) particleX, (int) particleY - 1, (int) particleZ)).getBlock();
                            if (block == Blocks2.stillWaterBlock || block == Blocks2.flowingWaterBlock) {
                                server.spawnParticles(EnumParticleTypes.WATER_DROP, particleX, particleY, particleZ, 2 + GenUtil.nextIntBound(this.rand, 2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D);
                            }
                        }

                        // When the lure time runs out, the struggle phase starts with a random
                        // heading and 20-80 ticks.
                        if (this.lureTimer <= 0) {
                            this.struggleAngle = MathUtil.nextFloat(this.rand, 0.0F, 360.0F);
                            this.struggleTimer = MathUtil.nextInt(this.rand, 20, 80);
                        }
                    } else {
                        // Lure time is 100-900 minus 100 per Lure level; e.g. 150 at level 3
                        // becomes -150, which leaves every phase at or below zero, so the next
                        // tick rolls again.
                        this.lureTimer = MathUtil.nextInt(this.rand, 100, 900);
                        this.lureTimer -= EnchantUtil.getLureLevel(this.angler) * 20 * 5;
                    }

                    if (this.splashTimer > 0) {
                        // While the window is open, the bobber bobs down by a random amount of up
                        // to 0.2.
                        this.motionY -= (double) (GenUtil.nextFloat(this.rand) * GenUtil.nextFloat(this.rand) * GenUtil.nextFloat(this.rand)) * 0.2D;
                    }
                }

                // Fraction 0 gives -1 (0.04 of gravity), full submersion +0.04 of lift, and 0.6
                // gives +0.008.
                double buoyancy = waterFraction * 2.0D - 1.0D;
                this.motionY += 0.03999999910593033D * buoyancy;
                // In water, drag is cut a further 10% and vertical speed is damped by 0.8.
                if (waterFraction > 0.0D) {
                    drag = (float) ((double) drag * 0.9D);
                    this.motionY *= 0.8D;
                }

                this.motionX *= (double) drag;
                this.motionY *= (double) drag;
                this.motionZ *= (double) drag;
                this.setPosition(this.posX, this.posY, this.posZ);
            }
        }
    }

    @Override
    public void writeNbt(NbtCompound nbt) {
        // Coordinates are stored as shorts, so values outside the short range wrap.
        nbt.putShort(HookXKey.get(), (short) this.hookX);
        nbt.putShort(HookYKey.get(), (short) this.hookY);
        nbt.putShort(HookZKey.get(), (short) this.hookZ);
        ResourceLocation tag = Block.REGISTRY.getNameForObject(this.hookedBlock);
        // An unregistered or null block is written as StringProvider.empty().
        nbt.putString(HookedBlockKey.get(), tag == null ? app.bridge2.StringProvider.empty() : tag.toString());
        nbt.putByte(TicksKey.get(), (byte) this.ticksCatchable);
        nbt.putByte(InGroundKey.get(), (byte) (this.inGround ? 1 : 0));
    }

    @Override
    public void readNbt(NbtCompound nbt) {
        this.hookX = nbt.getShort(HookXKey.get());
        this.hookY = nbt.getShort(HookYKey.get());
        this.hookZ = nbt.getShort(HookZKey.get());
        // Tag type 8 is read as a block name string; any other type is read as a numeric id from
        // an unsigned byte.
        if (nbt.hasTagType(HookedBlockKey.get(), 8)) {
            this.hookedBlock = Block.getBlockFromName(nbt.getString(HookedBlockKey.get()));
        } else {
            this.hookedBlock = Block.getBlockById(nbt.getByte(HookedBlockKey.get()) & 255);
        }

        // The mask reads the byte as unsigned, undoing the signed cast in writeNbt for values
        // 128..255.
        this.ticksCatchable = nbt.getByte(TicksKey.get()) & 255;
        this.inGround = nbt.getByte(InGroundKey.get()) == 1;
    }

    /**
     * Returns 0 on the client; on the server, 3 when an entity was pulled, 1 when loot was landed,
     * and 2 when lodged, which takes precedence over both.
     */
    public int reelIn() {
        if (this.world.isRemote) {
            return 0;
        } else {
            int result = 0;
            if (this.caughtEntity != null) {
                double dx = this.angler.posX - this.posX;
                double dy = this.angler.posY - this.posY;
                double dz = this.angler.posZ - this.posZ;
                double distance = MathUtil.sqrt(dx * dx + dy * dy + dz * dz);
                double pull = 0.1D;
                // Pull is 10% of the offset to the angler, plus an upward lift of sqrt(distance) *
                // 0.08; at distance 16 that adds 0.32.
                this.caughtEntity.motionX += dx * pull;
                this.caughtEntity.motionY += dy * pull + MathUtil.sqrt(distance) * 0.08D;
                this.caughtEntity.motionZ += dz * pull;
                result = 3;
            } else if (this.splashTimer > 0) {
                DroppedItemEntity drop = new DroppedItemEntity(this.world, this.posX, this.posY, this.posZ, this.rollLoot());
                double dx = this.angler.posX - this.posX;
                double dy = this.angler.posY - this.posY;
                double dz = this.angler.posZ - this.posZ;
                double distance = MathUtil.sqrt(dx * dx + dy * dy + dz * dz);
                double pull = 0.1D;
                drop.motionX = dx * pull;
                drop.motionY = dy * pull + MathUtil.sqrt(distance) * 0.08D;
                drop.motionZ = dz * pull;
                this.world.spawnEntityInWorld(drop);
                // Experience orb near the angler worth GenUtil.nextIntBound(rand, 6) + 1.
                this.angler.world.spawnEntityInWorld(new ExperienceOrb(this.angler.world, this.angler.posX, this.angler.posY + 0.5D, this.angler.posZ + 0.5D, GenUtil.nextIntBound(this.rand, 6) + 1));
                result = 1;
            }

            // Being lodged in a block overrides the earlier result, even after loot was spawned.
            if (this.inGround) {
                result = 2;
            }

            // On the server every path ends here, so reelIn always consumes the bobber.
            kill();
            this.angler.fishEntity = null;
            return result;
        }
    }

    /**
     * One roll in [0,1) is split into bands: junk first, then treasure, then fish.
     */
    private ItemStack rollLoot() {
        float roll = GenUtil.nextFloat(this.world.rand);
        int luck = EnchantUtil.getLuckOfTheSeaLevel(this.angler);
        int lure = EnchantUtil.getLureLevel(this.angler);
        // With no enchantments, junk is 0.1, treasure 0.05 and fish 0.85; Luck of the Sea 3 gives
        // junk 0.025 and treasure 0.08; Lure 3 gives junk 0.07 and treasure 0.02.
        float junkChance = 0.1F - (float) luck * 0.025F - (float) lure * 0.01F;
        float treasureChance = 0.05F + (float) luck * 0.01F - (float) lure * 0.01F;
        // Clamping stops negative bands, e.g. Luck 3 with Lure 3 gives junk 0.1 - 0.075 - 0.03 =
        // -0.005, clamped to 0.
        junkChance = MathUtil.clamp(junkChance, 0.0F, 1.0F);
        treasureChance = MathUtil.clamp(treasureChance, 0.0F, 1.0F);
        LootDropper entry;
        if (roll < junkChance) {
            this.angler.addStat(ChatLines.junkFished);
            entry = WeightedRandom.randomItem(this.rand, junkLoot);
            return entry.roll(this.rand);
        } else {
            // Shifts the roll so the treasure band starts at zero.
            roll -= junkChance;
            if (roll < treasureChance) {
                this.angler.addStat(ChatLines.treasureFished);
                entry = WeightedRandom.randomItem(this.rand, treasureLoot);
                return entry.roll(this.rand);
            } else {
                roll -= treasureChance;
                this.angler.addStat(ChatLines.fishCaught);
                entry = WeightedRandom.randomItem(this.rand, fishLoot);
                return entry.roll(this.rand);
            }
        }
    }

    @Override
    public void kill() {
        super.kill();
        if (this.angler != null) {
            this.angler.fishEntity = null;
        }
    }
}
