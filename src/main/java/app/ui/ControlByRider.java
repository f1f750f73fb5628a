/*
 * Goal that lets a player riding a mob steer it. Each tick the mob turns toward the player's
 * facing, speeds up toward maxSpeed, jumps one-block steps ahead of it and moves forward. A boost
 * started by startBoost raises speed along a sine curve for a random number of ticks, and while
 * the mount is fast the held carrotOnAStick is now and then worn down. canUse requires a living
 * mob ridden by a player and either an active boost or canBeSteered.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.material.Material;

import app.util.GenUtil;

public class ControlByRider extends Goal {
    private final Cauldron rider;
    private final float maxSpeed;
    private float currentSpeed;
    private boolean boosting;
    private int boostTime;
    private int boostDuration;

    public ControlByRider(Cauldron mob, float maxSpeed) {
        rider = mob;
        this.maxSpeed = maxSpeed;
        setFlags(7);
    }

    /**
     * Starts the task
     */
    @Override
    public void start() {
        currentSpeed = 0.0F;
    }

    /**
     * Resets the task
     */
    @Override
    public void stop() {
        boosting = false;
        currentSpeed = 0.0F;
    }

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean canUse() {
        return rider.isAlive() && rider.riddenByEntity != null && rider.riddenByEntity instanceof EntityPlayer && (boosting || rider.canBeSteered());
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick() {
        EntityPlayer entityplayer = (EntityPlayer) rider.riddenByEntity;
        EntityTargetingMob entitylivingbase = (EntityTargetingMob) rider;
        // Yaw turns by half the angle to the rider's facing, capped at 5 degrees per tick: a 30
        // degree gap turns 5 degrees, and a 6 degree gap turns 3.
        float f = MathUtil.wrapDegrees(entityplayer.rotationYaw - rider.rotationYaw) * 0.5F;

        if (f > 5.0F) {
            f = 5.0F;
        }

        if (f < -5.0F) {
            f = -5.0F;
        }

        rider.rotationYaw = MathUtil.wrapDegrees(rider.rotationYaw + f);

        if (currentSpeed < maxSpeed) {
            // Each tick speed closes 1 percent of the remaining gap, so it approaches maxSpeed
            // gradually instead of jumping to it.
            currentSpeed += (maxSpeed - currentSpeed) * 0.01F;
        }

        if (currentSpeed > maxSpeed) {
            currentSpeed = maxSpeed;
        }

        int i = MathUtil.floor(rider.posX);
        int j = MathUtil.floor(rider.posY);
        int k = MathUtil.floor(rider.posZ);
        float f1 = currentSpeed;

        if (boosting) {
            if (boostTime++ > boostDuration) {
                boosting = false;
            }

            // The sine runs from 0 up to 1 at mid-boost and back down, so speed peaks at 2.15
            // times currentSpeed halfway through the boost.
            f1 += f1 * 1.15F * MathUtil.sin((float) boostTime / (float) boostDuration * (float) Math.PI);
        }

        float f2 = 0.91F;

        if (rider.onGround) {
            f2 = rider.world.getBlockState(new BlockPos(MathUtil.floor((float) i), MathUtil.floor((float) j) - 1, MathUtil.floor((float) k))).getBlock().slipperiness * 0.91F;
        }

        // f2 is friction: 0.91 in the air, or the slipperiness of the block below times 0.91 on
        // the ground. f3 divides by its cube, so a larger f2 gives a smaller move factor.
        float f3 = 0.16277136F / (f2 * f2 * f2);
        float f4 = MathUtil.sin(rider.rotationYaw * (float) Math.PI / 180.0F);
        float f5 = MathUtil.cos(rider.rotationYaw * (float) Math.PI / 180.0F);
        float f6 = entitylivingbase.getAIMoveSpeed() * f3;
        float f7 = GenUtil.max(f1, 1.0F);

        // f7 becomes f6 divided by max(f1, 1), so scaledSpeed equals f1 times f6 when f1 is at
        // most 1, and just f6 above that.
        f7 = f6 / f7;
        float scaledSpeed = f1 * f7;
        float f8 = -(scaledSpeed * f4);
        float f9 = scaledSpeed * f5;

        // Only the dominant axis of the look-ahead is kept, pushed out by half the mob's width, so
        // the probe cell l, i1 is the block just past the mob's leading edge on that axis.
        if (MathUtil.abs(f8) > MathUtil.abs(f9)) {
            if (f8 < 0.0F) {
                f8 -= rider.width / 2.0F;
            }

            if (f8 > 0.0F) {
                f8 += rider.width / 2.0F;
            }

            f9 = 0.0F;
        } else {
            f8 = 0.0F;

            if (f9 < 0.0F) {
                f9 -= rider.width / 2.0F;
            }

            if (f9 > 0.0F) {
                f9 += rider.width / 2.0F;
            }
        }

        int l = MathUtil.floor(rider.posX + (double) f8);
        int i1 = MathUtil.floor(rider.posZ + (double) f9);
        int j1 = MathUtil.floor(rider.width + 1.0F);
        int k1 = MathUtil.floor(rider.height + entityplayer.height + 1.0F);
        int l1 = MathUtil.floor(rider.width + 1.0F);

        if (i != l || k != i1) {
            Block block = rider.world.getBlockState(new BlockPos(i, j, k)).getBlock();
            // flag is false when the mob stands in stairs or a slab, or in air with stairs or a
            // slab below; then no jump is tried.
            boolean flag = !isStairsOrSlab(block) && (block.getMaterial() != Material.air || !isStairsOrSlab(rider.world.getBlockState(new BlockPos(i, j - 1, k)).getBlock()));

            // jump when the next block is blocked but the space one block up is free
            if (flag && 0 == DoorNodeEvaluator.checkPathNode(rider.world, rider, l, j, i1, j1, k1, l1, false, false, true) && 1 == DoorNodeEvaluator.checkPathNode(rider.world, rider, i, j + 1, k, j1, k1, l1, false, false, true) && 1 == DoorNodeEvaluator.checkPathNode(rider.world, rider, l, j + 1, i1, j1, k1, l1, false, false, true)) {
                entitylivingbase.getJumpHelper().setJumping();
            }
        }

        // Wear is skipped in creative mode and during a boost; otherwise, at half maxSpeed or
        // more, there is a 0.6 percent chance per tick.
        if (!entityplayer.capabilities.isCreativeMode && currentSpeed >= maxSpeed * 0.5F && GenUtil.nextFloat(rider.getRandom()) < 0.006F && !boosting) {
            ItemStack itemstack = entityplayer.getHeldItem();

            if (itemstack != null && itemstack.getItem() == ResourceKeys.carrotOnAStick) {
                itemstack.damageItem(1, entityplayer);

                // When the item is used up, the slot is replaced by steeringItemRemainder, which
                // carries over the old tag compound.
                if (itemstack.stackSize == 0) {
                    ItemStack itemstack1 = new ItemStack(ResourceKeys.steeringItemRemainder);
                    itemstack1.setTagCompound(itemstack.getTagCompound());
                    entityplayer.inventory.mainInventory[entityplayer.inventory.currentItem] = itemstack1;
                }
            }
        }

        rider.moveWithHeading(0.0F, f1);
    }

    private boolean isStairsOrSlab(Block blockIn) {
        return blockIn instanceof BlockStairs || blockIn instanceof BlockSlab;
    }

    public boolean isBoosting() {
        return boosting;
    }

    public void startBoost() {
        boosting = true;
        boostTime = 0;
        // The duration is 140 ticks plus a random extra from nextInt with a bound of 841.
        boostDuration = GenUtil.nextInt(rider.getRandom(), 841) + 140;
    }

    public boolean canBoost() {
        return !isBoosting() && currentSpeed > maxSpeed * 0.3F;
    }
}
