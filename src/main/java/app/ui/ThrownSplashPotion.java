package app.ui;

import java.util.List;

import app.bridge2.EntityNbtKeys;
import app.util.GenUtil;

/**
 * Thrown splash potion: breaks where it lands and gives its effects to the living entities
 * around, stronger the closer they are.
 */
public class ThrownSplashPotion extends ThrowableEntity {
    private ItemStack potion;

    public ThrownSplashPotion(World world) {
        super(world);
    }

    public ThrownSplashPotion(World world, LivingEntity thrower, int damage) {
        this(world, thrower, new ItemStack(ResourceKeys.potion, 1, damage));
    }

    public ThrownSplashPotion(World world, LivingEntity thrower, ItemStack stack) {
        super(world, thrower);
        this.potion = stack;
    }

    public ThrownSplashPotion(World world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z);
        this.potion = stack;
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected float getVelocity() {
        return 0.5F;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0F;
    }

    public void setPotionDamage(int damage) {
        if (this.potion == null) {
            this.potion = new ItemStack(ResourceKeys.potion, 1, 0);
        }
        this.potion.setItemDamage(damage);
    }

    public int getPotionDamage() {
        if (this.potion == null) {
            this.potion = new ItemStack(ResourceKeys.potion, 1, 0);
        }
        return this.potion.getMetadata();
    }

    /**
     * Applies the effects to every living entity within four blocks, scaled by distance; then
     * breaks with the potion's colour.
     */
    @Override
    protected void onHit(RayTraceResult result) {
        if (!this.world.isRemote) {
            List<PotionEffect> effects = ResourceKeys.potion.getEffects(this.potion);
            if (effects != null && !GenUtil.isEmpty(effects)) {
                AABB area = this.getEntityBoundingBox().expand(4.0D, 2.0D, 4.0D);
                List<LivingEntity> hit = this.world.getEntitiesOfType(LivingEntity.class, area);
                for (int i = 0; i < GenUtil.size(hit); ++i) {
                    LivingEntity living = (LivingEntity) GenUtil.get(hit, i);
                    double distance = this.getDistanceSqToEntity(living);
                    if (distance < 16.0D) {
                        double strength = 1.0D - GenUtil.sqrt(distance) / 4.0D;
                        if (living == result.entityHit) {
                            strength = 1.0D;
                        }
                        for (PotionEffect effect : effects) {
                            Potions type = Potions.BY_ID[effect.getType()];
                            if (type.isAmplifiable()) {
                                type.applyToEntity(this, this.getThrower(), living, effect.getLevel(), strength);
                            } else {
                                int duration = (int) (strength * (double) effect.getAmount() + 0.5D);
                                if (duration > 20) {
                                    living.addPotionEffect(new PotionEffect(effect.getType(), duration, effect.getLevel()));
                                }
                            }
                        }
                    }
                }
            }
            this.world.playEvent((EntityPlayer) null, 2002, new BlockPos(this), this.getPotionDamage());
            this.setDead();
        }
    }

    @Override
    public void readEntityFromNBT(NbtCompound tag) {
        super.readEntityFromNBT(tag);
        if (tag.hasTagType(EntityNbtKeys.potion(), 10)) {
            this.potion = ItemStack.loadItemStackFromNBT(tag.getCompound(EntityNbtKeys.potion()));
        } else {
            this.setPotionDamage(tag.getInt(EntityNbtKeys.potionValue()));
        }
        if (this.potion == null) {
            this.setDead();
        }
    }

    @Override
    public void writeEntityToNBT(NbtCompound tag) {
        super.writeEntityToNBT(tag);
        if (this.potion != null) {
            tag.put(EntityNbtKeys.potion(), this.potion.writeToNBT(new NbtCompound()));
        }
    }
}
