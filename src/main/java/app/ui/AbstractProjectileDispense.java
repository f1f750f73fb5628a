package app.ui;

import net.minecraft.block.BlockDispenser;

/**
 * Abstract class for a projectile dispense behavior
 */
public abstract class AbstractProjectileDispense extends ProjectileDispenseBehavior {
    /**
     * Launches a projectile out of the source and consumes one item of the stack.
     */
    @Override
    public ItemStack doDispense(DispenseSource pSource, ItemStack pStack) {
        World world = pSource.getWorld();
        Positionable iposition = BlockDispenser.a(pSource);
        EnumFacing direction = BlockDispenser.p(pSource.getMeta());
        // The projectile is aimed along the facing with a small upward tilt of +0.1 in y.
        PositionMover projectileEntity = this.createProjectile(world, iposition);
        projectileEntity.moveTo((double) direction.getOffsetX(), (double) ((float) direction.getOffsetY() + 0.1F), (double) direction.getOffsetZ(), this.getProjectileSpeed(), this.getProjectileInaccuracy());
        world.spawnEntityInWorld((Entity) projectileEntity);
        // One item is consumed only after the spawn.
        pStack.splitStack(1);
        return pStack;
    }

    /**
     * Play the dispense sound from the specified block.
     */
    @Override
    protected void playFailSound(DispenseSource pSource) {
        pSource.getWorld().playEvent(1002, pSource.getBlockPosition(), 0);
    }

    /**
     * Return the projectile entity spawned by this dispense behavior.
     */
    protected abstract PositionMover createProjectile(World world, Positionable pPosition);

    protected float getProjectileInaccuracy() {
        return 6.0F;
    }

    protected float getProjectileSpeed() {
        return 1.1F;
    }
}
