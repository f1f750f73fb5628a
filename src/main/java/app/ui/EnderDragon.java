package app.ui;

import java.util.List;

import app.bridge2.EntityTexts;
import app.util.GenUtil;

/**
 * Ender dragon: a big flying boss made of body parts, circling the end and swooping at players;
 * it is hurt through its parts (more through the head) and knocks back what it flies into.
 */
public class EnderDragon extends Cauldron implements Interactable, Splittable, Sized {
    private double targetX;
    private double targetY;
    private double targetZ;
    private final EntityPart[] parts;
    private final EntityPart head;
    private final EntityPart body;
    private final EntityPart tail;
    private final EntityPart wingLeft;
    private final EntityPart wingRight;
    private Entity target;
    private boolean forceNewTarget;
    public int deathTicks;
    /** Ticks of the death animation, under the name the renderer reads. */
    public int invulnerableTime;
    /** Wing flap phase, last tick and now. */
    public float prevPaddleAngle;
    public float paddleAngle;
    /** The crystal healing the dragon now, or null. */
    public PrimedTntEntity fishEntity;
    /** Past yaw and height, one per tick, for the neck and tail to trail the body. */
    private final double[][] ringBuffer = new double[64][3];
    private int ringBufferIndex = -1;

    public EnderDragon(World world) {
        super(world);
        this.head = new EntityPart(this, EntityTexts.dragonHead(), 6.0F, 6.0F);
        this.body = new EntityPart(this, EntityTexts.dragonBody(), 8.0F, 8.0F);
        this.tail = new EntityPart(this, EntityTexts.dragonTail(), 4.0F, 4.0F);
        this.wingLeft = new EntityPart(this, EntityTexts.dragonWing(), 4.0F, 4.0F);
        this.wingRight = new EntityPart(this, EntityTexts.dragonWing(), 4.0F, 4.0F);
        this.parts = new EntityPart[] {this.head, this.body, this.tail, this.wingLeft, this.wingRight};
        this.setHealth(this.getMaxHealth());
        this.setSize(16.0F, 8.0F);
        this.noClip = true;
        this.isImmuneToFire = true;
        this.targetY = 100.0D;
        this.ignoreFrustumCheck = true;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(200.0D);
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    @Override
    public Entity[] getParts() {
        return this.parts;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    /**
     * Flies towards its target point, turning smoothly; picks a new point (or a player) when
     * close or when told to; parts follow the body.
     */
    @Override
    public void onLivingUpdate() {
        this.prevPaddleAngle = this.paddleAngle;
        float flap = 0.2F / ((float) GenUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0F + 1.0F);
        this.paddleAngle += flap * (float) GenUtil.pow(2.0D, this.motionY);
        if (this.ringBufferIndex < 0) {
            for (int i = 0; i < this.ringBuffer.length; ++i) {
                this.ringBuffer[i][0] = (double) this.rotationYaw;
                this.ringBuffer[i][1] = this.posY;
            }
        }
        if (++this.ringBufferIndex == this.ringBuffer.length) {
            this.ringBufferIndex = 0;
        }
        this.ringBuffer[this.ringBufferIndex][0] = (double) this.rotationYaw;
        this.ringBuffer[this.ringBufferIndex][1] = this.posY;
        if (this.world.isRemote) {
            if (GenUtil.nextInt(this.rand, 40) == 0 && !this.isSilent()) {
                this.world.playSound(this.posX, this.posY, this.posZ, EntityTexts.dragonWings(), 5.0F, 0.8F + GenUtil.nextFloat(this.rand) * 0.3F, false);
            }
        }
        if (this.getHealth() <= 0.0F) {
            this.world.spawnParticle(EnumParticleTypes.LARGE_EXPLOSION, this.posX + (double) ((GenUtil.nextFloat(this.rand) - 0.5F) * 8.0F), this.posY + 2.0D + (double) ((GenUtil.nextFloat(this.rand) - 0.5F) * 4.0F), this.posZ + (double) ((GenUtil.nextFloat(this.rand) - 0.5F) * 8.0F), 0.0D, 0.0D, 0.0D, new int[0]);
            return;
        }
        if (!this.world.isRemote) {
            if (this.target != null) {
                this.targetX = this.target.posX;
                this.targetZ = this.target.posZ;
                double dx = this.targetX - this.posX;
                double dz = this.targetZ - this.posZ;
                double flat = GenUtil.sqrt(dx * dx + dz * dz);
                double lift = 0.4000000059604645D + flat / 80.0D - 1.0D;
                if (lift > 10.0D) {
                    lift = 10.0D;
                }
                this.targetY = this.target.getEntityBoundingBox().minY + lift;
            } else {
                this.targetX += GenUtil.nextGaussian(this.rand) * 2.0D;
                this.targetZ += GenUtil.nextGaussian(this.rand) * 2.0D;
            }
            double dx = this.targetX - this.posX;
            double dy = this.targetY - this.posY;
            double dz = this.targetZ - this.posZ;
            double distance = dx * dx + dy * dy + dz * dz;
            if (this.forceNewTarget || distance < 100.0D || distance > 22500.0D || this.isCollidedHorizontally || this.isCollidedVertically) {
                this.setNewTarget();
            }
            dy /= GenUtil.sqrt(dx * dx + dz * dz);
            float climb = 0.6F;
            dy = dy < (double) (-climb) ? (double) (-climb) : (dy > (double) climb ? (double) climb : dy);
            this.motionY += dy * 0.10000000149011612D;
            this.rotationYaw = wrapDegrees(this.rotationYaw);
            double turn = 180.0D - GenUtil.atan2(dx, dz) * 180.0D / Math.PI;
            double diff = (double) wrapDegrees((float) (turn - (double) this.rotationYaw));
            diff = diff < -50.0D ? -50.0D : (diff > 50.0D ? 50.0D : diff);
            this.randomYawVelocity *= 0.8F;
            this.randomYawVelocity = (float) ((double) this.randomYawVelocity + diff * 0.7D);
            this.rotationYaw += this.randomYawVelocity * 0.1F;
            float speed = (float) (2.0D / (distance + 1.0D));
            this.moveRelative(0.0F, -1.0F, 0.06F * (1.0F + speed));
            this.moveEntity(this.motionX, this.motionY, this.motionZ);
            this.motionX *= 0.8D;
            this.motionY *= 0.9100000262260437D;
            this.motionZ *= 0.8D;
        }
        this.renderYawOffset = this.rotationYaw;
        float yaw = this.rotationYaw * (float) Math.PI / 180.0F;
        float sin = (float) GenUtil.sin((double) yaw);
        float cos = (float) GenUtil.cos((double) yaw);
        this.placePart(this.body, this.posX + (double) (sin * 0.5F), this.posY, this.posZ - (double) (cos * 0.5F));
        this.placePart(this.wingRight, this.posX + (double) (cos * 4.5F), this.posY + 2.0D, this.posZ + (double) (sin * 4.5F));
        this.placePart(this.wingLeft, this.posX - (double) (cos * 4.5F), this.posY + 2.0D, this.posZ - (double) (sin * 4.5F));
        this.placePart(this.head, this.posX - (double) (sin * 5.5F), this.posY + 1.5D, this.posZ + (double) (cos * 5.5F));
        this.placePart(this.tail, this.posX + (double) (sin * 6.0F), this.posY, this.posZ - (double) (cos * 6.0F));
        if (!this.world.isRemote && this.hurtTime == 0) {
            this.knockBackNear(this.world.getEntitiesInAABBExcludingEntity(this, this.wingRight.getEntityBoundingBox().expand(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
            this.knockBackNear(this.world.getEntitiesInAABBExcludingEntity(this, this.wingLeft.getEntityBoundingBox().expand(4.0D, 2.0D, 4.0D).offset(0.0D, -2.0D, 0.0D)));
            this.hurtNear(this.world.getEntitiesInAABBExcludingEntity(this, this.head.getEntityBoundingBox().expand(1.0D, 1.0D, 1.0D)));
        }
    }

    /**
     * Yaw and height the dragon had the given ticks ago, between ticks.
     */
    public double[] getAngles(int ticksAgo, float partialTicks) {
        if (this.getHealth() <= 0.0F) {
            partialTicks = 0.0F;
        }
        partialTicks = 1.0F - partialTicks;
        int now = this.ringBufferIndex - ticksAgo * 1 & 63;
        int before = this.ringBufferIndex - ticksAgo * 1 - 1 & 63;
        double[] result = new double[3];
        double yaw = this.ringBuffer[now][0];
        double turn = (double) wrapDegrees((float) (this.ringBuffer[before][0] - yaw));
        result[0] = yaw + turn * (double) partialTicks;
        result[1] = this.ringBuffer[now][1] + (this.ringBuffer[before][1] - this.ringBuffer[now][1]) * (double) partialTicks;
        result[2] = this.ringBuffer[now][2] + (this.ringBuffer[before][2] - this.ringBuffer[now][2]) * (double) partialTicks;
        return result;
    }

    public double[] getAnimationValues(int ticksAgo, float partialTicks) {
        return this.getAngles(ticksAgo, partialTicks);
    }

    private void placePart(EntityPart part, double x, double y, double z) {
        part.onUpdate();
        part.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
    }

    /**
     * Pushes living entities away from the wings.
     */
    private void knockBackNear(List<Entity> entities) {
        double cx = (this.body.getEntityBoundingBox().minX + this.body.getEntityBoundingBox().maxX) / 2.0D;
        double cz = (this.body.getEntityBoundingBox().minZ + this.body.getEntityBoundingBox().maxZ) / 2.0D;
        for (int i = 0; i < GenUtil.size(entities); ++i) {
            Entity entity = (Entity) GenUtil.get(entities, i);
            if (entity instanceof LivingEntity) {
                double dx = entity.posX - cx;
                double dz = entity.posZ - cz;
                double distance = dx * dx + dz * dz;
                entity.addVelocity(dx / distance * 4.0D, 0.20000000298023224D, dz / distance * 4.0D);
            }
        }
    }

    /**
     * Bites living entities at the head.
     */
    private void hurtNear(List<Entity> entities) {
        for (int i = 0; i < GenUtil.size(entities); ++i) {
            Entity entity = (Entity) GenUtil.get(entities, i);
            if (entity instanceof LivingEntity) {
                entity.attackEntityFrom(DamageSource.causeMobDamage(this), 10.0F);
                this.applyEnchantments(this, entity);
            }
        }
    }

    /**
     * Picks a player to swoop at now and then, else a random point around the centre.
     */
    private void setNewTarget() {
        this.forceNewTarget = false;
        List<EntityPlayer> players = this.world.getEntitiesOfType(EntityPlayer.class, this.getEntityBoundingBox().expand(150.0D, 150.0D, 150.0D));
        if (GenUtil.nextInt(this.rand, 2) == 0 && !GenUtil.isEmpty(players)) {
            this.target = (Entity) GenUtil.get(players, GenUtil.nextInt(this.rand, GenUtil.size(players)));
        } else {
            this.target = null;
            this.targetX = (double) (GenUtil.nextFloat(this.rand) * 120.0F - 60.0F);
            this.targetY = (double) (70.0F + GenUtil.nextFloat(this.rand) * 50.0F);
            this.targetZ = (double) (GenUtil.nextFloat(this.rand) * 120.0F - 60.0F);
        }
    }

    /**
     * A hit on a part: more damage through the head, less through the rest; any hit makes the
     * dragon fly off somewhere else.
     */
    @Override
    public boolean tryUse(EntityPart part, DamageSource source, float damage) {
        if (part != this.head) {
            damage = damage / 4.0F + 1.0F;
        }
        float yaw = this.rotationYaw * (float) Math.PI / 180.0F;
        this.targetX = this.posX + (double) ((float) GenUtil.sin((double) yaw) * 5.0F) + (double) ((GenUtil.nextFloat(this.rand) - 0.5F) * 2.0F);
        this.targetY = this.posY + (double) (GenUtil.nextFloat(this.rand) * 3.0F) + 1.0D;
        this.targetZ = this.posZ - (double) ((float) GenUtil.cos((double) yaw) * 5.0F) + (double) ((GenUtil.nextFloat(this.rand) - 0.5F) * 2.0F);
        this.target = null;
        if (source.getSecondary() instanceof EntityPlayer || source.isExplosion()) {
            super.hurt(source, damage);
        }
        return true;
    }

    /**
     * Only hits through the parts count (and falling out of the world).
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        return source == DamageSource.outOfWorld ? super.hurt(source, amount) : false;
    }

    @Override
    public void onRemove() {
        this.setDead();
    }

    /**
     * Rises while dying and drops experience, then vanishes.
     */
    @Override
    protected void onDeathUpdate() {
        ++this.deathTicks;
        this.invulnerableTime = this.deathTicks;
        this.moveEntity(0.0D, 0.10000000149011612D, 0.0D);
        this.renderYawOffset = this.rotationYaw += 20.0F;
        if (!this.world.isRemote && this.deathTicks > 150 && this.deathTicks % 5 == 0) {
            int xp = 1000;
            while (xp > 0) {
                int split = ExperienceOrb.roundToXpBucket(xp);
                xp -= split;
                this.world.spawnEntityInWorld(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, split));
            }
        }
        if (this.deathTicks == 200 && !this.world.isRemote) {
            this.setDead();
        }
    }

    @Override
    protected boolean canDespawn3() {
        return false;
    }

    @Override
    protected String getAmbientSound() {
        return EntityTexts.dragonGrowl();
    }

    @Override
    protected String getHurtSound() {
        return EntityTexts.dragonHurt();
    }

    @Override
    protected float getSoundVolume() {
        return 5.0F;
    }

    /**
     * The boss bar shows health out of maximum health under the dragon's name.
     */
    public float getWidth() {
        return this.getMaxHealth();
    }

    public float getHeight() {
        return this.getHealth();
    }

    public Component2 getShape() {
        return this.getDisplayName();
    }
}
