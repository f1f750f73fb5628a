package app.ui;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Minecart with a furnace: fed coal, it pushes itself (and carts in front) along the rails
 * while the fuel lasts.
 */
public class FurnaceMinecart extends Minecart {
    private int fuel;
    public double pushX;
    public double pushZ;

    public FurnaceMinecart(World world) {
        super(world);
    }

    public FurnaceMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public Type2 getType() {
        return Type2.FURNACE;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.fuel > 0) {
            --this.fuel;
        }
        if (this.fuel <= 0) {
            this.pushX = this.pushZ = 0.0D;
        }
        this.setMinecartPowered(this.fuel > 0);
        if (this.isMinecartPowered() && GenUtil.nextInt(this.rand, 4) == 0) {
            this.world.spawnParticle(EnumParticleTypes.LARGE_SMOKE, this.posX, this.posY + 0.8D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    @Override
    protected double getMaximumSpeed() {
        return 0.2D;
    }

    @Override
    public void killMinecart(DamageSource source) {
        super.killMinecart(source);
        if (!source.isExplosion() && this.world.getTimeSource().getBoolean(EntityTexts.doEntityDropsRule())) {
            this.entityDropItem(new ItemStack(Blocks2.furnace, 1), 0.0F);
        }
    }

    /**
     * Keeps the push pointing the way the cart moves, then adds it.
     */
    @Override
    protected void moveAlongTrack(BlockPos pos, net.minecraft.block.state.IBlockState state) {
        super.moveAlongTrack(pos, state);
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4D && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001D) {
            push = GenUtil.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            if (this.pushX * this.motionX + this.pushZ * this.motionZ < 0.0D) {
                this.pushX = 0.0D;
                this.pushZ = 0.0D;
            } else {
                double ratio = push / this.getMaximumSpeed();
                this.pushX *= ratio;
                this.pushZ *= ratio;
            }
        }
    }

    @Override
    protected void applyDrag() {
        double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (push > 1.0E-4D) {
            push = GenUtil.sqrt(push);
            this.pushX /= push;
            this.pushZ /= push;
            this.motionX *= 0.800000011920929D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.800000011920929D;
            this.motionX += this.pushX * 1.0D;
            this.motionZ += this.pushZ * 1.0D;
        } else {
            this.motionX *= 0.9800000190734863D;
            this.motionY *= 0.0D;
            this.motionZ *= 0.9800000190734863D;
        }
        super.applyDrag();
    }

    /**
     * Coal adds fuel and sets the push away from the player.
     */
    @Override
    public boolean interactWith(EntityPlayer player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (held != null && held.getItem() == ResourceKeys.coal) {
            if (!player.capabilities.isCreativeMode && --held.stackSize == 0) {
                player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack) null);
            }
            this.fuel += 3600;
        }
        this.pushX = this.posX - player.posX;
        this.pushZ = this.posZ - player.posZ;
        return true;
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putDouble(EntityTexts.pushX(), this.pushX);
        tag.putDouble(EntityTexts.pushZ(), this.pushZ);
        tag.putShort(EntityTexts.fuel(), (short) this.fuel);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        this.pushX = tag.getDouble(EntityTexts.pushX());
        this.pushZ = tag.getDouble(EntityTexts.pushZ());
        this.fuel = tag.getShort(EntityTexts.fuel());
    }

    protected boolean isMinecartPowered() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    protected void setMinecartPowered(boolean powered) {
        this.dataWatcher.set(16, Byte.valueOf((byte) (powered ? this.dataWatcher.getByte(16) | 1 : this.dataWatcher.getByte(16) & -2)));
    }

    @Override
    public net.minecraft.block.state.IBlockState getDefaultBlockState() {
        return Blocks2.furnace.getDefaultState();
    }
}
