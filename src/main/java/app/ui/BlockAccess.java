/*
 * Computes an explosion in two steps. collectAffectedBlocks casts rays outward from the centre,
 * and each ray loses power to distance and block resistance. It gathers every position where a ray
 * still has power, then damages and pushes nearby entities and records player knockback.
 * doExplosionEffects then plays the sound and particles, replaces the gathered blocks and may
 * place fire. It reads affectedBlocks, so it relies on collectAffectedBlocks or a list-taking
 * constructor having filled that list first.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.ScriptFacadeBravo;
import app.util.GenUtil;

public class BlockAccess
{
    /**
     * spawnFire enables the fire pass; the spawnParticles field controls the huge-particle choice
     * and the whole block replacement loop, not just particles.
     */
    private final boolean spawnFire;
    private final boolean spawnParticles;
    private final Random random;
    private final World world;
    private final double posX;
    private final double posY;
    private final double posZ;
    private final Entity entity;
    private final float strength;
    /**
     * Filled by collectAffectedBlocks or by the list-taking constructors, and emptied only by
     * clearAffectedBlocks.
     */
    private final List<BlockPos> affectedBlocks;
    /**
     * Filled only for players whose abilities do not disable damage, with each player's push
     * before BasicSpell.reduceRepairFactor rescales it.
     */
    private final Map<EntityPlayer, Vec3> knockbackMap;

    public BlockAccess(World world, Entity entity, double x, double y, double z, float strength, List<BlockPos> affectedBlocksIn)
    {
        // Defaults to no fire and particles on.
        this(world, entity, x, y, z, strength, false, true, affectedBlocksIn);
    }

    public BlockAccess(World world, Entity entity, double x, double y, double z, float strength, boolean causesFire, boolean spawnParticles, List<BlockPos> affectedBlocksIn)
    {
        this(world, entity, x, y, z, strength, causesFire, spawnParticles);
        // Adds the given positions to the new list the delegated constructor created; the caller's
        // list object is not stored.
        GenUtil.addAll(this.affectedBlocks, affectedBlocksIn);
    }

    public BlockAccess(World world, Entity entity, double x, double y, double z, float strength, boolean causesFire, boolean spawnParticles)
    {
        this.random = new Random();
        this.affectedBlocks = GenUtil.newArrayList();
        this.knockbackMap = GenUtil.newHashMap();
        this.world = world;
        this.entity = entity;
        this.strength = strength;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.spawnFire = causesFire;
        this.spawnParticles = spawnParticles;
    }

    public void collectAffectedBlocks()
    {
        Set<BlockPos> set = GenUtil.newHashSet();
        int i = 16;

        // Walks a 16x16x16 grid of cells.
        for (int j = 0; j < 16; ++j)
        {
            for (int k = 0; k < 16; ++k)
            {
                for (int l = 0; l < 16; ++l)
                {
                    // Only cells on the cube's outer shell cast rays: 4096 - 14^3 = 1352 ray
                    // directions.
                    if (j == 0 || j == 15 || k == 0 || k == 15 || l == 0 || l == 15)
                    {
                        // Maps 0..15 onto -1..1 (0 to -1, 15 to 1, 7 to about -0.067); the three
                        // values are then divided by their length to form a unit direction.
                        double d0 = (double)((float)j / 15.0F * 2.0F - 1.0F);
                        double d1 = (double)((float)k / 15.0F * 2.0F - 1.0F);
                        double d2 = (double)((float)l / 15.0F * 2.0F - 1.0F);
                        double d3 = GenUtil.squareRoot(d0 * d0 + d1 * d1 + d2 * d2);
                        d0 = d0 / d3;
                        d1 = d1 / d3;
                        d2 = d2 / d3;
                        // Each ray starts at strength times a factor from 0.7 to 1.3 when the
                        // random float lies in 0..1.
                        float f = this.strength * (0.7F + GenUtil.nextFloat(this.world.rand) * 0.6F);
                        double d4 = this.posX;
                        double d6 = this.posY;
                        double d8 = this.posZ;

                        // Each step moves 0.3 blocks and loses 0.225 power; with power 4 in open
                        // air the ray takes 18 steps and reaches about 5.1 blocks out.
                        for (float f1 = 0.3F; f > 0.0F; f -= 0.22500001F)
                        {
                            BlockPos blockpos = new BlockPos(d4, d6, d8);
                            IBlockState iblockstate = this.world.getBlockState(blockpos);

                            if (iblockstate.getBlock().getMaterial() != Material.air)
                            {
                                // A solid block costs extra power of (resistance + 0.3) * 0.3, so
                                // resistance 0 still costs 0.09. The causing entity supplies the
                                // resistance when present.
                                float f2 = this.entity != null ? this.entity.getExplosionResistance(this, this.world, blockpos, iblockstate) : iblockstate.getBlock().a((Entity)null);
                                f -= (f2 + 0.3F) * 0.3F;
                            }

                            // A position is kept only if power remains after paying for it, and
                            // the entity may veto it. The set keeps one copy of positions hit by
                            // several rays.
                            if (f > 0.0F && (this.entity == null || this.entity.canExplosionDestroyBlock(this, this.world, blockpos, iblockstate, f)))
                            {
                                GenUtil.add(set, blockpos);
                            }

                            d4 += d0 * 0.30000001192092896D;
                            d6 += d1 * 0.30000001192092896D;
                            d8 += d2 * 0.30000001192092896D;
                        }
                    }
                }
            }
        }

        GenUtil.addAll(this.affectedBlocks, set);
        // Entities are affected within twice the strength; the search box adds one more block on
        // each side.
        float f3 = this.strength * 2.0F;
        int k1 = MathUtil.floor(this.posX - (double)f3 - 1.0D);
        int l1 = MathUtil.floor(this.posX + (double)f3 + 1.0D);
        int i2 = MathUtil.floor(this.posY - (double)f3 - 1.0D);
        int i1 = MathUtil.floor(this.posY + (double)f3 + 1.0D);
        int j2 = MathUtil.floor(this.posZ - (double)f3 - 1.0D);
        int j1 = MathUtil.floor(this.posZ + (double)f3 + 1.0D);
        List<Entity> list = this.world.getEntitiesInAABBExcludingEntity(this.entity, new AABB((double)k1, (double)i2, (double)j2, (double)l1, (double)i1, (double)j1));
        Vec3 vec3d = new Vec3(this.posX, this.posY, this.posZ);

        for (int k2 = 0; k2 < GenUtil.size(list); ++k2)
        {
            Entity entity = (Entity)GenUtil.get(list, k2);

            if (!entity.isExplosionImmune())
            {
                // Distance as a fraction of that radius; entities beyond 1.0 are skipped.
                double d12 = entity.getDistance(this.posX, this.posY, this.posZ) / (double)f3;

                if (d12 <= 1.0D)
                {
                    double d5 = entity.posX - this.posX;
                    // The push direction is measured to the entity's eye height rather than its
                    // feet.
                    double d7 = entity.posY + (double)entity.getEyeHeight() - this.posY;
                    double d9 = entity.posZ - this.posZ;
                    double d13 = (double)MathUtil.sqrt(d5 * d5 + d7 * d7 + d9 * d9);

                    // An entity exactly at the centre has no direction and gets neither damage nor
                    // push.
                    if (d13 != 0.0D)
                    {
                        d5 = d5 / d13;
                        d7 = d7 / d13;
                        d9 = d9 / d13;
                        double d14 = (double)this.world.getExplosionDensity(vec3d, entity.getBoundingBox());
                        // Impact is (1 - fraction) times exposure. With strength 4 (radius 8), a
                        // fully exposed entity at the centre takes (1 + 1) / 2 * 8 * 8 + 1 = 65
                        // damage. At half radius it takes (0.25 + 0.5) / 2 * 64 + 1 = 25.
                        double d10 = (1.0D - d12) * d14;
                        entity.attack(DamageSource.fromExplosion(this), (int)((d10 * d10 + d10) / 2.0D * 8.0D * (double)f3 + 1.0D));
                        // The velocity added along the unit direction uses the magnitude
                        // BasicSpell.reduceRepairFactor returns for this entity and impact.
                        double d11 = BasicSpell.reduceRepairFactor(entity, d10);
                        entity.motionX += d5 * d11;
                        entity.motionY += d7 * d11;
                        entity.motionZ += d9 * d11;

                        if (entity instanceof EntityPlayer && !((EntityPlayer)entity).abilities.disableDamage)
                        {
                            GenUtil.put(this.knockbackMap, (EntityPlayer)entity, new Vec3(d5 * d10, d7 * d10, d9 * d10));
                        }
                    }
                }
            }
        }
    }

    /**
     * The parameter only gates the puff and smoke particles per block; the field of the same name
     * gates the loop itself.
     */
    public void doExplosionEffects(boolean spawnParticles)
    {
        // Volume 4; pitch is 0.7 times a random factor in 0.8..1.2, so 0.56..0.84.
        this.world.playSound(this.posX, this.posY, this.posZ, ScriptFacadeBravo.explosionSound(), 4.0F, (1.0F + (GenUtil.nextFloat(this.world.rand) - GenUtil.nextFloat(this.world.rand)) * 0.2F) * 0.7F);

        if (this.strength >= 2.0F && this.spawnParticles)
        {
            this.world.spawnParticle(EnumParticleTypes.HUGE_EXPLOSION, this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D, new int[0]);
        }
        else
        {
            this.world.spawnParticle(EnumParticleTypes.LARGE_EXPLOSION, this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D, new int[0]);
        }

        // Block replacement happens only inside this branch, so an instance made with the field
        // false replaces no blocks.
        if (this.spawnParticles)
        {
            for (Iterator iterator = GenUtil.iterator(this.affectedBlocks); GenUtil.hasNext(iterator); )
            {
                BlockPos blockpos = (BlockPos)GenUtil.next(iterator);
                Block block = this.world.getBlockState(blockpos).getBlock();

                if (spawnParticles)
                {
                    // Picks a random point inside the block and sends particles away from the
                    // centre, faster for nearer blocks. At distance equal to strength the base
                    // speed is 0.5 / 1.1 ≈ 0.45, then multiplied by 0.3..1.3.
                    double d0 = (double)((float)blockpos.getX() + GenUtil.nextFloat(this.world.rand));
                    double d1 = (double)((float)blockpos.getY() + GenUtil.nextFloat(this.world.rand));
                    double d2 = (double)((float)blockpos.getZ() + GenUtil.nextFloat(this.world.rand));
                    double d3 = d0 - this.posX;
                    double d4 = d1 - this.posY;
                    double d5 = d2 - this.posZ;
                    double d6 = (double)MathUtil.sqrt(d3 * d3 + d4 * d4 + d5 * d5);
                    d3 = d3 / d6;
                    d4 = d4 / d6;
                    d5 = d5 / d6;
                    double d7 = 0.5D / (d6 / (double)this.strength + 0.1D);
                    d7 = d7 * (double)(GenUtil.nextFloat(this.world.rand) * GenUtil.nextFloat(this.world.rand) + 0.3F);
                    d3 = d3 * d7;
                    d4 = d4 * d7;
                    d5 = d5 * d7;
                    // The puff spawns halfway between the random point and the centre.
                    this.world.spawnParticle(EnumParticleTypes.EXPLOSION_PUFF, (d0 + this.posX * 1.0D) / 2.0D, (d1 + this.posY * 1.0D) / 2.0D, (d2 + this.posZ * 1.0D) / 2.0D, d3, d4, d5, new int[0]);
                    this.world.spawnParticle(EnumParticleTypes.EXPLOSION_SMOKE, d0, d1, d2, d3, d4, d5, new int[0]);
                }

                // block was read before setBlockState, so the calls after replacement still go to
                // the old block type; the five-argument call receives 1 / strength.
                if (block.getMaterial() != Material.air)
                {
                    if (block.a(this))
                    {
                        block.a(this.world, blockpos, this.world.getBlockState(blockpos), 1.0F / this.strength, 0);
                    }

                    this.world.setBlockState(blockpos, Blocks2.genericBlock01.getDefaultState(), 3);
                    block.a(this.world, blockpos, this);
                }
            }
        }

        if (this.spawnFire)
        {
            // Uses this.random rather than the world's generator for the one-in-three roll.
            for (Iterator iterator1 = GenUtil.iterator(this.affectedBlocks); GenUtil.hasNext(iterator1); )
            {
                BlockPos blockpos1 = (BlockPos)GenUtil.next(iterator1);

                // Runs after the blocks were replaced. A cell gets fire only if it is now air, the
                // block below it satisfies aH, and a 1-in-3 roll succeeds.
                if (this.world.getBlockState(blockpos1).getBlock().getMaterial() == Material.air && this.world.getBlockState(blockpos1.down()).getBlock().aH() && GenUtil.nextInt(this.random, 3) == 0)
                {
                    this.world.setBlockStateNoFlags(blockpos1, Blocks2.fireBlock.getDefaultState());
                }
            }
        }
    }

    /**
     * Returns the live map, so changes made by the caller reach this object.
     */
    public Map<EntityPlayer, Vec3> getKnockbackMap()
    {
        return this.knockbackMap;
    }

    /**
     * A HomingProjectile yields its owner, a LivingEntity yields itself, and any other entity or
     * none yields null.
     */
    public LivingEntity getCausingEntity()
    {
        return this.entity == null ? null : (this.entity instanceof HomingProjectile ? ((HomingProjectile)this.entity).getOwner() : (this.entity instanceof LivingEntity ? (LivingEntity)this.entity : null));
    }

    public void clearAffectedBlocks()
    {
        GenUtil.clear(this.affectedBlocks);
    }

    /**
     * Returns the live list that doExplosionEffects iterates.
     */
    public List<BlockPos> getAffectedBlocks()
    {
        return this.affectedBlocks;
    }
}
