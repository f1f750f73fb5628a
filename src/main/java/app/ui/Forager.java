/*
 * Defines a hostile mob that hunts players, VillagerEntity and RabbitLikeMob, and whose
 * convertVillager can replace a VillagerEntity with a copy of itself. Three synced byte flags hold
 * its state: slot 12 charged, slot 13 carrying, slot 14 egg timer running. Setters write them, and
 * behavior and NBT read them. finalizeSpawn rolls charged, carrying, stalking, equipment and
 * attribute bonuses once per spawn. A golden apple given while carrying starts eggTimer, which
 * onUpdate counts down on the server until layEgg swaps the mob for a VillagerEntity. When hurt on
 * hard difficulty it may summon another Forager, and each summon lowers the chance for both mobs.
 */
package app.ui;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;

import app.bridge2.ScriptFacadeUniform;
import app.bridge2.ValeLoader3;
import app.bridge2.WillowLoader6;
import app.bridge2.XenonLoader3;
import app.bridge2.YarrowLoader6;
import app.bridge2.ZephyrLoader5;
import app.bridge2.AtlasLoader2;
import app.bridge2.BrookLoader2;
import app.bridge2.CometLoader;
import app.bridge2.ValueHolder342;
import app.bridge2.ValueHolder352;
import app.bridge2.ValueHolder36;
import app.bridge2.DelegateHolder014;
import app.bridge2.DelegateHolder024;
import app.bridge2.DelegateHolder054;
import app.bridge2.DelegateHolder063;
import app.bridge2.PaletteHolder;
import app.bridge2.EffectHolder;
import app.util.GenUtil;

public class Forager extends SunBurnMob {
    /**
     * Per-mob chance of calling a reinforcement, read in attackEntityFrom; initAttributes gives
     * each mob a random base, and finalizeSpawn and reinforcement modifiers move it up or down.
     */
    protected static final Attribute2 pathAttribute = new RangedSetting(null, DelegateHolder024.getText(), 0, 0, 1).setLookupKey(ValueHolder342.value());
    private static final UUID modifierUuid = GenUtil.uuidFromString(DelegateHolder063.getText());
    /**
     * One shared modifier (amount 0.5, operation 1) that setCharged puts on SWIM_MOB_TYPE while
     * charged.
     */
    private static final AttributeModifier slowModifier = new AttributeModifier(modifierUuid, DelegateHolder014.getText(), 0.5, 1);

    /**
     * Registered at priority 1 only while stalking; setStalking adds or removes this single
     * instance.
     */
    private final BreakDoor toggleGoal = new BreakDoor(this);
    /**
     * Ticks left until layEgg, counted down in onUpdate; only meaningful while slot 14 is set.
     */
    private int eggTimer;
    private boolean stalking = false;
    /**
     * -1 means no base size is stored yet, which makes the next setSize call apply the size at
     * scale 1.
     */
    private float baseWidth = -1;
    private float baseHeight;

    public Forager(World par1World) {
        super(par1World);
        ((GroundNavigator) getNavigator()).setAvoidsWater(true);
        goalSelector.addTask(0, new SwimTask(this));
        goalSelector.addTask(2, new MeleeAttackGoal(this, EntityPlayer.class, 1.0D, false));
        goalSelector.addTask(5, new WanderTask(this, 1.0D));
        goalSelector.addTask(7, new PathToTargetGoal(this, 1.0D));
        goalSelector.addTask(8, new NearestTargetAI(this, EntityPlayer.class, 8.0F));
        goalSelector.addTask(8, new OrbitGoal(this));
        initGoals();
        // baseWidth is still -1 here, so this call also applies 0.6 by 1.95 at scale 1.
        setSize(0.6F, 1.95F);
    }

    /**
     * VillagerEntity-hunting goals and target selection live in their own method, apart from the shared
     * movement goals set up in the constructor.
     */
    protected void initGoals() {
        goalSelector.addTask(4, new MeleeAttackGoal(this, VillagerEntity.class, 1.0D, true));
        goalSelector.addTask(4, new MeleeAttackGoal(this, RabbitLikeMob.class, 1.0D, true));
        goalSelector.addTask(6, new MoveToDoorAI(this, 1.0D, false));
        targetSelector.addTask(1, new CallHelpTask(this, true, UndeadMob.class));
        targetSelector.addTask(2, new NearestTargetGoal(this, EntityPlayer.class, true));
        targetSelector.addTask(2, new NearestTargetGoal(this, VillagerEntity.class, false));
        targetSelector.addTask(2, new NearestTargetGoal(this, RabbitLikeMob.class, true));
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(WorldDataCodec.SLOW_MOB_TYPE).setBaseValue(35.0D);
        // 0.23000000417232513 is the float 0.23 widened to double.
        this.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.23000000417232513D);
        this.getAttributeInstance(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(3.0D);
        // The base is GenUtil.nextDouble(random) scaled by 0.1, so mobs differ in how readily they
        // summon help.
        this.getAttributeMap().registerAttribute(pathAttribute).setBaseValue(GenUtil.nextDouble(this.random) * 0.1f);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Slots 12, 13 and 14 hold the charged, carrying and egg timer flags as bytes, 1 meaning
        // set; all start at 0.
        getDataWatcher().define(12, GenUtil.boxByte((byte) 0));
        getDataWatcher().define(13, GenUtil.boxByte((byte) 0));
        getDataWatcher().define(14, GenUtil.boxByte((byte) 0));
    }

    @Override
    public int getExperiencePoints() {
        // Adds 2 to the inherited amount and caps it at 20: 19 from super gives 21, which is
        // returned as 20.
        int prev = super.getExperiencePoints() + 2;
        if (prev > 20) {
            prev = 20;
        }
        return prev;
    }

    public boolean getStalking() {
        return stalking;
    }

    public void setStalking(boolean value) {
        // Acts only on a real flip, so passing the current value never registers toggleGoal twice
        // or removes it when absent.
        if (stalking != value) {
            stalking = value;
            if (value) {
                goalSelector.addTask(1, toggleGoal);
            } else {
                goalSelector.removeTask(toggleGoal);
            }
        }
    }

    @Override
    public boolean isCharged() {
        return getDataWatcher().getByte(12) == 1;
    }

    @Override
    protected int getKnockbackAmount(EntityPlayer par1Player) {
        if (this.isCharged()) {
            this.experienceValue = (int) ((float)this.experienceValue * 2.5F);
        }
        return super.getKnockbackAmount(par1Player);
    }

    public void setCharged(boolean charged) {
        getDataWatcher().set(12, GenUtil.boxByte((byte) (charged ? 1 : 0)));
        // The flag is written on both sides, but the speed modifier is only changed on the server,
        // and only once world is set.
        if (world != null && !world.isRemote) {
            AttributeInstance inst = getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE);
            // Removing first means charging twice still leaves one modifier, and uncharging takes
            // it off.
            inst.removeModifier(slowModifier);
            if (charged) {
                inst.addModifier(slowModifier);
            }
        }
        // Charged mobs are shrunk to half their base size.
        setShrunk(charged);
    }

    public boolean getCarrying() {
        return getDataWatcher().getByte(13) == 1;
    }

    public void setCarrying(boolean carrying) {
        getDataWatcher().set(13, GenUtil.boxByte((byte) (carrying ? 1 : 0)));
    }

    @Override
    public void onLivingUpdate() {
        // Sunlight burning applies only by day, only on the server and never to a charged mob.
        if (world.isDay() && !world.isRemote && !isCharged()) {
            float f = getBrightness(1.0f);
            BlockPos blockpos = new BlockPos(posX, GenUtil.round(posY), posZ);
            // The chance grows with brightness: at f = 1.0 the test is random * 30 < 1.2, so
            // roughly one tick in 25 under open sky; at f of 0.5 or less it never fires.
            if (f > 0.5F && GenUtil.nextFloat(random) * 30.0F < (f - 0.4F) * 2.0F && world.canSeeSky(blockpos)) {
                boolean flag = true;
                // Any item in equipment slot 4 blocks the fire; a damageable one takes damage
                // instead and is dropped and cleared once damage reaches its maximum.
                ItemStack itemstack = getEquipmentInSlot(4);
                if (itemstack != null) {
                    if (itemstack.isDamageable()) {
                        itemstack.setItemDamage(itemstack.getMetadata() + GenUtil.nextInt(random, 2));
                        if (itemstack.getMetadata() >= itemstack.getMaxDamage()) {
                            entityDropItem(itemstack, 0.0F);
                            setEquipmentSlot(4, null);
                        }
                    }
                    flag = false;
                }
                if (flag) {
                    this.setFire(8);
                }
            }
        }
        // When riding an RabbitLikeMob while under attack, the mob hands its own path to the mount at
        // speed 1.5.
        if ((this.isRiding()) && (this.getAttackingEntity() != null) && (this.ridingEntity instanceof RabbitLikeMob)) {
            ((Cauldron) this.ridingEntity).getNavigator().setPath(this.getNavigator().getPath(), 1.5D);
        }

        super.onLivingUpdate();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float par2) {
        // Reinforcement runs only when the inherited handler accepted the damage, and true is
        // returned then whether or not a helper spawns.
        if (super.attackEntityFrom(source, par2)) {
            LivingEntity LivingEntity = this.getAttackingEntity();
            // Falls back to the damage source's secondary entity when no attacker is recorded.
            if (LivingEntity == null && source.getSecondary() instanceof LivingEntity) {
                LivingEntity = (LivingEntity) source.getSecondary();
            }

            // Needs hard difficulty and a roll below this mob's pathAttribute value; a value of
            // 0.05 gives about a 5% chance per accepted hit.
            if (LivingEntity != null && world.getDifficulty() == Biome2.HARD && GenUtil.nextFloat(random) < this.getAttributeInstance(pathAttribute).getValue()) {
                int x = MathUtil.floor(posX);
                int y = MathUtil.floor(posY);
                int z = MathUtil.floor(posZ);
                // One candidate is created up front and only moved between attempts; it enters the
                // world only if a spot passes.
                Forager fe = new Forager(world);

                // Up to 50 spots are tried; each axis offset is the product of two
                // MathUtil.nextDouble draws with bounds 7 to 40 and -1 to 1, truncated to an int.
                for (int i = 0; i < 50; ++i) {
                    int x2 = x + (int) (MathUtil.nextDouble(random, 7, 40) * MathUtil.nextDouble(random, -1, 1));
                    int y2 = y + (int) (MathUtil.nextDouble(random, 7, 40) * MathUtil.nextDouble(random, -1, 1));
                    int z2 = z + (int) (MathUtil.nextDouble(random, 7, 40) * MathUtil.nextDouble(random, -1, 1));
                    // The spot needs a solid top face below and light under 10, then no player
                    // within 7 blocks, no entity or block collision and no liquid in the
                    // candidate's box.
                    if (World.isTopSolid(world, new BlockPos(x2, y2 - 1, z2)) && world.getLightValue(new BlockPos(x2, y2, z2)) < 10) {
                        fe.setPosition(x2, y2, z2);
                        if (!world.isAnyPlayerWithin(x2, y2, z2, 7.0D) && world.checkNoEntityCollision(fe.getEntityBoundingBox(), fe) && GenUtil.isEmpty(world.getEntityCollisionBoxes(fe, fe.getEntityBoundingBox())) && !world.containsAnyLiquid(fe.getEntityBoundingBox())) {
                            world.spawnEntityInWorld(fe);
                            fe.setAttackTarget(LivingEntity);
                            fe.finalizeSpawn(world.getSnapshot(new BlockPos(fe)), null);
                            // Both mobs lose 0.05 of reinforcement chance, so chains die out: a
                            // base of 0.08 drops to 0.03 after one summon.
                            this.getAttributeInstance(pathAttribute).addModifier(new AttributeModifier(ValueHolder36.value(), -0.05f, 0));
                            fe.getAttributeInstance(pathAttribute).addModifier(new AttributeModifier(DelegateHolder054.getText(), -0.05f, 0));
                            // Returns at the first success, so at most one helper spawns per hit.
                            return true;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onUpdate() {
        // The countdown runs only on the server; countNearbyBlocks usually returns 1, so the timer
        // normally falls by one per tick.
        if (!world.isRemote && hasEggTimer()) {
            int j = countNearbyBlocks();
            eggTimer -= j;
            if (eggTimer <= 0) {
                layEgg();
            }
        }
        super.onUpdate();
    }

    @Override
    public boolean attackEntityAsMob(Entity targetEntity) {
        boolean flag = super.attackEntityAsMob(targetEntity);
        if (flag) {
            int i = world.getDifficulty().getId();
            // Only while burning with no attack target set; the chance is difficulty id times 0.3,
            // so id 3 gives 0.9 and setFire(6).
            if (getAttackTarget() == null && isBurning() && GenUtil.nextFloat(random) < (float) i * 0.3F) {
                targetEntity.setFire(2 * i);
            }
        }
        return flag;
    }

    @Override
    protected String getAmbientSound() {
        return ValueHolder352.value();
    }

    @Override
    protected String getHurtSound() {
        return YarrowLoader6.fetchYarrow();
    }

    @Override
    protected String getDeathSound() {
        return WillowLoader6.fetchWillow();
    }

    @Override
    protected void playStepSound(BlockPos pos, Block blockIn) {
        playSound(AtlasLoader2.fetchAtlas(), 0.15F, 1.0F);
    }

    @Override
    protected Item getDropItem() {
        return ResourceKeys.rottenFlesh;
    }

    @Override
    public DamageType getDamageType() {
        return DamageType.UNDEAD;
    }

    @Override
    protected void dropRareDrops() {
        // Each of the values 0, 1 and 2 picks one item; the switch has no default, so any other
        // value drops nothing.
        switch (GenUtil.nextInt(random, 3)) {
            case 0:
                dropItem(ResourceKeys.ironIngot, 1);
                break;
            case 1:
                dropItem(ResourceKeys.carrot, 1);
                break;
            case 2:
                dropItem(ResourceKeys.potato, 1);
        }
    }

    @Override
    protected void addRandomEquipment(Snapshot daydata) {
        super.addRandomEquipment(daydata);
        boolean diff = world.getDifficulty() == Biome2.HARD;
        // 5% on hard, otherwise 1%; within that, 0 from nextInt(random, 3) gives the sword and any
        // other value the shovel.
        if (GenUtil.nextFloat(random) < (diff ? 0.05F : 0.01F)) {
            int i = GenUtil.nextInt(random, 3);
            if (i == 0) {
                setEquipmentSlot(0, new ItemStack(ResourceKeys.ironSword));
            } else {
                setEquipmentSlot(0, new ItemStack(ResourceKeys.ironShovel));
            }
        }
    }

    @Override
    public void writeEntityToNBT(NbtCompound par1NBTTagCompound) {
        super.writeEntityToNBT(par1NBTTagCompound);
        // Charged and carrying are written only when true, and readEntityFromNBT acts on them only
        // when they read true.
        if (this.isCharged()) {
            par1NBTTagCompound.putBoolean(BrookLoader2.fetchBrook(), true);
        }
        if (this.getCarrying()) {
            par1NBTTagCompound.putBoolean(XenonLoader3.fetchXenon(), true);
        }
        // -1 marks no running timer; any stored value of 0 or more is restored on load.
        par1NBTTagCompound.putInt(ValeLoader3.fetchVale(), hasEggTimer() ? eggTimer : -1);
        par1NBTTagCompound.putBoolean(ZephyrLoader5.fetchZephyr(), getStalking());
    }

    @Override
    public void readEntityFromNBT(NbtCompound par1NBTTagCompound) {
        super.readEntityFromNBT(par1NBTTagCompound);
        if (par1NBTTagCompound.getBoolean(BrookLoader2.fetchBrook())) {
            this.setCharged(true);
        }
        if (par1NBTTagCompound.getBoolean(XenonLoader3.fetchXenon())) {
            this.setCarrying(true);
        }
        // The timer is restored only when the tag passes hasTagType with 99 and holds a value
        // above -1.
        if (par1NBTTagCompound.hasTagType(ValeLoader3.fetchVale(), 99)) {
            if (par1NBTTagCompound.getInt(ValeLoader3.fetchVale()) > -1) {
                this.setEggTimer(par1NBTTagCompound.getInt(ValeLoader3.fetchVale()));
            }
        }
        // Always applied; setStalking's change guard keeps toggleGoal registered at most once.
        setStalking(par1NBTTagCompound.getBoolean(ZephyrLoader5.fetchZephyr()));
    }

    @Override
    public void convertVillager(LivingEntity et) {
        super.convertVillager(et);
        // Conversion needs normal or hard difficulty and a VillagerEntity victim; hard always
        // converts, normal only when nextBoolean returns false.
        if (world.getDifficulty() == Biome2.NORMAL || world.getDifficulty() == Biome2.HARD) {
            if (et instanceof VillagerEntity) {
                if ((world.getDifficulty() == Biome2.HARD || !GenUtil.nextBoolean(random))) {
                    Cauldron elm = (Cauldron) et;
                    Forager fe = new Forager(world);
                    // Takes over the victim's state through copyFrom before the victim is removed.
                    fe.copyFrom(et);
                    world.removeEntity(et);
                    fe.finalizeSpawn(world.getSnapshot(new BlockPos(fe)), null);
                    // Set after finalizeSpawn, so a converted mob carries whatever the spawn roll
                    // chose; charged is copied only when the victim had it.
                    fe.setCarrying(true);
                    if (et.isCharged()) {
                        fe.setCharged(true);
                    }
                    fe.setNoAI(elm.isAIDisabled());
                    if (elm.hasCustomName()) {
                        fe.setCustomName(elm.getCustomName());
                        fe.setAlwaysRenderNameTag(elm.getAlwaysRenderNameTag());
                    }
                    world.spawnEntityInWorld(fe);
                    // Event 1016 plays at this mob's position, not at the new mob's.
                    world.playEvent(null, 1016, new BlockPos((int) this.posX, (int) this.posY, (int) this.posZ), 0);
                }
            }
        }
    }

    @Override
    public float getEyeHeight() {
        // Charged mobs have a lower eye height: 1.74 minus 0.81 gives 0.93.
        float f = 1.74F;
        if (this.isCharged()) {
            f -= 0.81D;
        }
        return f;
    }

    @Override
    protected boolean isBreedingItem(ItemStack par1ItemStack) {
        // Because ?: binds looser than &&, an egg is refused only when the mob is charged and
        // riding; every other case defers to super.
        return par1ItemStack.getItem() == ResourceKeys.egg && this.isCharged() && this.isRiding() ? false : super.isBreedingItem(par1ItemStack);
    }

    @Override
    public Marker2 finalizeSpawn(Snapshot id, Marker2 par1EntityLivingData) {
        par1EntityLivingData = super.finalizeSpawn(id, par1EntityLivingData);

        // diff scales most rolls below: at 0.5, loot pickup is 27.5% and stalking 5%.
        float diff = id.getIntensityFraction();
        this.setCanPickUpLoot(GenUtil.nextFloat(random) < 0.55F * diff);

        if (par1EntityLivingData == null) {
            // Fresh group data rolls charged and carrying independently at 5% each, using the
            // world's random rather than the mob's.
            par1EntityLivingData = new SpawnGroupData(GenUtil.nextFloat(this.world.rand) < 0.05F, GenUtil.nextFloat(this.world.rand) < 0.05F);
        }

        if (par1EntityLivingData instanceof SpawnGroupData) {
            SpawnGroupData gr = (SpawnGroupData) par1EntityLivingData;
            if (gr.carrying) {
                this.setCarrying(true);
            }

            if (gr.charged) {
                this.setCharged(true);

                // Only a charged mob gets this. A 5% chance takes over a nearby unowned RabbitLikeMob;
                // otherwise another 5% chance spawns a new one. Either golem becomes the target.
                if (GenUtil.nextFloat(world.rand) < 0.05D) {
                    // Searches unowned RabbitLikeMob within the bounding box grown by 5, 3 and 5,
                    // and mounts the first one found.
                    List<RabbitLikeMob> lst = world.getEntitiesOfType(RabbitLikeMob.class, this.getEntityBoundingBox().expand(5.0D, 3.0D, 5.0D), NodePredicates.UNOWNED);

                    if (!GenUtil.isEmpty(lst)) {
                        RabbitLikeMob ef = (RabbitLikeMob) GenUtil.getAt(lst, 0);
                        ef.setCarrotAttached(true);
                        mountEntity(ef);
                    }
                } else if (GenUtil.nextFloat(world.rand) < 0.05D) {
                    // The new mount takes this mob's position and yaw and the same snapshot, and
                    // is spawned before it is mounted.
                    RabbitLikeMob ef2 = new RabbitLikeMob(world);
                    ef2.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
                    ef2.finalizeSpawn(id, null);
                    ef2.setCarrotAttached(true);
                    world.spawnEntityInWorld(ef2);
                    this.mountEntity(ef2);
                }
            }
        }

        // The leader roll below can also force stalking on.
        setStalking(GenUtil.nextFloat(random) < 0.1F * diff);
        this.addRandomEquipment(id);
        this.initializeTarget(id);

        // Only with an empty slot 4: on one calendar day there is a 25% chance of a pumpkin (10%
        // of those lit), and its drop chance is set to 0.
        if (this.getEquipmentInSlot(4) == null) {
            Calendar cal = world.getCalendar();
            if (GenUtil.getField(cal, 2) + 1 == 10 && GenUtil.getField(cal, 5) == 31) {
                if (GenUtil.nextFloat(random) < 0.25F) {
                    this.setEquipmentSlot(4, new ItemStack(GenUtil.nextFloat(random) < 0.1F ? Blocks2.litPumpkin : Blocks2.pumpkin));
                    this.equipmentDropChances[4] = 0.0F;
                }
            }
        }

        // Every spawn gets a small random PASSIVE_MOB_TYPE bonus of GenUtil.nextDouble(random)
        // times 0.05, added with operation 0.
        getAttributeInstance(WorldDataCodec.PASSIVE_MOB_TYPE).addModifier(new AttributeModifier(ScriptFacadeUniform.fetchScriptUniform(), (double) GenUtil.nextDouble(random) * 0.05f, 0));

        // d6 can exceed 1 only when diff is above 2/3: with diff 1.0 and a draw of 0.8, d6 is 1.2
        // and the operation 2 modifier is applied.
        double d6 = (double) GenUtil.nextDouble(random) * 1.5D * (double) diff;

        if (d6 > 1d) {
            getAttributeInstance(WorldDataCodec.SLOW_MOB_TYPE).addModifier(new AttributeModifier(CometLoader.fetchComet(), d6, 2));
        }

        // Leader roll at 5% times diff: raises the reinforcement chance by 0.5 plus a scaled draw,
        // adds an operation 2 bonus to FAST_MOB_TYPE and turns stalking on.
        if (GenUtil.nextFloat(random) < 0.05F * diff) {
            getAttributeInstance(pathAttribute).addModifier(new AttributeModifier(PaletteHolder.readPaletteName(), (double) GenUtil.nextDouble(random) * 0.25f + 0.5f, 0));
            getAttributeInstance(WorldDataCodec.FAST_MOB_TYPE).addModifier(new AttributeModifier(PaletteHolder.readPaletteName(), (double) GenUtil.nextDouble(random) * 3D + 1D, 2));
            this.setStalking(true);
        }

        return par1EntityLivingData;
    }

    @Override
    public boolean onRightClick(EntityPlayer par1EntityPlayer) {
        ItemStack hand = par1EntityPlayer.getHeldItem();
        if (hand != null) {
            // Needs a golden apple with metadata 0, a carrying mob and isPotionApplicable
            // accepting weakness; otherwise false is returned.
            if (hand.getItem() == ResourceKeys.goldenApple && hand.getMetadata() == 0) {
                if (this.getCarrying()) {
                    if (this.isPotionApplicable(Potions.WEAKNESS)) {
                        if (!par1EntityPlayer.capabilities.isCreativeMode) {
                            // Creative players keep the apple; the slot is cleared once the stack
                            // reaches zero.
                            hand.stackSize--;
                        }
                        if (hand.stackSize <= 0) {
                            par1EntityPlayer.inventory.setInventorySlotContents(par1EntityPlayer.inventory.currentItem, null);
                        }
                        if (!world.isRemote) {
                            // Only the server starts the timer, at 3600 plus
                            // GenUtil.nextInt(random, 2401) ticks, though both sides return true.
                            this.setEggTimer(GenUtil.nextInt(random, 2401) + 3600);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    protected void setEggTimer(int par1) {
        eggTimer = par1;
        // Setting slot 14 makes hasEggTimer, canDespawn and NBT saving treat the timer as running.
        getDataWatcher().set(14, GenUtil.boxByte((byte) 1));
        removePotionEffect(Potions.WEAKNESS.numericId);
        // Strength lasts as many ticks as the timer; its level comes from the difficulty id minus
        // one passed through GenUtil.limit.
        addPotionEffect(new PotionEffect(Potions.STRENGTH.numericId, par1, GenUtil.limit((world.getDifficulty().getId() - 1), 0)));
        // State 16 is handled in handleStatusUpdate, which plays the sound.
        world.setEntityState(this, (byte) 16);
    }

    @Override
    public void handleStatusUpdate(byte par1) {
        // Only state 16 from setEggTimer is handled here: volume is 1 plus a draw and pitch a draw
        // times 0.7 plus 0.3.
        if (par1 == 16) {
            if (!this.isSilent()) {
                this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, EffectHolder.readEffectName(), 1.0F + GenUtil.nextFloat(this.random), GenUtil.nextFloat(this.random) * 0.7F + 0.3F, false);
            }
        } else {
            super.handleStatusUpdate(par1);
        }
    }

    @Override
    protected boolean canDespawn() {
        // A running egg timer blocks despawning, so the countdown can reach layEgg.
        return !hasEggTimer();
    }

    public boolean hasEggTimer() {
        return getDataWatcher().getByte(14) == 1;
    }

    protected void layEgg() {
        VillagerEntity ev = new VillagerEntity(world);
        ev.copyFrom(this);
        // The replacement takes this mob's state through copyFrom; a charged mob yields one with
        // growing age -24000.
        ev.finalizeSpawn(world.getSnapshot(new BlockPos(ev)), null);
        ev.requestRestock();
        if (isCharged()) {
            ev.setGrowingAge(-24000);
        }
        // This mob is removed before the replacement spawns.
        world.removeEntity(this);
        ev.setNoAI(isAIDisabled());
        if (hasCustomName()) {
            ev.setCustomName(getCustomName());
            ev.setAlwaysRenderNameTag(getAlwaysRenderNameTag());
        }
        world.spawnEntityInWorld(ev);
        // Nausea lasts 200 ticks; event 1017 then plays at the old position.
        ev.addPotionEffect(new PotionEffect(Potions.NAUSEA.numericId, 200, 0));
        world.playEvent(null, 1017, new BlockPos((int) this.posX, (int) this.posY, (int) this.posZ), 0);
    }

    protected int countNearbyBlocks() {
        // Starts at 1 so the countdown advances on every call.
        int j = 1;

        // Only 1% of calls scan the 8 by 8 by 8 cube from -4 to +3 around the position, stopping
        // once 14 matches are found.
        if (GenUtil.nextFloat(random) < 0.01f) {
            int k = 0;
            BlockPos.MutableBlockPos mbp = new BlockPos.MutableBlockPos();

            for (int l = (int) posX - 4; l < (int) posX + 4 && k < 14; ++l) {
                for (int i1 = (int) posY - 4; i1 < (int) posY + 4 && k < 14; ++i1) {
                    for (int j1 = (int) posZ - 4; j1 < (int) posZ + 4 && k < 14; ++j1) {
                        Block i2 = world.getBlockState(mbp.set(l, i1, j1)).getBlock();
                        // Each iron bar or bed counts toward the cap of 14 but adds to the result
                        // only on a 30% roll: 3 matches with 2 passing rolls returns 3, and the
                        // result is at most 15.
                        if (i2 == Blocks2.ironBars || i2 == Blocks2.bed) {
                            if (GenUtil.nextFloat(random) < 0.3F) {
                                j++;
                            }
                            k++;
                        }
                    }
                }
            }
        }
        return j;
    }

    public void setShrunk(boolean shrunk) {
        // Scale 0.5 halves the stored base size, so 0.6 by 1.95 becomes 0.3 by 0.975.
        applySizeScale(shrunk ? 0.5F : 1.0F);
    }

    // Stores the unscaled size; the applied size is the base size times the current scale.
    @Override
    protected final void setSize(float f1, float f2) {
        // b is true when a base size was already stored, and then the new base is only applied by
        // the next applySizeScale.
        boolean b = baseWidth > 0 && baseHeight > 0;
        baseWidth = f1;
        baseHeight = f2;
        if (!b) {
            applySizeScale(1.0F);
        }
    }

    protected final void applySizeScale(float scale) {
        // Always scales from the stored base, so shrinking and unshrinking never compound.
        super.setSize(baseWidth * scale, baseHeight * scale);
    }

    @Override
    public double getMountedYOffset() {
        // Charged mobs ride with no offset; all others sit 0.35 lower.
        return this.isCharged() ? 0.0D : -0.35;
    }

    @Override
    public void onDeath(DamageSource par1DamageSource) {
        super.onDeath(par1DamageSource);

        // Drops a skull with metadata 2 when a powered Creeper that can still drop a head made the
        // kill, skipping UndeadMob instances; incrementHeadsDropped records the drop.
        if (par1DamageSource.getSecondary() instanceof Creeper && !(this instanceof UndeadMob)) {
            Creeper creeper = (Creeper) par1DamageSource.getSecondary();
            if (creeper.isPowered() && creeper.canDropHead()) {
                creeper.incrementHeadsDropped();
                entityDropItem(new ItemStack(ResourceKeys.skull, 1, 2), 0.0F);
            }
        }
    }

    /**
     * Carries the charged and carrying rolls that finalizeSpawn applies; the constructor takes
     * charged first.
     */
    class SpawnGroupData implements Marker2 {
        public boolean charged = false;
        public boolean carrying = false;

        private SpawnGroupData(boolean b1, boolean b2) {
            this.charged = b1;
            this.carrying = b2;
        }
    }
}
