/*
 * A mob that counts a fuse up to a maximum and then explodes and removes itself. Each tick,
 * onUpdate moves the fuse by a direction byte in data watcher slot 16. Slot 17 holds the powered
 * flag, set by lightning, and slot 18 holds the ignited flag, set by flint and steel or by loaded
 * state. Ignition forces the direction to 1, and a powered creeper explodes twice as hard. On
 * death it may drop a music disc or a skull, depending on what killed it.
 */
package app.ui;

import app.bridge2.DeathSoundKeys;
import app.bridge2.ExplosionKeys;
import app.bridge2.FuseKeys;
import app.bridge2.GameRuleKeys;
import app.bridge2.HurtSoundKeys;
import app.bridge2.IgniteKeys;
import app.bridge2.IgniteSoundKeys;
import app.bridge2.MobLootRules;
import app.bridge2.PowerKeys;
import app.bridge2.SoundKeys;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class Creeper
extends SunBurnMob {
    public static String defaultName = StringProvider.creeperName();
    /**
     * Fuse count from the previous tick, kept so getFuseProgress can interpolate between ticks.
     */
    private int prevFuseTime;
    private int fuseTime;
    /**
     * Fuse count at which explode runs; loading can replace it.
     */
    private int maxFuseTime = 30;
    /**
     * Base explosion strength, doubled while powered.
     */
    private int explosionRadius = 3;
    /**
     * Counts skulls dropped by creepers this one killed; canDropHead allows only the first.
     */
    private int headsDropped = 0;

    public Creeper(World world) {
        super(world);
        this.goalSelector.addGoal(1, new SwimTask(this));
        this.goalSelector.addGoal(2, new FollowOwnerTask(this));
        this.goalSelector.addGoal(3, new EntityChaseGoal(this, TamableAnimal.class, 6.0f, 1.0, 1.2));
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(5, new PathToTargetGoal(this, 0.8));
        this.goalSelector.addGoal(6, new NearestTargetAI(this, EntityPlayer.class, 8.0f));
        this.goalSelector.addGoal(6, new OrbitGoal(this));
        this.targetSelector.addGoal(1, new NearestTargetGoal(this, EntityPlayer.class, true));
        this.targetSelector.addGoal(2, new CallHelpTask(this, false));
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25);
    }

    @Override
    public int getMaxFallHeight() {
        // With no target it tolerates a 3-block fall; with one it adds health minus one, e.g.
        // health 20 gives 3 + 19 = 22.
        return this.getAttackTarget() == null ? 3 : 3 + (int)(this.getHealth() - 1.0f);
    }

    @Override
    public void onFall(float distance, float damageMultiplier) {
        super.onFall(distance, damageMultiplier);
        // Falling advances the fuse by 1.5 per block, e.g. 0 after a 4-block fall becomes 6. It is
        // then capped at five below the maximum (25 for the default 30), so a fall by itself never
        // reaches the explosion.
        this.fuseTime = (int)((float)this.fuseTime + distance * 1.5f);
        if (this.fuseTime > this.maxFuseTime - 5) {
            this.fuseTime = this.maxFuseTime - 5;
        }
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // The direction starts at -1, so an idle fuse counts down. The powered and ignited flags
        // start at 0.
        this.dataWatcher.define(16, GenUtil.wrapByte((byte)-1));
        this.dataWatcher.define(17, GenUtil.wrapByte((byte)0));
        this.dataWatcher.define(18, GenUtil.wrapByte((byte)0));
    }

    @Override
    public void writeEntityToNBT(NbtCompound tagCompound) {
        super.writeEntityToNBT(tagCompound);
        // The powered key is written only when the flag is set; loading sets the flag from whether
        // that key reads true.
        if (this.dataWatcher.getByte(17) == 1) {
            tagCompound.putBoolean(PowerKeys.poweredKey(), true);
        }
        // The maximum fuse length is saved, not the current count, so a reloaded creeper starts
        // its fuse again from zero.
        tagCompound.putShort(FuseKeys.fuseTime(), (short)this.maxFuseTime);
        tagCompound.putByte(ExplosionKeys.radius(), (byte)this.explosionRadius);
        tagCompound.putBoolean(IgniteKeys.ignitedKey(), this.isIgnited());
    }

    @Override
    public void readEntityFromNBT(NbtCompound tagCompound) {
        super.readEntityFromNBT(tagCompound);
        this.dataWatcher.set(17, GenUtil.wrapByte((byte)(tagCompound.getBoolean(PowerKeys.poweredKey()) ? 1 : 0)));
        // Only when this check passes does the stored value replace the default of 30, and
        // likewise 3 for the radius below.
        if (tagCompound.hasTagType(FuseKeys.fuseTime(), 99)) {
            this.maxFuseTime = tagCompound.getShort(FuseKeys.fuseTime());
        }
        if (tagCompound.hasTagType(ExplosionKeys.radius(), 99)) {
            this.explosionRadius = tagCompound.getByte(ExplosionKeys.radius());
        }
        if (tagCompound.getBoolean(IgniteKeys.ignitedKey())) {
            this.ignite();
        }
    }

    @Override
    public void onUpdate() {
        if (this.isEntityAlive()) {
            this.prevFuseTime = this.fuseTime;
            if (this.isIgnited()) {
                // While ignited, the direction is forced back to 1 every tick, so the fuse cannot
                // count down.
                this.setFuseDirection(1);
            }
            int i = this.getFuseDirection();
            // The fuse sound plays only when counting up starts from zero.
            if (i > 0 && this.fuseTime == 0) {
                this.playSound(SoundKeys.fuseSound(), 1.0f, 0.5f);
            }
            // A direction of -1 lowers the count, clamped at 0. Reaching the maximum clamps the
            // count and explodes; with direction 1 from 0 and the default 30, that happens on the
            // 30th update.
            this.fuseTime += i;
            if (this.fuseTime < 0) {
                this.fuseTime = 0;
            }
            if (this.fuseTime >= this.maxFuseTime) {
                this.fuseTime = this.maxFuseTime;
                this.explode();
            }
        }
        // The parent update runs after the fuse logic, whether or not the mob is alive.
        super.onUpdate();
    }

    @Override
    protected String getHurtSound() {
        return HurtSoundKeys.hurtSound();
    }

    @Override
    protected String getDeathSound() {
        return DeathSoundKeys.deathSound();
    }

    @Override
    public void onDeath(DamageSource source) {
        super.onDeath(source);
        // A kill credited to a SpawnedMobC drops the item whose id is the first disc id plus a
        // random offset, drawn with bound last - first + 1.
        if (source.getSecondary() instanceof SpawnedMobC) {
            int MUSIC_DISC_FIRST = Item.getIdFromItem(ResourceKeys.MUSIC_DISC_FIRST);
            int MUSIC_DISC_LAST = Item.getIdFromItem(ResourceKeys.MUSIC_DISC_LAST);
            int id = MUSIC_DISC_FIRST + GenUtil.nextInt(this.rand, MUSIC_DISC_LAST - MUSIC_DISC_FIRST + 1);
            this.dropItem(Item.getItemById(id), 1);
        } else if (!(!(source.getSecondary() instanceof Creeper) || source.getSecondary() == this || !((Creeper)source.getSecondary()).isPowered() || !((Creeper)source.getSecondary()).canDropHead())) {
            ((Creeper)source.getSecondary()).incrementHeadsDropped();
            // Reached only when the killer is a different Creeper that is powered and can still
            // drop a head. Its counter was just raised, so canDropHead refuses any later skull
            // from it. The skull stack uses damage value 4.
            this.entityDropItem(new ItemStack(ResourceKeys.skull, 1, 4), 0.0f);
        }
    }

    @Override
    public boolean attackEntityAsMob(Entity targetEntity) {
        // Reports success without making any direct hit; in this class, harm comes from explode.
        return true;
    }

    public boolean isPowered() {
        if (this.dataWatcher.getByte(17) == 1) {
            return true;
        }
        return false;
    }

    public float getFuseProgress(float partialTicks) {
        // Interpolates the fuse between ticks and divides by maxFuseTime - 2, so progress passes 1
        // near the end: at 30 of 30 it is 30/28 ≈ 1.07.
        return (float)(this.prevFuseTime + (this.fuseTime - this.prevFuseTime) * partialTicks) / (float)(this.maxFuseTime - 2);
    }

    @Override
    protected Item getDropItem() {
        return ResourceKeys.GUNPOWDER;
    }

    public int getFuseDirection() {
        return this.dataWatcher.getByte(16);
    }

    public void setFuseDirection(int direction) {
        this.dataWatcher.set(16, GenUtil.wrapByte((byte)direction));
    }

    @Override
    public void onStruckByLightning(BurstingEntity lightningBolt) {
        super.onStruckByLightning(lightningBolt);
        // Lightning sets the powered flag, which doubles the explosion strength.
        this.dataWatcher.set(17, GenUtil.wrapByte((byte)1));
    }

    @Override
    protected boolean processInteract(EntityPlayer entityPlayer) {
        ItemStack itemStack = entityPlayer.inventory.getCurrentItem();
        if (itemStack != null && itemStack.getItem() == ResourceKeys.FLINT_AND_STEEL) {
            // The sound and arm swing run on both sides. Only the server ignites, wears the item
            // by 1 and returns true; the client falls through to the parent.
            this.world.playSound(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5, IgniteSoundKeys.igniteSound(), 1.0f, GenUtil.nextFloat(this.rand) * 0.4f + 0.8f);
            entityPlayer.swingItem();
            if (!this.world.isRemote) {
                this.ignite();
                itemStack.damageItem(1, entityPlayer);
                return true;
            }
        }
        return super.processInteract(entityPlayer);
    }

    private void explode() {
        if (!this.world.isRemote) {
            // Strength is the radius times 2 when powered, e.g. 3 becomes 6. The mob-griefing rule
            // value goes as the explosion's last argument.
            boolean flag = this.world.getTimeSource().getBoolean(GameRuleKeys.mobGriefing());
            float f = this.isPowered() ? 2.0f : 1.0f;
            this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)this.explosionRadius * f, flag);
            this.setDead();
        }
    }

    public boolean isIgnited() {
        if (this.dataWatcher.getByte(18) != 0) {
            return true;
        }
        return false;
    }

    public void ignite() {
        this.dataWatcher.set(18, GenUtil.wrapByte((byte)1));
    }

    public boolean canDropHead() {
        // Allows one skull per creeper, and only while the mob-loot rule is on.
        if (this.headsDropped < 1 && this.world.getTimeSource().getBoolean(MobLootRules.doMobLoot())) {
            return true;
        }
        return false;
    }

    public void incrementHeadsDropped() {
        ++this.headsDropped;
    }

    public float getFlashIntensity(float partialTicks) {
        // Flash intensity is the same value as fuse progress, so it also passes 1 near the end.
        return this.getFuseProgress(partialTicks);
    }
}
