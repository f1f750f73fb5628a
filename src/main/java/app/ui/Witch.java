/*
 * Runs a ranged mob that throws splash potions and, on the server, drinks potions that fit its
 * situation. Drinking is a flag in data-watcher slot 21 together with drinkTimer: starting holds a
 * potion in slot 0 and adds a -0.25 modifier to SWIM_MOB_TYPE, and finishing empties the slot,
 * applies the potion's effects and removes the modifier. While the flag is set no potions are
 * thrown. A rare status 15 makes clients show particles above the head.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.material.Material;

import app.util.GenUtil;
import app.bridge2.DelegateHolder372;
import app.bridge2.ModifierNameHolder;

public class Witch extends SunBurnMob implements Actor {
    private static final UUID WITCH_SPEED_MODIFIER_ID;
    private static final AttributeModifier drinkingSpeedBoost;
    private static final Item[] lootDrops;
    /**
     * Ticks left before the held potion is finished; read only while isDrinking() is true.
     */
    private int drinkTimer;

    public Witch(World world) {
        super(world);

        setSize(0.6f, 1.95f);

        tasks.addTask(1, new SwimTask(this));
        tasks.addTask(2, new RangedAttackTask(this, 1.0d, 60, 10.0f));
        tasks.addTask(2, new PathToTargetGoal(this, 1.0d));
        tasks.addTask(3, new NearestTargetAI(this, EntityPlayer.class, 8.0f));
        tasks.addTask(3, new OrbitGoal(this));
        targetTasks.addTask(1, new CallHelpTask(this, false));
        targetTasks.addTask(2, new NearestTargetGoal(this, EntityPlayer.class, true));
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        getDataWatcher().define(21, GenUtil.wrapByte((byte) 0));
    }

    @Override
    protected String getAmbientSound() {
        return null;
    }

    @Override
    protected String getHurtSound() {
        return null;
    }

    @Override
    protected String getDeathSound() {
        return null;
    }

    public void setDrinking(boolean drinking) {
        // Slot 21 holds 1 while drinking and 0 otherwise, and isDrinking tests for exactly 1.
        getDataWatcher().set(21, GenUtil.wrapByte((byte) (drinking ? 1 : 0)));
    }

    public boolean isDrinking() {
        return getDataWatcher().getByte(21) == 1;
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(26.0D);
        getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25D);
    }

    @Override
    public void onLivingUpdate() {
        if (!world.isRemote) {
            if (isDrinking()) {
                // The post-decrement finishes the drink once the counter had reached 0.
                if (drinkTimer-- <= 0) {
                    setDrinking(false);
                    ItemStack itemstack = getHeldItem();

                    // The held potion is read before the slot is emptied so its effects can still
                    // be applied.
                    setItemStackToSlot(0, null);
                    if ((itemstack != null) && (itemstack.getItem() == ResourceKeys.potion)) {
                        List<PotionEffect> list = ResourceKeys.potion.getEffects(itemstack);

                        if (list != null) {
                            Iterator iterator = GenUtil.iteratorOf(list);

                            while (GenUtil.hasNext(iterator)) {
                                PotionEffect mobeffect = (PotionEffect) GenUtil.next(iterator);

                                // Each effect is copied into a new PotionEffect rather than
                                // applying the potion's own instance.
                                addPotionEffect(new PotionEffect(mobeffect));
                            }
                        }
                    }

                    getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).removeModifier(drinkingSpeedBoost);
                }
            } else {
                // -1 means no potion was chosen; each check makes its own random roll, of 15, 15,
                // 5 and 25 percent, and the first that passes wins.
                int i = -1;

                if ((GenUtil.nextFloat(random) < 0.15f) && isInsideOfMaterial(Material.water) && !isPotionActive(Potions.WATER_BREATHING)) {
                    i = 8237;
                } else if ((GenUtil.nextFloat(random) < 0.15f) && isOnFire() && !isPotionActive(Potions.FIRE_RESISTANCE)) {
                    i = 16307;
                } else if ((GenUtil.nextFloat(random) < 0.05f) && getHealth() < getMaxHealth()) {
                    i = 16341;
                } else if ((GenUtil.nextFloat(random) < 0.25f) && (getAttackTarget() != null) && !isPotionActive(Potions.SLOWNESS) && (getAttackTarget().getDistanceSqTo(this) > 121.0d)) {
                    i = 16274;
                } else if ((GenUtil.nextFloat(random) < 0.25f) && (getAttackTarget() != null) && !isPotionActive(Potions.SLOWNESS) && (getAttackTarget().getDistanceSqTo(this) > 121.0d)) {
                    i = 16274;
                }

                if (i > -1) {
                    setItemStackToSlot(0, new ItemStack(ResourceKeys.potion, 1, i));
                    // The drink lasts the held item's full use duration.
                    drinkTimer = getHeldItem().getMaxItemUseDuration();
                    setDrinking(true);
                    AttributeInstance attributemodifiable = getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE);

                    // The modifier is removed before it is added, so the add always starts from a
                    // state without it.
                    attributemodifiable.removeModifier(drinkingSpeedBoost);
                    attributemodifiable.addModifier(drinkingSpeedBoost);
                }
            }

            // About 7.5 times in 10,000 ticks the server sends status 15 for the particle effect.
            if (GenUtil.nextFloat(random) < 7.5E-4f) {
                world.setEntityState(this, (byte) 15);
            }
        }

        super.onLivingUpdate();
    }

    @Override
    public void handleStatusUpdate(byte b0) {
        if (b0 == 15) {
            // The bound is rerolled on every loop check, so the particle count varies rather than
            // being a fixed 10 to 44.
            for (int i = 0; i < (GenUtil.nextInt(random, 35) + 10); ++i) {
                world.spawnParticle(EnumParticleTypes.MAGIC_PARTICLE,
                        posX + GenUtil.nextGaussian(random) * 0.12999999523162842D,
                        getEntityBoundingBox().maxY + 0.5D + GenUtil.nextGaussian(random) * 0.12999999523162842D,
                        posZ + GenUtil.nextGaussian(random) * 0.12999999523162842D, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        } else {
            super.handleStatusUpdate(b0);
        }
    }

    @Override
    protected float applyArmorModifier(DamageSource damagesource, float f) {
        f = super.applyArmorModifier(damagesource, f);
        // Damage this mob caused to itself is cancelled, and magic damage is cut to 15 percent, so
        // 10 becomes 1.5.
        if (damagesource.getSecondary() == this) {
            f = 0.0F;
        }

        if (damagesource.isMagicDamage()) {
            f = (float) (f * 0.15D);
        }

        return f;
    }

    @Override
    protected void dropFewItems(boolean flag, int i) {
        // One to three picks; each pick selects a random item and drops 0 to 2 of it, plus up to i
        // more when i is above 0.
        int j = GenUtil.nextInt(random, 3) + 1;

        for (int k = 0; k < j; ++k) {
            int l = GenUtil.nextInt(random, 3);
            Item Item = lootDrops[GenUtil.nextInt(random, lootDrops.length)];

            if (i > 0) {
                l += GenUtil.nextInt(random, i + 1);
            }

            for (int i1 = 0; i1 < l; ++i1) {
                dropItem(Item, 1);
            }
        }
    }

    @Override
    public void attackEntityWithRangedAttack(LivingEntity entityliving, float f) {
        // No potion is thrown while drinking.
        if (!isDrinking()) {
            ThrownSplashPotion entitypotion = new ThrownSplashPotion(world, this, 32732);
            // Aims at the target's position plus one tick of its motion, at eye height minus 1.1.
            double d0 = (entityliving.posY + entityliving.getStandingEyeHeight()) - 1.100000023841858D;

            // Subtracting -20 adds 20 to the pitch.
            entitypotion.rotationPitch -= -20.0F;
            double d1 = entityliving.posX + entityliving.motionX - posX;
            double d2 = d0 - posY;
            double d3 = entityliving.posZ + entityliving.motionZ - posZ;
            float f1 = MathUtil.sqrt(d1 * d1 + d3 * d3);

            // The first matching case sets the potion; if none matches, the value given to the
            // constructor is kept.
            if (f1 >= 8.0F && !entityliving.isPotionActive(Potions.SWIFTNESS)) {
                entitypotion.setPotionDamage(32698);
            } else if (entityliving.getHealth() >= 8.0F && !entityliving.isPotionActive(Potions.POISON)) {
                entitypotion.setPotionDamage(32660);
            } else if (f1 <= 3.0F && !entityliving.isPotionActive(Potions.WEAKNESS) && GenUtil.nextFloat(random) < 0.25F) {
                entitypotion.setPotionDamage(32696);
            }

            // Adds 0.2 per block of horizontal distance to the vertical aim to arc the throw, with
            // velocity 0.75 and spread 8.
            entitypotion.setThrowableHeading(d1, d2 + f1 * 0.2F, d3, 0.75F, 8.0F);
            world.spawnEntityInWorld(entitypotion);
        }
    }

    @Override
    public float getStandingEyeHeight() {
        return 1.62F;
    }

    static {
        WITCH_SPEED_MODIFIER_ID = GenUtil.parseUuid(DelegateHolder372.getText());
        // The modifier has operation 0 and is not serializable, so it is not saved with the
        // entity.
        drinkingSpeedBoost = new AttributeModifier(WITCH_SPEED_MODIFIER_ID, ModifierNameHolder.name(), -0.25D, 0).setSerializable(false);
        lootDrops = new Item[]{ResourceKeys.WITCH_DROP_1, ResourceKeys.WITCH_DROP_2, ResourceKeys.WITCH_DROP_3, ResourceKeys.WITCH_DROP_4, ResourceKeys.WITCH_DROP_5, ResourceKeys.WITCH_DROP_6, ResourceKeys.WITCH_DROP_7, ResourceKeys.WITCH_DROP_7};
    }
}
