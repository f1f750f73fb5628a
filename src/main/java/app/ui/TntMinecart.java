package app.ui;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Minecart with TNT: a powered activator rail, fire or a hard hit lights it; it explodes the
 * harder the faster it goes.
 */
public class TntMinecart extends Minecart {
    private int fuse = -1;

    public TntMinecart(World world) {
        super(world);
    }

    public TntMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public Type2 getType() {
        return Type2.TNT;
    }

    @Override
    public net.minecraft.block.state.IBlockState getDefaultBlockState() {
        return Blocks2.tnt.getDefaultState();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.fuse > 0) {
            --this.fuse;
            this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        } else if (this.fuse == 0) {
            this.explodeCart(this.motionX * this.motionX + this.motionZ * this.motionZ);
        }
        if (this.isCollidedHorizontally) {
            double speed = this.motionX * this.motionX + this.motionZ * this.motionZ;
            if (speed >= 0.009999999776482582D) {
                this.explodeCart(speed);
            }
        }
    }

    @Override
    public void killMinecart(DamageSource source) {
        super.killMinecart(source);
        double speed = this.motionX * this.motionX + this.motionZ * this.motionZ;
        if (!source.isExplosion() && this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
            this.entityDropItem(new ItemStack(Blocks2.tnt, 1), 0.0F);
        }
        if (source.isFireDamage() || source.isExplosion() || speed >= 0.009999999776482582D) {
            this.explodeCart(speed);
        }
    }

    protected void explodeCart(double speedSq) {
        if (!this.world.isRemote) {
            double power = GenUtil.sqrt(speedSq);
            if (power > 5.0D) {
                power = 5.0D;
            }
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float) (4.0D + GenUtil.nextDouble(this.rand) * 1.5D * power), true);
            this.setDead();
        }
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
        if (distance >= 3.0F) {
            float power = distance / 10.0F;
            this.explodeCart((double) (power * power));
        }
        super.fall(distance, damageMultiplier);
    }

    /**
     * A powered activator rail lights the fuse.
     */
    @Override
    public void tickShot(int x, int y, int z, boolean powered) {
        if (powered && this.fuse < 0) {
            this.ignite();
        }
    }

    public void ignite() {
        this.fuse = 80;
        if (!this.world.isRemote) {
            this.world.setEntityState(this, (byte) 10);
            if (!this.isSilent()) {
                this.world.playSoundAtEntity(this, EntityTexts.fuseSound(), 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 10) {
            this.ignite();
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasTagType(EntityTexts.fuseKey(), 99)) {
            this.fuse = tag.getInt(EntityTexts.fuseKey());
        }
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(EntityTexts.fuseKey(), this.fuse);
    }

    public int getFuseTicks() {
        return this.fuse;
    }
}
