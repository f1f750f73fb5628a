package app.ui;

import app.bridge2.DelegateHolder153;
import app.bridge2.DelegateHolder164;
import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Firework rocket in flight: rises faster each tick for a time set by the stack's flight
 * duration, then bursts (status 17), which on the client starts the explosion particles.
 */
public class FireworkRocketEntity extends Entity {
    private int fireworkAge;
    private int lifetime;

    public FireworkRocketEntity(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit() {
        // Slot 8 carries the rocket stack to the client, which reads the explosions from it.
        this.dataWatcher.defineEmpty(8, 5);
    }

    @Override
    public boolean isInRangeToRenderDist(double distanceSq) {
        return distanceSq < 4096.0D;
    }

    public FireworkRocketEntity(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        this.fireworkAge = 0;
        this.setPosition(x, y, z);
        int flight = 1;
        if (stack != null && stack.hasTagCompound()) {
            this.dataWatcher.set(8, stack);
            NbtCompound data = stack.getTagCompound().getCompound(DelegateHolder153.getText());
            if (data != null) {
                flight += data.getByte(DelegateHolder164.getText());
            }
        }
        this.motionX = GenUtil.nextGaussian(this.rand) * 0.001D;
        this.motionZ = GenUtil.nextGaussian(this.rand) * 0.001D;
        this.motionY = 0.05D;
        // Each flight level adds ten ticks, plus up to twelve random ones.
        this.lifetime = 10 * flight + GenUtil.nextInt(this.rand, 6) + GenUtil.nextInt(this.rand, 7);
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
        this.motionX *= 1.15D;
        this.motionZ *= 1.15D;
        this.motionY += 0.04D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float flat = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (GenUtil.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
        this.rotationPitch = (float) (GenUtil.atan2(this.motionY, (double) flat) * 180.0D / Math.PI);
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
        if (this.fireworkAge == 0 && !this.isSilent()) {
            this.world.playSoundAtEntity(this, EntityTexts.fireworkLaunch(), 3.0F, 1.0F);
        }
        ++this.fireworkAge;
        if (this.world.isRemote) {
            this.world.spawnParticle(EnumParticleTypes.FIREWORK, this.posX, this.posY - 0.3D, this.posZ, GenUtil.nextGaussian(this.rand) * 0.05D, -this.motionY * 0.5D, GenUtil.nextGaussian(this.rand) * 0.05D, new int[0]);
        }
        if (!this.world.isRemote && this.fireworkAge > this.lifetime) {
            this.world.setEntityState(this, (byte) 17);
            this.setDead();
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 17 && this.world.isRemote) {
            ItemStack stack = this.dataWatcher.getStack(8);
            NbtCompound data = null;
            if (stack != null && stack.hasTagCompound()) {
                data = stack.getTagCompound().getCompound(DelegateHolder153.getText());
            }
            ParticleManager particles = GameClient.getInstance().effectRenderer;
            particles.addParticle(new FireworkEffects.FireworkRocket(this.world, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, particles, data));
        }
        super.handleEntityEvent(id);
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        tag.putInt(EntityNbtKeys.life(), this.fireworkAge);
        tag.putInt(EntityNbtKeys.lifeTime(), this.lifetime);
        ItemStack stack = this.dataWatcher.getStack(8);
        if (stack != null) {
            tag.put(EntityNbtKeys.fireworksItem(), stack.writeToNBT(new NbtCompound()));
        }
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        this.fireworkAge = tag.getInt(EntityNbtKeys.life());
        this.lifetime = tag.getInt(EntityNbtKeys.lifeTime());
        NbtCompound item = tag.getCompound(EntityNbtKeys.fireworksItem());
        if (item != null) {
            ItemStack stack = ItemStack.loadItemStackFromNBT(item);
            if (stack != null) {
                this.dataWatcher.set(8, stack);
            }
        }
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }
}
