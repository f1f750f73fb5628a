/*
 * An orb entity that falls, bounces and drifts toward the closest player within 8 blocks, then
 * gives its XP to a player it touches and removes itself. onUpdate drives the movement: gravity, a
 * lava toss, a periodic player search, a pull that grows as the player gets closer, friction and
 * despawn at age 6000. Damage lowers a small health value and removes the orb at zero, and NBT
 * keeps health, age and XP value. Two static-style ladders map an XP amount onto ten fixed
 * cutoffs.
 */
package app.ui;

import net.minecraft.block.material.Material;

import app.bridge2.AgeKeys;
import app.bridge2.HealthKeys;
import app.bridge2.StringProvider;
import app.bridge2.XpValueKeys;
import app.util.GenUtil;

public class ExperienceOrb extends Entity {
    /** Ticks this orb has existed; not saved. */
    public int tickCount;

    /** The age of the XP orb in ticks. */
    public int age;

    /** Ticks left before the orb can be picked up. */
    public int pickupDelay;

    /** The health of the XP orb. */
    private int health = 5;

    /** The amount of XP this orb is worth */
    private int xpValue;

    /** The closest EntityPlayer to this orb. */
    private EntityPlayer targetPlayer;

    /** Tick count at the last search for a nearby player. */
    private int lastTargetSearch;


    public ExperienceOrb(World world, double x, double y, double z, int xpValue) {
        super(world);
        this.setSize(0.5f, 0.5f);
        this.setPosition(x, y, z);
        // With nextDouble in [0,1), the orb gets a random yaw, horizontal speeds in [-0.2, 0.2)
        // and an upward speed in [0, 0.4).
        this.rotationYaw = (float)(GenUtil.nextDouble() * 360.0);
        this.motionX = (float)(GenUtil.nextDouble() * (double)0.2f - (double)0.1f) * 2.0f;
        this.motionY = (float)(GenUtil.nextDouble() * 0.2) * 2.0f;
        this.motionZ = (float)(GenUtil.nextDouble() * (double)0.2f - (double)0.1f) * 2.0f;
        this.xpValue = xpValue;
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    public ExperienceOrb(World world) {
        super(world);
        this.setSize(0.25f, 0.25f);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Adds a fixed 0.5 of full light (0.5 × 15 × 16 = 120) to the low byte of the packed
        // value, capped at 240, and keeps the byte at bit 16. E.g. a low byte of 100 becomes 220,
        // and 200 becomes 240.
        float f1 = 0.5f;
        f1 = MathUtil.clamp(f1, 0.0f, 1.0f);
        int i = super.getBrightnessForRender(partialTicks);
        int j = i & 0xFF;
        int k = i >> 16 & 0xFF;
        j += (int)(f1 * 15.0f * 16.0f);
        if (j > 240) {
            j = 240;
        }
        return j | k << 16;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.pickupDelay > 0) {
            --this.pickupDelay;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity of 0.03 per tick is applied before moving.
        this.motionY -= 0.03f;
        // Inside lava the orb is thrown upward at 0.2 with a random horizontal push and a fizz
        // sound.
        if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material.lava) {
            this.motionY = 0.2f;
            this.motionX = (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2f;
            this.motionZ = (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2f;
            this.playSound(StringProvider.fizzSound(), 0.4f, 2.0f + GenUtil.nextFloat(this.rand) * 0.4f);
        }
        this.pushOutOfBlocks(this.posX, (this.getBoundingBox().minY + this.getBoundingBox().maxY) / 2.0, this.posZ);
        double d0 = 8.0;
        // A search runs once tickCount passes the last search by more than 20 - id%100. So id%100
        // = 0 searches every 21 ticks, 15 every 6, and 20 or more every tick. A current target is
        // kept unless it is more than 8 blocks (squared distance 64) away.
        if (this.lastTargetSearch < this.tickCount - 20 + this.getEntityId() % 100) {
            if (this.targetPlayer == null || this.targetPlayer.getDistanceSqToEntity(this) > d0 * d0) {
                this.targetPlayer = this.world.getClosestPlayerToEntity(this, d0);
            }
            this.lastTargetSearch = this.tickCount;
        }
        if (this.targetPlayer != null && this.targetPlayer.isDead()) {
            this.targetPlayer = null;
        }
        if (this.targetPlayer != null) {
            // Offsets to the player's position raised by its visual height are scaled by 1/8, so
            // d4 is the distance in units of 8 blocks. The pull adds (1 - d4)² × 0.1 along the
            // unit direction, e.g. 4 blocks away gives d4 = 0.5 and adds 0.025; at 8 blocks or
            // more it adds nothing.
            double d1 = (this.targetPlayer.posX - this.posX) / d0;
            double d2 = (this.targetPlayer.posY + this.targetPlayer.getVisualHeight() - this.posY) / d0;
            double d3 = (this.targetPlayer.posZ - this.posZ) / d0;
            double d4 = GenUtil.sqrt(d1 * d1 + d2 * d2 + d3 * d3);
            double d5 = 1.0 - d4;
            if (d5 > 0.0) {
                d5 *= d5;
                this.motionX += d1 / d4 * d5 * 0.1;
                this.motionY += d2 / d4 * d5 * 0.1;
                this.motionZ += d3 / d4 * d5 * 0.1;
            }
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // Friction is 0.98 in the air; on the ground it is the slipperiness of the block under the
        // bounding box times 0.98.
        float f = 0.98f;
        if (this.onGround) {
            f = this.world.getBlockState(new BlockPos(MathUtil.floor(this.posX), MathUtil.floor(this.getBoundingBox().minY) - 1, MathUtil.floor(this.posZ))).getBlock().slipperiness * 0.98f;
        }
        this.motionX *= (double)f;
        this.motionY *= 0.98f;
        this.motionZ *= (double)f;
        if (this.onGround) {
            // On the ground, vertical motion is reversed and cut by 10%, which produces the
            // bounce.
            this.motionY *= -0.9f;
        }
        ++this.tickCount;
        ++this.age;
        // Age survives save and load, so the 6000-tick limit counts the orb's whole lifetime.
        if (this.age >= 6000) {
            this.setDead();
        }
    }

    @Override
    public boolean isInWater() {
        return this.world.handleMaterialAcceleration(this.getBoundingBox(), Material.water, this);
    }

    @Override
    protected void dealFireDamage(int amount) {
        // Fire damage goes through attackEntityFrom with STONE_FEATURE as its source, so it lowers
        // health like other damage.
        this.attackEntityFrom(DamageSource.STONE_FEATURE, amount);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        this.setBeenAttacked();
        // Health is an int, so fractional damage truncates: 5 - 1.5 = 3.5 becomes 3. The method
        // returns false in every case, including after a hit.
        this.health = (int)((float)this.health - damage);
        if (this.health <= 0) {
            this.setDead();
        }
        return false;
    }

    @Override
    public void writeEntityToNBT(NbtCompound tagCompound) {
        // Health is narrowed to a byte here and masked with 0xFF on load, so values 0-255
        // round-trip; e.g. 200 is stored as -56 and read back as 200.
        tagCompound.putShort(HealthKeys.health(), (short)((byte)this.health));
        tagCompound.putShort(AgeKeys.age(), (short)this.age);
        tagCompound.putShort(XpValueKeys.xpValue(), (short)this.xpValue);
    }

    @Override
    public void readEntityFromNBT(NbtCompound tagCompound) {
        this.health = tagCompound.getShort(HealthKeys.health()) & 0xFF;
        // Age and XP pass through shorts, so values above 32767 come back wrapped.
        this.age = tagCompound.getShort(AgeKeys.age());
        this.xpValue = tagCompound.getShort(XpValueKeys.xpValue());
    }

    @Override
    public void onCollideWithPlayer(EntityPlayer entityIn) {
        // Pickup happens only on the server, and only when both the orb's delay and the player's
        // cooldown are zero.
        if (this.world.isRemote) return;
        if (this.pickupDelay != 0 || entityIn.pickupCooldown != 0) return;

        // Setting the player's cooldown to 2 blocks further orb pickups by that player until the
        // cooldown is back at zero.
        entityIn.pickupCooldown = 2;
        this.world.playSoundAtEntity((Entity)entityIn, StringProvider.orbPickupSound(), 0.1f, 0.5f * ((GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.7f + 1.8f));
        entityIn.onItemPickup(this, 1);
        entityIn.addExperience(this.xpValue);
        this.setDead();
    }

    /**
     * Gets the XP value of this XP orb.
     */
    public int getXpValue() {
        return this.xpValue;
    }

    /**
     * Returns the size tier (0 to 10) of this orb's XP value.
     */
    public int getIconIndex() {
        // Cutoffs 3, 7, 17, 37, 73, 149, 307, 617, 1237 and 2477 give tiers 1-10, and anything
        // below 3 is tier 0; e.g. 50 XP is tier 4.
        return this.xpValue >= 2477 ? 10 : (this.xpValue >= 1237 ? 9 : (this.xpValue >= 617 ? 8 : (this.xpValue >= 307 ? 7 : (this.xpValue >= 149 ? 6 : (this.xpValue >= 73 ? 5 : (this.xpValue >= 37 ? 4 : (this.xpValue >= 17 ? 3 : (this.xpValue >= 7 ? 2 : (this.xpValue >= 3 ? 1 : 0)))))))));
    }

    public static int roundToXpBucket(int value) {
        // Rounds down to the largest cutoff not above the value, using the same cutoffs as
        // getIconIndex. Anything under 3, including zero or negatives, gives 1; e.g. 100 gives 73.
        return value >= 2477 ? 2477 : (value >= 1237 ? 1237 : (value >= 617 ? 617 : (value >= 307 ? 307 : (value >= 149 ? 149 : (value >= 73 ? 73 : (value >= 37 ? 37 : (value >= 17 ? 17 : (value >= 7 ? 7 : (value >= 3 ? 3 : 1)))))))));
    }

    @Override
    public boolean canBePushed() {
        return false;
    }
}
