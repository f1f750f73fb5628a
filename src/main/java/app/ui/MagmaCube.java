/*
 * Specialises Slime into a fire-immune variant that spawns only off peaceful difficulty, renders
 * at full brightness, ignores fall damage, waits four times as long between jumps and jumps
 * higher. Its size scales armor, jump speed and drops, and createInstance hands superclass code a
 * new MagmaCube.
 */
package app.ui;

import app.bridge2.CursorHolder2;
import app.bridge2.ToolHolder;

public class MagmaCube extends Slime
{
public MagmaCube(World world)
{
super(world);
isImmuneToFire = true;
}

@Override
protected void initAttributes()
{
super.initAttributes();
getEntityAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.20000000298023224D);
}

@Override
public boolean canSpawnHere()
{
return worldObj.getDifficulty() != Biome2.PEACEFUL;
}

@Override
public boolean isNotColliding()
{
// All three checks use the current bounding box: no entities, no collision boxes and no liquid.
return worldObj.checkNoEntityCollision(getEntityBoundingBox(), this) && app.util.GenUtil.isEmpty(worldObj.getEntityCollisionBoxes(this, getEntityBoundingBox())) && !worldObj.containsAnyLiquid(getEntityBoundingBox());
}

@Override
public int getTotalArmorValue()
{
return getSize() * 3;
}

@Override
public int getBrightnessForRender(float partialTicks)
{
return 15728880;
}

@Override
public float getBrightness(float partialTicks)
{
return 1.0F;
}

@Override
protected EnumParticleTypes getParticleType()
{
return EnumParticleTypes.FLAME;
}

@Override
protected Slime createInstance()
{
return new MagmaCube(worldObj);
}

@Override
protected Item getDropItem()
{
return ResourceKeys.magmaCream;
}

@Override
protected void dropFewItems(boolean dropInstant, int dropAmount)
{
Item item = getDropItem();

if (item != null && getSize() > 1)
{
// The base count runs from -2 to 1 with Random-style bounds, so a negative or zero total skips the
// loop; size 1 cubes never drop anything.
int i = app.util.GenUtil.nextInt(rand, 4) - 2;

if (dropAmount > 0)
{
i += app.util.GenUtil.nextInt(rand, dropAmount + 1);
}

for (int h = 0; h < i; ++h)
{
dropItem(item, 1);
}
}
}

@Override
public boolean isBurning()
{
return false;
}

@Override
protected int getJumpDelay()
{
return super.getJumpDelay() * 4;
}

@Override
protected void alterSquishAmount()
{
targetSquish *= 0.9F;
}

@Override
protected void jump()
{
// Size 2 gives 0.42 + 0.2 = 0.62; handleJumpLava uses the smaller 0.22 + size × 0.05.
motionY = (double) (0.42F + (float) getSize() * 0.1F);
isAirBorne = true;
}

@Override
protected void handleJumpLava()
{
motionY = (double) (0.22F + (float) getSize() * 0.05F);
isAirBorne = true;
}

@Override
public void fall(float distance, float damageMultiplier)
{
}

@Override
protected boolean canDamagePlayer()
{
return true;
}

@Override
protected int getAttackStrength()
{
return super.getAttackStrength() + 2;
}

@Override
protected String getJumpSound()
{
return getSize() > 1 ? CursorHolder2.readCursorName() : ToolHolder.readToolName();
}

@Override
protected boolean makesSoundOnLand()
{
return true;
}
}
