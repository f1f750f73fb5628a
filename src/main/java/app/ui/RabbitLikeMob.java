/*
 * A large village-bound melee mob. Whenever a countdown runs out, it looks up the nearest village
 * within 32 blocks and either clears its home target or sets it to the village centre with a range
 * of 60% of the village radius. A hit sets a 10-tick attack timer and broadcasts status 4 so
 * clients copy the timer and the sound; status 11 does the same for a 400-tick dash timer. A
 * carrot flag in bit 0 of watcher byte 16 is saved to NBT and, while set, prevents the village
 * reputation penalty on death.
 */
package app.ui;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.AttackSoundHolder;
import app.bridge2.CarrotTagHolder;
import app.bridge2.DeathSoundHolder;
import app.bridge2.HurtSoundHolder;
import app.bridge2.StepSoundHolder;
import app.util.GenUtil;

public class RabbitLikeMob extends SilentMob {
   /**
    * Counts down once per AI tick; when it reaches zero or below, the village lookup runs and the
    * countdown is reset to 70 plus a random amount.
    */
   private int cooldown;
   /**
    * Holds the result of the last village lookup, or null when none was found. getVillage and
    * onDeath read it.
    */
   VillageManager village;
   /**
    * Set to 10 on each hit, on the server directly and on clients through status 4, then lowered
    * by one per onUpdate until it reaches zero.
    */
   private int attackTimer;
   /**
    * Set by setDashing on the server and to 400 on clients that receive status 11, then lowered
    * each tick like attackTimer.
    */
   private int dashTimer;

   public RabbitLikeMob(World world) {
      super(world);
      this.setSize(1.4F, 2.9F);
      ((GroundNavigator)this.getNavigator()).setAvoidsWater(true);
      // Movement goals take priorities 1 to 8; the target selector below has its own numbering
      // starting at 1.
      this.goalSelector.addTask(1, new MeleeAttackGoal(this, 1.0D, true));
      this.goalSelector.addTask(2, new ApproachEntity(this, 0.9D, 32.0F));
      this.goalSelector.addTask(3, new MoveToDoorAI(this, 0.6D, true));
      this.goalSelector.addTask(4, new WanderTask(this, 1.0D));
      this.goalSelector.addTask(5, new AlertTask(this));
      this.goalSelector.addTask(6, new PathToTargetGoal(this, 0.6D));
      this.goalSelector.addTask(7, new NearestTargetAI(this, EntityPlayer.class, 6.0F));
      this.goalSelector.addTask(8, new OrbitGoal(this));
      this.targetSelector.addTask(1, new PickupItemTask(this));
      this.targetSelector.addTask(2, new CallHelpTask(this, false));
      // This target task wraps Splittable.nonSlimeFilter in the custom TargetGoal, which adds the
      // Creeper and player-distance checks.
      this.targetSelector.addTask(3, new RabbitLikeMob.TargetGoal(this, Cauldron.class, 10, false, true, Splittable.nonSlimeFilter));
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 16 holds the flag byte; it starts at 0, so isCarrotAttached is false until it is set.
      this.dataWatcher.define(16, GenUtil.boxByte((byte)0));
   }

   @Override
   protected void updateAITasks() {
      // Decrementing before the test means a new mob with cooldown 0 looks up its village on its
      // first AI tick.
      --this.cooldown;
      if(this.cooldown <= 0) {
         this.cooldown = 70 + GenUtil.nextInt(this.rand, 50);
         this.village = this.world.getScoreboard().getNearestVillage(new BlockPos(this), 32);
         // With no village in range, the home target is cleared so the mob is no longer held to an
         // area.
         if(this.village == null) {
            this.clearTarget();
         } else {
            BlockPos blockpos = this.village.getCenter();
            // For example, a village radius of 40 gives a range of (int)(40 × 0.6) = 24.
            this.setTarget(blockpos, (int)((float)this.village.getRadius() * 0.6F));
         }
      }

      // The base AI update runs after the village refresh, so it sees the new target in the same
      // tick.
      super.updateAITasks();
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(100.0D);
      this.getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25D);
   }

   @Override
   protected int getMaxSpawned(int max) {
      return max;
   }

   @Override
   protected void attackEntity(Entity target) {
      // A Splittable that is not a Creeper becomes the attack target only when nextInt returns 0
      // out of 20, before the base handling runs.
      if(target instanceof Splittable && !(target instanceof Creeper) && GenUtil.nextInt(this.getRandom(), 20) == 0) {
         this.setAttackTarget((LivingEntity)target);
      }

      super.attackEntity(target);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      // Both timers stop at zero and never go negative.
      if(this.attackTimer > 0) {
         --this.attackTimer;
      }

      if(this.dashTimer > 0) {
         --this.dashTimer;
      }

      // kick up particles from the block underfoot while moving
      if(this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D && GenUtil.nextInt(this.rand, 5) == 0) {
         int i = MathUtil.floor(this.posX);
         // Lowering the sample point by 0.2 picks the block the mob is standing on, not the one at
         // its feet.
         int j = MathUtil.floor(this.posY - 0.20000000298023224D);
         int k = MathUtil.floor(this.posZ);
         IBlockState iblockstate = this.world.getBlockState(new BlockPos(i, j, k));
         Block block = iblockstate.getBlock();
         // Air has no texture to break, so no particle is spawned for it.
         if(block.getMaterial() != Material.air) {
            // The x and z offsets stay within the mob's width. The block state id is passed so the
            // particle shows that block.
            this.world.spawnParticle(EnumParticleTypes.BLOCK_CRACK, this.posX + ((double)GenUtil.nextFloat(this.rand) - 0.5D) * (double)this.width, this.getPositionVector().y + 0.1D, this.posZ + ((double)GenUtil.nextFloat(this.rand) - 0.5D) * (double)this.width, 4.0D * ((double)GenUtil.nextFloat(this.rand) - 0.5D), 0.5D, ((double)GenUtil.nextFloat(this.rand) - 0.5D) * 4.0D, new int[]{Block.getStateId(iblockstate)});
         }
      }
   }

   @Override
   public void writeEntityToNBT(NbtCompound compound) {
      super.writeEntityToNBT(compound);
      // Reading and writing must use the same CarrotTagHolder key, or the flag is lost on reload.
      compound.putBoolean(CarrotTagHolder.getText(), this.isCarrotAttached());
   }

   @Override
   public void readEntityFromNBT(NbtCompound compound) {
      super.readEntityFromNBT(compound);
      this.setCarrotAttached(compound.getBoolean(CarrotTagHolder.getText()));
   }

   @Override
   public boolean attackEntityAsMob(Entity entity) {
      this.attackTimer = 10;
      // Status 4 makes clients set their own attack timer and play the sound through
      // handleStatusUpdate.
      this.world.setEntityState(this, (byte)4);
      // The damage is 7 plus a random 0 to 14, so 7 to 21.
      boolean flag = entity.attackEntityFrom(DamageSource.causeMobDamage(this), (float)(7 + GenUtil.nextInt(this.rand, 15)));
      // The upward knock of 0.4 and the enchantment effects apply only when the hit lands.
      if(flag) {
         entity.motionY += 0.4000000059604645D;
         this.applyEnchantments(this, entity);
      }

      // The attack sound plays whether the hit landed or not.
      this.playSound(AttackSoundHolder.getText(), 1.0F, 1.0F);
      return flag;
   }

   @Override
   public void handleStatusUpdate(byte b0) {
      // Only statuses 4 and 11 are handled here; every other id goes to the base class.
      if(b0 == 4) {
         this.attackTimer = 10;
         this.playSound(AttackSoundHolder.getText(), 1.0F, 1.0F);
      } else if(b0 == 11) {
         this.dashTimer = 400;
      } else {
         super.handleStatusUpdate(b0);
      }

   }

   public VillageManager getVillage() {
      return this.village;
   }

   public int getAttackTimer() {
      return this.attackTimer;
   }

   public void setDashing(boolean dashing) {
      this.dashTimer = dashing?400:0;
      this.world.setEntityState(this, (byte)11);
   }

   @Override
   protected String getHurtSound() {
      return HurtSoundHolder.getText();
   }

   @Override
   protected String getDeathSound() {
      return DeathSoundHolder.getText();
   }

   @Override
   protected void playStepSound(BlockPos pos, Block block) {
      this.playSound(StepSoundHolder.getText(), 1.0F, 1.0F);
   }

   @Override
   protected void dropFewItems(boolean recent, int looting) {
      // Drops 0 to 2 poppies, one stack of 1 each.
      int i = GenUtil.nextInt(this.rand, 3);

      for(int j = 0; j < i; ++j) {
         this.entityDropItem(new ItemStack(Item.fromBlock(Blocks2.redFlower), 1, BlockFlower.EnumFlowerType.POPPY.getMeta()), 0.0F);
      }

      // Then drops 3 to 5 iron ingots, also as separate stacks of 1.
      int k = 3 + GenUtil.nextInt(this.rand, 3);

      for(int l = 0; l < k; ++l) {
         this.dropItem(ResourceKeys.ironIngot, 1);
      }

   }

   public int getDashTimer() {
      return this.dashTimer;
   }

   // bit 0 of watcher byte 16
   public boolean isCarrotAttached() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   public void setCarrotAttached(boolean attached) {
      // Only bit 0 changes. The mask -2 clears just that bit, so any other bits in byte 16 are
      // kept.
      byte b0 = this.dataWatcher.getByte(16);
      if(attached) {
         this.dataWatcher.set(16, GenUtil.boxByte(b0 |= 1));
      } else {
         this.dataWatcher.set(16, GenUtil.boxByte(b0 &= -2));
      }

   }

   @Override
   public void onDeath(DamageSource cause) {
      // The named attacker loses 5 village reputation only when the carrot flag is clear and both
      // the target and the village are known.
      if(!this.isCarrotAttached() && this.attackTarget != null && this.village != null) {
         this.village.adjustReputation(this.attackTarget.getName(), -5);
      }

      super.onDeath(cause);
   }

   /**
    * Replaces the parent's targetSelector with a predicate that runs the given selector first and
    * then its own checks.
    */
   static class TargetGoal<T extends LivingEntity> extends NearestTargetGoal<T> {
      public TargetGoal(final EntityTargetingMob creature, Class<T> targetClass, int chance, boolean checkSight, boolean onlyNearby, final Predicate<? super T> selector) {
         super(creature, targetClass, chance, checkSight, onlyNearby, selector);
         this.targetSelector = new Predicate<T>() {
            public boolean isEligible(T target) {
               // A null selector skips the first check; a selector that rejects the target ends
               // the test.
               if(selector != null && !GenUtil.applyPredicate(selector, target)) {
                  return false;
               } else {
                  if(target instanceof Creeper) {
                     return false;
                  } else if(target instanceof EntityPlayer) {
                     // For a player, the follow distance shrinks by 0.8 when sneaking and by 0.7 ×
                     // armour visibility (at least 0.1) when sleeping. For example, 16 becomes
                     // 12.8 when sneaking, then 12.8 × 0.07 ≈ 0.9 if the player is also asleep
                     // with visibility 0.05.
                     double d0 = TargetGoal.this.getFollowDistance();
                     if(target.isSneaking()) {
                        d0 *= 0.800000011920929D;
                     }

                     if(target.isPlayerSleeping()) {
                        float f = ((EntityPlayer)target).getArmorVisibility();
                        if(f < 0.1F) {
                           f = 0.1F;
                        }

                        d0 *= (double)(0.7F * f);
                     }

                     // A player farther than the reduced distance is rejected; other classes skip
                     // the distance test.
                     if((double)target.getDistanceToEntity(creature) > d0) {
                        return false;
                     }
                  }

                  // Any target that passes these checks still needs the base canUseTarget check.
                  return TargetGoal.this.canUseTarget((LivingEntity)target, false);
               }
            }

            // apply is the method the predicate type calls; it delegates to isEligible.
            @Override
            public boolean apply(T object) {
               return this.isEligible(object);
            }
         };
      }
   }
}
