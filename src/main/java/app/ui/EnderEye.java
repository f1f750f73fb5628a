package app.ui;

import app.util.GenUtil;

/**
 * Eye of ender in flight: rises and drifts towards the target (a stronghold) for a few seconds,
 * then drops as an item or shatters.
 */
public class EnderEye extends Entity {
    private double targetX;
    private double targetY;
    private double targetZ;
    private int despawnTimer;
    private boolean shatterOrDrop;

    public EnderEye(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    public EnderEye(World world, double x, double y, double z) {
        this(world);
        this.despawnTimer = 0;
        this.setPosition(x, y, z);
    }

    @Override
    public boolean isInRangeToRenderDist(double distanceSq) {
        double size = this.getEntityBoundingBox().getAverageEdgeLength() * 4.0D * 64.0D;
        return distanceSq < size * size;
    }

    /**
     * Heads for the position: at most 12 blocks ahead and rising; drops as an item four times
     * in five.
     */
    public void moveTowards(BlockPos target) {
        double dx = (double) target.getX();
        int ty = target.getY();
        double dz = (double) target.getZ();
        double ox = dx - this.posX;
        double oz = dz - this.posZ;
        float flat = (float) GenUtil.sqrt(ox * ox + oz * oz);
        if (flat > 12.0F) {
            this.targetX = this.posX + ox / (double) flat * 12.0D;
            this.targetZ = this.posZ + oz / (double) flat * 12.0D;
            this.targetY = this.posY + 8.0D;
        } else {
            this.targetX = dx;
            this.targetY = (double) ty;
            this.targetZ = dz;
        }
        this.despawnTimer = 0;
        this.shatterOrDrop = GenUtil.nextInt(this.rand, 5) > 0;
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
        }
    }

    @Override
    public void onUpdate() {
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        super.onUpdate();
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        float flat = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (GenUtil.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (GenUtil.atan2(this.motionY, (double) flat) * 180.0D / Math.PI);
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        if (!this.world.isRemote) {
            double dx = this.targetX - this.posX;
            double dz = this.targetZ - this.posZ;
            float distance = (float) GenUtil.sqrt(dx * dx + dz * dz);
            float angle = (float) GenUtil.atan2(dz, dx);
            double speed = (double) flat + (double) (distance - flat) * 0.0025D;
            if (distance < 1.0F) {
                speed *= 0.8D;
                this.motionY *= 0.8D;
            }
            this.motionX = GenUtil.cos((double) angle) * speed;
            this.motionZ = GenUtil.sin((double) angle) * speed;
            if (this.posY < this.targetY) {
                this.motionY += (1.0D - this.motionY) * 0.014999999664723873D;
            } else {
                this.motionY += (-1.0D - this.motionY) * 0.014999999664723873D;
            }
        }
        float scale = 0.25F;
        if (this.isInWater()) {
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, this.posX - this.motionX * (double) scale, this.posY - this.motionY * (double) scale, this.posZ - this.motionZ * (double) scale, this.motionX, this.motionY, this.motionZ, new int[0]);
            }
        } else {
            this.world.spawnParticle(EnumParticleTypes.PORTAL, this.posX - this.motionX * (double) scale + GenUtil.nextDouble(this.rand) * 0.6D - 0.3D, this.posY - this.motionY * (double) scale - 0.5D, this.posZ - this.motionZ * (double) scale + GenUtil.nextDouble(this.rand) * 0.6D - 0.3D, this.motionX, this.motionY, this.motionZ, new int[0]);
        }
        if (!this.world.isRemote) {
            this.setPosition(this.posX, this.posY, this.posZ);
            ++this.despawnTimer;
            if (this.despawnTimer > 80 && !this.world.isRemote) {
                this.setDead();
                if (this.shatterOrDrop) {
                    this.world.spawnEntityInWorld(new DroppedItemEntity(this.world, this.posX, this.posY, this.posZ, new ItemStack(ResourceKeys.enderEye)));
                } else {
                    this.world.playEvent((EntityPlayer) null, 2003, new BlockPos(this), 0);
                }
            }
        }
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }
}
