package app.ui;

import java.util.List;

import net.minecraft.block.material.Material;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Boat: floats on water, is steered by its rider, breaks into planks and sticks when it hits
 * something too fast or takes enough damage, and drops as an item when broken by hand.
 */
public class EntityBoat extends Entity {
    private double speedMultiplier = 0.07D;

    public EntityBoat(World world) {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(1.5F, 0.6F);
    }

    public EntityBoat(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.motionX = 0.0D;
        this.motionY = 0.0D;
        this.motionZ = 0.0D;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(17, Integer.valueOf(0));
        this.dataWatcher.define(18, Integer.valueOf(1));
        this.dataWatcher.define(19, Float.valueOf(0.0F));
        super.entityInit();
    }

    @Override
    public AABB getCollisionBoxWith(Entity other) {
        return other.getEntityBoundingBox();
    }

    @Override
    public AABB getCollisionBoundingBox() {
        return this.getEntityBoundingBox();
    }

    @Override
    public boolean canBePushed() {
        return true;
    }

    @Override
    public double getMountedYOffset() {
        return -0.3D;
    }

    /**
     * Hits wobble the boat; enough damage (or any from a creative player) breaks it into its
     * item.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        if (this.world.isRemote || this.isDead) {
            return true;
        }
        if (this.riddenByEntity != null && this.riddenByEntity == source.getPrimary() && source instanceof ContextualFeature) {
            return false;
        }
        this.setForwardDirection(-this.getForwardDirection());
        this.setTimeSinceHit(10);
        this.setDamageTaken(this.getDamageTaken() + amount * 10.0F);
        this.setBeenAttacked();
        boolean creative = source.getSecondary() instanceof EntityPlayer && ((EntityPlayer) source.getSecondary()).capabilities.isCreativeMode;
        if (creative || this.getDamageTaken() > 40.0F) {
            if (this.riddenByEntity != null) {
                this.riddenByEntity.mountEntity(this);
            }
            if (!creative && this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
                this.dropItemWithOffset(ResourceKeys.boat, 1, 0.0F);
            }
            this.setDead();
        }
        return true;
    }

    @Override
    public void performHurtAnimation() {
        this.setForwardDirection(-this.getForwardDirection());
        this.setTimeSinceHit(10);
        this.setDamageTaken(this.getDamageTaken() * 11.0F);
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isDead;
    }

    /**
     * Floats to the water surface, takes the rider's steering, slows down, and breaks when it
     * rams something at speed.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.getTimeSinceHit() > 0) {
            this.setTimeSinceHit(this.getTimeSinceHit() - 1);
        }
        if (this.getDamageTaken() > 0.0F) {
            this.setDamageTaken(this.getDamageTaken() - 1.0F);
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        int slices = 5;
        double submerged = 0.0D;
        for (int i = 0; i < slices; ++i) {
            double low = this.getEntityBoundingBox().minY + (this.getEntityBoundingBox().maxY - this.getEntityBoundingBox().minY) * (double) i / (double) slices - 0.125D;
            double high = this.getEntityBoundingBox().minY + (this.getEntityBoundingBox().maxY - this.getEntityBoundingBox().minY) * (double) (i + 1) / (double) slices - 0.125D;
            AABB slice = new AABB(this.getEntityBoundingBox().minX, low, this.getEntityBoundingBox().minZ, this.getEntityBoundingBox().maxX, high, this.getEntityBoundingBox().maxZ);
            if (this.world.isMaterialInside(slice, Material.water)) {
                submerged += 1.0D / (double) slices;
            }
        }
        double speed = GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (submerged < 1.0D) {
            this.motionY += 0.04D * (submerged * 2.0D - 1.0D);
        } else {
            if (this.motionY < 0.0D) {
                this.motionY /= 2.0D;
            }
            this.motionY += 0.007000000216066837D;
        }
        if (this.riddenByEntity instanceof LivingEntity) {
            LivingEntity rider = (LivingEntity) this.riddenByEntity;
            float yaw = this.riddenByEntity.rotationYaw + -rider.moveStrafing * 90.0F;
            this.motionX += -GenUtil.sin((double) (yaw * (float) Math.PI / 180.0F)) * this.speedMultiplier * (double) rider.moveForward * 0.05000000074505806D;
            this.motionZ += GenUtil.cos((double) (yaw * (float) Math.PI / 180.0F)) * this.speedMultiplier * (double) rider.moveForward * 0.05000000074505806D;
        }
        double newSpeed = GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (newSpeed > 0.35D) {
            double scale = 0.35D / newSpeed;
            this.motionX *= scale;
            this.motionZ *= scale;
            newSpeed = 0.35D;
        }
        if (newSpeed > speed && this.speedMultiplier < 0.35D) {
            this.speedMultiplier += (0.35D - this.speedMultiplier) / 35.0D;
            if (this.speedMultiplier > 0.35D) {
                this.speedMultiplier = 0.35D;
            }
        } else {
            this.speedMultiplier -= (this.speedMultiplier - 0.07D) / 35.0D;
            if (this.speedMultiplier < 0.07D) {
                this.speedMultiplier = 0.07D;
            }
        }
        if (this.onGround) {
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        if (this.isCollidedHorizontally && speed > 0.2975D) {
            if (!this.world.isRemote && !this.isDead) {
                this.setDead();
                if (this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
                    for (int i = 0; i < 3; ++i) {
                        this.dropItemWithOffset(Item.fromBlock(Blocks2.planks), 1, 0.0F);
                    }
                    for (int i = 0; i < 2; ++i) {
                        this.dropItemWithOffset(ResourceKeys.stick, 1, 0.0F);
                    }
                }
            }
        } else {
            this.motionX *= 0.9900000095367432D;
            this.motionY *= 0.949999988079071D;
            this.motionZ *= 0.9900000095367432D;
        }
        this.rotationPitch = 0.0F;
        double dx = this.prevPosX - this.posX;
        double dz = this.prevPosZ - this.posZ;
        if (dx * dx + dz * dz > 0.001D) {
            float targetYaw = (float) (GenUtil.atan2(dz, dx) * 180.0D / Math.PI);
            float turn = LivingEntity.wrapDegrees(targetYaw - this.rotationYaw);
            if (turn > 20.0F) {
                turn = 20.0F;
            }
            if (turn < -20.0F) {
                turn = -20.0F;
            }
            this.rotationYaw += turn;
        }
        this.setRotation(this.rotationYaw, this.rotationPitch);
        if (!this.world.isRemote) {
            List<Entity> near = this.world.getEntitiesInAABBExcludingEntity(this, this.getEntityBoundingBox().expand(0.20000000298023224D, 0.0D, 0.20000000298023224D));
            for (int i = 0; i < GenUtil.size(near); ++i) {
                Entity entity = (Entity) GenUtil.get(near, i);
                if (entity != this.riddenByEntity && entity.canBePushed() && entity instanceof EntityBoat) {
                    entity.applyEntityCollision(this);
                }
            }
            if (this.riddenByEntity != null && this.riddenByEntity.isDead) {
                this.riddenByEntity = null;
            }
        }
    }

    @Override
    public void positionRider() {
        if (this.riddenByEntity != null) {
            double ox = GenUtil.cos((double) this.rotationYaw * Math.PI / 180.0D) * 0.4D;
            double oz = GenUtil.sin((double) this.rotationYaw * Math.PI / 180.0D) * 0.4D;
            this.riddenByEntity.setPosition(this.posX + ox, this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset(), this.posZ + oz);
        }
    }

    /**
     * A player right-clicking an empty boat gets in.
     */
    @Override
    public boolean interact(EntityPlayer player) {
        if (this.riddenByEntity != null && this.riddenByEntity instanceof EntityPlayer && this.riddenByEntity != player) {
            return true;
        }
        if (!this.world.isRemote) {
            player.mountEntity(this);
        }
        return true;
    }

    /**
     * Falling onto land breaks the boat into planks and sticks.
     */
    @Override
    protected void updateFallState(double y, boolean onGround, net.minecraft.block.Block block, BlockPos pos) {
        if (onGround) {
            if (this.fallDistance > 3.0F) {
                this.fall(this.fallDistance, 1.0F);
                if (!this.world.isRemote && !this.isDead) {
                    this.setDead();
                    if (this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
                        for (int i = 0; i < 3; ++i) {
                            this.dropItemWithOffset(Item.fromBlock(Blocks2.planks), 1, 0.0F);
                        }
                        for (int i = 0; i < 2; ++i) {
                            this.dropItemWithOffset(ResourceKeys.stick, 1, 0.0F);
                        }
                    }
                }
                this.fallDistance = 0.0F;
            }
        } else if (this.world.getBlockState(new BlockPos(this).down()).getBlock().getMaterial() != Material.water && y < 0.0D) {
            this.fallDistance = (float) ((double) this.fallDistance - y);
        }
    }

    public void setDamageTaken(float damage) {
        this.dataWatcher.set(19, Float.valueOf(damage));
    }

    public float getDamageTaken() {
        return this.dataWatcher.getFloat(19);
    }

    public void setTimeSinceHit(int ticks) {
        this.dataWatcher.set(17, Integer.valueOf(ticks));
    }

    public int getTimeSinceHit() {
        return this.dataWatcher.getInt(17);
    }

    public void setForwardDirection(int direction) {
        this.dataWatcher.set(18, Integer.valueOf(direction));
    }

    public int getForwardDirection() {
        return this.dataWatcher.getInt(18);
    }
}
