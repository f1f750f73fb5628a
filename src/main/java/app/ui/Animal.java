package app.ui;

import app.bridge2.EntityNbtKeys;

/**
 * Creature with an age: negative while a child (counting up to grow up), positive while an adult
 * waits to have offspring again.
 */
public abstract class Animal extends EntityTargetingMob {
    protected int growingAge;
    private float ageWidth = -1.0F;
    private float ageHeight;

    public Animal(World world) {
        super(world);
    }

    /**
     * The child of this and the mate, or null.
     */
    public Animal createChild(Animal mate) {
        return null;
    }

    @Override
    protected void entityInit() {
        this.dataWatcher.define(12, Byte.valueOf((byte) 0));
        super.entityInit();
    }

    public int getGrowingAge() {
        return this.world.isRemote ? this.dataWatcher.getByte(12) : this.growingAge;
    }

    /**
     * Grows up by the given seconds (children only).
     */
    public void addGrowth(int seconds) {
        int age = this.getGrowingAge();
        age += seconds * 20;
        if (age > 0) {
            age = 0;
        }
        this.setGrowingAge(age);
    }

    public void setGrowingAge(int age) {
        this.dataWatcher.set(12, Byte.valueOf((byte) (age < 0 ? -1 : (age >= 6000 ? 1 : 0))));
        this.growingAge = age;
        this.setScaleForAge(this.isChild());
    }

    @Override
    protected void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        tag.putInt(EntityNbtKeys.age(), this.getGrowingAge());
    }

    @Override
    protected void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        this.setGrowingAge(tag.getInt(EntityNbtKeys.age()));
    }

    /**
     * Counts the age towards zero each tick.
     */
    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
        if (this.world.isRemote) {
            this.setScaleForAge(this.isChild());
        } else {
            int age = this.getGrowingAge();
            if (age < 0) {
                this.setGrowingAge(age + 1);
            } else if (age > 0) {
                this.setGrowingAge(age - 1);
            }
        }
    }

    @Override
    public boolean isChild() {
        return this.getGrowingAge() < 0;
    }

    /**
     * Children are drawn and collide at half size.
     */
    public void setScaleForAge(boolean child) {
        this.updateSprint(child);
    }

    public void updateSprint(boolean child) {
        this.setScale(child ? 0.5F : 1.0F);
    }

    @Override
    protected final void setSize(float width, float height) {
        boolean first = this.ageWidth > 0.0F;
        this.ageWidth = width;
        this.ageHeight = height;
        if (!first) {
            this.setScale(1.0F);
        }
    }

    protected final void setScale(float scale) {
        super.setSize(this.ageWidth * scale, this.ageHeight * scale);
    }

    /**
     * Extra goals added after the mob's kind is known (the villager adds its farming goal).
     */
    protected void addExtraGoals() {
    }

    /**
     * Hook run on clients when the synced data changed.
     */
    public void updateTimers() {
    }
}
