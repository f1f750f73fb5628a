/*
 * A small hanging entity centred on a block, with a fixed box; it is never written to NBT and
 * stays attached only while its block is a fence. On the server, a click with a lead moves every
 * Cauldron within 7 blocks that the clicking player holds onto this knot. A click that moves
 * nothing removes the knot, and in creative mode it also detaches Cauldrons held by the knot.
 * create spawns a knot at a block, and findAt looks up the knot hanging at exactly that block.
 */
package app.ui;

import net.minecraft.block.BlockFence;

import app.util.GenUtil;

public class LeashKnotEntity extends EntityHanging
{
    public LeashKnotEntity(World world)
    {
        super(world);
    }

    public LeashKnotEntity(World world, BlockPos pos)
    {
        super(world, pos);
        // Centres the entity on the block by adding 0.5 on each axis.
        setPosition(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
        float offset = 0.125F;
        float halfh = 0.1875F;
        float hh = 0.25F;
        // The box is 0.375 wide on x and z (±0.1875) and 0.5 tall (±0.25), raised by 0.125; with
        // posY = y + 0.5 it spans y + 0.375 to y + 0.875.
        setEntityBoundingBox(new AABB(posX - halfh, posY - hh + offset, posZ - halfh, posX + halfh, posY + hh + offset, posZ + halfh));
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
    }

    /**
     * Ignores the facing, so the knot's direction stays whatever the superclass set.
     */
    @Override
    public void setDirection(EnumFacing facingDirectionIn)
    {
    }

    @Override
    public int getWidthPixels()
    {
        return 9;
    }

    @Override
    public int getHeightPixels()
    {
        return 9;
    }

    @Override
    public double getYOffset()
    {
        return -0.0625F;
    }

    /**
     * Rendered only for distances below 1024.
     */
    @Override
    public boolean isInRenderRange(double distance)
    {
        if (distance < 1024.0D)
            return true;
        return false;
    }

    /**
     * Does nothing, so the call in interact after setDead drops nothing.
     */
    @Override
    public void breakHanging(Entity cause)
    {
    }

    /**
     * Together with the empty NBT methods below, this keeps the knot out of saved data.
     */
    @Override
    public boolean shouldSave(NbtCompound tag)
    {
        return false;
    }

    @Override
    public void writeEntityToNbt(NbtCompound tagCompund)
    {
    }

    @Override
    public void readEntityFromNbt(NbtCompound tagCompund)
    {
    }

    @Override
    public boolean interact(EntityPlayer player)
    {
        final ItemStack heldItem = player.getHeldItemMain();
        boolean success = false;

        // The transfer runs only on the server and only while the main hand holds a lead.
        if (heldItem != null && heldItem.getItem() == ResourceKeys.LEAD && !this.world.isRemote)
        {
            final double range = 7.0D;
            // Searches a 14-block cube (±7 on each axis) around the knot.
            java.util.Iterator it = GenUtil.iterator(this.world.getEntitiesOfType(Cauldron.class, new AABB(
                                                                  this.posX - range, // x1
                                                                  this.posY - range, // y1
                                                                  this.posZ - range, // z1
                                                                  this.posX + range, // x2
                                                                  this.posY + range, // y2
                                                                  this.posZ + range  // z2
                                                                                                            )));

            // move the player's bound entities over to this knot
            while (GenUtil.hasNext(it))
            {
                Cauldron c = (Cauldron) GenUtil.next(it);

                // Only Cauldrons attached and held by this player move; each success keeps the
                // knot alive.
                if (c.isAttached() && c.getHolder() == player)
                {
                    c.attachTo(this, true);
                    success = true;
                }
            }
        }

        // Reached when no lead is held or nothing was moved.
        if (!this.world.isRemote && !success)
        {
            this.setDead();
            this.breakHanging((Entity) null);

            if (player.capabilities.isCreativeMode)
            {
                final double range = 7.0D;
                java.util.Iterator it = GenUtil.iterator(this.world.getEntitiesOfType(Cauldron.class, new AABB(
                                                                      this.posX - range, // x1
                                                                      this.posY - range, // y1
                                                                      this.posZ - range, // z1
                                                                      this.posX + range, // x2
                                                                      this.posY + range, // y2
                                                                      this.posZ + range  // z2
                                                                                                                )));

                // release everything bound to this knot
                while (GenUtil.hasNext(it))
                {
                    Cauldron c = (Cauldron) GenUtil.next(it);

                    // Only Cauldrons whose holder is this knot are detached.
                    if (c.isAttached() && c.getHolder() == this)
                    {
                        c.detach(true, false);
                    }
                }

                return true;
            }
        }

        // Every path, client or server, reports the interaction as handled.
        return true;
    }

    @Override
    public boolean canStayAttached()
    {
        // An instanceof check, so subclasses of BlockFence also hold the knot.
        return world.getBlockState(hangingPos).getBlock() instanceof BlockFence;
    }

    /**
     * Creates a new knot entity at the given location and spawns it.
     *
     * @return The new knot entity
     */
    public static LeashKnotEntity create(World world, BlockPos location)
    {
        LeashKnotEntity newKnot = new LeashKnotEntity(world, location);
        // Set before spawnEntityInWorld so the spawn call sees it.
        newKnot.forceSpawn = true;
        world.spawnEntityInWorld(newKnot);
        return newKnot;
    }

    /**
     * Finds an existing leash knot entity within 1 block radius of a given block location.
     */
    public static LeashKnotEntity findAt(World world, BlockPos coords)
    {
        int bx = coords.getX();
        int by = coords.getY();
        int bz = coords.getZ();
        // Searches ±1 block around coords, then keeps only a knot whose hanging position equals
        // coords exactly.
        java.util.Iterator it = GenUtil.iterator(world.getEntitiesOfType(LeashKnotEntity.class, new AABB(bx - 1.0D, by - 1.0D, bz - 1.0D, bx + 1.0D, by + 1.0D, bz + 1.0D)));

        LeashKnotEntity entityleashknot;

        // Returns null once the iterator is exhausted without a match; otherwise returns the first
        // match.
        do
        {
            if (!GenUtil.hasNext(it))
            {
                return null;
            }

            entityleashknot = (LeashKnotEntity) GenUtil.next(it);
        }
        while (!entityleashknot.getHangingPos().equals(coords));

        return entityleashknot;
    }
}
