/*
 * Defines a hopping mob whose size, from 1 up, is kept in data-watcher slot 16 and drives its
 * hitbox, attribute values, attack reach and damage, sound, particles and loot. Nested goals only
 * choose a facing and a speed and pass them to SlimeMoveControl, which turns the body and times
 * the jumps; a goal must call setSpeed again every tick or the mob stops moving forward.
 * updateSlime eases a squish value on landing and take-off for rendering. On death, spawnChildren
 * replaces a mob larger than 1 with two to four mobs of half its size, which is how the size steps
 * down.
 */
package app.ui;

import app.bridge2.DeltaBridge7;
import app.bridge2.ValueHolder01;
import app.bridge2.ValueHolder052;
import app.bridge2.ValueHolder062;
import app.bridge2.ValueHolder07;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Squish state is eased each tick in updateSlime, and wasOnGround holds the previous tick's ground
 * flag so landing and take-off can be told apart.
 */
public class Slime extends Cauldron implements Splittable {
    public float targetSquish;
    public float squish;
    public float prevSquish;
    private boolean wasOnGround;

    public Slime(World world) {
        super(world);

        // The custom move helper is set before the goals are added because every goal casts
        // getMoveHelper() to SlimeMoveControl.
        moveHelper = new SlimeMoveControl(this);
        tasks.addTask(1, new SlimeFloatGoal(this));
        tasks.addTask(2, new SlimeAttackGoal(this));
        tasks.addTask(3, new SlimeFacingGoal(this));
        tasks.addTask(5, new SlimeIdleHopGoal(this));
        targetTasks.addTask(1, new AttackNearestTarget(this));
        targetTasks.addTask(3, new FindTargetTask(this, RabbitLikeMob.class));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 16 starts at size 1 until setSlimeSize or a load from NBT changes it.
        dataWatcher.define(16, GenUtil.wrapByte((byte)1));
    }

    /**
     * Applies one size to everything derived from it: a width and height of 0.51 * i, a
     * FAST_MOB_TYPE base of i squared, a SWIM_MOB_TYPE base of 0.2 + 0.1 * i and full health. For
     * example, size 4 gives a 2.04 box, 16, 0.6 and 4 experience. Calling setPosition again refits
     * the bounding box to the new size.
     */
    protected void setSlimeSize(int i) {
        // The size is narrowed to a byte, so it must stay within byte range.
        dataWatcher.set(16, GenUtil.wrapByte((byte)i));
        setSize(0.51000005f * i, 0.51000005f * i);
        setPosition(posX, posY, posZ);
        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(i * i);
        getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.2f + 0.1f * i);
        setHealth(getMaxHealth());
        experienceValue = i;
    }

    public int getSize() {
        // Every size-based rule in this class reads from here, so the data-watcher slot is the
        // single source of truth for size.
        return dataWatcher.getByte(16);
    }

    @Override
    public void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        // Size is saved as size minus 1, and readEntityFromNBT adds the 1 back.
        tag.putInt(ValueHolder01.value(), getSize() - 1);
        tag.putBoolean(ValueHolder052.value(), wasOnGround);
    }

    @Override
    public void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);

        int i = tag.getInt(ValueHolder01.value());

        // A negative saved value is clamped, so a loaded mob is never smaller than size 1; a
        // stored 3 loads as size 4 and a stored -2 as size 1.
        if (i < 0) {
            i = 0;
        }

        setSlimeSize(i + 1);
        wasOnGround = tag.getBoolean(ValueHolder052.value());
    }

    protected EnumParticleTypes getParticleType() {
        return EnumParticleTypes.SLIME_PARTICLE;
    }

    protected String getSquishSound() {
        return this.getJumpSound();
    }

    protected String getJumpSound() {
        // The sound name is a shared prefix plus one of two suffixes, chosen by whether the size
        // is above 1; getHurtSound and getDeathSound build it the same way.
        return GenUtil.buildString(GenUtil.appendText(new StringBuilder(DeltaBridge7.readDelta()), getSize() > 1 ? StringProvider.value() : ValueHolder062.value()));
    }

    @Override
    public void updateSlime() {
        // On the server a peaceful world removes any mob with a positive size, which covers every
        // size from 1 up.
        if (!world.isRemote && (world.getDifficulty() == Biome2.PEACEFUL) && getSize() > 0) {
            isDead = true;
        }

        // Moves squish halfway toward targetSquish each tick, so from 0 toward 1.0 it reads 0.5
        // and then 0.75.
        squish += (targetSquish - squish) * 0.5f;
        prevSquish = squish;
        super.updateSlime();
        
        // This branch runs only on the first tick back on the ground; it sprays size * 8 particles
        // in a ring at the feet and sets the squish target to -0.5.
        if (onGround && !wasOnGround) {
            int i = getSize();

            for (int j = 0; j < i * 8; ++j) {
                float f = GenUtil.nextFloat(random) * (float)Math.PI * 2.0f;
                // f1 lies in 0.5 to 1.0, so with size 2 the particles land between 0.5 and 1.0
                // blocks from the centre.
                float f1 = GenUtil.nextFloat(random) * 0.5f + 0.5f;
                float f2 = MathUtil.sin(f) * i * 0.5f * f1;
                float f3 = MathUtil.cos(f) * i * 0.5f * f1;

                world.spawnParticle(getParticleType(), posX + f2, getEntityBoundingBox().minY, posZ + f3, 0.0d, 0.0d, 0.0d, new int[0]);
            }

            // Only mobs larger than 2 play the landing sound.
            if (isLarge()) {
                playSound(getSquishSound(), getSoundVolume(), ((GenUtil.nextFloat(random) - GenUtil.nextFloat(random)) * 0.2f + 1.0f) / 0.8f);
            }

            targetSquish = -0.5f;
        } else if (!onGround && wasOnGround) {
            targetSquish = 1.0f;
        }

        // This is stored after the comparison above so that the next tick compares against this
        // tick's state.
        wasOnGround = onGround;
        decaySquish();
    }

    protected void decaySquish() {
        this.alterSquishAmount();
    }

    protected void alterSquishAmount() {
        // targetSquish decays toward 0 by 40 percent every tick, so a landing value of -0.5
        // becomes -0.3 and then -0.18.
        targetSquish *= 0.6f;
    }

    protected int getJumpDelay() {
        // Yields 10 to 29 ticks between jumps; SlimeMoveControl divides it by 3 while chasing.
        return (GenUtil.nextInt(random, 20) + 10);
    }

    protected Slime createChild() {
        return this.createInstance();
    }

    protected Slime createInstance() {
        return new Slime(world);
    }

    @Override
    public void handleEntityEvent(byte i) {
        if (i == 16) {
            int j = getSize();
            setSize(0.51000005f * j, 0.51000005f * j);
            rotationYaw = prevRotationPitch;
            rotationPitch = prevRotationPitch;
            if (isInWater() && GenUtil.nextInt(random, 20) == 0) {
                jump();
            }
        }

        super.handleEntityEvent(i);
    }

    @Override
    public void spawnChildren() {
        int i = getSize();

        // Splitting happens only on the server, for a mob larger than 1 whose health has reached
        // 0.
        if (!world.isRemote && (i > 1 && (getHealth() <= 0.0f))) {
            // Spawns 2, 3 or 4 children.
            int j = 2 + GenUtil.nextInt(random, 3);

            for (int k = 0; k < j; ++k) {
                // k % 2 and k / 2 place the children on a 2-by-2 grid around the parent at plus or
                // minus size / 8. For size 4, k = 0 to 3 gives (-0.5, -0.5), (0.5, -0.5), (-0.5,
                // 0.5) and (0.5, 0.5).
                float f = (k % 2 - 0.5f) * i / 4.0f;
                float f1 = (k / 2 - 0.5f) * i / 4.0f;
                Slime entityslime = createChild();

                if (hasCustomName()) {
                    entityslime.setCustomNameTag(getCustomNameTag());
                }

                if (isPersistenceRequired()) {
                    entityslime.enablePersistence();
                }

                // Children take half the parent size with integer division, so a size 4 parent
                // gives size 2 and a size 2 parent gives size 1.
                entityslime.setSlimeSize(i / 2);
                entityslime.setLocationAndAngles(posX + f, posY + 0.5d, posZ + f1, GenUtil.nextFloat(random) * 360.0f, 0.0f);
                world.spawnEntityInWorld(entityslime);
            }
        }

        super.spawnChildren();
    }

    @Override
    public void onCollideWithEntity(Entity entity) {
        super.onCollideWithEntity(entity);
        // Touching a RabbitLikeMob or a player counts as an attack only for mobs larger than 1, so
        // size 1 mobs deal no contact damage.
        if (entity instanceof RabbitLikeMob && canSplit()) {
            attackTarget((LivingEntity) entity);
        }
    }

    @Override
    public void onCollideWithPlayer(EntityPlayer entityhuman) {
        if (canSplit()) {
            attackTarget(entityhuman);
        }
    }

    protected void attackTarget(LivingEntity entityliving) {
        int i = getSize();

        // Damage needs line of sight and a squared distance below (0.6 * size) squared; size 2
        // reaches 1.2 blocks, or 1.44 squared. The sound and enchantment effects follow only when
        // attackEntityFrom reports that the hit landed.
        if (canEntityBeSeen(entityliving) && (getDistanceSqTo(entityliving) < (0.6d * i * 0.6d * i)) && entityliving.attackEntityFrom(DamageSource.causeMobDamage(this), getAttackStrength())) {
            playSound(ValueHolder07.value(), 1.0f, (GenUtil.nextFloat(random) - GenUtil.nextFloat(random)) * 0.2f + 1.0f);
            applyEnchantments(this, entityliving);
        }
    }

    @Override
    public float getStandingEyeHeight() {
        return 0.625f * height;
    }

    protected boolean canSplit() {
        return this.canDamagePlayer();
    }

    protected boolean canDamagePlayer() {
        if (getSize() > 1) {
            return true;
        }

        return false;
    }

    protected int getAttackStrength() {
        // Attack damage equals size, so 1, 2 or 4 for the sizes that applyDamage chooses.
        return getSize();
    }

    @Override
    protected String getHurtSound() {
        return GenUtil.buildString(GenUtil.appendText(new StringBuilder(DeltaBridge7.readDelta()), getSize() > 1 ? StringProvider.value() : ValueHolder062.value()));
    }

    @Override
    protected String getDeathSound() {
        return GenUtil.buildString(GenUtil.appendText(new StringBuilder(DeltaBridge7.readDelta()), getSize() > 1 ? StringProvider.value() : ValueHolder062.value()));
    }

    @Override
    protected Item getLootTable() {
        // Only size 1 mobs drop this item; every larger size returns null.
        return getSize() == 1 ? ResourceKeys.SLIME_DROP : null;
    }

    @Override
    public boolean getCanSpawnHere() {
        BlockPos blockposition = new BlockPos(MathUtil.floor(posX), 0, MathUtil.floor(posZ));
        Chunk chunk = world.getChunkAt(blockposition);

        // On flat terrain three of every four checks are rejected outright.
        if ((world.getWorldInfo().getTerrainType() == GameType.FLAT) && (GenUtil.nextInt(random, 4) != 1)) {
            return false;
        } else {
            if (world.getDifficulty() != Biome2.PEACEFUL) {
                Biome biomebase = world.getBiome(blockposition);

                // One route is swamp spawning: height between 50 and 70, a 50 percent roll, a roll
                // under the moon phase factor, and a light level no higher than a random 0 to 7.
                if (biomebase == Biome.swampland && posY > 50.0d && posY < 70.0d && (GenUtil.nextFloat(random) < 0.5f) && (GenUtil.nextFloat(random) < world.getCurrentMoonPhaseFactor()) && (world.getLightValue(new BlockPos(this)) <= GenUtil.nextInt(random, 8))) {
                    return super.getCanSpawnHere();
                }

                // The other route needs a 1 in 10 roll, a 1 in 10 roll from a Random the chunk
                // builds from a fixed seed, and a height below 40. Both routes still defer to the
                // parent's check.
                if (GenUtil.nextInt(random, 10) == 0 && GenUtil.nextInt(chunk.getRandomWithSeed(987234911L), 10) == 0 && posY < 40.0d) {
                    return super.getCanSpawnHere();
                }
            }

            return false;
        }
    }

    @Override
    protected float getSoundVolume() {
        // Volume scales with size, so size 4 plays at 1.6.
        return 0.4f * getSize();
    }

    @Override
    public int getMaxFallHeight() {
        return 0;
    }

    protected boolean hasSize() {
        if (getSize() > 0) {
            return true;
        }

        return false;
    }

    protected boolean isLarge() {
        return this.makesSoundOnLand();
    }

    protected boolean makesSoundOnLand() {
        if (getSize() > 2) {
            return true;
        }

        return false;
    }

    @Override
    protected void jumpFromGround() {
        // The fixed upward velocity ignores size, so every size jumps to the same height.
        motionY = 0.41999998688697815d;
        isAirBorne = true;
    }

    @Override
    public Marker2 applyDamage(Snapshot instance, Marker2 dmgsrc) {
        // Chooses a starting size of 1, 2 or 4 as 1 shifted left by i. A roll under half the
        // intensity fraction can bump i one step, so i = 1 becomes 2 and gives size 4. Because i
        // is only bumped while below 2, the size never goes above 4.
        int i = GenUtil.nextInt(random, 3);

        if (i < 2 && (GenUtil.nextFloat(random) < 0.5f * instance.getIntensityFraction())) {
            ++i;
        }

        int j = 1 << i;

        setSlimeSize(j);

        return super.applyDamage(instance, dmgsrc);
    }

    /**
     * Chases the current attack target for up to 300 ticks, turning toward it each tick and asking
     * for short jump delays when the mob can deal contact damage.
     */
    static class SlimeAttackGoal extends Goal {
        private Slime slime;
        private int chaseTimer;

        public SlimeAttackGoal(Slime entityslime) {
            slime = entityslime;
            setFlags(2);
        }

        @Override
        public boolean canUse() {
            LivingEntity entityliving = slime.getAttackTarget();

            if (entityliving == null) {
                return false;
            } else if (!entityliving.isEntityAlive()) {
                return false;
            } else {
                // Creative-mode players are never chosen as chase targets.
                return !(entityliving instanceof EntityPlayer) || !((EntityPlayer) entityliving).capabilities.isCreativeMode;
            }
        }

        @Override
        public void start() {
            chaseTimer = 300;
            super.start();
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity entityliving = slime.getAttackTarget();

            if (entityliving == null) {
                return false;
            } else if (!entityliving.isEntityAlive()) {
                return false;
            } else {
                // Each call uses up one tick of the 300-tick budget, so the chase ends after 300
                // calls even if the target remains valid.
                return entityliving instanceof EntityPlayer && ((EntityPlayer)entityliving).capabilities.isCreativeMode ? false : --chaseTimer > 0;
            }
        }

        @Override
        public void tick() {
            slime.faceEntity(slime.getAttackTarget(), 10.0f, 10.0f);
            ((SlimeMoveControl)slime.getMoveHelper()).setDirection(slime.rotationYaw, slime.canSplit());
        }
    }

    static class SlimeFacingGoal extends Goal {
        private Slime slime;
        private float chosenYaw;
        private int changeTimer;

        public SlimeFacingGoal(Slime entityslime) {
            slime = entityslime;
            setFlags(2);
        }

        @Override
        public boolean canUse() {
            // Wandering takes over only with no target, and only while on the ground, in water or
            // in lava.
            if (slime.getAttackTarget() == null && (slime.onGround || slime.isInWater() || slime.isInLava())) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void tick() {
            // A new random yaw from 0 to 359 is picked every 40 to 99 ticks, and the last one is
            // kept in between.
            if (--changeTimer <= 0) {
                changeTimer = 40 + GenUtil.nextInt(slime.getRandom(), 60);
                chosenYaw = GenUtil.nextInt(slime.getRandom(), 360);
            }

            ((SlimeMoveControl)slime.getMoveHelper()).setDirection(chosenYaw, false);
        }
    }

    static class SlimeIdleHopGoal extends Goal {
        private Slime slime;

        public SlimeIdleHopGoal(Slime slime) {
            this.slime = slime;
            setFlags(5);
        }

        /**
         * Always usable, so idle hopping resumes whenever higher-priority goals do not hold the
         * mob.
         */
        @Override
        public boolean canUse() {
            return true;
        }

        @Override
        public void tick() {
            ((SlimeMoveControl)slime.getMoveHelper()).setSpeed(1.0d);
        }
    }

    static class SlimeFloatGoal extends Goal {
        private Slime slime;

        public SlimeFloatGoal(Slime entityslime) {
            slime = entityslime;
            setFlags(5);
            ((GroundNavigator)entityslime.getNavigator()).setCanSwim(true);
        }

        @Override
        public boolean canUse() {
            if (!slime.isInWater() && !slime.isInLava()) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void tick() {
            // In water or lava the mob tries a jump on about 80 percent of ticks and moves at 1.2
            // speed to stay afloat.
            if (GenUtil.nextFloat(slime.getRandom()) < 0.8f) {
                slime.getJumpHelper().doJump();
            }

            ((SlimeMoveControl)slime.getMoveHelper()).setSpeed(1.2d);
        }
    }

    /**
     * Turns the body toward the yaw requested by a goal and, on the ground, moves only on the tick
     * when a jump fires; between jumps forward and strafe motion are cleared. useShortDelay cuts
     * the next jump delay to a third.
     */
    static class SlimeMoveControl extends EntityMoveHelper {
        private float targetYaw;
        private int jumpDelay;
        private Slime slime;
        private boolean useShortDelay;

        public SlimeMoveControl(Slime slime) {
            super(slime);
            this.slime = slime;
        }

        public void setDirection(float f, boolean flag) {
            targetYaw = f;
            useShortDelay = flag;
        }

        public void setSpeed(double d0) {
            speed = d0;
            isUpdating = true;
        }

        @Override
        public void onUpdateMoveHelper() {
            // The body turns toward targetYaw through limitAngle with a bound of 30.
            entity.rotationYaw = limitAngle(entity.rotationYaw, targetYaw, 30.0f);
            entity.prevRotationPitch = entity.rotationYaw;
            entity.rotationPitch = entity.rotationYaw;
            // If no goal called setSpeed since the last update, forward movement stops.
            if (!isUpdating) {
                entity.setMoveForward(0.0f);
            } else {
                isUpdating = false;
                if (entity.onGround) {
                    // Movement speed is the goal's speed times the SWIM_MOB_TYPE attribute, so a
                    // size 2 mob at speed 1.0 moves at 0.4.
                    entity.setAIMoveSpeed((float)(speed * entity.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).getValue()));
                    // The post-decrement fires the jump when the counter was 0 or below, then
                    // reloads it; a chasing mob's reload of 10 to 29 becomes 3 to 9.
                    if (jumpDelay-- <= 0) {
                        jumpDelay = slime.getJumpDelay();

                        if (useShortDelay) {
                            jumpDelay /= 3;
                        }

                        slime.getJumpHelper().doJump();

                        // hasSize is true for every size from 1 up, so any sized mob plays the
                        // squish sound on each jump.
                        if (slime.hasSize()) {
                            slime.playSound(slime.getSquishSound(), slime.getSoundVolume(), ((GenUtil.nextFloat(slime.getRandom()) - GenUtil.nextFloat(slime.getRandom())) * 0.2f + 1.0f) * 0.8f);
                        }
                    } else {
                        slime.moveForward = 0.0f;
                        slime.moveStrafing = 0.0f;
                        entity.setAIMoveSpeed(0.0f);
                    }
                } else {
                    // Airborne mobs keep their move speed so they carry forward through the jump.
                    entity.setAIMoveSpeed((float)(speed * entity.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).getValue()));
                }
            }
        }
    }
}
