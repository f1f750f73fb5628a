/*
 * Decides where a structure begins and builds it. isStartChunk hashes the world seed with a
 * 16x16-chunk region to select at most one start chunk per region. createStart builds a Start
 * there, and Start expands pieces outward from a first builder piece until none are pending. The
 * constructor registers four spawn entries, exposed through getSpawnEntries.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.bridge2.Loader18;
import app.util.GenUtil;

public class StructureGenerator extends StructureBase {
    private List<Biome.SpawnEntry> spawnEntries;

    public StructureGenerator() {
    	this.spawnEntries = GenUtil.newList();
    	GenUtil.addEntry(this.spawnEntries, new Biome.SpawnEntry(ChargingBlazeEntity.class, 10, 2, 3));
        GenUtil.addEntry(this.spawnEntries, new Biome.SpawnEntry(UndeadMob.class, 5, 4, 4));
        GenUtil.addEntry(this.spawnEntries, new Biome.SpawnEntry(SpawnedMobC.class, 10, 4, 4));
        GenUtil.addEntry(this.spawnEntries, new Biome.SpawnEntry(MagmaCube.class, 3, 4, 4));
    }

    @Override
    public String getName() {
        return Loader18.text18();
    }

    public List<Biome.SpawnEntry> getSpawnEntries() {
        return spawnEntries;
    }

    @Override
    protected boolean isStartChunk(int x, int z) {
        int i = x >> 4;
        int j = z >> 4;
        // Shift binds tighter than ^, so the seed is i ^ (j << 4) ^ world seed. Every chunk of a
        // region reseeds identically and therefore sees the same draws.
        GenUtil.setSeed(random, i ^ j << 4 ^ world.getSeed());
        
        // advance the generator once before rolling
        GenUtil.nextInt(random);
        
        if (GenUtil.nextInt(random, 3) != 0)
        {
            return false;
        }
        // The start sits at offset 4 plus a draw of 8 inside the region; for x = 37, i = 2, and
        // the test passes only if the draw is 1.
        if (x != (i << 4) + 4 + GenUtil.nextInt(random, 8))
        {
            return false;
        }
        if (z != (j << 4) + 4 + GenUtil.nextInt(random, 8))
        {
            return false;
        }
        return true;
    }

    @Override
    protected StructureStart createStart(int x, int z) {
        return new Start(world, random, x, z);
    }

    public static class Start extends StructureStart {
        public Start() {}

        public Start(World world, Random rand, int x, int z) {
            super(x, z);
            StructurePieces.ComponentBuilder firstcomponent = new StructurePieces.ComponentBuilder(rand, (x << 4) + 2, (z << 4) + 2);
            GenUtil.addComponent(this.components, firstcomponent); 
            firstcomponent.addChildren(firstcomponent, this.components, rand);
            List<StructurePiece> list = firstcomponent.pendingPieces;

            // expand pending pieces in random order until none are left
            while (!GenUtil.isEmpty(list)) {
            	
                // addChildren may append to list, so the loop runs until expansion stops adding
                // pieces.
                int i = GenUtil.nextInt(rand, GenUtil.size(list));
                StructurePiece structurecomponent = (StructurePiece)GenUtil.remove(list, i);
                structurecomponent.addChildren(firstcomponent, this.components, rand);
            }

            this.updateBoundingBox();
            // Once the bounding box covers every piece, the whole structure is shifted into the
            // height range 48 to 70.
            this.moveToHeightRange(world, rand, 48, 70);
        }
    }
}
