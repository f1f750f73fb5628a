/*
 * Models a rideable horse-family creature whose variant (0 to 4), coat markings, armor tier, owner
 * and a set of bit flags live in data-watcher slots so they reach clients. Player right-clicks go
 * through onRightClick, which feeds, equips, attaches chests, opens the inventory or mounts the
 * player. The NamedInventory (slot 0 saddle, slot 1 armor, slots 2 and up chest) reports changes
 * back through onUpdate(SimpleContainer), which resyncs the saddle and armor state. Each tick,
 * onUpdate and updateTimers run the rearing, bucking and eating timers and ease the rear, angry
 * and eat amounts that renderers interpolate. Texture names are built lazily from variant,
 * markings and armor and cached until a setter or a dirty watcher clears them.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.bridge2.OnyxFacade;
import app.bridge2.StringHolder242;
import app.bridge2.StringHolder252;
import app.bridge2.StringHolder272;
import app.bridge2.CedarLoader6;
import app.bridge2.DuneLoader6;
import app.bridge2.FjordLoader3;
import app.bridge2.GladeLoader2;
import app.bridge2.HarborLoader6;
import app.bridge2.IrisLoader6;
import app.bridge2.JuniperLoader7;
import app.bridge2.EmberLoader7;
import app.bridge2.KestrelLoader3;
import app.bridge2.OutlineBridge2;
import app.bridge2.AliasBridge3;
import app.bridge2.QuoteBridge;
import app.bridge2.SpanBridge2;
import app.bridge2.NameBridge2;
import app.bridge2.ZoneBridge2;
import app.bridge2.ValueBridge2;
import app.bridge2.ModeBridge2;
import app.bridge2.WindowBridge2;
import app.bridge2.AddressBridge;
import app.bridge2.QueueBridge;
import app.bridge2.SeriesBridge;
import app.bridge2.ZipBridge;
import app.bridge2.VersionBridge;
import app.bridge2.MessageBridge5;
import app.bridge2.WidthBridge2;
import app.bridge2.RegionBridge2;
import app.bridge2.GlyphBridge2;
import app.bridge2.LineBridge;
import app.bridge2.TextBridge;
import app.bridge2.JointBridge;
import app.bridge2.ItemBridge;
import app.bridge2.KeywordBridge2;
import app.bridge2.OriginBridge;
import app.bridge2.BlobBridge;
import app.bridge2.ValueHolder15;
import app.bridge2.ValueHolder17;
import app.bridge2.ValueHolder182;
import app.bridge2.ValueHolder192;
import app.bridge2.ValueHolder202;
import app.bridge2.ValueHolder212;
import app.bridge2.ValueHolder222;
import app.bridge2.ValueHolder232;
import app.bridge2.ValueHolder24;
import app.bridge2.ValueHolder252;
import app.bridge2.DelegateHolder273;
import app.bridge2.DelegateHolder283;
import app.bridge2.DelegateHolder292;
import app.bridge2.DelegateHolder303;
import app.bridge2.DelegateHolder313;
import app.bridge2.DelegateHolder324;
import app.bridge2.DelegateHolder334;
import app.bridge2.DelegateHolder343;
import app.bridge2.DelegateHolder352;
import app.bridge2.StepBridge;
import app.bridge2.DonkeyAmbientBridge;
import app.bridge2.SoftStepBridge;
import app.bridge2.HorseAmbientBridge;
import app.bridge2.BaseNameBridge;
import app.bridge2.RiderStepBridge;
import app.bridge2.ExtraStepBridge;
import app.bridge2.ChestAttachBridge;
import app.bridge2.AnimHolder;
import app.bridge2.ItemHolder3;
import app.bridge2.QuestHolder;
import app.bridge2.BadgeHolder6;
import app.bridge2.RegionHolder4;
import app.bridge2.TrophyHolder;
import app.bridge2.VehicleHolder;
import app.bridge2.WeaponHolder;
import app.bridge2.ArmorHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Registers itself as a listener on its own NamedInventory in setupInventory, so inventory edits
 * arrive at onUpdate(SimpleContainer).
 */
public class HorseEntity extends Creature implements ContainerListener2
{
    /**
     * Matches only HorseEntity instances whose flag 16 (the one isSaddled reads) is set;
     * findNearestHorse passes it to the entity query to filter candidates.
     */
    private static final Predicate<Entity> tamedPredicate = new Predicate<Entity>()
    {
        public boolean isTamedHorse(Entity entity)
        {
            if (entity instanceof HorseEntity && ((HorseEntity)entity).isSaddled())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        @Override
        public boolean apply(Entity entity)
        {
            return this.isTamedHorse(entity);
        }
    };
    /**
     * Registered in initAttributes; travelWithInput multiplies its current value by jumpPower to
     * get the launch velocity, and createChild and onInitialSpawn set its base value.
     */
    private static final Attribute2 jumpBoost = (new RangedSetting((Attribute2)null, QueueBridge.readQueue(), 0.7D, 0.0D, 2.0D)).setLookupKey(VersionBridge.readVersion()).setEnabled(true);
    /**
     * Indexed by getArmorType (0 to 3) to pick the third texture layer; entry 0 is null, so an
     * unarmored horse has no armor layer. armorLocations is the parallel list of name parts
     * appended to cachedName.
     */
    private static final String[] armorTextures = new String[] {null, MessageBridge5.readMessage(), SeriesBridge.readSeries(), AddressBridge.readAddress()};
    private static final String[] armorLocations = new String[] {StringProvider.defaultText(), ZipBridge.readZip(), WidthBridge2.readWidth(), FjordLoader3.fetchFjord()};
    /**
     * Armor points per armor tier from getArmorIndex, e.g. tier 3 (diamond horse armor) gives 11
     * and no armor gives 0.
     */
    private static final int[] armorValues = new int[] {0, 5, 7, 11};
    /**
     * Indexed by the low byte of the markings value; with 7 entries valid base coats are 0 to 6,
     * which is the range onInitialSpawn and createChild draw from. markingSuffixes is the parallel
     * list appended to cachedName.
     */
    private static final String[] markingNames = new String[] {StringProvider.firstMarkingTexture(), JuniperLoader7.fetchJuniper(), DuneLoader6.fetchDune(), EmberLoader7.fetchEmber(), KestrelLoader3.fetchKestrel(), HarborLoader6.fetchHarbor(), IrisLoader6.fetchIris()};
    private static final String[] markingSuffixes = new String[] {GladeLoader2.fetchGlade(), CedarLoader6.fetchCedar(), ValueHolder24.value(), ValueHolder222.value(), ValueHolder212.value(), ValueHolder17.value(), ValueHolder252.value()};
    /**
     * Indexed by the second byte of the markings value; with 5 entries valid patterns are 0 to 4,
     * and entry 0 is null so pattern 0 adds no overlay layer. patternSuffixes is parallel to it.
     */
    private static final String[] patternNames = new String[] {null, ValueHolder202.value(), ValueHolder192.value(), ValueHolder232.value(), ValueHolder182.value()};
    private static final String[] patternSuffixes = new String[] {StringProvider.defaultText(), NameBridge2.readName(), QuoteBridge.readQuote(), ValueBridge2.readValue(), ModeBridge2.readMode()};
    /**
     * Counts server ticks spent rearing; onUpdate clears the rearing flag once it passes 50 and
     * resets it to 0.
     */
    private int rearingTicks;
    /**
     * Started at 1 by ensureRearing and advanced in updateTimers; when it passes 30 flag 128 is
     * cleared and the timer returns to 0.
     */
    private int rearTimer;
    /**
     * Started at 1 by startBuck on the server; updateTimers ends bucking once it passes 20.
     */
    private int buckTimer;
    /**
     * Zero means idle; startEating sets 1 and updateTimers counts it up and back to 0 after 8.
     */
    public int eatingTimer;
    /**
     * Zero means idle; once something sets it positive, updateTimers counts it up and resets it to
     * 0 after it passes 300.
     */
    public int cooldownTimer;
    /**
     * Set when a ridden jump launches and cleared once the horse is back on the ground, so one
     * jump press launches only once.
     */
    protected boolean jumping;
    private NamedInventory inventory;
    private boolean inventoryLoaded;
    /**
     * Kept between 0 and getMaxTemper when changed through addTemper; setTemper itself does not
     * clamp.
     */
    protected int temper;
    /**
     * Charged by setJumpPower to 0.4..1.0 and consumed (reset to 0) by travelWithInput when the
     * jump launches or the horse lands.
     */
    protected float jumpPower;
    /**
     * Set by setJumpPower and cleared by updateTimers whenever the horse is not bucking; while
     * set, bucking does not freeze the rider's input in travelWithInput.
     */
    private boolean jumpRelease;
    /**
     * rearAmount, angryAmount and eatAmount are eased toward 0 or 1 each tick in updateTimers; the
     * prev fields keep last tick's value for partial-tick interpolation.
     */
    private float rearAmount;
    private float prevRearAmount;
    private float angryAmount;
    private float prevAngryAmount;
    private float eatAmount;
    private float prevEatAmount;
    /**
     * Counts steps taken while ridden; playStepSound uses it to choose sounds and travelWithInput
     * resets it when the rider stops pressing forward.
     */
    private int stepCount;
    /**
     * Null means the texture data is stale; getTextureName and getLayerTextures rebuild it and
     * layerTextures together on demand.
     */
    private String cachedName;
    /**
     * Three layers in order: base coat, overlay pattern, armor. A null entry means that layer is
     * not drawn.
     */
    private String[] layerTextures = new String[3];
    private boolean textureReady = false;

    /**
     * Sets the collision box, a water-avoiding ground navigator and the AI tasks (lower priority
     * numbers are tried first), then builds the inventory last so getSlotCount sees the chest flag
     * already cleared.
     */
    public HorseEntity(World world)
    {
        super(world);
        this.setSize(1.4F, 1.6F);
        this.isImmuneToFire = false;
        this.setChested(false);
        ((GroundNavigator)this.getNavigator()).setAvoidsWater(true);
        this.tasks.addTask(0, new SwimTask(this));
        this.tasks.addTask(1, new PanicGoal(this, 1.2D));
        this.tasks.addTask(1, new MoveToPosition(this, 1.2D));
        this.tasks.addTask(2, new BreedTask(this, 1.0D));
        this.tasks.addTask(4, new ApproachTargetTask(this, 1.0D));
        this.tasks.addTask(6, new PathToTargetGoal(this, 0.7D));
        this.tasks.addTask(7, new NearestTargetAI(this, EntityPlayer.class, 6.0F));
        this.tasks.addTask(8, new OrbitGoal(this));
        this.setupInventory();
    }
    /**
     * Defines the synced slots: 16 is a bit field (2 tamed, 4 saddle item, 8 chest, 16 saddled, 32
     * rearing, 64 bucking, 128 set by ensureRearing), 19 the variant byte, 20 the markings int, 21
     * the owner string and 22 the armor tier.
     */
    @Override
    protected void initDataWatchers()
    {
        super.initDataWatchers();
        this.dataWatcher.define(16, GenUtil.boxInt(0));
        this.dataWatcher.define(19, GenUtil.boxByte((byte)0));
        this.dataWatcher.define(20, GenUtil.boxInt(0));
        this.dataWatcher.define(21, GenUtil.valueOf(StringProvider.defaultText()));
        this.dataWatcher.define(22, GenUtil.boxInt(0));
    }

    /**
     * The variant is stored as a byte, so values above 127 wrap to negatives; the texture cache is
     * cleared because buildNameCache depends on the variant.
     */
    public void setVariant(int variant)
    {
        this.dataWatcher.set(19, GenUtil.boxByte((byte)variant));
        this.clearNameCache();
    }

    public int getVariant()
    {
        return this.dataWatcher.getByte(19);
    }

    /**
     * Packs base coat in bits 0 to 7 and pattern in bits 8 to 15, e.g. 0x0203 is base coat 3 with
     * pattern 2; clears the texture cache like setVariant.
     */
    public void setMarkings(int markings)
    {
        this.dataWatcher.set(20, GenUtil.boxInt(markings));
        this.clearNameCache();
    }

    public int getMarkings()
    {
        return this.dataWatcher.getInt(20);
    }

    /**
     * A custom name takes priority; otherwise variants 1 to 4 each map to their own translation
     * key and variant 0 or any out-of-range value falls to the default key.
     */
    @Override
    public String getVariantName()
    {
        if (this.hasCustomName())
        {
            return this.getCustomName();
        }
        else
        {
            int i = this.getVariant();

            switch (i)
            {
                case 1:
                    return TextComponents.translate(AliasBridge3.readAlias());
                case 2:
                    return TextComponents.translate(ZoneBridge2.readZone());
                case 3:
                    return TextComponents.translate(WindowBridge2.readWindow());
                case 4:
                    return TextComponents.translate(DelegateHolder292.getText());
                default:
                    return TextComponents.translate(SpanBridge2.readSpan());
            }
        }
    }

    /**
     * Tests bits of the flag word in slot 16; with flags 18 (2 and 16), hasFlag(16) is true and
     * hasFlag(8) is false.
     */
    private boolean hasFlag(int mask)
    {
        if ((this.dataWatcher.getInt(16) & mask) != 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Read-modify-write of slot 16 that touches only the masked bits; with flags 18, setFlag(16,
     * false) leaves 2 and setFlag(8, true) gives 26.
     */
    private void setFlag(int mask, boolean value)
    {
        int j = this.dataWatcher.getInt(16);

        if (value)
        {
            this.dataWatcher.set(16, GenUtil.boxInt(j | mask));
        }
        else
        {
            this.dataWatcher.set(16, GenUtil.boxInt(j & ~mask));
        }
    }

    /**
     * True for any adult, i.e. whenever isChild is false; onRightClick and canBreed use it as the
     * adult check.
     */
    public boolean isWild()
    {
        return !this.isChild();
    }

    public boolean isTamed()
    {
        return this.hasFlag(2);
    }

    /**
     * Same test as isWild; onRightClick uses it to decide whether a player may mount or is
     * forwarded to the superclass.
     */
    public boolean isUnmountable()
    {
        return this.isWild();
    }

    public String getOwnerName()
    {
        return this.dataWatcher.getString(21);
    }

    public void setOwnerName(String ownerName)
    {
        this.dataWatcher.set(21, ownerName);
    }

    public float getMoveSpeedFactor() {
        return 0.5F;
    }

    /**
     * Sprinting scales the entity by getMoveSpeedFactor (0.5); not sprinting restores scale 1.
     */
    @Override
    public void updateSprint(boolean sprinting)
    {
        if (sprinting)
        {
            this.setScale(this.getMoveSpeedFactor());
        }
        else
        {
            this.setScale(1.0F);
        }
    }

    public boolean isJumping()
    {
        return this.jumping;
    }

    public void setTamed(boolean tamed)
    {
        this.setFlag(2, tamed);
    }

    public void setJumping(boolean jumping)
    {
        this.jumping = jumping;
    }

    /**
     * Variants 3 and 4 can never start riding, whatever the superclass allows.
     */
    @Override
    public boolean canStartRiding()
    {
        return !this.isZombieOrSkeleton() && super.canStartRiding();
    }

    /**
     * Applies no damage itself; a fall of more than 6 only cancels rearing.
     */
    @Override
    protected void handleFallDamage(float distance)
    {
        if (distance > 6.0F && this.isRearing())
        {
            this.setRearing(false);
        }
    }

    public boolean hasChest()
    {
        return this.hasFlag(8);
    }

    public int getArmorType()
    {
        return this.dataWatcher.getInt(22);
    }

    /**
     * Maps an item to the armor tier used by armorValues, armorTextures and armorLocations; null
     * or any non-armor item yields 0, so the tier stays in 0 to 3.
     */
    private int getArmorIndex(ItemStack stack)
    {
        if (stack == null)
        {
            return 0;
        }
        else
        {
            Item item = stack.getItem();
            return item == ResourceKeys.ironHorseArmor ? 1 : (item == ResourceKeys.goldenHorseArmor ? 2 : (item == ResourceKeys.diamondHorseArmor ? 3 : 0));
        }
    }

    public boolean isRearing()
    {
        return this.hasFlag(32);
    }

    public boolean isBucking()
    {
        return this.hasFlag(64);
    }

    public boolean isSaddled()
    {
        return this.hasFlag(16);
    }

    public boolean isInventoryLoaded()
    {
        return this.inventoryLoaded;
    }

    /**
     * Stores the tier derived from the stack rather than the stack itself, and clears the texture
     * cache because the armor layer depends on it.
     */
    public void setArmor(ItemStack stack)
    {
        this.dataWatcher.set(22, GenUtil.boxInt(this.getArmorIndex(stack)));
        this.clearNameCache();
    }

    public void setSaddled(boolean saddled)
    {
        this.setFlag(16, saddled);
    }

    public void setChested(boolean chested)
    {
        this.setFlag(8, chested);
    }

    public void setInventoryLoaded(boolean loaded)
    {
        this.inventoryLoaded = loaded;
    }

    public void setHasSaddleItem(boolean hasSaddle)
    {
        this.setFlag(4, hasSaddle);
    }

    public int getTemper()
    {
        return this.temper;
    }

    public void setTemper(int temper)
    {
        this.temper = temper;
    }

    /**
     * Clamps the new temper to 0..getMaxTemper and returns it, e.g. temper 98 plus 5 gives 100 and
     * temper 2 minus 5 gives 0.
     */
    public int addTemper(int amount)
    {
        int j = MathUtil.clamp(this.getTemper() + amount, 0, this.getMaxTemper());
        this.setTemper(j);
        return j;
    }
    /**
     * Damage whose secondary entity is the current rider is rejected outright, so a rider cannot
     * hurt the horse it sits on.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        Entity entity = source.getSecondary();
        return this.riddenByEntity != null && this.riddenByEntity.equals(entity) ? false : super.attackEntityFrom(source, amount);
    }

    /**
     * Looks up armorValues with the synced tier; setArmor only stores tiers 0 to 3, which keeps
     * the index in range.
     */
    @Override
    public int getArmorValue()
    {
        return this.armorValues[this.getArmorType()];
    }
    @Override
    public boolean isRiderless()
    {
        return this.riddenByEntity == null;
    }
    public boolean recordHomePosition()
    {
        int i = MathUtil.floor(this.posX);
        int j = MathUtil.floor(this.posZ);
        this.world.getBiome(new BlockPos(i, 0, j));
        return true;
    }

    /**
     * Server side only: drops one chest item and clears the chest flag, but does not rebuild the
     * inventory, so callers that need the smaller inventory must call setupInventory.
     */
    public void dropChestContents()
    {
        if (!this.world.isRemote && this.hasChest())
        {
            this.dropItem(Item.fromBlock(Blocks2.chestBlock), 1);
            this.setChested(false);
        }
    }

    /**
     * Starts the flag-128 timer via ensureRearing and, unless silent, plays a sound whose pitch is
     * 1.0 plus 0.2 times the difference of two random floats, giving about 0.8 to 1.2.
     */
    private void rearUp()
    {
        this.ensureRearing();

        if (!this.isSilent())
        {
            this.world.playSoundAtEntity(this, DelegateHolder334.getText(), 1.0F, 1.0F + (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F);
        }
    }
    /**
     * Damage is ceil((distance * 0.5 - 3) * multiplier): a 10-block fall at multiplier 1 deals 2
     * to the horse and the same to the rider, while falls of 6 or less deal none.
     */
    @Override
    public void onLanded(float distance, float damageMultiplier)
    {
        if (distance > 1.0F)
        {
            this.playSound(DelegateHolder283.getText(), 0.4F, 1.0F);
        }

        int i = MathUtil.ceil((distance * 0.5F - 3.0F) * damageMultiplier);

        if (i > 0)
        {
            this.attackEntityFrom(DamageSource.fall, (float)i);

            if (this.riddenByEntity != null)
            {
                this.riddenByEntity.attackEntityFrom(DamageSource.fall, (float)i);
            }

            // The block sound is played only when damage was dealt and the sampled block is not
            // air.
            Block block = this.world.getBlockState(new BlockPos(this.posX, this.posY - 0.2D - (double)this.prevRotationYaw, this.posZ)).getBlock();

            if (block.getMaterial() != Material.air && !this.isSilent())
            {
                Block.SoundType soundType = block.bu;
                this.world.playSoundAtEntity(this, soundType.bA(), soundType.bB() * 0.5F, soundType.bC() * 0.75F);
            }
        }
    }

    /**
     * Chested variants 1 and 2 get 17 slots (saddle, armor and 15 chest slots); every other case
     * gets only the two equipment slots.
     */
    private int getSlotCount()
    {
        int i = this.getVariant();
        return this.hasChest() && (i == 1 || i == 2) ? 17 : 2;
    }

    /**
     * Replaces the inventory with a freshly sized one, copies stacks in slots shared by both
     * sizes, then registers the listener and syncs flags. Shrinking from 17 to 2 slots copies only
     * slots 0 and 1; chest stacks are not carried into the new inventory.
     */
    private void setupInventory()
    {
        NamedInventory extendedinventoryhorse = this.inventory;
        this.inventory = new NamedInventory(DelegateHolder343.getText(), this.getSlotCount());
        this.inventory.setCustomName(this.getVariantName());

        if (extendedinventoryhorse != null)
        {
            // The old inventory stops notifying this horse, so only the new one triggers
            // onUpdate(SimpleContainer).
            extendedinventoryhorse.removeListener(this);
            // Copying stops at the smaller size so neither inventory is indexed past its end.
            int i = GenUtil.min(extendedinventoryhorse.getSizeInventory(), this.inventory.getSizeInventory());

            for (int j = 0; j < i; ++j)
            {
                ItemStack itemstack = extendedinventoryhorse.getStackInSlot(j);

                if (itemstack != null)
                {
                    this.inventory.setInventorySlotContents(j, itemstack.copy());
                }
            }
        }

        // Registration happens after the copy, so the copied stacks do not trigger
        // onUpdate(SimpleContainer) on this horse.
        this.inventory.addListener(this);
        this.syncInventoryState();
    }

    /**
     * Server side only; the saddle-item flag follows slot 0, and the armor tier follows slot 1
     * only for variant 0, so other variants keep their stored tier.
     */
    private void syncInventoryState()
    {
        if (!this.world.isRemote)
        {
            this.setHasSaddleItem(this.inventory.getStackInSlot(0) != null);

            if (this.isHorseType())
            {
                this.setArmor(this.inventory.getStackInSlot(1));
            }
        }
    }
    /**
     * Takes the armor tier and saddle flag before resyncing so it can compare old and new; sounds
     * are suppressed while ticksExisted is 20 or less. Any change of armor tier plays the armor
     * sound, and the saddle sound plays only when the saddle goes from absent to present.
     */
    @Override
    public void onUpdate(SimpleContainer invBasic)
    {
        int i = this.getArmorType();
        boolean flag = this.hasSaddleItem();
        this.syncInventoryState();

        if (this.ticksExisted > 20)
        {
            if (i == 0 && i != this.getArmorType())
            {
                this.playSound(DelegateHolder352.getText(), 0.5F, 1.0F);
            }
            else if (i != this.getArmorType())
            {
                this.playSound(DelegateHolder352.getText(), 0.5F, 1.0F);
            }

            if (!flag && this.hasSaddleItem())
            {
                this.playSound(DelegateHolder313.getText(), 0.5F, 1.0F);
            }
        }
    }
    @Override
    public boolean isInRangeToRender()
    {
        this.recordHomePosition();
        return super.isInRangeToRender();
    }

    /**
     * Scans every matching entity in a cube of the given half-size around source and keeps the one
     * with the smallest squared distance; returns null when nothing matches.
     */
    protected HorseEntity findNearestHorse(Entity source, double range)
    {
        double d0 = Double.MAX_VALUE;
        Entity entity = null;
        Iterator iterator = GenUtil.iterator(this.world.getEntitiesInAABBExcludingEntity(source, source.getBoundingBox().expand(range, range, range), this.tamedPredicate));

        while (GenUtil.hasNext(iterator))
        {
            Entity entity1 = (Entity)GenUtil.next(iterator);
            double d1 = entity1.getDistanceSq(source.posX, source.posY, source.posZ);

            if (d1 < d0)
            {
                entity = entity1;
                d0 = d1;
            }
        }

        return (HorseEntity)entity;
    }

    public double getJumpStrength()
    {
        return this.getAttribute(jumpBoost).getValue();
    }

    /**
     * Starts the flag-128 timer on the server, then picks a sound for variant 3, variant 4,
     * variants 1 and 2, or the default for everything else.
     */
    @Override
    protected String getLivingSound()
    {
        this.ensureRearing();
        int i = this.getVariant();
        return i == 3 ? DelegateHolder324.getText() : (i == 4 ? DelegateHolder303.getText() : (i != 1 && i != 2 ? DelegateHolder273.getText() : OriginBridge.readOrigin()));
    }

    /**
     * Variant 4 drops bone, variant 3 drops rotten flesh except on a 1-in-4 roll that drops
     * nothing, and every other variant drops leather.
     */
    @Override
    protected Item getDropItem()
    {
        boolean flag = GenUtil.nextInt(this.rand, 4) == 0;
        int i = this.getVariant();
        return i == 4 ? ResourceKeys.bone : (i == 3 ? (flag ? null : ResourceKeys.rottenFlesh) : ResourceKeys.leather);
    }

    /**
     * Besides picking a sound by variant, a 1-in-3 roll starts bucking.
     */
    @Override
    protected String getHurtSound()
    {
        this.ensureRearing();

        if (GenUtil.nextInt(this.rand, 3) == 0)
        {
            this.startBuck();
        }

        int i = this.getVariant();
        return i == 3 ? ItemBridge.readItem() : (i == 4 ? JointBridge.readJoint() : (i != 1 && i != 2 ? RegionBridge2.readRegion() : BlobBridge.readBlob()));
    }

    public boolean hasSaddleItem()
    {
        return this.hasFlag(4);
    }

    /**
     * A 1-in-10 roll starts bucking, but only when canBeStill is false.
     */
    @Override
    protected String getDeathSound()
    {
        this.ensureRearing();

        if (GenUtil.nextInt(this.rand, 10) == 0 && !this.canBeStill())
        {
            this.startBuck();
        }

        int i = this.getVariant();
        return i == 3 ? TextBridge.readText() : (i == 4 ? LineBridge.readLine() : (i != 1 && i != 2 ? KeywordBridge2.readKeyword() : GlyphBridge2.readGlyph()));
    }

    /**
     * Always starts bucking; returns null for variants 3 and 4, so callers must handle a null
     * sound as makeAngrySound does.
     */
    protected String getAmbientSound()
    {
        this.ensureRearing();
        this.startBuck();
        int i = this.getVariant();
        return i == 3 ? null : (i == 4 ? null : (i != 1 && i != 2 ? HorseAmbientBridge.readHorseAmbient() : DonkeyAmbientBridge.readDonkeyAmbient()));
    }
    /**
     * A particular block above the step overrides the block's own sound type.
     */
    @Override
    protected void playStepSound(BlockPos pos, Block blockIn)
    {
        Block.SoundType soundType = blockIn.bu;

        if (this.world.getBlockState(pos.up()).getBlock() == Blocks2.genericBlock63)
        {
            soundType = Blocks2.genericBlock63.bu;
        }

        if (!blockIn.getMaterial().cK())
        {
            // When ridden by a variant other than 1 or 2, steps 1 to 5 play the soft sound, after
            // that only every third step (6, 9, 12, ...) plays the rider sound, and steps such as
            // 7 and 8 play nothing.
            int i = this.getVariant();

            if (this.riddenByEntity != null && i != 1 && i != 2)
            {
                ++this.stepCount;

                if (this.stepCount > 5 && this.stepCount % 3 == 0)
                {
                    this.playSound(RiderStepBridge.readRiderStep(), soundType.bB() * 0.15F, soundType.bC());

                    // Variant 0 adds a second, louder sound on a 1-in-10 roll of the rider steps.
                    if (i == 0 && GenUtil.nextInt(this.rand, 10) == 0)
                    {
                        this.playSound(ExtraStepBridge.readExtraStep(), soundType.bB() * 0.6F, soundType.bC());
                    }
                }
                else if (this.stepCount <= 5)
                {
                    this.playSound(SoftStepBridge.readSoftStep(), soundType.bB() * 0.15F, soundType.bC());
                }
            }
            else if (soundType == Block.aS)
            {
                this.playSound(SoftStepBridge.readSoftStep(), soundType.bB() * 0.15F, soundType.bC());
            }
            else
            {
                this.playSound(StepBridge.readStep(), soundType.bB() * 0.15F, soundType.bC());
            }
        }
    }
    /**
     * Registers the jump attribute so getAttribute(jumpBoost) works; the base values set here are
     * overwritten per horse in onInitialSpawn.
     */
    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        this.getAttributeMap().registerAttribute(jumpBoost);
        this.getAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(53.0D);
        this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.22499999403953552D);
    }

    @Override
    public int getMaxSpawnInGroup()
    {
        return 6;
    }

    public int getMaxTemper()
    {
        return 100;
    }

    @Override
    protected float getSoundVolumeFactor()
    {
        return 0.8F;
    }

    @Override
    public int getMaxLifetime()
    {
        return 400;
    }

    /**
     * True for variant 0 or for any horse whose stored armor tier is above 0.
     */
    public boolean canHaveInventory()
    {
        return this.getVariant() == 0 || this.getArmorType() > 0;
    }

    /**
     * Only nulls cachedName; the next getTextureName or getLayerTextures call rebuilds the name
     * and layers.
     */
    private void clearNameCache() {
        this.cachedName = null;
    }

    public boolean isTextureReady() {
        return this.textureReady;
    }

    /**
     * Rebuilds cachedName and the three layers from variant, markings and armor. For variant 0
     * with markings 0x0203 it uses markingNames[3], then patternNames[2], then the armor entry. An
     * out-of-range coat or pattern stops early with textureReady false, leaving the later layers
     * null and a partly built name that stays cached until cleared.
     */
    private void buildNameCache()
    {
        this.cachedName = BaseNameBridge.readBaseName();
        this.layerTextures[0] = null;
        this.layerTextures[1] = null;
        this.layerTextures[2] = null;
        int i = this.getVariant();
        int j = this.getMarkings();
        int p;
        int k;
        if (i == 0)
        {
            // low byte picks the base coat, the second byte the overlay pattern
            p = j & 255;
            k = (j & '\uff00') >> 8;

            if (p >= markingNames.length)
            {
                this.textureReady = false;
                return;
            }

            this.layerTextures[0] = markingNames[p];
            this.cachedName = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.cachedName)), markingSuffixes[p]));

            if (k >= patternNames.length)
            {
                this.textureReady = false;
                return;
            }

            this.layerTextures[1] = patternNames[k];
            this.cachedName = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.cachedName)), patternSuffixes[k]));
        }
        else
        {
            // Variants other than 0 skip markings: layer 0 takes the default text and the name
            // gets the separator, the variant number and another separator.
            this.layerTextures[0] = StringProvider.defaultText();
            this.cachedName = GenUtil.build(GenUtil.append(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.cachedName)), StringProvider.separator()), i), StringProvider.separator()));
        }
        // The armor tier is checked against armorTextures; armorLocations is read with the same
        // index and has the same length.
        p = this.getArmorType();

        if (p >= this.armorTextures.length)
        {
            this.textureReady = false;
        }
        else
        {
            this.layerTextures[2] = this.armorTextures[p];
            this.cachedName = GenUtil.build(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.cachedName)), this.armorLocations[p]));
            this.textureReady = true;
        }
    }

    /**
     * Lazily rebuilds on first use after any clear; the cached name is returned unchanged until
     * clearNameCache runs again.
     */
    public String getTextureName()
    {
        if (this.cachedName == null)
        {
            this.buildNameCache();
        }

        return this.cachedName;
    }

    /**
     * Returns the live internal array, which a later rebuild overwrites in place.
     */
    public String[] getLayerTextures()
    {
        if (this.cachedName == null)
        {
            this.buildNameCache();
        }

        return this.layerTextures;
    }

    /**
     * Server side only, for tamed horses, and only when the horse is riderless or ridden by this
     * player; the inventory title is refreshed first so it matches the current variant or custom
     * name.
     */
    public void openInventory(EntityPlayer player)
    {
        if (!this.world.isRemote && (this.riddenByEntity == null || this.riddenByEntity == player) && this.isTamed())
        {
            this.inventory.setCustomName(this.getVariantName());
            player.openHorseInventory(this, this.inventory);
        }
    }
    /**
     * Handles a right-click in a fixed order: spawn eggs, refusals, sneak-to-open, forwarding when
     * ridden, then item use (armor, food, chest, saddle), and finally mounting. The local flag
     * records whether the held item was used and should be consumed.
     */
    @Override
    public boolean onRightClick(EntityPlayer player)
    {
        ItemStack itemstack = player.inventory.getCurrentItem();

        // Spawn eggs go to the superclass before any horse rule is applied.
        if (itemstack != null && itemstack.getItem() == ResourceKeys.spawnEgg)
        {
            return super.onRightClick(player);
        }
        else if (!this.isTamed() && this.isZombieOrSkeleton())
        {
            return false;
        }
        else if (this.isTamed() && this.isWild() && player.isSneaking())
        {
            this.openInventory(player);
            return true;
        }
        else if (this.isUnmountable() && this.riddenByEntity != null)
        {
            return super.onRightClick(player);
        }
        else
        {
            boolean flag;

            if (itemstack != null)
            {
                flag = false;

                if (this.isHorseType())
                {
                    // Armor is never equipped directly here: an untamed horse gets angry, a tamed
                    // one opens its inventory for the player to place the armor.
                    int i = -1;

                    if (itemstack.getItem() == ResourceKeys.ironHorseArmor)
                    {
                        i = 1;
                    }
                    else if (itemstack.getItem() == ResourceKeys.goldenHorseArmor)
                    {
                        i = 2;
                    }
                    else if (itemstack.getItem() == ResourceKeys.diamondHorseArmor)
                    {
                        i = 3;
                    }

                    if (i >= 0)
                    {
                        if (!this.isTamed())
                        {
                            this.makeAngrySound();
                            return true;
                        }

                        this.openInventory(player);
                        return true;
                    }
                }

                if (!flag && !this.isZombieOrSkeleton())
                {
                    // f is health restored, i is growth added and b0 is temper gained. Wheat gives
                    // 2/20/3, sugar 1/30/3, the block item 20/180/0, bread 3/60/3, golden carrot
                    // 4/60/5 and golden apple 10/240/10.
                    float f = 0.0F;
                    int i = 0;
                    int b0 = 0;

                    if (itemstack.getItem() == ResourceKeys.wheat)
                    {
                        f = 2.0F;
                        i = 20;
                        b0 = 3;
                    }
                    else if (itemstack.getItem() == ResourceKeys.sugar)
                    {
                        f = 1.0F;
                        i = 30;
                        b0 = 3;
                    }
                    else if (Block.a(itemstack.getItem()) == Blocks2.genericBlock140)
                    {
                        f = 20.0F;
                        i = 180;
                    }
                    else if (itemstack.getItem() == ResourceKeys.bread)
                    {
                        f = 3.0F;
                        i = 60;
                        b0 = 3;
                    }
                    else if (itemstack.getItem() == ResourceKeys.goldenCarrot)
                    {
                        f = 4.0F;
                        i = 60;
                        b0 = 5;

                        // Golden carrots and apples also put a tamed horse with growing age 0 into
                        // love mode, which alone marks the item as used.
                        if (this.isTamed() && this.getGrowingAge() == 0)
                        {
                            flag = true;
                            this.setInLove(player);
                        }
                    }
                    else if (itemstack.getItem() == ResourceKeys.goldenApple)
                    {
                        f = 10.0F;
                        i = 240;
                        b0 = 10;

                        if (this.isTamed() && this.getGrowingAge() == 0)
                        {
                            flag = true;
                            this.setInLove(player);
                        }
                    }

                    // Healing counts only when the horse is below full health, so feeding a
                    // healthy adult may use none of the effects.
                    if (this.getHealth() < this.getMaxHealth() && f > 0.0F)
                    {
                        this.heal(f);
                        flag = true;
                    }

                    // Growth applies only to children, because isWild is true for every adult.
                    if (!this.isWild() && i > 0)
                    {
                        this.addGrowth(i);
                        flag = true;
                    }

                    // Temper is added when the item was already used or the horse is untamed; e.g.
                    // wheat on a healthy untamed adult skips heal and growth but still gains 3
                    // temper and is consumed.
                    if (b0 > 0 && (flag || !this.isTamed()) && b0 < this.getMaxTemper())
                    {
                        flag = true;
                        this.addTemper(b0);
                    }

                    if (flag)
                    {
                        this.rearUp();
                    }
                }

                // An untamed horse that used nothing reacts angrily, after giving the held item's
                // hitEntity a chance to handle the click.
                if (!this.isTamed() && !flag)
                {
                    if (itemstack != null && itemstack.hitEntity(player, this))
                    {
                        return true;
                    }

                    this.makeAngrySound();
                    return true;
                }

                // Variants 1 and 2 accept a chest item only when they have none; setupInventory
                // then grows the inventory from 2 to 17 slots.
                if (!flag && this.isMuleOrDonkey() && !this.hasChest() && itemstack.getItem() == Item.fromBlock(Blocks2.chestBlock))
                {
                    this.setChested(true);
                    this.playSound(ChestAttachBridge.readChestAttach(), 1.0F, (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F);
                    flag = true;
                    this.setupInventory();
                }

                // A saddle on an adult without one opens the inventory instead of being applied
                // here.
                if (!flag && this.isUnmountable() && !this.hasSaddleItem() && itemstack.getItem() == ResourceKeys.saddle)
                {
                    this.openInventory(player);
                    return true;
                }

                if (flag)
                {
                    // Creative players keep the item; otherwise one is removed and an emptied
                    // stack is cleared from the held slot.
                    if (!player.capabilities.isCreativeMode && --itemstack.stackSize == 0)
                    {
                        player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack)null);
                    }

                    return true;
                }
            }

            // Reached with an empty hand or an unused item: a riderless adult is mounted unless
            // hitEntity handles the click first.
            if (this.isUnmountable() && this.riddenByEntity == null)
            {
                if (itemstack != null && itemstack.hitEntity(player, this))
                {
                    return true;
                }
                else
                {
                    this.transferTo(player);
                    return true;
                }
            }
            else
            {
                return super.onRightClick(player);
            }
        }
    }

    /**
     * Copies the horse's rotation onto the player so the rider faces the horse's direction, and
     * clears rearing and bucking so the mount starts calm; the actual mounting happens only on the
     * server.
     */
    private void transferTo(EntityPlayer player)
    {
        player.rotationYaw = this.rotationYaw;
        player.rotationPitch = this.rotationPitch;
        this.setRearing(false);
        this.setBucking(false);

        if (!this.world.isRemote)
        {
            player.mountEntity(this);
        }
    }

    public boolean isHorseType()
    {
        return this.getVariant() == 0;
    }

    public boolean isMuleOrDonkey()
    {
        int i = this.getVariant();
        return i == 2 || i == 1;
    }

    /**
     * True when ridden with a saddle item, or when rearing or bucking.
     */
    @Override
    protected boolean canBeStill()
    {
        return this.riddenByEntity != null && this.hasSaddleItem() ? true : this.isRearing() || this.isBucking();
    }

    public boolean isZombieOrSkeleton()
    {
        int i = this.getVariant();
        return i == 3 || i == 4;
    }

    /**
     * True for variants 2, 3 and 4; canBreed excludes these from breeding.
     */
    public boolean isChestedHorseType()
    {
        return this.isZombieOrSkeleton() || this.getVariant() == 2;
    }
    @Override
    public boolean isValidItem(ItemStack item)
    {
        return false;
    }

    /**
     * Starts the eating timer that updateTimers runs for 8 ticks.
     */
    private void startEating()
    {
        this.eatingTimer = 1;
    }
    /**
     * Server side only: every slot of the inventory plus an attached chest item is dropped.
     */
    @Override
    public void onAttacked(DamageSource source)
    {
        super.onAttacked(source);

        if (!this.world.isRemote)
        {
            this.dropInventory();
        }
    }
    /**
     * Rolls the 1-in-200 eating start before the superclass update. On the server it also heals 1
     * on a 1-in-900 roll while alive, may start rearing when riderless on grass, ends rearing
     * after 50 ticks, and sends saddled adults toward the nearest saddled horse.
     */
    @Override
    public void onUpdate()
    {
        if (GenUtil.nextInt(this.rand, 200) == 0)
        {
            this.startEating();
        }

        super.onUpdate();

        if (!this.world.isRemote)
        {
            if (GenUtil.nextInt(this.rand, 900) == 0 && this.deathTime == 0)
            {
                this.heal(1.0F);
            }

            // Needs no rearing in progress, no rider, a 1-in-300 roll and a grass block directly
            // below the horse's floored position.
            if (!this.isRearing() && this.riddenByEntity == null && GenUtil.nextInt(this.rand, 300) == 0 && this.world.getBlockState(new BlockPos(MathUtil.floor(this.posX), MathUtil.floor(this.posY) - 1, MathUtil.floor(this.posZ))).getBlock() == Blocks2.grassBlock)
            {
                this.setRearing(true);
            }

            if (this.isRearing() && ++this.rearingTicks > 50)
            {
                this.rearingTicks = 0;
                this.setRearing(false);
            }

            if (this.isSaddled() && !this.isWild() && !this.isRearing())
            {
                HorseEntity entityhorse = this.findNearestHorse(this, 16.0D);

                // The path request is made only when the other horse is more than 2 blocks away
                // (squared distance above 4).
                if (entityhorse != null && this.getDistanceSqToEntity(entityhorse) > 4.0D)
                {
                    this.navigator.getPathToEntity(entityhorse);
                }
            }
        }
    }

    /**
     * Runs the rear, buck, eating and cooldown timers and eases the animation amounts toward their
     * targets each tick.
     */
    public void updateTimers()
    {
        super.updateTimers();

        // On the client a dirty watcher means synced variant, markings or armor may have changed,
        // so the texture cache is cleared to follow the server.
        if (this.world.isRemote && this.dataWatcher.isDirty())
        {
            this.dataWatcher.clearDirty();
            this.clearNameCache();
        }

        if (this.rearTimer > 0 && ++this.rearTimer > 30)
        {
            this.rearTimer = 0;
            this.setFlag(128, false);
        }

        // Only the server ends bucking, and the flag then syncs to clients.
        if (!this.world.isRemote && this.buckTimer > 0 && ++this.buckTimer > 20)
        {
            this.buckTimer = 0;
            this.setBucking(false);
        }

        if (this.eatingTimer > 0 && ++this.eatingTimer > 8)
        {
            this.eatingTimer = 0;
        }

        if (this.cooldownTimer > 0)
        {
            ++this.cooldownTimer;

            if (this.cooldownTimer > 300)
            {
                this.cooldownTimer = 0;
            }
        }

        // Rearing moves rearAmount by 40% of the gap plus 0.05 each tick, so from 0 it goes 0.45,
        // 0.72, 0.882, 0.979 and is then clamped to 1; releasing falls the same way to 0.
        this.prevRearAmount = this.rearAmount;

        if (this.isRearing())
        {
            this.rearAmount += (1.0F - this.rearAmount) * 0.4F + 0.05F;

            if (this.rearAmount > 1.0F)
            {
                this.rearAmount = 1.0F;
            }
        }
        else
        {
            this.rearAmount += (0.0F - this.rearAmount) * 0.4F - 0.05F;

            if (this.rearAmount < 0.0F)
            {
                this.rearAmount = 0.0F;
            }
        }

        this.prevAngryAmount = this.angryAmount;

        // Bucking forces the rear amount and its previous value to 0 so the two poses do not
        // blend.
        if (this.isBucking())
        {
            this.rearAmount = 0.0F;
            this.prevRearAmount = 0.0F;
            this.angryAmount += (1.0F - this.angryAmount) * 0.4F + 0.05F;

            if (this.angryAmount > 1.0F)
            {
                this.angryAmount = 1.0F;
            }
        }
        else
        {
            this.jumpRelease = false;
            // Without bucking the angry amount decays by (0.8a³ − a)·0.6 − 0.05 per tick, e.g.
            // from 1 it drops to 0.83, then is clamped at 0.
            this.angryAmount += (0.8F * this.angryAmount * this.angryAmount * this.angryAmount - this.angryAmount) * 0.6F - 0.05F;

            if (this.angryAmount < 0.0F)
            {
                this.angryAmount = 0.0F;
            }
        }

        this.prevEatAmount = this.eatAmount;

        // The eat amount uses a faster 70% step toward 1 while flag 128 is set, and toward 0
        // otherwise.
        if (this.hasFlag(128))
        {
            this.eatAmount += (1.0F - this.eatAmount) * 0.7F + 0.05F;

            if (this.eatAmount > 1.0F)
            {
                this.eatAmount = 1.0F;
            }
        }
        else
        {
            this.eatAmount += (0.0F - this.eatAmount) * 0.7F - 0.05F;

            if (this.eatAmount < 0.0F)
            {
                this.eatAmount = 0.0F;
            }
        }
    }

    /**
     * Server side only: sets flag 128 and starts rearTimer, which updateTimers clears after 30
     * ticks.
     */
    private void ensureRearing()
    {
        if (!this.world.isRemote)
        {
            this.rearTimer = 1;
            this.setFlag(128, true);
        }
    }

    /**
     * Requires no rider, not riding anything, tamed, adult, not variant 2, 3 or 4, full health and
     * isAttached.
     */
    private boolean canBreed()
    {
        return this.riddenByEntity == null && this.ridingEntity == null && this.isTamed() && this.isWild() && !this.isChestedHorseType() && this.getHealth() >= this.getMaxHealth() && this.isAttached();
    }

    @Override
    public void setRearingFlag(boolean rearing)
    {
        this.setFlag(32, rearing);
    }

    /**
     * Delegates to the overridable setRearingFlag, which writes bit 32.
     */
    public void setRearing(boolean rearing)
    {
        this.setRearingFlag(rearing);
    }

    /**
     * Starting to buck clears rearing first, so this path never leaves both flags set.
     */
    public void setBucking(boolean bucking)
    {
        if (bucking)
        {
            this.setRearing(false);
        }

        this.setFlag(64, bucking);
    }

    /**
     * Server side only; the 20-tick buckTimer in updateTimers ends it.
     */
    private void startBuck()
    {
        if (!this.world.isRemote)
        {
            this.buckTimer = 1;
            this.setBucking(true);
        }
    }

    /**
     * Starts bucking and plays the ambient sound when one exists; getAmbientSound starts bucking
     * again and returns null for variants 3 and 4.
     */
    public void makeAngrySound()
    {
        this.startBuck();
        String s = this.getAmbientSound();

        if (s != null)
        {
            this.playSound(s, this.getSoundVolumeFactor(), this.getSoundPitch());
        }
    }

    public void dropInventory()
    {
        this.dropInventoryItems(this, this.inventory);
        this.dropChestContents();
    }

    /**
     * Drops the non-null stack from each slot at the entity's position, skipping everything on the
     * client or when the inventory is null.
     */
    private void dropInventoryItems(Entity entityIn, NamedInventory animalChest)
    {
        if (animalChest != null && !this.world.isRemote)
        {
            for (int i = 0; i < animalChest.getSizeInventory(); ++i)
            {
                ItemStack itemstack = animalChest.getStackInSlot(i);

                if (itemstack != null)
                {
                    this.entityDropItem(itemstack, 0.0F);
                }
            }
        }
    }

    /**
     * Stores the player's UUID as text in the owner slot and marks the horse tamed; always returns
     * true.
     */
    public boolean setOwnerFromPlayer(EntityPlayer player)
    {
        this.setOwnerName(GenUtil.toText(player.getUniqueId()));
        this.setTamed(true);
        return true;
    }
    /**
     * A saddled horse with a living rider takes rider input: yaw from the rider, pitch halved,
     * strafe halved and backward movement quartered. Otherwise it moves normally with step height
     * 0.5.
     */
    @Override
    public void travelWithInput(float strafe, float forward)
    {
        if (this.riddenByEntity != null && this.riddenByEntity instanceof LivingEntity && this.hasSaddleItem())
        {
            this.prevRotationYaw = this.rotationYaw = this.riddenByEntity.rotationYaw;
            this.rotationPitch = this.riddenByEntity.rotationPitch * 0.5F;
            this.setRotation(this.rotationYaw, this.rotationPitch);
            this.rotationYawHead = this.renderYawOffset = this.rotationYaw;
            strafe = ((LivingEntity)this.riddenByEntity).moveStrafing * 0.5F;
            forward = ((LivingEntity)this.riddenByEntity).moveForward;

            // Any non-forward input also resets stepCount, so the soft-step phase in playStepSound
            // restarts.
            if (forward <= 0.0F)
            {
                forward *= 0.25F;
                this.stepCount = 0;
            }

            // Bucking on the ground with no pending jump freezes movement, unless jumpRelease was
            // set by setJumpPower.
            if (this.onGround && this.jumpPower == 0.0F && this.isBucking() && !this.jumpRelease)
            {
                strafe = 0.0F;
                forward = 0.0F;
            }

            // Launch speed is jump strength times jumpPower, e.g. 0.7 × 0.6 = 0.42; the jump-boost
            // effect adds 0.1 per (level + 1), and moving forward adds a horizontal push of 0.4 ×
            // jumpPower along the yaw.
            if (this.jumpPower > 0.0F && !this.isJumping() && this.onGround)
            {
                this.motionY = this.getJumpStrength() * (double)this.jumpPower;

                if (this.isPotionActive(Potions.JUMP_BOOST))
                {
                    this.motionY += (double)((float)(this.getActivePotionEffect(Potions.JUMP_BOOST).getLevel() + 1) * 0.1F);
                }

                this.setJumping(true);
                this.isAirBorne = true;

                if (forward > 0.0F)
                {
                    float f = MathUtil.sin(this.rotationYaw * (float)Math.PI / 180.0F);
                    float f1 = MathUtil.cos(this.rotationYaw * (float)Math.PI / 180.0F);
                    this.motionX += (double)(-0.4F * f * this.jumpPower);
                    this.motionZ += (double)(0.4F * f1 * this.jumpPower);
                    this.playSound(QuestHolder.readQuestName(), 0.4F, 1.0F);
                }

                this.jumpPower = 0.0F;
            }

            this.stepHeight = 1.0F;
            this.jumpMovementFactor = this.getAIMoveSpeed() * 0.1F;

            // Only the server applies the movement, at the rider speed taken from the attribute;
            // clients skip the superclass step.
            if (!this.world.isRemote)
            {
                this.setAIMoveSpeed((float)this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).getValue());
                super.travelWithInput(strafe, forward);
            }

            if (this.onGround)
            {
                this.jumpPower = 0.0F;
                this.setJumping(false);
            }

            this.prevLimbSwingAmount = this.limbSwingAmount;
            double d1 = this.posX - this.prevPosX;
            double d0 = this.posZ - this.prevPosZ;
            // Limb swing follows horizontal distance moved times 4, capped at 1, and eases toward
            // it by 40% per tick.
            float f2 = MathUtil.sqrt(d1 * d1 + d0 * d0) * 4.0F;

            if (f2 > 1.0F)
            {
                f2 = 1.0F;
            }

            this.limbSwingAmount += (f2 - this.limbSwingAmount) * 0.4F;
            this.limbSwing += this.limbSwingAmount;
        }
        else
        {
            this.stepHeight = 0.5F;
            this.jumpMovementFactor = 0.02F;
            super.travelWithInput(strafe, forward);
        }
    }
    /**
     * Writes the flags, variant, markings, temper and owner, then the chest slots (2 and up) as a
     * list tagged with slot bytes, and the armor and saddle stacks under their own keys.
     */
    @Override
    public void writeEntityToNBT(NbtCompound tagCompound)
    {
        super.writeEntityToNBT(tagCompound);
        tagCompound.putBoolean(VehicleHolder.readVehicleName(), this.isRearing());
        tagCompound.putBoolean(ItemHolder3.readItemName(), this.hasChest());
        tagCompound.putBoolean(WeaponHolder.readWeaponName(), this.isInventoryLoaded());
        tagCompound.putBoolean(ArmorHolder.readArmorName(), this.isSaddled());
        tagCompound.putInt(StringProvider.variantKey(), this.getVariant());
        tagCompound.putInt(RegionHolder4.readRegionName(), this.getMarkings());
        tagCompound.putInt(TrophyHolder.readTrophyName(), this.getTemper());
        tagCompound.putBoolean(BadgeHolder6.readBadgeName(), this.isTamed());
        tagCompound.putString(AnimHolder.readAnimName(), this.getOwnerName());

        if (this.hasChest())
        {
            NbtList nbttaglist = new NbtList();

            for (int i = 2; i < this.inventory.getSizeInventory(); ++i)
            {
                ItemStack itemstack = this.inventory.getStackInSlot(i);

                if (itemstack != null)
                {
                    NbtCompound nbttagcompound = new NbtCompound();
                    nbttagcompound.putByte(OnyxFacade.lookupOnyx(), (byte)i);
                    itemstack.writeToNBT(nbttagcompound);
                    nbttaglist.add(nbttagcompound);
                }
            }

            tagCompound.put(OutlineBridge2.readOutline(), nbttaglist);
        }

        if (this.inventory.getStackInSlot(1) != null)
        {
            tagCompound.put(StringHolder272.getString27(), this.inventory.getStackInSlot(1).writeToNBT(new NbtCompound()));
        }

        if (this.inventory.getStackInSlot(0) != null)
        {
            tagCompound.put(StringHolder252.getString25(), this.inventory.getStackInSlot(0).writeToNBT(new NbtCompound()));
        }
    }
    /**
     * Restores variant and chest flag before setupInventory so the new inventory gets the right
     * slot count, then restores chest slots, armor and saddle, and resyncs flags last.
     */
    @Override
    public void readEntityFromNBT(NbtCompound tagCompund)
    {
        super.readEntityFromNBT(tagCompund);
        this.setRearing(tagCompund.getBoolean(VehicleHolder.readVehicleName()));
        this.setSaddled(tagCompund.getBoolean(ArmorHolder.readArmorName()));
        this.setChested(tagCompund.getBoolean(ItemHolder3.readItemName()));
        this.setInventoryLoaded(tagCompund.getBoolean(WeaponHolder.readWeaponName()));
        this.setVariant(tagCompund.getInt(StringProvider.variantKey()));
        this.setMarkings(tagCompund.getInt(RegionHolder4.readRegionName()));
        this.setTemper(tagCompund.getInt(TrophyHolder.readTrophyName()));
        this.setTamed(tagCompund.getBoolean(BadgeHolder6.readBadgeName()));
        // The owner comes from the string tag when present (type 8); otherwise a stored UUID
        // string is resolved; an empty result leaves the owner unchanged.
        String s = StringProvider.defaultText();

        if (tagCompund.hasTagType(AnimHolder.readAnimName(), 8))
        {
            s = tagCompund.getString(AnimHolder.readAnimName());
        }
        else
        {
            String s1 = tagCompund.getString(StringProvider.ownerUuidKey());
            s = ProfileResolver.resolveUuid(s1);
        }

        if (GenUtil.length(s) > 0)
        {
            this.setOwnerName(s);
        }

        AttributeInstance iattributeinstance = this.getAttributeMap().getAttributeByName(StringHolder242.getString24());

        // When the named attribute exists, the speed attribute base is set to a quarter of its
        // base value.
        if (iattributeinstance != null)
        {
            this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(iattributeinstance.getBaseValue() * 0.25D);
        }

        if (this.hasChest())
        {
            NbtList nbttaglist = tagCompund.getList(OutlineBridge2.readOutline(), 10);
            this.setupInventory();

            for (int i = 0; i < nbttaglist.size(); ++i)
            {
                NbtCompound nbttagcompound = nbttaglist.getCompoundAt(i);
                // The slot byte is masked to 0..255, and only indexes from 2 to the inventory size
                // minus 1 are restored, so bad entries are skipped.
                int j = nbttagcompound.getByte(OnyxFacade.lookupOnyx()) & 255;

                if (j >= 2 && j < this.inventory.getSizeInventory())
                {
                    this.inventory.setInventorySlotContents(j, ItemStack.loadItemStackFromNBT(nbttagcompound));
                }
            }
        }

        if (tagCompund.hasTagType(StringHolder272.getString27(), 10))
        {
            ItemStack itemstack1 = ItemStack.loadItemStackFromNBT(tagCompund.getCompound(StringHolder272.getString27()));

            // Armor is restored only when the item is one of the three horse armors.
            if (itemstack1 != null && isEquipmentItem(itemstack1.getItem()))
            {
                this.inventory.setInventorySlotContents(1, itemstack1);
            }
        }

        if (tagCompund.hasTagType(StringHolder252.getString25(), 10))
        {
            ItemStack itemstack = ItemStack.loadItemStackFromNBT(tagCompund.getCompound(StringHolder252.getString25()));

            if (itemstack != null && itemstack.getItem() == ResourceKeys.saddle)
            {
                this.inventory.setInventorySlotContents(0, itemstack);
            }
        }
        else if (tagCompund.getBoolean(ValueHolder15.value()))
        {
            this.inventory.setInventorySlotContents(0, new ItemStack(ResourceKeys.saddle));
        }

        this.syncInventoryState();
    }

    /**
     * Returns true only for a different horse of the same class when both can breed and their
     * variants match or form the pair 0 and 1.
     */
    @Override
    public boolean isSameOwner(Creature other)
    {
        if (other == this)
        {
            return false;
        }
        else if (GenUtil.getClassOf(other) != GenUtil.getClassOf(this))
        {
            return false;
        }
        else
        {
            HorseEntity entityhorse = (HorseEntity)other;

            if (this.canBreed() && entityhorse.canBreed())
            {
                int i = this.getVariant();
                int j = entityhorse.getVariant();
                return i == j || i == 0 && j == 1 || i == 1 && j == 0;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Two parents with the same variant give that variant, variants 0 and 1 give 2, and any other
     * pair gives 0. Health, jump strength and speed are each the average of both parents' base
     * values and one random roll.
     */
    @Override
    public Animal createChild(Animal ageable)
    {
        HorseEntity entityhorse = (HorseEntity)ageable;
        HorseEntity entityhorse1 = new HorseEntity(this.world);
        int i = this.getVariant();
        int j = entityhorse.getVariant();
        int k = 0;

        if (i == j)
        {
            k = i;
        }
        else if (i == 0 && j == 1 || i == 1 && j == 0)
        {
            k = 2;
        }

        if (k == 0)
        {
            // Base coat: 4 of 9 rolls take this parent's, 4 of 9 the other's, and 1 of 9 a random
            // coat 0 to 6; the pattern uses 2/5, 2/5 and a random 0 to 4 the same way.
            int i1 = GenUtil.nextInt(this.rand, 9);
            int l;

            if (i1 < 4)
            {
                l = this.getMarkings() & 255;
            }
            else if (i1 < 8)
            {
                l = entityhorse.getMarkings() & 255;
            }
            else
            {
                l = GenUtil.nextInt(this.rand, 7);
            }

            int j1 = GenUtil.nextInt(this.rand, 5);

            if (j1 < 2)
            {
                l |= this.getMarkings() & '\uff00';
            }
            else if (j1 < 4)
            {
                l |= entityhorse.getMarkings() & '\uff00';
            }
            else
            {
                l |= GenUtil.nextInt(this.rand, 5) << 8 & '\uff00';
            }

            entityhorse1.setMarkings(l);
        }

        entityhorse1.setVariant(k);
        // E.g. parent health bases 20 and 24 with a roll of 18 give (20 + 24 + 18) / 3 ≈ 20.67.
        double d1 = this.getAttribute(WorldDataCodec.FAST_MOB_TYPE).getBaseValue() + ageable.getAttribute(WorldDataCodec.FAST_MOB_TYPE).getBaseValue() + (double)this.randomHealth();
        entityhorse1.getAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(d1 / 3.0D);
        double d2 = this.getAttribute(jumpBoost).getBaseValue() + ageable.getAttribute(jumpBoost).getBaseValue() + this.randomJumpStrength();
        entityhorse1.getAttribute(jumpBoost).setBaseValue(d2 / 3.0D);
        double d0 = this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).getBaseValue() + ageable.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).getBaseValue() + this.randomSpeed();
        entityhorse1.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(d0 / 3.0D);
        return entityhorse1;
    }
    /**
     * Horses in a spawn group share the first horse's variant and base coat via SpawnData, with
     * the pattern rolled again for each; the first horse is variant 1 with markings 0 on a 1-in-10
     * roll, otherwise variant 0 with random markings.
     */
    @Override
    public Marker2 onInitialSpawn(Snapshot snapshot, Marker2 data)
    {
        data = super.onInitialSpawn(snapshot, data);
        int j = 0;
        int k = 0;

        if (data instanceof HorseEntity.SpawnData)
        {
            j = ((HorseEntity.SpawnData)data).variant;
            k = ((HorseEntity.SpawnData)data).markings & 255 | GenUtil.nextInt(this.rand, 5) << 8;
        }
        else
        {
            if (GenUtil.nextInt(this.rand, 10) == 0)
            {
                j = 1;
            }
            else
            {
                int i = GenUtil.nextInt(this.rand, 7);
                int l = GenUtil.nextInt(this.rand, 5);
                j = 0;
                k = i | l << 8;
            }

            data = new HorseEntity.SpawnData(j, k);
        }

        this.setVariant(j);
        this.setMarkings(k);

        // A 1-in-5 roll spawns the horse as a child with growing age -24000.
        if (GenUtil.nextInt(this.rand, 5) == 0)
        {
            this.setGrowingAge(-24000);
        }

        // Variants 3 and 4 get fixed health 15 and speed 0.2; variant 0 rolls speed, and variants
        // 1 and 2 get a fixed 0.175.
        if (j != 4 && j != 3)
        {
            this.getAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue((double)this.randomHealth());

            if (j == 0)
            {
                this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(this.randomSpeed());
            }
            else
            {
                this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.17499999701976776D);
            }
        }
        else
        {
            this.getAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(15.0D);
            this.getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.20000000298023224D);
        }

        if (j == 2 || j == 1)
        {
            this.getAttribute(jumpBoost).setBaseValue(0.5D);
        }
        else
        {
            this.getAttribute(jumpBoost).setBaseValue(this.randomJumpStrength());
        }

        // Health is filled last so it matches the maximum just set by the attributes.
        this.setHealth(this.getMaxHealth());
        return data;
    }

    /**
     * Interpolates between last tick and this tick, e.g. prev 0.45, current 0.72 and partialTicks
     * 0.5 give 0.585.
     */
    public float getRearAmount(float partialTicks)
    {
        return this.prevRearAmount + (this.rearAmount - this.prevRearAmount) * partialTicks;
    }

    public float getAngryAmount(float partialTicks)
    {
        return this.prevAngryAmount + (this.angryAmount - this.prevAngryAmount) * partialTicks;
    }

    public float getEatAmount(float partialTicks)
    {
        return this.prevEatAmount + (this.eatAmount - this.prevEatAmount) * partialTicks;
    }

    /**
     * Only works with a saddle item. Power 90 or more gives full jump 1.0, otherwise 0.4 +
     * 0.4·power/90 (45 gives 0.6). Non-negative power also sets jumpRelease and starts bucking;
     * negative power is treated as 0 without bucking.
     */
    public void setJumpPower(int power)
    {
        if (this.hasSaddleItem())
        {
            if (power < 0)
            {
                power = 0;
            }
            else
            {
                this.jumpRelease = true;
                this.startBuck();
            }

            if (power >= 90)
            {
                this.jumpPower = 1.0F;
            }
            else
            {
                this.jumpPower = 0.4F + 0.4F * (float)power / 90.0F;
            }
        }
    }

    /**
     * Spawns 7 heart or smoke particles at random points within one width on each side and across
     * the body height, each with small Gaussian motion.
     */
    protected void spawnParticles(boolean hearts)
    {
        EnumParticleTypes enumparticletypes = hearts ? EnumParticleTypes.HEART : EnumParticleTypes.SMOKE;

        for (int i = 0; i < 7; ++i)
        {
            double d0 = GenUtil.nextGaussian(this.rand) * 0.02D;
            double d1 = GenUtil.nextGaussian(this.rand) * 0.02D;
            double d2 = GenUtil.nextGaussian(this.rand) * 0.02D;
            this.world.spawnParticle(enumparticletypes, this.posX + (double)(GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(GenUtil.nextFloat(this.rand) * this.height), this.posZ + (double)(GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double)this.width, d0, d1, d2, new int[0]);
        }
    }
    /**
     * Status 7 shows hearts and 6 shows smoke; all other ids go to the superclass.
     */
    @Override
    public void handleStatusUpdate(byte id)
    {
        if (id == 7)
        {
            this.spawnParticles(true);
        }
        else if (id == 6)
        {
            this.spawnParticles(false);
        }
        else
        {
            super.handleStatusUpdate(id);
        }
    }
    /**
     * While the angry amount is above 0 the rider is moved forward along the body yaw by 0.7 times
     * it and up by 0.15 times it, e.g. 0.7 and 0.15 blocks at amount 1.
     */
    @Override
    public void updatePassengers()
    {
        super.updatePassengers();

        if (this.prevAngryAmount > 0.0F)
        {
            float f = MathUtil.sin(this.renderYawOffset * (float)Math.PI / 180.0F);
            float f1 = MathUtil.cos(this.renderYawOffset * (float)Math.PI / 180.0F);
            float f2 = 0.7F * this.prevAngryAmount;
            float f3 = 0.15F * this.prevAngryAmount;
            this.riddenByEntity.setPosition(this.posX + (double)(f2 * f), this.posY + this.getMountedYOffset() + this.riddenByEntity.getYOffset() + (double)f3, this.posZ - (double)(f2 * f1));

            if (this.riddenByEntity instanceof LivingEntity)
            {
                ((LivingEntity)this.riddenByEntity).renderYawOffset = this.renderYawOffset;
            }
        }
    }

    /**
     * 15 plus 0..7 plus 0..8, so results range from 15 to 30.
     */
    private float randomHealth()
    {
        return 15.0F + (float)GenUtil.nextInt(this.rand, 8) + (float)GenUtil.nextInt(this.rand, 9);
    }

    /**
     * 0.4 plus three draws of up to 0.2 each, so results lie between 0.4 and just under 1.0, most
     * often near the middle.
     */
    private double randomJumpStrength()
    {
        return 0.4000000059604645D + GenUtil.nextDouble(this.rand) * 0.2D + GenUtil.nextDouble(this.rand) * 0.2D + GenUtil.nextDouble(this.rand) * 0.2D;
    }

    /**
     * The sum lies between 0.45 and 1.35 before the factor 0.25, giving speeds from about 0.1125
     * to 0.3375.
     */
    private double randomSpeed()
    {
        return (0.44999998807907104D + GenUtil.nextDouble(this.rand) * 0.3D + GenUtil.nextDouble(this.rand) * 0.3D + GenUtil.nextDouble(this.rand) * 0.3D) * 0.25D;
    }

    public static boolean isEquipmentItem(Item itemIn)
    {
        return itemIn == ResourceKeys.ironHorseArmor || itemIn == ResourceKeys.goldenHorseArmor || itemIn == ResourceKeys.diamondHorseArmor;
    }
    @Override
    public boolean canBePushed()
    {
        return false;
    }

    @Override
    public float getRiderOffset()
    {
        return this.height;
    }

    /**
     * Slot 499 attaches or removes a chest on variants 1 and 2 and rebuilds the inventory; any
     * other use of 499 falls through and ends up rejected.
     */
    @Override
    public boolean setInventorySlot(int slot, ItemStack itemstack)
    {
        if (slot == 499 && this.isMuleOrDonkey())
        {
            if (itemstack == null && this.hasChest())
            {
                this.setChested(false);
                this.setupInventory();
                return true;
            }

            if (itemstack != null && itemstack.getItem() == Item.fromBlock(Blocks2.chestBlock) && !this.hasChest())
            {
                this.setChested(true);
                this.setupInventory();
                return true;
            }
        }

        // slots 400 and 401 hold saddle and armor, slots from 500 on map to the chest slots
        int j = slot - 400;

        // The saddle slot takes only a saddle or null; the armor slot takes only horse armor or
        // null and only on variant 0.
        if (j >= 0 && j < 2 && j < this.inventory.getSizeInventory())
        {
            if (j == 0 && itemstack != null && itemstack.getItem() != ResourceKeys.saddle)
            {
                return false;
            }
            else if (j != 1 || (itemstack == null || isEquipmentItem(itemstack.getItem())) && this.isHorseType())
            {
                this.inventory.setInventorySlotContents(j, itemstack);
                this.syncInventoryState();
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            // E.g. slot 500 maps to inventory index 2 and slot 514 to 16; indexes past the current
            // size are rejected.
            int k = slot - 500 + 2;

            if (k >= 2 && k < this.inventory.getSizeInventory())
            {
                this.inventory.setInventorySlotContents(k, itemstack);
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Group spawn data handed from the first horse of a group to the rest, carrying its variant
     * and markings.
     */
    public static class SpawnData implements Marker2
    {
        public int variant;
        public int markings;

        public SpawnData(int variantIn, int markingsIn)
        {
            this.variant = variantIn;
            this.markings = markingsIn;
        }
    }
}
