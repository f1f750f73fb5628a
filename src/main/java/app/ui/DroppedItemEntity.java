/*
 * A dropped item stack in the world. Each tick it falls under gravity, slows by friction, bounces
 * on the ground and jumps out of lava; on the server it merges with matching stacks nearby and is
 * removed at age 6000. The stack is kept in data-watcher slot 10 rather than in a field, so
 * getItemStack and setItemStack are the only way to reach it. The age and pickupDelay counters are
 * shared by onUpdate, tryMerge and onCollideWithPlayer. A pickupDelay of 32767 or an age of -32768
 * freezes that counter and blocks merging.
 */
package app.ui;

import java.util.Iterator;

import net.minecraft.block.material.Material;

import org.apache.logging.log4j.Logger;

import app.bridge2.EntityKeys;
import app.bridge2.ItemKeys;
import app.bridge2.SpindleHolder;
import app.bridge2.DelegateHolder093;
import app.bridge2.DelegateHolder103;
import app.bridge2.DelegateHolder143;
import app.bridge2.CatalogHolder;
import app.bridge2.ThemeHolder3;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class DroppedItemEntity extends Entity {

    private static final Logger LOGGER = GenUtil.createLogger();

    /**
     * Ticks lived, counted up by onUpdate; the server removes the entity once it reaches 6000.
     * resetAge (4800) leaves 1200 ticks, and setAgeLimit (-6000) leaves 12000.
     */
    private int age;

    /**
     * Ticks left before a player may pick the item up. onUpdate lowers it by one while it is
     * positive, except at 32767, which setNeverPickup uses to hold pickup off with no end.
     */
    private int pickupDelay;

    /**
     * Lowered by attackEntityFrom, which removes the entity at 0 or below; it is saved as one byte
     * and read back with & 0xFF.
     */
    private int health = 5;

    /**
     * On pickup of giftStatItem, the player with this name gets a stat, but only when someone else
     * picks the item up.
     */
    private String owner;

    /**
     * While set, only the player with this name may pick the item up, until the last 200 ticks
     * before despawn (age 5800 or more).
     */
    private String thrower;

    /**
     * A random angle, in radians, made by scaling a random double by 2π.
     */
    public float rotationOffset = (float) ( GenUtil.randomDouble() * Math.PI * 2.0 );

    /**
     * Places the entity at the given position with a small random motion
     */
    public DroppedItemEntity ( World world, double x, double y, double z ) {
        super(world);
        setSize(0.25f, 0.25f);
        setPosition(x, y, z);
        this.rotationYaw = (float) ( GenUtil.randomDouble() * 360.0 );
        // The random double is scaled by 0.2 and shifted by -0.1, so a value of 0.75 gives a
        // horizontal speed of 0.05. Vertical motion starts at 0.2 upward.
        this.motionX = (float) ( GenUtil.randomDouble() * 0.20000000298023224 - 0.10000000149011612 );
        this.motionY = 0.20000000298023224;
        this.motionZ = (float) ( GenUtil.randomDouble() * 0.20000000298023224 - 0.10000000149011612 );
    }

    /**
     * Initialize with a specific ItemStack dropped at coordinates
     */
    public DroppedItemEntity ( World world, double x, double y, double z, ItemStack stack ) {
        // Sets position and random motion first, then stores the stack in watcher slot 10.
        this(world, x, y, z);
        setItemStack(stack);
    }

    @Override
    protected boolean canTriggerWalking () {
        return false;
    }

    /**
     * Creates the entity holding a placeholder stack
     */
    public DroppedItemEntity ( World world ) {
        // Sets no position or motion. The stack is genericBlock01 with a second argument of 0, and
        // it stays in slot 10 until setItemStack is called again.
        super(world);
        setSize(0.25f, 0.25f);
        setItemStack(new ItemStack(Blocks2.genericBlock01, 0));
    }

    @Override
    protected void entityInit () {
        // Slot 10 must match the index used by getItemStack and setItemStack, which hold the item
        // stack there.
        getDataWatcher().defineEmpty(10, 5);
    }

    /**
     * Applies gravity and friction, merges nearby stacks and handles despawning
     */
    @Override
    public void onUpdate () {
        if ( getItemStack() == null ) {
            setDead();
        } else {
            super.onUpdate();
            // The countdown stops at zero, and the value 32767 is never counted down.
            if ( this.pickupDelay > 0 && this.pickupDelay != 32767 ) {
                this.pickupDelay--;
            }
            // The position before the move is kept so that posDirty can compare it with the
            // position after the move.
            this.prevPosX = this.posX;
            this.prevPosY = this.posY;
            this.prevPosZ = this.posZ;
            this.motionY -= 0.04f;
            // Pushes the entity out of solid blocks, measured at the vertical middle of its
            // bounding box. The result becomes noClip for the move that follows.
            this.noClip = pushOutOfBlocks(this.posX, ( getEntityBoundingBox().minY + getEntityBoundingBox().maxY ) / 2.0, this.posZ);
            moveEntity(this.motionX, this.motionY, this.motionZ);
            // The int cast truncates, so only a change of whole coordinate counts. Moving x from
            // 3.9 to 4.1 marks a change; moving from 3.2 to 3.8 does not.
            boolean posDirty = (int) this.prevPosX != (int) this.posX || (int) this.prevPosY != (int) this.posY || (int) this.prevPosZ != (int) this.posZ;
            // The lava check and the merge search run only after such a change or once every 25
            // ticks, which limits how often nearby entities are searched.
            if ( posDirty || this.ticksExisted % 25 == 0 ) {
                // In lava the item is thrown up at 0.2 with a random horizontal push. The sound
                // pitch is 2.0 plus 0.4 times a random float.
                if ( this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material.lava ) {
                    this.motionY = 0.20000000298023224;
                    this.motionX = ( GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand) ) * 0.2f;
                    this.motionZ = ( GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand) ) * 0.2f;
                    playSound(StringProvider.getLavaSound(), 0.4f, 2.0f + GenUtil.nextFloat(this.rand) * 0.4f);
                }
                // Only the server merges stacks.
                if ( !this.world.isRemote ) {
                    mergeWithNearby();
                }
            }
            float friction = 0.98f;
            if ( this.onGround ) {
                // On the ground, horizontal friction is the slipperiness of the block under the
                // bottom of the box times 0.98. A slipperiness of 0.6 keeps 0.588 of the speed
                // each tick.
                friction = this.world.getBlockState(new BlockPos(MathUtil.floor(this.posX), MathUtil.floor(getEntityBoundingBox().minY) - 1, MathUtil.floor(this.posZ))).getBlock().slipperiness * 0.98f;
            }
            this.motionX *= friction;
            this.motionY *= 0.98f;
            this.motionZ *= friction;
            if ( this.onGround ) {
                // Landing flips and halves the vertical motion after the 0.98 damping, so a
                // downward motion of -0.1 becomes about 0.049 upward.
                this.motionY *= -0.5;
            }
            if ( this.age != -32768 ) {
                this.age++;
            }
            handleWaterMovement();
            // Only the server removes an item that has expired.
            if ( !this.world.isRemote && this.age >= 6000 ) {
                setDead();
            }
        }
    }

    /**
     * Merge nearby dropped item entities of the same type into one stack
     */
    private void mergeWithNearby () {
        // The search box is enlarged by 0.5 on each side along x and z.
        Iterator<?> iter = GenUtil.iteratorOf(this.world.getEntitiesOfType(DroppedItemEntity.class, this.getEntityBoundingBox().expand(0.5, 0.0, 0.5)));
        // The list can include this entity, and tryMerge rejects it. Once this entity has merged
        // into another one and died, the alive check in tryMerge turns down every later pair.
        while ( GenUtil.hasNext(iter) ) {
            DroppedItemEntity other = (DroppedItemEntity) GenUtil.next(iter);
            tryMerge(other);
        }
    }

    /**
     * Try merging stacks if eligible (same type, nbt, not full)
     */
    private boolean tryMerge ( DroppedItemEntity other ) {
        // Items move from the smaller stack into the larger one, and the entity that gave up its
        // items dies. Item, tag and metadata must all match, and neither side may carry a sentinel
        // value.
        if ( other == this ) return false;
        if ( !other.isEntityAlive() || !this.isEntityAlive() ) return false;
        ItemStack thisStack = getItemStack();
        ItemStack otherStack = other.getItemStack();
        if ( this.pickupDelay == 32767 || other.pickupDelay == 32767 ) return false;
        if ( this.age == -32768 || other.age == -32768 ) return false;
        if ( otherStack.getItem() != thisStack.getItem() ) return false;
        // XOR rejects the pair when exactly one of the two stacks has a tag compound.
        if ( otherStack.hasTagCompound() ^ thisStack.hasTagCompound() ) return false;
        if ( otherStack.hasTagCompound() && !otherStack.getTagCompound().equals(thisStack.getTagCompound()) ) return false;
        if ( otherStack.getItem() == null ) return false;
        if ( otherStack.getMetadata() != thisStack.getMetadata() ) return false;
        // When the other stack is smaller, the roles swap, so the larger stack survives. Equal
        // sizes merge into the other entity, and the swapped call cannot swap again.
        if ( otherStack.stackSize < thisStack.stackSize ) {
            return other.tryMerge(this);
        }
        // The stacks merge only if the total fits. With a max of 64, stacks of 40 and 20 become 60
        // in the other entity, while 40 and 30 stay apart.
        if ( otherStack.stackSize + thisStack.stackSize <= otherStack.getMaxStackSize() ) {
            otherStack.stackSize += thisStack.stackSize;
            // The survivor keeps the longer pickup delay and the smaller age, so it keeps the
            // longer remaining lifetime of the two.
            other.pickupDelay = GenUtil.max(other.pickupDelay, this.pickupDelay);
            other.age = GenUtil.min(other.age, this.age);
            // Stored again so that the watcher slot is marked dirty after the count changes.
            other.setItemStack(otherStack);
            setDead();
            return true;
        }
        return false;
    }

    public void resetAge () {
        this.age = 4800;
    }

    @Override
    public boolean handleWaterMovement () {
        // onUpdate calls this every tick. resetHeight runs only on the tick the entity enters
        // water, and never on its first update.
        if ( this.world.handleMaterialAcceleration(getEntityBoundingBox(), Material.water, this) ) {
            if ( !this.inWater && !this.firstUpdate ) {
                resetHeight();
            }
            this.inWater = true;
        } else {
            this.inWater = false;
        }
        return this.inWater;
    }

    @Override
    protected void dealFireDamage ( int seconds ) {
        // The fire damage equals the number of seconds.
        attackEntityFrom(DamageSource.fire, seconds);
    }

    @Override
    public boolean attackEntityFrom ( DamageSource source, float amount ) {
        if ( isInvulnerableTo(source) ) return false;
        // A protectedItem stack takes no fire damage, and it is not extinguished either.
        if ( getItemStack() != null && getItemStack().getItem() == ResourceKeys.protectedItem && source.isFireDamage() ) {
            return false;
        }
        extinguish();
        // The result is truncated to an int, so 5 - 1.5 leaves 3. The method returns false even
        // when damage was taken.
        this.health = (int) ( this.health - amount );
        if ( this.health <= 0 ) {
            setDead();
        }
        return false;
    }

    @Override
    public void writeEntityToNBT ( NbtCompound nbt ) {
        nbt.putShort(EntityKeys.getHealthKey(), (short) (byte) this.health);
        // Age and delay are cut to a short; the sentinels 32767 and -32768 fit exactly.
        nbt.putShort(SpindleHolder.provideSpindle(), (short) this.age);
        nbt.putShort(CatalogHolder.loadCatalog(), (short) this.pickupDelay);
        if ( getOwner() != null ) {
            nbt.putString(ThemeHolder3.loadTheme(), this.owner);
        }
        if ( getThrower() != null ) {
            nbt.putString(StringProvider.getThrowerKey(), this.thrower);
        }
        if ( getItemStack() != null ) {
            nbt.put(ItemKeys.getStackKey(), getItemStack().writeToNBT(new NbtCompound()));
        }
    }

    @Override
    public void readEntityFromNBT ( NbtCompound nbt ) {
        this.health = nbt.getShort(EntityKeys.getHealthKey()) & 0xFF;
        this.age = nbt.getShort(SpindleHolder.provideSpindle());
        // The pickup delay, thrower and owner are optional, and a missing key keeps the current
        // value. Health and age are read without a presence check.
        if ( nbt.contains(CatalogHolder.loadCatalog()) ) {
            this.pickupDelay = nbt.getShort(CatalogHolder.loadCatalog());
        }
        if ( nbt.contains(StringProvider.getThrowerKey()) ) {
            this.thrower = nbt.getString(StringProvider.getThrowerKey());
        }
        if ( nbt.contains(ThemeHolder3.loadTheme()) ) {
            this.owner = nbt.getString(ThemeHolder3.loadTheme());
        }
        NbtCompound itemTag = nbt.getCompound(ItemKeys.getStackKey());
        setItemStack(ItemStack.loadItemStackFromNBT(itemTag));
        if ( getItemStack() == null ) {
            setDead();
        }
    }

    @Override
    public void onCollideWithPlayer ( EntityPlayer player ) {
        if ( !this.world.isRemote ) {
            ItemStack stack = getItemStack();
            int amount = stack.stackSize;
            // The inventory call comes last in the chain, so nothing moves until the delay and
            // thrower rules pass. The inventory may take only part of the stack.
            if ( this.pickupDelay == 0 && ( this.thrower == null || 6000 - this.age <= 200 || GenUtil.equal(this.thrower, player.getName()) ) && player.inventory.addItemStackToInventory(stack) ) {
                // Stats are given according to the item picked up.
                if ( stack.getItem() == Item.fromBlock(Blocks2.statBlock) ) {
                    player.addStat(Achievements.achievementColumn2Row1);
                }
                if ( stack.getItem() == Item.fromBlock(Blocks2.genericBlock13) ) {
                    player.addStat(Achievements.achievementColumn2Row1);
                }
                if ( stack.getItem() == ResourceKeys.pickupStatItem ) {
                    player.addStat(Achievements.achievementColumn7Row_3);
                }
                if ( stack.getItem() == ResourceKeys.giftStatItem ) {
                    player.addStat(Achievements.achievementColumn_1Row5);
                }
                if ( stack.getItem() == ResourceKeys.bonusStatItem ) {
                    player.addStat(Achievements.achievementColumn0Row9);
                }
                if ( stack.getItem() == ResourceKeys.giftStatItem && getOwner() != null ) {
                    EntityPlayer owner = this.world.getPlayerByName(getOwner());
                    if ( owner != null && owner != player ) {
                        owner.addStat(Achievements.achievementColumn_1Row2);
                    }
                }
                if ( !isSilent() ) {
                    // The pitch is a random difference times 0.7, plus 1, all times 2; a
                    // difference of 0.5 gives 2.7.
                    this.world.playSoundAtEntity((Entity) player, StringProvider.getPickupSound(), 0.2f, ( ( GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand) ) * 0.7f + 1.0f ) * 2.0f);
                }
                // amount was taken before the inventory changed the stack, so this reports the
                // count as it was first. The entity dies only when nothing is left, and a partial
                // pickup leaves the remainder on the ground.
                player.onItemPickup(this, amount);
                if ( stack.stackSize <= 0 ) {
                    setDead();
                }
            }
        }
    }

    @Override
    public String getName () {
        // Without a custom name, the text translated is a fixed prefix followed by the stack's
        // display name.
        return hasCustomName() ? getCustomNameTag() : TextComponents.translate(GenUtil.toText(GenUtil.append(new StringBuilder(DelegateHolder103.getText()), getItemStack().getDisplayName())));
    }

    @Override
    public boolean isAttackable () {
        return false;
    }

    @Override
    public void relocate ( int target ) {
        super.relocate(target);
        if ( !this.world.isRemote ) {
            // The server merges right after the move instead of waiting for the next position
            // check in onUpdate.
            mergeWithNearby();
        }
    }

    public ItemStack getItemStack () {
        // This never returns null. An empty slot logs a warning when a world is present and
        // returns a new genericBlock02 stack, which is not stored, so changes to it are lost.
        ItemStack stack = getDataWatcher().getStack(10);
        if ( stack == null ) {
            if ( this.world != null ) {
                GenUtil.logWarning(LOGGER, GenUtil.toText(GenUtil.append(GenUtil.appendInt(new StringBuilder(DelegateHolder143.getText()), getEntityId()), DelegateHolder093.getText())));
            }
            return new ItemStack(Blocks2.genericBlock02);
        }
        return stack;
    }

    public void setItemStack ( ItemStack stack ) {
        getDataWatcher().set(10, stack);
        // Marks slot 10 dirty so that the new stack is sent out as changed.
        getDataWatcher().markDirty(10);
    }

    public String getThrower () {
        return this.thrower;
    }

    public void setThrower ( String name ) {
        this.thrower = name;
    }

    public String getOwner () {
        return this.owner;
    }

    public void setOwner ( String name ) {
        this.owner = name;
    }

    public int getAge () {
        return this.age;
    }

    public void setPickupDelayDefault () {
        // A delay of 10 ticks.
        this.pickupDelay = 10;
    }

    public void clearPickupDelay () {
        this.pickupDelay = 0;
    }

    public void setNeverPickup () {
        this.pickupDelay = 32767;
    }

    public void setPickupDelay ( int delay ) {
        this.pickupDelay = delay;
    }

    public boolean cannotPickup () {
        // This is also true for the 32767 sentinel.
        if ( this.pickupDelay > 0 ) return true;
        return false;
    }

    public void setAgeLimit () {
        this.age = -6000;
    }

    public void makeAgeNearlyExpired () {
        setNeverPickup();
        // On the next server tick the age reaches 6000 and the entity is removed, while the
        // sentinel delay keeps anyone from picking it up before then.
        this.age = 5999;
    }

    /** Where in its bobbing cycle the item starts, so items lying together do not bob as one. */
    public float hoverOffset = (float) (GenUtil.nextDouble(this.rand) * Math.PI * 2.0D);

    public ItemStack getStack() {
        return this.getItemStack();
    }

    public void setNoPickupDelay() {
        this.clearPickupDelay();
    }
}
