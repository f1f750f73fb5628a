/*
 * Defines a hostile arthropod-type mob whose movement, attack and target goals are registered in
 * the constructor. Two nested goals stop seeking or holding a target in bright light. A charging
 * flag in synced slot 16 is refreshed on the server each tick from horizontal collision and
 * reported through isChargingAttack. On first spawn the mob may get a rider and, on hard
 * difficulty, a random potion effect chosen by RandomItemPicker. It refuses poison, and when
 * recently hit it may drop a rare item besides its normal drop.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;

import app.bridge2.StringHolder332;
import app.bridge2.StringHolder342;
import app.bridge2.StringHolder362;
import app.util.GenUtil;

public class HostileMonster extends SunBurnMob {
    public HostileMonster(World world) {
        super(world);
        setSize(1.4F, 0.9F);

        // Players and rabbit-like mobs are the targets of both the melee goals and the
        // nearest-target tasks.
        this.goalSelector.addTask(1, new SwimTask(this));
        this.goalSelector.addTask(3, new MoveTowardsTargetGoal(this, 0.40F));
        this.goalSelector.addTask(4, new TargetSeekGoal(this, EntityPlayer.class));
        this.goalSelector.addTask(4, new TargetSeekGoal(this, RabbitLikeMob.class));
        this.goalSelector.addTask(5, new PathToTargetGoal(this, 0.80D));
        this.goalSelector.addTask(6, new NearestTargetAI(this, EntityPlayer.class, 8.0F));
        this.goalSelector.addTask(6, new OrbitGoal(this));

        this.targetSelector.addTask(1, new CallHelpTask(this, false));
        this.targetSelector.addTask(2, new NearestTargetGoal(this, EntityPlayer.class));
        this.targetSelector.addTask(3, new NearestTargetGoal(this, RabbitLikeMob.class));
    }

    /**
     * Returns the Y Offset of this entity.
     */
    @Override
    public double getRidingOffset() {
        return this.height * 0.5F;
    }

    @Override
    protected PathNavigation createPathNavigation(World worldIn) {
        return new StraightLineMover(this, worldIn);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Slot 16 holds the byte whose lowest bit is the charging flag used by isCharging and
        // setCharging.
        this.dataWatcher.define(16, new Byte((byte) 0));
    }

    /**
     * Called to update the entity's position/logic.
     */
    @Override
    public void tick() {
        super.tick();

        if (!this.world.isRemote) {
            // Set only on the server; the synced byte then carries the value to other sides.
            this.setCharging(this.isCollidedHorizontally);
        }
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        getAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(16.0D);
        getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.30000001192092896D);
    }

    @Override
    protected String getAmbientSound() {
        return StringHolder362.getString36();
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected String getHurtSound() {
        return StringHolder362.getString36();
    }

    /**
     * Returns the sound this mob makes on death.
     */
    @Override
    protected String getDeathSound() {
        return StringHolder342.getString34();
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockIn) {
        this.playSound(StringHolder332.getString33(), 0.15F, 1.0F);
    }

    @Override
    protected Item getDropItem() {
        return ResourceKeys.commonDrop;
    }

    @Override
    protected void dropDeathLoot(boolean wasRecentlyHit, int lootingModifier) {
        super.dropDeathLoot(wasRecentlyHit, lootingModifier);

        // Needs a recent hit, then either a one-in-three draw or a second draw whose bound, 1 +
        // lootingModifier, grows with looting; at looting 0 that bound is 1.
        if (wasRecentlyHit && (GenUtil.nextInt(this.rand, 3) == 0 || GenUtil.nextInt(this.rand, 1 + lootingModifier) > 0)) {
            this.dropItem(ResourceKeys.rareDrop, 1);
        }
    }

    @Override
    public boolean isChargingAttack() {
        return this.isCharging();
    }

    @Override
    public void playAmbientSound() {
    }

    /**
     * Returns the creature attribute of this monster.
     */
    @Override
    public DamageType getMobType() {
        return DamageType.ARTHROPOD;
    }

    /**
     * Returns whether the given effect can be applied to this monster.
     */
    @Override
    public boolean canBeAffected(PotionEffect effect) {
        // Poison is refused by its numeric id; every other effect goes to the parent's rule.
        return effect.getType() == Potions.POISON.numericId ? false : super.canBeAffected(effect);
    }

    /**
     * Return whether this zombie is charging an attack.
     */
    public boolean isCharging() {
        if ((this.dataWatcher.getByte(16) & 1) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Set whether this zombie is charging an attack
     */
    public void setCharging(boolean charging) {
        // OR with 1 sets the flag, and AND with -2 clears just that bit, keeping the rest of the
        // byte.
        byte flags = this.dataWatcher.getByte(16);

        if (charging) {
            flags = (byte) (flags | 1);
        } else {
            flags = (byte) (flags & -2);
        }

        this.dataWatcher.set(16, GenUtil.boxByte(flags));
    }

    /**
     * Sets the mob up on first spawn; may add a rider and a random potion effect.
     */
    @Override
    public Marker2 onInitialSpawn(Snapshot difficulty, Marker2 livingData) {
        livingData = super.onInitialSpawn(difficulty, livingData);

        // Rare rider: a new mob is placed at this position with this yaw and set up for its own
        // first spawn. It is added to the world, and only then mounted on this one.
        if (GenUtil.nextInt(this.world.rand, 100) == 0) {
            SpawnedMobC archer = new SpawnedMobC(this.world);
            archer.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
            archer.onInitialSpawn(difficulty, (Marker2) null);
            this.world.spawnEntityInWorld(archer);
            archer.mountEntity(this);
        }

        // Without group data from the parent, a fresh picker is made. On hard difficulty it picks
        // an effect when a random float falls below 0.1 times the intensity fraction, so the float
        // must fall below 0.05 at half intensity.
        if (livingData == null) {
            livingData = new RandomItemPicker();

            if (this.world.getDifficulty() == Biome2.HARD) {
                float chance = GenUtil.nextFloat(this.world.rand);

                if (chance < 0.1F * difficulty.getIntensityFraction()) {
                    ((RandomItemPicker) livingData).pickRandomItem(this.world.rand);
                }
            }
        }

        // A picked id above 0 that exists in Potions.BY_ID becomes an effect with duration
        // Integer.MAX_VALUE. A picker passed in as existing data reuses its id.
        if (livingData instanceof RandomItemPicker) {
            int i = ((RandomItemPicker) livingData).itemId;

            if (i > 0 && Potions.BY_ID[i] != null) {
                this.addPotionEffect(new PotionEffect(i, Integer.MAX_VALUE));
            }
        }

        return livingData;
    }

    /**
     * Returns the height of the eyes. Used for looking at other entities.
     */
    @Override
    public float getEyeHeight() {
        return 0.65F;
    }

    /**
     * Nearest-target task whose start is gated by darkness in canUse.
     */
    static class NearestTargetGoal<T extends LivingEntity> extends app.ui.NearestTargetGoal<T> {
        public NearestTargetGoal(HostileMonster zombie, Class<T> targetClass) {
            super(zombie, targetClass, true);
        }

        /**
         * Returns whether this goal should start.
         */
        @Override
        public boolean canUse() {
            // Starts looking for a target only where brightness is below 0.5.
            float brightness = this.mob.getBrightness(1.0F);
            return brightness >= 0.5F ? false : super.canUse();
        }
    }

    static class TargetSeekGoal extends MeleeAttackGoal {
        public TargetSeekGoal(HostileMonster zombie, Class<? extends Entity> classTarget) {
            super(zombie, classTarget, 1.0D, true);
        }

        /**
         * Returns whether this goal should keep running.
         */
        @Override
        public boolean canContinueToUse() {
            // At brightness 0.5 or above, the attacker drops its target on a one-in-100 draw per
            // check; otherwise the parent decides.
            float brightness = this.attacker.getBrightness(1.0F);

            if (brightness >= 0.5F && GenUtil.nextInt(this.attacker.getRNG(), 100) == 0) {
                this.attacker.setAttackTarget((LivingEntity) null);
                return false;
            } else {
                return super.canContinueToUse();
            }
        }

        @Override
        protected double getAttackReachSqr(LivingEntity target) {
            // Grows with the target's width: a target 0.6 wide gives 4.6.
            return (double) (4.0F + target.width);
        }
    }

    public static class RandomItemPicker implements Marker2 {
        /**
         * Effect id set by pickRandomItem; it stays 0, which onInitialSpawn treats as no effect,
         * until a pick is made.
         */
        public int itemId;

        public void pickRandomItem(Random random) {
            // A draw of 0 or 1 maps to swiftness, 2 to strength, 3 to regeneration and 4 to
            // invisibility; any other value leaves itemId unchanged.
            int i = GenUtil.nextInt(random, 5);

            if (i <= 1) {
                this.itemId = Potions.SWIFTNESS.numericId;
            } else if (i <= 2) {
                this.itemId = Potions.STRENGTH.numericId;
            } else if (i <= 3) {
                this.itemId = Potions.REGENERATION.numericId;
            } else if (i <= 4) {
                this.itemId = Potions.INVISIBILITY.numericId;
            }
        }
    }
}
