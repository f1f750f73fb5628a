package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Random;

import app.bridge2.RomeoBridge2;
import app.util.GenUtil;

/**
 * Places the world's three strongholds: on a ring about 40 to 70 chunks from the centre, a third
 * of a turn apart, each moved onto land. Their places are known ahead, so the nearest one can be
 * found (eyes of ender lead there) before it is generated.
 */
public class StrongholdStructure extends StructureBase {
    private final ChunkPos[] positions = new ChunkPos[3];
    private boolean placed;

    public StrongholdStructure() {
    }

    /** Takes the options of a flat world preset; none of them changes the placement. */
    public StrongholdStructure(Map<String, String> options) {
        this();
    }

    @Override
    public String getName() {
        return RomeoBridge2.readText();
    }

    @Override
    protected boolean isStartChunk(int x, int z) {
        this.placeRing();

        for (int i = 0; i < this.positions.length; ++i) {
            if (this.positions[i].x == x && this.positions[i].z == z) {
                return true;
            }
        }

        return false;
    }

    /** Works out the three stronghold chunks from the world seed, once. */
    private void placeRing() {
        if (this.placed) {
            return;
        }

        Random rand = new Random(this.world.getSeed());
        List<Biome> land = GenUtil.newList();
        Biome[] biomes = Biome.getBiomes();

        for (int i = 0; i < biomes.length; ++i) {
            if (biomes[i] != null && biomes[i].baseHeight > 0.0F) {
                GenUtil.add(land, biomes[i]);
            }
        }

        double angle = GenUtil.nextDouble(rand) * Math.PI * 2.0D;

        for (int i = 0; i < this.positions.length; ++i) {
            double distance = (1.25D + GenUtil.nextDouble(rand)) * 32.0D;
            int x = (int) GenUtil.round(GenUtil.cos(angle) * distance);
            int z = (int) GenUtil.round(GenUtil.sin(angle) * distance);
            BlockPos found = this.world.getBiomeProvider().findBiomePos((x << 4) + 8, (z << 4) + 8, 112, land, rand);

            if (found != null) {
                x = found.getX() >> 4;
                z = found.getZ() >> 4;
            }

            this.positions[i] = new ChunkPos(x, z);
            angle += Math.PI * 2.0D / this.positions.length;
        }

        this.placed = true;
    }

    @Override
    protected List<BlockPos> getCandidatePositions() {
        this.placeRing();
        List<BlockPos> list = GenUtil.newList();

        for (int i = 0; i < this.positions.length; ++i) {
            GenUtil.add(list, new BlockPos((this.positions[i].x << 4) + 8, 64, (this.positions[i].z << 4) + 8));
        }

        return list;
    }

    /** Lays the stronghold out again until it has its portal room. */
    @Override
    protected StructureStart createStart(int x, int z) {
        Start start = new Start(this.world, this.random, x, z);

        for (int tries = 0; tries < 16 && !start.hasPortalRoom; ++tries) {
            start = new Start(this.world, this.random, x, z);
        }

        return start;
    }

    /** One stronghold: its pieces grown from the entrance shaft, sunk below sea level. */
    public static class Start extends StructureStart {
        boolean hasPortalRoom;

        public Start() {
        }

        public Start(World world, Random rand, int x, int z) {
            super(x, z);
            StructureSetupD.Entrance entrance = new StructureSetupD.Entrance(rand, (x << 4) + 2, (z << 4) + 2);
            GenUtil.add(this.components, entrance);
            entrance.addChildren(entrance, this.components, rand);
            List<StructurePiece> pending = entrance.pendingPieces;

            while (!GenUtil.isEmpty(pending)) {
                StructurePiece piece = (StructurePiece) GenUtil.remove(pending, GenUtil.nextInt(rand, GenUtil.size(pending)));
                piece.addChildren(entrance, this.components, rand);
            }

            this.hasPortalRoom = entrance.portalPlaced;
            this.updateBoundingBox();
            this.moveInsideHeights(world, rand, 10);
        }
    }
}
