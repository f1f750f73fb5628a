/*
 * Tracks villages by scanning queued positions for door blocks and grouping the doors it finds
 * into VillageManager instances. Callers queue positions with addPendingDoor. Each tick advances
 * the counter, ticks every village and drops villages without doors. It then scans the first
 * queued position and assigns the new door records to the nearest village or to a new one. Door
 * records sit in doorInfos only between a scan and the assignment in the same tick, and onEnter
 * and onExit read and write the tick counter and the village list under matching keys.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;

import app.bridge2.DataNamePrefixText;
import app.bridge2.TickKeyText;
import app.bridge2.VillageListKeyText;
import app.util.GenUtil;

/**
 * Class to handle a collection of village managers and scan for villages
 */
public class VillageCollection extends BaseAction
{
    /**
     * Null after the String constructor until setWorld runs; door scans and new villages read it.
     */
    private World world;
    private final List<BlockPos> pendingDoorPositions = GenUtil.newList();
    private final List<VillageDoor> doorInfos = GenUtil.newList();
    private final List<VillageManager> villages = GenUtil.newList();
    private int tickCounter;
    
    public VillageCollection(final String id)
    {
        super(id);
    }
    
    public VillageCollection(final World world)
    {
        super(VillageCollection.getTypeName(world.provider));
        this.world = world;
        this.enable();
    }
    
    /**
     * Sets the world instance
     * @param world The world
     */
    public void setWorld(final World world)
    {
        this.world = world;
        // Villages loaded by onEnter are built without a world, so this loop is what gives them
        // one.
        for (final VillageManager village : villages)
        {
            village.setWorld(world);
        }
    }
    
    /**
     * Queues the given position for a door scan
     * @param pos The door position
     */
    public void addPendingDoor(final BlockPos pos)
    {
        // Duplicates are skipped, and the size check runs before the add, so the queue can reach
        // 65 entries.
        if (GenUtil.size(pendingDoorPositions) <= 64 && !this.isPendingDoor(pos))
        {
            GenUtil.add(pendingDoorPositions, pos);
        }
    }
    
    /**
     * Updates the villages, and scans for new doors
     */
    public void tick()
    {
        ++this.tickCounter;
        for (final VillageManager village : villages)
        {
            village.tick(this.tickCounter);
        }
        
        // Removing doorless villages before the scan keeps them out of the nearest-village search
        // for this tick's new doors, which updateDoorInfos assigns at once.
        this.removeDeadVillages();
        this.processPendingDoors();
        this.updateDoorInfos();
        
        // Calls enable every 400 ticks, in addition to the calls made when villages are added or
        // removed.
        if (this.tickCounter % 400 == 0)
        {
            this.enable();
        }
    }
    
    private void removeDeadVillages()
    {
        for (final Iterator<VillageManager> iterator = GenUtil.iterator(villages); GenUtil.hasNext(iterator); )
        {
            final VillageManager village = (VillageManager) GenUtil.next(iterator);
            if (village.hasNoDoors())
            {
                GenUtil.remove(iterator);
                this.enable();
            }
        }
    }
    
    /**
     * Returns the list of village managers
     * @return The list of managers
     */
    public List<VillageManager> getVillages()
    {
        return villages;
    }
    
    /**
     * Attempts to find a nearby village within a specified margin
     * @param pos The position
     * @param margin The margin
     * @return The nearest village
     */
    public VillageManager getNearestVillage(final BlockPos pos, final int margin)
    {
        VillageManager nearest = null;
        // Starts at the float maximum. A village counts only if the position lies within margin
        // plus its radius, so margin 32 and radius 10 allow a squared distance up to 1764.
        double nearestDistanceSq = Float.MAX_VALUE;
        
        for (final VillageManager village : villages)
        {
            final double distanceSq = village.getCenter().distanceSq(pos);
            if (distanceSq < nearestDistanceSq)
            {
                final float distance = margin + village.getRadius();
                if (distanceSq <= distance * distance)
                {
                    nearest = village;
                    nearestDistanceSq = distanceSq;
                }
            }
        }
        
        return nearest;
    }
    
    /**
     * Takes the first pending door position and scans around it
     */
    private void processPendingDoors()
    {
        if (!GenUtil.isEmpty(pendingDoorPositions))
        {
            // Only one queued position is scanned per tick, oldest first.
            this.scanForDoors((BlockPos) GenUtil.removeAt(pendingDoorPositions, 0));
        }
    }
    
    /**
     * Assigns all collected doors to villages, creating villages where needed
     */
    private void updateDoorInfos()
    {
        for (int i = 0; i < GenUtil.size(doorInfos); ++i)
        {
            final VillageDoor doorInfo = (VillageDoor) GenUtil.get(doorInfos, i);
            // A village created earlier in this loop is already in the list, so later doors can
            // join it.
            VillageManager village = this.getNearestVillage(doorInfo.getPosition(), 32);
            
            if (village == null)
            {
                village = new VillageManager(world);
                GenUtil.add(villages, village);
                this.enable();
            }
            
            village.addDoor(doorInfo);
        }
        
        // Cleared after assignment, so doorInfos only ever holds the current tick's new records.
        GenUtil.clear(doorInfos);
    }
    
    private void scanForDoors(final BlockPos center)
    {
        final int width = 16;
        final int height = 4;
        final int depth = 16;
        // Scans 32 by 8 by 32 = 8192 positions, with x and z from -16 to 15 and y from -4 to 3
        // around the centre.
        for (int x = -width; x < width; ++x)
        {
            for (int y = -height; y < height; ++y)
            {
                for (int z = -depth; z < depth; ++z)
                {
                    final BlockPos pos = center.offset(x, y, z);
                    
                    if (this.isDoorBlock(pos))
                    {
                        // A known door only has its timestamp refreshed; an unknown one is tested
                        // for a new record.
                        VillageDoor door = this.getDoorInfoNear(pos);
                        if (door == null)
                        {
                            this.createDoorInfo(pos);
                        }
                        else
                        {
                            door.setTimestamp(this.tickCounter);
                        }
                    }
                }
            }
        }
    }
    
    private VillageDoor getDoorInfoNear(final BlockPos pos)
    {
        for (final VillageDoor door : doorInfos)
        {
            // Matches the same column within one block vertically, so a record at y+1 or y-1
            // counts as this door.
            if (door.getPosition().getX() == pos.getX() && door.getPosition().getZ() == pos.getZ() && GenUtil.abs(door.getPosition().getY() - pos.getY()) <= 1)
            {
                return door;
            }
        }
        
        for (final VillageManager village : villages)
        {
            final VillageDoor door2 = village.getDoorAt(pos);
            if (door2 != null)
            {
                return door2;
            }
        }
        
        return null;
    }
    
    private void createDoorInfo(final BlockPos pos)
    {
        // Counts sky-visible positions up to five steps on each side. The opposite count is capped
        // one above the first, which is enough to tell which side has fewer.
        final EnumFacing facing = BlockDoor.g((BlockAccess2) world, pos);
        final EnumFacing opposite = facing.getOpposite();
        final int openCountFacing = this.countOpenDoors(pos, facing, 5);
        final int openCountOpposite = this.countOpenDoors(pos, opposite, openCountFacing + 1);
        
        // Equal counts give no record. Otherwise the stored facing is the side with fewer
        // sky-visible positions, so counts 3 and 0 store the opposite side.
        if (openCountFacing != openCountOpposite)
        {
            GenUtil.add(doorInfos, new VillageDoor(pos, (openCountFacing < openCountOpposite) ? facing : opposite, this.tickCounter));
        }
    }
    
    private int countOpenDoors(final BlockPos pos, final EnumFacing facing, final int max)
    {
        int count = 0;
        final int width = 5;
        for (int depth = 1; depth <= width; ++depth)
        {
            // Stops as soon as count reaches max; with max 5 or more, all five steps run.
            if (world.canSeeSky(pos.shiftBy(facing, depth)) && ++count >= max)
            {
                return count;
            }
        }
        return count;
    }
    
    private boolean isPendingDoor(final BlockPos pos)
    {
        for (final BlockPos doorPos : pendingDoorPositions)
        {
            if (doorPos.equals(pos))
            {
                return true;
            }
        }
        return false;
    }
    
    private boolean isDoorBlock(final BlockPos pos)
    {
        final Block block = world.getBlockState(pos).getBlock();
        // Only BlockDoor blocks whose material is Material.jM count.
        return (block instanceof BlockDoor) ? (block.getMaterial() == Material.jM) : false;
    }
    
    @Override
    public void onEnter(final NbtCompound compound)
    {
        // Loaded villages are appended to the current list rather than replacing it, and they have
        // no world until setWorld runs.
        this.tickCounter = compound.getInt(TickKeyText.resolveText());
        final NbtList villageList = compound.getList(VillageListKeyText.resolveText(), 10);
        
        for (int i = 0; i < villageList.size(); ++i)
        {
            final NbtCompound villageCompound = villageList.getCompoundAt(i);
            final VillageManager village = new VillageManager();
            village.readFromNbt(villageCompound);
            GenUtil.add(villages, village);
        }
    }
    
    @Override
    public void onExit(final NbtCompound compound)
    {
        compound.putInt(TickKeyText.resolveText(), this.tickCounter);
        final NbtList villageList = new NbtList();
        
        for (final VillageManager village : villages)
        {
            final NbtCompound villageCompound = new NbtCompound();
            village.writeToNbt(villageCompound);
            villageList.add(villageCompound);
        }
        
        compound.put(VillageListKeyText.resolveText(), villageList);
    }
    
    /**
     * Returns the data type name for the specified world provider
     * @param provider The world provider
     * @return The data type name
     */
    public static String getTypeName(final TickState provider)
    {
        // This is the id the World constructor passes to the superclass.
        return GenUtil.build(GenUtil.append(new StringBuilder(DataNamePrefixText.resolveText()), provider.getDimensionName()));
    }
}
