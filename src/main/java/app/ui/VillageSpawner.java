/*
 * Spawns creatures in two ways. spawnMobs gathers the chunks around non-spectator players and caps
 * each creature type by how many chunks it gathered. For each kept chunk it then tries three
 * random-walk groups from a random point, creating entities by reflection through their World
 * constructor. spawnVillageMobs places monster groups on the surface of a given area from a
 * biome's spawn list. Both use canSpawnAt, which VillageSiege also calls, to test a position
 * against the world border and the surrounding blocks.
 */
package app.ui;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;

import app.util.GenUtil;

public final class VillageSpawner
{
    /**
     * 17 squared = 289, the number of chunks in the 17 by 17 square gathered around one player.
     */
    private static final int spawnCapacity = (int)GenUtil.pow(17.0, 2.0);
    /**
     * Cleared at the start of each spawnMobs call and reused as the set of chunks to spawn in.
     */
    private final Set<ChunkPos> checkedChunks = GenUtil.newHashSet();
    
    public int spawnMobs(final WorldServer world, final boolean spawnHostiles, final boolean spawnPeacefuls, final boolean spawnAnimals)
    {
        if (!spawnHostiles && !spawnPeacefuls)
        {
            return 0;
        }
        
        GenUtil.clear(this.checkedChunks);
        int eligibleChunks = 0;
        
        for (final EntityPlayer player : world.players)
        {
            if (!player.isSpectator())
            {
                // Floor division by 16 keeps negative positions in the right chunk: x -1 gives
                // chunk -1.
                final int chunkX = MathUtil.floor(player.posX / 16.0);
                final int chunkZ = MathUtil.floor(player.posZ / 16.0);
                final int radius = 8;
                
                for (int dx = -radius; dx <= radius; ++dx)
                {
                    for (int dz = -radius; dz <= radius; ++dz)
                    {
                        final boolean onEdge = dx == -radius || dx == radius || dz == -radius || dz == radius;
                        final ChunkPos chunkPos = new ChunkPos(dx + chunkX, dz + chunkZ);
                        
                        if (!GenUtil.contains(this.checkedChunks, chunkPos))
                        {
                            // Every chunk not yet in the set is counted, including edge chunks and
                            // chunks the border rejects. Those are not added here, so an
                            // overlapping player can count them again.
                            ++eligibleChunks;
                            
                            // edge chunks are counted but never used for spawning
                            if (!onEdge && world.getWorldBorder().intersectsEntityBox(chunkPos))
                            {
                                GenUtil.add(this.checkedChunks, chunkPos);
                            }
                        }
                    }
                }
            }
        }
        
        int totalSpawned = 0;
        final BlockPos spawnPoint = world.getSpawnPoint();
        
        for (final EnumCreatureType creatureType : EnumCreatureType.values())
        {
            // Peaceful types need spawnPeacefuls, the others need spawnHostiles, and animal types
            // also need spawnAnimals.
            if ((!creatureType.isPeaceful() || spawnPeacefuls) && (creatureType.isPeaceful() || spawnHostiles) && (!creatureType.isAnimal() || spawnAnimals))
            {
                final int entityCount = world.countEntities(creatureType.getCreatureClass());
                // The cap scales with the counted chunks: a lone player counts 289, so the cap
                // equals getMaxNumber, and two players far apart double it.
                final int maxCount = creatureType.getMaxNumber() * eligibleChunks / VillageSpawner.spawnCapacity;
                if (entityCount <= maxCount)
                {
                    chunkLoop:
                    for (final ChunkPos spawnChunk : this.checkedChunks)
                    {
                        final BlockPos basePos = getRandomSpawnPos(world, spawnChunk.x, spawnChunk.z);
                        final int baseX = basePos.getX();
                        final int baseY = basePos.getY();
                        final int baseZ = basePos.getZ();
                        final Block block = world.getBlockState(basePos).getBlock();
                        
                        // Chunks whose random start block is a normal cube are skipped for this
                        // type.
                        if (!block.isNormalCube())
                        {
                            int spawnedInChunk = 0;
                            
                            for (int group = 0; group < 3; ++group)
                            {
                                int x = baseX;
                                int y = baseY;
                                int z = baseZ;
                                final int spread = 6;
                                Biome.SpawnEntry entry = null;
                                Marker2 livingData = null;
                                
                                // Each group walks up to four steps. nextInt(6) minus nextInt(6)
                                // moves x and z by -5 to 5, while nextInt(1) is always 0, so y
                                // never changes.
                                for (int step = 0; step < 4; ++step)
                                {
                                    x += GenUtil.nextInt(world.rand, spread) - GenUtil.nextInt(world.rand, spread);
                                    y += GenUtil.nextInt(world.rand, 1) - GenUtil.nextInt(world.rand, 1);
                                    z += GenUtil.nextInt(world.rand, spread) - GenUtil.nextInt(world.rand, spread);
                                    final BlockPos pos = new BlockPos(x, y, z);
                                    final float centerX = x + 0.5f;
                                    final float centerZ = z + 0.5f;
                                    
                                    // A step counts only when isAnyPlayerWithin reports no player
                                    // within 24 blocks and it lies at least 24 blocks from the
                                    // world spawn point (576 is 24 squared).
                                    if (!world.isAnyPlayerWithin(centerX, y, centerZ, 24.0) && spawnPoint.distanceSqTo(centerX, y, centerZ) >= 576.0)
                                    {
                                        if (entry == null)
                                        {
                                            // The spawn entry is picked once per group, at its
                                            // first valid step; when none is found, the group
                                            // ends.
                                            entry = world.findNearbyEntry(creatureType, pos);
                                            
                                            if (entry == null)
                                            {
                                                break;
                                            }
                                        }
                                        
                                        if (world.containsEntry(creatureType, entry, pos) && canSpawnAt(TrackerTypeRegistry.getTrackerType(entry.entityClass), world, pos))
                                        {
                                            final Cauldron entity;
                                            
                                            try
                                            {
                                                // Any failure to construct the entity ends the whole
                                                // call, returning what has been spawned so far.
                                                entity = (Cauldron) GenUtil.newInstance(GenUtil.getConstructor(entry.entityClass, new Class[]{World.class}), new Object[]{world});
                                            }
                                            catch (Exception exception)
                                            {
                                                GenUtil.logException(exception);
                                                return totalSpawned;
                                            }
                                            
                                            entity.setLocationAndAngles(centerX, y, centerZ, GenUtil.nextFloat(world.rand) * 360.0f, 0.0f);
                                            
                                            if (entity.canSpawnHere() && entity.isNotColliding())
                                            {
                                                // The livingData returned by one initialize call is
                                                // passed to the next in the same group.
                                                livingData = entity.initialize(world.getSnapshot(new BlockPos(entity)), livingData);
                                                
                                                if (entity.isNotColliding())
                                                {
                                                    ++spawnedInChunk;
                                                    world.spawnEntityInWorld(entity);
                                                }
                                                
                                                // Reaching the entity's per-chunk limit moves
                                                // straight to the next chunk.
                                                if (spawnedInChunk >= entity.getMaxSpawnedInChunk())
                                                {
                                                    continue chunkLoop;
                                                }
                                            }
                                            
                                            totalSpawned += spawnedInChunk;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        return totalSpawned;
    }
    
    protected static BlockPos getRandomSpawnPos(final World world, final int x, final int z)
    {
        // Picks random x and z within the chunk. y is drawn below the bound MathUtil.divideRoundUp
        // gives for the column height plus one and 16, or below the chunk's top Y plus 15 when
        // that bound is not positive.
        final Chunk chunk = world.getChunkFromChunkCoords(x, z);
        final int nx = x * 16 + GenUtil.nextInt(world.rand, 16);
        final int nz = z * 16 + GenUtil.nextInt(world.rand, 16);
        final int vrange = MathUtil.divideRoundUp(chunk.getHeightValue(new BlockPos(nx, 0, nz)) + 1, 16);
        final int ny = GenUtil.nextInt(world.rand, (vrange > 0) ? vrange : (chunk.getTopY() + 16 - 1));
        return new BlockPos(nx, ny, nz);
    }
    
    public static boolean canSpawnAt(final Cauldron.TrackerType placement, final World world, final BlockPos pos)
    {
        // Positions outside the world border fail before any block is read.
        if (!world.getWorldBorder().intersectsBox(pos))
        {
            return false;
        }
        final Block topBlock = world.getBlockState(pos).getBlock();
        
        if (placement == Cauldron.TrackerType.ALTERNATE)
        {
            // ALTERNATE needs cK materials at the position and below it, and no normal cube above;
            // any other outcome falls through to false.
            if (topBlock.getMaterial().cK() && world.getBlockState(pos.down()).getBlock().getMaterial().cK() && !world.getBlockState(pos.up()).getBlock().isNormalCube())
            {
                return true;
            }
        }
        else
        {
            final BlockPos posDown = pos.down();
            // Every other placement needs a top-solid block below that is neither no-spawn floor.
            // The position itself must not be a normal cube or cK material, and the block above
            // must not be a normal cube.
            if (!World.isTopSolid(world, posDown))
            {
                return false;
            }
            final Block pblock = world.getBlockState(posDown).getBlock();
            final boolean flag = pblock != Blocks2.firstNoSpawnFloor && pblock != Blocks2.secondNoSpawnFloor;
            return flag && !topBlock.isNormalCube() && !topBlock.getMaterial().cK() && !world.getBlockState(pos.up()).getBlock().isNormalCube();
        }
        
        return false;
    }
    
    public static void spawnVillageMobs(final World world, final Biome biome, final int i, final int j, final int range1, final int range2, final Random random)
    {
        // Nothing happens when the biome lists no MONSTER entries.
        final List<Biome.SpawnEntry> list = biome.getSpawnableList(EnumCreatureType.MONSTER);
        if (GenUtil.isEmpty(list))
        {
            return;
        }
        // Each pass places one group, so more groups follow while the random draw stays below the
        // biome's spawning chance.
        while (GenUtil.nextFloat(random) < biome.getSpawningChance())
        {
            // The entry is chosen with world.rand, while every other draw here uses the passed
            // Random.
            final Biome.SpawnEntry entry = WeightedRandom.randomItem(world.rand, list);
            // Group size lies in min..max inclusive: min 2 and max 4 give 2 plus 0 to 2.
            final int groupSize = entry.minGroupCount + GenUtil.nextInt(random, 1 + entry.maxGroupCount - entry.minGroupCount);
            Marker2 livingData = null;
            // The group starts inside the area, with x in [i, i+range1) and z in [j, j+range2),
            // and remembers that start.
            int x = i + GenUtil.nextInt(random, range1);
            int z = j + GenUtil.nextInt(random, range2);
            int startX = x;
            int startZ = z;
            
            for (int member = 0; member < groupSize; ++member)
            {
                boolean placed = false;
                
                // Each member gets up to four attempts, moving between them whether or not it was
                // placed.
                for (int attempt = 0; !placed && attempt < 4; ++attempt)
                {
                    final BlockPos surface = world.getTopBlock(new BlockPos(x, 0, z));
                    if (canSpawnAt(Cauldron.TrackerType.DEFAULT, world, surface))
                    {
                        final Cauldron entity;
                        
                        try
                        {
                            entity = (Cauldron) GenUtil.newInstance(GenUtil.getConstructor(entry.entityClass, new Class[]{World.class}), new Object[]{world});
                        }
                        catch (Exception exception)
                        {
                            GenUtil.logException(exception);
                            // A construction failure uses up the attempt and skips the movement
                            // below.
                            continue;
                        }
                        
                        entity.setLocationAndAngles(x + 0.5f, surface.getY(), z + 0.5f, GenUtil.nextFloat(random) * 360.0f, 0.0f);
                        world.spawnEntityInWorld(entity);
                        // initialize runs after the entity is in the world and hands its data to
                        // the next member.
                        livingData = entity.initialize(world.getSnapshot(new BlockPos(entity)), livingData);
                        placed = true;
                    }
                    
                    // Moves x and z by -4 to 4.
                    x += GenUtil.nextInt(random, 5) - GenUtil.nextInt(random, 5);
                    z += GenUtil.nextInt(random, 5) - GenUtil.nextInt(random, 5);
                    
                    // retry from the group start until the position lies inside the area
                    while (x < i || x >= i + range1 || z < j || z >= j + range1)
                    {
                        x = startX + GenUtil.nextInt(random, 5) - GenUtil.nextInt(random, 5);
                        z = startZ + GenUtil.nextInt(random, 5) - GenUtil.nextInt(random, 5);
                    }
                }
            }
        }
    }
}
