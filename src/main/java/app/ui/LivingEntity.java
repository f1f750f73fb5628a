package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Entity with health, attributes, potion effects, equipment and movement by its own strength:
 * it takes damage and knockback, dies, falls, swims, climbs and jumps.
 */
public abstract class LivingEntity extends Entity {
    private NodeRegistry attributeMap;
    private final SessionTracker combatTracker = new SessionTracker(this);
    private final Map<Integer, PotionEffect> activePotionsMap = GenUtil.newHashMap();
    public boolean isSwingInProgress;
    public int swingProgressInt;
    public int arrowHitTimer;
    public int hurtTime;
    public int maxHurtTime;
    public float attackedAtYaw;
    public int deathTime;
    public float prevSwingProgress;
    public float swingProgress;
    public float prevLimbSwingAmount;
    public float limbSwingAmount;
    public float limbSwing;
    public int maxHurtResistantTime = 20;
    public float prevCameraPitch;
    public float cameraPitch;
    public float renderYawOffset;
    public float prevRenderYawOffset;
    public float rotationYawHead;
    public float prevRotationYawHead;
    public float jumpMovementFactor = 0.02F;
    protected EntityPlayer attackingPlayer;
    protected int recentlyHit;
    protected boolean dead;
    protected int entityAge;
    public float moveStrafing;
    public float moveForward;
    protected float randomYawVelocity;
    protected boolean isJumping;
    protected int newPosRotationIncrements;
    protected double newPosX;
    protected double newPosY;
    protected double newPosZ;
    protected double newRotationYaw;
    protected double newRotationPitch;
    protected float lastDamage;
    private LivingEntity entityLivingToAttack;
    protected int revengeTimer;
    private LivingEntity lastAttacker;
    private int lastAttackerTime;
    private float landMovementFactor;
    private int jumpTicks;
    protected int scoreValue;
    private boolean potionsNeedUpdate = true;
    /** The hand and armour as the last update saw them: their modifiers are on the attributes. */
    private final ItemStack[] previousEquipment = new ItemStack[5];

    public LivingEntity(World world) {
        super(world);
        this.applyEntityAttributes();
        this.setHealth(this.getMaxHealth());
        this.preventEntitySpawning = true;
        this.setPosition(this.posX, this.posY, this.posZ);
        this.rotationYaw = (float) (GenUtil.nextDouble(this.rand) * Math.PI * 2.0D);
        this.rotationYawHead = this.rotationYaw;
        this.stepHeight = 0.6F;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(7, Integer.valueOf(0));
        this.dataWatcher.define(8, Byte.valueOf((byte) 0));
        this.dataWatcher.define(9, Byte.valueOf((byte) 0));
        this.dataWatcher.define(6, Float.valueOf(1.0F));
        super.entityInit();
    }

    /**
     * Registers the attributes every living entity has; mobs add theirs through the other names
     * subclasses use.
     */
    protected void applyEntityAttributes() {
        this.getAttributeMap().registerAttribute(WorldDataCodec.FAST_MOB_TYPE);
        this.getAttributeMap().registerAttribute(WorldDataCodec.PASSIVE_MOB_TYPE);
        this.getAttributeMap().registerAttribute(WorldDataCodec.SWIM_MOB_TYPE);
        this.initAttributes();
    }

    protected void initAttributes() {
        this.applyAttributes();
    }

    protected void applyAttributes() {
    }

    @Override
    protected void updateFallState(double y, boolean onGround, Block block, BlockPos pos) {
        if (!this.isInWater()) {
            this.handleWaterMovement();
        }
        super.updateFallState(y, onGround, block, pos);
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    /**
     * The living part of each tick: air, drowning, suffocation, hurt and death timers, revenge.
     */
    @Override
    public void onEntityUpdate() {
        this.prevSwingProgress = this.swingProgress;
        super.onEntityUpdate();
        boolean isPlayer = this instanceof EntityPlayer;
        if (this.isEntityAlive()) {
            if (this.isEntityInsideOpaqueBlock()) {
                this.attackEntityFrom(DamageSource.inWall, 1.0F);
            } else if (isPlayer && !this.world.getWorldBorder().intersectsRect(this.getEntityBoundingBox())) {
                this.attackEntityFrom(DamageSource.inWall, 1.0F);
            }
        }
        if (this.isImmuneToFire() || this.world.isRemote) {
            this.extinguish();
        }
        boolean invulnerablePlayer = isPlayer && ((EntityPlayer) this).capabilities.disableDamage;
        if (this.isEntityAlive()) {
            if (this.isInsideOfMaterial(Material.water)) {
                if (!this.canBreatheUnderwater() && !this.isPotionActive(Potions.WATER_BREATHING.numericId) && !invulnerablePlayer) {
                    this.setAir(this.decreaseAirSupply(this.getAir()));
                    if (this.getAir() == -20) {
                        this.setAir(0);
                        this.attackEntityFrom(DamageSource.drown, 2.0F);
                    }
                }
                if (!this.world.isRemote && this.isRiding() && this.ridingEntity instanceof LivingEntity) {
                    this.mountEntity((Entity) null);
                }
            } else {
                this.setAir(300);
            }
        }
        this.prevCameraPitch = this.cameraPitch;
        if (this.hurtTime > 0) {
            --this.hurtTime;
        }
        if (this.hurtResistantTime > 0 && !(this instanceof PlayerSession)) {
            --this.hurtResistantTime;
        }
        if (this.getHealth() <= 0.0F) {
            this.onDeathUpdate();
        }
        if (this.recentlyHit > 0) {
            --this.recentlyHit;
        } else {
            this.attackingPlayer = null;
        }
        if (this.lastAttacker != null && !this.lastAttacker.isEntityAlive()) {
            this.lastAttacker = null;
        }
        if (this.entityLivingToAttack != null) {
            if (!this.entityLivingToAttack.isEntityAlive()) {
                this.setRevengeTarget((LivingEntity) null);
            } else if (this.ticksExisted - this.revengeTimer > 100) {
                this.setRevengeTarget((LivingEntity) null);
            }
        }
        this.updatePotionEffects();
        this.prevRenderYawOffset = this.renderYawOffset;
        this.prevRotationYawHead = this.rotationYawHead;
        this.prevRotationYaw = this.rotationYaw;
        this.prevRotationPitch = this.rotationPitch;
    }

    public boolean isChild() {
        return this.isSmallSize();
    }

    public boolean isSmallSize() {
        return false;
    }

    /**
     * Whether potions and effects act on this entity.
     */
    public boolean isAffectedByPotions() {
        return true;
    }

    /**
     * Hook run after the save data was read back (restores flags the parent changed).
     */
    protected void restoreSilent() {
    }

    /**
     * Whether the mob is powered (a charged zombie or creeper).
     */
    public boolean isCharged() {
        return false;
    }

    /**
     * Counts the death animation up to 20 ticks, then drops experience and removes the entity.
     */
    protected void onDeathUpdate() {
        ++this.deathTime;
        if (this.deathTime == 20) {
            if (!this.world.isRemote && (this.recentlyHit > 0 || this.isPlayer()) && this.canDropLoot() && this.world.getTimeSource().getBoolean(EntityTexts.dropLootRule())) {
                int xp = this.getExperiencePoints(this.attackingPlayer);
                while (xp > 0) {
                    int split = ExperienceOrb.roundToXpBucket(xp);
                    xp -= split;
                    this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, split));
                }
            }
            this.setDead();
        }
    }

    protected boolean canDropLoot() {
        return !this.isChild();
    }

    protected int decreaseAirSupply(int air) {
        return this.getMaxSpawned(air);
    }

    protected int getMaxSpawned(int air) {
        int respiration = EnchantUtil.getRespirationLevel(this);
        return respiration > 0 && GenUtil.nextInt(this.rand, respiration + 1) > 0 ? air : air - 1;
    }

    protected int getExperiencePoints(EntityPlayer player) {
        return 0;
    }

    protected boolean isPlayer() {
        return false;
    }

    public java.util.Random getRNG() {
        return this.rand;
    }

    public LivingEntity getAITarget() {
        return this.entityLivingToAttack;
    }

    public LivingEntity getRevengeTarget() {
        return this.entityLivingToAttack;
    }

    public int getRevengeTimer() {
        return this.revengeTimer;
    }

    public void setRevengeTarget(LivingEntity target) {
        this.rewardCustomer(target);
    }

    /**
     * Remembers who hurt this entity last.
     */
    public void rewardCustomer(LivingEntity target) {
        this.entityLivingToAttack = target;
        this.revengeTimer = this.ticksExisted;
    }

    public LivingEntity getLastAttacker() {
        return this.lastAttacker;
    }

    public int getLastAttackerTime() {
        return this.lastAttackerTime;
    }

    public int getLastAttackTime() {
        return this.lastAttackerTime;
    }

    public void setLastAttacker(Entity target) {
        this.lastAttacker = target instanceof LivingEntity ? (LivingEntity) target : null;
        this.lastAttackerTime = this.ticksExisted;
    }

    public int getAge() {
        return this.entityAge;
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        tag.putFloat(EntityNbtKeys.health(), this.getHealth());
        tag.putFloat(EntityNbtKeys.absorption(), this.getAbsorptionAmount());
        tag.putShort(EntityNbtKeys.hurtTime(), (short) this.hurtTime);
        tag.putInt(EntityNbtKeys.hurtByTimestamp(), this.revengeTimer);
        tag.putShort(EntityNbtKeys.deathTime(), (short) this.deathTime);
        tag.put(EntityNbtKeys.attributes(), WorldDataCodec.encodeWorld(this.getAttributeMap()));
        if (!GenUtil.isEmpty(this.activePotionsMap)) {
            NbtList effects = new NbtList();
            for (PotionEffect effect : this.getActiveEffects()) {
                effects.add(effect.writeNbt(new NbtCompound()));
            }
            tag.put(EntityNbtKeys.activeEffects(), effects);
        }
        super.writeEntityToNBT(tag);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        this.setAbsorptionAmount(tag.getFloat(EntityNbtKeys.absorption()));
        if (tag.hasTagType(EntityNbtKeys.attributes(), 9) && this.world != null && !this.world.isRemote) {
            WorldDataCodec.loadEntries(this.getAttributeMap(), tag.getList(EntityNbtKeys.attributes(), 10));
        }
        if (tag.hasTagType(EntityNbtKeys.activeEffects(), 9)) {
            NbtList effects = tag.getList(EntityNbtKeys.activeEffects(), 10);
            for (int i = 0; i < effects.size(); ++i) {
                PotionEffect effect = PotionEffect.readNbt(effects.getCompoundAt(i));
                if (effect != null) {
                    GenUtil.put(this.activePotionsMap, Integer.valueOf(effect.getType()), effect);
                }
            }
        }
        if (tag.hasTagType(EntityNbtKeys.health(), 99)) {
            this.setHealth(tag.getFloat(EntityNbtKeys.health()));
        }
        this.hurtTime = tag.getShort(EntityNbtKeys.hurtTime());
        this.deathTime = tag.getShort(EntityNbtKeys.deathTime());
        this.revengeTimer = tag.getInt(EntityNbtKeys.hurtByTimestamp());
        super.readEntityFromNBT(tag);
        this.restoreSilent();
    }

    /**
     * Ticks every active effect and drops those that ran out; updates the effect colour.
     */
    protected void updatePotionEffects() {
        Iterator<Integer> iterator = GenUtil.iterator(GenUtil.copyOf(GenUtil.keySet(this.activePotionsMap)));
        while (GenUtil.hasNext(iterator)) {
            Integer id = (Integer) GenUtil.next(iterator);
            PotionEffect effect = (PotionEffect) GenUtil.get(this.activePotionsMap, id);
            if (!effect.consume(this)) {
                if (!this.world.isRemote) {
                    GenUtil.remove(this.activePotionsMap, id);
                    this.onFinishedPotionEffect(effect);
                }
            } else if (effect.getAmount() % 600 == 0) {
                this.onChangedPotionEffect(effect, false);
            }
        }
        if (this.potionsNeedUpdate) {
            if (!this.world.isRemote) {
                this.updatePotionMetadata();
            }
            this.potionsNeedUpdate = false;
        }
    }

    /**
     * Publishes whether any effect is active, and turns invisible under invisibility.
     */
    protected void updatePotionMetadata() {
        if (GenUtil.isEmpty(this.activePotionsMap)) {
            this.dataWatcher.set(8, Byte.valueOf((byte) 0));
            this.dataWatcher.set(7, Integer.valueOf(0));
            this.setInvisible(false);
        } else {
            int color = 0;
            for (PotionEffect effect : this.getActiveEffects()) {
                color |= Potions.BY_ID[effect.getType()].getColor();
            }
            this.dataWatcher.set(7, Integer.valueOf(color));
            this.setInvisible(this.isPotionActive(Potions.INVISIBILITY.numericId));
        }
    }

    public void clearActivePotions() {
        Iterator<Integer> iterator = GenUtil.iterator(GenUtil.copyOf(GenUtil.keySet(this.activePotionsMap)));
        while (GenUtil.hasNext(iterator)) {
            Integer id = (Integer) GenUtil.next(iterator);
            PotionEffect effect = (PotionEffect) GenUtil.get(this.activePotionsMap, id);
            if (!this.world.isRemote) {
                GenUtil.remove(this.activePotionsMap, id);
                this.onFinishedPotionEffect(effect);
            }
        }
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return GenUtil.values(this.activePotionsMap);
    }

    public Collection<PotionEffect> getActiveEffects() {
        return this.getActivePotionEffects();
    }

    public boolean isPotionActive(int id) {
        return GenUtil.containsKey(this.activePotionsMap, Integer.valueOf(id));
    }

    public boolean isPotionActive(Potions potion) {
        return this.isPotionActive(potion.numericId);
    }

    public PotionEffect getActivePotionEffect(Potions potion) {
        return (PotionEffect) GenUtil.get(this.activePotionsMap, Integer.valueOf(potion.numericId));
    }

    /**
     * Adds the effect, or merges it into the active one of the same kind.
     */
    public void addPotionEffect(PotionEffect effect) {
        if (this.isPotionApplicable(effect)) {
            Integer id = Integer.valueOf(effect.getType());
            PotionEffect active = (PotionEffect) GenUtil.get(this.activePotionsMap, id);
            if (active != null) {
                active.merge(effect);
                this.onChangedPotionEffect(active, true);
            } else {
                GenUtil.put(this.activePotionsMap, id, effect);
                this.onNewPotionEffect(effect);
            }
        }
    }

    public void addEffect(PotionEffect effect) {
        this.addPotionEffect(effect);
    }

    /**
     * Undead are not poisoned or healed by regeneration.
     */
    public boolean isPotionApplicable(PotionEffect effect) {
        return this.canBeAffected(effect);
    }

    public boolean canBeAffected(PotionEffect effect) {
        if (this.getDamageType() == DamageType.UNDEAD) {
            int id = effect.getType();
            if (id == Potions.REGENERATION.numericId || id == Potions.POISON.numericId) {
                return false;
            }
        }
        return true;
    }

    public boolean isPotionApplicable(Potions potion) {
        return this.isPotionApplicable(new PotionEffect(potion.numericId, 1));
    }

    public boolean isEntityUndead() {
        return this.getDamageType() == DamageType.UNDEAD;
    }

    public void removePotionEffectClient(int id) {
        GenUtil.remove(this.activePotionsMap, Integer.valueOf(id));
    }

    public void removePotionEffect(int id) {
        PotionEffect effect = (PotionEffect) GenUtil.remove(this.activePotionsMap, Integer.valueOf(id));
        if (effect != null) {
            this.onFinishedPotionEffect(effect);
        }
    }

    protected void onNewPotionEffect(PotionEffect effect) {
        this.potionsNeedUpdate = true;
        if (!this.world.isRemote) {
            Potions.BY_ID[effect.getType()].addAttributes(this, this.getAttributeMap(), effect.getLevel());
        }
    }

    protected void onChangedPotionEffect(PotionEffect effect, boolean reapply) {
        this.potionsNeedUpdate = true;
        if (reapply && !this.world.isRemote) {
            Potions.BY_ID[effect.getType()].removeAttributes(this, this.getAttributeMap(), effect.getLevel());
            Potions.BY_ID[effect.getType()].addAttributes(this, this.getAttributeMap(), effect.getLevel());
        }
    }

    protected void onFinishedPotionEffect(PotionEffect effect) {
        this.potionsNeedUpdate = true;
        if (!this.world.isRemote) {
            Potions.BY_ID[effect.getType()].removeAttributes(this, this.getAttributeMap(), effect.getLevel());
        }
    }

    public void heal(float amount) {
        float health = this.getHealth();
        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    public final float getHealth() {
        return this.dataWatcher.getFloat(6);
    }

    public void setHealth(float health) {
        float max = this.getMaxHealth();
        this.dataWatcher.set(6, Float.valueOf(health < 0.0F ? 0.0F : (health > max ? max : health)));
    }

    public final float getMaxHealth() {
        return (float) this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).getValue();
    }

    /**
     * Takes the damage unless invulnerable or still resisting the last hit: records the
     * attacker, knocks back, plays the hurt sound and dies when the health runs out.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        if (this.world.isRemote) {
            return false;
        }
        this.entityAge = 0;
        if (this.getHealth() <= 0.0F) {
            return false;
        }
        if (source.isFireDamage() && this.isPotionActive(Potions.FIRE_RESISTANCE.numericId)) {
            return false;
        }
        if ((source == DamageSource.anvil || source == DamageSource.fallingBlock) && this.getEquipmentInSlot(4) != null) {
            this.getEquipmentInSlot(4).damageItem((int) (amount * 4.0F + GenUtil.nextFloat(this.rand) * amount * 2.0F), this);
            amount *= 0.75F;
        }
        this.limbSwingAmount = 1.5F;
        boolean fresh = true;
        if ((float) this.hurtResistantTime > (float) this.maxHurtResistantTime / 2.0F) {
            if (amount <= this.lastDamage) {
                return false;
            }
            this.damageEntity(source, amount - this.lastDamage);
            this.lastDamage = amount;
            fresh = false;
        } else {
            this.lastDamage = amount;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.resetHurtResistance();
            this.damageEntity(source, amount);
            this.hurtTime = this.maxHurtTime = 10;
        }
        this.attackedAtYaw = 0.0F;
        Entity attacker = source.getSecondary();
        if (attacker != null) {
            if (attacker instanceof LivingEntity) {
                this.setRevengeTarget((LivingEntity) attacker);
            }
            if (attacker instanceof EntityPlayer) {
                this.recentlyHit = 100;
                this.attackingPlayer = (EntityPlayer) attacker;
            } else if (attacker instanceof OwnableEntity && ((OwnableEntity) attacker).isTamed()) {
                this.recentlyHit = 100;
                this.attackingPlayer = null;
            }
        }
        if (fresh) {
            this.world.setEntityState(this, (byte) 2);
            if (source != DamageSource.drown) {
                this.setBeenAttacked();
            }
            if (attacker != null) {
                double dx = attacker.posX - this.posX;
                double dz;
                for (dz = attacker.posZ - this.posZ; dx * dx + dz * dz < 1.0E-4D; dz = (GenUtil.nextDouble(this.rand) - GenUtil.nextDouble(this.rand)) * 0.01D) {
                    dx = (GenUtil.nextDouble(this.rand) - GenUtil.nextDouble(this.rand)) * 0.01D;
                }
                this.attackedAtYaw = (float) (GenUtil.atan2(dz, dx) * 180.0D / Math.PI - (double) this.rotationYaw);
                this.knockBack(attacker, amount, dx, dz);
            } else {
                this.attackedAtYaw = (float) ((int) (GenUtil.nextDouble(this.rand) * 2.0D) * 180);
            }
        }
        if (this.getHealth() <= 0.0F) {
            String sound = this.getDeathSound();
            if (fresh && sound != null) {
                this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
            }
            this.onDeath(source);
        } else {
            String sound = this.getHurtSound();
            if (fresh && sound != null) {
                this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
            }
        }
        return true;
    }

    /**
     * Breaks the held item with particles and sound.
     */
    public void renderBrokenItemStack(ItemStack stack) {
        this.playSound(EntityTexts.itemBreak(), 0.8F, 0.8F + GenUtil.nextFloat(this.world.rand) * 0.4F);
    }

    /**
     * Called when the health runs out: the killer is credited and the loot dropped.
     */
    public void onDeath(DamageSource source) {
        this.onAttack(source);
    }

    public void onAttack(DamageSource source) {
        this.onAttacked(source);
    }

    public void onAttacked(DamageSource source) {
        Entity killer = source.getSecondary();
        LivingEntity credited = this.getAttackingEntity();
        if (this.scoreValue >= 0 && credited != null) {
            credited.addToPlayerScore(this, this.scoreValue);
        }
        if (killer != null) {
            killer.onKillEntity(this);
        }
        this.dead = true;
        this.getCombatTracker().finishIfIdle();
        if (!this.world.isRemote) {
            int looting = 0;
            if (killer instanceof EntityPlayer) {
                looting = EnchantUtil.getLootingLevel((LivingEntity) killer);
            }
            if (this.canDropLoot() && this.world.getTimeSource().getBoolean(EntityTexts.dropLootRule())) {
                this.dropFewItems(this.recentlyHit > 0, looting);
                this.dropEquipment(this.recentlyHit > 0, looting);
                if (this.recentlyHit > 0 && GenUtil.nextInt(this.rand, 200) - looting < 5) {
                    this.addRandomDrop();
                }
            }
        }
        this.world.setEntityState(this, (byte) 3);
    }

    public void addToPlayerScore(Entity killed, int amount) {
    }

    protected void dropEquipment(boolean recentlyHit, int looting) {
    }

    protected void addRandomDrop() {
        this.dropRareLoot();
    }

    protected void dropRareLoot() {
        this.dropRareDrops();
    }

    protected void dropRareDrops() {
    }

    /**
     * Pushes the entity away from the attacker, less with knockback resistance.
     */
    public void knockBack(Entity attacker, float strength, double dx, double dz) {
        if (GenUtil.nextDouble(this.rand) >= this.getEntityAttribute(WorldDataCodec.PASSIVE_MOB_TYPE).getValue()) {
            this.isAirBorne = true;
            float length = (float) GenUtil.sqrt(dx * dx + dz * dz);
            float power = 0.4F;
            this.motionX /= 2.0D;
            this.motionY /= 2.0D;
            this.motionZ /= 2.0D;
            this.motionX -= dx / (double) length * (double) power;
            this.motionY += (double) power;
            this.motionZ -= dz / (double) length * (double) power;
            if (this.motionY > 0.4000000059604645D) {
                this.motionY = 0.4000000059604645D;
            }
        }
    }

    protected String getHurtSound() {
        return EntityTexts.hurt();
    }

    protected String getDeathSound() {
        return EntityTexts.hurt();
    }

    protected void dropFewItems(boolean recentlyHit, int looting) {
        this.dropDeathLoot(recentlyHit, looting);
    }

    protected void dropDeathLoot(boolean recentlyHit, int looting) {
    }

    /**
     * True on a ladder or vine (climbable for all but spectators).
     */
    public boolean isOnLadder() {
        return this.canClimbLadder();
    }

    public boolean canClimbLadder() {
        BlockPos pos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);
        Block block = this.world.getBlockState(pos).getBlock();
        return (block == Blocks2.ladder || block == Blocks2.vineBlock) && !(this instanceof EntityPlayer && ((EntityPlayer) this).isSpectator());
    }

    @Override
    public boolean isEntityAlive() {
        return !this.isDead && this.getHealth() > 0.0F;
    }

    public boolean isInCombat() {
        return this.isEntityAlive();
    }

    public boolean isDead() {
        return !this.isEntityAlive();
    }

    /**
     * Fall damage: the distance beyond three blocks, less with jump boost; plays the landing
     * sound.
     */
    @Override
    public void fall(float distance, float damageMultiplier) {
        this.onLanded(distance, damageMultiplier);
    }

    public void onLanded(float distance, float damageMultiplier) {
        this.handleRotation(distance, damageMultiplier);
    }

    public void handleRotation(float distance, float damageMultiplier) {
        this.causeFallDamage(distance, damageMultiplier);
    }

    public void causeFallDamage(float distance, float damageMultiplier) {
        super.fall(distance, damageMultiplier);
        this.handleFallDamage(distance);
        PotionEffect jump = this.getActivePotionEffect(Potions.JUMP_BOOST);
        float reduction = jump != null ? (float) (jump.getLevel() + 1) : 0.0F;
        int damage = (int) GenUtil.ceilDouble((double) ((distance - 3.0F - reduction) * damageMultiplier));
        if (damage > 0) {
            this.playSound(this.getFallSoundString(damage), 1.0F, 1.0F);
            this.attackEntityFrom(DamageSource.fall, (float) damage);
        }
        this.onFall(distance, damageMultiplier);
    }

    protected void onFall(float distance, float damageMultiplier) {
    }

    protected void handleFallDamage(float distance) {
    }

    /**
     * Hook run when a fresh hit starts the hurt-resistance window (some bosses clear it).
     */
    protected void resetHurtResistance() {
    }

    protected String getFallSoundString(int damage) {
        return damage > 4 ? EntityTexts.fallBig() : EntityTexts.fallSmall();
    }

    @Override
    public void performHurtAnimation() {
        this.hurtTime = this.maxHurtTime = 10;
        this.attackedAtYaw = 0.0F;
    }

    /**
     * Armour points of the worn armour (0-20).
     */
    public int getTotalArmorValue() {
        return this.getArmorValue();
    }

    public int getArmorValue() {
        int total = 0;
        ItemStack[] armor = this.getEquipment();
        if (armor != null) {
            // The armour is in the last four slots (before them a mob holds its hand item).
            for (int i = armor.length - 4; i < armor.length; ++i) {
                if (armor[i] != null && armor[i].getItem() instanceof ArmorItem) {
                    total += ((ArmorItem) armor[i].getItem()).damageReduceAmount;
                }
            }
        }
        return total;
    }

    public int getArmorCoverage() {
        return this.getTotalArmorValue();
    }

    protected void damageArmor(float amount) {
    }

    protected float applyArmorCalculations(DamageSource source, float amount) {
        return this.applyArmorModifier(source, amount);
    }

    protected float applyArmorModifier(DamageSource source, float amount) {
        if (!source.isUnblockable()) {
            int armor = 25 - this.getTotalArmorValue();
            float scaled = amount * (float) armor;
            this.damageArmor(amount);
            amount = scaled / 25.0F;
        }
        return amount;
    }

    /**
     * Resistance effect and protection enchantments lower the damage.
     */
    protected float applyPotionDamageCalculations(DamageSource source, float amount) {
        if (source.isDamageAbsolute()) {
            return amount;
        }
        if (this.isPotionActive(Potions.RESISTANCE.numericId) && source != DamageSource.outOfWorld) {
            int level = (this.getActivePotionEffect(Potions.RESISTANCE).getLevel() + 1) * 5;
            amount = amount * (float) (25 - level) / 25.0F;
        }
        if (amount <= 0.0F) {
            return 0.0F;
        }
        int protection = EnchantUtil.rollEnchantCount(this.getEquipment(), source);
        if (protection > 20) {
            protection = 20;
        }
        if (protection > 0) {
            amount = amount * (float) (25 - protection) / 25.0F;
        }
        return amount;
    }

    /**
     * Applies armour, effects and absorption, then lowers the health and records the hit.
     */
    protected void damageEntity(DamageSource source, float amount) {
        if (!this.isEntityInvulnerable(source)) {
            amount = this.applyArmorCalculations(source, amount);
            amount = this.applyPotionDamageCalculations(source, amount);
            float unabsorbed = amount;
            amount = amount - this.getAbsorptionAmount();
            if (amount < 0.0F) {
                amount = 0.0F;
            }
            this.setAbsorptionAmount(this.getAbsorptionAmount() - (unabsorbed - amount));
            if (amount != 0.0F) {
                float health = this.getHealth();
                this.setHealth(health - amount);
                this.getCombatTracker().recordEntry(source, health, amount);
                this.setAbsorptionAmount(this.getAbsorptionAmount() - amount);
            }
        }
    }

    public SessionTracker getCombatTracker() {
        return this.combatTracker;
    }

    /**
     * Who gets the credit for this entity's death: the best attacker tracked, else the player
     * who hit it last, else the revenge target.
     */
    public LivingEntity getAttackingEntity() {
        LivingEntity best = this.combatTracker.findBestOwner();
        return best != null ? best : (this.attackingPlayer != null ? this.attackingPlayer : this.entityLivingToAttack);
    }

    /**
     * Starts the arm swing animation.
     */
    public void swingItem() {
        if (!this.isSwingInProgress || this.swingProgressInt >= this.getArmSwingAnimationEnd() / 2 || this.swingProgressInt < 0) {
            this.swingProgressInt = -1;
            this.isSwingInProgress = true;
        }
    }

    private int getArmSwingAnimationEnd() {
        return this.isPotionActive(Potions.HASTE.numericId) ? 6 - (1 + this.getActivePotionEffect(Potions.HASTE).getLevel()) : (this.isPotionActive(Potions.FATIGUE.numericId) ? 6 + (1 + this.getActivePotionEffect(Potions.FATIGUE).getLevel()) * 2 : 6);
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 2) {
            this.limbSwingAmount = 1.5F;
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.hurtTime = this.maxHurtTime = 10;
            this.attackedAtYaw = 0.0F;
            String sound = this.getHurtSound();
            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F);
            }
            this.attackEntityFrom(DamageSource.generic, 0.0F);
        } else if (id == 3) {
            String sound = this.getDeathSound();
            if (sound != null) {
                this.playSound(sound, this.getSoundVolume(), (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F);
            }
            this.setHealth(0.0F);
            this.onDeath(DamageSource.generic);
        }
    }

    @Override
    protected void outOfWorld() {
        this.attackEntityFrom(DamageSource.outOfWorld, 4.0F);
    }

    @Override
    public void onRemove() {
        this.attackEntityFrom(DamageSource.outOfWorld, Float.MAX_VALUE);
    }

    protected void updateArmSwingProgress() {
        int end = this.getArmSwingAnimationEnd();
        if (this.isSwingInProgress) {
            ++this.swingProgressInt;
            if (this.swingProgressInt >= end) {
                this.swingProgressInt = 0;
                this.isSwingInProgress = false;
            }
        } else {
            this.swingProgressInt = 0;
        }
        this.swingProgress = (float) this.swingProgressInt / (float) end;
    }

    /**
     * The attribute instance of the entity (registered by its class).
     */
    public AttributeInstance getEntityAttribute(Attribute2 attribute) {
        return this.getAttributeMap().getAttribute(attribute);
    }

    public AttributeInstance getAttribute(Attribute2 attribute) {
        return this.getEntityAttribute(attribute);
    }

    public AttributeInstance getAttributeInstance(Attribute2 attribute) {
        return this.getEntityAttribute(attribute);
    }

    public AttributeRegistry getAttributeMap() {
        if (this.attributeMap == null) {
            this.attributeMap = new NodeRegistry();
        }
        return this.attributeMap;
    }

    /**
     * Kind of creature for damage bonuses (undead, arthropod, ...).
     */
    public DamageType getDamageType() {
        return this.getMobType();
    }

    public DamageType getMobType() {
        return DamageType.UNDEFINED;
    }

    /**
     * The item in hand; the default goes on to the name some subclasses use.
     */
    public ItemStack getHeldItem() {
        return this.getMainHandItem();
    }

    public ItemStack getMainHandItem() {
        return null;
    }

    /**
     * Slot 0 is the hand, 1-4 the armour from feet to head.
     */
    public ItemStack getEquipmentInSlot(int slot) {
        return this.getItemBySlot(slot);
    }

    public ItemStack getItemBySlot(int slot) {
        return null;
    }

    public ItemStack getEquipment(int slot) {
        return this.getEquipmentInSlot(slot);
    }

    public ItemStack getCurrentArmor(int slot) {
        return this.getArmorItem(slot);
    }

    public ItemStack getArmorItem(int slot) {
        return this.getEquipmentInSlot(slot + 1);
    }

    @Override
    public void setCurrentItemOrArmor(int slot, ItemStack stack) {
        this.setItemSlot(slot, stack);
    }

    public void setItemSlot(int slot, ItemStack stack) {
    }

    public void setEquipmentSlot(int slot, ItemStack stack) {
        this.setCurrentItemOrArmor(slot, stack);
    }

    public void setItemStackToSlot(int slot, ItemStack stack) {
        this.setCurrentItemOrArmor(slot, stack);
    }

    @Override
    public ItemStack[] getEquipment() {
        return this.getArmorSlots();
    }

    public ItemStack[] getArmorSlots() {
        return null;
    }

    @Override
    public boolean replaceItemInInventory(int slot, ItemStack stack) {
        return this.trySetSlot(slot, stack);
    }

    public boolean trySetSlot(int slot, ItemStack stack) {
        return this.setSlot(slot, stack);
    }

    public boolean setSlot(int slot, ItemStack stack) {
        return this.setInventorySlot(slot, stack);
    }

    public boolean setInventorySlot(int slot, ItemStack stack) {
        return false;
    }

    /**
     * Sprinting adds a speed modifier.
     */
    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        AttributeInstance speed = this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE);
        if (speed.getModifier(EntityTargetingMob.speedBoostId) != null) {
            speed.removeModifier(EntityTargetingMob.speedBoostModifier);
        }
        if (sprinting) {
            speed.addModifier(EntityTargetingMob.speedBoostModifier);
        }
    }

    protected float getSoundVolume() {
        return this.getSoundVolumeFactor();
    }

    protected float getSoundVolumeFactor() {
        return this.getMoveSpeed();
    }

    protected float getMoveSpeed() {
        return 1.0F;
    }

    protected float getSoundPitch() {
        return this.isChild() ? (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.5F : (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F;
    }

    protected boolean isMovementBlocked() {
        return this.canBeStill();
    }

    protected boolean canBeStill() {
        return this.getHealth() <= 0.0F;
    }

    /**
     * Gets off the ridden entity, a little above it.
     */
    public void dismountEntity(Entity entity) {
        this.setPositionAndUpdate(entity.posX, entity.getEntityBoundingBox().minY + (double) entity.height, entity.posZ);
    }

    protected float getJumpUpwardsMotion() {
        return 0.42F;
    }

    protected void jump() {
        this.jumpFromGround();
    }

    /**
     * Jumps up (higher with jump boost); a sprint jump also pushes forward.
     */
    protected void jumpFromGround() {
        this.motionY = (double) this.getJumpUpwardsMotion();
        if (this.isPotionActive(Potions.JUMP_BOOST.numericId)) {
            this.motionY += (double) ((float) (this.getActivePotionEffect(Potions.JUMP_BOOST).getLevel() + 1) * 0.1F);
        }
        if (this.isSprinting()) {
            float yaw = this.rotationYaw * 0.017453292F;
            this.motionX -= (double) ((float) GenUtil.sin((double) yaw) * 0.2F);
            this.motionZ += (double) ((float) GenUtil.cos((double) yaw) * 0.2F);
        }
        this.isAirBorne = true;
    }

    protected void updateAITick() {
        this.motionY += 0.03999999910593033D;
    }

    protected void handleJumpLava() {
        this.motionY += 0.03999999910593033D;
    }

    /**
     * Moves by the input (strafe, forward) with the drag of water, lava, air or ground, and
     * gravity; climbs ladders.
     */
    public void moveEntityWithHeading(float strafe, float forward) {
        this.moveWithHeading(strafe, forward);
    }

    public void moveWithHeading(float strafe, float forward) {
        this.travelWithInput(strafe, forward);
    }

    public void travelWithInput(float strafe, float forward) {
        boolean flying = this instanceof EntityPlayer && ((EntityPlayer) this).capabilities.isFlying;
        if (this.isInWater() && !flying) {
            double startY = this.posY;
            float drag = 0.8F;
            float speed = 0.02F;
            float strider = (float) EnchantUtil.getDepthStriderLevel(this);
            if (strider > 3.0F) {
                strider = 3.0F;
            }
            if (!this.onGround) {
                strider *= 0.5F;
            }
            if (strider > 0.0F) {
                drag += (0.54600006F - drag) * strider / 3.0F;
                speed += (this.getAIMoveSpeed() * 1.0F - speed) * strider / 3.0F;
            }
            this.moveRelative(strafe, forward, speed);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= (double) drag;
            this.motionY *= 0.800000011920929D;
            this.motionZ *= (double) drag;
            this.motionY -= 0.02D;
            if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
                this.motionY = 0.30000001192092896D;
            }
        } else if (this.isInLava() && !flying) {
            double startY = this.posY;
            this.moveRelative(strafe, forward, 0.02F);
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.5D;
            this.motionY *= 0.5D;
            this.motionZ *= 0.5D;
            this.motionY -= 0.02D;
            if (this.isCollidedHorizontally && this.isOffsetPositionInLiquid(this.motionX, this.motionY + 0.6000000238418579D - this.posY + startY, this.motionZ)) {
                this.motionY = 0.30000001192092896D;
            }
        } else {
            float friction = 0.91F;
            if (this.onGround) {
                friction = this.world.getBlockState(new BlockPos(floorInt(this.posX), floorInt(this.getEntityBoundingBox().minY) - 1, floorInt(this.posZ))).getBlock().slipperiness * 0.91F;
            }
            float accel = 0.16277136F / (friction * friction * friction);
            float speed = this.onGround ? this.getAIMoveSpeed() * accel : this.jumpMovementFactor;
            this.moveRelative(strafe, forward, speed);
            friction = 0.91F;
            if (this.onGround) {
                friction = this.world.getBlockState(new BlockPos(floorInt(this.posX), floorInt(this.getEntityBoundingBox().minY) - 1, floorInt(this.posZ))).getBlock().slipperiness * 0.91F;
            }
            if (this.isOnLadder()) {
                float limit = 0.15F;
                this.motionX = this.motionX < (double) (-limit) ? (double) (-limit) : (this.motionX > (double) limit ? (double) limit : this.motionX);
                this.motionZ = this.motionZ < (double) (-limit) ? (double) (-limit) : (this.motionZ > (double) limit ? (double) limit : this.motionZ);
                this.fallDistance = 0.0F;
                if (this.motionY < -0.15D) {
                    this.motionY = -0.15D;
                }
                if (this.isSneaking() && this instanceof EntityPlayer && this.motionY < 0.0D) {
                    this.motionY = 0.0D;
                }
            }
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            if (this.isCollidedHorizontally && this.isOnLadder()) {
                this.motionY = 0.2D;
            }
            if (this.world.isRemote && (!this.world.isBlockLoaded(new BlockPos((int) this.posX, 0, (int) this.posZ)) || !this.world.getChunkAt(new BlockPos((int) this.posX, 0, (int) this.posZ)).isLoaded())) {
                this.motionY = this.posY > 0.0D ? -0.1D : 0.0D;
            } else {
                this.motionY -= 0.08D;
            }
            this.motionY *= 0.9800000190734863D;
            this.motionX *= (double) friction;
            this.motionZ *= (double) friction;
        }
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float moved = (float) GenUtil.sqrt(dx * dx + dz * dz) * 4.0F;
        if (moved > 1.0F) {
            moved = 1.0F;
        }
        this.limbSwingAmount += (moved - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
    }

    public float getAIMoveSpeed() {
        return this.landMovementFactor;
    }

    public void setAIMoveSpeed(float speed) {
        this.landMovementFactor = speed;
    }

    /**
     * Attacks the target with this entity's own strength; true when it was hurt.
     */
    public boolean attackEntityAsMob(Entity target) {
        this.setLastAttacker(target);
        return false;
    }

    public boolean isPlayerSleeping() {
        return false;
    }

    public boolean isSleeping() {
        return this.isPlayerSleeping();
    }

    /**
     * Turns the body towards the moving direction and the head, then runs the living update. On
     * the server the attributes first follow the hand's and the armour's items.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (!this.world.isRemote) {
            int arrows = this.getArrowCountInEntity();
            if (arrows > 0) {
                if (this.arrowHitTimer <= 0) {
                    this.arrowHitTimer = 20 * (30 - arrows);
                }
                --this.arrowHitTimer;
                if (this.arrowHitTimer <= 0) {
                    this.setArrowCountInEntity(arrows - 1);
                }
            }
            // An item that left its slot takes its modifiers off, the one that came puts its own on.
            for (int slot = 0; slot < 5; ++slot) {
                ItemStack before = this.previousEquipment[slot];
                ItemStack now = this.getEquipmentInSlot(slot);
                if (!ItemStack.areStacksEqual(now, before)) {
                    if (before != null) {
                        this.getAttributeMap().applyModifiers(before.getAttributeModifiers());
                    }
                    if (now != null) {
                        this.getAttributeMap().replaceModifiers(now.getAttributeModifiers());
                    }
                    this.previousEquipment[slot] = now == null ? null : now.copy();
                }
            }
        }
        this.onLivingUpdate();
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        float distance = (float) (dx * dx + dz * dz);
        float bodyYaw = this.renderYawOffset;
        if (distance > 0.0025000002F) {
            bodyYaw = (float) GenUtil.atan2(dz, dx) * 180.0F / (float) Math.PI - 90.0F;
        }
        if (this.swingProgress > 0.0F) {
            bodyYaw = this.rotationYaw;
        }
        this.resetRotation(bodyYaw, 0.0F);
        while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
            this.prevRotationYaw -= 360.0F;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
            this.prevRotationYaw += 360.0F;
        }
        while (this.renderYawOffset - this.prevRenderYawOffset < -180.0F) {
            this.prevRenderYawOffset -= 360.0F;
        }
        while (this.renderYawOffset - this.prevRenderYawOffset >= 180.0F) {
            this.prevRenderYawOffset += 360.0F;
        }
        while (this.rotationYawHead - this.prevRotationYawHead < -180.0F) {
            this.prevRotationYawHead -= 360.0F;
        }
        while (this.rotationYawHead - this.prevRotationYawHead >= 180.0F) {
            this.prevRotationYawHead += 360.0F;
        }
    }

    /**
     * Turns the body towards the yaw, keeping it within 75 degrees of the head.
     */
    protected float resetRotation(float yaw, float amount) {
        float diff = wrapDegrees(yaw - this.renderYawOffset);
        this.renderYawOffset += diff * 0.3F;
        float head = wrapDegrees(this.rotationYaw - this.renderYawOffset);
        if (head < -75.0F) {
            head = -75.0F;
        }
        if (head >= 75.0F) {
            head = 75.0F;
        }
        this.renderYawOffset = this.rotationYaw - head;
        if (head * head > 2500.0F) {
            this.renderYawOffset += head * 0.2F;
        }
        return amount;
    }

    /**
     * Interpolates server positions, stops tiny motion, reads jumping and moves; pushes nearby
     * entities.
     */
    public void onLivingUpdate() {
        if (this.jumpTicks > 0) {
            --this.jumpTicks;
        }
        if (this.newPosRotationIncrements > 0) {
            double x = this.posX + (this.newPosX - this.posX) / (double) this.newPosRotationIncrements;
            double y = this.posY + (this.newPosY - this.posY) / (double) this.newPosRotationIncrements;
            double z = this.posZ + (this.newPosZ - this.posZ) / (double) this.newPosRotationIncrements;
            double yaw = (double) wrapDegrees((float) (this.newRotationYaw - (double) this.rotationYaw));
            this.rotationYaw = (float) ((double) this.rotationYaw + yaw / (double) this.newPosRotationIncrements);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.newRotationPitch - (double) this.rotationPitch) / (double) this.newPosRotationIncrements);
            --this.newPosRotationIncrements;
            this.setPosition(x, y, z);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        } else if (!this.isServerWorld()) {
            this.motionX *= 0.98D;
            this.motionY *= 0.98D;
            this.motionZ *= 0.98D;
        }
        if (GenUtil.abs(this.motionX) < 0.005D) {
            this.motionX = 0.0D;
        }
        if (GenUtil.abs(this.motionY) < 0.005D) {
            this.motionY = 0.0D;
        }
        if (GenUtil.abs(this.motionZ) < 0.005D) {
            this.motionZ = 0.0D;
        }
        if (this.isMovementBlocked()) {
            this.isJumping = false;
            this.moveStrafing = 0.0F;
            this.moveForward = 0.0F;
            this.randomYawVelocity = 0.0F;
        } else if (this.isServerWorld()) {
            this.updateEntityActionState();
        }
        if (this.isJumping) {
            if (this.isInWater()) {
                this.updateAITick();
            } else if (this.isInLava()) {
                this.handleJumpLava();
            } else if (this.onGround && this.jumpTicks == 0) {
                this.jump();
                this.jumpTicks = 10;
            }
        } else {
            this.jumpTicks = 0;
        }
        this.moveStrafing *= 0.98F;
        this.moveForward *= 0.98F;
        this.randomYawVelocity *= 0.9F;
        this.moveEntityWithHeading(this.moveStrafing, this.moveForward);
        if (!this.world.isRemote) {
            this.interactWithNearby();
        }
    }

    protected void updateEntityActionState() {
    }

    /**
     * Pushes against every pushable entity touching this one.
     */
    protected void interactWithNearby() {
        this.clearFallDistance();
    }

    protected void clearFallDistance() {
        java.util.List<Entity> nearby = this.world.getEntitiesInAABBExcludingEntity(this, this.getEntityBoundingBox().expand(0.20000000298023224D, 0.0D, 0.20000000298023224D));
        if (nearby != null) {
            for (int i = 0; i < GenUtil.size(nearby); ++i) {
                Entity entity = (Entity) GenUtil.get(nearby, i);
                if (entity.canBePushed()) {
                    this.onEntityCollision(entity);
                }
            }
        }
    }

    protected void onEntityCollision(Entity entity) {
        this.onCollideWithEntity(entity);
    }

    protected void onCollideWithEntity(Entity entity) {
        this.attackEntity(entity);
    }

    protected void attackEntity(Entity entity) {
        entity.applyEntityCollision(this);
    }

    @Override
    public void mountEntity(Entity entity) {
        Entity riding = this.ridingEntity;
        super.mountEntity(entity);
        if (entity == null && riding != null && !this.world.isRemote) {
            this.dismountEntity(riding);
        }
    }

    @Override
    public void lerpTo(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        this.newPosX = x;
        this.newPosY = y;
        this.newPosZ = z;
        this.newRotationYaw = (double) yaw;
        this.newRotationPitch = (double) pitch;
        this.newPosRotationIncrements = steps;
    }

    public void setJumping(boolean jumping) {
        this.isJumping = jumping;
    }

    /**
     * Picked up an item or orb: plays the pickup animation on clients.
     */
    public void onItemPickup(Entity item, int count) {
    }

    /**
     * True when nothing solid stands between the eyes of both.
     */
    public boolean canEntityBeSeen(Entity entity) {
        return this.world.rayTraceBlocks(new Vec3(this.posX, this.posY + (double) this.getEyeHeight(), this.posZ), new Vec3(entity.posX, entity.posY + (double) entity.getEyeHeight(), entity.posZ)) == null;
    }

    public boolean canSee(Entity entity) {
        return this.canEntityBeSeen(entity);
    }

    @Override
    public Vec3 getLookVec() {
        return this.getLook(1.0F);
    }

    public float getSwingProgress(float partialTicks) {
        float diff = this.swingProgress - this.prevSwingProgress;
        if (diff < 0.0F) {
            ++diff;
        }
        return this.prevSwingProgress + diff * partialTicks;
    }

    public boolean isServerWorld() {
        return !this.world.isRemote;
    }

    @Override
    public boolean isPickable() {
        return !this.isDead;
    }

    @Override
    public boolean isPushable() {
        return !this.isDead && this.isRiderless();
    }

    /**
     * Whether nothing rides this entity now (a ridden one is not pushed).
     */
    public boolean isRiderless() {
        return true;
    }

    @Override
    protected void setBeenAttacked() {
        this.velocityChanged = GenUtil.nextDouble(this.rand) >= this.getEntityAttribute(WorldDataCodec.PASSIVE_MOB_TYPE).getValue();
    }

    @Override
    public float getRotationYawHead() {
        return this.rotationYawHead;
    }

    @Override
    public void setRotationYawHead(float yaw) {
        this.rotationYawHead = yaw;
    }

    public float getAbsorptionAmount() {
        return this.getStackOffset();
    }

    public void setAbsorptionAmount(float amount) {
        this.setStackOffset(amount);
    }

    /**
     * Extra hearts of absorption.
     */
    public float getStackOffset() {
        return this.absorptionAmount;
    }

    public void setStackOffset(float amount) {
        if (amount < 0.0F) {
            amount = 0.0F;
        }
        this.absorptionAmount = amount;
    }

    private float absorptionAmount;

    public Team getTeam() {
        return this.world.getGameRules().getPlayersTeam(GenUtil.uuidToString(this.getUniqueID()));
    }

    public boolean isOnSameTeam(LivingEntity other) {
        return this.isOnTeam(other.getTeam());
    }

    public boolean isOnTeam(Team team) {
        return this.getTeam() != null ? this.getTeam().isSameTeam(team) : false;
    }

    /**
     * Hooks for the combat tracker: a fight began or ended.
     */
    public void startCombat() {
    }

    public void endCombat() {
    }

    protected void markPotionsDirty() {
        this.potionsNeedUpdate = true;
    }

    public final int getArrowCountInEntity() {
        return this.dataWatcher.getByte(9);
    }

    public int getArrowCount() {
        return this.getArrowCountInEntity();
    }

    public final void setArrowCountInEntity(int count) {
        this.dataWatcher.set(9, Byte.valueOf((byte) count));
    }

    public boolean isOnGround() {
        return this.onGround;
    }

    public boolean isInLiquid() {
        return this.isInWater();
    }

    public Vec3 getPosVec() {
        return this.getPositionVector();
    }

    public float getStandingEyeHeight() {
        return this.getEyeHeight();
    }

    protected static float wrapDegrees(float value) {
        value = value % 360.0F;
        if (value >= 180.0F) {
            value -= 360.0F;
        }
        if (value < -180.0F) {
            value += 360.0F;
        }
        return value;
    }

    public void renderBrokenItem(ItemStack stack) {
        this.renderBrokenItemStack(stack);
    }
}
