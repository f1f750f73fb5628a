/*
 * Runs a timed explosive entity that launches with a small random horizontal kick and an upward
 * push. It falls under gravity and drag, and it bounces and slows on the ground. When its lifetime
 * runs out it removes itself and, on the server side only, creates an explosion of strength 4 that
 * passes true as the last argument. The lifetime counter is the only saved state.
 */
package app.ui;

import app.bridge2.HintAccess;
import app.util.GenUtil;

public class HomingProjectile extends Entity {
    public int lifetime;
    private LivingEntity owner;

    public HomingProjectile(World world) {
        super(world);
        this.preventEntitySpawning = true;
        setSize(0.98F, 0.98F);
    }

    public HomingProjectile(World world, double x, double y, double z, LivingEntity owner) {
        this(world);
        setPosition(x, y, z);
        // A random angle sets a horizontal speed of 0.02 in that direction, plus 0.2 upward.
        float angle = (float) (GenUtil.random() * Math.PI * 2.0D);
        this.motionX = (double) (-((float) GenUtil.sin((double) angle)) * 0.02F);
        this.motionY = 0.20000000298023224D;
        this.motionZ = (double) (-((float) GenUtil.cos((double) angle)) * 0.02F);
        // Counted down once per tick. With 80, the explosion happens on the 81st tick, when the
        // counter is read as 0.
        this.lifetime = 80;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.owner = owner;
    }

    @Override
    protected void defineSynchedData() {
    }

    @Override
    protected boolean isAffectedByFluids() {
        return false;
    }

    @Override
    public boolean isPickable() {
        return !this.isDead;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Each tick subtracts 0.04 for gravity, moves, then keeps 98% of the speed. On the ground,
        // horizontal speed is cut to 70% and vertical speed reverses at half strength.
        this.motionY -= 0.03999999910593033D;
        move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
            this.motionY *= -0.5D;
        }

        // Post-decrement: the check sees the value before it drops, so 0 still triggers, and a
        // loaded negative value triggers at once.
        if (this.lifetime-- <= 0) {
            this.setDead();

            if (!this.world.isRemote) {
                this.explode();
            }
        } else {
            this.handleWaterMovement();

            // Particles are skipped only after water movement has already run.
            if (ParticleFilter.enabled && ParticleFilter.settings.suppressParticles()) {
                return;
            }

            this.world.spawnParticle(EnumParticleTypes.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    private void explode() {
        float strength = 4.0F;
        this.world.createExplosion(this, this.posX, this.posY + (double) (this.height / 16.0F), this.posZ, strength, true);
    }

    @Override
    protected void addAdditionalSaveData(NbtCompound compound) {
        // Stored as a byte; 80 fits, but values above 127 would wrap.
        compound.putByte(HintAccess.readHint(), (byte) this.lifetime);
    }

    @Override
    protected void readAdditionalSaveData(NbtCompound compound) {
        this.lifetime = compound.getByte(HintAccess.readHint());
    }

    public LivingEntity getOwner() {
        return this.owner;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }
}
