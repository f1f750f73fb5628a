/*
 * A small tameable mob. Feeding it a bone tames it one time in three; when tamed, favourite meat
 * heals it and dye changes its colour variant. Watcher slots carry its state to clients: 18
 * mirrors health each AI tick, 19 holds the byte written by setSitting2 and setBegging and read by
 * isScreaming, 20 holds the colour, and bit 1 of byte 16 holds the isTamed2 flag, which a new
 * target sets and onUpdate clears when nothing is held. The FAST and HEAVY attributes follow the
 * tamed state through applyEntityAttributes and setTamed. A shake routine starts once the mob has
 * been in water and is back on the ground with no path; it runs flapTicks from 0 toward 2, driving
 * splash particles and the angles that getWingRotation and getWingScale return.
 */
package app.ui;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;

import app.bridge2.TokenProvider2;
import app.bridge2.HostProvider;
import app.bridge2.RealmProvider;
import app.bridge2.SchemeProvider;
import app.bridge2.AgentProvider;
import app.bridge2.OriginProvider;
import app.bridge2.LocaleProvider2;
import app.bridge2.ZoneProvider2;
import app.bridge2.ThemeProvider2;
import app.bridge2.Gateway;
import app.util.GenUtil;

public class SpecialMob extends OwnableEntity {
   /**
    * prevFlapAngle is the current value, eased toward 1 or 0 on each updateFlapping; flapAngle
    * keeps the value from the call before. getFlapAngle interpolates from flapAngle to
    * prevFlapAngle.
    */
   private float prevFlapAngle;
   private float flapAngle;
   /**
    * Set while the mob is in water; it marks that a shake is due.
    */
   private boolean isFlapping;
   /**
    * True while the shake animation runs, on the server and on clients that receive status 8.
    */
   private boolean isFlapWarming;
   /**
    * Rises by 0.05 per updateFlapping during a shake; prevFlapTicks holds the value from the call
    * before. Both are reset to 0 at the start and end.
    */
   private float flapTicks;
   private float prevFlapTicks;

   public SpecialMob(World world) {
      super(world);
      this.setSize(0.6F, 0.8F);
      ((GroundNavigator)this.getNavigator()).setAvoidsWater(true);
      this.goalSelector.addTask(1, new SwimTask(this));
      // jumpHelper runs as a task at priority 2; processInteract and attackEntityFrom toggle its
      // jumping state.
      this.goalSelector.addTask(2, this.jumpHelper);
      this.goalSelector.addTask(3, new MoveTowardsTargetGoal(this, 0.4F));
      this.goalSelector.addTask(4, new MeleeAttackGoal(this, 1.0D, true));
      this.goalSelector.addTask(5, new MoveNearTargetGoal(this, 1.0D, 10.0F, 2.0F));
      this.goalSelector.addTask(6, new BreedTask(this, 1.0D));
      this.goalSelector.addTask(7, new PathToTargetGoal(this, 1.0D));
      this.goalSelector.addTask(8, new FetchItemTask(this, 8.0F));
      this.goalSelector.addTask(9, new NearestTargetAI(this, EntityPlayer.class, 8.0F));
      // Two tasks share priority 9.
      this.goalSelector.addTask(9, new OrbitGoal(this));
      this.targetSelector.addTask(1, new TemptByStackTask(this));
      this.targetSelector.addTask(2, new TemptByItemTask(this));
      this.targetSelector.addTask(3, new CallHelpTask(this, true));
      this.targetSelector.addTask(4, new NearestAttackableTargetAI(this, Animal.class, false, new Predicate<Entity>() {
         public boolean isEligible(Entity entity) {
            // Returns true exactly when the entity is a Sheep or a Rabbit, so only those animals
            // are chosen by this task.
            return !(entity instanceof Sheep) && !(entity instanceof Rabbit)?false:true;
         }

         @Override
         public boolean apply(Entity object) {
            return this.isEligible(object);
         }
      }));
      this.targetSelector.addTask(5, new NearestTargetGoal(this, SpawnedMobC.class, false));
      // Through setTamed, this applies the untamed FAST base of 8 and raises the HEAVY base to 4.
      this.setTamed(false);
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.30000001192092896D);
      // The FAST value hangs on the tamed state here and in setTamed; keep both places in
      // step.
      if(this.isTamed()) {
         this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(20.0D);
      } else {
         this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(8.0D);
      }

      // HEAVY is registered here before its base is set; setTamed and attackEntityAsMob read it
      // later.
      this.getAttributeMap().registerAttribute(WorldDataCodec.HEAVY_MOB_TYPE);
      this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(2.0D);
   }

   @Override
   public void setAttackTarget(LivingEntity entity) {
      super.setAttackTarget(entity);
      // Clearing the target always clears the bit-1 flag; a new target sets it only while not
      // tamed.
      if(entity == null) {
         this.setTamed2(false);
      } else if(!this.isTamed()) {
         this.setTamed2(true);
      }

   }

   @Override
   protected void updateAITasks() {
      // Copies the current health into slot 18 so that getNeckAngle, the sound choice and
      // processInteract can read it from the watcher.
      this.dataWatcher.set(18, GenUtil.boxFloat(this.getHealth()));
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 18 starts at the current health, slot 19 at 0, and slot 20 at red's metadata.
      this.dataWatcher.define(18, new Float(this.getHealth()));
      this.dataWatcher.define(19, new Byte((byte)0));
      this.dataWatcher.define(20, new Byte((byte)DyeColor.RED.getMetadata()));
   }

   @Override
   protected void playStepSound(BlockPos pos, Block block) {
      // The step sound is quiet, at volume 0.15.
      this.playSound(Gateway.gateway(), 0.15F, 1.0F);
   }

   @Override
   public void writeEntityToNBT(NbtCompound compound) {
      super.writeEntityToNBT(compound);
      compound.putBoolean(AgentProvider.getAgent(), this.isTamed2());
      // The colour is stored as its dye damage, the same form byDyeDamage reads back.
      compound.putByte(RealmProvider.getRealm(), (byte)this.getVariant().getDyeDamage());
   }

   @Override
   public void readEntityFromNBT(NbtCompound compound) {
      super.readEntityFromNBT(compound);
      this.setTamed2(compound.getBoolean(AgentProvider.getAgent()));
      // The colour is restored only when the key is present with the checked type; otherwise the
      // value from entityInit stays.
      if(compound.hasTagType(RealmProvider.getRealm(), 99)) {
         this.setVariant(DyeColor.byDyeDamage(compound.getByte(RealmProvider.getRealm())));
      }

   }

   @Override
   protected String getLivingSound2() {
      // While tamed2 is set, one sound is used; otherwise one time in three a variant sound plays
      // (tamed below 10 health gives the low-health one); the rest of the time a third sound
      // plays.
      return this.isTamed2()?LocaleProvider2.getLocale():(GenUtil.nextInt(this.rand, 3) == 0?(this.isTamed() && this.dataWatcher.getFloat(18) < 10.0F?ZoneProvider2.getZone():SchemeProvider.getScheme()):HostProvider.getHost());
   }

   @Override
   protected String getHurtSound() {
      return OriginProvider.getOrigin();
   }

   @Override
   protected String getDeathSound() {
      return ThemeProvider2.getTheme();
   }

   @Override
   protected float getSoundVolumeFactor() {
      // This factor also sets the volume of the shake sound in updateFlapping.
      return 0.4F;
   }

   @Override
   protected Item getDropItem() {
      return Item.getItemById(-1);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      // The server starts a shake only when the mob is wet, not already shaking, has no path and
      // is on the ground. Status 8 makes clients start the same animation through
      // handleStatusUpdate.
      if(!this.world.isRemote && this.isFlapping && !this.isFlapWarming && !this.hasPath() && this.onGround) {
         this.isFlapWarming = true;
         this.flapTicks = 0.0F;
         this.prevFlapTicks = 0.0F;
         this.world.setEntityState(this, (byte)8);
      }

      // The flag cannot outlast the held item: once the hand is empty, it is cleared.
      if(!this.world.isRemote && this.getHeldItem() == null && this.isTamed2()) {
         this.setTamed2(false);
      }

   }

   @Override
   public void updateFlapping() {
      super.updateFlapping();
      // The old value is saved before easing so that getFlapAngle can interpolate between the two.
      this.flapAngle = this.prevFlapAngle;
      if(this.isScreaming()) {
         // Each call closes 40% of the remaining gap, so a value rising from 0 goes 0.4, 0.64,
         // 0.784 and so on.
         this.prevFlapAngle += (1.0F - this.prevFlapAngle) * 0.4F;
      } else {
         this.prevFlapAngle += (0.0F - this.prevFlapAngle) * 0.4F;
      }

      // Being in water resets any running shake and marks the mob wet.
      if(this.isInWater()) {
         this.isFlapping = true;
         this.isFlapWarming = false;
         this.flapTicks = 0.0F;
         this.prevFlapTicks = 0.0F;
      } else if((this.isFlapping || this.isFlapWarming) && this.isFlapWarming) {
         // The sound plays only on the first step, with a pitch of 1.0 randomised by up to ±0.2.
         if(this.flapTicks == 0.0F) {
            this.playSound(TokenProvider2.getToken(), this.getSoundVolumeFactor(), (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F);
         }

         this.prevFlapTicks = this.flapTicks;
         this.flapTicks += 0.05F;
         // The shake ends once prevFlapTicks reaches 2, about 40 calls at 0.05 each.
         if(this.prevFlapTicks >= 2.0F) {
            this.isFlapping = false;
            this.isFlapWarming = false;
            this.prevFlapTicks = 0.0F;
            this.flapTicks = 0.0F;
         }

         // The particle count is (int)(sin((t − 0.4)π) × 7). For example, t = 0.9 gives 7; past t
         // = 1.4 the sine is negative, so none are spawned.
         if(this.flapTicks > 0.4F) {
            float f = (float)this.getPositionVector().y;
            int i = (int)(MathUtil.sin((this.flapTicks - 0.4F) * 3.1415927F) * 7.0F);

            for(int j = 0; j < i; ++j) {
               // Splashes land within half the width on each side, at 0.8 above the mob's y.
               float f1 = (GenUtil.nextFloat(this.rand) * 2.0F - 1.0F) * this.width * 0.5F;
               float f2 = (GenUtil.nextFloat(this.rand) * 2.0F - 1.0F) * this.width * 0.5F;
               this.world.spawnParticle(EnumParticleTypes.WATER_SPLASH, this.posX + (double)f1, (double)(f + 0.8F), this.posZ + (double)f2, this.motionX, this.motionY, this.motionZ, new int[0]);
            }

            return;
         }
      }

   }

   public boolean isFlapping() {
      return this.isFlapping;
   }

   public float getWingRotation(float partialTicks) {
      // Rises linearly from 0.75 at t = 0 to 1.0 at t = 2; for example, t = 1 gives 0.875.
      return 0.75F + (this.prevFlapTicks + (this.flapTicks - this.prevFlapTicks) * partialTicks) / 2.0F * 0.25F;
   }

   public float getWingScale(float partialTicks, float flushSpeed) {
      // The phase (t + flushSpeed) / 1.8 is clamped to 0 to 1. The result is a fast sine inside a
      // slow sine; for example, f = 0.5 gives 1 × sin(5.5π) × 0.15π ≈ −0.47.
      float f = (this.prevFlapTicks + (this.flapTicks - this.prevFlapTicks) * partialTicks + flushSpeed) / 1.8F;
      if(f < 0.0F) {
         f = 0.0F;
      } else if(f > 1.0F) {
         f = 1.0F;
      }

      return MathUtil.sin(f * 3.1415927F) * MathUtil.sin(f * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
   }

   public float getFlapAngle(float partialTicks) {
      // An interpolated value of 1 gives about 0.47.
      return (this.flapAngle + (this.prevFlapAngle - this.flapAngle) * partialTicks) * 0.15F * 3.1415927F;
   }

   @Override
   public float getEyeHeight() {
      // With a height of 0.8, the eyes sit at 0.64.
      return this.height * 0.8F;
   }

   @Override
   public int getMaxSpawnInGroupOrDefault() {
      // While sitting, the limit is 20; otherwise the base value applies.
      return this.isSitting()?20:super.getMaxSpawnInGroupOrDefault();
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      if(this.isInvulnerableTo(source)) {
         return false;
      } else {
         Entity entity = source.getSecondary();
         // Any hit that is not blocked by invulnerability turns jumpHelper's jumping off.
         this.jumpHelper.setJumping(false);
         if(entity != null && !(entity instanceof EntityPlayer) && !(entity instanceof ArrowEntity)) {
            // Damage from a non-player, non-arrow source entity becomes (amount + 1) / 2; for
            // example, 7 becomes 4.
            amount = (amount + 1.0F) / 2.0F;
         }

         return super.attackEntityFrom(source, amount);
      }
   }

   @Override
   public boolean attackEntityAsMob(Entity entity) {
      // The HEAVY attribute is truncated to int, so the hit is 2 by default, or 4 after any
      // setTamed call.
      boolean flag = entity.attackEntityFrom(DamageSource.causeMobDamage(this), (int)this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).getValue());
      if(flag) {
         this.applyEnchantments(this, entity);
      }

      return flag;
   }

   @Override
   public void setTamed(boolean tamed) {
      super.setTamed(tamed);
      if(tamed) {
         this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(20.0D);
      } else {
         this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(8.0D);
      }

      // Every setTamed call, whether true or false, raises the attack base to 4.
      this.getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(4.0D);
   }

   @Override
   public boolean processInteract(EntityPlayer player) {
      // The stack is null when the hand is empty, so every use of it below checks for that first.
      ItemStack itemstack = player.inventory.getCurrentItem();
      if(this.isTamed()) {
         if(itemstack != null) {
            if(itemstack.getItem() instanceof FoodItem) {
               FoodItem itemfood = (FoodItem)itemstack.getItem();
               // Meat is used only while the mirrored health in slot 18 is below 20.
               if(itemfood.isWolfsFavoriteMeat() && this.dataWatcher.getFloat(18) < 20.0F) {
                  if(!player.capabilities.isCreativeMode) {
                     // In creative mode the item is kept, but the mob is still healed.
                     --itemstack.stackSize;
                  }

                  this.heal((float)itemfood.getHealAmount(itemstack));
                  if(itemstack.stackSize <= 0) {
                     player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack)null);
                  }

                  return true;
               }
            } else if(itemstack.getItem() == ResourceKeys.dye) {
               DyeColor enumdyecolor = DyeColor.byDyeDamage(itemstack.getMetadata());
               // Dye is used only if it changes the colour. In creative mode the short-circuit
               // skips the decrement entirely.
               if(enumdyecolor != this.getVariant()) {
                  this.setVariant(enumdyecolor);
                  if(!player.capabilities.isCreativeMode && --itemstack.stackSize <= 0) {
                     player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack)null);
                  }

                  return true;
               }
            }
         }

         // This path is reached when no food or dye was used. For the owner, on the server, with a
         // non-breeding item or an empty hand, it toggles jumpHelper, stops movement and clears
         // the target, and clearing the target also clears the isTamed2 flag.
         if(this.isOwner(player) && !this.world.isRemote && !this.isBreedingItem(itemstack)) {
            this.jumpHelper.setJumping(!this.isSitting());
            this.isJumping = false;
            this.navigator.clearPathEntity();
            this.setAttackTarget((LivingEntity)null);
         }
      } else if(itemstack != null && itemstack.getItem() == ResourceKeys.bone && !this.isTamed2()) {
         if(!player.capabilities.isCreativeMode) {
            --itemstack.stackSize;
         }

         if(itemstack.stackSize <= 0) {
            player.inventory.setInventorySlotContents(player.inventory.currentItem, (ItemStack)null);
         }

         if(!this.world.isRemote) {
            // one-in-three chance to tame
            if(GenUtil.nextInt(this.rand, 3) == 0) {
               // On success the mob is tamed with health 20 and the player's UUID string as owner.
               // Clients get status 7 for success or 6 for failure.
               this.setTamed(true);
               this.navigator.clearPathEntity();
               this.setAttackTarget((LivingEntity)null);
               this.jumpHelper.setJumping(true);
               this.setHealth(20.0F);
               this.setOwnerName(GenUtil.uuidToString(player.getUniqueID()));
               this.playTameEffect(true);
               this.world.setEntityState(this, (byte)7);
            } else {
               this.playTameEffect(false);
               this.world.setEntityState(this, (byte)6);
            }
         }

         // The method returns true on both client and server and whether or not taming succeeded,
         // so the bone is always used up.
         return true;
      }

      // Any other interaction goes to the base class.
      return super.processInteract(player);
   }

   @Override
   public void handleStatusUpdate(byte id) {
      if(id == 8) {
         // Mirrors the server's shake start from onUpdate.
         this.isFlapWarming = true;
         this.flapTicks = 0.0F;
         this.prevFlapTicks = 0.0F;
      } else {
         super.handleStatusUpdate(id);
      }

   }

   public float getNeckAngle() {
      // When tamed, the angle drops 0.02π per missing health point below 20, e.g. 10 health
      // gives (0.55 - 0.2)π ≈ 1.10.
      return this.isTamed2()?1.5393804F:(this.isTamed()?(0.55F - (20.0F - this.dataWatcher.getFloat(18)) * 0.02F) * 3.1415927F:0.62831855F);
   }

   @Override
   public boolean isBreedingItem(ItemStack stack) {
      // Returns true only for a FoodItem whose isWolfsFavoriteMeat is true; a null stack gives
      // false.
      return stack == null?false:(!(stack.getItem() instanceof FoodItem)?false:((FoodItem)stack.getItem()).isWolfsFavoriteMeat());
   }

   @Override
   public int getMaxSpawnInGroup() {
      return 8;
   }

   // bit 1 of watcher byte 16
   public boolean isTamed2() {
      return (this.dataWatcher.getByte(16) & 2) != 0;
   }

   public void setTamed2(boolean tamed) {
      // The mask -3 clears only bit 1, so bit 0 and the other bits of byte 16 are kept.
      byte b0 = this.dataWatcher.getByte(16);
      if(tamed) {
         this.dataWatcher.set(16, GenUtil.boxByte(b0 |= 2));
      } else {
         this.dataWatcher.set(16, GenUtil.boxByte(b0 &= -3));
      }

   }

   // low four bits of watcher byte 20
   public DyeColor getVariant() {
      // Only the low four bits are read, giving 16 possible values.
      return DyeColor.byDyeDamage(this.dataWatcher.getByte(20) & 15);
   }

   public void setVariant(DyeColor color) {
      // The value is masked to four bits on write as well as on read.
      this.dataWatcher.set(20, GenUtil.boxByte((byte)(color.getDyeDamage() & 15)));
   }

   public SpecialMob createChild(Animal parent) {
      SpecialMob entitywolf2 = new SpecialMob(this.world);
      String s = this.getOwnerName();
      // The owner is copied only when the name is not blank after trimming; the child is then set
      // to tamed too.
      if(s != null && GenUtil.length(GenUtil.trim(s)) > 0) {
         entitywolf2.setOwnerName(s);
         entitywolf2.setTamed(true);
      }

      return entitywolf2;
   }

   public void setSitting2(boolean sitting) {
      // setSitting2 and setBegging both write slot 19, the same byte isScreaming compares with 1.
      if(sitting) {
         this.dataWatcher.set(19, GenUtil.boxByte((byte)1));
      } else {
         this.dataWatcher.set(19, GenUtil.boxByte((byte)0));
      }

   }

   @Override
   public boolean canMateWith(Animal other) {
      // The mob cannot mate with itself, while untamed, or with a partner of another class.
      if(other == this) {
         return false;
      } else if(!this.isTamed()) {
         return false;
      } else if(!(other instanceof SpecialMob)) {
         return false;
      } else {
         SpecialMob entitywolf2 = (SpecialMob)other;
         // The partner must be tamed and not sitting, and both must pass isSameOwner.
         return !entitywolf2.isTamed()?false:(entitywolf2.isSitting()?false:this.isSameOwner() && entitywolf2.isSameOwner());
      }
   }

   public void setBegging(boolean begging) {
      this.dataWatcher.set(19, Byte.valueOf((byte)(begging ? 1 : 0)));
   }

   public boolean isScreaming() {
      return this.dataWatcher.getByte(19) == 1;
   }

   @Override
   protected boolean canBeAttacked() {
      // A tamed mob cannot be attacked; otherwise this needs age above 2400.
      return this.isTamed()?false:this.entityAge > 2400;
   }

   @Override
   public boolean shouldAttack(LivingEntity target, LivingEntity owner) {
      // A Creeper or FireShooterEntity is never a target.
      if(!(target instanceof Creeper) && !(target instanceof FireShooterEntity)) {
         if(target instanceof SpecialMob) {
            SpecialMob entitywolf2 = (SpecialMob)target;
            // A tamed SpecialMob that shares this owner is never a target.
            if(entitywolf2.isTamed() && entitywolf2.getOwner() == owner) {
               return false;
            }
         }

         // A player is excluded when the owner is a player who may not attack them, and a tamed
         // horse is excluded. Every other target gives true.
         return target instanceof EntityPlayer && owner instanceof EntityPlayer && !((EntityPlayer)owner).canAttackPlayer((EntityPlayer)target)?false:!(target instanceof HorseEntity) || !((HorseEntity)target).isTamed();
      } else {
         return false;
      }
   }

   @Override
   public boolean canStartRiding() {
      // Riding is refused while the isTamed2 flag is set.
      return this.isTamed2()?false:super.canStartRiding();
   }

   @Override
   public Animal createOffspring(Animal parent) {
      // Both offspring paths go through createChild, so the owner and tamed state are copied the
      // same way.
      return this.createChild(parent);
   }
}
