package app.ui;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Mob with AI: goal and target selectors, navigation, look, move and jump helpers, sight cache,
 * an attack target, equipment with drop chances, item pickup, despawning and leashing.
 */
public abstract class Cauldron extends LivingEntity {
    public int livingSoundTime;
    protected int experienceValue;
    private LookController lookHelper;
    protected EntityMoveHelper moveHelper;
    protected DeferredFlag jumpHelper;
    private RotationSmoother bodyHelper;
    protected PathNavigation navigator;
    /** The goals the mob runs, by priority; {@link #goalSelector} is the same scheduler. */
    protected final TaskScheduler tasks;
    protected final TaskScheduler goalSelector;
    /** The goals that pick its target; {@link #targetSelector} is the same scheduler. */
    protected final TaskScheduler targetTasks;
    protected final TaskScheduler targetSelector;
    protected LivingEntity attackTarget;
    private ReachabilityCache senses;
    private ItemStack[] equipment = new ItemStack[5];
    protected float[] equipmentDropChances = new float[5];
    private boolean canPickUpLoot;
    protected boolean persistenceRequired;
    private boolean isLeashed;
    private Entity leashedToEntity;
    private NbtCompound leashNBTTag;
    private boolean aiDisabled;

    public Cauldron(World world) {
        super(world);
        this.tasks = new TaskScheduler(world != null ? world.profiler : null);
        this.goalSelector = this.tasks;
        this.targetTasks = new TaskScheduler(world != null ? world.profiler : null);
        this.targetSelector = this.targetTasks;
        this.lookHelper = new LookController(this);
        this.moveHelper = new EntityMoveHelper(this);
        this.jumpHelper = new DeferredFlag(this);
        this.bodyHelper = new RotationSmoother(this);
        this.navigator = this.createNavigator(world);
        this.senses = new ReachabilityCache(this);
        for (int i = 0; i < this.equipmentDropChances.length; ++i) {
            this.equipmentDropChances[i] = 0.085F;
        }
    }

    @Override
    protected void applyEntityAttributes() {
        this.getAttributeMap().registerAttribute(WorldDataCodec.SLOW_MOB_TYPE).setBaseValue(16.0D);
        super.applyEntityAttributes();
    }

    /**
     * The navigator for this kind of mob; walking by default.
     */
    protected PathNavigation createNavigator(World world) {
        return this.createPathNavigation(world);
    }

    protected PathNavigation createPathNavigation(World world) {
        return new GroundNavigator(this, world);
    }

    public LookController getLookHelper() {
        return this.lookHelper;
    }

    public LookController getLookController() {
        return this.lookHelper;
    }

    public EntityMoveHelper getMoveHelper() {
        return this.moveHelper;
    }

    public DeferredFlag getJumpHelper() {
        return this.jumpHelper;
    }

    public DeferredFlag getJumpController() {
        return this.jumpHelper;
    }

    public PathNavigation getNavigator() {
        return this.navigator;
    }

    public PathNavigation getNavigation() {
        return this.navigator;
    }

    public ReachabilityCache getSenses() {
        return this.senses;
    }

    public ReachabilityCache getSensing() {
        return this.senses;
    }

    public LivingEntity getAttackTarget() {
        return this.attackTarget;
    }

    public void setAttackTarget(LivingEntity target) {
        this.attackTarget = target;
    }

    public boolean hasAttackTarget() {
        return this.attackTarget != null;
    }

    /**
     * Whether this mob may target entities of the class (not ghasts, for example).
     */
    public boolean canAttackClass(Class type) {
        return type != FireShooterEntity.class;
    }

    /**
     * Called when the mob eats grass (sheep regrow wool).
     */
    public void onEatGrass() {
        this.eatGrassBonus();
    }

    protected void eatGrassBonus() {
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(15, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    public int getTalkInterval() {
        return this.getMaxSpawnHeight();
    }

    public int getMaxSpawnHeight() {
        return this.getMaxLifetime();
    }

    public int getMaxLifetime() {
        return 80;
    }

    /**
     * Plays the idle sound now and then.
     */
    public void playLivingSound() {
        this.playAmbientSound();
    }

    public void playAmbientSound() {
        String sound = this.getLivingSound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
        }
    }

    protected String getLivingSound() {
        return this.getLivingSound2();
    }

    protected String getLivingSound2() {
        return this.getAmbientSound();
    }

    protected String getAmbientSound() {
        return null;
    }

    @Override
    public void onEntityUpdate() {
        super.onEntityUpdate();
        if (this.isEntityAlive() && GenUtil.nextInt(this.rand, 1000) < this.livingSoundTime++) {
            this.livingSoundTime = -this.getTalkInterval();
            this.playLivingSound();
        }
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player) {
        return this.getKnockbackAmount(player);
    }

    protected int getKnockbackAmount(EntityPlayer player) {
        return this.getExperiencePoints();
    }

    protected int getExperiencePoints() {
        if (this.experienceValue > 0) {
            int points = this.experienceValue;
            for (int i = 0; i < this.equipment.length; ++i) {
                if (this.equipment[i] != null && this.equipmentDropChances[i] <= 1.0F) {
                    points += 1 + GenUtil.nextInt(this.rand, 3);
                }
            }
            return points;
        }
        return this.experienceValue;
    }

    /**
     * Poof of smoke (spawner, spawn egg).
     */
    public void spawnExplosionParticle() {
        if (this.world.isRemote) {
            for (int i = 0; i < 20; ++i) {
                double vx = GenUtil.nextGaussian(this.rand) * 0.02D;
                double vy = GenUtil.nextGaussian(this.rand) * 0.02D;
                double vz = GenUtil.nextGaussian(this.rand) * 0.02D;
                this.world.spawnParticle(EnumParticleTypes.EXPLOSION_NORMAL, this.posX + (double) (GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double) this.width - vx * 10.0D, this.posY + (double) (GenUtil.nextFloat(this.rand) * this.height) - vy * 10.0D, this.posZ + (double) (GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double) this.width - vz * 10.0D, vx, vy, vz, new int[0]);
            }
        } else {
            this.world.setEntityState(this, (byte) 20);
        }
    }

    public void playSpawnEffects() {
        this.spawnExplosionParticle();
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 20) {
            this.spawnExplosionParticle();
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public void onUpdate() {
        this.updateSlime();
    }

    /**
     * The mob's tick: the living update, then the leash (slimes add their bouncing here).
     */
    public void updateSlime() {
        super.onUpdate();
        if (!this.world.isRemote) {
            this.updateLeashedState();
        }
    }

    @Override
    protected float resetRotation(float yaw, float amount) {
        this.bodyHelper.tick();
        return amount;
    }

    protected Item getDropItem() {
        return this.getLootTable();
    }

    protected Item getLootTable() {
        return null;
    }

    /**
     * Drops 0-2 (plus looting) of the drop item.
     */
    @Override
    protected void dropDeathLoot(boolean recentlyHit, int looting) {
        Item item = this.getDropItem();
        if (item != null) {
            int count = GenUtil.nextInt(this.rand, 3);
            if (looting > 0) {
                count += GenUtil.nextInt(this.rand, looting + 1);
            }
            for (int i = 0; i < count; ++i) {
                this.dropItem(item, 1);
            }
        }
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putBoolean(EntityNbtKeys.canPickUpLoot(), this.canPickUpLoot());
        tag.putBoolean(EntityNbtKeys.persistenceRequired(), this.persistenceRequired);
        NbtList items = new NbtList();
        for (int i = 0; i < this.equipment.length; ++i) {
            NbtCompound item = new NbtCompound();
            if (this.equipment[i] != null) {
                this.equipment[i].writeToNBT(item);
            }
            items.add(item);
        }
        tag.put(EntityNbtKeys.equipment(), items);
        NbtList chances = new NbtList();
        for (int i = 0; i < this.equipmentDropChances.length; ++i) {
            chances.add(new FloatNbt(this.equipmentDropChances[i]));
        }
        tag.put(EntityNbtKeys.dropChances(), chances);
        tag.putBoolean(EntityNbtKeys.leashed(), this.isLeashed);
        if (this.leashedToEntity != null) {
            NbtCompound leash = new NbtCompound();
            if (this.leashedToEntity instanceof LivingEntity) {
                leash.putLong(EntityNbtKeys.uuidMost(), GenUtil.getMostSignificantBits(this.leashedToEntity.getUniqueID()));
                leash.putLong(EntityNbtKeys.uuidLeast(), GenUtil.getLeastSignificantBits(this.leashedToEntity.getUniqueID()));
            } else if (this.leashedToEntity instanceof EntityHanging) {
                BlockPos pos = ((EntityHanging) this.leashedToEntity).getHangingPos();
                leash.putInt(EntityNbtKeys.pos(), 0);
                leash.putLong(EntityNbtKeys.leash(), pos.asLong());
            }
            tag.put(EntityNbtKeys.leash(), leash);
        }
        if (this.isAIDisabled()) {
            tag.putBoolean(EntityNbtKeys.noAI(), true);
        }
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasTagType(EntityNbtKeys.canPickUpLoot(), 1)) {
            this.setCanPickUpLoot(tag.getBoolean(EntityNbtKeys.canPickUpLoot()));
        }
        this.persistenceRequired = tag.getBoolean(EntityNbtKeys.persistenceRequired());
        if (tag.hasTagType(EntityNbtKeys.equipment(), 9)) {
            NbtList items = tag.getList(EntityNbtKeys.equipment(), 10);
            for (int i = 0; i < this.equipment.length && i < items.size(); ++i) {
                this.equipment[i] = ItemStack.loadItemStackFromNBT(items.getCompoundAt(i));
            }
        }
        if (tag.hasTagType(EntityNbtKeys.dropChances(), 9)) {
            NbtList chances = tag.getList(EntityNbtKeys.dropChances(), 5);
            for (int i = 0; i < chances.size() && i < this.equipmentDropChances.length; ++i) {
                this.equipmentDropChances[i] = chances.getFloat(i);
            }
        }
        this.isLeashed = tag.getBoolean(EntityNbtKeys.leashed());
        if (this.isLeashed && tag.hasTagType(EntityNbtKeys.leash(), 10)) {
            this.leashNBTTag = tag.getCompound(EntityNbtKeys.leash());
        }
        this.setNoAI(tag.getBoolean(EntityNbtKeys.noAI()));
    }

    public void setMoveForward(float amount) {
        this.moveForward = amount;
    }

    @Override
    public void setAIMoveSpeed(float speed) {
        super.setAIMoveSpeed(speed);
        this.setMoveForward(speed);
    }

    /**
     * Picks up better gear lying nearby when it may.
     */
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        if (!this.world.isRemote && this.canPickUpLoot() && !this.dead && this.world.getTimeSource().getBoolean(EntityTexts.mobGriefingRule())) {
            java.util.List<DroppedItemEntity> items = this.world.getEntitiesOfType(DroppedItemEntity.class, this.getEntityBoundingBox().expand(1.0D, 0.0D, 1.0D));
            for (int i = 0; i < GenUtil.size(items); ++i) {
                DroppedItemEntity item = (DroppedItemEntity) GenUtil.get(items, i);
                if (!item.isDead && item.getItemStack() != null && !item.cannotPickup()) {
                    this.updateEquipmentIfNeeded(item);
                }
            }
        }
    }

    /**
     * Takes the item into its slot when the slot is free.
     */
    protected void updateEquipmentIfNeeded(DroppedItemEntity item) {
        this.onItemPickup(item);
    }

    protected void onItemPickup(DroppedItemEntity item) {
        ItemStack stack = item.getItemStack();
        if (!this.isBreedingItem(stack)) {
            return;
        }
        int slot = getArmorPosition(stack);
        if (slot > -1 && this.getEquipmentInSlot(slot) == null) {
            this.setCurrentItemOrArmor(slot, stack);
            this.equipmentDropChances[slot] = 2.0F;
            this.persistenceRequired = true;
            this.onItemPickup(item, stack.stackSize);
            item.setDead();
        }
    }

    protected boolean canDespawn() {
        return this.canDespawn2();
    }

    protected boolean canDespawn2() {
        return this.canDespawn3();
    }

    protected boolean canDespawn3() {
        return this.canBeAttacked();
    }

    protected boolean canBeAttacked() {
        return true;
    }

    /**
     * Despawns when far from every player, or now and then when a bit away.
     */
    protected void despawnEntity() {
        if (this.persistenceRequired) {
            this.entityAge = 0;
            return;
        }
        EntityPlayer player = this.world.getClosestPlayerToEntity(this, -1.0D);
        if (player != null) {
            double dx = player.posX - this.posX;
            double dy = player.posY - this.posY;
            double dz = player.posZ - this.posZ;
            double distance = dx * dx + dy * dy + dz * dz;
            if (this.canDespawn() && distance > 16384.0D) {
                this.setDead();
            }
            if (this.entityAge > 600 && GenUtil.nextInt(this.rand, 800) == 0 && distance > 1024.0D && this.canDespawn()) {
                this.setDead();
            } else if (distance < 1024.0D) {
                this.entityAge = 0;
            }
        }
    }

    /**
     * Runs sight, targeting, goals, navigation and the helpers once a tick on the server.
     */
    @Override
    protected final void updateEntityActionState() {
        ++this.entityAge;
        this.despawnEntity();
        if (this.isAIDisabled()) {
            return;
        }
        this.senses.clearCache();
        this.targetTasks.tick();
        this.tasks.tick();
        this.navigator.tick();
        this.updateAITasks();
        this.moveHelper.onUpdateMoveHelper();
        this.lookHelper.updateLook();
        this.jumpHelper.flush();
    }

    protected void updateAITasks() {
        this.updateFallState();
    }

    protected void updateFallState() {
        this.customServerAiStep();
    }

    protected void customServerAiStep() {
        this.updateAI();
    }

    protected void updateAI() {
        this.aiStep();
    }

    protected void aiStep() {
    }

    public int getVerticalFaceSpeed() {
        return this.getMaxHeadRotation();
    }

    public int getMaxHeadRotation() {
        return 40;
    }

    /**
     * Turns to face the entity, at most by the given steps.
     */
    public void faceEntity(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.posX - this.posX;
        double dz = entity.posZ - this.posZ;
        double dy;
        if (entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            dy = living.posY + (double) living.getEyeHeight() - (this.posY + (double) this.getEyeHeight());
        } else {
            dy = (entity.getEntityBoundingBox().minY + entity.getEntityBoundingBox().maxY) / 2.0D - (this.posY + (double) this.getEyeHeight());
        }
        double flat = GenUtil.sqrt(dx * dx + dz * dz);
        float yaw = (float) (GenUtil.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) (-(GenUtil.atan2(dy, flat) * 180.0D / Math.PI));
        this.rotationPitch = this.updateRotation(this.rotationPitch, pitch, maxPitch);
        this.rotationYaw = this.updateRotation(this.rotationYaw, yaw, maxYaw);
    }

    private float updateRotation(float current, float target, float max) {
        float diff = wrapDegrees(target - current);
        if (diff > max) {
            diff = max;
        }
        if (diff < -max) {
            diff = -max;
        }
        return current + diff;
    }

    /**
     * Whether the mob may spawn here (the light and block rules are its subclasses').
     */
    public boolean canSpawnHere() {
        return this.getCanSpawnHere();
    }

    public boolean getCanSpawnHere() {
        return true;
    }

    /**
     * True when nothing blocks the spot and it is not in a liquid.
     */
    public boolean isNotColliding() {
        return this.hasLineOfSight();
    }

    public boolean hasLineOfSight() {
        return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && GenUtil.isEmpty(this.world.getEntityCollisionBoxes(this, this.getEntityBoundingBox())) && !this.world.containsAnyLiquid(this.getEntityBoundingBox());
    }

    public float getRenderSizeModifier() {
        return 1.0F;
    }

    public int getMaxSpawnedInChunk() {
        return this.getGroupSize();
    }

    public int getGroupSize() {
        return this.getMaxSpawnInGroup();
    }

    protected int getMaxSpawnInGroup() {
        return this.getMaxSpawnInGroupOrDefault();
    }

    protected int getMaxSpawnInGroupOrDefault() {
        return 4;
    }

    @Override
    public int getMaxFallHeight() {
        if (this.getAttackTarget() == null) {
            return 3;
        }
        int fall = (int) (this.getHealth() - this.getMaxHealth() * 0.33F);
        fall -= (3 - this.world.getDifficulty().getId()) * 4;
        if (fall < 0) {
            fall = 0;
        }
        return fall + 3;
    }

    @Override
    public ItemStack getMainHandItem() {
        return this.equipment[0];
    }

    @Override
    public ItemStack getItemBySlot(int slot) {
        return this.equipment[slot];
    }

    @Override
    public void setItemSlot(int slot, ItemStack stack) {
        this.equipment[slot] = stack;
    }

    @Override
    public ItemStack[] getArmorSlots() {
        return this.equipment;
    }

    /**
     * Drops equipment by its drop chances (a chance above 1 is a picked-up item, dropped whole).
     */
    @Override
    protected void dropEquipment(boolean recentlyHit, int looting) {
        for (int i = 0; i < this.equipment.length; ++i) {
            ItemStack stack = this.equipment[i];
            boolean picked = this.equipmentDropChances[i] > 1.0F;
            if (stack != null && (recentlyHit || picked) && GenUtil.nextFloat(this.rand) - (float) looting * 0.01F < this.equipmentDropChances[i]) {
                if (!picked && stack.isDamageable()) {
                    int max = stack.getMaxDamage() - 25 > 1 ? stack.getMaxDamage() - 25 : 1;
                    int damage = stack.getMaxDamage() - GenUtil.nextInt(this.rand, GenUtil.nextInt(this.rand, max) + 1);
                    if (damage > max) {
                        damage = max;
                    }
                    stack.setItemDamage(damage < 1 ? 1 : damage);
                }
                this.entityDropItem(stack, 0.0F);
            }
        }
    }

    /**
     * The equipment slot an item goes in: 4 head down to 1 feet, 0 for anything else.
     */
    public static int getArmorPosition(ItemStack stack) {
        if (stack.getItem() instanceof ArmorItem) {
            switch (((ArmorItem) stack.getItem()).armorPart) {
                case 0:
                    return 4;
                case 1:
                    return 3;
                case 2:
                    return 2;
                case 3:
                    return 1;
            }
        }
        return 0;
    }

    public int slotForItem(ItemStack stack) {
        return getArmorPosition(stack);
    }

    /**
     * Whether the mob has a free hand for a picked-up item.
     */
    public boolean hasSpace() {
        return this.canPickUpLoot();
    }

    /**
     * Called when first spawned naturally; sets a random follow-range bonus.
     */
    public Marker2 onInitialSpawn(Snapshot difficulty, Marker2 data) {
        return this.finalizeSpawn(difficulty, data);
    }

    public Marker2 initialize(Snapshot difficulty, Marker2 data) {
        return this.onInitialSpawn(difficulty, data);
    }

    public Marker2 setContents(Snapshot difficulty, Marker2 data) {
        return this.onInitialSpawn(difficulty, data);
    }

    public Marker2 finalizeSpawn(Snapshot difficulty, Marker2 data) {
        return this.applyDamage(difficulty, data);
    }

    public Marker2 applyDamage(Snapshot difficulty, Marker2 data) {
        return data;
    }

    public boolean canBeSteered() {
        return false;
    }

    /**
     * Whether the mob uses goal-based AI.
     */
    public boolean isAIEnabled() {
        return true;
    }

    protected boolean canSpawnInLight() {
        return true;
    }

    /**
     * Gear chosen by difficulty when spawned; mobs that carry weapons add theirs.
     */
    protected void addRandomEquipment(Snapshot difficulty) {
        this.equipSpecial(difficulty);
    }

    protected void equipSpecial(Snapshot difficulty) {
    }

    /**
     * Enchants the held item and armour now and then, more often on harder days.
     */
    protected void initializeTarget(Snapshot difficulty) {
        float chance = difficulty.getIntensityFraction();
        if (this.getHeldItem() != null && GenUtil.nextFloat(this.rand) < 0.25F * chance) {
            EnchantUtil.enchantItem(this.rand, this.getHeldItem(), (int) (5.0F + chance * (float) GenUtil.nextInt(this.rand, 18)));
        }
        for (int slot = 1; slot < 5; ++slot) {
            ItemStack armor = this.getEquipmentInSlot(slot);
            if (armor != null && GenUtil.nextFloat(this.rand) < 0.5F * chance) {
                EnchantUtil.enchantItem(this.rand, armor, (int) (5.0F + chance * (float) GenUtil.nextInt(this.rand, 18)));
            }
        }
    }

    /**
     * Whether the mob picks up the item lying around (when it may pick up loot at all).
     */
    protected boolean isBreedingItem(ItemStack stack) {
        return true;
    }

    public void enablePersistence() {
        this.persistenceRequired = true;
    }

    public void markDirty() {
        this.enablePersistence();
    }

    public void setEquipmentDropChance(int slot, float chance) {
        this.equipmentDropChances[slot] = chance;
    }

    public boolean canPickUpLoot() {
        return this.canPickUpLoot;
    }

    public void setCanPickUpLoot(boolean canPickUp) {
        this.canPickUpLoot = canPickUp;
    }

    public boolean isNoDespawnRequired() {
        return this.persistenceRequired;
    }

    public boolean isPersistenceRequired() {
        return this.persistenceRequired;
    }

    public boolean isPersistent() {
        return this.persistenceRequired;
    }

    /**
     * Right-click: a lead leashes the mob, and an interaction of the mob's own goes first.
     */
    @Override
    public boolean interactFirst(EntityPlayer player) {
        if (this.getLeashed() && this.getLeashedToEntity() == player) {
            this.clearLeashed(true, !player.capabilities.isCreativeMode);
            return true;
        }
        ItemStack held = player.inventory.getCurrentItem();
        if (held != null && held.getItem() == ResourceKeys.LEAD && this.allowLeashing()) {
            if (!(this instanceof OwnableEntity) || !((OwnableEntity) this).isTamed() || ((OwnableEntity) this).isOwner(player)) {
                this.setLeashedToEntity(player, true);
                --held.stackSize;
                return true;
            }
        }
        return this.onRightClick(player) ? true : super.interactFirst(player);
    }

    /**
     * The mob's own right-click behaviour; the default goes on to the other names subclasses use.
     */
    protected boolean onRightClick(EntityPlayer player) {
        return this.processInteract(player);
    }

    protected boolean processInteract(EntityPlayer player) {
        return this.onPlayerInteract(player);
    }

    protected boolean onPlayerInteract(EntityPlayer player) {
        return false;
    }

    /**
     * Drops the leash when the holder is gone.
     */
    protected void updateLeashedState() {
        this.updateTargetMovement();
    }

    protected void updateTargetMovement() {
        if (this.leashNBTTag != null) {
            this.recreateLeash();
        }
        if (this.isLeashed) {
            if (!this.isEntityAlive()) {
                this.clearLeashed(true, true);
            }
            if (this.leashedToEntity == null || this.leashedToEntity.isDead) {
                this.clearLeashed(true, true);
            }
        }
    }

    /**
     * Lets go of the leash, dropping the lead item when asked.
     */
    public void clearLeashed(boolean sendPacket, boolean dropLead) {
        if (this.isLeashed) {
            this.isLeashed = false;
            this.leashedToEntity = null;
            if (!this.world.isRemote && dropLead) {
                this.dropItem(ResourceKeys.LEAD, 1);
            }
        }
    }

    public void detach(boolean sendPacket, boolean dropLead) {
        this.clearLeashed(sendPacket, dropLead);
    }

    public boolean allowLeashing() {
        return this.canStartRiding();
    }

    public boolean canStartRiding() {
        return this.isSunSensitive();
    }

    public boolean isSunSensitive() {
        return !this.getLeashed() && !(this instanceof Splittable) && this.canBeLeashedTo();
    }

    protected boolean canBeLeashedTo() {
        return true;
    }

    public boolean getLeashed() {
        return this.isLeashed;
    }

    public boolean isAttached() {
        return this.isLeashed;
    }

    public Entity getLeashedToEntity() {
        return this.leashedToEntity;
    }

    public Entity getLeashHolder() {
        return this.leashedToEntity;
    }

    public Entity getHolder() {
        return this.leashedToEntity;
    }

    public void setLeashedToEntity(Entity holder, boolean sendPacket) {
        this.isLeashed = true;
        this.leashedToEntity = holder;
    }

    public void attachTo(Entity holder, boolean sendPacket) {
        this.setLeashedToEntity(holder, sendPacket);
    }

    /**
     * Finds the saved leash holder (a player or a knot) once the world is loaded.
     */
    private void recreateLeash() {
        if (this.isLeashed && this.leashNBTTag != null) {
            if (this.leashNBTTag.hasTagType(EntityNbtKeys.uuidMost(), 4)) {
                java.util.UUID id = new java.util.UUID(this.leashNBTTag.getLong(EntityNbtKeys.uuidMost()), this.leashNBTTag.getLong(EntityNbtKeys.uuidLeast()));
                java.util.List<LivingEntity> near = this.world.getEntitiesOfType(LivingEntity.class, this.getEntityBoundingBox().expand(10.0D, 10.0D, 10.0D));
                for (int i = 0; i < GenUtil.size(near); ++i) {
                    LivingEntity living = (LivingEntity) GenUtil.get(near, i);
                    if (GenUtil.uuidEquals(id, living.getUniqueID())) {
                        this.leashedToEntity = living;
                        break;
                    }
                }
            } else if (this.leashNBTTag.hasTagType(EntityNbtKeys.leash(), 4)) {
                BlockPos pos = BlockPos.fromLong(this.leashNBTTag.getLong(EntityNbtKeys.leash()));
                LeashKnotEntity knot = LeashKnotEntity.findAt(this.world, pos);
                if (knot == null) {
                    knot = LeashKnotEntity.create(this.world, pos);
                }
                this.leashedToEntity = knot;
            } else {
                this.clearLeashed(false, true);
            }
        }
        this.leashNBTTag = null;
    }

    public void setNoAI(boolean disabled) {
        this.aiDisabled = disabled;
    }

    public boolean isAIDisabled() {
        return this.aiDisabled;
    }

    /**
     * Attacks the target with the mob's attack damage, knockback and fire aspect.
     */
    @Override
    public boolean attackEntityAsMob(Entity target) {
        float damage = (float) this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).getValue();
        int knockback = 0;
        if (target instanceof LivingEntity) {
            damage += EnchantUtil.sumEnchantValue(this.getHeldItem(), ((LivingEntity) target).getDamageType());
            knockback += EnchantUtil.getKnockbackLevel(this);
        }
        boolean hit = target.attackEntityFrom(DamageSource.causeMobDamage(this), damage);
        if (hit) {
            if (knockback > 0) {
                target.addVelocity((double) (-((float) GenUtil.sin((double) (this.rotationYaw * (float) Math.PI / 180.0F))) * (float) knockback * 0.5F), 0.1D, (double) ((float) GenUtil.cos((double) (this.rotationYaw * (float) Math.PI / 180.0F)) * (float) knockback * 0.5F));
                this.motionX *= 0.6D;
                this.motionZ *= 0.6D;
            }
            int fire = EnchantUtil.getFireAspectLevel(this);
            if (fire > 0) {
                target.setFire(fire * 4);
            }
            if (target instanceof LivingEntity) {
                EnchantUtil.unapplyEnchants((LivingEntity) target, this);
            }
            EnchantUtil.applyEnchants(this, target);
        }
        super.attackEntityAsMob(target);
        return hit;
    }

    /**
     * Sets whether the mob jumps (the jump helper hands its request on here).
     */
    public void update(boolean jumping) {
        this.setJumping(jumping);
    }

    public boolean attack(LivingEntity target) {
        return this.attackEntityAsMob(target);
    }

    /**
     * Kinds of tracking the spawn placement uses.
     */
    public static enum TrackerType {
        DEFAULT,
        ALTERNATE;
    }

    public boolean hasPath() {
        return !this.navigator.isDone();
    }

    /**
     * Scale of the mob's shadow (children cast a smaller one through isHeated).
     */
    public float getFluidLevel() {
        return this.getRenderSizeModifier();
    }

    public boolean isHeated() {
        return this.isChild();
    }

    /**
     * Named by a name tag.
     */
    public void setLevel(String name) {
        this.setCustomNameTag(name);
    }
}
