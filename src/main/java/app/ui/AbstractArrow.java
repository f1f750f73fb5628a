/*
 * Drives a self-propelled projectile that each tick moves by its motion, adds a fixed acceleration
 * vector, applies drag, and hands the first block or entity it would strike to the subclass's
 * onHit. Every constructor that takes an acceleration scales it to length 0.1, so only its
 * direction matters. onUpdate traces a ray from the current position to the next one, lets the
 * nearest collidable entity on that ray take priority over a block hit, then moves, turns and
 * decelerates. Block-stuck state and motion survive saving through writeEntityToNBT and
 * readEntityFromNBT. Being struck through an indirect damage source turns the projectile along the
 * attacker's look vector and makes that attacker its shooter.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.Block;

import app.bridge2.StringProvider;
import app.bridge2.StuckBlockKey;
import app.bridge2.StuckFlagKey;
import app.bridge2.StuckXKey;
import app.bridge2.StuckYKey;
import app.bridge2.StuckZKey;
import app.bridge2.VelocityKey;
import app.util.GenUtil;

public abstract class AbstractArrow extends Entity {
    /**
     * Coordinates of the block the projectile is lodged in, -1 until set; each tick in ground
     * compares the block found here with inBlock.
     */
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    private Block inBlock;
    private boolean inGround;

    /**
     * Excluded from collision for the first 25 ticks in air; on the server, if it dies the
     * projectile removes itself, and attackEntityFrom may replace it.
     */
    public LivingEntity shootingEntity;
    /**
     * Counts ticks while lodged and the block is unchanged; reaching exactly 600 removes the
     * projectile.
     */
    private int ticksInGround;
    private int ticksInAir;

    /**
     * Added to motion every tick before drag; the constructors give this vector length 0.1, and
     * attackEntityFrom may reset it.
     */
    public double accelX;
    public double accelY;
    public double accelZ;

    public AbstractArrow(final World worldIn) {
        super(worldIn);
        setSize(1.0f, 1.0f);
    }

    @Override
    protected void entityInit() {
    }

    /**
     * Checks if the entity is in range to render by using the past in distance and comparing it to its average edge
     * length * 4 * 64 Args: distance
     */
    @Override
    public boolean isInRangeToRenderDist(double distance) {
        // Takes four times the mean box edge, falls back to 4 when that is NaN, multiplies by 64,
        // and compares the argument with the square, so the argument is treated as a squared
        // distance; a 1.0 box gives 256 and renders below 65536.
        double d0 = getEntityBoundingBox().getAverageEdgeLength() * 4.0d;

        if (GenUtil.isNaN(d0)) {
            d0 = 4.0d;
        }

        d0 *= 64.0d;
        return distance < d0 * d0;
    }

    public AbstractArrow(final World worldIn, final double x, final double y, final double z, final double accelX, final double accelY, final double accelZ) {
        super(worldIn);
        setSize(1.0f, 1.0f);
        setLocationAndAngles(x, y, z, rotationYaw, rotationPitch);
        setPosition(x, y, z);

        // Normalises the given direction to length 0.1; for input (3, 0, 4) the length is 5,
        // giving (0.06, 0, 0.08).
        final double throttleFactor = MathUtil.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        this.accelX = accelX / throttleFactor * 0.1d;
        this.accelY = accelY / throttleFactor * 0.1d;
        this.accelZ = accelZ / throttleFactor * 0.1d;
    }

    /**
     * Starts at the shooter's position and facing with zero motion; Gaussian noise of scale 0.4 is
     * added to each axis before normalising, so a short input vector is scattered more than a long
     * one.
     */
    public AbstractArrow(final World worldIn, final LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(worldIn);
        shootingEntity = shooter;
        setSize(1.0f, 1.0f);
        setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        setPosition(posX, posY, posZ);
        motionZ = motionY = motionX = 0.0d;

        accelX += GenUtil.nextGaussian(rand) * 0.4;
        accelY += GenUtil.nextGaussian(rand) * 0.4;
        accelZ += GenUtil.nextGaussian(rand) * 0.4;

        final double throttleFactor = MathUtil.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        this.accelX = accelX / throttleFactor * 0.1;
        this.accelY = accelY / throttleFactor * 0.1;
        this.accelZ = accelZ / throttleFactor * 0.1;
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void onUpdate() {
        // Clients always simulate; the server simulates only while the shooter is absent or alive
        // and the block at the projectile is loaded, and otherwise removes the projectile.
        if (worldObj.isRemote || (shootingEntity == null || !shootingEntity.isDead) && worldObj.isBlockLoaded(new BlockPos(this))) {
            super.onUpdate();
            // Re-applied every tick so the projectile stays burning for as long as it exists.
            setFire(1);

            if (inGround) {
                // While the lodging block is still the same, the projectile only counts time and
                // returns before any movement; if the block changed it is freed, each motion axis
                // is scaled by a random 0 to 0.2, and both counters restart.
                if (worldObj.getBlockState(new BlockPos(xTile, yTile, zTile)).getBlock() == inBlock) {
                    ++ticksInGround;

                    if (ticksInGround == 600) {
                        setDead();
                    }

                    return;
                }

                inGround = false;
                motionX *= GenUtil.nextFloat(rand) * 0.2f;
                motionY *= GenUtil.nextFloat(rand) * 0.2f;
                motionZ *= GenUtil.nextFloat(rand) * 0.2f;
                ticksInGround = 0;
                ticksInAir = 0;
            } else {
                ++ticksInAir;
            }

            // The block ray runs from the current position to the next one; when it hits, the end
            // point is pulled back to the hit point, so only entities in front of that block can
            // be chosen.
            Vec3 vec3d = new Vec3(posX, posY, posZ);
            Vec3 vec3d1 = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);
            RayTraceResult movingobjectposition = worldObj.rayTraceBlocks(vec3d, vec3d1);
            vec3d = new Vec3(posX, posY, posZ);
            vec3d1 = new Vec3(posX + motionX, posY + motionY, posZ + motionZ);

            if (movingobjectposition != null) {
                vec3d1 = new Vec3(movingobjectposition.hitVec.x, movingobjectposition.hitVec.y, movingobjectposition.hitVec.z);
            }

            Entity entity = null;
            // Candidates come from the box swept along this tick's motion and grown by 1 on each
            // side.
            final List<Entity> list = worldObj.getEntitiesInAABBExcludingEntity(this, getEntityBoundingBox().addCoord(motionX, motionY, motionZ).expand(1.0d, 1.0d, 1.0d));
            double d0 = 0.0;

            for (int i = 0; i < GenUtil.size(list); ++i) {
                final Entity entity1 = GenUtil.listGet(list, i);

                // Each candidate's box is grown by 0.3 and intersected with the ray, keeping the
                // closest hit; d0 of zero means none yet, so hits at 1.2 then 0.7 leave the 0.7
                // entity.
                if (entity1.canBeCollidedWith() && (!entity1.isEntityEqual(shootingEntity) || ticksInAir >= 25)) {
                    final float f = 0.3f;
                    final AABB axisalignedbb = entity1.getEntityBoundingBox().expand(f, f, f);
                    final RayTraceResult movingobjectposition1 = axisalignedbb.calculateIntercept(vec3d, vec3d1);

                    if (movingobjectposition1 != null) {
                        final double d1 = vec3d.distance(movingobjectposition1.hitVec);

                        if (d1 < d0 || d0 == 0.0) {
                            entity = entity1;
                            d0 = d1;
                        }
                    }
                }
            }

            // An entity hit replaces any block hit, so onHit receives at most one result per tick.
            if (entity != null) {
                movingobjectposition = new RayTraceResult(entity);
            }

            if (movingobjectposition != null) {
                onHit(movingobjectposition);
            }

            // Position advances even after onHit, since onHit may remove the projectile without
            // returning early.
            posX += motionX;
            posY += motionY;
            posZ += motionZ;
            // Yaw comes from horizontal motion and pitch from horizontal speed against vertical
            // speed, both converted from radians to degrees.
            final float f1 = MathUtil.sqrt(motionX * motionX + motionZ * motionZ);
            rotationYaw = (float) (MathUtil.atan2(motionZ, motionX) * 180.0d / 3.141592653589793d) + 90.0f;

            // These loops shift the previous angle by multiples of 360 until the difference lies
            // in [-180, 180), so smoothing turns the short way.
            for (rotationPitch = (float) (MathUtil.atan2(f1, motionY) * 180.0d / 3.141592653589793d) - 90.0f; rotationPitch - prevRotationPitch < -180.0f; prevRotationPitch -= 360.0f) {
            }

            while (rotationPitch - prevRotationPitch >= 180.0f) {
                prevRotationPitch += 360.0f;
            }

            // Example: previous yaw 170 and new yaw -170 differ by -340, so previous becomes -190,
            // the difference becomes 20, and the smoothed yaw ends at -186.
            while (rotationYaw - prevRotationYaw < -180.0f) {
                prevRotationYaw -= 360.0f;
            }

            while (rotationYaw - prevRotationYaw >= 180.0f) {
                prevRotationYaw += 360.0f;
            }

            // Turns only 20 percent of the way toward the new heading each tick.
            rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f;
            rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f;
            float f2 = getDrag();

            if (isInWater()) {
                // Four bubble particles are spawned a quarter of a step behind the projectile,
                // moving with it.
                for (int k = 0; k < 4; ++k) {
                    final float f3 = 0.25f;
                    worldObj.spawnParticle(EnumParticleTypes.WATER_BUBBLE, posX - motionX * f3, posY - motionY * f3, posZ - motionZ * f3, motionX, motionY, motionZ, new int[0]);
                }

                // In water, the drag factor is forced to 0.8 and getDrag is ignored.
                f2 = 0.8f;
            }

            // Acceleration is added before drag, so speed along the acceleration settles where v =
            // (v + 0.1) × drag; with drag 0.95 that is 0.1 × 0.95 / 0.05 = 1.9 per tick.
            motionX += accelX;
            motionY += accelY;
            motionZ += accelZ;
            motionX *= f2;
            motionY *= f2;
            motionZ *= f2;
            worldObj.spawnParticle(EnumParticleTypes.SMOKE, posX, posY + 0.5d, posZ, 0.0d, 0.0d, 0.0d, new int[0]);
            setPosition(posX, posY, posZ);
        } else {
            setDead();
        }
    }

    /**
     * Per-tick motion multiplier outside water; subclasses override it to change how fast the
     * projectile tops out.
     */
    protected float getDrag() {
        return 0.95f;
    }

    /**
     * Receives either a block hit or an entity wrapped in a RayTraceResult, the nearest one found
     * this tick; the implementation decides whether the projectile dies.
     */
    protected abstract void onHit(RayTraceResult raytraceResultIn);

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    @Override
    public void writeEntityToNBT(final NbtCompound tagCompound) {
        // Tile coordinates are narrowed to short; the block is stored by registry name, or by the
        // StringProvider fallback when it has none; acceleration and shooter are not written here.
        tagCompound.putShort(StuckXKey.key(), (short) xTile);
        tagCompound.putShort(StuckYKey.key(), (short) yTile);
        tagCompound.putShort(StuckZKey.key(), (short) zTile);
        final ResourceLocation resourcelocation = Block.REGISTRY.getNameForObject(inBlock);
        tagCompound.putString(StuckBlockKey.key(), resourcelocation == null ? StringProvider.missingBlockName() : resourcelocation.toString());
        tagCompound.putByte(StuckFlagKey.key(), (byte) (inGround ? 1 : 0));
        tagCompound.put(VelocityKey.key(), newDoubleList(motionX, motionY, motionZ));
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(final NbtCompound tagCompund) {
        xTile = tagCompund.getShort(StuckXKey.key());
        yTile = tagCompund.getShort(StuckYKey.key());
        zTile = tagCompund.getShort(StuckZKey.key());

        // When the stored block tag is of type 8 it is read as a name; otherwise it is read as a
        // byte id masked to the range 0 to 255.
        if (tagCompund.hasTagType(StuckBlockKey.key(), 8)) {
            inBlock = Block.getBlockFromName(tagCompund.getString(StuckBlockKey.key()));
        } else {
            inBlock = Block.getBlockById(tagCompund.getByte(StuckBlockKey.key()) & 255);
        }

        inGround = tagCompund.getByte(StuckFlagKey.key()) == 1;

        // Without a motion list of the expected type the projectile is removed instead of flying
        // with stale motion.
        if (tagCompund.hasTagType(VelocityKey.key(), 9)) {
            final NbtList nbttaglist = tagCompund.getList(VelocityKey.key(), 6);
            motionX = nbttaglist.getDouble(0);
            motionY = nbttaglist.getDouble(1);
            motionZ = nbttaglist.getDouble(2);
        } else {
            setDead();
        }
    }

    /**
     * Returns true if it's possible to attack this entity with an item.
     */
    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public float getCollisionBorderSize() {
        return 1.0f;
    }

    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        // A source that has a secondary entity deflects the projectile along that entity's look
        // vector at full speed, with acceleration one tenth of it; a look of (0, 0, 1) gives
        // motion (0, 0, 1) and acceleration (0, 0, 0.1).
        if (isInvulnerableTo(source)) {
            return false;
        } else {
            // The hit is marked before the source is checked, so it is marked even when the method
            // then returns false.
            markHit();

            if (source.getSecondary() != null) {
                final Vec3 vec3d = source.getSecondary().getLookVec();

                if (vec3d != null) {
                    motionX = vec3d.x;
                    motionY = vec3d.y;
                    motionZ = vec3d.z;
                    accelX = motionX * 0.1d;
                    accelY = motionY * 0.1d;
                    accelZ = motionZ * 0.1d;
                }

                // The deflecting entity becomes the shooter, so the 25-tick self-hit grace and any
                // later damage credit go to it.
                if (source.getSecondary() instanceof LivingEntity) {
                    shootingEntity = (LivingEntity) source.getSecondary();
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Gets how bright this entity is.
     */
    @Override
    public float getBrightness(final float partialTicks) {
        return 1.0f;
    }

    /**
     * Gets the brightness for rendering.
     */
    @Override
    public int getBrightnessForRender(final float partialTicks) {
        return 15728880;
    }
}
