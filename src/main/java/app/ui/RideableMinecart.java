package app.ui;

/**
 * Minecart a player (or a mob it bumps into) can ride.
 */
public class RideableMinecart extends Minecart {
    public RideableMinecart(World world) {
        super(world);
    }

    public RideableMinecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    /**
     * A player gets in unless someone else rides or the player is sneaking.
     */
    @Override
    public boolean interactWith(EntityPlayer player) {
        if (this.riddenByEntity != null && this.riddenByEntity instanceof EntityPlayer && this.riddenByEntity != player) {
            return true;
        }
        if (this.riddenByEntity != null && this.riddenByEntity != player) {
            return false;
        }
        if (!this.world.isRemote && !player.isSneaking()) {
            player.mountEntity(this);
        }
        return true;
    }

    /**
     * A powered activator rail throws the rider out.
     */
    @Override
    public void tickShot(int x, int y, int z, boolean powered) {
        if (powered && this.riddenByEntity != null) {
            this.riddenByEntity.mountEntity((Entity) null);
        }
    }

    @Override
    public Type2 getType() {
        return Type2.RIDEABLE;
    }
}
