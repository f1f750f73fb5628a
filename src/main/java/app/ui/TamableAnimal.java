/*
 * Defines a tameable animal that players tame by feeding it fish. Wild animals flee players
 * through fleeGoal, which initDataWatcher removes and re-adds only while untamed, and are drawn by
 * temptGoal. A fish fed while that goal runs tames the animal one time in three and picks a
 * variant. The variant sits in synced byte slot 18 and round-trips through NBT and createChild.
 * updateAITasks maps the movement speed to sprinting or sneaking, and finalizeSpawn sometimes adds
 * two young animals.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import app.bridge2.HintProvider4;
import app.bridge2.FooterProvider2;
import app.bridge2.PromptProvider3;
import app.bridge2.NoticeProvider3;
import app.bridge2.CrestProvider;
import app.bridge2.SummaryProvider3;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class TamableAnimal extends OwnableEntity {
    /**
     * Created lazily in initDataWatcher; registered at priority 4 only while untamed.
     */
    private EntityChaseGoal<EntityPlayer> fleeGoal;
    /**
     * Kept so onRightClick can accept fish only while this goal is running.
     */
    private ChasePlayerTask temptGoal;

    public TamableAnimal(World par1World) {
        super(par1World);
        this.setSize(0.6F, 0.7F);
        ((GroundNavigator) this.getNavigator()).setCanOpenDoors(true);
        goalSelector.addTask(1, new SwimTask(this));
        // jumpHelper is inherited; onRightClick and attackEntityFrom drive it through setJumping.
        goalSelector.addTask(2, jumpHelper);
        goalSelector.addTask(3, temptGoal = new ChasePlayerTask(this, 0.6D, ResourceKeys.fish, true));
        goalSelector.addTask(5, new MoveNearTargetGoal(this, 1.0D, 10.0F, 5.0F));
        goalSelector.addTask(6, new SitOnBlockGoal(this, 0.8D));
        goalSelector.addTask(7, new MoveTowardsTargetGoal(this, 0.3F));
        goalSelector.addTask(8, new MeleeAttackTask(this));
        goalSelector.addTask(9, new BreedTask(this, 0.8D));
        goalSelector.addTask(10, new PathToTargetGoal(this, 0.8D));
        goalSelector.addTask(11, new NearestTargetAI(this, EntityPlayer.class, 10.0F));
        targetSelector.addTask(1, new NearestAttackableTargetAI(this, RabbitLikeMob.class, false, null));
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Slot 18 holds the variant as one byte, 0 until set.
        this.dataWatcher.define(18, GenUtil.boxByte((byte) 0));
    }

    @Override
    public void updateAITasks() {
        if (getMoveHelper().isUpdating()) {
            double d0 = getMoveHelper().getSpeed();
            // Compares exactly against the same literals given to temptGoal (0.6) and fleeGoal
            // (1.33); any other speed, such as 0.8, clears both flags, as does an idle move
            // helper.
            if (d0 == 0.6D) {
                setSprinting(true);
                setSneaking(false);
            } else if (d0 == 1.33D) {
                setSprinting(false);
                setSneaking(true);
            } else {
                setSprinting(false);
                setSneaking(false);
            }
        } else {
            setSprinting(false);
            setSneaking(false);
        }
    }

    @Override
    protected boolean canDespawn() {
        // A tamed animal never despawns. Any other may despawn once its age is over 2400 ticks.
        return !isTamed() && this.entityAge > 2400;
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(10.0D);
        // 0.30000001192092896 is the float 0.3 widened to double.
        this.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.30000001192092896D);
    }

    @Override
    public void onFall(float f1, float f2) {
    }

    @Override
    public void writeEntityToNBT(NbtCompound par1NBTTagCompound) {
        super.writeEntityToNBT(par1NBTTagCompound);
        par1NBTTagCompound.putInt(NoticeProvider3.getNotice(), this.getVariant());
    }

    @Override
    public void readEntityFromNBT(NbtCompound par1NBTTagCompound) {
        super.readEntityFromNBT(par1NBTTagCompound);
        this.setVariant(par1NBTTagCompound.getInt(NoticeProvider3.getNotice()));
    }

    @Override
    protected String getAmbientSound() {
        // Untamed uses StringProvider; tamed and attached uses HintProvider4; tamed but not
        // attached uses SummaryProvider3 when nextInt returns 0 out of 4, else PromptProvider3.
        return isTamed() ? isAttached() ? HintProvider4.getHint() : GenUtil.nextInt(random, 4) == 0 ? SummaryProvider3.getSummary() : PromptProvider3.getPrompt() : StringProvider.getString();
    }

    @Override
    protected String getHurtSound() {
        return FooterProvider2.getFooter();
    }

    @Override
    protected String getDeathSound() {
        return FooterProvider2.getFooter();
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    protected Item getDropItem() {
        return ResourceKeys.tamableDrop;
    }

    @Override
    public boolean attackEntityAsMob(Entity par1Entity) {
        // Deals a fixed 3.0 damage regardless of attributes.
        return par1Entity.attackEntityFrom(DamageSource.causeMobDamage(this), 3.0F);
    }

    @Override
    public boolean attackEntityFrom(DamageSource par1DamageSource, float par2) {
        // Invulnerable hits return before jumpHelper is touched; any other hit clears it before
        // the inherited handling.
        if (isInvulnerableTo(par1DamageSource)) {
            return false;
        }
        this.jumpHelper.setJumping(false);
        return super.attackEntityFrom(par1DamageSource, par2);
    }

    @Override
    protected void dropFewItems(boolean par1, int par2) {
    }

    @Override
    public boolean onRightClick(EntityPlayer par1EntityPlayer) {
        ItemStack itemstack = par1EntityPlayer.inventory.getCurrentItem();
        if (isTamed()) {
            if (isOwner(par1EntityPlayer)) {
                // Only the owner, on the server and not holding fish, toggles jumpHelper opposite
                // to the sitting state; the call then falls through to super.
                if (!this.world.isRemote && !isValidItem(itemstack)) {
                    this.jumpHelper.setJumping(!isSitting());
                }
            }
        } else if (this.temptGoal.isRunning() && itemstack != null && itemstack.getItem() == ResourceKeys.fish && par1EntityPlayer.getDistanceSqToEntity(this) < 9.0D) {
            if (!par1EntityPlayer.capabilities.isCreativeMode) {
                itemstack.stackSize--;
            }
            if (itemstack.stackSize <= 0) {
                par1EntityPlayer.inventory.setInventorySlotContents(par1EntityPlayer.inventory.currentItem, null);
            }
            if (!this.world.isRemote) {
                // One in three tames: variant 1 plus a draw, owner stored as the player's UUID
                // string, sitting, and state 7; otherwise sitting is cleared and state 6 is sent.
                if (GenUtil.nextInt(random, 3) == 0) {
                    setTamed(true);
                    setVariant(1 + GenUtil.nextInt(world.rand, 3));
                    setOwnerName(GenUtil.stringOf(par1EntityPlayer.getUniqueID()));
                    setSitting(true);
                    this.jumpHelper.setJumping(true);
                    this.world.setEntityState(this, (byte) 7);
                } else {
                    setSitting(false);
                    this.world.setEntityState(this, (byte) 6);
                }
            }
            // true is returned on both sides even though only the server rolls.
            return true;
        }
        return super.onRightClick(par1EntityPlayer);
    }

    /**
     * A child of a tamed parent copies the owner name, tamed state and variant.
     */
    public TamableAnimal createChild(Animal var1) {
        TamableAnimal entityozelot = new TamableAnimal(this.world);
        if (isTamed()) {
            entityozelot.setOwnerName(this.getOwnerName());
            entityozelot.setTamed(true);
            entityozelot.setVariant(getVariant());
        }
        return entityozelot;
    }

    @Override
    public boolean isValidItem(ItemStack par1ItemStack) {
        return par1ItemStack != null && par1ItemStack.getItem() == ResourceKeys.fish;
    }

    /**
     * Two animals match only if they are different, both tamed, and both attached.
     */
    @Override
    public boolean isSameOwner(Creature entityliving) {
        if (entityliving == this) {
            return false;
        }
        if (!isTamed()) {
            return false;
        }
        if (!(entityliving instanceof TamableAnimal)) {
            return false;
        }
        TamableAnimal entityozelot = (TamableAnimal) entityliving;
        if (!entityozelot.isTamed()) {
            return false;
        }
        return isAttached() && entityozelot.isAttached();
    }

    public int getVariant() {
        // Read back as a signed byte, so setVariant(300) would read back 44.
        return this.dataWatcher.getByte(18);
    }

    public void setVariant(int par1) {
        this.dataWatcher.set(18, GenUtil.boxByte((byte) par1));
    }

    @Override
    public boolean canSpawnHere() {
        // true whenever nextInt returns 1 or 2, so two spawns in three pass.
        return GenUtil.nextInt(world.rand, 3) != 0 ? true : false;
    }

    @Override
    public boolean canSpawnOnGround() {
        // Rejects entity overlap, block collision boxes and liquid before the ground is checked.
        if (world.checkNoEntityCollision(getEntityBoundingBox(), this) && GenUtil.isEmpty(world.getEntityCollisionBoxes(this, getEntityBoundingBox())) && !world.containsAnyLiquid(getEntityBoundingBox())) {
            BlockPos pos = new BlockPos(this.posX, this.getEntityBoundingBox().minY, this.posZ);

            // This returns false for any position below sea level.
            if (pos.getY() < world.getSeaLevel())
                return false;

            Block i = this.world.getBlockState(pos.down()).getBlock();
            // The block below must be grass or use Material.jS.
            if (i == Blocks2.grass || i.getMaterial() == Material.jS) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getName() {
        // A custom name wins, then the translated tamed name, then the inherited one.
        return this.hasCustomName() ? this.getCustomName() : (this.isTamed() ? TextComponents.translate(CrestProvider.getCrest()) : super.getName());
    }

    @Override
    public void setTamed(boolean par1) {
        super.setTamed(par1);
    }

    /**
     * Rebuilds the flee goal: it is always removed, then added again only while not tamed. This
     * keeps at most one copy registered.
     */
    @Override
    protected void initDataWatcher() {
        // Created once and reused, so removeTask always targets the same instance.
        if (fleeGoal == null) {
            fleeGoal = new EntityChaseGoal<EntityPlayer>(this, EntityPlayer.class, 16.0F, 0.8D, 1.33D);
        }
        this.goalSelector.removeTask(fleeGoal);
        if (!isTamed()) {
            this.goalSelector.addTask(4, fleeGoal);
        }
    }

    @Override
    public Marker2 finalizeSpawn(Snapshot id, Marker2 par1EntityLivingData) {
        par1EntityLivingData = super.finalizeSpawn(id, par1EntityLivingData);
        // One spawn in seven adds two young animals at the same spot, each with growing age -24000
        // and no finalizeSpawn call of their own.
        if (GenUtil.nextInt(world.rand, 7) == 0) {
            for (int i = 0; i < 2; i++) {
                TamableAnimal entityozelot = new TamableAnimal(world);
                entityozelot.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
                entityozelot.setGrowingAge(-24000);
                world.spawnEntityInWorld(entityozelot);
            }
        }
        return par1EntityLivingData;
    }
}
