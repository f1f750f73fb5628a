/*
 * Models a village trader mob that keeps a trade list growing tier by tier, a small food inventory
 * and a link to the nearest village. The static TRADES table is walked by restockOffers, which
 * picks a random career once and then appends one more tier of entries each time it runs.
 * getOffers and getDisplayName call it lazily, and the delayed restock in aiStep calls it after
 * useOffer schedules one. Reputation changes go to the village object from that restock, from
 * rewardCustomer and from onAttack. States sent with world.setEntityState come back through
 * handleEntityEvent, which turns some of them into particle bursts, and the nested TradeEntry
 * classes turn a table entry plus a random source into concrete offers.
 */
package app.ui;

import java.util.Iterator;
import java.util.Random;

import app.bridge2.ContextProvider;
import app.bridge2.LevelBridge;
import app.bridge2.OutlineBridge2;
import app.bridge2.OwnerBridge;
import app.bridge2.PathBridge;
import app.bridge2.ModeBridge;
import app.bridge2.RegionBridge;
import app.bridge2.ScoreBridge;
import app.bridge2.SizeBridge;
import app.bridge2.StringHolder202;
import app.bridge2.StringHolder212;
import app.bridge2.StringHolder222;
import app.bridge2.StringHolder232;
import app.bridge2.StringHolder262;
import app.bridge2.StringHolder282;
import app.bridge2.StringProvider;
import app.bridge2.ToneBridge;
import app.bridge2.TypeBridge;
import app.bridge2.DeltaLoader3;
import app.bridge2.EagleLoader;
import app.bridge2.FalconLoader2;
import app.bridge2.GroveLoader4;
import app.bridge2.HollowLoader;
import app.bridge2.IslandLoader2;
import app.bridge2.JadeLoader2;
import app.bridge2.KnollLoader2;
import app.util.GenUtil;

public class VillagerEntity extends Animal implements WorldAccessor, ComponentMarker {
  /**
   * Counts down in aiStep and starts at zero, so the first aiStep call already runs a village
   * lookup; after that the lookup repeats once the counter runs out again.
   */
  private int jobSiteSearchCooldown;
  private boolean wasHealed;
  private boolean wasHungry;
  /**
   * Nearest village found by the periodic lookup in aiStep, or null when none is within radius 32;
   * every reputation update in this class is skipped while it is null.
   */
  VillageManager tradingSession;
  /**
   * Player currently trading; while it is non-null the restock countdown in aiStep pauses, the
   * ambient sound changes and onPlayerInteract refuses to open trading for anyone else.
   */
  private EntityPlayer customer;
  /**
   * Offers built so far; stays null until restockOffers first runs, and is written to NBT only
   * when present.
   */
  private DoorInfoList offers;
  /**
   * aiStep calls left before a scheduled restock runs; useOffer sets it to 40, and it only counts
   * down while no customer is set.
   */
  private int alertTimer;
  private boolean needsRestock;
  private boolean discountApplied;
  private int emeraldsReceived;
  /**
   * Name captured in useOffer when the restock is scheduled, so the reputation bonus in aiStep
   * still reaches that player after the customer field has changed.
   */
  private String customerName;
  /**
   * One-based career index into TRADES[getProfession()]; zero means no career has been chosen yet.
   */
  private int careerLevel;
  /**
   * Number of tiers unlocked so far within the career; restockOffers adds tier careerProgress - 1
   * after raising it.
   */
  private int careerProgress;
  /**
   * Set by requestRestock and consumed by the next village lookup that finds a village, which then
   * decays that village's reputations by 5 once.
   */
  private boolean refreshRequested;
  /**
   * Guards initTradeGoals so that loading and spawn finalization together cannot add its goals
   * twice.
   */
  private boolean initialized;
  /**
   * Food store created with a size argument of 8, filled by onItemPickup, saved as a list in
   * writeNbt and reachable from outside through setSlot indices starting at 300.
   */
  private SimpleContainer inventory = new SimpleContainer(OutlineBridge2.readOutline(), false, 8);
  // Trade entries indexed by profession, career and career level.
  private static final TradeEntry[][][][] TRADES = {{{{new SingleItemTrade(ResourceKeys.wheat,
      new IntRange(18, 22)), new SingleItemTrade(ResourceKeys.potato, new IntRange(15, 19)),
      new SingleItemTrade(ResourceKeys.carrot, new IntRange(15, 19)),
      new EmeraldTrade(ResourceKeys.bread, new IntRange(-4, -2))},
      {new SingleItemTrade(Item.fromBlock(Blocks2.genericBlock74), new IntRange(8, 13)),
          new EmeraldTrade(ResourceKeys.pumpkinPie, new IntRange(-3, -2))},
      {new SingleItemTrade(Item.fromBlock(Blocks2.genericBlock87), new IntRange(7, 12)),
          new EmeraldTrade(ResourceKeys.apple, new IntRange(-5, -7))},
      {new EmeraldTrade(ResourceKeys.cookie, new IntRange(-6, -10)),
          new EmeraldTrade(ResourceKeys.cake, new IntRange(1, 1))}},
      {{new SingleItemTrade(ResourceKeys.string, new IntRange(15, 20)),
          new SingleItemTrade(ResourceKeys.coal, new IntRange(16, 24)),
          new PairItemTrade(ResourceKeys.fish, new IntRange(6, 6), ResourceKeys.cookedFish,
              new IntRange(6, 6))},
          {new EnchantedItemTrade(ResourceKeys.fishingRod, new IntRange(7, 8))}},
      {{new SingleItemTrade(Item.fromBlock(Blocks2.genericBlock25), new IntRange(16, 22)),
          new EmeraldTrade(ResourceKeys.shears, new IntRange(3, 4))},
          {new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 0),
              new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 1),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 2),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 3),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 4),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 5),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 6),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 7),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 8),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 9),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 10),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 11),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 12),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 13),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 14),
                  new IntRange(1, 2)),
              new EmeraldTrade(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, 15),
                  new IntRange(1, 2))}},
      {{new SingleItemTrade(ResourceKeys.string, new IntRange(15, 20)),
          new EmeraldTrade(ResourceKeys.arrow, new IntRange(-12, -8))},
          {new EmeraldTrade(ResourceKeys.bow, new IntRange(2, 3)), new PairItemTrade(Item
              .fromBlock(Blocks2.genericBlock08), new IntRange(10, 10), ResourceKeys.flint,
              new IntRange(6, 10))}}},
      {{{new SingleItemTrade(ResourceKeys.paper, new IntRange(24, 36)),
          new EnchantedBookTrade()},
          {new SingleItemTrade(ResourceKeys.book, new IntRange(8, 10)),
              new EmeraldTrade(ResourceKeys.compass, new IntRange(10, 12)),
              new EmeraldTrade(Item.fromBlock(Blocks2.genericBlock30),
                  new IntRange(3, 4))},
          {new SingleItemTrade(ResourceKeys.writtenBook, new IntRange(2, 2)),
              new EmeraldTrade(ResourceKeys.clock, new IntRange(10, 12)),
              new EmeraldTrade(Item.fromBlock(Blocks2.genericBlock15),
                  new IntRange(-5, -3))},
          {new EnchantedBookTrade()},
          {new EnchantedBookTrade()},
          {new EmeraldTrade(ResourceKeys.nameTag, new IntRange(20, 22))}}},
      {{{new SingleItemTrade(ResourceKeys.rottenFlesh, new IntRange(36, 40)),
          new SingleItemTrade(ResourceKeys.goldIngot, new IntRange(8, 10))},
          {new EmeraldTrade(ResourceKeys.redstone, new IntRange(-4, -1)),
              new EmeraldTrade(new ItemStack(ResourceKeys.dye, 1, DyeColor.BLUE.getDyeDamage()),
                  new IntRange(-2, -1))},
          {new EmeraldTrade(ResourceKeys.enderEye, new IntRange(7, 11)),
              new EmeraldTrade(Item.fromBlock(Blocks2.genericBlock77),
                  new IntRange(-3, -1))},
          {new EmeraldTrade(ResourceKeys.experienceBottle, new IntRange(3, 11))}}},
      {{{new SingleItemTrade(ResourceKeys.coal, new IntRange(16, 24)),
          new EmeraldTrade(ResourceKeys.ironHelmet, new IntRange(4, 6))},
          {new SingleItemTrade(ResourceKeys.ironIngot, new IntRange(7, 9)),
              new EmeraldTrade(ResourceKeys.ironChestplate, new IntRange(10, 14))},
          {new SingleItemTrade(ResourceKeys.diamond, new IntRange(3, 4)),
              new EnchantedItemTrade(ResourceKeys.diamondChestplate, new IntRange(16, 19))},
          {new EmeraldTrade(ResourceKeys.chainmailBoots, new IntRange(5, 7)),
              new EmeraldTrade(ResourceKeys.chainmailLeggings, new IntRange(9, 11)),
              new EmeraldTrade(ResourceKeys.chainmailHelmet, new IntRange(5, 7)),
              new EmeraldTrade(ResourceKeys.chainmailChestplate, new IntRange(11, 15))}},
          {{new SingleItemTrade(ResourceKeys.coal, new IntRange(16, 24)),
              new EmeraldTrade(ResourceKeys.ironAxe, new IntRange(6, 8))},
              {new SingleItemTrade(ResourceKeys.ironIngot, new IntRange(7, 9)),
                  new EnchantedItemTrade(ResourceKeys.ironSword, new IntRange(9, 10))},
              {new SingleItemTrade(ResourceKeys.diamond, new IntRange(3, 4)),
                  new EnchantedItemTrade(ResourceKeys.diamondSword, new IntRange(12, 15)),
                  new EnchantedItemTrade(ResourceKeys.diamondAxe, new IntRange(9, 12))}},
          {{new SingleItemTrade(ResourceKeys.coal, new IntRange(16, 24)), new EnchantedItemTrade(
              ResourceKeys.ironShovel, new IntRange(5, 7))},
              {new SingleItemTrade(ResourceKeys.ironIngot, new IntRange(7, 9)),
                  new EnchantedItemTrade(ResourceKeys.ironPickaxe, new IntRange(9, 11))},
              {new SingleItemTrade(ResourceKeys.diamond, new IntRange(3, 4)),
                  new EnchantedItemTrade(ResourceKeys.diamondPickaxe, new IntRange(12, 15))}}},
      {{{new SingleItemTrade(ResourceKeys.porkchop, new IntRange(14, 18)),
          new SingleItemTrade(ResourceKeys.chicken, new IntRange(14, 18))},
          {new SingleItemTrade(ResourceKeys.coal, new IntRange(16, 24)),
              new EmeraldTrade(ResourceKeys.cookedPorkchop, new IntRange(-7, -5)),
              new EmeraldTrade(ResourceKeys.cookedChicken, new IntRange(-8, -6))}},
          {{new SingleItemTrade(ResourceKeys.leather, new IntRange(9, 12)),
              new EmeraldTrade(ResourceKeys.leatherLeggings, new IntRange(2, 4))},
              {new EnchantedItemTrade(ResourceKeys.leatherChestplate, new IntRange(7, 12))},
              {new EmeraldTrade(ResourceKeys.saddle, new IntRange(8, 10))}}}};

  public VillagerEntity(World worldIn) {
    // Profession 0 is the default, which selects the first row of TRADES.
    this(worldIn, 0);
  }

  public VillagerEntity(World worldIn, int profession) {
    super(worldIn);
    // Writes the profession into synced data slot 16, which getProfession later reduces modulo 5.
    setProfession(profession);
    setSize(0.6F, 1.8F);
    ((GroundNavigator) getNavigator()).setAvoidWater(true);
    ((GroundNavigator) getNavigator()).setBreakDoors(true);
    // Goals are registered with priorities 0 to 10, and several share one, such as the three at 1
    // and the three at 9.
    goalSelector.addGoal(0, new SwimTask(this));
    goalSelector.addGoal(1, new EntityChaseGoal(this, Forager.class, 8.0F, 0.6D, 0.6D));
    goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
    goalSelector.addGoal(1, new SeekItemTask(this));
    goalSelector.addGoal(2, new GoToPoiGoal(this));
    goalSelector.addGoal(3, new SetTrapTask(this));
    goalSelector.addGoal(4, new OpenDoorAI(this, true));
    goalSelector.addGoal(5, new WanderTask(this, 0.6D));
    goalSelector.addGoal(6, new BreedGoal(this));
    goalSelector.addGoal(7, new FollowSheepTask(this));
    goalSelector.addGoal(9, new NearestAttackableTargetGoal(this, EntityPlayer.class, 3.0F, 1.0F));
    goalSelector.addGoal(9, new DropItemsTask(this));
    goalSelector.addGoal(9, new PathToTargetGoal(this, 0.6D));
    goalSelector.addGoal(10, new NearestTargetAI(this, Cauldron.class, 8.0F));
    // Picked-up items go through onItemPickup, which keeps only farm foods.
    setCanPickUpLoot(true);
  }

  /**
   * Adds goals that depend on age and profession, so it must run after the profession is final;
   * readNbt and finalizeSpawn both call it only after setting the profession. Children get a
   * parent-following goal, while adult profession-0 villagers get a crop harvesting task at
   * priority 6.
   */
  private void initTradeGoals() {
    if (!initialized) {
      initialized = true;
      if (isChild()) {
        goalSelector.addGoal(8, new FollowParentGoal(this, 0.32D));
      } else if (getProfession() == 0) {
        goalSelector.addGoal(6, new HarvestCropTask(this, 0.6D));
      }
    }
  }

  @Override
  protected void addExtraGoals() {
    // Profession-0 villagers get the crop task here at priority 8, in addition to whatever
    // initTradeGoals added.
    if (getProfession() == 0) {
      goalSelector.addGoal(8, new HarvestCropTask(this, 0.6D));
    }
    super.addExtraGoals();
  }

  @Override
  protected void initAttributes() {
    super.initAttributes();
    getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.5D);
  }

  @Override
  protected void aiStep() {
    if (--jobSiteSearchCooldown <= 0) {
      BlockPos pos = new BlockPos(this);
      // The current position is reported to the scoreboard before the nearest village is
      // requested.
      world.getScoreboard().addPendingDoor(pos);
      jobSiteSearchCooldown = 70 + GenUtil.randomInt(random, 50);
      // 32 is the search radius; a null result clears the target and sets no home area.
      tradingSession = world.getScoreboard().getNearestVillage(pos, 32);
      if (tradingSession == null) {
        clearTarget();
      } else {
        BlockPos center = tradingSession.getCenter();
        // The home area is the village center with the village radius cast to int; the 1.0F factor
        // leaves the radius unchanged.
        setHomePosAndDistance(center, (int) (tradingSession.getRadius() * 1.0F));
        // The request is only honoured when a village is found; without one the flag stays set
        // until a later lookup succeeds.
        if (refreshRequested) {
          refreshRequested = false;
          tradingSession.decayReputations(5);
        }
      }
    }

    // The countdown pauses while a customer is set, so a restock scheduled by useOffer runs only
    // once the customer field is cleared.
    if (!hasCustomer() && alertTimer > 0) {
      --alertTimer;
      if (alertTimer <= 0) {
        if (needsRestock) {
          Iterator iterator = offers.iterator();

          // Each offer that has reached its use limit gains more uses (the sum of two random draws
          // plus 2) before new offers are appended.
          while (GenUtil.hasNext(iterator)) {
            TradeOffer offer = (TradeOffer) GenUtil.next(iterator);
            if (offer.isMaxedOut()) {
              offer.increaseMaxUses(
                  GenUtil.randomInt(random, 6) + GenUtil.randomInt(random, 6) + 2);
            }
          }

          // Appends the career's next tier, if the table has one.
          restockOffers();
          needsRestock = false;
          if (tradingSession != null && customerName != null) {
            // State 14 becomes happy particles through handleEntityEvent; the reputation bonus
            // goes to the name saved in useOffer.
            world.setEntityState(this, (byte) 14);
            tradingSession.adjustReputation(customerName, 1);
          }
        }

        // Regeneration for 200 ticks at amplifier 0 is applied each time the countdown reaches
        // zero.
        addPotionEffect(new PotionEffect(Potions.REGENERATION.numericId, 200, 0));
      }
    }

    super.aiStep();
  }

  @Override
  public boolean onPlayerInteract(EntityPlayer player) {
    ItemStack heldItem = player.inventory.getCurrentItem();
    boolean holdingSpawnEgg = heldItem != null && heldItem.getItem() == ResourceKeys.spawnEgg;
    // Spawn eggs, dead villagers, children and villagers that already have a customer all fall
    // through to the parent handler.
    if (!holdingSpawnEgg && isEntityAlive() && !hasCustomer() && !isChild()) {
      // Trading opens only on the server side. A null list passes because getOffers builds it
      // lazily, while a built but empty list opens nothing.
      if (!world.isRemote && (offers == null || offers.size() > 0)) {
        setCustomer(player);
        player.displayTrades(this);
      }

      // The stat is awarded and the click counts as handled on both sides, even when no trade
      // window was opened.
      player.addStat(ChatLines.talkedToVillager);
      return true;
    } else {
      return super.onPlayerInteract(player);
    }
  }

  @Override
  protected void defineSynchedData() {
    super.defineSynchedData();
    // Slot 16 holds the profession; setProfession and getProfession both use this index.
    dataWatcher.define(16, GenUtil.boxInt(0));
  }

  @Override
  public void writeNbt(NbtCompound compound) {
    super.writeNbt(compound);
    // Keys come from the holder classes, and readNbt uses the same getters, so any key change must
    // be made in both methods.
    compound.putInt(StringHolder202.getString20(), getProfession());
    compound.putInt(StringHolder282.getString28(), emeraldsReceived);
    compound.putInt(StringHolder232.getString23(), careerLevel);
    compound.putInt(StringHolder222.getString22(), careerProgress);
    compound.putBoolean(StringHolder262.getString26(), discountApplied);
    // A villager whose offers were never built saves no offer tag, and readNbt then leaves offers
    // null.
    if (offers != null) {
      compound.put(StringHolder212.getString21(), offers.writeToNbt());
    }

    NbtList items = new NbtList();

    for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
      ItemStack stack = inventory.getStackInSlot(slot);
      // Empty slots are skipped, so slot positions are not kept; on load the stacks are re-added
      // in order through addItem.
      if (stack != null) {
        items.add(stack.writeToNBT(new NbtCompound()));
      }
    }

    compound.put(HollowLoader.fetchHollow(), items);
  }

  @Override
  public void readNbt(NbtCompound compound) {
    super.readNbt(compound);
    setProfession(compound.getInt(StringHolder202.getString20()));
    emeraldsReceived = compound.getInt(StringHolder282.getString28());
    careerLevel = compound.getInt(StringHolder232.getString23());
    careerProgress = compound.getInt(StringHolder222.getString22());
    discountApplied = compound.getBoolean(StringHolder262.getString26());
    // Type 10 is a compound tag; if the tag is missing or has another type, offers keep their
    // current value.
    if (compound.hasTagType(StringHolder212.getString21(), 10)) {
      NbtCompound offersTag = compound.getCompound(StringHolder212.getString21());
      offers = new DoorInfoList(offersTag);
    }

    // Each list element is read as a compound (type 10).
    NbtList items = compound.getList(HollowLoader.fetchHollow(), 10);

    for (int index = 0; index < items.size(); ++index) {
      ItemStack stack = ItemStack.loadItemStackFromNBT(items.getCompoundAt(index));
      // Stacks that fail to load come back null and are dropped.
      if (stack != null) {
        inventory.addItem(stack);
      }
    }

    // Loot pickup and the age or profession goals are restored after loading, since the
    // constructor ran with the default profession.
    setCanPickUpLoot(true);
    initTradeGoals();
  }

  @Override
  protected boolean canDespawn() {
    return false;
  }

  @Override
  protected String getAmbientSound() {
    // A villager with a customer uses a different ambient sound from an idle one.
    return hasCustomer() ? FalconLoader2.fetchFalcon() : IslandLoader2.fetchIsland();
  }

  @Override
  protected String getDeathSound() {
    return JadeLoader2.fetchJade();
  }

  @Override
  protected String getHurtSound() {
    return GroveLoader4.fetchGrove();
  }

  public void setProfession(int profession) {
    // Stored raw; the range is enforced only on read.
    dataWatcher.set(16, GenUtil.boxInt(profession));
  }

  public int getProfession() {
    // Reduces any stored value to 0..4. For example, 7 reads as 2, and -3 keeps its sign under the
    // remainder and is raised to 0 by the max. The result picks the TRADES row and the title
    // branch in getDisplayName.
    return GenUtil.max(dataWatcher.getInt(16) % 5, 0);
  }

  public boolean isWasHealed() {
    return wasHealed;
  }

  public void setWasHealed(boolean value) {
    wasHealed = value;
  }

  public void setWasHungry(boolean value) {
    wasHungry = value;
  }

  public boolean isWasHungry() {
    return wasHungry;
  }

  @Override
  public void rewardCustomer(LivingEntity attacker) {
    super.rewardCustomer(attacker);
    // Nothing is recorded without a village or without a known attacker.
    if (tradingSession != null && attacker != null) {
      tradingSession.addAggressor(attacker);
      if (attacker instanceof EntityPlayer) {
        // A player loses 1 reputation, or 3 when this villager is a child; angry particles (state
        // 13) are sent only if the villager is still alive.
        int reputationChange = -1;
        if (isChild()) {
          reputationChange = -3;
        }

        tradingSession.adjustReputation(attacker.getName(), reputationChange);
        if (isEntityAlive()) {
          world.setEntityState(this, (byte) 13);
        }
      }
    }

  }

  @Override
  public void onAttack(DamageSource source) {
    if (tradingSession != null) {
      // Uses the entity behind the damage: a player loses 2 reputation, while a Splittable
      // attacker marks the village's golem flag.
      Entity attacker = source.getSecondary();
      if (attacker != null) {
        if (attacker instanceof EntityPlayer) {
          tradingSession.adjustReputation(attacker.getName(), -2);
        } else if (attacker instanceof Splittable) {
          tradingSession.markGolemSpawned();
        }
      } else {
        EntityPlayer nearestPlayer = world.getClosestPlayerToEntity(this, 16.0D);
        if (nearestPlayer != null) {
          tradingSession.markGolemSpawned();
        }
      }
    }

    // The parent handler runs after the village bookkeeping in every case.
    super.onAttack(source);
  }

  @Override
  public void setCustomer(EntityPlayer player) {
    customer = player;
  }

  @Override
  public EntityPlayer getCustomer() {
    return customer;
  }

  public boolean hasCustomer() {
    if (customer != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns whether the discount flag is set, first trying to earn it. When allowed and enough
   * food is held, it takes 3 bread, or 12 potatoes or carrots, from the first slot that has them,
   * sends state 18 and sets the flag. A slot of 5 bread is left with 2. Only these foods are
   * taken, so a farmer who qualifies through wheat alone consumes nothing and gets false.
   */
  public boolean checkDiscountApplied(boolean allowed) {
    if (!discountApplied && allowed && hasBasicTradeItems()) {
      boolean consumed = false;

      for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
        ItemStack stack = inventory.getStackInSlot(slot);
        if (stack != null) {
          if (stack.getItem() == ResourceKeys.bread && stack.stackSize >= 3) {
            consumed = true;
            inventory.decrStackSize(slot, 3);
          } else if ((stack.getItem() == ResourceKeys.potato || stack.getItem() == ResourceKeys.carrot)
              && stack.stackSize >= 12) {
            consumed = true;
            inventory.decrStackSize(slot, 12);
          }
        }

        // The check sits inside the loop so scanning stops right after the first consumption and
        // other slots are left untouched.
        if (consumed) {
          world.setEntityState(this, (byte) 18);
          discountApplied = true;
          break;
        }
      }
    }

    return discountApplied;
  }

  public void setDiscountApplied(boolean value) {
    discountApplied = value;
  }

  @Override
  public void useOffer(TradeOffer offer) {
    // The use is counted before the check below, so the first trade of an offer always reads 1
    // there.
    offer.incrementUses();
    // Resetting the talk timer delays the next ambient sound and also feeds the throttle in
    // setHeldItem.
    livingSoundTime = -getTalkInterval();
    playSound(DeltaLoader3.fetchDelta(), getSoundVolume(), getSoundPitch());
    // Base XP is 3 plus a random bonus bounded by 4.
    int xp = 3 + GenUtil.randomInt(random, 4);
    // The first use of an offer always schedules a restock, and later uses do so when a draw
    // bounded by 5 is 0. Scheduling also sets the discount flag and adds 5 XP.
    if (offer.getUses() == 1 || GenUtil.randomInt(random, 5) == 0) {
      alertTimer = 40;
      needsRestock = true;
      discountApplied = true;
      if (customer != null) {
        customerName = customer.getName();
      } else {
        customerName = null;
      }

      xp += 5;
    }

    // Emeralds are counted only for offers whose buying stack is emeralds, adding that stack's
    // size.
    if (offer.getBuyingItem().getItem() == ResourceKeys.emerald) {
      emeraldsReceived += offer.getBuyingItem().stackSize;
    }

    // The orb spawns half a unit above the villager's position, and only when the offer rewards
    // XP.
    if (offer.getRewardExp()) {
      world.spawnEntityInWorld(new ExperienceOrb(world, posX, posY + 0.5D, posZ,
          xp));
    }

  }

  @Override
  public void setHeldItem(ItemStack stack) {
    // Runs only on the server and is throttled: the sound plays only once livingSoundTime has
    // risen more than 20 above its reset value -getTalkInterval(), and each play resets it.
    if (!world.isRemote && livingSoundTime > -getTalkInterval() + 20) {
      livingSoundTime = -getTalkInterval();
      if (stack != null) {
        // A non-null stack plays one sound and a cleared hand plays another.
        playSound(DeltaLoader3.fetchDelta(), getSoundVolume(), getSoundPitch());
      } else {
        playSound(EagleLoader.fetchEagle(), getSoundVolume(), getSoundPitch());
      }
    }

  }

  @Override
  public DoorInfoList getOffers(EntityPlayer player) {
    // Lazy build: the first request picks a career and adds its first tier.
    if (offers == null) {
      restockOffers();
    }

    return offers;
  }

  /**
   * Advances the trade list by one tier. On the first call (career or progress still zero) a
   * career is chosen at random from the profession's careers, stored one-based, and progress is
   * set to 1; every later call raises progress. Example: profession 4 has 2 careers, so
   * careerLevel becomes 1 or 2. With career 2, calls one to three add the leather, enchanted
   * chestplate and saddle tiers, and a fourth call finds tierIndex 3 out of range.
   */
  private void restockOffers() {
    TradeEntry[][][] careers = TRADES[getProfession()];
    if (careerLevel != 0 && careerProgress != 0) {
      ++careerProgress;
    } else {
      careerLevel = GenUtil.randomInt(random, careers.length) + 1;
      careerProgress = 1;
    }

    // The list is created here, so getOffers, getDisplayName and the aiStep restock can call this
    // before any list exists.
    if (offers == null) {
      offers = new DoorInfoList();
    }

    int careerIndex = careerLevel - 1;
    int tierIndex = careerProgress - 1;
    TradeEntry[][] tiers = careers[careerIndex];
    // Once progress passes the last tier, progress still rises but nothing is appended, so the
    // list stops growing.
    if (tierIndex >= 0 && tierIndex < tiers.length) {
      TradeEntry[] tierEntries = tiers[tierIndex];
      TradeEntry[] entries = tierEntries;
      int count = tierEntries.length;

      for (int i = 0; i < count; ++i) {
        TradeEntry entry = entries[i];
        // Each entry appends its own offer and draws counts and prices from the villager's random
        // source.
        entry.addOffers(offers, random);
      }

    }
  }

  @Override
  public void setOffers(DoorInfoList list) {
  }

  @Override
  public Component2 getDisplayName() {
    // A non-empty custom name wins and is returned with the entity's hover and insertion styling.
    String name = getCustomName();
    if (name != null && GenUtil.length(name) > 0) {
      ChatComponent2 text = new ChatComponent2(name);
      text.getInfo().setHoverEvent(getNameStyle());
      text.getInfo().setInsertion(GenUtil.toFormat(getNameColor()));
      return text;
    } else {
      // Offers are built here because the title depends on careerLevel, which restockOffers picks
      // on its first call, so just showing the name can fix the career and add the first tier.
      if (offers == null) {
        restockOffers();
      }

      String title = null;
      // Titles follow the career counts in TRADES: four for profession 0, one each for 1 and 2,
      // three for 3 and two for 4. Any unmatched career leaves the title null.
      switch (getProfession()) {
        case 0:
          if (careerLevel == 1) {
            title = KnollLoader2.fetchKnoll();
          } else if (careerLevel == 2) {
            title = PathBridge.getPath();
          } else if (careerLevel == 3) {
            title = RegionBridge.getRegion();
          } else if (careerLevel == 4) {
            title = OwnerBridge.getOwner();
          }
          break;
        case 1:
          title = LevelBridge.getLevel();
          break;
        case 2:
          title = ToneBridge.getTone();
          break;
        case 3:
          if (careerLevel == 1) {
            title = StringProvider.getString();
          } else if (careerLevel == 2) {
            title = SizeBridge.getSize();
          } else if (careerLevel == 3) {
            title = ScoreBridge.getScore();
          }
          break;
        case 4:
          if (careerLevel == 1) {
            title = TypeBridge.getType();
          } else if (careerLevel == 2) {
            title = ContextProvider.getContext();
          }
      }

      if (title != null) {
        // The title is appended to the prefix from ModeBridge.getMode() and styled like a custom
        // name.
        FormattedText line = new FormattedText(GenUtil.toText(
            GenUtil.append(new StringBuilder(ModeBridge.getMode()), title)));
        line.getInfo().setHoverEvent(getNameStyle());
        line.getInfo().setInsertion(GenUtil.toFormat(getNameColor()));
        return line;
      } else {
        // With no title, the parent's default name is used.
        return super.getDisplayName();
      }
    }
  }

  @Override
  public float getEyeHeight() {
    float height = 1.62F;
    if (isChild()) {
      // Children see from half height: 1.62 - 0.81 = 0.81.
      height = (float) (height - 0.81D);
    }

    return height;
  }

  @Override
  public void handleEntityEvent(byte id) {
    // 13 is sent by rewardCustomer and 14 by the restock in aiStep; other ids, including 18 from
    // checkDiscountApplied, go to the parent.
    if (id == 12) {
      spawnParticles(EnumParticleTypes.HEART);
    } else if (id == 13) {
      spawnParticles(EnumParticleTypes.VILLAGER_ANGRY);
    } else if (id == 14) {
      spawnParticles(EnumParticleTypes.VILLAGER_HAPPY);
    } else {
      super.handleEntityEvent(id);
    }

  }

  /**
   * Spawns five particles around the body, offset horizontally by up to the width either side and
   * placed from one unit above posY upward by a fraction of height, each drifting with Gaussian
   * velocity scaled by 0.02.
   */
  private void spawnParticles(EnumParticleTypes type) {
    for (int i = 0; i < 5; ++i) {
      double dx = GenUtil.nextGaussian(random) * 0.02D;
      double dy = GenUtil.nextGaussian(random) * 0.02D;
      double dz = GenUtil.nextGaussian(random) * 0.02D;
      world.spawnParticle(type,
          posX + GenUtil.nextFloat(random) * width * 2.0F - width, posY + 1.0D +
              GenUtil.nextFloat(random) * height,
          posZ + GenUtil.nextFloat(random) * width * 2.0F - width, dx, dy, dz);
    }

  }

  @Override
  public Marker2 finalizeSpawn(Snapshot difficulty, Marker2 data) {
    data = super.finalizeSpawn(difficulty, data);
    // The profession is rerolled, replacing the constructor's value, and any draw reads back in
    // 0..4 through getProfession; initTradeGoals must come after so it sees the new profession.
    setProfession(GenUtil.randomInt(world.rand, 5));
    initTradeGoals();
    return data;
  }

  public void requestRestock() {
    // Only sets the flag; the decay happens on the next village lookup in aiStep.
    refreshRequested = true;
  }

  /**
   * The new villager is finalized at its own position with null spawn data, so it gets a random
   * profession and its age or profession goals like any spawned villager.
   */
  public VillagerEntity createVillagerCopy(Animal parent) {
    VillagerEntity child = new VillagerEntity(world);
    child.finalizeSpawn(world.getSnapshot(new BlockPos(child)), null);
    return child;
  }

  @Override
  public boolean isSunSensitive() {
    return false;
  }

  @Override
  public void dropAsItem(BurstingEntity lightning) {
    // On the server, for a villager not yet dead, spawns a Witch with the same position, rotation,
    // AI flag and custom name settings, then removes this entity.
    if (!world.isRemote && !dead) {
      Witch witch = new Witch(world);
      witch.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
      witch.finalizeSpawn(world.getSnapshot(new BlockPos(witch)), null);
      witch.setNoAI(isAIDisabled());
      if (hasCustomName()) {
        witch.setCustomName(getCustomName());
        witch.setAlwaysRenderNameTag(getAlwaysRenderNameTag());
      }

      world.spawnEntityInWorld(witch);
      setDead();
    }

  }

  public SimpleContainer getInventory() {
    return inventory;
  }

  @Override
  protected void onItemPickup(DroppedItemEntity itemEntity) {
    // Only items accepted by isTradeItem are taken.
    ItemStack stack = itemEntity.getItemStack();
    Item item = stack.getItem();
    if (isTradeItem(item)) {
      ItemStack remainder = inventory.addItem(stack);
      // A null remainder means everything fit, so the ground entity is removed; otherwise the
      // ground stack shrinks to what did not fit.
      if (remainder == null) {
        itemEntity.setDead();
      } else {
        stack.stackSize = remainder.stackSize;
      }
    }

  }

  /**
   * Accepts bread, potatoes, carrots, wheat and wheat seeds; everything else is left on the
   * ground.
   */
  private boolean isTradeItem(Item item) {
    if (item != ResourceKeys.bread && item != ResourceKeys.potato && item != ResourceKeys.carrot
        && item != ResourceKeys.wheat && item != ResourceKeys.wheatSeeds) {
      return false;
    }
    return true;
  }

  public boolean hasBasicTradeItems() {
    return hasItemsWorth(1);
  }

  public boolean hasAdvancedTradeItems() {
    return hasItemsWorth(2);
  }

  /**
   * Farmers (profession 0) count as missing food until a single stack reaches five times the base
   * amount, such as 15 bread or 45 wheat; others need only the base amount.
   */
  public boolean isMissingTradeItems() {
    boolean farmer = getProfession() == 0;
    return farmer ? !hasItemsWorth(5) : !hasItemsWorth(1);
  }

  /**
   * True if any single stack meets a threshold scaled by multiplier: 3 bread, 12 potatoes or 12
   * carrots per unit, plus 9 wheat for farmers. Stacks are not summed, so two stacks of 2 bread
   * fail at multiplier 1. Multiplier 2 needs 6 bread, 24 potatoes or carrots, or 18 wheat.
   */
  private boolean hasItemsWorth(int multiplier) {
    boolean farmer = getProfession() == 0;

    for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
      ItemStack stack = inventory.getStackInSlot(slot);
      if (stack != null) {
        if ((stack.getItem() == ResourceKeys.bread && stack.stackSize >= 3 * multiplier) || (stack.getItem() ==
            ResourceKeys.potato && stack.stackSize >= 12 * multiplier) || (stack.getItem() ==
            ResourceKeys.carrot && stack.stackSize >= 12 * multiplier)) {
          return true;
        }

        if (farmer && stack.getItem() == ResourceKeys.wheat && stack.stackSize >= 9 * multiplier) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Any amount of seeds, potatoes or carrots counts; bread and wheat do not.
   */
  public boolean hasSpecialTradeItem() {
    for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
      ItemStack stack = inventory.getStackInSlot(slot);
      if (stack != null && (stack.getItem() == ResourceKeys.wheatSeeds || stack.getItem() == ResourceKeys.potato || (
          stack.getItem() == ResourceKeys.carrot))) {
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean setSlot(int index, ItemStack stack) {
    // Parent slots are tried first, and only indices the parent rejects are mapped onto the
    // inventory.
    if (super.setSlot(index, stack)) {
      return true;
    } else {
      // Indices from 300 map onto inventory slots from 0, so 303 addresses slot 3; anything past
      // the inventory size is refused.
      int inventorySlot = index - 300;
      if (inventorySlot >= 0 && inventorySlot < inventory.getSizeInventory()) {
        inventory.setInventorySlotContents(inventorySlot, stack);
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public Animal createChild(Animal partner) {
    // The child is a fresh villager built by createVillagerCopy, so its profession is rolled at
    // random rather than taken from either parent.
    return createVillagerCopy(partner);
  }

  /**
   * Count range stored in a Pair2, with first as the lower value and second as the upper.
   */
  static class IntRange extends Pair2<Integer, Integer> {
    public IntRange(int min, int max) {
      super(GenUtil.boxInt(min), GenUtil.boxInt(max));
    }

    /**
     * Returns first when first is not below second, so IntRange(6, 6) always yields 6. Otherwise
     * it returns first plus a draw bounded by the span plus one; IntRange(15, 19), for example,
     * draws with bound 5.
     */
    public int nextValue(Random rand) {
      return GenUtil.unbox(getFirst()) >= GenUtil.unbox(getSecond()) ?
          GenUtil.unbox(getFirst()) :
          GenUtil.unbox(getFirst()) + GenUtil.randomInt(rand,
              GenUtil.unbox(getSecond()) - GenUtil.unbox(getFirst()) + 1);
    }
  }

  /**
   * Each table entry appends offers to the given list, drawing any counts from the given random
   * source.
   */
  interface TradeEntry {
    void addOffers(DoorInfoList offers, Random rand);
  }

  /**
   * Builds an offer from a stack of buyItem in the drawn count and the emerald item, such as 15 to
   * 19 potatoes.
   */
  static class SingleItemTrade implements TradeEntry {
    public Item buyItem;
    public IntRange countRange;

    public SingleItemTrade(Item item, IntRange range) {
      buyItem = item;
      countRange = range;
    }

    @Override
    public void addOffers(DoorInfoList offers, Random rand) {
      // A null range means a single item.
      int count = 1;
      if (countRange != null) {
        count = countRange.nextValue(rand);
      }

      offers.add(new TradeOffer(new ItemStack(buyItem, count, 0), ResourceKeys.emerald));
    }
  }

  static class PairItemTrade implements TradeEntry {
    public ItemStack firstItem;
    public IntRange firstCountRange;
    public ItemStack secondItem;
    public IntRange secondCountRange;

    /**
     * Template stacks keep item and metadata, while counts come from the ranges on each call.
     */
    public PairItemTrade(Item first, IntRange firstRange, Item second, IntRange secondRange) {
      firstItem = new ItemStack(first);
      firstCountRange = firstRange;
      secondItem = new ItemStack(second);
      secondCountRange = secondRange;
    }

    @Override
    public void addOffers(DoorInfoList offers, Random rand) {
      int firstCount = 1;
      if (firstCountRange != null) {
        firstCount = firstCountRange.nextValue(rand);
      }

      int secondCount = 1;
      if (secondCountRange != null) {
        secondCount = secondCountRange.nextValue(rand);
      }

      // Three stacks: the first item in its drawn count, one emerald, then the second item in its
      // drawn count, such as 6 fish, an emerald and 6 cooked fish.
      offers.add(new TradeOffer(new ItemStack(firstItem.getItem(), firstCount,
          firstItem.getMetadata()), new ItemStack(ResourceKeys.emerald),
          new ItemStack(secondItem.getItem(), secondCount, secondItem.getMetadata())));
    }
  }

  static class EnchantedBookTrade implements TradeEntry {
    @Override
    public void addOffers(DoorInfoList offers, Random rand) {
      Spell enchantment = Spell.VALUES[GenUtil.randomInt(rand,
          Spell.VALUES.length)];
      int level = MathUtil.nextInt(rand, enchantment.getStartLevel(),
          enchantment.getMaxLevel());
      ItemStack book = ResourceKeys.enchantedBook.createStack(new EntryBase(enchantment, level));
      int price = 2 + GenUtil.randomInt(rand, 5 + level * 10) + 3 * level;
      if (price > 64) {
        price = 64;
      }

      // Three stacks: a plain book, the emerald price, and the enchanted book.
      offers.add(new TradeOffer(new ItemStack(ResourceKeys.book), new ItemStack(ResourceKeys.emerald,
          price), book));
    }
  }

  /**
   * Offers one enchanted copy of the item for an emerald price drawn from the range.
   */
  static class EnchantedItemTrade implements TradeEntry {
    public ItemStack resultItem;
    public IntRange countRange;

    public EnchantedItemTrade(Item item, IntRange range) {
      resultItem = new ItemStack(item);
      countRange = range;
    }

    @Override
    public void addOffers(DoorInfoList offers, Random rand) {
      int price = 1;
      if (countRange != null) {
        price = countRange.nextValue(rand);
      }

      ItemStack payment = new ItemStack(ResourceKeys.emerald, price, 0);
      ItemStack result = new ItemStack(resultItem.getItem(), 1,
          resultItem.getMetadata());
      // The enchantment level is 5 plus a random draw bounded by 15.
      result = EnchantUtil.enchantItem(rand, result, 5 + GenUtil.randomInt(rand, 15));
      offers.add(new TradeOffer(payment, result));
    }
  }

  /**
   * A positive count asks that many emeralds for one item, such as shears for 3 or 4; a zero count
   * also takes this path, with zero emeralds.
   */
  static class EmeraldTrade implements TradeEntry {
    public ItemStack item;
    public IntRange countRange;

    public EmeraldTrade(Item sold, IntRange range) {
      item = new ItemStack(sold);
      countRange = range;
    }

    /**
     * The stack form keeps metadata, which the genericBlock25 rows use for values 0 to 15.
     */
    public EmeraldTrade(ItemStack sold, IntRange range) {
      item = sold;
      countRange = range;
    }

    @Override
    public void addOffers(DoorInfoList offers, Random rand) {
      int count = 1;
      if (countRange != null) {
        count = countRange.nextValue(rand);
      }

      ItemStack payment;
      ItemStack result;
      // A negative count sells several items for one emerald.
      if (count < 0) {
        payment = new ItemStack(ResourceKeys.emerald, 1, 0);
        result = new ItemStack(item.getItem(), -count, item.getMetadata());
      } else {
        payment = new ItemStack(ResourceKeys.emerald, count, 0);
        result = new ItemStack(item.getItem(), 1, item.getMetadata());
      }

      offers.add(new TradeOffer(payment, result));
    }
  }
}
