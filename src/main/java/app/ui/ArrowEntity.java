package app.ui;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Arrow shot from a bow, a skeleton or a dispenser: flies under gravity, hurts the first entity
 * it hits (more when critical, with knockback and fire), sticks in blocks and can be picked up.
 */
public class ArrowEntity extends Entity implements Projectile {
    private int xTile = -1;
    private int yTile = -1;
    private int zTile = -1;
    private Block inTile;
    private int inData;
    private boolean inGround;
    /** 0: cannot be picked up, 1: can, 2: only by creative players. */
    public int pickupType;
    /** Ticks the arrow still quivers after sticking in a block. */
    public int shake;
    public Entity shootingEntity;
    private int ticksInGround;
    private int ticksInAir;
    private double damage = 2.0D;
    private int knockbackStrength;

    public ArrowEntity(World world) {
        super(world);
        this.renderDistanceWeight = 10.0D;
        this.setSize(0.5F, 0.5F);
    }

    public ArrowEntity(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    /**
     * Shot by the mob at the target, aimed a little above it.
     */
    public ArrowEntity(World world, LivingEntity shooter, LivingEntity target, float speed, float inaccuracy) {
        this(world);
        this.shootingEntity = shooter;
        if (shooter instanceof EntityPlayer) {
            this.pickupType = 1;
        }
        this.posY = shooter.posY + (double) shooter.getEyeHeight() - 0.10000000149011612D;
        double dx = target.posX - shooter.posX;
        double dy = target.getEntityBoundingBox().minY + (double) (target.height / 3.0F) - this.posY;
        double dz = target.posZ - shooter.posZ;
        double flat = GenUtil.sqrt(dx * dx + dz * dz);
        if (flat >= 1.0E-7D) {
            float yaw = (float) (GenUtil.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float) (-(GenUtil.atan2(dy, flat) * 180.0D / Math.PI));
            double ox = dx / flat;
            double oz = dz / flat;
            this.setLocationAndAngles(shooter.posX + ox, this.posY, shooter.posZ + oz, yaw, pitch);
            float lift = (float) (flat * 0.20000000298023224D);
            this.shoot(dx, dy + (double) lift, dz, speed, inaccuracy);
        }
    }

    /**
     * Shot by the entity in its look direction at the given speed.
     */
    public ArrowEntity(World world, LivingEntity shooter, float velocity) {
        this(world);
        this.shootingEntity = shooter;
        if (shooter instanceof EntityPlayer) {
            this.pickupType = 1;
        }
        this.setLocationAndAngles(shooter.posX, shooter.posY + (double) shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.posX -= (double) ((float) GenUtil.cos((double) (this.rotationYaw / 180.0F * (float) Math.PI)) * 0.16F);
        this.posY -= 0.10000000149011612D;
        this.posZ -= (double) ((float) GenUtil.sin((double) (this.rotationYaw / 180.0F * (float) Math.PI)) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionX = (double) (-((float) GenUtil.sin((double) (this.rotationYaw / 180.0F * (float) Math.PI))) * (float) GenUtil.cos((double) (this.rotationPitch / 180.0F * (float) Math.PI)));
        this.motionZ = (double) ((float) GenUtil.cos((double) (this.rotationYaw / 180.0F * (float) Math.PI)) * (float) GenUtil.cos((double) (this.rotationPitch / 180.0F * (float) Math.PI)));
        this.motionY = (double) (-((float) GenUtil.sin((double) (this.rotationPitch / 180.0F * (float) Math.PI))));
        this.shoot(this.motionX, this.motionY, this.motionZ, velocity * 1.5F, 1.0F);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    /**
     * Sends the arrow along the heading at the speed, spread by the inaccuracy.
     */
    public void shoot(double x, double y, double z, float speed, float inaccuracy) {
        double length = GenUtil.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        x += GenUtil.nextGaussian(this.rand) * (double) (GenUtil.nextBoolean(this.rand) ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        y += GenUtil.nextGaussian(this.rand) * (double) (GenUtil.nextBoolean(this.rand) ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        z += GenUtil.nextGaussian(this.rand) * (double) (GenUtil.nextBoolean(this.rand) ? -1 : 1) * 0.007499999832361937D * (double) inaccuracy;
        x *= (double) speed;
        y *= (double) speed;
        z *= (double) speed;
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        float flat = (float) GenUtil.sqrt(x * x + z * z);
        this.prevRotationYaw = this.rotationYaw = (float) (GenUtil.atan2(x, z) * 180.0D / Math.PI);
        this.prevRotationPitch = this.rotationPitch = (float) (GenUtil.atan2(y, (double) flat) * 180.0D / Math.PI);
        this.ticksInGround = 0;
    }

    public void setThrowableHeading(double x, double y, double z, float speed, float inaccuracy) {
        this.shoot(x, y, z, speed, inaccuracy);
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float flat = (float) GenUtil.sqrt(x * x + z * z);
            this.prevRotationYaw = this.rotationYaw = (float) (GenUtil.atan2(x, z) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (GenUtil.atan2(y, (double) flat) * 180.0D / Math.PI);
            this.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
            this.ticksInGround = 0;
        }
    }

    /**
     * Moves the arrow: stuck in a block it waits (and despawns after a minute); in flight it
     * checks blocks and entities along its path and hits the first.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            float flat = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
            this.prevRotationYaw = this.rotationYaw = (float) (GenUtil.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
            this.prevRotationPitch = this.rotationPitch = (float) (GenUtil.atan2(this.motionY, (double) flat) * 180.0D / Math.PI);
        }
        BlockPos tilePos = new BlockPos(this.xTile, this.yTile, this.zTile);
        IBlockState state = this.world.getBlockState(tilePos);
        Block block = state.getBlock();
        if (block.getMaterial() != Material.air) {
            block.setBlockBoundsBasedOnState(this.world, tilePos);
            AABB box = block.a(this.world, tilePos, state);
            if (box != null && box.contains(new Vec3(this.posX, this.posY, this.posZ))) {
                this.inGround = true;
            }
        }
        if (this.shake > 0) {
            --this.shake;
        }
        if (this.inGround) {
            int data = block.getMetaFromState(state);
            if (block == this.inTile && data == this.inData) {
                ++this.ticksInGround;
                if (this.ticksInGround >= 1200) {
                    this.setDead();
                }
            } else {
                this.inGround = false;
                this.motionX *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
                this.motionY *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
                this.motionZ *= (double) (GenUtil.nextFloat(this.rand) * 0.2F);
                this.ticksInGround = 0;
                this.ticksInAir = 0;
            }
            return;
        }
        ++this.ticksInAir;
        Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        RayTraceResult hit = this.world.rayTraceBlocks(start, end, false, true, false);
        start = new Vec3(this.posX, this.posY, this.posZ);
        end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (hit != null) {
            end = new Vec3(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
        }
        Entity hitEntity = null;
        List<Entity> near = this.world.getEntitiesInAABBExcludingEntity(this, this.getEntityBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
        double best = 0.0D;
        for (int i = 0; i < GenUtil.size(near); ++i) {
            Entity candidate = (Entity) GenUtil.get(near, i);
            if (candidate.canBeCollidedWith() && (candidate != this.shootingEntity || this.ticksInAir >= 5)) {
                float grow = 0.3F;
                RayTraceResult box = candidate.getEntityBoundingBox().expand((double) grow, (double) grow, (double) grow).calculateIntercept(start, end);
                if (box != null) {
                    double distance = start.distanceSquared(box.hitVec);
                    if (distance < best || best == 0.0D) {
                        hitEntity = candidate;
                        best = distance;
                    }
                }
            }
        }
        if (hitEntity != null) {
            hit = new RayTraceResult(hitEntity);
        }
        if (hit != null && hit.entityHit instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) hit.entityHit;
            if (player.capabilities.disableDamage || this.shootingEntity instanceof EntityPlayer && !((EntityPlayer) this.shootingEntity).canAttackPlayer(player)) {
                hit = null;
            }
        }
        if (hit != null) {
            if (hit.entityHit != null) {
                this.onEntityHit(hit.entityHit);
            } else {
                this.onBlockHit(hit);
            }
        }
        if (this.getIsCritical()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(EnumParticleTypes.SPARK, this.posX + this.motionX * (double) i / 4.0D, this.posY + this.motionY * (double) i / 4.0D, this.posZ + this.motionZ * (double) i / 4.0D, -this.motionX, -this.motionY + 0.2D, -this.motionZ, new int[0]);
            }
        }
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float flat = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (GenUtil.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (GenUtil.atan2(this.motionY, (double) flat) * 180.0D / Math.PI);
        while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
            this.prevRotationPitch -= 360.0F;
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
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        float drag = 0.99F;
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, this.posX - this.motionX * 0.25D, this.posY - this.motionY * 0.25D, this.posZ - this.motionZ * 0.25D, this.motionX, this.motionY, this.motionZ, new int[0]);
            }
            drag = 0.6F;
        }
        if (this.isWet()) {
            this.extinguish();
        }
        this.motionX *= (double) drag;
        this.motionY *= (double) drag;
        this.motionZ *= (double) drag;
        this.motionY -= 0.05000000074505806D;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    /**
     * Damage scales with speed (doubled at random when critical); knockback and fire follow.
     */
    private void onEntityHit(Entity target) {
        float speed = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        int amount = (int) GenUtil.ceilDouble((double) speed * this.damage);
        if (this.getIsCritical()) {
            amount += GenUtil.nextInt(this.rand, amount / 2 + 2);
        }
        DamageSource source = DamageSource.causeArrowDamage(this, this.shootingEntity == null ? this : this.shootingEntity);
        if (this.isBurning() && !(target instanceof TeleportingCarrier)) {
            target.setFire(5);
        }
        if (target.attackEntityFrom(source, (float) amount)) {
            if (target instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) target;
                if (!this.world.isRemote) {
                    living.setArrowCountInEntity(living.getArrowCountInEntity() + 1);
                }
                if (this.knockbackStrength > 0) {
                    float flat = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
                    if (flat > 0.0F) {
                        target.addVelocity(this.motionX * (double) this.knockbackStrength * 0.6000000238418579D / (double) flat, 0.1D, this.motionZ * (double) this.knockbackStrength * 0.6000000238418579D / (double) flat);
                    }
                }
                if (this.shootingEntity instanceof LivingEntity) {
                    EnchantUtil.unapplyEnchants(living, this.shootingEntity);
                    EnchantUtil.applyEnchants((LivingEntity) this.shootingEntity, living);
                }
            }
            this.playSound(EntityTexts.arrowHit(), 1.0F, 1.2F / (GenUtil.nextFloat(this.rand) * 0.2F + 0.9F));
            if (!(target instanceof TeleportingCarrier)) {
                this.setDead();
            }
        } else {
            this.motionX *= -0.10000000149011612D;
            this.motionY *= -0.10000000149011612D;
            this.motionZ *= -0.10000000149011612D;
            this.rotationYaw += 180.0F;
            this.prevRotationYaw += 180.0F;
            this.ticksInAir = 0;
        }
    }

    /**
     * Sticks in the block: stops at the hit point and quivers.
     */
    private void onBlockHit(RayTraceResult hit) {
        BlockPos pos = hit.getBlockPos();
        this.xTile = pos.getX();
        this.yTile = pos.getY();
        this.zTile = pos.getZ();
        IBlockState state = this.world.getBlockState(pos);
        this.inTile = state.getBlock();
        this.inData = this.inTile.getMetaFromState(state);
        this.motionX = hit.hitVec.x - this.posX;
        this.motionY = hit.hitVec.y - this.posY;
        this.motionZ = hit.hitVec.z - this.posZ;
        float length = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        this.posX -= this.motionX / (double) length * 0.05000000074505806D;
        this.posY -= this.motionY / (double) length * 0.05000000074505806D;
        this.posZ -= this.motionZ / (double) length * 0.05000000074505806D;
        this.playSound(EntityTexts.arrowHit(), 1.0F, 1.2F / (GenUtil.nextFloat(this.rand) * 0.2F + 0.9F));
        this.inGround = true;
        this.shake = 7;
        this.setIsCritical(false);
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        tag.putShort(EntityNbtKeys.xTile(), (short) this.xTile);
        tag.putShort(EntityNbtKeys.yTile(), (short) this.yTile);
        tag.putShort(EntityNbtKeys.zTile(), (short) this.zTile);
        tag.putShort(EntityNbtKeys.life(), (short) this.ticksInGround);
        tag.putInt(EntityNbtKeys.inTile(), Block.getIdFromBlock(this.inTile));
        tag.putByte(EntityNbtKeys.inData(), (byte) this.inData);
        tag.putByte(EntityNbtKeys.shake(), (byte) this.shake);
        tag.putBoolean(EntityNbtKeys.inGround(), this.inGround);
        tag.putByte(EntityNbtKeys.pickup(), (byte) this.pickupType);
        tag.putDouble(EntityNbtKeys.damage(), this.damage);
        super.writeEntityToNBT(tag);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        this.xTile = tag.getShort(EntityNbtKeys.xTile());
        this.yTile = tag.getShort(EntityNbtKeys.yTile());
        this.zTile = tag.getShort(EntityNbtKeys.zTile());
        this.ticksInGround = tag.getShort(EntityNbtKeys.life());
        this.inTile = Block.getBlockById(tag.getInt(EntityNbtKeys.inTile()));
        this.inData = tag.getByte(EntityNbtKeys.inData()) & 255;
        this.shake = tag.getByte(EntityNbtKeys.shake()) & 255;
        this.inGround = tag.getBoolean(EntityNbtKeys.inGround());
        if (tag.hasTagType(EntityNbtKeys.damage(), 99)) {
            this.damage = tag.getDouble(EntityNbtKeys.damage());
        }
        this.pickupType = tag.getByte(EntityNbtKeys.pickup());
        super.readEntityFromNBT(tag);
    }

    /**
     * A player walking over an arrow in the ground picks it up when allowed.
     */
    @Override
    public void onCollideWithPlayer(EntityPlayer player) {
        if (!this.world.isRemote && this.inGround && this.shake <= 0) {
            boolean pickup = this.pickupType == 1 || this.pickupType == 2 && player.capabilities.isCreativeMode;
            if (this.pickupType == 1 && !player.inventory.addItemStackToInventory(new ItemStack(ResourceKeys.arrow, 1))) {
                pickup = false;
            }
            if (pickup) {
                this.playSound(EntityTexts.itemPickup(), 0.2F, ((GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.7F + 1.0F) * 2.0F);
                player.onItemPickup(this, 1);
                this.setDead();
            }
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setKnockbackStrength(int strength) {
        this.knockbackStrength = strength;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    public void setIsCritical(boolean critical) {
        byte flags = this.dataWatcher.getByte(16);
        this.dataWatcher.set(16, Byte.valueOf((byte) (critical ? flags | 1 : flags & -2)));
    }

    public void setCritical(boolean critical) {
        this.setIsCritical(critical);
    }

    public boolean getIsCritical() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    public void moveTo(double x, double y, double z, float speed, float inaccuracy) {
        this.shoot(x, y, z, speed, inaccuracy);
    }
}
