/*
 * A mob that swims and hovers in water and hops about on land. It attacks a target by charging a
 * beam and then dealing damage. Data-watcher key 16 holds a flag byte: bit 2 is set by
 * BlazeMoveControl while it steers, and bit 4 marks the powered state. Key 17 holds the target's
 * entity id, with 0 meaning none. On the server, BlazeAttackGoal counts the charge, publishes the
 * id and deals the damage. On the client, getTarget resolves that id, and onLivingUpdate drives
 * the spin, puff and bubble-trail animation from the same timer.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Iterator;

import net.minecraft.block.material.Material;

import app.bridge2.AmbientLandSound;
import app.bridge2.AmbientWaterSound;
import app.bridge2.AnchorHolder3;
import app.bridge2.DeathLandSound;
import app.bridge2.DeathPoweredSound;
import app.bridge2.DeathWaterSound;
import app.bridge2.DelegateHolder364;
import app.bridge2.FlopSound;
import app.bridge2.HurtLandSound;
import app.bridge2.HurtPoweredSound;
import app.bridge2.HurtWaterSound;
import app.bridge2.PoweredKey;
import app.util.GenUtil;

public class Blaze extends SunBurnMob
{
    /**
     * Client-side spin angle from the previous tick, kept so getSpinAngle can interpolate between
     * ticks.
     */
    private float prevSpinAngle;
    private float spinAngle;
    /**
     * Amount added to spinAngle each client tick; it eases toward a rest value that depends on
     * water and bit 2.
     */
    private float spinSpeed;
    /**
     * Client-side value from 0 to 1; powerUp and the water branch both push it toward 1.
     */
    private float puffAmount;
    private float prevPuffAmount;
    /**
     * Client-side cache of the entity resolved from key 17; onDataChanged clears it whenever the
     * id changes.
     */
    private LivingEntity targetEntity;
    /**
     * Client-side charge counter, capped at getAttackDuration and reset to 0 when key 17 changes.
     */
    private int attackTimer;
    /**
     * Client-only memory of the previous tick, so the flop sound plays once when the mob lifts
     * off.
     */
    private boolean wasOnGround;
    /**
     * Kept so setPowered, attackEntityFrom and BlazeAttackGoal.stop can adjust or restart this
     * goal.
     */
    private PathToTargetGoal wanderGoal;

    public Blaze(World worldIn)
    {
        super(worldIn);
        experienceValue = 10;
        setSize(0.85F, 0.85F);
        // The attack goal has the lowest priority number here, so it is considered before
        // wandering and looking around.
        tasks.addGoal(4, new BlazeAttackGoal(this));
        WanderTask wanderTask = new WanderTask(this, 1.0D);
        tasks.addGoal(5, wanderTask);
        tasks.addGoal(7, wanderGoal = new PathToTargetGoal(this, 1.0D, 80));
        tasks.addGoal(8, new NearestTargetAI(this, EntityPlayer.class, 8.0F));
        tasks.addGoal(8, new NearestTargetAI(this, Blaze.class, 12.0F, 0.01F));
        tasks.addGoal(9, new OrbitGoal(this));
        // Both movement goals get the same flag value 3 that BlazeAttackGoal sets on itself.
        wanderGoal.setFlags(3);
        wanderTask.setFlags(3);
        // Target candidates are filtered by TargetPredicate: players or squid more than 3 blocks
        // away.
        targetTasks.addGoal(1, new NearestTargetGoal(this, LivingEntity.class, 10, true, false, new TargetPredicate(this)));
        moveHelper = new BlazeMoveControl(this);
        // Randomised starting phase, with prev and current equal so the first interpolated frame
        // does not jump.
        spinAngle = prevSpinAngle = GenUtil.nextFloat(rand);
    }

    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        // Base values; setPowered later raises HEAVY to 8, lowers SWIM to 0.3 and raises FAST to
        // 80. HEAVY is the fire damage of the beam, and SWIM scales the steering speed in
        // BlazeMoveControl.
        getAttributeInstance(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(6.0D);
        getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.5D);
        getAttributeInstance(WorldDataCodec.SLOW_MOB_TYPE).setBaseValue(16.0D);
        getAttributeInstance(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(30.0D);
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(NbtCompound tagCompound)
    {
        super.readEntityFromNBT(tagCompound);
        // Only the powered bit is stored; calling setPowered on load also reapplies size,
        // attributes and persistence.
        setPowered(tagCompound.getBoolean(PoweredKey.value()));
    }

    @Override
    public void writeEntityToNBT(NbtCompound tagCompound)
    {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putBoolean(PoweredKey.value(), isPowered());
    }

    @Override
    protected PathNavigation createNavigator(World worldIn)
    {
        return new GroundNavigator2(this, worldIn);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Key 16 is the flag byte, starting with every bit clear; key 17 is the target entity id,
        // starting at 0 (none).
        dataWatcher.define(16, GenUtil.toByte(0));
        dataWatcher.define(17, Integer.valueOf(0));
    }

    private boolean getFlag(int mask)
    {
        // Tests one bit. For example, a byte of 6 with mask 4 gives 4, so the result is powered.
        return (dataWatcher.getByte(16) & mask) != 0 ? true : false;
    }

    private void setFlag(int mask, boolean enabled)
    {
        // Read-modify-write, so the other bits survive. For example, clearing mask 2 from 6 gives
        // 6 & ~2 = 4.
        int i = dataWatcher.getByte(16);

        if (enabled)
        {
            dataWatcher.set(16, GenUtil.toByte(i | mask));
        }
        else
        {
            dataWatcher.set(16, GenUtil.toByte(i & ~mask));
        }
    }

    public boolean isAttacking()
    {
        return getFlag(2);
    }

    private void setAttacking(boolean attacking)
    {
        setFlag(2, attacking);
    }

    public int getAttackDuration()
    {
        // Number of ticks a charge lasts, used by the server goal, the client timer and
        // getAttackProgress.
        return isPowered() ? 60 : 80;
    }

    /**
     * Returns true if the entity is charged.
     */
    public boolean isPowered()
    {
        return getFlag(4);
    }

    /**
     * Set whether this Blaze is powered or not.
     */
    public void setPowered(boolean powered)
    {
        setFlag(4, powered);

        // Only the true case changes size and attributes; passing false just clears bit 4 and
        // leaves them as they were.
        if (powered)
        {
            setSize(1.9975F, 1.9975F);
            getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.30000001192092896D);
            getAttributeInstance(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(8.0D);
            getAttributeInstance(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(80.0D);
            enablePersistence();
            // Adjusts the wander goal through setExecutionChance(400) once powered.
            wanderGoal.setExecutionChance(400);
        }
    }

    public void powerUp()
    {
        setPowered(true);
        // Sets both the previous and current value, so the interpolated puff starts fully at 1
        // with no blend from an older value.
        puffAmount = 1.0F;
        prevPuffAmount = 1.0F;
    }

    private void setTargetEntityId(int entityId)
    {
        // The value is synced to clients, where onDataChanged reacts to it; 0 means no target.
        dataWatcher.set(17, Integer.valueOf(entityId));
    }

    public boolean hasTarget()
    {
        return dataWatcher.getInt(17) != 0;
    }

    public LivingEntity getTarget()
    {
        if (!hasTarget())
        {
            return null;
        }
        else if (worldObj.isRemote)
        {
            if (targetEntity != null)
            {
                return targetEntity;
            }
            else
            {
                Entity entity = worldObj.getEntityByID(dataWatcher.getInt(17));

                if (entity instanceof LivingEntity)
                {
                    targetEntity = (LivingEntity)entity;
                    return targetEntity;
                }
                else
                {
                    return null;
                }
            }
        }
        else
        {
            // The server answers straight from the AI target, not from key 17.
            return getAttackTarget();
        }
    }

    @Override
    public void onDataChanged(int key)
    {
        super.onDataChanged(key);

        if (key == 16)
        {
            // Clients learn the powered bit only through sync, so the size is enlarged here; the
            // width check stops it being reapplied on every later flag change.
            if (isPowered() && width < 1.0F)
            {
                setSize(1.9975F, 1.9975F);
            }
        }
        else if (key == 17)
        {
            // A new target id restarts the charge animation from 0 and forces getTarget to resolve
            // the entity again.
            attackTimer = 0;
            targetEntity = null;
        }
    }

    @Override
    public int getMaxSpawnHeight()
    {
        return 160;
    }

    /**
     * Returns the string that's used an entity's ambient sound.
     */
    @Override
    protected String getAmbientSound()
    {
        // Out of water the land sound plays; in water the choice depends on powered.
        return !isInWater() ? AmbientLandSound.value() : (isPowered() ? DelegateHolder364.getText() : AmbientWaterSound.value());
    }

    /**
     * Returns the string that's used an entity's hurt sound.
     */
    @Override
    protected String getHurtSound()
    {
        return !isInWater() ? HurtLandSound.value() : (isPowered() ? HurtPoweredSound.value() : HurtWaterSound.value());
    }

    /**
     * Returns the string that's used an entity's death sound.
     */
    @Override
    protected String getDeathSound()
    {
        return !isInWater() ? DeathLandSound.value() : (isPowered() ? DeathPoweredSound.value() : DeathWaterSound.value());
    }

    @Override
    protected boolean canDespawn3()
    {
        return false;
    }

    @Override
    public float getEyeHeight()
    {
        // Eyes sit at mid-height: 0.425 at normal size, and about 0.999 when powered.
        return height * 0.5F;
    }

    @Override
    public float getPathWeight(BlockPos pos)
    {
        // Water blocks score 10 + brightness - 0.5, so a water block of brightness 0.5 scores 10;
        // every other block uses the parent's weight, so water is preferred.
        return worldObj.getBlockState(pos).getBlock().getMaterial() == Material.water ? 10.0F + worldObj.getLightBrightness(pos) - 0.5F : super.getPathWeight(pos);
    }

    /**
     * Called frequently so the entity can update its state every tick as required.
     */
    @Override
    public void onLivingUpdate()
    {
        // The whole block is client-only animation and effects; the hop and removal steps below it
        // run on both sides.
        if (worldObj.isRemote)
        {
            prevSpinAngle = spinAngle;

            if (!isInWater())
            {
                spinSpeed = 2.0F;

                // The flop sound plays when the mob moves up after a tick in which wasOnGround was
                // set, and it is not inside a block.
                if (motionY > 0.0D && wasOnGround && !isInsideBlock())
                {
                    worldObj.playSound(posX, posY, posZ, FlopSound.value(), 1.0F, 1.0F, false);
                }

                wasOnGround = motionY < 0.0D && worldObj.isLoadedAt((new BlockPos(this)).down(), false);
            }
            else if (isAttacking())
            {
                // In water with bit 2 set, a speed below 0.5 jumps to 4 and then loses 10% of its
                // gap to 0.5 per tick: 4, then 3.65, then 3.335.
                if (spinSpeed < 0.5F)
                {
                    spinSpeed = 4.0F;
                }
                else
                {
                    spinSpeed += (0.5F - spinSpeed) * 0.1F;
                }
            }
            else
            {
                // When idle in water, the speed drifts toward 0.125, closing 20% of the gap each
                // tick.
                spinSpeed += (0.125F - spinSpeed) * 0.2F;
            }

            spinAngle += spinSpeed;
            prevPuffAmount = puffAmount;

            // Out of water the puff flickers randomly; in water it eases to 0 at 25% per tick
            // while bit 2 is set, or to 1 at 6% otherwise.
            if (!isInWater())
            {
                puffAmount = GenUtil.nextFloat(rand);
            }
            else if (isAttacking())
            {
                puffAmount += (0.0F - puffAmount) * 0.25F;
            }
            else
            {
                puffAmount += (1.0F - puffAmount) * 0.06F;
            }

            if (isAttacking() && isInWater())
            {
                // Two bubbles per tick spawn within the body box, shifted 1.5 blocks against the
                // look direction, so they trail behind.
                Vec3 vec3 = getLook(0);

                for (int i = 0; i < 2; ++i)
                {
                    worldObj.spawnParticle(EnumParticleTypes.BUBBLE, posX + (GenUtil.nextDouble(rand) - 0.5D) * width - vec3.x * 1.5D, posY + GenUtil.nextDouble(rand) * height - vec3.y * 1.5D, posZ + (GenUtil.nextDouble(rand) - 0.5D) * width - vec3.z * 1.5D, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (hasTarget())
            {
                // Capped, so getAttackProgress never goes above 1 while waiting for the server.
                if (attackTimer < getAttackDuration())
                {
                    ++attackTimer;
                }

                LivingEntity entitylivingbase = getTarget();

                if (entitylivingbase != null)
                {
                    getLookHelper().setLookTarget(entitylivingbase, 90.0F, 90.0F);
                    getLookHelper().updateLook();
                    // Charge fraction from 0 to 1; with d0 to d2 normalised, it becomes the
                    // direction from the eyes to the target's centre.
                    double d5 = getAttackProgress(0.0F);
                    double d0 = entitylivingbase.posX - posX;
                    double d1 = entitylivingbase.posY + entitylivingbase.height * 0.5F - (posY + getEyeHeight());
                    double d2 = entitylivingbase.posZ - posZ;
                    double d3 = GenUtil.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
                    d0 = d0 / d3;
                    d1 = d1 / d3;
                    d2 = d2 / d3;
                    double d4 = GenUtil.nextDouble(rand);

                    // Bubbles are spaced along the beam from a random start below 1. Each step is
                    // 1.8 - p + r * (1.7 - p): from 1.8 to 3.5 at p = 0, and from 0.8 to 1.5 at p
                    // = 1, so the trail grows denser as the charge fills.
                    while (d4 < d3)
                    {
                        d4 += 1.8D - d5 + GenUtil.nextDouble(rand) * (1.7D - d5);
                        worldObj.spawnParticle(EnumParticleTypes.BUBBLE, posX + d0 * d4, posY + d1 * d4 + getEyeHeight(), posZ + d2 * d4, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }
        }

        if (isDead)
        {
            // Counts lingerTicks once per update for as long as isDead is set.
            removeAfter(300);
        }
        else if (onGround)
        {
            // On land, every grounded tick becomes a hop: +0.5 upward, up to ±0.4 on each
            // horizontal axis and a random yaw.
            motionY += 0.5D;
            motionX += (GenUtil.nextFloat(rand) * 2.0F - 1.0F) * 0.4F;
            motionZ += (GenUtil.nextFloat(rand) * 2.0F - 1.0F) * 0.4F;
            rotationYaw = GenUtil.nextFloat(rand) * 360.0F;
            onGround = false;
            isAirBorne = true;
        }

        if (hasTarget())
        {
            // While it has a target, the body yaw follows the head, which is turned toward the
            // target.
            rotationYaw = rotationYawHead;
        }

        // Called last, so the hop and yaw set above take part in this tick's movement.
        super.onLivingUpdate();
    }

    public float getSpinAngle(float partialTicks)
    {
        // Linear interpolation for rendering. For example, prev 10, current 12 and partialTicks
        // 0.5 give 11.
        return prevSpinAngle + (spinAngle - prevSpinAngle) * partialTicks;
    }

    public float getPuffAmount(float partialTicks)
    {
        return prevPuffAmount + (puffAmount - prevPuffAmount) * partialTicks;
    }

    public float getAttackProgress(float partialTicks)
    {
        // For example, a timer of 30 with partialTicks 0 and an unpowered duration of 80 gives
        // 0.375.
        return (attackTimer + partialTicks) / getAttackDuration();
    }

    @Override
    protected void customServerAiStep()
    {
        super.customServerAiStep();

        if (isPowered())
        {
            int i = 1200;
            int j = 1200;
            int k = 6000;
            int l = 2;

            // Fires once every 1200 ticks, offset by entity id so that different mobs fire on
            // different ticks.
            if ((ticksExisted + getEntityId()) % 1200 == 0)
            {
                Potions potion = Potions.FATIGUE;
                Iterator<PlayerSession> iterator;
                iterator = GenUtil.iterator(worldObj.findPlayers(PlayerSession.class, new Predicate<PlayerSession>()
                {
                    public boolean isValidPlayer(PlayerSession player)
                    {
                        // 2500 is 50 squared, so only non-creative players within 50 blocks are
                        // chosen.
                        return getDistanceSqToEntity(player) < 2500.0D && !player.abilities.isCreativeMode;
                    }
                    @Override
                    public boolean apply(PlayerSession player)
                    {
                        return isValidPlayer(player);
                    }
                }));

                while (GenUtil.hasNext(iterator))
                {
                    PlayerSession entityplayer = (PlayerSession)GenUtil.next(iterator);

                    // The effect is reapplied when it is missing, below level 2, or has fewer than
                    // 1200 left; otherwise a player already holding a strong, long effect is
                    // skipped.
                    if (!entityplayer.isPotionActive(potion) || entityplayer.getActivePotionEffect(potion).getLevel() < 2 || entityplayer.getActivePotionEffect(potion).getAmount() < 1200)
                    {
                        entityplayer.connection.sendPacket(new PlayerHealthPacket(10, 0.0F));
                        // The new effect lasts 6000 ticks at level 2, which keeps it above the
                        // 1200 and level-2 thresholds until the next check.
                        entityplayer.addPotionEffect(new PotionEffect(potion.numericId, 6000, 2));
                    }
                }
            }

            // When getTargetRange reports -1, setTarget is called on the mob's own block with 16.
            if (getTargetRange() == -1.0F)
            {
                setTarget(new BlockPos(this), 16);
            }
        }
    }

    @Override
    protected void dropDeathLoot(boolean wasRecentlyHit, int lootingModifier)
    {
        // 0 to 2 shards plus 0 to lootingModifier more; for example, looting 2 allows up to 4.
        int i = GenUtil.nextInt(rand, 3) + GenUtil.nextInt(rand, lootingModifier + 1);

        if (i > 0)
        {
            entityDropItem(new ItemStack(ResourceKeys.shard, i, 0), 1.0F);
        }

        // With looting 0, cod drops on a 1-in-3 roll; failing that, a second independent roll
        // gives the crystal, for a 2/9 chance overall.
        if (GenUtil.nextInt(rand, 3 + lootingModifier) > 1)
        {
            entityDropItem(new ItemStack(ResourceKeys.fish, 1, FishType.COD.getMetadata()), 1.0F);
        }        
        else if (GenUtil.nextInt(rand, 3 + lootingModifier) > 1)
        {
            entityDropItem(new ItemStack(ResourceKeys.crystal, 1, 0), 1.0F);
        }

        // Only a powered mob that was recently hit drops this block.
        if (wasRecentlyHit && isPowered())
        {
            entityDropItem(new ItemStack(Blocks2.genericBlock14, 1, 1), 1.0F);
        }
    }

    @Override
    protected void dropRareLoot()
    {
    	// One weighted pick from the fishing loot pool.
    	ItemStack stack = WeightedRandom.randomItem(rand, FishingBobber.getFishLoot()).createStack(rand);
        entityDropItem(stack, 1.0F);
    }

    @Override
    protected boolean hasDarkSpawnLight()
    {
        return true;
    }

    @Override
    public boolean hasLineOfSight()
    {
        // Both checks must pass: no entity collision in the bounding box and an empty list of
        // collision boxes.
        return worldObj.checkNoEntityCollision(getEntityBoundingBox(), this) && GenUtil.isEmpty(worldObj.getEntityCollisionBoxes(this, getEntityBoundingBox()));
    }

    @Override
    public boolean canSpawnHere()
    {
        // A spot passes on a 1-in-20 roll, or when the block at the mob's position is not air, and
        // super must also agree.
        return (GenUtil.nextInt(rand, 20) == 0 || !worldObj.isAirAt(new BlockPos(this))) && super.canSpawnHere();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        // Direct, non-projectile, blockable damage from a living source, taken while bit 2 is
        // clear, deals 2 damage back to the attacker.
        if (!isAttacking() && !source.isProjectile() && source.getPrimary() instanceof LivingEntity)
        {
            LivingEntity entitylivingbase = (LivingEntity)source.getPrimary();

            if (!source.isUnblockable())
            {
                entitylivingbase.attackEntityFrom(DamageSource.causeMobDamage(this), 2.0F);
                entitylivingbase.playSound(AnchorHolder3.provideAnchor(), 0.5F, 1.0F);
            }
        }
        
        // Every hit, whether retaliated or not, makes the wander goal recalculate its path.
        wanderGoal.forceRecalculate();
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public int getMaxHeadRotation()
    {
        return 180;
    }

    public void travel(float strafe, float forward)
    {
        // Custom water physics applies only on the server; the client and land movement use the
        // parent's movement.
        if (isServerWorld())
        {
            if (isInWater())
            {
                // Accelerates with 0.1 and then keeps 90% of velocity each tick after moving.
                moveRelative(strafe, forward, 0.1F);
                moveEntity(motionX, motionY, motionZ);
                motionX *= 0.8999999761581421D;
                motionY *= 0.8999999761581421D;
                motionZ *= 0.8999999761581421D;

                if (!isAttacking() && getAttackTarget() == null)
                {
                    // Sinks slowly only when bit 2 is clear and there is no attack target.
                    motionY -= 0.005D;
                }
            }
            else
            {
                super.moveWithHeading(strafe, forward);
            }
        }
        else
        {
            super.moveWithHeading(strafe, forward);
        }
    }

    /**
     * Server-side charge: a 10-tick delay, then the target id is published, and damage lands after
     * getAttackDuration more ticks, 90 ticks in all when unpowered.
     */
    static class BlazeAttackGoal extends Goal
        {
            private Blaze mob;
            /**
             * Starts at -10, so the first ticks after start are a wind-up before the id is shown
             * to clients.
             */
            private int attackTime;

            public BlazeAttackGoal(Blaze blaze)
            {
                mob = blaze;
                setFlags(3);
            }

            /**
             * Returns whether the EntityAIBase should begin execution.
             */
            @Override
            public boolean canUse()
            {
                LivingEntity entitylivingbase = mob.getAttackTarget();
                return entitylivingbase != null && entitylivingbase.isEntityAlive();
            }

            @Override
            public boolean canContinueToUse()
            {
                // Unpowered, the goal ends once the target is within 3 blocks (9 is 3 squared);
                // powered, only the parent check applies.
                return super.canContinueToUse() && (mob.isPowered() || mob.getDistanceSqToEntity(mob.getAttackTarget()) > 9.0D);
            }

            /**
             * Execute a one shot task or start executing a continuous task
             */
            @Override
            public void start()
            {
                attackTime = -10;
                mob.getNavigator().stop();
                mob.getLookHelper().setLookTarget(mob.getAttackTarget(), 90.0F, 90.0F);
                mob.isAirBorne = true;
            }

            /**
             * Reset the task's internal state.
             */
            @Override
            public void stop()
            {
                // Clearing key 17 makes clients reset their timer and cache through onDataChanged.
                mob.setTargetEntityId(0);
                mob.setAttackTarget((LivingEntity)null);
                mob.wanderGoal.forceRecalculate();
            }

            /**
             * Keep ticking a continuous task that has already been started
             */
            @Override
            public void tick()
            {
                LivingEntity entitylivingbase = mob.getAttackTarget();
                mob.getNavigator().stop();
                mob.getLookHelper().setLookTarget(entitylivingbase, 90.0F, 90.0F);

                // Losing sight drops the target, so canContinueToUse fails through the parent
                // check afterwards.
                if (!mob.getSenses().canSee(entitylivingbase))
                {
                    mob.setAttackTarget((LivingEntity)null);
                }
                else
                {
                    ++attackTime;

                    // Tick 0 is the end of the wind-up, when the id and entity state 21 go out to
                    // clients.
                    if (attackTime == 0)
                    {
                        mob.setTargetEntityId(mob.getAttackTarget().getEntityId());
                        mob.worldObj.setEntityState(mob, (byte)21);
                    }
                    else if (attackTime >= mob.getAttackDuration())
                    {
                        // Indirect damage is 1, plus 2 on HARD and 2 when powered, so 5 at most.
                        // Fire damage equal to HEAVY follows, and clearing the target ends the
                        // goal.
                        float f = 1.0F;

                        if (mob.worldObj.getDifficulty() == Biome2.HARD)
                        {
                            f += 2.0F;
                        }

                        if (mob.isPowered())
                        {
                            f += 2.0F;
                        }

                        entitylivingbase.attackEntityFrom(DamageSource.causeIndirectDamage(mob, mob), f);
                        entitylivingbase.attackEntityFrom(DamageSource.causeFireDamage(mob), (float)mob.getAttributeInstance(WorldDataCodec.HEAVY_MOB_TYPE).getValue());
                        mob.setAttackTarget((LivingEntity)null);
                    }
                    else if (attackTime >= 60)
                    {
                        if (attackTime % 20 == 0)
                        {
                        }
                    }

                    super.tick();
                }
            }
    }

    static class BlazeMoveControl extends EntityMoveHelper
    {
        private Blaze mob;

        public BlazeMoveControl(Blaze blaze)
        {
            super(blaze);
            mob = blaze;
        }

        @Override
        public void onUpdateMoveHelper()
        {
            // Steers only while a move is requested and the navigator still has a path.
            if (isUpdating && !mob.getNavigator().isDone())
            {
                double d0 = posX - mob.posX;
                double d1 = posY - mob.posY;
                double d2 = posZ - mob.posZ;
                double d3 = d0 * d0 + d1 * d1 + d2 * d2;
                d3 = MathUtil.sqrt(d3);
                // d1 becomes the vertical share of the unit direction, and it later drives the
                // climb.
                d1 = d1 / d3;
                float f = (float)(MathUtil.atan2(d2, d0) * 180.0D / Math.PI) - 90.0F;
                // Yaw turns toward the destination by at most 30 degrees per tick.
                mob.rotationYaw = limitAngle(mob.rotationYaw, f, 30.0F);
                mob.renderYawOffset = mob.rotationYaw;
                float f1 = (float)(speed * mob.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).getValue());
                // Speed eases one eighth of the way toward speed * SWIM each tick.
                mob.setAIMoveSpeed(mob.getAIMoveSpeed() + (f1 - mob.getAIMoveSpeed()) * 0.125F);
                // Two cosine wobbles of amplitude 0.05, phased by tick and entity id, add a
                // sideways sway and a vertical bob.
                double d4 = GenUtil.cos((mob.ticksExisted + mob.getEntityId()) * 0.5D) * 0.05D;
                double d5 = GenUtil.sin(mob.rotationYaw * 3.1415927F / 180.0F);
                double d6 = GenUtil.cos(mob.rotationYaw * 3.1415927F / 180.0F);
                mob.motionX += d4 * d5;
                mob.motionZ += d4 * d6;
                d4 = GenUtil.cos((mob.ticksExisted + mob.getEntityId()) * 0.75D) * 0.05D;
                mob.motionY += d4 * (d6 + d5) * 0.25D;
                mob.motionY += mob.getAIMoveSpeed() * d1 * 0.1D;
                LookController entitylookhelper = mob.getLookHelper();
                double d7 = mob.posX + d0 / d3 * 2.0D;
                double d8 = mob.getEyeHeight() + mob.posY + d1 / d3 * 1.0D;
                double d9 = mob.posZ + d2 / d3 * 2.0D;
                double d10 = entitylookhelper.getTargetX();
                double d11 = entitylookhelper.getTargetY();
                double d12 = entitylookhelper.getTargetZ();

                // With no look target yet, easing starts from the point ahead, so the look does
                // not swing in from an old position.
                if (!entitylookhelper.isLooking())
                {
                    d10 = d7;
                    d11 = d8;
                    d12 = d9;
                }

                mob.getLookHelper().setLookPosition(d10 + (d7 - d10) * 0.125D, d11 + (d8 - d11) * 0.125D, d12 + (d9 - d12) * 0.125D, 10.0F, 40.0F);
                // Bit 2 is set while steering and cleared when idle, and isAttacking reads exactly
                // this.
                mob.setAttacking(true);
            }
            else
            {
                mob.setAIMoveSpeed(0.0F);
                mob.setAttacking(false);
            }
        }
    }

    static class TargetPredicate implements Predicate<LivingEntity>
        {
            private Blaze mob;

            public TargetPredicate(Blaze blaze)
            {
                mob = blaze;
            }

            public boolean isValidTarget(LivingEntity target)
            {
                // 9 is 3 squared, so targets must be farther than 3 blocks; this matches the
                // distance at which the unpowered attack goal gives up.
                return (target instanceof EntityPlayer || target instanceof Squid) && target.getDistanceSqToEntity(mob) > 9.0D;
            }
            @Override
            public boolean apply(LivingEntity target)
            {
                return isValidTarget(target);
            }
    }

    /**
     * Counts ticks since death for removeAfter; it is not written to NBT.
     */
    private int lingerTicks;

    /**
     * Keeps a dead body in the world for the given ticks before it is removed.
     */
    private void removeAfter(int ticks)
    {
        // Pre-increment, so with 300 the entity is removed on the 300th call.
        if (++this.lingerTicks >= ticks)
        {
            this.setDead();
        }
    }
}
