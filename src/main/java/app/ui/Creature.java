package app.ui;

import net.minecraft.block.Block;

import app.bridge2.EntityNbtKeys;
import app.util.GenUtil;

/**
 * Breedable animal: fed its breeding item it goes into love mode, mates with another in love,
 * spawns on grass in the light and follows its kind.
 */
public abstract class Creature extends Animal implements Marker3 {
    protected Block spawnableBlock = Blocks2.grassBlock;
    private int inLove;
    private EntityPlayer playerInLove;

    public Creature(World world) {
        super(world);
    }

    @Override
    protected void updateAITasks() {
        if (this.getGrowingAge() != 0) {
            this.inLove = 0;
        }
        super.updateAITasks();
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        if (this.getGrowingAge() != 0) {
            this.inLove = 0;
        }
        if (this.inLove > 0) {
            --this.inLove;
            if (this.inLove % 10 == 0) {
                this.world.spawnParticle(EnumParticleTypes.HEART, this.posX + (double) (GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double) this.width, this.posY + 0.5D + (double) (GenUtil.nextFloat(this.rand) * this.height), this.posZ + (double) (GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double) this.width, GenUtil.nextGaussian(this.rand) * 0.02D, GenUtil.nextGaussian(this.rand) * 0.02D, GenUtil.nextGaussian(this.rand) * 0.02D, new int[0]);
            }
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        this.inLove = 0;
        return super.hurt(source, amount);
    }

    /**
     * Animals prefer grass and light.
     */
    @Override
    public float getPathWeight(BlockPos pos) {
        return this.world.getBlockState(pos.down()).getBlock() == Blocks2.grassBlock ? 10.0F : this.world.getLightBrightness(pos) - 0.5F;
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(EntityNbtKeys.inLove(), this.inLove);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        this.inLove = tag.getInt(EntityNbtKeys.inLove());
    }

    /**
     * Spawns on its block in enough light.
     */
    @Override
    public boolean getCanSpawnHere() {
        return this.canSpawnOnGround();
    }

    public boolean canSpawnOnGround() {
        BlockPos pos = new BlockPos(floorInt(this.posX), floorInt(this.getEntityBoundingBox().minY), floorInt(this.posZ));
        return this.world.getBlockState(pos.down()).getBlock() == this.spawnableBlock && this.world.getLightAt(pos, true) > 8 && super.getCanSpawnHere();
    }

    @Override
    public int getTalkInterval() {
        return 120;
    }

    @Override
    protected boolean canDespawn3() {
        return false;
    }

    @Override
    protected int getExperiencePoints() {
        return 1 + GenUtil.nextInt(this.world.rand, 3);
    }

    /**
     * Whether the stack is the food this animal breeds with (wheat by default).
     */
    public boolean isBreedingItem(ItemStack stack) {
        return this.isValidItem(stack);
    }

    public boolean isValidItem(ItemStack stack) {
        return stack != null && stack.getItem() == ResourceKeys.wheat;
    }

    /**
     * Feeding an adult its breeding item puts it in love.
     */
    @Override
    protected boolean onPlayerInteract(EntityPlayer player) {
        ItemStack held = player.inventory.getCurrentItem();
        if (held != null && this.isBreedingItem(held) && this.getGrowingAge() == 0 && this.inLove <= 0) {
            this.consumeItemFromStack(player, held);
            this.setInLove(player);
            return true;
        }
        if (held != null && this.isBreedingItem(held) && this.isChild()) {
            this.consumeItemFromStack(player, held);
            this.addGrowth((int) ((float) (-this.getGrowingAge() / 20) * 0.1F));
            return true;
        }
        return super.onPlayerInteract(player);
    }

    protected void consumeItemFromStack(EntityPlayer player, ItemStack stack) {
        if (!player.capabilities.isCreativeMode) {
            --stack.stackSize;
            if (stack.stackSize <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack) null);
            }
        }
    }

    public void setInLove(EntityPlayer player) {
        this.inLove = 600;
        this.playerInLove = player;
        this.world.setEntityState(this, (byte) 18);
    }

    public EntityPlayer getLovingPlayer() {
        return this.playerInLove;
    }

    public boolean isInLove() {
        return this.inLove > 0;
    }

    public boolean isReadyToBreed() {
        return this.isEntityAlive();
    }

    public void resetInLove() {
        this.inLove = 0;
    }

    /**
     * Whether the two may have offspring: same kind, both in love.
     */
    public boolean isSameOwner(Creature other) {
        return this.canMateWith(other);
    }

    public boolean canMateWith(Animal other) {
        return other == this ? false : (GenUtil.classOf(other) != GenUtil.classOf(this) ? false : this.isInLove() && ((Creature) other).isInLove());
    }

    @Override
    public Animal createChild(Animal mate) {
        return this.createOffspring(mate);
    }

    public Animal createOffspring(Animal mate) {
        return this.getBreedOffspring(mate);
    }

    public Animal getBreedOffspring(Animal mate) {
        return null;
    }

    /**
     * How fast the head may turn while following.
     */
    public int getMaxPitchSpeed() {
        return this.getVerticalFaceSpeed();
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == 18) {
            for (int i = 0; i < 7; ++i) {
                this.world.spawnParticle(EnumParticleTypes.HEART, this.posX + (double) (GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double) this.width, this.posY + 0.5D + (double) (GenUtil.nextFloat(this.rand) * this.height), this.posZ + (double) (GenUtil.nextFloat(this.rand) * this.width * 2.0F) - (double) this.width, GenUtil.nextGaussian(this.rand) * 0.02D, GenUtil.nextGaussian(this.rand) * 0.02D, GenUtil.nextGaussian(this.rand) * 0.02D, new int[0]);
            }
        } else {
            super.handleEntityEvent(id);
        }
    }

    /**
     * Hooks some animals use: whether it is worth drawing from afar, and a rearing flag.
     */
    public boolean isInRangeToRender() {
        return true;
    }

    public void setRearingFlag(boolean rearing) {
    }
}
