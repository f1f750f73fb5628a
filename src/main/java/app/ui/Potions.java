/*
 * A fixed table of status effects. Each static field constructs one effect, which the constructor
 * registers by id in BY_ID and by key in REGISTRY, so both fill in field order when the class
 * loads, and chained setters then set name, icon, duration factor and attribute modifiers.
 * applyTick and shouldApplyTick pick behaviour by comparing numericId with the constants' ids,
 * while addAttributes and removeAttributes put the stored modifiers onto an entity's attributes,
 * scaled by amplifier.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.HealthBoostNameText;
import app.bridge2.WitherNameText;
import app.bridge2.PlaceholderDurationText;
import app.bridge2.AbsorptionNameText;
import app.bridge2.SaturationNameText;
import app.bridge2.HealthBoostKeyText;
import app.bridge2.HealthBoostModifierText;
import app.bridge2.AbsorptionKeyText;
import app.bridge2.SwiftnessModifierText;
import app.bridge2.HasteNameText;
import app.bridge2.SlownessModifierText;
import app.bridge2.SlownessNameText;
import app.bridge2.SwiftnessNameText;
import app.bridge2.SwiftnessKeyText;
import app.bridge2.HasteKeyText;
import app.bridge2.DelegateHolder022;
import app.bridge2.DelegateHolder132;
import app.bridge2.DelegateHolder142;
import app.bridge2.DelegateHolder152;
import app.bridge2.DelegateHolder162;
import app.bridge2.DelegateHolder172;
import app.bridge2.DelegateHolder182;
import app.bridge2.DelegateHolder192;
import app.bridge2.DelegateHolder202;
import app.bridge2.DelegateHolder212;
import app.bridge2.StringProvider144;
import app.bridge2.StringProvider154;
import app.bridge2.StringProvider164;
import app.bridge2.StringProvider174;
import app.bridge2.StringProvider184;
import app.bridge2.StringProvider194;
import app.bridge2.StringProvider204;
import app.bridge2.StringProvider214;
import app.bridge2.TextBridge113;
import app.bridge2.TextBridge123;
import app.bridge2.TextBridge133;
import app.bridge2.TextBridge143;
import app.bridge2.TextBridge153;
import app.bridge2.TextBridge163;
import app.bridge2.TextBridge173;
import app.bridge2.TextBridge183;
import app.bridge2.TextBridge193;
import app.bridge2.WeaknessModifierText;
import app.bridge2.HungerKeyText;
import app.bridge2.WeaknessNameText;
import app.bridge2.NightVisionNameText;
import app.bridge2.PoisonKeyText;
import app.bridge2.HungerNameText;
import app.bridge2.WeaknessKeyText;
import app.bridge2.PoisonNameText;
import app.bridge2.TextProvider072;
import app.bridge2.ZephyrHolder7;

public class Potions {
   /**
    * The index is the effect id, so an id of 32 or more throws during construction; the constants
    * here use ids 1 to 23, and the RESERVED fields are null and register nothing.
    */
   public static final Potions[] BY_ID = new Potions[32];
   /**
    * Keyed by ResourceLocation; byName builds a fresh key from a string to look an effect up.
    */
   private static final Map<ResourceLocation, Potions> REGISTRY = GenUtil.newMap();
   public static final Potions RESERVED_0 = null;
   /**
    * setName comes before addModifier in each chain because the modifier takes the current name;
    * the (double)0.2F cast widens the float, so the stored amount is slightly above 0.2.
    */
   public static final Potions SWIFTNESS = (new Potions(1, new ResourceLocation(SwiftnessKeyText.text()), false, 8171462)).setName(SwiftnessNameText.text()).setIconIndex(0, 0).addModifier(WorldDataCodec.SWIM_MOB_TYPE, SwiftnessModifierText.text(), (double)0.2F, 2);
   public static final Potions SLOWNESS = (new Potions(2, new ResourceLocation(DelegateHolder022.fetchText02()), true, 5926017)).setName(SlownessNameText.text()).setIconIndex(1, 0).addModifier(WorldDataCodec.SWIM_MOB_TYPE, SlownessModifierText.text(), (double)-0.15F, 2);
   /**
    * setDurationFactor replaces the constructor's default of 1.0 for a beneficial effect with 1.5.
    */
   public static final Potions HASTE = (new Potions(3, new ResourceLocation(HasteKeyText.text()), false, 14270531)).setName(HasteNameText.text()).setIconIndex(2, 0).setDurationFactor(1.5D);
   public static final Potions FATIGUE = (new Potions(4, new ResourceLocation(StringProvider174.text()), true, 4866583)).setName(StringProvider154.text()).setIconIndex(3, 0);
   public static final Potions STRENGTH = (new SpeedAttribute(5, new ResourceLocation(StringProvider194.text()), false, 9643043)).setName(StringProvider204.text()).setIconIndex(4, 0).addModifier(WorldDataCodec.HEAVY_MOB_TYPE, StringProvider164.text(), (double)2.5F, 2);
   /**
    * With no setIconIndex call, iconIndex stays -1 and hasIcon is false; as a LevelGatedEffect it
    * ticks while any duration remains.
    */
   public static final Potions INSTANT_HEAL = (new LevelGatedEffect(6, new ResourceLocation(StringProvider144.text()), false, 16262179)).setName(StringProvider184.text());
   public static final Potions INSTANT_HARM = (new LevelGatedEffect(7, new ResourceLocation(StringProvider214.text()), true, 4393481)).setName(DelegateHolder152.fetchText15());
   public static final Potions JUMP_BOOST = (new Potions(8, new ResourceLocation(DelegateHolder192.fetchText19()), false, 2293580)).setName(DelegateHolder142.fetchText14()).setIconIndex(2, 1);
   /**
    * Harmful effects default to a duration factor of 0.5; this one sets 0.25.
    */
   public static final Potions NAUSEA = (new Potions(9, new ResourceLocation(DelegateHolder202.fetchText20()), true, 5578058)).setName(DelegateHolder212.fetchText21()).setIconIndex(3, 1).setDurationFactor(0.25D);
   public static final Potions REGENERATION = (new Potions(10, new ResourceLocation(DelegateHolder172.fetchText17()), false, 13458603)).setName(DelegateHolder182.fetchText18()).setIconIndex(7, 0).setDurationFactor(0.25D);
   public static final Potions RESISTANCE = (new Potions(11, new ResourceLocation(DelegateHolder162.fetchText16()), false, 10044730)).setName(DelegateHolder132.fetchText13()).setIconIndex(6, 1);
   public static final Potions FIRE_RESISTANCE = (new Potions(12, new ResourceLocation(TextBridge183.text()), false, 14981690)).setName(TextBridge163.text()).setIconIndex(7, 1);
   public static final Potions WATER_BREATHING = (new Potions(13, new ResourceLocation(TextBridge153.text()), false, 3035801)).setName(TextBridge113.text()).setIconIndex(0, 2);
   public static final Potions INVISIBILITY = (new Potions(14, new ResourceLocation(TextBridge193.text()), false, 8356754)).setName(TextBridge143.text()).setIconIndex(0, 1);
   public static final Potions BLINDNESS = (new Potions(15, new ResourceLocation(TextBridge133.text()), true, 2039587)).setName(TextBridge173.text()).setIconIndex(5, 1).setDurationFactor(0.25D);
   public static final Potions NIGHT_VISION = (new Potions(16, new ResourceLocation(TextBridge123.text()), false, 2039713)).setName(NightVisionNameText.text()).setIconIndex(4, 1);
   public static final Potions HUNGER = (new Potions(17, new ResourceLocation(HungerKeyText.text()), true, 5797459)).setName(HungerNameText.text()).setIconIndex(1, 1);
   public static final Potions WEAKNESS = (new SpeedAttribute(18, new ResourceLocation(WeaknessKeyText.text()), true, 4738376)).setName(WeaknessNameText.text()).setIconIndex(5, 0).addModifier(WorldDataCodec.HEAVY_MOB_TYPE, WeaknessModifierText.text(), (double)2.0F, 0);
   public static final Potions POISON = (new Potions(19, new ResourceLocation(PoisonKeyText.text()), true, 5149489)).setName(PoisonNameText.text()).setIconIndex(6, 0).setDurationFactor(0.25D);
   public static final Potions WITHER = (new Potions(20, new ResourceLocation(ZephyrHolder7.loadZephyr()), true, 3484199)).setName(WitherNameText.text()).setIconIndex(1, 2).setDurationFactor(0.25D);
   /**
    * Being a HealthClampEffect, its removal also clamps health to the maximum.
    */
   public static final Potions HEALTH_BOOST = (new HealthClampEffect(21, new ResourceLocation(HealthBoostKeyText.text()), false, 16284963)).setName(HealthBoostNameText.text()).setIconIndex(2, 2).addModifier(WorldDataCodec.FAST_MOB_TYPE, HealthBoostModifierText.text(), (double)4.0F, 0);
   public static final Potions ABSORPTION = (new StackOffsetLayer(22, new ResourceLocation(AbsorptionKeyText.text()), false, 2445989)).setName(AbsorptionNameText.text()).setIconIndex(2, 2);
   public static final Potions SATURATION = (new LevelGatedEffect(23, new ResourceLocation(TextProvider072.fetchText07()), false, 16262179)).setName(SaturationNameText.text());
   public static final Potions RESERVED_1 = null;
   public static final Potions RESERVED_2 = null;
   public static final Potions RESERVED_3 = null;
   public static final Potions RESERVED_4 = null;
   public static final Potions RESERVED_5 = null;
   public static final Potions RESERVED_6 = null;
   public static final Potions RESERVED_7 = null;
   public static final Potions RESERVED_8 = null;
   /**
    * Set once from the constructor's id and used by applyTick and shouldApplyTick to tell effects
    * apart.
    */
   public final int numericId;
   private final Map<Attribute2, AttributeModifier> attributeModifiers = GenUtil.newMap();
   private final boolean harmful;
   private final int color;
   /**
    * Stays at StringProvider's default until setName runs, and addModifier reads it.
    */
   private String displayName = StringProvider.defaultName();
   /**
    * -1 means no icon, as hasIcon checks.
    */
   private int iconIndex = -1;
   private double durationFactor;
   private boolean hidden;

   /**
    * The instance is put into both registries before harmful, durationFactor and color are
    * assigned. A second effect with the same id replaces the earlier one in BY_ID.
    */
   protected Potions(int id, ResourceLocation key, boolean harmful, int color) {
      this.numericId = id;
      BY_ID[id] = this;
      GenUtil.put(REGISTRY, key, this);
      this.harmful = harmful;
      // This default only holds until setDurationFactor runs: 0.5 when harmful is true, 1.0
      // otherwise.
      if (harmful) {
         this.durationFactor = 0.5D;
      } else {
         this.durationFactor = 1.0D;
      }

      this.color = color;
   }

   public static Potions byName(String name) {
      return (Potions)GenUtil.get(REGISTRY, new ResourceLocation(name));
   }

   public static Set<ResourceLocation> registeredKeys() {
      return GenUtil.keySet(REGISTRY);
   }

   // The icon sheet has 8 icons per row.
   protected Potions setIconIndex(int column, int row) {
      // Column 2, row 1 gives 10.
      this.iconIndex = column + row * 8;
      return this;
   }

   public int getNumericId() {
      return this.numericId;
   }

   /**
    * Only the effects matched below act here; for any other effect this method does nothing.
    * Instant heal and harm swap roles on undead entities, and their branches run whenever
    * shouldApplyTick allows, which for these LevelGatedEffect instances is every tick with
    * duration left.
    */
   public void applyTick(LivingEntity entity, int amplifier) {
      if (this.numericId == REGENERATION.numericId) {
         if (entity.getHealth() < entity.getMaxHealth()) {
            entity.heal(1.0F);
         }
      } else if (this.numericId == POISON.numericId) {
         if (entity.getHealth() > 1.0F) {
            entity.attackEntityFrom(DamageSource.MAGIC, 1.0F);
         }
      } else if (this.numericId == WITHER.numericId) {
         entity.attackEntityFrom(DamageSource.WITHER, 1.0F);
      } else if (this.numericId == HUNGER.numericId && entity instanceof EntityPlayer) {
         ((EntityPlayer)entity).addExhaustion(0.025F * (float)(amplifier + 1));
      } else if (this.numericId == SATURATION.numericId && entity instanceof EntityPlayer) {
         // Only where isRemote is false do the player's food stats change, by amplifier + 1 with
         // factor 1.0.
         if (!entity.worldObj.isRemote) {
            ((EntityPlayer)entity).getFoodStats().addStats(amplifier + 1, 1.0F);
         }
      } else if (this.numericId == INSTANT_HEAL.numericId && !entity.isEntityUndead() || this.numericId == INSTANT_HARM.numericId && entity.isEntityUndead()) {
         // 4 << amplifier heals 4, 8 and 16 for amplifiers 0, 1 and 2.
         entity.heal(GenUtil.max(4 << amplifier, 0));
      } else if (this.numericId == INSTANT_HARM.numericId && !entity.isEntityUndead() || this.numericId == INSTANT_HEAL.numericId && entity.isEntityUndead()) {
         // Damage is 6 << amplifier: 6, 12 and 24 for amplifiers 0 to 2.
         entity.attackEntityFrom(DamageSource.MAGIC, 6 << amplifier);
      }

   }

   /**
    * Applies instant effects once, scaled by strength; adding 0.5 before the cast rounds positive
    * amounts, e.g. strength 0.6 at amplifier 1 heals (int)(4.8 + 0.5) = 5 and at amplifier 0 harms
    * (int)(3.6 + 0.5) = 4. Every other effect is ignored.
    */
   public void applyToEntity(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double strength) {
      if (this.numericId == INSTANT_HEAL.numericId && !target.isEntityUndead() || this.numericId == INSTANT_HARM.numericId && target.isEntityUndead()) {
         int healAmount = (int)(strength * (double)(4 << amplifier) + 0.5D);
         target.heal(healAmount);
      } else if (this.numericId == INSTANT_HARM.numericId && !target.isEntityUndead() || this.numericId == INSTANT_HEAL.numericId && target.isEntityUndead()) {
         int damage = (int)(strength * (double)(6 << amplifier) + 0.5D);
         // Without a source the damage is plain magic; with one, it is attributed to source and
         // indirectSource.
         if (source == null) {
            target.attackEntityFrom(DamageSource.MAGIC, damage);
         } else {
            target.attackEntityFrom(DamageSource.indirectMagic(source, indirectSource), damage);
         }
      }

   }

   public boolean isAmplifiable() {
      return false;
   }

   /**
    * The interval about halves per amplifier level: regeneration waits 50 >> amplifier ticks, e.g.
    * 50, 25 and 12 for 0 to 2, and once the shift reaches 0, at amplifier 6, it fires every tick.
    * Poison starts at 25 and wither at 40 under the same rule; hunger fires every tick, and every
    * other effect never does unless a subclass overrides this.
    */
   public boolean shouldApplyTick(int duration, int amplifier) {
      if (this.numericId == REGENERATION.numericId) {
         int interval = 50 >> amplifier;
         if (interval > 0) {
            return duration % interval == 0;
         } else {
            return true;
         }
      } else if (this.numericId == POISON.numericId) {
         int interval = 25 >> amplifier;
         if (interval > 0) {
            return duration % interval == 0;
         } else {
            return true;
         }
      } else if (this.numericId == WITHER.numericId) {
         int interval = 40 >> amplifier;
         if (interval > 0) {
            return duration % interval == 0;
         } else {
            return true;
         }
      } else {
         return this.numericId == HUNGER.numericId;
      }
   }

   public Potions setName(String name) {
      this.displayName = name;
      return this;
   }

   public String getName() {
      return this.displayName;
   }

   public boolean hasIcon() {
      if (this.iconIndex >= 0) {
         return true;
      }
      return false;
   }

   public int getIconIndex() {
      return this.iconIndex;
   }

   public boolean isHarmful() {
      return this.harmful;
   }

   public static String describe(PotionEffect effect) {
      // An effect that needsSync shows a fixed placeholder instead of its remaining time.
      if (effect.needsSync()) {
         return PlaceholderDurationText.text();
      } else {
         int duration = effect.getAmount();
         return TextUtil.formatTime(duration);
      }
   }

   protected Potions setDurationFactor(double factor) {
      this.durationFactor = factor;
      return this;
   }

   /**
    * The attribute modifiers the effect applies, at amplifier 0.
    */
   public Map<Attribute2, AttributeModifier> getAttributeModifiers() {
      return this.attributeModifiers;
   }

   public double getDurationFactor() {
      return this.durationFactor;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public int getColor() {
      return this.color;
   }

   /**
    * The modifier is named after the effect's display name as it is at this call.
    */
   public Potions addModifier(Attribute2 attribute, String id, double amount, int operation) {
      AttributeModifier modifier = new AttributeModifier(GenUtil.parseId(id), this.getName(), amount, operation);
      GenUtil.put(this.attributeModifiers, attribute, modifier);
      return this;
   }

   /**
    * Returns the same map object as getAttributeModifiers, so changes made through either affect
    * both and later add and remove calls.
    */
   public Map<Attribute2, AttributeModifier> getModifiers() {
      return this.attributeModifiers;
   }

   public void removeAttributes(LivingEntity entity, AttributeRegistry attributes, int amplifier) {
      // Attributes the registry lacks are skipped, and the stored modifier is passed to
      // removeModifier whatever amplifier is given.
      Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(this.attributeModifiers));

      while(GenUtil.hasNext(iterator)) {
         Map.Entry<Attribute2, AttributeModifier> entry = (Map.Entry)GenUtil.next(iterator);
         AttributeInstance instance = attributes.getAttribute((Attribute2)GenUtil.getKey(entry));
         if (instance != null) {
            instance.removeModifier((AttributeModifier)GenUtil.getValue(entry));
         }
      }

   }

   /**
    * Each application first removes the stored modifier, then adds a new one with the same id and
    * operation, named from the display name, StringProvider's separator and the amplifier, with
    * its amount from scaleModifierAmount.
    */
   public void addAttributes(LivingEntity entity, AttributeRegistry attributes, int amplifier) {
      Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(this.attributeModifiers));

      while(GenUtil.hasNext(iterator)) {
         Map.Entry<Attribute2, AttributeModifier> entry = (Map.Entry)GenUtil.next(iterator);
         AttributeInstance instance = attributes.getAttribute((Attribute2)GenUtil.getKey(entry));
         if (instance != null) {
            AttributeModifier modifier = (AttributeModifier)GenUtil.getValue(entry);
            instance.removeModifier(modifier);
            instance.addModifier(new AttributeModifier(modifier.getId(), GenUtil.asString(GenUtil.appendInt(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.getName())), StringProvider.nameSeparator()), amplifier)), this.scaleModifierAmount(amplifier, modifier), modifier.getOperation()));
         }
      }

   }

   /**
    * Linear in level: amplifier 0 keeps the amount and amplifier 2 triples it, so swiftness's 0.2
    * becomes about 0.6.
    */
   public double scaleModifierAmount(int amplifier, AttributeModifier modifier) {
      return modifier.getAmount() * (double)(amplifier + 1);
   }
}
