package app.ui;

import net.minecraft.block.Block;

/**
 * Places an entity that arrives in this world from another dimension: in the end on the obsidian
 * platform at the end's spawn coordinate; coming back from the end at the world's spawn; between
 * the overworld and the nether (where a block counts for eight) in a nether portal near the
 * matching position, built there when none is near.
 */
public class Teleporter {
    /**
     * How far around the matching position (in nether blocks) a portal is looked for, and room
     * for a new one; the search in the overworld spans the same land, eight times as far.
     */
    private static final int RANGE = 16;
    private final WorldServer world;

    public Teleporter(WorldServer world) {
        this.world = world;
    }

    /** Puts the entity, coming from the world of the given dimension, where it arrives here. */
    public void placeInPortal(Entity entity, int fromDimension) {
        int dimension = this.world.provider.getDimensionId();
        BlockPos pos;
        if (dimension == 1) {
            pos = this.world.getSpawnPoint2();
            this.fill(pos.add(-2, -1, -2), pos.add(2, -1, 2), Blocks2.obsidian);
            this.fill(pos.add(-2, 0, -2), pos.add(2, 2, 2), Blocks2.airBlock);
        } else if (fromDimension == 1) {
            pos = this.world.getTopBlock(this.world.getSpawnPoint());
        } else {
            double scale = dimension == -1 ? 0.125D : 8.0D;
            int x = MathUtil.floor(MathUtil.clamp(entity.posX * scale, -29999872.0D, 29999872.0D));
            int z = MathUtil.floor(MathUtil.clamp(entity.posZ * scale, -29999872.0D, 29999872.0D));
            pos = this.findPortal(x, z);
            if (pos == null) {
                pos = this.makePortal(x, MathUtil.floor(entity.posY), z);
            }
        }
        entity.setLocationAndAngles(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, entity.rotationYaw, entity.rotationPitch);
        entity.motionX = 0.0D;
        entity.motionY = 0.0D;
        entity.motionZ = 0.0D;
    }

    /** The lowest block of the portal nearest to the column x, z, or null when none is in range. */
    private BlockPos findPortal(int x, int z) {
        int range = this.world.provider.getDimensionId() == -1 ? RANGE : RANGE * 8;
        BlockPos found = null;
        double best = Double.MAX_VALUE;
        for (int dx = -range; dx <= range; ++dx) {
            for (int dz = -range; dz <= range; ++dz) {
                for (int y = 1; y < this.world.getHorizonHeight(); ++y) {
                    BlockPos pos = new BlockPos(x + dx, y, z + dz);
                    if (this.world.getBlockState(pos).getBlock() == Blocks2.portalBlock && this.world.getBlockState(pos.down()).getBlock() != Blocks2.portalBlock) {
                        double distance = (double) dx * dx + (double) dz * dz;
                        if (distance < best) {
                            best = distance;
                            found = pos;
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Builds a portal (two wide, three high, along x, in an obsidian frame) on solid ground with
     * free room around it, nearest to the position; where there is no such place, on an obsidian
     * floor at the position kept within the world's height. Returns its lowest inner block.
     */
    private BlockPos makePortal(int x, int y, int z) {
        int top = this.world.getHorizonHeight() - 5;
        BlockPos site = null;
        double best = Double.MAX_VALUE;
        for (int dx = -RANGE; dx <= RANGE; ++dx) {
            for (int dz = -RANGE; dz <= RANGE; ++dz) {
                for (int py = 2; py < top; ++py) {
                    BlockPos pos = new BlockPos(x + dx, py, z + dz);
                    double distance = (double) dx * dx + (double) dz * dz + (double) (py - y) * (py - y);
                    if (distance < best && this.fits(pos)) {
                        best = distance;
                        site = pos;
                    }
                }
            }
        }
        if (site == null) {
            site = new BlockPos(x, MathUtil.clamp(y, 70, top - 5), z);
            this.fill(site.add(-1, -1, -1), site.add(2, -1, 1), Blocks2.obsidian);
            this.fill(site.add(-1, 0, -1), site.add(2, 3, 1), Blocks2.airBlock);
        }
        this.fill(site.add(-1, -1, 0), site.add(2, 3, 0), Blocks2.obsidian);
        this.fill(site, site.add(1, 2, 0), Blocks2.portalBlock);
        return site;
    }

    /** Whether a portal whose lowest inner block is at pos stands on solid ground with room around it. */
    private boolean fits(BlockPos pos) {
        for (int dx = -1; dx <= 2; ++dx) {
            if (!this.world.getBlockState(pos.add(dx, -1, 0)).getBlock().getMaterial().blocksMovement()) {
                return false;
            }
            for (int dy = 0; dy <= 3; ++dy) {
                for (int dz = -1; dz <= 1; ++dz) {
                    if (!this.world.isAirAt(pos.add(dx, dy, dz))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void fill(BlockPos from, BlockPos to, Block block) {
        for (int x = from.getX(); x <= to.getX(); ++x) {
            for (int y = from.getY(); y <= to.getY(); ++y) {
                for (int z = from.getZ(); z <= to.getZ(); ++z) {
                    this.world.setBlockState(new BlockPos(x, y, z), block.getDefaultState(), 2);
                }
            }
        }
    }
}
