package app.ui;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Skeleton: shoots arrows from a distance and burns in daylight; the wither variant (1) is
 * taller, fights with a sword and withers what it hits.
 */
public class SpawnedMobC extends SunBurnMob implements Actor {
    private final RangedAttackTask rangedAttack = new RangedAttackTask(this, 1.0D, 20, 60, 15.0F);
    private final MeleeAttackGoal meleeAttack = new MeleeAttackGoal(this, EntityPlayer.class, 1.2D, false);

    public SpawnedMobC(World world) {
        super(world);
        this.tasks.addTask(1, new SwimTask(this));
        this.tasks.addTask(2, new SleepTask(this));
        this.tasks.addTask(3, new WanderGoal(this, 1.0D));
        this.tasks.addTask(3, new EntityChaseGoal(this, SpecialMob.class, 6.0F, 1.0D, 1.2D));
        this.tasks.addTask(5, new PathToTargetGoal(this, 1.0D));
        this.tasks.addTask(6, new NearestTargetAI(this, EntityPlayer.class, 8.0F));
        this.tasks.addTask(6, new OrbitGoal(this));
        this.targetTasks.addTask(1, new CallHelpTask(this, false, new Class[0]));
        this.targetTasks.addTask(2, new NearestTargetGoal(this, EntityPlayer.class, true));
        this.targetTasks.addTask(3, new NearestTargetGoal(this, RabbitLikeMob.class, true));
        if (world != null && !world.isRemote) {
            this.setCombatTask();
        }
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25D);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(13, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    @Override
    protected String getAmbientSound() {
        return EntityTexts.skeletonSay();
    }

    @Override
    protected String getHurtSound() {
        return EntityTexts.skeletonHurt();
    }

    @Override
    protected String getDeathSound() {
        return EntityTexts.skeletonDeath();
    }

    @Override
    protected void playStepSound(BlockPos pos, net.minecraft.block.Block block) {
        this.playSound(EntityTexts.skeletonStep(), 0.15F, 1.0F);
    }

    /**
     * The wither variant withers what it hits.
     */
    @Override
    public boolean attackEntityAsMob(Entity target) {
        if (super.attackEntityAsMob(target)) {
            if (this.getVariant() == 1 && target instanceof LivingEntity) {
                ((LivingEntity) target).addPotionEffect(new PotionEffect(Potions.WITHER.numericId, 200));
            }
            return true;
        }
        return false;
    }

    @Override
    public DamageType getDamageType() {
        return DamageType.UNDEAD;
    }

    /**
     * Burns in daylight under open sky unless it wears a helmet (which wears out instead).
     */
    @Override
    public void onLivingUpdate() {
        if (this.world.isDay() && !this.world.isRemote) {
            float brightness = this.getBrightness(1.0F);
            BlockPos pos = new BlockPos(this.posX, (double) Math.round(this.posY), this.posZ);
            if (brightness > 0.5F && GenUtil.nextFloat(this.rand) * 30.0F < (brightness - 0.4F) * 2.0F && this.world.canSeeSky(pos)) {
                boolean burn = true;
                ItemStack helmet = this.getEquipmentInSlot(4);
                if (helmet != null) {
                    if (helmet.isDamageable()) {
                        helmet.setItemDamage(helmet.getMetadata() + GenUtil.nextInt(this.rand, 2));
                        if (helmet.getMetadata() >= helmet.getMaxDamage()) {
                            this.renderBrokenItemStack(helmet);
                            this.setCurrentItemOrArmor(4, (ItemStack) null);
                        }
                    }
                    burn = false;
                }
                if (burn) {
                    this.setFire(8);
                }
            }
        }
        if (this.world.isRemote && this.getVariant() == 1) {
            this.setSize(0.72F, 2.535F);
        }
        super.onLivingUpdate();
    }

    @Override
    protected Item getDropItem() {
        return ResourceKeys.arrow;
    }

    /**
     * Bones and arrows (coal and bones for the wither variant).
     */
    @Override
    protected void dropDeathLoot(boolean recentlyHit, int looting) {
        if (this.getVariant() == 1) {
            int coal = GenUtil.nextInt(this.rand, 3 + looting) - 1;
            for (int i = 0; i < coal; ++i) {
                this.dropItem(ResourceKeys.coal, 1);
            }
        } else {
            int arrows = GenUtil.nextInt(this.rand, 3 + looting);
            for (int i = 0; i < arrows; ++i) {
                this.dropItem(ResourceKeys.arrow, 1);
            }
        }
        int bones = GenUtil.nextInt(this.rand, 3 + looting);
        for (int i = 0; i < bones; ++i) {
            this.dropItem(ResourceKeys.bone, 1);
        }
    }

    @Override
    public Marker2 onInitialSpawn(Snapshot difficulty, Marker2 data) {
        data = super.onInitialSpawn(difficulty, data);
        if (this.world.provider instanceof WorldProviderCustom && GenUtil.nextInt(this.getRNG(), 5) > 0) {
            this.tasks.addTask(4, this.meleeAttack);
            this.setVariant(1);
            this.setCurrentItemOrArmor(0, new ItemStack(ResourceKeys.stoneSword));
            this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(4.0D);
        } else {
            this.tasks.addTask(4, this.rangedAttack);
            this.setCurrentItemOrArmor(0, new ItemStack(ResourceKeys.bow));
        }
        this.setCanPickUpLoot(GenUtil.nextFloat(this.rand) < 0.55F * difficulty.getIntensityFraction());
        return data;
    }

    /**
     * Shoots with a bow in hand, fights up close otherwise.
     */
    public void setCombatTask() {
        this.tasks.removeTask(this.meleeAttack);
        this.tasks.removeTask(this.rangedAttack);
        ItemStack held = this.getHeldItem();
        if (held != null && held.getItem() == ResourceKeys.bow) {
            this.tasks.addTask(4, this.rangedAttack);
        } else {
            this.tasks.addTask(4, this.meleeAttack);
        }
    }

    /**
     * Shoots an arrow at the target, stronger with the bow's enchantments and harder difficulty.
     */
    @Override
    public void attackEntityWithRangedAttack(LivingEntity target, float power) {
        ArrowEntity arrow = new ArrowEntity(this.world, this, target, 1.6F, (float) (14 - this.world.getDifficulty().getId() * 4));
        int powerLevel = EnchantUtil.levelOf(Spell.TOOL.id, this.getHeldItem());
        int punch = EnchantUtil.levelOf(Spell.TOOL_BASE.id, this.getHeldItem());
        arrow.setDamage((double) (power * 2.0F) + GenUtil.nextGaussian(this.rand) * 0.25D + (double) ((float) this.world.getDifficulty().getId() * 0.11F));
        if (powerLevel > 0) {
            arrow.setDamage(arrow.getDamage() + (double) powerLevel * 0.5D + 0.5D);
        }
        if (punch > 0) {
            arrow.setKnockbackStrength(punch);
        }
        if (EnchantUtil.levelOf(Spell.FIRE.id, this.getHeldItem()) > 0 || this.getVariant() == 1) {
            arrow.setFire(100);
        }
        this.playSound(EntityTexts.bowShoot(), 1.0F, 1.0F / (GenUtil.nextFloat(this.getRNG()) * 0.4F + 0.8F));
        this.world.spawnEntityInWorld(arrow);
    }

    /**
     * 0 for the skeleton, 1 for the wither skeleton.
     */
    public int getVariant() {
        return this.dataWatcher.getByte(13);
    }

    public void setVariant(int variant) {
        this.dataWatcher.set(13, Byte.valueOf((byte) variant));
        this.isImmuneToFire = variant == 1;
        if (variant == 1) {
            this.setSize(0.72F, 2.535F);
        } else {
            this.setSize(0.6F, 1.95F);
        }
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasTagType(EntityNbtKeys.skeletonType(), 99)) {
            this.setVariant(tag.getByte(EntityNbtKeys.skeletonType()));
        }
        this.setCombatTask();
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putByte(EntityNbtKeys.skeletonType(), (byte) this.getVariant());
    }

    @Override
    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        super.setCurrentItemOrArmor(slot, stack);
        if (!this.world.isRemote && slot == 0) {
            this.setCombatTask();
        }
    }

    @Override
    public float getEyeHeight() {
        return this.getVariant() == 1 ? 2.1F : 1.74F;
    }

    @Override
    public double getYOffset() {
        return this.isChild() ? 0.0D : -0.35D;
    }
}
