/*
 * A 2 by 2 entity holding a fuse value that it publishes through dataWatcher slot 8 every tick.
 * Its fuse never counts down in tick, which only ages the entity and, under a NetherProvider, puts
 * fire at its block position. An accepted hit on the server sets the fuse to 0, removes the entity
 * and sets off a strength 6 explosion.
 */
package app.ui;

import app.util.GenUtil;

public class PrimedTntEntity extends Entity
{
    public int age;
    public int fuse;

    public PrimedTntEntity(World world)
    {
        super(world);
        this.preventEntitySpawning = true;
        this.setSize(2.0F, 2.0F);
        this.fuse = 5;
        // age starts at a random value below 100000 rather than 0.
        this.age = GenUtil.nextInt(this.rand, 100000);
    }

    public PrimedTntEntity(World world, double x, double y, double z)
    {
        this(world);
        this.setPosition(x, y, z);
    }

    @Override
    protected boolean isPickable()
    {
        return false;
    }

    @Override
    protected void readAdditionalSaveData(NbtCompound tag)
    {
    }
    @Override
    protected void addAdditionalSaveData(NbtCompound tag)
    {
    }

    /**
     * Returns true if other Entities should be able to attack this Entity
     */
    @Override
    public boolean isAttackable()
    {
        return true;
    }

    @Override
    protected void spawnParticles()
    {
        // Defines slot 8 with the starting fuse; tick overwrites the same slot every tick.
        this.dataWatcher.define(8, GenUtil.boxInt(this.fuse));
    }

    @Override
    public void tick()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.age;
        this.dataWatcher.set(8, GenUtil.boxInt(this.fuse));
        int i = MathUtil.floor(this.posX);
        int j = MathUtil.floor(this.posY);
        int k = MathUtil.floor(this.posZ);

        // The block is written only when it is not already fire.
        if (this.world.provider instanceof NetherProvider && this.world.getBlockState(new BlockPos(i, j, k)).getBlock() != Blocks2.fireBlock)
        {
            this.world.setBlockStateNoFlags(new BlockPos(i, j, k), Blocks2.fireBlock.getDefaultState());
        }
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean hurt(DamageSource source, float amount)
    {
        if (this.isInvulnerableTo(source))
        {
            return false;
        }
        else
        {
            // Dead entities and client copies ignore the hit but still return true.
            if (!this.isDead && !this.world.isRemote)
            {
                this.fuse = 0;

                if (this.fuse <= 0)
                {
                    this.setDead();

                    if (!this.world.isRemote)
                    {
                        this.world.createExplosion((Entity)null, this.posX, this.posY, this.posZ, 6.0F, true);
                    }
                }
            }

            return true;
        }
    }
}
