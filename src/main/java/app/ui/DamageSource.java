package app.ui;

import app.bridge2.DeltaBridge2;
import app.bridge2.DamageSourceKeys;
import app.util.GenUtil;

/**
 * Cause of damage to an entity: a key naming the kind (used for the death message), flags such
 * as fire, projectile or magic, and the entities behind it (the direct one and the one to blame).
 */
public class DamageSource {
    public static final DamageSource inFire = new DamageSource(DamageSourceKeys.inFire()).setFireDamage();
    public static final DamageSource onFire = new DamageSource(DamageSourceKeys.onFire()).setDamageBypassesArmor().setFireDamage();
    public static final DamageSource lava = new DamageSource(DamageSourceKeys.lava()).setFireDamage();
    public static final DamageSource inWall = new DamageSource(DamageSourceKeys.inWall()).setDamageBypassesArmor();
    public static final DamageSource drown = new DamageSource(DamageSourceKeys.drown()).setDamageBypassesArmor();
    public static final DamageSource starvation = new DamageSource(DamageSourceKeys.starve()).setDamageBypassesArmor();
    public static final DamageSource cactus = new DamageSource(DamageSourceKeys.cactus());
    public static final DamageSource fall = new DamageSource(DamageSourceKeys.fall()).setDamageBypassesArmor();
    public static final DamageSource outOfWorld = new DamageSource(DamageSourceKeys.outOfWorld()).setDamageBypassesArmor().setDamageAllowedInCreativeMode();
    public static final DamageSource generic = new DamageSource(DamageSourceKeys.generic()).setDamageBypassesArmor();
    public static final DamageSource magic = new DamageSource(DamageSourceKeys.magic()).setDamageBypassesArmor().setMagicDamage();
    public static final DamageSource wither = new DamageSource(DamageSourceKeys.wither()).setDamageBypassesArmor();
    public static final DamageSource anvil = new DamageSource(DamageSourceKeys.anvil());
    public static final DamageSource fallingBlock = new DamageSource(DamageSourceKeys.fallingBlock());

    /** Other names the callers use for the same sources. */
    public static final DamageSource ON_FIRE = onFire;
    public static final DamageSource fireDamage = onFire;
    public static final DamageSource STONE_FEATURE = inFire;
    public static final DamageSource fire = inFire;
    public static final DamageSource waterDamage = drown;
    public static final DamageSource anvilDamage = anvil;
    public static final DamageSource fallingDamage = fallingBlock;
    public static final DamageSource FALL = fall;
    public static final DamageSource MAGIC = magic;
    public static final DamageSource WITHER = wither;
    /** The two kinds the combat tracker treats as falls: falling, and falling out of the world. */
    public static final DamageSource PLAYER_ATTACK = fall;
    public static final DamageSource PLAYER_DEFLECT = outOfWorld;

    public String key;
    private boolean unblockable;
    private boolean allowedInCreative;
    private boolean absolute;
    private float hungerDamage = 0.3F;
    private boolean fireFlag;
    private boolean projectile;
    private boolean difficultyScaled;
    private boolean magicDamage;
    private boolean explosion;

    public DamageSource(String key) {
        this.key = key;
    }

    public static DamageSource causeMobDamage(LivingEntity mob) {
        return new ValueComponent(DamageSourceKeys.mob(), mob);
    }

    public static DamageSource causePlayerDamage(EntityPlayer player) {
        return new ValueComponent(DamageSourceKeys.player(), player);
    }

    public static DamageSource causeArrowDamage(Entity arrow, Entity shooter) {
        return new ContextualFeature(DamageSourceKeys.arrow(), arrow, shooter).setProjectile();
    }

    public static DamageSource causeFireballDamage(Entity fireball, Entity shooter) {
        return shooter == null ? new ContextualFeature(DamageSourceKeys.onFire(), fireball, fireball).setFireDamage().setProjectile() : new ContextualFeature(DamageSourceKeys.fireball(), fireball, shooter).setFireDamage().setProjectile();
    }

    /**
     * Hurt by the mob's beam: magic damage blamed on the mob.
     */
    public static DamageSource causeFireDamage(Entity mob) {
        return new ContextualFeature(DamageSourceKeys.indirectMagic(), mob, mob).setDamageBypassesArmor().setMagicDamage();
    }

    public static DamageSource causeThrownDamage(Entity thrown, Entity thrower) {
        return new ContextualFeature(DamageSourceKeys.thrown(), thrown, thrower).setProjectile();
    }

    public static DamageSource fishingHook(Entity hook, Entity angler) {
        return causeThrownDamage(hook, angler);
    }

    public static DamageSource causeThrownPotionDamage(Entity potion, Entity thrower) {
        return indirectMagic(potion, thrower);
    }

    public static DamageSource indirectMagic(Entity direct, Entity indirect) {
        return new ContextualFeature(DamageSourceKeys.indirectMagic(), direct, indirect).setDamageBypassesArmor().setMagicDamage();
    }

    public static DamageSource causeIndirectDamage(Entity direct, Entity indirect) {
        return new ContextualFeature(DamageSourceKeys.mob(), direct, indirect);
    }

    public static DamageSource causeThornsDamage(Entity wearer) {
        return new ValueComponent(DamageSourceKeys.thorns(), wearer).setFlagged().setMagicDamage();
    }

    /**
     * Damage of an explosion, blamed on whoever set it off; scaled by difficulty.
     */
    public static DamageSource fromExplosion(BlockAccess explosion) {
        return explosion != null && explosion.getCausingEntity() != null ? new ValueComponent(DamageSourceKeys.explosionPlayer(), explosion.getCausingEntity()).setDifficultyScaled().setExplosion() : new DamageSource(DamageSourceKeys.explosion()).setDifficultyScaled().setExplosion();
    }

    public boolean isProjectile() {
        return this.projectile;
    }

    public DamageSource setProjectile() {
        this.projectile = true;
        return this;
    }

    public boolean isExplosion() {
        return this.explosion;
    }

    public DamageSource setExplosion() {
        this.explosion = true;
        return this;
    }

    public boolean isUnblockable() {
        return this.unblockable;
    }

    public float getHungerDamage() {
        return this.hungerDamage;
    }

    public boolean canHarmInCreative() {
        return this.allowedInCreative;
    }

    public boolean isDamageAbsolute() {
        return this.absolute;
    }

    /**
     * The entity that dealt the damage directly (an arrow rather than its shooter).
     */
    public Entity getPrimary() {
        return this.getSecondary();
    }

    /**
     * The entity to blame for the damage, or null.
     */
    public Entity getSecondary() {
        return null;
    }

    protected DamageSource setDamageBypassesArmor() {
        this.unblockable = true;
        this.hungerDamage = 0.0F;
        return this;
    }

    protected DamageSource setDamageAllowedInCreativeMode() {
        this.allowedInCreative = true;
        return this;
    }

    protected DamageSource setDamageIsAbsolute() {
        this.absolute = true;
        this.hungerDamage = 0.0F;
        return this;
    }

    protected DamageSource setFireDamage() {
        this.fireFlag = true;
        return this;
    }

    /**
     * The death message for the killed entity, naming the last attacker when there is one.
     */
    public Component2 createMessage(LivingEntity target) {
        LivingEntity attacker = target.getAttackingEntity();
        String baseKey = GenUtil.builderToString(GenUtil.appendString(new StringBuilder(DeltaBridge2.resolveDelta()), this.key));
        String playerKey = GenUtil.builderToString(GenUtil.appendString(new StringBuilder(baseKey), DamageSourceKeys.playerSuffix()));
        return attacker != null && TextComponents.hasTranslation(playerKey) ? new FormattedText(playerKey, target.getDisplayName(), attacker.getDisplayName()) : new FormattedText(baseKey, target.getDisplayName());
    }

    public Component2 describe(LivingEntity target) {
        return this.createMessage(target);
    }

    public boolean isFireDamage() {
        return this.fireFlag;
    }

    public boolean isFire() {
        return this.fireFlag;
    }

    public String getDamageType() {
        return this.key;
    }

    public String getKey() {
        return this.key;
    }

    public DamageSource setDifficultyScaled() {
        this.difficultyScaled = true;
        return this;
    }

    public boolean isDifficultyScaled() {
        return this.difficultyScaled;
    }

    public boolean isMagicDamage() {
        return this.magicDamage;
    }

    public DamageSource setMagicDamage() {
        this.magicDamage = true;
        return this;
    }

    /**
     * True when the source is a living entity other than a player.
     */
    public boolean isNonPlayerLivingSource() {
        return false;
    }

    /**
     * True when a player in creative mode dealt the damage.
     */
    public boolean isCreativePlayer() {
        Entity attacker = this.getSecondary();
        return attacker instanceof EntityPlayer && ((EntityPlayer) attacker).capabilities.isCreativeMode;
    }
}
