package app.ui;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;

import app.bridge2.BedTexts;
import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * A player in the world: inventory and open container, abilities, food, experience, the item
 * in use, fishing hook and sleeping. The client and server players build on it and open the
 * screens its hooks ask for.
 */
public abstract class EntityPlayer extends LivingEntity {
    public InventoryPlayer inventory;
    /** The player's inventory screen container, and the container open now (the same when none). */
    public ContainerMenu inventoryContainer;
    public ContainerMenu openContainer;
    protected FoodStats foodStats = new FoodStats();
    /** Fly, invulnerable, creative and build flags; the same object under both names. */
    public GraphicsSettings capabilities = new GraphicsSettings();
    public GraphicsSettings abilities = this.capabilities;
    public int experienceLevel;
    public int experienceTotal;
    public float experience;
    protected int xpSeed;
    public float prevCameraYaw;
    public float cameraYaw;
    public double prevChasingPosX;
    public double prevChasingPosY;
    public double prevChasingPosZ;
    public double chasingPosX;
    public double chasingPosY;
    public double chasingPosZ;
    public float prevDistanceWalked;
    public float distanceWalked;
    public int pickupCooldown;
    protected boolean sleeping;
    public BlockPos playerLocation;
    private int sleepTimer;
    private ItemStack itemInUse;
    private int itemInUseCount;
    protected float speedOnGround = 0.1F;
    protected float speedInAir = 0.02F;
    private int lastXPSound;
    private final GameProfile gameProfile;
    /** The player's fishing hook while the rod is cast. */
    public FishingBobber fishEntity;
    /** The cape texture while one is shown, else null. */
    public ResourceLocation cape;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.entityUniqueID = getUuid(profile);
        this.gameProfile = profile;
        this.inventory = new InventoryPlayer(this);
        this.inventoryContainer = new PlayerContainer(this);
        this.openContainer = this.inventoryContainer;
        BlockPos spawn = world.getSpawnPoint();
        this.setLocationAndAngles((double) spawn.getX() + 0.5D, (double) (spawn.getY() + 1), (double) spawn.getZ() + 0.5D, 0.0F, 0.0F);
        this.fireResistance = 20;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeMap().registerAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(1.0D);
        this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.10000000149011612D);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(16, Byte.valueOf((byte) 0));
        this.dataWatcher.define(17, Float.valueOf(0.0F));
        this.dataWatcher.define(18, Integer.valueOf(0));
        this.dataWatcher.define(10, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    public ItemStack getItemInUse() {
        return this.itemInUse;
    }

    public int getItemInUseCount() {
        return this.itemInUseCount;
    }

    public boolean isUsingItem() {
        return this.itemInUse != null;
    }

    public int getItemInUseDuration() {
        return this.isUsingItem() ? this.itemInUse.getMaxItemUseDuration() - this.itemInUseCount : 0;
    }

    /**
     * Stops using the held item (releases a drawn bow).
     */
    public void stopUsingItem() {
        if (this.itemInUse != null) {
            this.itemInUse.getItem().onPlayerStoppedUsing(this.itemInUse, this.world, this, this.itemInUseCount);
        }
        this.clearItemInUse();
    }

    public void clearItemInUse() {
        this.itemInUse = null;
        this.itemInUseCount = 0;
        if (!this.world.isRemote) {
            this.setEating(false);
        }
    }

    /**
     * Starts using the stack (eating, drinking, drawing a bow) for the given number of ticks.
     */
    public void setItemInUse(ItemStack stack, int duration) {
        if (stack != this.itemInUse) {
            this.itemInUse = stack;
            this.itemInUseCount = duration;
            if (!this.world.isRemote) {
                this.setEating(true);
            }
        }
    }

    /**
     * Counts down the item in use and finishes it; sleeping, food and the chasing camera.
     */
    @Override
    public void onUpdate() {
        this.noClip = this.isSpectator();
        if (this.isSpectator()) {
            this.onGround = false;
        }
        if (this.itemInUse != null) {
            ItemStack held = this.inventory.getCurrentItem();
            if (held == this.itemInUse) {
                if (--this.itemInUseCount == 0 && !this.world.isRemote) {
                    this.onItemUseFinish();
                }
            } else {
                this.clearItemInUse();
            }
        }
        // The client's player leaves its bed when the server's synced sleeping flag goes.
        if (this.sleeping && this.world.isRemote && (this.dataWatcher.getByte(16) & 2) == 0) {
            this.wakeUpPlayer(false, false, false);
        }
        if (this.sleeping) {
            ++this.sleepTimer;
            if (this.sleepTimer > 100) {
                this.sleepTimer = 100;
            }
            if (!this.world.isRemote && this.world.isDay()) {
                this.wakeUpPlayer(false, true, true);
            }
        } else if (this.sleepTimer > 0) {
            ++this.sleepTimer;
            if (this.sleepTimer >= 110) {
                this.sleepTimer = 0;
            }
        }
        super.onUpdate();
        if (!this.world.isRemote && this.openContainer != null && !this.openContainer.canInteractWith(this)) {
            this.closeScreen();
            this.openContainer = this.inventoryContainer;
        }
        if (this.isBurning() && this.capabilities.disableDamage) {
            this.extinguish();
        }
        this.prevChasingPosX = this.chasingPosX;
        this.prevChasingPosY = this.chasingPosY;
        this.prevChasingPosZ = this.chasingPosZ;
        double dx = this.posX - this.chasingPosX;
        double dy = this.posY - this.chasingPosY;
        double dz = this.posZ - this.chasingPosZ;
        if (dx > 10.0D || dx < -10.0D) {
            this.prevChasingPosX = this.chasingPosX = this.posX;
        }
        if (dy > 10.0D || dy < -10.0D) {
            this.prevChasingPosY = this.chasingPosY = this.posY;
        }
        if (dz > 10.0D || dz < -10.0D) {
            this.prevChasingPosZ = this.chasingPosZ = this.posZ;
        }
        this.chasingPosX += dx * 0.25D;
        this.chasingPosY += dy * 0.25D;
        this.chasingPosZ += dz * 0.25D;
        if (this.ridingEntity == null) {
            this.startMinecartRidingCoordinate = null;
        }
        if (!this.world.isRemote) {
            this.foodStats.onUpdate(this);
        }
    }

    /**
     * Riding, a sneak on the server gets the player off; otherwise it follows the mount.
     */
    @Override
    public void updateRidden() {
        if (!this.world.isRemote && this.isSneaking()) {
            this.mountEntity(null);
            this.setSneaking(false);
        } else {
            super.updateRidden();
        }
    }

    private BlockPos startMinecartRidingCoordinate;

    /**
     * The item use ran out: eat or drink it and replace the held stack with what is left.
     */
    protected void onItemUseFinish() {
        if (this.itemInUse != null) {
            int count = this.itemInUse.stackSize;
            ItemStack result = this.itemInUse.onItemUseFinish(this.world, this);
            if (result != this.itemInUse || result != null && result.stackSize != count) {
                this.inventory.mainInventory[this.inventory.currentItem] = result;
                if (result != null && result.stackSize == 0) {
                    this.inventory.mainInventory[this.inventory.currentItem] = null;
                }
            }
            this.clearItemInUse();
        }
    }

    @Override
    protected boolean isMovementBlocked() {
        return this.getHealth() <= 0.0F || this.isPlayerSleeping();
    }

    /**
     * Closes the open screen (the server and client players send it on).
     */
    protected void closeScreen() {
        this.openContainer = this.inventoryContainer;
    }

    /**
     * Regenerates, picks up touching items and orbs, and moves the camera bob.
     */
    @Override
    public void onLivingUpdate() {
        if (this.pickupCooldown > 0) {
            --this.pickupCooldown;
        }
        this.inventory.decrementAnimations();
        this.prevCameraYaw = this.cameraYaw;
        super.onLivingUpdate();
        this.jumpMovementFactor = this.speedInAir;
        if (this.isSprinting()) {
            this.jumpMovementFactor = (float) ((double) this.jumpMovementFactor + (double) this.speedInAir * 0.3D);
        }
        this.setAIMoveSpeed((float) this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).getValue());
        float bob = (float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        if (bob > 0.1F) {
            bob = 0.1F;
        }
        if (!this.onGround || this.getHealth() <= 0.0F) {
            bob = 0.0F;
        }
        this.cameraYaw += (bob - this.cameraYaw) * 0.4F;
        this.prevDistanceWalked = this.distanceWalked;
        this.distanceWalked = this.distanceWalkedModified;
        if (this.getHealth() > 0.0F && !this.isSpectator()) {
            AABB reach = this.ridingEntity != null && !this.ridingEntity.isDead ? this.getEntityBoundingBox().union(this.ridingEntity.getEntityBoundingBox()).expand(1.0D, 0.0D, 1.0D) : this.getEntityBoundingBox().expand(1.0D, 0.5D, 1.0D);
            java.util.List<Entity> touching = this.world.getEntitiesInAABBExcludingEntity(this, reach);
            for (int i = 0; i < GenUtil.size(touching); ++i) {
                Entity entity = (Entity) GenUtil.get(touching, i);
                if (!entity.isDead) {
                    entity.onCollideWithPlayer(this);
                }
            }
        }
    }

    public int getScore() {
        return this.dataWatcher.getInt(18);
    }

    public void setScore(int score) {
        this.dataWatcher.set(18, Integer.valueOf(score));
    }

    /**
     * Drops the whole inventory on death unless the keep-inventory rule is on.
     */
    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        this.setSize(0.2F, 0.2F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.motionY = 0.10000000149011612D;
        if (!this.world.getTimeSource().getBoolean(EntityTexts.keepInventoryRule())) {
            this.inventory.dropAllItems();
        }
        if (source != null && spawnEggOf(source.getSecondary()) != null) {
            this.addStat(spawnEggOf(source.getSecondary()).secondaryText);
        }
        if (source != null) {
            this.motionX = (double) (-((float) GenUtil.cos((double) ((this.attackedAtYaw + this.rotationYaw) * (float) Math.PI / 180.0F))) * 0.1F);
            this.motionZ = (double) (-((float) GenUtil.sin((double) ((this.attackedAtYaw + this.rotationYaw) * (float) Math.PI / 180.0F))) * 0.1F);
        } else {
            this.motionX = this.motionZ = 0.0D;
        }
    }

    /** Counts the kill of a kind of mob that has a spawn egg. */
    @Override
    public void onKillEntity(Entity killed) {
        super.onKillEntity(killed);
        if (spawnEggOf(killed) != null) {
            this.addStat(spawnEggOf(killed).primaryText);
        }
    }

    /** The spawn egg entry of the entity's kind, which holds the statistics of its kills; null if none. */
    private static EntityRegistry.SpawnEggData spawnEggOf(Entity entity) {
        return entity == null ? null : GenUtil.get(EntityRegistry.spawnEggs, GenUtil.boxInt(EntityRegistry.getEntityId(entity)));
    }

    @Override
    protected String getHurtSound() {
        return EntityTexts.playerHurt();
    }

    @Override
    protected String getDeathSound() {
        return EntityTexts.playerHurt();
    }

    /**
     * Drops one item (or the whole stack) of the held slot.
     */
    public DroppedItemEntity dropOneItem(boolean wholeStack) {
        return this.dropItem(this.inventory.decrStackSize(this.inventory.currentItem, wholeStack && this.inventory.getCurrentItem() != null ? this.inventory.getCurrentItem().stackSize : 1), false, true);
    }

    public DroppedItemEntity dropItem(ItemStack stack, boolean traceItem) {
        return this.dropItem(stack, false, traceItem);
    }

    public DroppedItemEntity dropPlayerItem(ItemStack stack, boolean traceItem) {
        return this.dropItem(stack, false, traceItem);
    }

    /**
     * Throws the stack out of the inventory; scattered around the player when random.
     */
    public DroppedItemEntity addItem(ItemStack stack, boolean random) {
        return this.dropItem(stack, random, false);
    }

    public DroppedItemEntity dropItem(ItemStack stack, boolean random, boolean traceItem) {
        if (stack == null || stack.stackSize == 0) {
            return null;
        }
        double y = this.posY - 0.30000001192092896D + (double) this.getEyeHeight();
        DroppedItemEntity item = new DroppedItemEntity(this.world, this.posX, y, this.posZ, stack);
        item.setPickupDelay(40);
        if (random) {
            float power = GenUtil.nextFloat(this.rand) * 0.5F;
            float angle = GenUtil.nextFloat(this.rand) * (float) Math.PI * 2.0F;
            item.motionX = (double) (-((float) GenUtil.sin((double) angle)) * power);
            item.motionZ = (double) ((float) GenUtil.cos((double) angle) * power);
            item.motionY = 0.20000000298023224D;
        } else {
            float yaw = this.rotationYaw / 180.0F * (float) Math.PI;
            float pitch = this.rotationPitch / 180.0F * (float) Math.PI;
            item.motionX = (double) (-((float) GenUtil.sin((double) yaw)) * (float) GenUtil.cos((double) pitch) * 0.3F);
            item.motionZ = (double) ((float) GenUtil.cos((double) yaw) * (float) GenUtil.cos((double) pitch) * 0.3F);
            item.motionY = (double) (-((float) GenUtil.sin((double) pitch)) * 0.3F + 0.1F);
            float angle = GenUtil.nextFloat(this.rand) * (float) Math.PI * 2.0F;
            float spread = 0.02F * GenUtil.nextFloat(this.rand);
            item.motionX += GenUtil.cos((double) angle) * (double) spread;
            item.motionY += (double) ((GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.1F);
            item.motionZ += GenUtil.sin((double) angle) * (double) spread;
        }
        this.world.spawnEntityInWorld(item);
        return item;
    }

    /**
     * Whether the player may change the block at pos (build flag, or the held item allows it).
     */
    public boolean canPlayerEdit(BlockPos pos, EnumFacing side, ItemStack stack) {
        if (this.capabilities.allowEdit) {
            return true;
        }
        return stack != null && stack.canPlaceOn(this.world.getBlockState(pos.offset(side.getOpposite())).getBlock());
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        this.entityUniqueID = getUuid(this.gameProfile);
        this.inventory.readFromNBT(tag.getList(EntityNbtKeys.inventory(), 10));
        this.inventory.currentItem = tag.getInt(EntityNbtKeys.selectedItemSlot());
        this.sleeping = tag.getBoolean(EntityNbtKeys.sleeping());
        this.experience = tag.getFloat(EntityNbtKeys.xpProgress());
        this.experienceLevel = tag.getInt(EntityNbtKeys.xpLevel());
        this.experienceTotal = tag.getInt(EntityNbtKeys.xpTotal());
        this.xpSeed = tag.getInt(EntityNbtKeys.xpSeed());
        if (this.xpSeed == 0) {
            this.xpSeed = GenUtil.nextInt(this.rand);
        }
        this.setScore(tag.getInt(EntityNbtKeys.score()));
        if (this.sleeping) {
            this.playerLocation = new BlockPos(this);
            this.wakeUpPlayer(true, true, false);
        }
        if (tag.hasTagType(EntityNbtKeys.spawnX(), 99)) {
            this.spawnChunk = new BlockPos(tag.getInt(EntityNbtKeys.spawnX()), tag.getInt(EntityNbtKeys.spawnY()), tag.getInt(EntityNbtKeys.spawnZ()));
            this.spawnForced = tag.getBoolean(EntityNbtKeys.spawnForced());
        }
        this.foodStats.readNBT(tag);
        this.capabilities.load(tag);
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.put(EntityNbtKeys.inventory(), this.inventory.writeToNBT(new NbtList()));
        tag.putInt(EntityNbtKeys.selectedItemSlot(), this.inventory.currentItem);
        tag.putBoolean(EntityNbtKeys.sleeping(), this.sleeping);
        tag.putFloat(EntityNbtKeys.xpProgress(), this.experience);
        tag.putInt(EntityNbtKeys.xpLevel(), this.experienceLevel);
        tag.putInt(EntityNbtKeys.xpTotal(), this.experienceTotal);
        tag.putInt(EntityNbtKeys.xpSeed(), this.xpSeed);
        tag.putInt(EntityNbtKeys.score(), this.getScore());
        if (this.spawnChunk != null) {
            tag.putInt(EntityNbtKeys.spawnX(), this.spawnChunk.getX());
            tag.putInt(EntityNbtKeys.spawnY(), this.spawnChunk.getY());
            tag.putInt(EntityNbtKeys.spawnZ(), this.spawnChunk.getZ());
            tag.putBoolean(EntityNbtKeys.spawnForced(), this.spawnForced);
        }
        this.foodStats.writeNBT(tag);
        this.capabilities.save(tag);
    }

    /**
     * Hooks the client and server players fill: open the screens of blocks, books, signs,
     * horses and traders.
     */
    public void openInventory(Inventory inventory) {
    }

    public void openHorseInventory(HorseEntity horse, NamedInventory inventory) {
    }

    /** Opens the window of a block without an inventory of its own (crafting table, anvil, enchanting table). */
    public void displayGui(EntityFactory window) {
    }

    public void openBook(ItemStack stack) {
    }

    public void openEditSign(ShopEntity sign) {
    }

    public void openEditor(AbstractDataHolder commandBlock) {
    }

    public void displayTrades(VillagerEntity merchant) {
    }

    public void sendMessage(Component2 message) {
    }

    /**
     * Right-clicks the entity with the held item; true when something happened.
     */
    public boolean interactWith(Entity target) {
        if (this.isSpectator()) {
            return false;
        }
        ItemStack held = this.getCurrentEquippedItem();
        ItemStack copy = held != null ? held.copy() : null;
        if (!target.interactFirst(this)) {
            if (held != null && target instanceof LivingEntity) {
                if (this.capabilities.isCreativeMode) {
                    held = copy;
                }
                // ItemStack.hitEntity(player, entity) is the stack's use on the entity.
                if (held.hitEntity(this, (LivingEntity) target)) {
                    if (held.stackSize <= 0 && !this.capabilities.isCreativeMode) {
                        this.destroyCurrentEquippedItem();
                    }
                    return true;
                }
            }
            return false;
        }
        if (held != null && held == this.getCurrentEquippedItem()) {
            if (held.stackSize <= 0 && !this.capabilities.isCreativeMode) {
                this.destroyCurrentEquippedItem();
            } else if (held.stackSize < copy.stackSize && this.capabilities.isCreativeMode) {
                held.stackSize = copy.stackSize;
            }
        }
        return true;
    }

    public ItemStack getCurrentEquippedItem() {
        return this.inventory.getCurrentItem();
    }

    public ItemStack getCurrentItem() {
        return this.getCurrentEquippedItem();
    }

    public ItemStack getHeldItemMain() {
        return this.getCurrentEquippedItem();
    }

    public ItemStack getHeldItemStack() {
        return this.getCurrentEquippedItem();
    }

    @Override
    public ItemStack getMainHandItem() {
        return this.getCurrentEquippedItem();
    }

    @Override
    public ItemStack getItemBySlot(int slot) {
        return slot == 0 ? this.inventory.getCurrentItem() : this.inventory.armorInventory[slot - 1];
    }

    @Override
    public void setItemSlot(int slot, ItemStack stack) {
        if (slot == 0) {
            this.inventory.mainInventory[this.inventory.currentItem] = stack;
        } else {
            this.inventory.armorInventory[slot - 1] = stack;
        }
    }

    @Override
    public ItemStack[] getArmorSlots() {
        return this.inventory.armorInventory;
    }

    /**
     * Each worn piece of armour loses a quarter of the damage taken (at least 1) in durability;
     * a piece worn out is gone.
     */
    @Override
    protected void damageArmor(float amount) {
        for (int i = 0; i < this.inventory.armorInventory.length; ++i) {
            ItemStack stack = this.inventory.armorInventory[i];
            if (stack != null && stack.getItem() instanceof ArmorItem) {
                stack.damageItem((int) GenUtil.max(amount / 4.0F, 1.0F), this);
                if (stack.stackSize == 0) {
                    this.inventory.armorInventory[i] = null;
                }
            }
        }
    }

    public void destroyCurrentEquippedItem() {
        this.inventory.setInventorySlotContents(this.inventory.currentItem, (ItemStack) null);
    }

    @Override
    public double getYOffset() {
        return -0.35D;
    }

    /**
     * Attacks the entity with the held item: damage with enchantments and criticals, knockback
     * and fire aspect, then the hunger cost.
     */
    public void attackTargetEntityWithCurrentItem(Entity target) {
        if (!target.canAttackWithItem() || target.hitByEntity(this)) {
            return;
        }
        float damage = (float) this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).getValue();
        float bonus = target instanceof LivingEntity ? EnchantUtil.sumEnchantValue(this.getHeldItem(), ((LivingEntity) target).getDamageType()) : EnchantUtil.sumEnchantValue(this.getHeldItem(), DamageType.UNDEFINED);
        int knockback = EnchantUtil.getKnockbackLevel(this);
        if (this.isSprinting()) {
            ++knockback;
        }
        if (damage > 0.0F || bonus > 0.0F) {
            boolean critical = this.fallDistance > 0.0F && !this.onGround && !this.isOnLadder() && !this.isInWater() && !this.isPotionActive(Potions.BLINDNESS.numericId) && this.ridingEntity == null && target instanceof LivingEntity;
            if (critical && damage > 0.0F) {
                damage *= 1.5F;
            }
            damage += bonus;
            int fireAspect = EnchantUtil.getFireAspectLevel(this);
            boolean setFire = target instanceof LivingEntity && fireAspect > 0 && !target.isBurning();
            if (setFire) {
                target.setFire(1);
            }
            double mx = target.motionX;
            double my = target.motionY;
            double mz = target.motionZ;
            if (target.attackEntityFrom(DamageSource.causePlayerDamage(this), damage)) {
                if (knockback > 0) {
                    target.addVelocity((double) (-((float) GenUtil.sin((double) (this.rotationYaw * (float) Math.PI / 180.0F))) * (float) knockback * 0.5F), 0.1D, (double) ((float) GenUtil.cos((double) (this.rotationYaw * (float) Math.PI / 180.0F)) * (float) knockback * 0.5F));
                    this.motionX *= 0.6D;
                    this.motionZ *= 0.6D;
                    this.setSprinting(false);
                }
                if (target instanceof PlayerSession && target.velocityChanged) {
                    target.velocityChanged = false;
                    target.motionX = mx;
                    target.motionY = my;
                    target.motionZ = mz;
                }
                if (critical) {
                    this.onCriticalHit(target);
                }
                if (bonus > 0.0F) {
                    this.onEnchantmentCritical(target);
                }
                this.setLastAttacker(target);
                if (target instanceof LivingEntity) {
                    EnchantUtil.unapplyEnchants((LivingEntity) target, this);
                }
                EnchantUtil.applyEnchants(this, target);
                ItemStack held = this.getCurrentEquippedItem();
                if (held != null && target instanceof LivingEntity) {
                    held.interactWithEntity((LivingEntity) target, this);
                    if (held.stackSize <= 0) {
                        this.destroyCurrentEquippedItem();
                    }
                }
                if (target instanceof LivingEntity && fireAspect > 0) {
                    target.setFire(fireAspect * 4);
                }
                this.addExhaustion(0.3F);
            } else if (setFire) {
                target.extinguish();
            }
        }
    }

    /**
     * A critical hit landed on the target; the client's own player shows it with particles.
     */
    public void onCriticalHit(Entity target) {
    }

    /**
     * A hit with an enchantment bonus landed on the target; the client's own player shows it with
     * particles.
     */
    public void onEnchantmentCritical(Entity target) {
    }

    /**
     * Whether this player may hurt the other (teams without friendly fire say no).
     */
    public boolean canAttackPlayer(EntityPlayer other) {
        Team mine = this.getTeam();
        Team theirs = other.getTeam();
        return mine == null ? true : (!mine.isSameTeam(theirs) ? true : mine.isFriendlyFire());
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        if (this.capabilities.disableDamage && !source.canHarmInCreative()) {
            return false;
        }
        this.entityAge = 0;
        if (this.getHealth() <= 0.0F) {
            return false;
        }
        if (this.isPlayerSleeping() && !this.world.isRemote) {
            this.wakeUpPlayer(true, true, false);
        }
        if (amount == 0.0F) {
            return false;
        }
        Entity attacker = source.getSecondary();
        return attacker instanceof EntityPlayer && !this.canAttackPlayer((EntityPlayer) attacker) ? false : super.hurt(source, amount);
    }

    /**
     * Lies down in the bed at the position and returns null; on the server only at night in a
     * world with a surface, else returns the key of the message that says why not.
     */
    public String trySleep(BlockPos bed) {
        if (!this.world.isRemote && !this.world.provider.isSurfaceWorld()) {
            return BedTexts.notPossibleHere();
        }
        if (!this.world.isRemote && this.world.isDay()) {
            return BedTexts.noSleep();
        }
        this.setSize(0.2F, 0.2F);
        this.setPosition(bed.getX() + 0.5D, bed.getY() + 0.6875D, bed.getZ() + 0.5D);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.sleeping = true;
        this.sleepTimer = 0;
        this.playerLocation = bed;
        this.dataWatcher.set(16, Byte.valueOf((byte) (this.dataWatcher.getByte(16) | 2)));
        this.world.markChunkDirty();
        return null;
    }

    /**
     * Wakes up and leaves the bed.
     */
    public void wakeUpPlayer(boolean immediately, boolean updateWorld, boolean setSpawn) {
        this.setSize(0.6F, 1.8F);
        this.sleeping = false;
        this.sleepTimer = immediately ? 0 : 100;
        this.dataWatcher.set(16, Byte.valueOf((byte) (this.dataWatcher.getByte(16) & ~2)));
        if (updateWorld) {
            this.world.markChunkDirty();
        }
    }

    @Override
    public boolean isPlayerSleeping() {
        return this.sleeping;
    }

    public boolean isPlayerFullyAsleep() {
        return this.sleeping && this.sleepTimer >= 100;
    }

    public int getSleepTimer() {
        return this.sleepTimer;
    }

    public void addStat(Statistic stat) {
        this.addStat(stat, 1);
    }

    /**
     * Counts a statistic or grants an achievement (the server player keeps them).
     */
    public void addStat(Statistic stat, int amount) {
    }

    public void triggerAchievement(Statistic stat) {
        this.addStat(stat);
    }

    public void triggerStat(Statistic stat) {
        this.addStat(stat);
    }

    public void grantAchievement(Statistic stat) {
        this.addStat(stat);
    }

    @Override
    protected void jump() {
        super.jump();
        this.addExhaustion(this.isSprinting() ? 0.8F : 0.2F);
    }

    @Override
    public void moveEntityWithHeading(float strafe, float forward) {
        if (this.capabilities.isFlying && this.ridingEntity == null) {
            double motion = this.motionY;
            float factor = this.jumpMovementFactor;
            this.jumpMovementFactor = this.capabilities.getSmoothing() * (float) (this.isSprinting() ? 2 : 1);
            super.moveEntityWithHeading(strafe, forward);
            this.motionY = motion * 0.6D;
            this.jumpMovementFactor = factor;
        } else {
            super.moveEntityWithHeading(strafe, forward);
        }
    }

    @Override
    public float getAIMoveSpeed() {
        return (float) this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).getValue();
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
        if (!this.capabilities.allowFlying) {
            super.fall(distance, damageMultiplier);
        }
    }

    @Override
    protected void resetHeight() {
        if (!this.isSpectator()) {
            super.resetHeight();
        }
    }

    /**
     * Adds experience points, going up levels as they fill.
     */
    public void addExperience(int amount) {
        this.setScore(this.getScore() + amount);
        int room = Integer.MAX_VALUE - this.experienceTotal;
        if (amount > room) {
            amount = room;
        }
        this.experience += (float) amount / (float) this.xpBarCap();
        for (this.experienceTotal += amount; this.experience >= 1.0F; this.experience /= (float) this.xpBarCap()) {
            this.experience = (this.experience - 1.0F) * (float) this.xpBarCap();
            this.addExperienceLevel(1);
        }
    }

    public int getEnchantmentSeed() {
        return this.xpSeed;
    }

    /**
     * Spends levels (enchanting) and picks a new enchantment seed.
     */
    public void removeExperienceLevels(int levels) {
        this.experienceLevel -= levels;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experience = 0.0F;
            this.experienceTotal = 0;
        }
        this.xpSeed = GenUtil.nextInt(this.rand);
    }

    public void addExperienceLevel(int levels) {
        this.experienceLevel += levels;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experience = 0.0F;
            this.experienceTotal = 0;
        }
        if (levels > 0 && this.experienceLevel % 5 == 0 && (float) this.lastXPSound < (float) this.ticksExisted - 100.0F) {
            float volume = this.experienceLevel > 30 ? 1.0F : (float) this.experienceLevel / 30.0F;
            this.world.playSoundAtEntity(this, EntityTexts.levelUp(), volume * 0.75F, 1.0F);
            this.lastXPSound = this.ticksExisted;
        }
    }

    public void addExperienceLevels(int levels) {
        this.addExperienceLevel(levels);
    }

    public int xpBarCap() {
        return this.experienceLevel >= 30 ? 112 + (this.experienceLevel - 30) * 9 : (this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2);
    }

    public void addExhaustion(float amount) {
        if (!this.capabilities.disableDamage && !this.world.isRemote) {
            this.foodStats.addExhaustion(amount);
        }
    }

    public FoodStats getFoodStats() {
        return this.foodStats;
    }

    public FoodStats getStats() {
        return this.foodStats;
    }

    public boolean canEat(boolean ignoreHunger) {
        return (ignoreHunger || this.foodStats.needFood()) && !this.capabilities.disableDamage;
    }

    public boolean shouldHeal() {
        return this.getHealth() > 0.0F && this.getHealth() < this.getMaxHealth();
    }

    @Override
    protected int getExperiencePoints(EntityPlayer player) {
        if (this.world.getTimeSource().getBoolean(EntityTexts.keepInventoryRule())) {
            return 0;
        }
        int points = this.experienceLevel * 7;
        return points > 100 ? 100 : points;
    }

    @Override
    protected boolean isPlayer() {
        return true;
    }

    @Override
    public void onItemPickup(Entity item, int count) {
    }

    @Override
    public boolean getAlwaysRenderNameTagForRender() {
        return true;
    }

    @Override
    public String getName() {
        return GenUtil.getName(this.gameProfile);
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    @Override
    public ItemStack getEquipmentInSlot(int slot) {
        return this.getItemBySlot(slot);
    }

    @Override
    public float getEyeHeight() {
        float height = 1.62F;
        if (this.isPlayerSleeping()) {
            height = 0.2F;
        }
        if (this.isSneaking()) {
            height -= 0.08F;
        }
        return height;
    }

    public float getVisualHeight() {
        return this.getEyeHeight();
    }

    @Override
    public float getStackOffset() {
        return this.dataWatcher.getFloat(17);
    }

    @Override
    public void setStackOffset(float amount) {
        this.dataWatcher.set(17, Float.valueOf(amount < 0.0F ? 0.0F : amount));
    }

    /**
     * The fraction of armour slots filled (mobs notice armoured players from further away).
     */
    public float getArmorVisibility() {
        int worn = 0;
        for (ItemStack stack : this.inventory.armorInventory) {
            if (stack != null) {
                ++worn;
            }
        }
        return (float) worn / (float) this.inventory.armorInventory.length;
    }

    /**
     * The player's offline id, made from the name.
     */
    public static UUID getOfflineUuid(GameProfile profile) {
        return getOfflineUuid(GenUtil.getName(profile));
    }

    public static UUID getOfflineUuid(String name) {
        return GenUtil.nameUUIDFromBytes(GenUtil.getBytes(GenUtil.builderToString(GenUtil.appendString(new StringBuilder(EntityTexts.offlinePrefix()), name)), GenUtil.utf8Charset()));
    }

    /**
     * The profile's id, or the offline id when it has none.
     */
    public static UUID getUuid(GameProfile profile) {
        UUID id = GenUtil.getId(profile);
        return id == null ? getOfflineUuid(profile) : id;
    }

    public abstract boolean isSpectator();

    public double getDistanceSqToPos(double x, double y, double z) {
        return this.getDistanceSq(x, y, z);
    }

    @Override
    public Team getTeam() {
        return this.world.getGameRules().getPlayersTeam(this.getName());
    }

    /**
     * How chat reaches the player: all of it, system messages only, or none.
     */
    public static enum ChatVisibility {
        FULL,
        SYSTEM_ONLY,
        HIDDEN;
    }

    /**
     * The held item broke: it leaves the hand.
     */
    public void onItemBreak() {
        this.destroyCurrentEquippedItem();
    }

    /**
     * Changes the game mode (the server player applies it).
     */
    public void setSkinType(BlockKind.SkinType type) {
    }

    private BlockPos spawnChunk;
    private boolean spawnForced;

    /**
     * Sets where the player respawns; forced means even without a bed there.
     */
    public void setPosition(BlockPos pos, boolean forced) {
        this.spawnChunk = pos;
        this.spawnForced = pos != null && forced;
    }

    /** How far the model is shifted while lying in a bed. */
    public float renderOffsetX;
    public float renderOffsetY;
    public float renderOffsetZ;

    /**
     * The yaw of the bed the player lies in, for the player renderer: 90 degrees less per
     * horizontal step of the bed's facing; 0 with no bed at the player's bed position.
     */
    public float getBedOrientationInDegrees() {
        if (this.playerLocation != null) {
            IBlockState state = this.world.getBlockState(this.playerLocation);
            if (state.getBlock() == Blocks2.bed) {
                return 90.0F - (float) (state.getValue(BlockBed.FACING).getHorizontalIndex() * 90);
            }
        }
        return 0.0F;
    }

    /**
     * Whether the skin part (hat, jacket, sleeves, ...) is shown; synced as bits of slot 10.
     */
    public boolean isModelPartShown(PlayerPart part) {
        return (this.dataWatcher.getByte(10) & part.getMask()) == part.getMask();
    }

    /**
     * Whether the player may change blocks at all (the build flag of its abilities).
     */
    public boolean canEdit() {
        return this.capabilities.allowEdit;
    }

    public void clearHeldItem() {
        this.destroyCurrentEquippedItem();
    }

    public Scoreboard getScoreboard() {
        return this.world.getGameRules();
    }
}
