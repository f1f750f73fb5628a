/*
 * Defines a small arthropod attacker of players. A hit from a ValueComponent source or magic arms
 * SilverfishSummonHelper, which 20 ticks later scans nearby blocks for genericBlock81 and breaks
 * or replaces them, stopping at random. When idle with no path, SilverfishWakeUpFriends sometimes
 * turns an adjacent block accepted by BlockSilverfish.w into genericBlock81 and removes the
 * silverfish; otherwise it behaves as its PathToTargetGoal parent.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.state.IBlockState;

import app.bridge2.QuartzLoader5;
import app.bridge2.RidgeLoader3;
import app.bridge2.SpawnRules;
import app.bridge2.TundraLoader4;
import app.bridge2.UmberLoader5;
import app.util.GenUtil;

public class Silverfish extends SunBurnMob
{
private Silverfish.SilverfishSummonHelper summonHelper;

public Silverfish(World world)
{
super(world);
setSize(0.4F, 0.3F);
tasks.addTask(1, new SwimTask(this));
tasks.addTask(3, summonHelper = new Silverfish.SilverfishSummonHelper(this));
tasks.addTask(4, new MeleeAttackGoal(this, EntityPlayer.class, 1.0D, false));
tasks.addTask(5, new Silverfish.SilverfishWakeUpFriends(this));
targetTasks.addTask(1, new CallHelpTask(this, true));
targetTasks.addTask(2, new NearestTargetGoal(this, EntityPlayer.class, true));
}

@Override
public float getEyeHeight()
{
return 0.2F;
}

@Override
public float getBlockPathWeight()
{
return 0.1F;
}

@Override
protected void initAttributes()
{
super.initAttributes();
getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(8.0D);
getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25D);
getEntityAttribute(WorldDataCodec.HEAVY_MOB_TYPE).setBaseValue(1.0D);
}

@Override
protected boolean canDespawn2()
{
return false;
}

@Override
protected String getAmbientSound()
{
return TundraLoader4.fetchTundra();
}

@Override
protected String getHurtSound()
{
return UmberLoader5.fetchUmber();
}

@Override
protected String getDeathSound()
{
return RidgeLoader3.fetchRidge();
}

@Override
public boolean attackEntityFrom(DamageSource damageSource, float amount)
{
if (isEntityInvulnerable(damageSource))
{
return false;
}
else
{
if (damageSource instanceof ValueComponent || damageSource == DamageSource.magic)
{
// Only these sources arm the countdown; the damage still goes through the superclass.
summonHelper.activate();
}

return super.attackEntityFrom(damageSource, amount);
}
}

@Override
protected void playStepSound(BlockPos pos, Block block)
{
playSound(QuartzLoader5.fetchQuartz(), 0.15F, 1.0F);
}

@Override
protected Item getDropItem()
{
return null;
}

@Override
public void onEntityUpdate()
{
renderYawOffset = rotationYaw;
super.onEntityUpdate();
}

@Override
public float getPathWeight(BlockPos pos)
{
// A block below of genericBlock02 gives a fixed weight of 10 instead of the superclass value.
return worldObj.getBlockState(pos.down()).getBlock() == Blocks2.genericBlock02 ? 10.0F : super.getPathWeight(pos);
}

@Override
protected boolean hasDarkSpawnLight()
{
return true;
}

@Override
public boolean canSpawnHere()
{
if (super.canSpawnHere())
{
// On top of the superclass checks, any player within 5 blocks prevents spawning.
EntityPlayer entityplayer = worldObj.getClosestPlayerToEntity(this, 5.0D);
return entityplayer == null;
}
else
{
return false;
}
}

@Override
public DamageType getDamageType()
{
return DamageType.ARTHROPOD;
}

static class SilverfishSummonHelper extends Goal
{
private Silverfish silverfish;
private int summonTimer;

public SilverfishSummonHelper(Silverfish parEntitySilverfish)
{
silverfish = parEntitySilverfish;
}

public void activate()
{
// Hits during a running countdown do not restart it; only a timer at 0 is rearmed to 20.
if (summonTimer == 0)
{
summonTimer = 20;
}
}

@Override
public boolean canUse()
{
return summonTimer > 0;
}

@Override
public void tick()
{
--summonTimer;

if (summonTimer <= 0)
{
World world = silverfish.worldObj;
Random random = silverfish.getRNG();
BlockPos blockpos = new BlockPos(silverfish);

// Each offset steps 0, 1, -1, 2, -2 and so on, visiting nearer offsets first; after -5 the next
// value is 6, which fails the bound and ends the loop, and j and k reach ±10 the same way.
for (int i = 0; i <= 5 && i >= -5; i = i <= 0 ? 1 - i : 0 - i)
{
for (int j = 0; j <= 10 && j >= -10; j = j <= 0 ? 1 - j : 0 - j)
{
for (int k = 0; k <= 10 && k >= -10; k = k <= 0 ? 1 - k : 0 - k)
{
BlockPos blockpos1 = blockpos.offset(j, i, k);
IBlockState iblockstate = world.getBlockState(blockpos1);

if (iblockstate.getBlock() == Blocks2.genericBlock81)
{
// A world rule flag chooses between destroying the block with the true argument and setting the
// state its cm property maps to.
if (world.getTimeSource().getBoolean(SpawnRules.dropsAllowed()))
{
world.destroyBlock(blockpos1, true);
}
else
{
world.setBlockState(blockpos1, iblockstate.getValue(BlockSilverfish.cm).cy(), 3);
}

// After each found block the scan may end at random, so usually not every block in range is
// changed.
if (GenUtil.nextBoolean(random))
{
return;
}
}
}
}
}
}
}
}

static class SilverfishWakeUpFriends extends PathToTargetGoal
{
private final Silverfish silverfish;
private EnumFacing targetPos;
private boolean foundStoneBlock;

public SilverfishWakeUpFriends(Silverfish silverfish)
{
super(silverfish, 1.0D, 10);
this.silverfish = silverfish;
setFlags(1);
}

@Override
public boolean canUse()
{
if (silverfish.getAttackTarget() != null)
{
return false;
}
else if (!silverfish.getNavigator().noPath())
{
return false;
}
else
{
Random random = silverfish.getRNG();

// Only about one call in ten checks a random neighbour; a hit commits the goal to conversion
// instead of pathing.
if (GenUtil.nextInt(random, 10) == 0)
{
targetPos = EnumFacing.random(random);
BlockPos blockpos = (new BlockPos(silverfish.posX, silverfish.posY + 0.5D, silverfish.posZ)).shift(targetPos);
IBlockState iblockstate = silverfish.worldObj.getBlockState(blockpos);

if (BlockSilverfish.w(iblockstate))
{
foundStoneBlock = true;
return true;
}
}

foundStoneBlock = false;
return super.canUse();
}
}

@Override
public boolean canContinueToUse()
{
// Conversion happens within start, so a conversion run never continues.
return foundStoneBlock ? false : super.canContinueToUse();
}

@Override
public void start()
{
if (!foundStoneBlock)
{
super.start();
}
else
{
World world = silverfish.worldObj;
BlockPos blockpos = (new BlockPos(silverfish.posX, silverfish.posY + 0.5D, silverfish.posZ)).shift(targetPos);
IBlockState iblockstate = world.getBlockState(blockpos);

// The block is checked again since it may have changed after canUse; the new genericBlock81 takes
// its cm value from the old state.
if (BlockSilverfish.w(iblockstate))
{
world.setBlockState(blockpos, Blocks2.genericBlock81.getDefaultState().withProperty(BlockSilverfish.cm, BlockSilverfish.EnumType.x(iblockstate)), 3);
silverfish.spawnExplosionParticle();
silverfish.setDead();
}
}
}
}
}
