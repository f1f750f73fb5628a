/*
 * Builds a rideable creature whose AI task list is set up in the constructor and whose watched
 * byte at index 16 holds, in bit 0, the flag read by isMushroom. That flag is saved in NBT, lets a
 * player mount it by right click and adds a saddle to its drops. A rider holding carrot-on-a-stick
 * can steer it, lightning turns it into a sword-carrying UndeadMob, and carrots breed it into a
 * plain new Cow.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.ValueHolder08;
import app.bridge2.ValueHolder12;
import app.bridge2.ValueHolder13;
import app.bridge2.ValueHolder15;
import app.util.GenUtil;

public class Cow extends Creature
{
/**
 * The same ControlByRider instance is registered at priority 2 and exposed through getTempter.
 */
private final ControlByRider tempter;

public Cow(World world)
{
super(world);
setSize(0.9F, 0.9F);
((GroundNavigator) getNavigator()).setAvoidsWater(true);
tasks.addTask(0, new SwimTask(this));
tasks.addTask(1, new PanicGoal(this, 1.25D));
tasks.addTask(2, tempter = new ControlByRider(this, 0.3F));
tasks.addTask(3, new BreedTask(this, 1.0D));
tasks.addTask(4, new ChasePlayerTask(this, 1.2D, ResourceKeys.carrotOnAStick, false));
tasks.addTask(4, new ChasePlayerTask(this, 1.2D, ResourceKeys.carrot, false));
tasks.addTask(5, new ApproachTargetTask(this, 1.1D));
tasks.addTask(6, new PathToTargetGoal(this, 1.0D));
tasks.addTask(7, new NearestTargetAI(this, EntityPlayer.class, 6.0F));
tasks.addTask(8, new OrbitGoal(this));
}

@Override
protected void initAttributes()
{
super.initAttributes();
getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(10.0D);
getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.25D);
}

@Override
public boolean canBeSteered()
{
// Steering needs a player rider holding carrot-on-a-stick; an empty hand gives false.
ItemStack itemstack = ((EntityPlayer) riddenByEntity).getHeldItem();
return itemstack != null && itemstack.getItem() == ResourceKeys.carrotOnAStick;
}

@Override
protected void entityInit()
{
super.entityInit();
// Index 16 starts at 0, so a new Cow has the flag cleared until setMushroom or NBT loading sets
// it.
dataWatcher.define(16, GenUtil.byteValueOf((byte) 0));
}

@Override
public void writeEntityToNBT(NbtCompound tagCompound)
{
super.writeEntityToNBT(tagCompound);
tagCompound.putBoolean(ValueHolder15.value(), isMushroom());
}

@Override
public void readEntityFromNBT(NbtCompound tagCompund)
{
super.readEntityFromNBT(tagCompund);
setMushroom(tagCompund.getBoolean(ValueHolder15.value()));
}

@Override
protected String getAmbientSound()
{
return ValueHolder13.value();
}

@Override
protected String getHurtSound()
{
return ValueHolder13.value();
}

@Override
protected String getDeathSound()
{
return ValueHolder12.value();
}

@Override
protected void playStepSound(BlockPos pos, Block block)
{
playSound(ValueHolder08.value(), 0.15F, 1.0F);
}

@Override
public boolean onRightClick(EntityPlayer player)
{
// The superclass may consume the click first; mounting happens only on the server and only if
// nobody rides or this player already does.
if (super.onRightClick(player))
{
return true;
}
else if (isMushroom() && !worldObj.isRemote && (riddenByEntity == null || riddenByEntity == player))
{
player.mountEntity(this);
return true;
}
else
{
return false;
}
}

@Override
protected Item getDropItem()
{
return isBurning() ? ResourceKeys.cookedPorkchop : ResourceKeys.porkchop;
}

@Override
protected void dropFewItems(boolean dropInstant, int dropAmount)
{
// With Random-style exclusive bounds and dropAmount 2 this gives 1 to 3 plus 0 to 2, so 1 to 5
// meat items.
int i = GenUtil.nextInt(rand, 3) + 1 + GenUtil.nextInt(rand, 1 + dropAmount);

for (int h = 0; h < i; ++h)
{
if (isBurning())
{
dropItem(ResourceKeys.cookedPorkchop, 1);
}
else
{
dropItem(ResourceKeys.porkchop, 1);
}
}

if (isMushroom())
{
dropItem(ResourceKeys.saddle, 1);
}
}

public boolean isMushroom()
{
return (dataWatcher.getByte(16) & 1) != 0;
}

public void setMushroom(boolean changeTo)
{
// The whole byte is rewritten to 0 or 1, clearing any other bits.
if (changeTo)
{
dataWatcher.set(16, GenUtil.byteValueOf((byte) 1));
}
else
{
dataWatcher.set(16, GenUtil.byteValueOf((byte) 0));
}
}

@Override
public void onStruckByLightning(BurstingEntity is)
{
// Runs on the server once, since setDead follows the spawn; the new mob copies position, facing,
// AI-disabled state and any custom name.
if (!worldObj.isRemote && !isDead)
{
UndeadMob entitymooshroom = new UndeadMob(worldObj);
entitymooshroom.setCurrentItemOrArmor(0, new ItemStack(ResourceKeys.goldenSword));
entitymooshroom.setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
entitymooshroom.setNoAI(isAIDisabled());

if (hasCustomName())
{
entitymooshroom.setCustomNameTag(getCustomNameTag());
entitymooshroom.setAlwaysRenderNameTag(getAlwaysRenderNameTag());
}

worldObj.spawnEntityInWorld(entitymooshroom);
setDead();
}
}

@Override
public void fall(float distance, float damageMultiplier)
{
super.fall(distance, damageMultiplier);

if (distance > 5.0F && riddenByEntity instanceof EntityPlayer)
{
((EntityPlayer) riddenByEntity).triggerAchievement(Achievements.achievementColumn9Row_3Special);
}
}

public Cow createBaby(Animal other)
{
return new Cow(worldObj);
}

@Override
public boolean isBreedingItem(ItemStack stack)
{
return stack != null && stack.getItem() == ResourceKeys.carrot;
}

public ControlByRider getTempter()
{
return tempter;
}

@Override
public Animal createOffspring(Animal other)
{
return createBaby(other);
}
}
