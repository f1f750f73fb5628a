/*
 * Dispenses by ejecting one item of the stack as a dropped item entity in front of the source,
 * then plays a sound event and a particle event. dispense is final and fixes the order:
 * doDispense, then the sound, then the effect. Subclasses override doDispense and playFailSound to
 * change what is launched and heard. The facing comes from decoding the source metadata with
 * BlockDispenser.p.
 */
package app.ui;

import net.minecraft.block.BlockDispenser;

import app.util.GenUtil;

public class ProjectileDispenseBehavior implements DispenseBehavior {
    @Override
    public final ItemStack dispense(DispenseSource source, ItemStack stack) {
        // The effect is played after doDispense, whatever doDispense did.
        ItemStack itemstack = this.doDispense(source, stack);
        this.playFailSound(source);
        this.playEffect(source, BlockDispenser.p(source.getMeta()));
        return itemstack;
    }

    /**
     * Drops one item of the stack in front of the source.
     */
    protected ItemStack doDispense(DispenseSource source, ItemStack stack) {
        EnumFacing facing = BlockDispenser.p(source.getMeta());
        Positionable positionImpl = BlockDispenser.a(source);
        // The single split-off item is what gets spawned, while the stack passed in is returned to
        // the caller.
        ItemStack itemstack = stack.splitStack(1);
        // The speed of 6 only scales the random spread of the motion, not the forward push.
        spawnProjectile(source.getWorld(), itemstack, 6, facing, positionImpl);
        return stack;
    }

    public static void spawnProjectile(World worldIn, ItemStack itemstack, int speed, EnumFacing facing, Positionable
            position) {
        double d0 = position.getX();
        double d1 = position.getY();
        double d2 = position.getZ();

        // Vertical facings lower the spawn point by 0.125 and horizontal ones by 0.15625.
        if (facing.getAxis() == EnumFacing.Axis.Y) {
            d1 = d1 - 0.125D;
        } else {
            d1 = d1 - 0.15625D;
        }

        DroppedItemEntity entityitem = new DroppedItemEntity(worldIn, d0, d1, d2, itemstack);
        // The forward push is 0.2 plus 0.1 times a random double, multiplied by the facing's X and
        // Z offsets. A facing with X offset 1 and Z offset 0 therefore moves only along X, and the
        // upward motion starts near 0.2 for every facing.
        double d3 = GenUtil.nextDouble(worldIn.rand) * 0.1D + 0.2D;
        entityitem.motionX = facing.getOffsetX() * d3;
        entityitem.motionY = 0.20000000298023224D;
        entityitem.motionZ = facing.getOffsetZ() * d3;
        // Per-axis jitter is a Gaussian value times about 0.0075 times the speed; with speed 6
        // that factor is about 0.045.
        entityitem.motionX += GenUtil.nextGaussian(worldIn.rand) * 0.007499999832361937D * speed;
        entityitem.motionY += GenUtil.nextGaussian(worldIn.rand) * 0.007499999832361937D * speed;
        entityitem.motionZ += GenUtil.nextGaussian(worldIn.rand) * 0.007499999832361937D * speed;
        worldIn.spawnEntityInWorld(entityitem);
    }

    /**
     * Play the dispense sound from the specified block.
     */
    protected void playFailSound(DispenseSource blockSource) {
        // The sound is sent as world event 1000 at the block position with data 0;
        // AbstractProjectileDispense sends 1002 instead.
        blockSource.getWorld().playEvent(1000, blockSource.getBlockPosition(), 0);
    }

    /**
     * Play the dispense particle effect from the specified block.
     */
    protected void playEffect(DispenseSource blockSource, EnumFacing facing) {
        // Event 2000 carries the encoded facing as its data value.
        blockSource.getWorld().playEvent(2000, blockSource.getBlockPosition(), this.encodeEffect(facing));
    }

    private int encodeEffect(EnumFacing facing) {
        // Packs the X and Z offsets, each shifted up by 1, into one number. An X offset of 1 with
        // Z offset 0 gives 2 + 1 * 3 = 5, and a facing with both offsets 0 gives 4.
        return facing.getOffsetX() + 1 + (facing.getOffsetZ() + 1) * 3;
    }
}
