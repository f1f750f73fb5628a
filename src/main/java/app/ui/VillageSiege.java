/*
 * Runs a night-time attack on a village as a small state machine. siegeState is -1 until the first
 * daytime tick, 0 in daytime, 1 while a siege runs and 2 once the night is settled. At the start
 * of night a one-in-ten roll picks a siege. findSiegeVillage then chooses a village near a player
 * and a spawn point near its edge, and tick spawns one Forager every third tick until twenty have
 * been counted off.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class VillageSiege
{
    private World world;
    private boolean siegeStarted;
    /**
     * Starting at -1 means no siege can begin until a daytime tick has set the state to 0.
     */
    private int siegeState = -1;
    private int zombiesLeft;
    private int spawnCooldown;
    private VillageManager siegeVillage;
    private int spawnX;
    private int spawnY;
    private int spawnZ;
    
    public VillageSiege(final World world)
    {
        this.world = world;
    }
    
    public void tick()
    {
        if (world.isDay())
        {
            this.siegeState = 0;
        }
        else if (this.siegeState != 2)
        {
            if (this.siegeState == 0)
            {
                final float angle = world.getCelestialAngle(0.0f);
                // The roll happens only while the celestial angle is between 0.5 and 0.501;
                // outside that window, state 0 waits.
                if (angle < 0.5 || angle > 0.501)
                {
                    return;
                }
                
                this.siegeState = (GenUtil.nextInt(world.rand, 10) == 0) ? 1 : 2;
                this.siegeStarted = false;
                
                if (this.siegeState == 2)
                {
                    return;
                }
            }
            
            if (this.siegeState != -1)
            {
                if (!this.siegeStarted)
                {
                    // A failed search is retried on each later tick of the night because
                    // siegeStarted stays false.
                    if (!this.findSiegeVillage())
                    {
                        return;
                    }
                    this.siegeStarted = true;
                }
                
                if (this.spawnCooldown > 0)
                {
                    --this.spawnCooldown;
                }
                else
                {
                    // Cooldown 2 means two idle ticks before each spawn, so twenty spawns take
                    // about sixty ticks; a failed spawn still uses up one of the count.
                    this.spawnCooldown = 2;
                    if (this.zombiesLeft > 0)
                    {
                        this.spawnZombie();
                        --this.zombiesLeft;
                    }
                    else
                    {
                        this.siegeState = 2;
                    }
                }
            }
        }
    }
    
    private boolean findSiegeVillage()
    {
        for (final EntityPlayer player : world.players)
        {
            if (!player.isSpectator())
            {
                // Margin 1 means the player must stand within the village radius plus one block.
                // The village then needs at least ten doors, a villager count of twenty and twenty
                // ticks since its last door.
                this.siegeVillage = world.getScoreboard().getNearestVillage(new BlockPos(player), 1);
                if (this.siegeVillage != null && this.siegeVillage.getDoorCount() >= 10 && this.siegeVillage.getTicksSinceLastDoor() >= 20 && this.siegeVillage.getVillagerCount() >= 20)
                {
                    final BlockPos center = this.siegeVillage.getCenter();
                    final float radius = this.siegeVillage.getRadius();
                    boolean insideOtherVillage = false;
                    
                    for (int attempt = 0; attempt < 10; ++attempt)
                    {
                        final float angle = GenUtil.nextFloat(world.rand) * 3.1415927f * 2.0f;
                        // Picks a point at 0.9 of the radius in a random direction, truncated
                        // toward zero; radius 32 puts it 28 blocks out along an axis.
                        this.spawnX = center.getX() + (int)(MathUtil.sin(angle) * radius * 0.9);
                        this.spawnY = center.getY();
                        this.spawnZ = center.getZ() + (int)(MathUtil.cos(angle) * radius * 0.9);
                        insideOtherVillage = false;
                        
                        for (final VillageManager village : world.getScoreboard().getVillages())
                        {
                            if (village != this.siegeVillage && village.isInBounds(new BlockPos(this.spawnX, this.spawnY, this.spawnZ)))
                            {
                                insideOtherVillage = true;
                                break;
                            }
                        }
                        
                        if (!insideOtherVillage)
                        {
                            break;
                        }
                    }
                    
                    // If all ten points fall inside another village, the search ends without
                    // trying further players.
                    if (insideOtherVillage)
                    {
                        return false;
                    }
                    
                    final Vec3 spawnPos = this.findSpawnPosition(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
                    if (spawnPos != null)
                    {
                        // Zero cooldown lets the first spawn happen in the same tick.
                        this.spawnCooldown = 0;
                        this.zombiesLeft = 20;
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    private boolean spawnZombie()
    {
        final Vec3 spawnPos = this.findSpawnPosition(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
        if (spawnPos == null)
        {
            return false;
        }
        final Forager zombie;
        
        try
        {
            zombie = new Forager(this.world);
            // Initialized from the snapshot at the new entity's position before it is moved to
            // spawnPos.
            zombie.initialize(this.world.getSnapshot(new BlockPos(zombie)), null);
            zombie.setCarrying(false);
        }
        catch (Exception exception)
        {
            GenUtil.logException(exception);
            return false;
        }
        
        zombie.setLocationAndAngles(spawnPos.x, spawnPos.y, spawnPos.z, GenUtil.nextFloat(world.rand) * 360.0f, 0.0f);
        this.world.spawnEntityInWorld(zombie);
        final BlockPos villageCenter = this.siegeVillage.getCenter();
        // Ties the spawned entity to the village centre and radius.
        zombie.setHomePosAndDistance(villageCenter, this.siegeVillage.getRadius());
        return true;
    }
    
    private Vec3 findSpawnPosition(final BlockPos center)
    {
        for (int i = 0; i < 10; ++i)
        {
            // Offsets x and z by -8 to 7 and y by -3 to 2; the point must lie in the siege village
            // and pass the default spawn test.
            final BlockPos pos = center.offset(GenUtil.nextInt(world.rand, 16) - 8, GenUtil.nextInt(world.rand, 6) - 3, GenUtil.nextInt(world.rand, 16) - 8);
            if (this.siegeVillage.isInBounds(pos) && VillageSpawner.canSpawnAt(Cauldron.TrackerType.DEFAULT, world, pos))
            {
                return new Vec3(pos.getX(), pos.getY(), pos.getZ());
            }
        }
        
        return null;
    }
}
