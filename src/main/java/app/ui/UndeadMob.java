/*
 * A persistent mob that does not seek players until it is angered. Damage from a player, or an
 * alert passed to another UndeadMob through CallHelpersGoal, sets a random anger time, a sound
 * delay and the revenge target, whose UUID is kept. While angry, updateAITasks counts down, adds a
 * speed modifier to adults, plays one delayed sound and re-acquires the remembered player whenever
 * the attack target is lost; FindPlayerGoal runs only while angry. The anger time and the UUID are
 * saved to NBT; on load they restore the revenge and attack target if getPlayerByUUID finds that
 * player.
 */
package app.ui;

import java.util.UUID;

import app.bridge2.ModifierIdHolder;
import app.bridge2.ModifierNameHolder;
import app.bridge2.ImageHolder;
import app.bridge2.TextHolder;
import app.bridge2.SoundHolder2;
import app.bridge2.FontHolder3;
import app.bridge2.StyleHolder3;
import app.bridge2.MapHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class UndeadMob extends Forager {
   /**
    * A single static modifier is shared, so the hasModifier and removeModifier checks match the
    * instance that was added.
    */
   private static final UUID teamUUID = GenUtil.uuidFromString(ModifierIdHolder.getText());
   private static final AttributeModifier speedModifier = (new AttributeModifier(teamUUID, ModifierNameHolder.getText(), 0.05D, 0)).setSerializable(false);
   /**
    * Set to 400 plus a random amount under 400 when angered, then lowered once per AI tick; a
    * positive value means angry.
    */
   private int angerTime;
   /**
    * A delay in AI ticks before the angry sound; a value of 0 means no sound is pending.
    */
   private int soundTimer;
   /**
    * Kept across revenge-target changes, because setRevengeTarget ignores null when storing it.
    */
   private UUID angerTarget;

   public UndeadMob(World world) {
      super(world);
      // Set so the mob is not dropped while it keeps its anger state.
      this.persistenceRequired = true;
   }

   @Override
   public void setRevengeTarget(LivingEntity target) {
      super.setRevengeTarget(target);
      if(target != null) {
         this.angerTarget = target.getUniqueID();
      }

   }

   @Override
   protected void initGoals() {
      this.targetSelector.addTask(1, new UndeadMob.CallHelpersGoal(this));
      this.targetSelector.addTask(2, new UndeadMob.FindPlayerGoal(this));
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(pathAttribute).setBaseValue(0.0D);
      this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.23000000417232513D);
      this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(5.0D);
   }

   @Override
   public void updateFlapping() {
      super.updateFlapping();
   }

   @Override
   protected void updateAITasks() {
      AttributeInstance iattributeinstance = this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE);
      if(this.isAngry()) {
         // Children never get the speed modifier.
         if(!this.isChild() && !iattributeinstance.hasModifier(speedModifier)) {
            iattributeinstance.addModifier(speedModifier);
         }

         --this.angerTime;
      } else if(iattributeinstance.hasModifier(speedModifier)) {
         iattributeinstance.removeModifier(speedModifier);
      }

      // The timer is lowered only while it is positive, and the sound plays on the tick it reaches
      // 0, at double volume and 1.8 times pitch.
      if(this.soundTimer > 0 && --this.soundTimer == 0) {
         this.playSound(FontHolder3.readFontName(), this.getSoundVolumeFactor() * 2.0F, ((GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F) * 1.8F);
      }

      // re-acquire the remembered player while still angry
      if(this.angerTime > 0 && this.angerTarget != null && this.getAttackTarget() == null) {
         // The player may be null if it is not found. setRevengeTarget then keeps the stored UUID,
         // and the lookup is tried again next tick.
         EntityPlayer player = this.world.getPlayerByUUID(this.angerTarget);
         this.setRevengeTarget(player);
         this.attackTarget = player;
         this.revengeTimer = this.getRevengeTimer();
      }

      super.updateAITasks();
   }

   @Override
   public boolean canSpawnHere() {
      return this.world.getDifficulty() != Biome2.PEACEFUL;
   }

   @Override
   public boolean getCanSpawnHere() {
      // Spawning needs no overlapping entities, no collision boxes and no liquid in the bounding
      // box.
      return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && GenUtil.isEmpty(this.world.getEntityCollisionBoxes(this, this.getEntityBoundingBox())) && !this.world.containsAnyLiquid(this.getEntityBoundingBox());
   }

   @Override
   public void writeEntityToNBT(NbtCompound compound) {
      super.writeEntityToNBT(compound);
      // Stored as a short; the largest anger time, 799, fits.
      compound.putShort(TextHolder.readTextTitle(), (short)this.angerTime);
      if(this.angerTarget != null) {
         compound.putString(StyleHolder3.readStyleName(), GenUtil.uuidToString(this.angerTarget));
      } else {
         compound.putString(StyleHolder3.readStyleName(), StringProvider.getFallback());
      }

   }

   @Override
   public void readEntityFromNBT(NbtCompound compound) {
      super.readEntityFromNBT(compound);
      this.angerTime = compound.getShort(TextHolder.readTextTitle());
      String s = compound.getString(StyleHolder3.readStyleName());
      // An empty string leaves angerTarget null and skips the target restore.
      if(GenUtil.length(s) > 0) {
         this.angerTarget = GenUtil.uuidFromString(s);
         EntityPlayer player = this.world.getPlayerByUUID(this.angerTarget);
         this.setRevengeTarget(player);
         // The attack target and revenge timer are set only when the player is found.
         if(player != null) {
            this.attackTarget = player;
            this.revengeTimer = this.getRevengeTimer();
         }
      }

   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isInvulnerableTo(source)) {
         return false;
      } else {
         Entity entity = source.getSecondary();
         // Only damage whose source entity is a player causes anger.
         if(entity instanceof EntityPlayer) {
            this.setAngerTarget(entity);
         }

         return super.attackEntityFrom(source, amount);
      }
   }

   private void setAngerTarget(Entity target) {
      // Anger lasts 400 to 799 ticks; the sound delay is 0 to 39 ticks.
      this.angerTime = 400 + GenUtil.nextInt(this.rand, 400);
      this.soundTimer = GenUtil.nextInt(this.rand, 40);
      if(target instanceof LivingEntity) {
         this.setRevengeTarget((LivingEntity)target);
      }

   }

   public boolean isAngry() {
      return this.angerTime > 0;
   }

   @Override
   protected String getLivingSound2() {
      return MapHolder.readMapName();
   }

   @Override
   protected String getHurtSound() {
      return SoundHolder2.readSoundName();
   }

   @Override
   protected String getDeathSound() {
      return ImageHolder.readImageName();
   }

   @Override
   protected void dropFewItems(boolean recent, int looting) {
      // Drops 0 to 1 + looting rotten flesh, then a separate roll for gold nuggets; for example,
      // looting 2 allows up to 3 of each.
      int i = GenUtil.nextInt(this.rand, 2 + looting);

      for(int j = 0; j < i; ++j) {
         this.dropItem(ResourceKeys.rottenFlesh, 1);
      }

      i = GenUtil.nextInt(this.rand, 2 + looting);

      for(int k = 0; k < i; ++k) {
         this.dropItem(ResourceKeys.goldNugget, 1);
      }

   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      // Every player interaction is refused.
      return false;
   }

   @Override
   protected void dropEquipment() {
      this.dropItem(ResourceKeys.goldIngot, 1);
   }

   @Override
   protected void equipSpecial(Snapshot difficulty) {
      this.setCurrentItemOrArmor(0, new ItemStack(ResourceKeys.goldenSword));
   }

   @Override
   public Marker2 onInitialSpawn(Snapshot difficulty, Marker2 data) {
      super.onInitialSpawn(difficulty, data);
      // Carrying is switched off after the base spawn setup has run.
      this.setCarrying(false);
      return data;
   }

   static class CallHelpersGoal extends CallHelpTask {
      public CallHelpersGoal(UndeadMob pigman2) {
         super(pigman2, true);
      }

      @Override
      protected void alertTarget(EntityTargetingMob mob, LivingEntity attacker) {
         super.alertTarget(mob, attacker);
         // Only helpers that are UndeadMob receive the anger time and revenge target.
         if(mob instanceof UndeadMob) {
            ((UndeadMob)mob).setAngerTarget(attacker);
         }

      }
   }

   static class FindPlayerGoal extends NearestTargetGoal<EntityPlayer> {
      public FindPlayerGoal(UndeadMob pigman2) {
         super(pigman2, EntityPlayer.class, true);
      }

      @Override
      public boolean canUse() {
         // isAngry is checked first, so the base canUse runs only while the mob is angry.
         return ((UndeadMob)this.mob).isAngry() && super.canUse();
      }
   }
}
