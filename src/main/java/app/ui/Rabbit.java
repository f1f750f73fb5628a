package app.ui;

import app.bridge2.EntityNbtKeys;
import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Rabbit: moves in hops, runs from players and wolves, follows and breeds on carrots; comes in
 * several coats, kept in its save data.
 */
public class Rabbit extends Creature {
    private int jumpDuration;
    private int carrotTicks;

    public Rabbit(World world) {
        super(world);
        this.setSize(0.4F, 0.5F);
        this.tasks.addTask(1, new SwimTask(this));
        this.tasks.addTask(2, new PanicGoal(this, 2.2D));
        this.tasks.addTask(2, new BreedTask(this, 0.8D));
        this.tasks.addTask(3, new ChasePlayerTask(this, 1.0D, ResourceKeys.carrot, false));
        this.tasks.addTask(4, new EntityChaseGoal(this, EntityPlayer.class, 16.0F, 2.2D, 2.2D));
        this.tasks.addTask(4, new EntityChaseGoal(this, SpecialMob.class, 10.0F, 2.2D, 2.2D));
        this.tasks.addTask(6, new PathToTargetGoal(this, 0.6D));
        this.tasks.addTask(11, new NearestTargetAI(this, EntityPlayer.class, 10.0F));
        this.setRabbitType(GenUtil.nextInt(this.rand, 6));
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(10.0D);
        this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.30000001192092896D);
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(18, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    /**
     * Moving on the ground means hopping: a jump whenever it walks and stands.
     */
    @Override
    protected void updateAITasks() {
        if (this.carrotTicks > 0) {
            --this.carrotTicks;
        }
        if (this.onGround) {
            if (this.jumpDuration > 0) {
                --this.jumpDuration;
            } else if (this.getMoveHelper().isUpdating() || this.getNavigator().getPath() != null && !this.getNavigator().isDone()) {
                this.getJumpHelper().request();
                this.jumpDuration = 10;
                this.playSound(EntityTexts.rabbitHop(), this.getSoundVolume(), ((GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F) * 0.8F);
            }
        }
        super.updateAITasks();
    }

    @Override
    protected float getJumpUpwardsMotion() {
        return this.isCollidedHorizontally ? 0.5F : 0.3F;
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(EntityNbtKeys.rabbitType(), this.getRabbitType());
        tag.putInt(EntityNbtKeys.moreCarrotTicks(), this.carrotTicks);
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        this.setRabbitType(tag.getInt(EntityNbtKeys.rabbitType()));
        this.carrotTicks = tag.getInt(EntityNbtKeys.moreCarrotTicks());
    }

    @Override
    protected String getAmbientSound() {
        return EntityTexts.rabbitIdle();
    }

    @Override
    protected String getHurtSound() {
        return EntityTexts.rabbitHurt();
    }

    @Override
    protected String getDeathSound() {
        return EntityTexts.rabbitDeath();
    }

    /**
     * Hide now and then, and raw rabbit (cooked when burning).
     */
    @Override
    protected void dropDeathLoot(boolean recentlyHit, int looting) {
        int hides = GenUtil.nextInt(this.rand, 2) + GenUtil.nextInt(this.rand, 1 + looting);
        for (int i = 0; i < hides; ++i) {
            this.dropItem(ResourceKeys.rabbitHide, 1);
        }
        int meat = GenUtil.nextInt(this.rand, 2);
        for (int i = 0; i < meat; ++i) {
            this.dropItem(this.isBurning() ? ResourceKeys.cookedRabbit : ResourceKeys.rabbit, 1);
        }
    }

    @Override
    public boolean isValidItem(ItemStack stack) {
        return stack != null && (stack.getItem() == ResourceKeys.carrot || stack.getItem() == ResourceKeys.goldenCarrot);
    }

    @Override
    public Animal getBreedOffspring(Animal mate) {
        Rabbit child = new Rabbit(this.world);
        if (mate instanceof Rabbit) {
            child.setRabbitType(GenUtil.nextInt(this.rand, 100) < 50 ? this.getRabbitType() : ((Rabbit) mate).getRabbitType());
        }
        return child;
    }

    public int getRabbitType() {
        return this.dataWatcher.getByte(18);
    }

    public void setRabbitType(int type) {
        this.dataWatcher.set(18, Byte.valueOf((byte) type));
    }
}
