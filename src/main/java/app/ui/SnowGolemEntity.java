/*
 * A snow golem mob whose server living tick damages it when wet or when the biome temperature at
 * its feet is above 1.0. The same tick places genericBlock63 on up to four air blocks around its
 * feet where the temperature is below 0.8. Its navigator avoids water, and its goals pick Cauldron
 * targets that pass slimeFilter and attack them with a ranged throw. On death it drops a random
 * number of snowballs.
 */
package app.ui;

import net.minecraft.block.material.Material;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Snow golem mob that takes damage when wet or in warm spots, leaves blocks
 * behind where it walks and attacks with thrown projectiles
 */
public class SnowGolemEntity extends SilentMob implements Actor {

    /**
     * Sets the size, navigation and AI tasks
     */
    public SnowGolemEntity ( World world ) {
        super(world);
        this.setSize(0.7f, 1.9f);
        ( (GroundNavigator) this.getNavigator() ).setAvoidsWater(true);
        // The ranged attack has the highest priority, followed by pathing, looking at players and
        // orbiting.
        this.goalSelector.addGoal(1, new RangedAttackTask(this, 1.25, 20, 10.0f));
        this.goalSelector.addGoal(2, new PathToTargetGoal(this, 1.0));
        this.goalSelector.addGoal(3, new NearestTargetAI(this, EntityPlayer.class, 6.0f));
        this.goalSelector.addGoal(4, new OrbitGoal(this));
        this.targetSelector.addGoal(1, new NearestTargetGoal(this, Cauldron.class, 10, true, false, Splittable.slimeFilter));
    }

    @Override
    protected void initAttributes () {
        super.initAttributes();
        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(4.0);
        getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.20000000298023224);
    }

    /**
     * On the server, takes damage when wet or in warm spots and places blocks
     * under its feet
     */
    @Override
    public void onLivingUpdate () {
        super.onLivingUpdate();
        if ( !this.world.isRemote ) {
            int bx = MathUtil.floor(this.posX);
            int by = MathUtil.floor(this.posY);
            int bz = MathUtil.floor(this.posZ);
            if ( isWet() ) {
                attackEntityFrom(DamageSource.waterDamage, 1.0f);
            }
            if ( this.world.getBiome(new BlockPos(bx, 0, bz)).getFloatTemperature(new BlockPos(bx, by, bz)) > 1.0f ) {
                attackEntityFrom(DamageSource.fireDamage, 1.0f);
            }
            for ( int i = 0; i < 4; i++ ) {
                // i runs from 0 to 3, giving x offsets of -0.25, +0.25, -0.25, +0.25 and z offsets
                // of -0.25, -0.25, +0.25, +0.25: the four corners around the feet.
                bx = MathUtil.floor(this.posX + ( i % 2 * 2 - 1 ) * 0.25f);
                by = MathUtil.floor(this.posY);
                bz = MathUtil.floor(this.posZ + ( i / 2 % 2 * 2 - 1 ) * 0.25f);
                BlockPos pos = new BlockPos(bx, by, bz);
                // A block is placed only on air, in a cool enough spot, and where genericBlock63
                // accepts being placed.
                if ( this.world.getBlockState(pos).getBlock().getMaterial() == Material.air && this.world.getBiome(new BlockPos(bx, 0, bz)).getFloatTemperature(pos) < 0.8f && Blocks2.genericBlock63.canPlaceBlockAt(this.world, pos) ) {
                    this.world.setBlockStateNoFlags(pos, Blocks2.genericBlock63.getDefaultState());
                }
            }
        }
    }

    /**
     * Drops a snowball on death
     */
    @Override
    protected Item getDropItem () {
        return ResourceKeys.snowball;
    }

    /**
     * Drops 0-15 snowballs
     */
    @Override
    protected void dropFewItems ( boolean playerHit, int looting ) {
        // Both arguments are ignored, so player hits and looting do not change the count.
        int throwCount = GenUtil.nextInt(this.rand, 16);
        for ( int i = 0; i < throwCount; i++ ) {
            dropItem(ResourceKeys.snowball, 1);
        }
    }

    /**
     * Launches a ranged attack projectile
     */
    @Override
    public void attackEntityWithRangedAttack ( LivingEntity target, float baseProjectileSpeed ) {
        ThrownBottle projectile = new ThrownBottle(this.world, this);
        // The aim point is 1.1 below the target's eyes.
        double tY = target.posY + target.getEyeHeight() - 1.100000023841858;
        double dX = target.posX - this.posX;
        double dY = tY - projectile.posY;
        double dZ = target.posZ - this.posZ;
        // The throw is aimed higher by 0.2 per block of horizontal distance, so a target 10 blocks
        // away is aimed 2.0 higher to make up for the drop.
        float horizontal = MathUtil.sqrt(dX * dX + dZ * dZ) * 0.2f;
        projectile.setThrowableHeading(dX, dY + horizontal, dZ, 1.6f, 12.0f);
        // The pitch is the reciprocal of 0.8 plus 0.4 times a random float.
        playSound(StringProvider.getThrowSound(), 1.0f, 1.0f / ( GenUtil.nextFloat(getRNG()) * 0.4f + 0.8f ));
        this.world.spawnEntityInWorld(projectile);
    }

    @Override
    public float getEyeHeight () {
        return 1.7f;
    }

}
