/*
 * Models a woolly creature whose watched byte at index 16 packs the fleece colour in its low four
 * bits and a sheared flag in bit 4, kept apart by masking in the setters and copied to and from
 * NBT. Shears drop wool and set the flag; grass eating clears it, and status update 10 starts a
 * 40-tick head animation timed by eatTimer. A child's colour is what crafting the parents' dyes in
 * breedingInventory yields, or else one parent's colour.
 */
package app.ui;

import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;

import app.bridge2.ChecksumProvider;
import app.bridge2.CookieProvider;
import app.bridge2.KeyProvider;
import app.bridge2.SaltProvider;
import app.bridge2.SeedProvider;
import app.util.GenUtil;

public class Sheep extends Creature
{
/**
 * A 2-by-1 crafting grid no player can open, used only to ask RecipeRegistry what the parents'
 * dyes mix into; the constructor puts a dye stack in each slot so getChildColor only changes their
 * damage values.
 */
private final GridInventory breedingInventory = new GridInventory(new ContainerMenu()
{
@Override
public boolean canInteractWith(EntityPlayer playerIn)
{
return false;
}
}, 2, 1);

/**
 * One map for all sheep, filled once in the static block with an RGB triple per dye colour.
 */
private static final Map<DyeColor, float[]> colorMap = GenUtil.newEnumMap(DyeColor.class);
/**
 * On the server updateFallState copies it from the grass-eating goal; on the client it is set to
 * 40 by status 10 and counted down to 0 in onUpdate.
 */
private int eatTimer;
private SheepEatGrassTask eatGrassGoal;

static
{
GenUtil.mapPut(colorMap, DyeColor.WHITE, new float[] {1.0F, 1.0F, 1.0F});
GenUtil.mapPut(colorMap, DyeColor.ORANGE, new float[] {0.85F, 0.5F, 0.2F});
GenUtil.mapPut(colorMap, DyeColor.MAGENTA, new float[] {0.7F, 0.3F, 0.85F});
GenUtil.mapPut(colorMap, DyeColor.LIGHT_BLUE, new float[] {0.4F, 0.6F, 0.85F});
GenUtil.mapPut(colorMap, DyeColor.YELLOW, new float[] {0.9F, 0.9F, 0.2F});
GenUtil.mapPut(colorMap, DyeColor.LIME, new float[] {0.5F, 0.8F, 0.1F});
GenUtil.mapPut(colorMap, DyeColor.PINK, new float[] {0.95F, 0.5F, 0.65F});
GenUtil.mapPut(colorMap, DyeColor.GRAY, new float[] {0.3F, 0.3F, 0.3F});
GenUtil.mapPut(colorMap, DyeColor.SILVER, new float[] {0.6F, 0.6F, 0.6F});
GenUtil.mapPut(colorMap, DyeColor.CYAN, new float[] {0.3F, 0.5F, 0.6F});
GenUtil.mapPut(colorMap, DyeColor.PURPLE, new float[] {0.5F, 0.25F, 0.7F});
GenUtil.mapPut(colorMap, DyeColor.BLUE, new float[] {0.2F, 0.3F, 0.7F});
GenUtil.mapPut(colorMap, DyeColor.BROWN, new float[] {0.4F, 0.3F, 0.2F});
GenUtil.mapPut(colorMap, DyeColor.GREEN, new float[] {0.4F, 0.5F, 0.2F});
GenUtil.mapPut(colorMap, DyeColor.RED, new float[] {0.6F, 0.2F, 0.2F});
GenUtil.mapPut(colorMap, DyeColor.BLACK, new float[] {0.1F, 0.1F, 0.1F});
}

public static float[] getRgbForColor(DyeColor color)
{
return (float[]) GenUtil.mapGet(colorMap, color);
}

public Sheep(World world)
{
super(world);
eatGrassGoal = new SheepEatGrassTask(this);
setSize(0.9F, 1.3F);
((GroundNavigator) getNavigator()).setAvoidsWater(true);
tasks.addTask(0, new SwimTask(this));
tasks.addTask(1, new PanicGoal(this, 1.25D));
tasks.addTask(2, new BreedTask(this, 1.0D));
tasks.addTask(3, new ChasePlayerTask(this, 1.1D, ResourceKeys.wheat, false));
tasks.addTask(4, new ApproachTargetTask(this, 1.1D));
tasks.addTask(5, eatGrassGoal);
tasks.addTask(6, new PathToTargetGoal(this, 1.0D));
tasks.addTask(7, new NearestTargetAI(this, EntityPlayer.class, 6.0F));
tasks.addTask(8, new OrbitGoal(this));
breedingInventory.setInventorySlotContents(0, new ItemStack(ResourceKeys.dye, 1, 0));
breedingInventory.setInventorySlotContents(1, new ItemStack(ResourceKeys.dye, 1, 0));
}

@Override
protected void updateFallState()
{
eatTimer = eatGrassGoal.getEatTimer();
super.updateFallState();
}

@Override
public void onUpdate()
{
if (worldObj.isRemote)
{
eatTimer = GenUtil.max(0, eatTimer - 1);
}

super.onUpdate();
}

@Override
protected void initAttributes()
{
super.initAttributes();
getEntityAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(8.0D);
getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.23000000417232513D);
}

@Override
protected void entityInit()
{
super.entityInit();
dataWatcher.define(16, new Byte((byte) 0));
}

@Override
protected void dropFewItems(boolean dropInstant, int dropAmount)
{
if (!getSheared())
{
// Unsheared sheep drop one wool block of their fleece colour before the meat.
entityDropItem(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, getFleeceColor().getMetadata()), 0.0F);
}

int i = GenUtil.nextInt(rand, 2) + 1 + GenUtil.nextInt(rand, 1 + dropAmount);

for (int h = 0; h < i; ++h)
{
if (isBurning())
{
dropItem(ResourceKeys.cookedMutton, 1);
}
else
{
dropItem(ResourceKeys.mutton, 1);
}
}
}

@Override
protected Item getDropItem()
{
return Item.fromBlock(Blocks2.genericBlock25);
}

@Override
public void handleStatusUpdate(byte id)
{
if (id == 10)
{
eatTimer = 40;
}
else
{
super.handleStatusUpdate(id);
}
}

public float getHeadRotationPointY(float partialTicks)
{
// At 0 or less gives 0 and from 4 to 36 gives 1; below 4 it ramps down, e.g. eatTimer 2 at
// partialTicks 0 gives 0.5, and above 36 it ramps, e.g. 38 gives -(38 - 40)/4 = 0.5.
return eatTimer <= 0 ? 0.0F : (eatTimer >= 4 && eatTimer <= 36 ? 1.0F : (eatTimer < 4 ? ((float) eatTimer - partialTicks) / 4.0F : -((float) (eatTimer - 40) - partialTicks) / 4.0F));
}

public float getHeadRotationAngleX(float partialTicks)
{
// For eatTimer 5 to 36 the angle swings 0.2199115 either side of 0.62831855; otherwise it holds
// 0.62831855 while eating, or turns rotationPitch from degrees into radians.
if (eatTimer > 4 && eatTimer <= 36)
{
float f = ((float) (eatTimer - 4) - partialTicks) / 32.0F;
return 0.62831855F + 0.2199115F * MathUtil.sin(f * 28.7F);
}
else
{
return eatTimer > 0 ? 0.62831855F : rotationPitch / 57.295776F;
}
}

@Override
public boolean onRightClick(EntityPlayer player)
{
ItemStack itemstack = player.inventory.getCurrentItem();

// Only adult sheep that still have wool can be sheared; the server drops 1 + nextInt(3) wool items
// with small random motion, both sides damage the shears and play the sound, and the click still
// goes on to the superclass.
if (itemstack != null && itemstack.getItem() == ResourceKeys.shears && !getSheared() && !isChild())
{
if (!worldObj.isRemote)
{
setSheared(true);
int i = 1 + GenUtil.nextInt(rand, 3);

for (int j = 0; j < i; ++j)
{
DroppedItemEntity entityitem = entityDropItem(new ItemStack(Item.fromBlock(Blocks2.genericBlock25), 1, getFleeceColor().getMetadata()), 1.0F);
entityitem.motionY += (double) (GenUtil.nextFloat(rand) * 0.05F);
entityitem.motionX += (double) ((GenUtil.nextFloat(rand) - GenUtil.nextFloat(rand)) * 0.1F);
entityitem.motionZ += (double) ((GenUtil.nextFloat(rand) - GenUtil.nextFloat(rand)) * 0.1F);
}
}

itemstack.damageItem(1, player);
playSound(KeyProvider.getKey(), 1.0F, 1.0F);
}

return super.onRightClick(player);
}

@Override
public void writeEntityToNBT(NbtCompound tagCompound)
{
super.writeEntityToNBT(tagCompound);
tagCompound.putBoolean(SeedProvider.getSeed(), getSheared());
tagCompound.putByte(CookieProvider.getCookie(), (byte) getFleeceColor().getMetadata());
}

@Override
public void readEntityFromNBT(NbtCompound tagCompund)
{
super.readEntityFromNBT(tagCompund);
setSheared(tagCompund.getBoolean(SeedProvider.getSeed()));
setFleeceColor(DyeColor.byMetadata(tagCompund.getByte(CookieProvider.getCookie())));
}

@Override
protected String getAmbientSound()
{
return ChecksumProvider.getChecksum();
}

@Override
protected String getHurtSound()
{
return ChecksumProvider.getChecksum();
}

@Override
protected String getDeathSound()
{
return ChecksumProvider.getChecksum();
}

@Override
protected void playStepSound(BlockPos pos, Block block)
{
playSound(SaltProvider.getSalt(), 0.15F, 1.0F);
}

public DyeColor getFleeceColor()
{
// The low four bits hold the metadata: byte 30 (16 + 14) is sheared with colour 14.
return DyeColor.byMetadata(dataWatcher.getByte(16) & 15);
}

public void setFleeceColor(DyeColor color)
{
byte b0 = dataWatcher.getByte(16);
// Masking with 240 keeps the sheared bit; byte 16 set to colour 14 becomes 16 | 14 = 30.
dataWatcher.set(16, GenUtil.byteValueOf((byte) (b0 & 240 | color.getMetadata() & 15)));
}

public boolean getSheared()
{
return (dataWatcher.getByte(16) & 16) != 0;
}

public void setSheared(boolean sheared)
{
byte b0 = dataWatcher.getByte(16);

if (sheared)
{
dataWatcher.set(16, GenUtil.byteValueOf((byte) (b0 | 16)));
}
else
{
// -17 has every bit but 16 set, so clearing the flag keeps the colour.
dataWatcher.set(16, GenUtil.byteValueOf((byte) (b0 & -17)));
}
}

public static DyeColor getRandomFleeceColor(Random random)
{
int i = GenUtil.nextInt(random, 100);
// With Random-style bounds: 5% black, 5% gray, 5% silver, 3% brown, and of the other 82% one in
// 500 pink, the rest white.
return i < 5 ? DyeColor.BLACK : (i < 10 ? DyeColor.GRAY : (i < 15 ? DyeColor.SILVER : (i < 18 ? DyeColor.BROWN : (GenUtil.nextInt(random, 500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
}

public Sheep createChild(Animal ageable)
{
// The partner must be a Sheep, or the cast throws ClassCastException.
Sheep entitysheep = (Sheep) ageable;
Sheep entitysheep1 = new Sheep(worldObj);
entitysheep1.setFleeceColor(getChildColor(this, entitysheep));
return entitysheep1;
}

@Override
public void eatGrassBonus()
{
setSheared(false);

if (isChild())
{
addGrowth(60);
}
}

@Override
public Marker2 onInitialSpawn(Snapshot difficulty, Marker2 livingdata)
{
livingdata = super.onInitialSpawn(difficulty, livingdata);
setFleeceColor(getRandomFleeceColor(worldObj.rand));
return livingdata;
}

private DyeColor getChildColor(Creature a, Creature b)
{
int i = ((Sheep) a).getFleeceColor().getDyeDamage();
int j = ((Sheep) b).getFleeceColor().getDyeDamage();
// Both slots must already hold the constructor's dye stacks; their damage values are overwritten
// on every call before the recipe lookup.
breedingInventory.getStackInSlot(0).setItemDamage(i);
breedingInventory.getStackInSlot(1).setItemDamage(j);
ItemStack itemstack = RecipeRegistry.getInstance().findCraftingResult(breedingInventory, ((Sheep) a).worldObj);
int k;

if (itemstack != null && itemstack.getItem() == ResourceKeys.dye)
{
k = itemstack.getMetadata();
}
else
{
// When no recipe yields a dye, a coin flip picks either parent's colour.
k = GenUtil.nextBoolean(worldObj.rand) ? i : j;
}

return DyeColor.byDyeDamage(k);
}

@Override
public float getBlockPathWeight()
{
return 0.95F * height;
}

@Override
public Animal createOffspring(Animal other)
{
return createChild(other);
}

/**
 * A per-sheep offset for the colour cycling of a named rainbow sheep.
 */
public int getColorSeed()
{
return this.getEntityId();
}
}
