/*
 * Models a posable stand entity with five item slots: index 0 is the hand and 1 to 4 are armor.
 * Five boolean options live as bits in one synced byte, and six limb rotations live in their own
 * synced slots. A player click goes through interactAt, which picks a slot from the held item or
 * from the click height, filters it through the disabledSlots mask and hands the exchange to
 * swapItem. hurt absorbs most damage: it ignores the hit, chips health through damageStand, or
 * removes the stand. Saving writes items, flags and non-default poses to NBT, and tick copies
 * synced poses back into fields and resizes the box when the marker bit changes.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.Block;

import app.bridge2.TextSourceHolderBravo;
import app.bridge2.TextSourceHolderWhiskey;
import app.bridge2.RootBridge2;
import app.bridge2.FlagBridge2;
import app.bridge2.LegendBridge4;
import app.bridge2.LabelBridge7;
import app.bridge2.JoinBridge;
import app.bridge2.CaptionBridge5;
import app.bridge2.KeyBridge2;
import app.bridge2.BadgeBridge3;
import app.bridge2.RightLegPoseKey;
import app.bridge2.BodyPoseKey;
import app.bridge2.LeftLegPoseKey;
import app.bridge2.HeadPoseKey;
import app.bridge2.ColorHolder3;
import app.bridge2.MenuHolder3;
import app.bridge2.HitTypeKey;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ArmorStandEntity extends LivingEntity {
    /**
     * Default limb rotations, shared by the initial fields, the synced-slot defaults and the
     * fallbacks in loadPoses. savePoses omits any pose equal to its default, so changing a value
     * here also changes what a pose absent from a save loads as.
     */
    private static final Vector3f2 DEFAULT_HEAD_POSE = new Vector3f2(0.0F, 0.0F, 0.0F);
    private static final Vector3f2 DEFAULT_BODY_POSE = new Vector3f2(0.0F, 0.0F, 0.0F);
    private static final Vector3f2 DEFAULT_LEFT_ARM_POSE = new Vector3f2(-10.0F, 0.0F, -10.0F);
    private static final Vector3f2 DEFAULT_RIGHT_ARM_POSE = new Vector3f2(-15.0F, 0.0F, 10.0F);
    private static final Vector3f2 DEFAULT_LEFT_LEG_POSE = new Vector3f2(-1.0F, 0.0F, -1.0F);
    private static final Vector3f2 DEFAULT_RIGHT_LEG_POSE = new Vector3f2(1.0F, 0.0F, 1.0F);
    /**
     * Index 0 is the held item and 1 to 4 are armor, as getArmorItem adds 1 to its argument; a
     * null entry is an empty slot.
     */
    private final ItemStack[] equipment = new ItemStack[5];
    /**
     * Mirrors the value passed to setSilent. hurt reads this field directly, and restoreSilent
     * reapplies it to the parent.
     */
    private boolean isSilent;
    /**
     * World tick of the last punch that did not break the stand, used by the five-tick double-hit
     * rule in hurt.
     */
    private long lastHitTime;
    /**
     * Bit mask read as three groups. Bit n (0 to 4) disables slot n for clicks in interactAt, bit
     * n+8 blocks taking an item out of slot n, and bit n+16 blocks putting one in; swapItem checks
     * the last two. Saved and loaded as a plain int.
     */
    private int disabledSlots;
    /**
     * Marker state seen on the previous tick; tick compares it with the synced bit so the box is
     * resized only when the state changes.
     */
    private boolean wasMarker;
    /**
     * Local copies of the six poses. The setters write both these fields and the synced slots 11
     * to 16, and tick pulls synced changes back in.
     */
    private Vector3f2 headPose = DEFAULT_HEAD_POSE;
    private Vector3f2 bodyPose = DEFAULT_BODY_POSE;
    private Vector3f2 leftArmPose = DEFAULT_LEFT_ARM_POSE;
    private Vector3f2 rightArmPose = DEFAULT_RIGHT_ARM_POSE;
    private Vector3f2 leftLegPose = DEFAULT_LEFT_LEG_POSE;
    private Vector3f2 rightLegPose = DEFAULT_RIGHT_LEG_POSE;

    public ArmorStandEntity(World world) {
        super(world);
        // Goes through the overriding setSilent, so the isSilent field starts true as well.
        setSilent(true);
        // readAdditionalSaveData recomputes noClip from the loaded flag after the flags are read.
        this.noClip = isNoPhysics();
        setSize(0.5F, 1.975F);
    }

    public ArmorStandEntity(World world, double x, double y, double z) {
        this(world);
        setPosition(x, y, z);
    }

    @Override
    public boolean isPushable() {
        // Stands with the no-physics bit set are never pushed, whatever the parent allows.
        if (super.isPushable() && !isNoPhysics()) {
            return true;
        }
        return false;
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Slot 10 holds the flag byte: bit 1 small, 2 no physics, 4 show arms, 8 no base plate, 16
        // marker. Slots 11 to 16 hold the head, body, left arm, right arm, left leg and right leg
        // poses in that order, matching the indexes read in tick and written by the pose setters.
        this.dataWatcher.define(10, GenUtil.boxByte((byte) 0));
        this.dataWatcher.define(11, DEFAULT_HEAD_POSE);
        this.dataWatcher.define(12, DEFAULT_BODY_POSE);
        this.dataWatcher.define(13, DEFAULT_LEFT_ARM_POSE);
        this.dataWatcher.define(14, DEFAULT_RIGHT_ARM_POSE);
        this.dataWatcher.define(15, DEFAULT_LEFT_LEG_POSE);
        this.dataWatcher.define(16, DEFAULT_RIGHT_LEG_POSE);
    }

    @Override
    public ItemStack getMainHandItem() {
        return equipment[0];
    }

    @Override
    public ItemStack getItemBySlot(int slot) {
        return this.equipment[slot];
    }

    @Override
    public ItemStack getArmorItem(int slot) {
        // Armor slot 0 maps to array index 1, so slot 3 maps to index 4, the last entry.
        return this.equipment[slot + 1];
    }

    @Override
    public void setItemSlot(int slot, ItemStack stack) {
        this.equipment[slot] = stack;
    }

    @Override
    public ItemStack[] getArmorSlots() {
        // Returns the backing array itself, hand slot included, so writes through it change the
        // stand's equipment directly.
        return this.equipment;
    }

    @Override
    public boolean trySetSlot(int inventorySlot, ItemStack stack) {
        int i;

        // Inventory slot 99 targets the hand. 100 to 103 map to indexes 1 to 4; for example, 102
        // gives 102 - 100 + 1 = 3. Anything that lands outside 0 to 4 is refused.
        if (inventorySlot == 99) {
            i = 0;
        } else {
            i = inventorySlot - 100 + 1;

            if (i < 0 || i >= this.equipment.length) {
                return false;
            }
        }

        // A null stack always passes and empties the slot. Otherwise the stack's armor position
        // must equal the target index, except that index 4 also accepts any block item.
        if (stack != null && Cauldron.getArmorPosition(stack) != i && (i != 4 || !(stack.getItem() instanceof ItemBlock))) {
            return false;
        } else {
            this.setItemSlot(i, stack);
            return true;
        }
    }

    @Override
    public void addAdditionalSaveData(NbtCompound compound) {
        super.addAdditionalSaveData(compound);
        NbtList list = new NbtList();

        // One compound is written per slot, empty for a null entry, so the list always has five
        // entries and reading by index returns each item to its own slot.
        for (int i = 0; i < this.equipment.length; ++i) {
            NbtCompound tag = new NbtCompound();

            if (this.equipment[i] != null) {
                this.equipment[i].writeToNBT(tag);
            }

            list.add(tag);
        }

        compound.put(TextSourceHolderWhiskey.readWhiskey(), list);

        // The always-render flag is written only when it is set and the stand has no custom name
        // or an empty one.
        if (this.getAlwaysRenderNameTag() && (this.getCustomName() == null || GenUtil.length(this.getCustomName()) == 0)) {
            compound.putBoolean(TextSourceHolderBravo.readBravo(), this.getAlwaysRenderNameTag());
        }

        compound.putBoolean(CaptionBridge5.readCaption(), this.isSilent());
        compound.putBoolean(JoinBridge.readJoin(), this.isSmall());
        compound.putBoolean(RootBridge2.readRoot(), this.isShowArms());
        compound.putInt(BadgeBridge3.readBadge(), this.disabledSlots);
        compound.putBoolean(LabelBridge7.readLabel(), this.isNoPhysics());
        compound.putBoolean(LegendBridge4.readLegend(), this.isNoBasePlate());

        // The marker entry is written only when it is true.
        if (this.isMarker()) {
            compound.putBoolean(KeyBridge2.readKey(), this.isMarker());
        }

        compound.put(FlagBridge2.readFlag(), this.savePoses());
    }

    @Override
    public void readAdditionalSaveData(NbtCompound compound) {
        super.readAdditionalSaveData(compound);

        // In NBT, type 9 is the list tag and type 10 the compound tag. Items load only when the
        // key holds a list of compounds; otherwise the current equipment is kept.
        if (compound.hasTagType(TextSourceHolderWhiskey.readWhiskey(), 9)) {
            NbtList list = compound.getList(TextSourceHolderWhiskey.readWhiskey(), 10);

            for (int i = 0; i < this.equipment.length; ++i) {
                // Reads by index for all five slots and relies on the saved list having one entry
                // per slot, as addAdditionalSaveData writes it.
                this.equipment[i] = ItemStack.loadItemStackFromNBT(list.getCompoundAt(i));
            }
        }

        this.setSilent(compound.getBoolean(CaptionBridge5.readCaption()));
        this.setSmall(compound.getBoolean(JoinBridge.readJoin()));
        this.setShowArms(compound.getBoolean(RootBridge2.readRoot()));
        this.disabledSlots = compound.getInt(BadgeBridge3.readBadge());
        this.setNoPhysics(compound.getBoolean(LabelBridge7.readLabel()));
        this.setNoBasePlate(compound.getBoolean(LegendBridge4.readLegend()));
        this.setMarker(compound.getBoolean(KeyBridge2.readKey()));
        // Set to the opposite of the loaded marker state so the next tick sees a change and calls
        // updateSize. That gives a zero-size box for a marker and the full 0.5 by 1.975 box
        // otherwise.
        this.wasMarker = !this.isMarker();
        // Derived from the flag just loaded, so it must come after setNoPhysics.
        this.noClip = this.isNoPhysics();
        NbtCompound poses = compound.getCompound(FlagBridge2.readFlag());
        this.loadPoses(poses);
    }

    private void loadPoses(NbtCompound compound) {
        // Type 5 is the NBT float tag. A missing or empty list means the pose was default when
        // saved, so each limb falls back to its DEFAULT constant; each setter also pushes the
        // value into its synced slot.
        NbtList list = compound.getList(HeadPoseKey.load(), 5);

        if (list.size() > 0) {
            this.setHeadPose(new Vector3f2(list));
        } else {
            this.setHeadPose(DEFAULT_HEAD_POSE);
        }

        list = compound.getList(BodyPoseKey.load(), 5);

        if (list.size() > 0) {
            this.setBodyPose(new Vector3f2(list));
        } else {
            this.setBodyPose(DEFAULT_BODY_POSE);
        }

        list = compound.getList(ColorHolder3.loadColor(), 5);

        if (list.size() > 0) {
            this.setLeftArmPose(new Vector3f2(list));
        } else {
            this.setLeftArmPose(DEFAULT_LEFT_ARM_POSE);
        }

        list = compound.getList(MenuHolder3.loadMenu(), 5);

        if (list.size() > 0) {
            this.setRightArmPose(new Vector3f2(list));
        } else {
            this.setRightArmPose(DEFAULT_RIGHT_ARM_POSE);
        }

        list = compound.getList(LeftLegPoseKey.load(), 5);

        if (list.size() > 0) {
            this.setLeftLegPose(new Vector3f2(list));
        } else {
            this.setLeftLegPose(DEFAULT_LEFT_LEG_POSE);
        }

        list = compound.getList(RightLegPoseKey.load(), 5);

        if (list.size() > 0) {
            this.setRightLegPose(new Vector3f2(list));
        } else {
            this.setRightLegPose(DEFAULT_RIGHT_LEG_POSE);
        }
    }

    private NbtCompound savePoses() {
        NbtCompound tag = new NbtCompound();

        // Only poses that differ from their defaults are written. A stand in its default stance
        // saves an empty compound, and loadPoses then restores the defaults.
        if (!DEFAULT_HEAD_POSE.equals(this.headPose)) {
            tag.put(HeadPoseKey.load(), this.headPose.toNbtList());
        }

        if (!DEFAULT_BODY_POSE.equals(this.bodyPose)) {
            tag.put(BodyPoseKey.load(), this.bodyPose.toNbtList());
        }

        if (!DEFAULT_LEFT_ARM_POSE.equals(this.leftArmPose)) {
            tag.put(ColorHolder3.loadColor(), this.leftArmPose.toNbtList());
        }

        if (!DEFAULT_RIGHT_ARM_POSE.equals(this.rightArmPose)) {
            tag.put(MenuHolder3.loadMenu(), this.rightArmPose.toNbtList());
        }

        if (!DEFAULT_LEFT_LEG_POSE.equals(this.leftLegPose)) {
            tag.put(LeftLegPoseKey.load(), this.leftLegPose.toNbtList());
        }

        if (!DEFAULT_RIGHT_LEG_POSE.equals(this.rightLegPose)) {
            tag.put(RightLegPoseKey.load(), this.rightLegPose.toNbtList());
        }

        return tag;
    }

    @Override
    public boolean isAffectedByPotions() {
        return false;
    }

    /**
     * Left empty, so collisions with other entities do nothing to the stand.
     */
    @Override
    protected void onEntityCollision(Entity entity) {
    }

    @Override
    protected void interactWithNearby() {
        // Of the overlapping entities, only rideable minecarts within a squared distance of 0.2
        // (about 0.45 blocks) are told to collide with the stand; everything else is ignored.
        List<Entity> list = this.world.getEntitiesInAABBExcludingEntity(this, this.getBoundingBox());

        if (list != null && !GenUtil.isEmpty(list)) {
            for (int i = 0; i < GenUtil.size(list); ++i) {
                Entity entity = (Entity) GenUtil.get(list, i);

                if (entity instanceof Minecart && ((Minecart) entity).getMinecartType() == Minecart.Type2.RIDEABLE) {
                    if (this.getDistanceSqToEntity(entity) <= 0.2D) {
                        entity.applyEntityCollision(this);
                    }
                }
            }
            return;
        } else {
            return;
        }
    }

    @Override
    public boolean interactAt(EntityPlayer player, Vec3 vector) {
        // Markers ignore clicks. Client-side and spectator clicks report success without changing
        // anything, so the exchange only runs on the server side.
        if (this.isMarker()) {
            return false;
        } else if (this.world.isRemote || player.isSpectator()) {
            return true;
        } else {
            // i is the slot the held item belongs in: 0 (the hand) by default, or 1 to 4 from the
            // armor part, where part 3 maps to 1 and part 0 maps to 4. Skulls and the listed block
            // go to 4.
            int i = 0;
            ItemStack held = player.getHeldItem();
            boolean holdingItem = held != null;

            if (holdingItem && held.getItem() instanceof ArmorItem) {
                ArmorItem armor = (ArmorItem) held.getItem();

                if (armor.armorPart == 3) {
                    i = 1;
                } else if (armor.armorPart == 2) {
                    i = 2;
                } else if (armor.armorPart == 1) {
                    i = 3;
                } else if (armor.armorPart == 0) {
                    i = 4;
                }
            }

            if (holdingItem && (held.getItem() == ResourceKeys.skull || held.getItem() == Item.fromBlock(Blocks2.genericBlock74))) {
                i = 4;
            }

            double feetMin = 0.1D;
            double chestMin = 0.9D;
            double legsMin = 0.4D;
            double headMin = 1.6D;
            // j is the slot chosen by click height, tried as feet, chest, legs and then head, and
            // kept only if that slot holds an item; otherwise it stays 0. For a normal stand
            // clicked at y 1.0, the first range is 0.1 to 0.55 and the second 0.9 to 1.6, so j
            // becomes 3 if index 3 is filled. For a small stand clicked at y 0.5, hitY is 1.0,
            // which misses 0.1–0.9 and 1.2–1.9 but falls in 0.4–1.4, giving 2.
            int j = 0;
            boolean small = this.isSmall();
            // Height of the clicked point, scaled up for small stands
            double hitY = small ? vector.y * 2.0D : vector.y;

            if (hitY >= 0.1D && hitY < 0.1D + (small ? 0.8D : 0.45D) && this.equipment[1] != null) {
                j = 1;
            } else if (hitY >= 0.9D + (small ? 0.3D : 0.0D) && hitY < 0.9D + (small ? 1.0D : 0.7D) && this.equipment[3] != null) {
                j = 3;
            } else if (hitY >= 0.4D && hitY < 0.4D + (small ? 1.0D : 0.8D) && this.equipment[2] != null) {
                j = 2;
            } else if (hitY >= 1.6D && this.equipment[4] != null) {
                j = 4;
            }

            // Taken before the disabled-slot remap below, so an empty-handed click swaps slot j
            // only when the height-chosen slot was filled.
            boolean slotOccupied = this.equipment[j] != null;

            // If either chosen slot is disabled, j falls back to i. If i itself is disabled, j
            // becomes the hand slot 0, unless the hand is disabled too, in which case the click is
            // consumed with no change. Example: with disabledSlots 16, a click that picked j = 4
            // with an empty hand ends with j = i = 0.
            if ((this.disabledSlots & 1 << j) != 0 || (this.disabledSlots & 1 << i) != 0) {
                j = i;

                if ((this.disabledSlots & 1 << i) != 0) {
                    if ((this.disabledSlots & 1) != 0) {
                        return true;
                    }

                    j = 0;
                }
            }

            // An item aimed at the hand is refused while arms are hidden, but the click still
            // counts as handled.
            if (holdingItem && i == 0 && !this.isShowArms()) {
                return true;
            } else {
                // A held item always goes to slot i; an empty hand takes from slot j.
                if (holdingItem) {
                    this.swapItem(player, i);
                } else if (slotOccupied) {
                    this.swapItem(player, j);
                }

                return true;
            }
        }
    }

    private void swapItem(EntityPlayer player, int slot) {
        ItemStack current = this.equipment[slot];

        // Bits 8+ block taking out, bits 16+ block putting in
        if ((current == null || (this.disabledSlots & 1 << slot + 8) == 0) && (current != null || (this.disabledSlots & 1 << slot + 16) == 0)) {
            int heldSlot = player.inventory.currentItem;
            ItemStack held = player.inventory.getStackInSlot(heldSlot);

            // In creative mode, with the slot empty or holding the listed block item, a one-item
            // copy is placed and the player's stack is left untouched.
            if (player.capabilities.isCreativeMode && (current == null || current.getItem() == Item.fromBlock(Blocks2.genericBlock01)) && held != null) {
                ItemStack single = held.copy();
                single.stackSize = 1;
                this.setItemSlot(slot, single);
            } else if (held != null && held.stackSize > 1) {
                if (current == null) {
                    ItemStack single = held.copy();
                    single.stackSize = 1;
                    this.setItemSlot(slot, single);
                    --held.stackSize;
                }
            } else {
                // A single item or an empty hand is swapped straight with the slot's contents,
                // which may put null into the player's held slot.
                this.setItemSlot(slot, held);
                player.inventory.setInventorySlotContents(heldSlot, current);
            }
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Every path returns false, so callers never see damage as taken; only the side effects
        // matter.
        if (this.world.isRemote) {
            return false;
        } else if (GenUtil.isSame(DamageSource.outOfWorld, source)) {
            this.setDead();
            return false;
        } else if (!this.isEntityInvulnerable(source) && !this.isSilent && !this.isMarker()) {
            if (source.isExplosion()) {
                this.dropEquipment();
                this.setDead();
                return false;
            } else if (GenUtil.isSame(DamageSource.inFire, source)) {
                if (!this.isBurning()) {
                    this.setFire(5);
                } else {
                    this.damageStand(0.15F);
                }

                return false;
            } else if (GenUtil.isSame(DamageSource.onFire, source) && this.getHealth() > 0.5F) {
                this.damageStand(4.0F);
                return false;
            } else {
                // Only the two damage types read from HitTypeKey and StringProvider can break the
                // stand; any other type is ignored.
                boolean hitTypeMatch = GenUtil.textEquals(HitTypeKey.read(), source.getDamageType());
                boolean otherTypeMatch = GenUtil.textEquals(StringProvider.readHitType(), source.getDamageType());

                if (!otherTypeMatch && !hitTypeMatch) {
                    return false;
                } else {
                    // An arrow that hits is removed even if the permission check below then
                    // refuses the hit.
                    if (source.getPrimary() instanceof ArrowEntity) {
                        source.getPrimary().setDead();
                    }

                    if (source.getSecondary() instanceof EntityPlayer && !((EntityPlayer) source.getSecondary()).capabilities.allowEdit) {
                        return false;
                    } else if (source.isCreativePlayer()) {
                        this.spawnBreakParticles();
                        this.setDead();
                        return false;
                    } else {
                        long now = this.world.getTicks();

                        // A second hit within 5 ticks breaks the stand
                        if (now - this.lastHitTime > 5L && !hitTypeMatch) {
                            this.lastHitTime = now;
                        } else {
                            this.dropAndBreak();
                            this.spawnBreakParticles();
                            this.setDead();
                        }

                        return false;
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // A zero-size box or a NaN result would give a useless range, so 4 is used instead. With
        // 4, the limit becomes 4 × 64 = 256, compared with the squared distance as 256² = 65536.
        double range = this.getBoundingBox().getAverageEdgeLength() * 4.0D;

        if (GenUtil.isNaN(range) || range == 0.0D) {
            range = 4.0D;
        }

        range *= 64.0D;
        return distance < range * range;
    }

    private void spawnBreakParticles() {
        if (this.world instanceof WorldServer) {
            ((WorldServer) this.world).spawnParticles(EnumParticleTypes.BLOCK_DUST, this.posX, this.posY + (double) this.height / 1.5D, this.posZ, 10, (double) (this.width / 4.0F), (double) (this.height / 4.0F), (double) (this.width / 4.0F), 0.05D, Block.getStateId(Blocks2.genericBlock05.getDefaultState()));
        }
    }

    /**
     * Example: health 4.5 with damage 4 leaves 0.5, which drops the equipment and removes the
     * stand instead of setting health.
     */
    private void damageStand(float damage) {
        float health = this.getHealth();
        health = health - damage;

        if (health <= 0.5F) {
            this.dropEquipment();
            this.setDead();
        } else {
            this.setHealth(health);
        }
    }

    /**
     * Used only on the hit-break path in hurt; explosions and fire call dropEquipment without the
     * extra armor stand item.
     */
    private void dropAndBreak() {
        Block.a(this.world, new BlockPos(this), new ItemStack(ResourceKeys.armorStand));
        this.dropEquipment();
    }

    private void dropEquipment() {
        // Each non-empty slot is passed to Block.a at the block above the stand and then set to
        // null, so the stand holds nothing afterwards.
        for (int i = 0; i < this.equipment.length; ++i) {
            if (this.equipment[i] != null && this.equipment[i].stackSize > 0) {
                if (this.equipment[i] != null) {
                    Block.a(this.world, (new BlockPos(this)).up(), this.equipment[i]);
                }

                this.equipment[i] = null;
            }
        }
    }

    @Override
    protected float resetRotation(float yaw, float amount) {
        // Pins the body yaw, current and previous, to the entity's own yaw and reports no turn, so
        // the body never rotates on its own.
        this.prevRenderYawOffset = this.prevRotationYaw;
        this.renderYawOffset = this.rotationYaw;
        return 0.0F;
    }

    @Override
    public float getEyeHeight() {
        // Small stands use half their height as eye height; other stands use 0.9 of it.
        return this.isSmallSize() ? this.height * 0.5F : this.height * 0.9F;
    }

    public void travel(float strafe, float forward) {
        // No-physics stands skip movement entirely.
        if (!this.isNoPhysics()) {
            super.moveWithHeading(strafe, forward);
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Copies each synced pose into its field when they differ, so values changed through the
        // data watcher reach the getters. The setter also writes the value back to the same slot.
        Vector3f2 pose = this.dataWatcher.getRotation(11);

        if (!this.headPose.equals(pose)) {
            this.setHeadPose(pose);
        }

        pose = this.dataWatcher.getRotation(12);

        if (!this.bodyPose.equals(pose)) {
            this.setBodyPose(pose);
        }

        pose = this.dataWatcher.getRotation(13);

        if (!this.leftArmPose.equals(pose)) {
            this.setLeftArmPose(pose);
        }

        pose = this.dataWatcher.getRotation(14);

        if (!this.rightArmPose.equals(pose)) {
            this.setRightArmPose(pose);
        }

        pose = this.dataWatcher.getRotation(15);

        if (!this.leftLegPose.equals(pose)) {
            this.setLeftLegPose(pose);
        }

        pose = this.dataWatcher.getRotation(16);

        if (!this.rightLegPose.equals(pose)) {
            this.setRightLegPose(pose);
        }

        // Acts only when the marker state changes: turning it on shrinks the box to zero, and
        // turning it off restores 0.5 by 1.975. With no change the method returns before updating
        // wasMarker, which already matches.
        boolean marker = this.isMarker();

        if (!this.wasMarker && marker) {
            this.updateSize(false);
        } else {
            if (!this.wasMarker || marker) {
                return;
            }

            this.updateSize(true);
        }

        this.wasMarker = marker;
    }

    /**
     * A true argument restores the full box and false zeroes it; tick passes the opposite of the
     * new marker state. The position is reapplied after setSize so the box is rebuilt around the
     * same coordinates.
     */
    private void updateSize(boolean isMarker) {
        double x = this.posX;
        double y = this.posY;
        double z = this.posZ;

        if (isMarker) {
            setSize(0.5F, 1.975F);
        } else {
            setSize(0.0F, 0.0F);
        }

        setPosition(x, y, z);
    }

    @Override
    protected void restoreSilent() {
        this.setSilent(this.isSilent);
    }

    @Override
    public void setSilent(boolean silent) {
        // The field is kept in step with the parent's state because hurt reads the field, not the
        // parent.
        this.isSilent = silent;
        super.setSilent(silent);
    }

    @Override
    public boolean isSmallSize() {
        return this.isSmall();
    }

    @Override
    public void onRemove() {
        this.setDead();
    }

    @Override
    public boolean shouldShowName() {
        return this.isSilent();
    }

    private void setSmall(boolean small) {
        // OR sets bit 1, and AND with -2 (every bit but the lowest) clears it, leaving the other
        // flags intact. Example: flags 3 (small and no physics) with small set to false gives 3 &
        // -2 = 2.
        byte flags = this.dataWatcher.getByte(10);

        if (small) {
            flags = (byte) (flags | 1);
        } else {
            flags = (byte) (flags & -2);
        }

        this.dataWatcher.set(10, GenUtil.boxByte(flags));
    }

    public boolean isSmall() {
        if ((this.dataWatcher.getByte(10) & 1) != 0) {
            return true;
        }
        return false;
    }

    private void setNoPhysics(boolean noPhysics) {
        // Same pattern for bit 2; -3 clears only that bit.
        byte flags = this.dataWatcher.getByte(10);

        if (noPhysics) {
            flags = (byte) (flags | 2);
        } else {
            flags = (byte) (flags & -3);
        }

        this.dataWatcher.set(10, GenUtil.boxByte(flags));
    }

    public boolean isNoPhysics() {
        if ((this.dataWatcher.getByte(10) & 2) != 0) {
            return true;
        }
        return false;
    }

    private void setShowArms(boolean showArms) {
        byte flags = this.dataWatcher.getByte(10);

        if (showArms) {
            flags = (byte) (flags | 4);
        } else {
            flags = (byte) (flags & -5);
        }

        this.dataWatcher.set(10, GenUtil.boxByte(flags));
    }

    public boolean isShowArms() {
        if ((this.dataWatcher.getByte(10) & 4) != 0) {
            return true;
        }
        return false;
    }

    private void setNoBasePlate(boolean noBasePlate) {
        byte flags = this.dataWatcher.getByte(10);

        if (noBasePlate) {
            flags = (byte) (flags | 8);
        } else {
            flags = (byte) (flags & -9);
        }

        this.dataWatcher.set(10, GenUtil.boxByte(flags));
    }

    public boolean isNoBasePlate() {
        if ((this.dataWatcher.getByte(10) & 8) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Bit 16; tick watches this bit to resize the box.
     */
    private void setMarker(boolean marker) {
        byte flags = this.dataWatcher.getByte(10);

        if (marker) {
            flags = (byte) (flags | 16);
        } else {
            flags = (byte) (flags & -17);
        }

        this.dataWatcher.set(10, GenUtil.boxByte(flags));
    }

    public boolean isMarker() {
        if ((this.dataWatcher.getByte(10) & 16) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Each pose setter updates the local field and its synced slot together, which tick relies on
     * to detect changes.
     */
    public void setHeadPose(Vector3f2 pose) {
        this.headPose = pose;
        this.dataWatcher.set(11, pose);
    }

    public void setBodyPose(Vector3f2 pose) {
        this.bodyPose = pose;
        this.dataWatcher.set(12, pose);
    }

    public void setLeftArmPose(Vector3f2 pose) {
        this.leftArmPose = pose;
        this.dataWatcher.set(13, pose);
    }

    public void setRightArmPose(Vector3f2 pose) {
        this.rightArmPose = pose;
        this.dataWatcher.set(14, pose);
    }

    public void setLeftLegPose(Vector3f2 pose) {
        this.leftLegPose = pose;
        this.dataWatcher.set(15, pose);
    }

    public void setRightLegPose(Vector3f2 pose) {
        this.rightLegPose = pose;
        this.dataWatcher.set(16, pose);
    }

    public Vector3f2 getHeadPose() {
        return this.headPose;
    }

    public Vector3f2 getBodyPose() {
        return this.bodyPose;
    }

    public Vector3f2 getLeftArmPose() {
        return this.leftArmPose;
    }

    public Vector3f2 getRightArmPose() {
        return this.rightArmPose;
    }

    public Vector3f2 getLeftLegPose() {
        return this.leftLegPose;
    }

    public Vector3f2 getRightLegPose() {
        return this.rightLegPose;
    }

    @Override
    public boolean isPickable() {
        // Markers are never pickable, whatever the parent allows.
        if (super.isPickable() && !this.isMarker()) {
            return true;
        }
        return false;
    }
}
