/*
 * Passive bird with goals for swimming, panic, breeding, following seeds and wandering. Each
 * update eases wing-flap values for rendering and slows its fall, and fall damage is ignored. On
 * the server, adults that are not jockeys lay an egg whenever a countdown runs out; that countdown
 * and the jockey flag are saved in NBT. Jockeys give more knockback and place their rider just
 * off-centre at mid-height.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.NoteBridge5;
import app.bridge2.ValueHolder092;
import app.bridge2.ValueHolder102;
import app.bridge2.ValueHolder11;
import app.bridge2.ValueHolder14;
import app.bridge2.ValueHolder162;
import app.util.GenUtil;

public class Chicken extends Creature {
   /**
    * Flap angle that grows by twice flapAmount each tick.
    */
   public float flap;
   public float flapSpeed;
   /**
    * flapSpeed stays between 0 and 1; the previous values are kept for interpolation.
    */
   public float prevFlapSpeed;
   public float prevFlap;
   public float flapAmount = 1.0F;
   /**
    * Ticks left until the next egg, drawn from 6000 to 11999.
    */
   public int eggTime;
   public boolean isChickenJockey;

   public Chicken(World worldIn) {
      super(worldIn);
      this.setSize(0.4F, 0.7F);
      this.eggTime = GenUtil.nextInt(this.rand, 6000) + 6000;
      this.tasks.addGoal(0, new SwimTask(this));
      this.tasks.addGoal(1, new PanicGoal(this, 1.4D));
      this.tasks.addGoal(2, new BreedTask(this, 1.0D));
      this.tasks.addGoal(3, new ChasePlayerTask(this, 1.0D, ResourceKeys.seeds, false));
      this.tasks.addGoal(4, new ApproachTargetTask(this, 1.1D));
      this.tasks.addGoal(5, new PathToTargetGoal(this, 1.0D));
      this.tasks.addGoal(6, new NearestTargetAI(this, EntityPlayer.class, 6.0F));
      this.tasks.addGoal(7, new OrbitGoal(this));
   }

   @Override
   public float getEyeHeight() {
      return this.height;
   }

   @Override
   protected void initAttributes() {
      super.initAttributes();
      this.getAttributeInstance(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(4.0D);
      this.getAttributeInstance(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25D);
   }

   @Override
   public void onLivingUpdate() {
      super.onLivingUpdate();
      this.prevFlap = this.flap;
      this.prevFlapSpeed = this.flapSpeed;
      // Rises 1.2 per tick in the air and falls 0.3 per tick on the ground, then is clamped. From
      // 1 on the ground it reaches 0 after four ticks: 0.7, 0.4, 0.1, then clamped to 0.
      this.flapSpeed = (float)((double)this.flapSpeed + (double)(this.onGround ? -1 : 4) * 0.3D);
      this.flapSpeed = MathUtil.clamp(this.flapSpeed, 0.0F, 1.0F);
      // Reset to 1 while airborne and then decayed by 10%, so it stays at 0.9 in the air and
      // shrinks geometrically on the ground.
      if (!this.onGround && this.flapAmount < 1.0F) {
         this.flapAmount = 1.0F;
      }

      this.flapAmount = (float)((double)this.flapAmount * 0.9D);
      if (!this.onGround && this.motionY < 0.0D) {
         // A falling chicken keeps only 60% of its downward speed each tick, which gives the slow
         // glide.
         this.motionY *= 0.6D;
      }

      this.flap += this.flapAmount * 2.0F;
      // The countdown only ticks when the earlier checks pass, so children and jockeys keep their
      // timer frozen.
      if (!this.worldObj.isRemote && !this.isChild() && !this.isChickenJockey() && --this.eggTime <= 0) {
         this.playSound(ValueHolder162.value(), 1.0F, (GenUtil.nextFloat(this.rand) - GenUtil.nextFloat(this.rand)) * 0.2F + 1.0F);
         this.dropItem(ResourceKeys.egg, 1);
         this.eggTime = GenUtil.nextInt(this.rand, 6000) + 6000;
      }

   }

   @Override
   public void causeFallDamage(float distance, float damageMultiplier) {
   }

   @Override
   protected String getAmbientSound() {
      return ValueHolder11.value();
   }

   @Override
   protected String getHurtSound() {
      return ValueHolder102.value();
   }

   @Override
   protected String getDeathSound() {
      return ValueHolder102.value();
   }

   @Override
   protected void playStepSound(BlockPos pos, Block blockIn) {
      this.playSound(ValueHolder14.value(), 0.15F, 1.0F);
   }

   @Override
   protected Item getLootTable() {
      return ResourceKeys.feather;
   }

   @Override
   protected void dropDeathLoot(boolean wasRecentlyHit, int lootingModifier) {
      // 0 to 2 feathers plus 0 to lootingModifier more.
      int i = GenUtil.nextInt(this.rand, 3) + GenUtil.nextInt(this.rand, 1 + lootingModifier);

      for(int j = 0; j < i; ++j) {
         this.dropItem(ResourceKeys.feather, 1);
      }

      // The meat comes out cooked when the chicken dies while burning.
      if (this.isBurning()) {
         this.dropItem(ResourceKeys.cookedChicken, 1);
      } else {
         this.dropItem(ResourceKeys.rawChicken, 1);
      }

   }

   public Chicken createChild(Animal mate) {
      return new Chicken(this.worldObj);
   }


   @Override
   public boolean isValidItem(ItemStack stack) {
      return stack != null && stack.getItem() == ResourceKeys.seeds;
   }

   @Override
   public void readEntityFromNBT(NbtCompound tagCompound) {
      super.readEntityFromNBT(tagCompound);
      this.isChickenJockey = tagCompound.getBoolean(ValueHolder092.value());
      // The timer is read only when present, so a tag without it keeps the random value from the
      // constructor.
      if (tagCompound.contains(NoteBridge5.readNote())) {
         this.eggTime = tagCompound.getInt(NoteBridge5.readNote());
      }

   }

   @Override
   protected int getKnockbackAmount(EntityPlayer player) {
      return this.isChickenJockey() ? 10 : super.getKnockbackAmount(player);
   }

   @Override
   public void writeEntityToNBT(NbtCompound tagCompound) {
      super.writeEntityToNBT(tagCompound);
      tagCompound.putBoolean(ValueHolder092.value(), this.isChickenJockey);
      tagCompound.putInt(NoteBridge5.readNote(), this.eggTime);
   }

   @Override
   protected boolean canBeAttacked() {
      // Returns true only for a jockey with nothing riding it.
      return this.isChickenJockey() && this.riddenByEntity == null;
   }

   @Override
   public void positionRider() {
      super.positionRider();
      // The rider sits 0.1 blocks along the body yaw at half height, offset by the rider's own y
      // offset; riddenByEntity must be set.
      float f = MathUtil.cos(this.renderYawOffset * 3.1415927F / 180.0F);
      float f1 = MathUtil.sin(this.renderYawOffset * 3.1415927F / 180.0F);
      float f2 = 0.1F;
      float f3 = 0.0F;
      this.riddenByEntity.setPosition(this.posX + (double)(f2 * f), this.posY + (double)(this.height * 0.5F) + this.riddenByEntity.getYOffset() + (double)f3, this.posZ - (double)(f2 * f1));
      if (this.riddenByEntity instanceof LivingEntity) {
         ((LivingEntity)this.riddenByEntity).renderYawOffset = this.renderYawOffset;
      }

   }

   public boolean isChickenJockey() {
      return this.isChickenJockey;
   }

   public void setChickenJockey(boolean jockey) {
      this.isChickenJockey = jockey;
   }


   /**
    * The mate is ignored, and the child is a fresh Chicken in the same world.
    */
   @Override
   public Chicken getBreedOffspring(Animal mate) {
      return this.createChild(mate);
   }
}
