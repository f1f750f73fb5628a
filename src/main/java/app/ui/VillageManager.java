package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge2.VillageKeys;
import app.util.GenUtil;

/**
 * A village: its house doors, the centre and radius they span, how many villagers and iron
 * golems live there, the players' reputation and the mobs that attacked it lately.
 */
public class VillageManager {
    private World world;
    private final List<VillageDoor> doors = GenUtil.newList();
    private BlockPos centerHelper = BlockPos.ORIGIN;
    private BlockPos center = BlockPos.ORIGIN;
    private int radius;
    private int lastAddDoorTimestamp;
    private int tickCounter;
    private int numVillagers;
    private int noBreedTicks;
    private final Map<String, Integer> playerReputation = GenUtil.newHashMap();
    private final List<Aggressor> aggressors = GenUtil.newList();
    private int numIronGolems;

    public VillageManager() {
    }

    public VillageManager(World world) {
        this.world = world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Once a tick: drops old doors and aggressors, counts villagers and golems, and spawns a
     * golem now and then in a big enough village.
     */
    public void tick(int tick) {
        this.tickCounter = tick;
        this.removeDeadAndOutOfRangeDoors();
        this.removeDeadAndOldAggressors();
        if (tick % 20 == 0) {
            this.updateNumVillagers();
        }
        if (tick % 30 == 0) {
            this.updateNumIronGolems();
        }
        int wanted = this.numVillagers / 10;
        if (this.numIronGolems < wanted && GenUtil.size(this.doors) > 20 && GenUtil.nextInt(this.world.rand, 7000) == 0) {
            Vec3 spot = this.findGolemSpawn(this.center, 2, 4, 2);
            if (spot != null) {
                RabbitLikeMob golem = new RabbitLikeMob(this.world);
                golem.setPosition(spot.x, spot.y, spot.z);
                this.world.spawnEntityInWorld(golem);
                ++this.numIronGolems;
            }
        }
    }

    private Vec3 findGolemSpawn(BlockPos around, int sizeX, int sizeY, int sizeZ) {
        for (int i = 0; i < 10; ++i) {
            BlockPos pos = around.offset(GenUtil.nextInt(this.world.rand, 16) - 8, GenUtil.nextInt(this.world.rand, 6) - 3, GenUtil.nextInt(this.world.rand, 16) - 8);
            if (this.isInBounds(pos) && this.isAreaClear(new BlockPos(pos.getX(), pos.getY(), pos.getZ()), sizeX, sizeY, sizeZ)) {
                return new Vec3((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
            }
        }
        return null;
    }

    /**
     * True when the box stands on solid ground and is empty.
     */
    private boolean isAreaClear(BlockPos pos, int sizeX, int sizeY, int sizeZ) {
        if (!World.isTopSolid(this.world, pos.down())) {
            return false;
        }
        int x0 = pos.getX() - sizeX / 2;
        int z0 = pos.getZ() - sizeZ / 2;
        for (int x = x0; x < x0 + sizeX; ++x) {
            for (int y = pos.getY(); y < pos.getY() + sizeY; ++y) {
                for (int z = z0; z < z0 + sizeZ; ++z) {
                    if (this.world.getBlockState(new BlockPos(x, y, z)).getBlock().isNormalCube()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void updateNumIronGolems() {
        List<RabbitLikeMob> golems = this.world.getEntitiesOfType(RabbitLikeMob.class, this.areaBox());
        this.numIronGolems = GenUtil.size(golems);
    }

    private void updateNumVillagers() {
        List<VillagerEntity> villagers = this.world.getEntitiesOfType(VillagerEntity.class, this.areaBox());
        this.numVillagers = GenUtil.size(villagers);
        if (this.numVillagers == 0) {
            GenUtil.clear(this.playerReputation);
        }
    }

    private AABB areaBox() {
        return new AABB((double) (this.center.getX() - this.radius), (double) (this.center.getY() - 4), (double) (this.center.getZ() - this.radius), (double) (this.center.getX() + this.radius), (double) (this.center.getY() + 4), (double) (this.center.getZ() + this.radius));
    }

    public BlockPos getCenter() {
        return this.center;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getDoorCount() {
        return GenUtil.size(this.doors);
    }

    public int getTicksSinceLastDoor() {
        return this.tickCounter - this.lastAddDoorTimestamp;
    }

    public int getVillagerCount() {
        return this.numVillagers;
    }

    public boolean isInBounds(BlockPos pos) {
        return this.center.distanceSq(pos) < (double) (this.radius * this.radius);
    }

    public List<VillageDoor> getDoors() {
        return this.doors;
    }

    /**
     * The door closest to the position.
     */
    public VillageDoor findNearestDoor(BlockPos pos) {
        VillageDoor best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (VillageDoor door : this.doors) {
            int distance = door.distanceSqTo(pos);
            if (distance < bestDistance) {
                best = door;
                bestDistance = distance;
            }
        }
        return best;
    }

    /**
     * The door to shelter behind: near, and with few villagers kept behind it already.
     */
    public VillageDoor getNearestDoor(BlockPos pos) {
        VillageDoor best = null;
        int bestScore = Integer.MAX_VALUE;
        for (VillageDoor door : this.doors) {
            int score = door.distanceSqToInside(pos);
            score = score > 256 ? score * 1000 : door.getRestrictionCount();
            if (score < bestScore) {
                best = door;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * The door whose block is at the position (or one above it), or null.
     */
    public VillageDoor getDoorAt(BlockPos pos) {
        if (this.center.distanceSq(pos) > (double) (this.radius * this.radius)) {
            return null;
        }
        for (VillageDoor door : this.doors) {
            BlockPos doorPos = door.getPosition();
            if (doorPos.getX() == pos.getX() && doorPos.getZ() == pos.getZ() && GenUtil.abs(doorPos.getY() - pos.getY()) <= 1) {
                return door;
            }
        }
        return null;
    }

    public void addDoor(VillageDoor door) {
        GenUtil.add(this.doors, door);
        this.centerHelper = this.centerHelper.add(door.getPosition());
        this.updateVillageRadiusAndCenter();
        this.lastAddDoorTimestamp = door.getTimestamp();
    }

    public boolean hasNoDoors() {
        return GenUtil.isEmpty(this.doors);
    }

    /**
     * Remembers a mob that hurt a villager, for the golems to go after.
     */
    public void addAggressor(LivingEntity entity) {
        for (Aggressor aggressor : this.aggressors) {
            if (aggressor.entity == entity) {
                aggressor.time = this.tickCounter;
                return;
            }
        }
        GenUtil.add(this.aggressors, new Aggressor(entity, this.tickCounter));
    }

    public LivingEntity getNearestAggressor(LivingEntity near) {
        double best = Double.MAX_VALUE;
        LivingEntity found = null;
        for (Aggressor aggressor : this.aggressors) {
            double distance = aggressor.entity.getDistanceSqToEntity(near);
            if (distance <= best) {
                found = aggressor.entity;
                best = distance;
            }
        }
        return found;
    }

    /**
     * The nearest player the village holds a grudge against (reputation -15 or lower).
     */
    public EntityPlayer getNearestReputedPlayer(LivingEntity near) {
        double best = Double.MAX_VALUE;
        EntityPlayer found = null;
        for (String name : GenUtil.keySet(this.playerReputation)) {
            if (this.isPlayerReputationTooLow(name)) {
                EntityPlayer player = this.world.getPlayerByName(name);
                if (player != null) {
                    double distance = player.getDistanceSqToEntity(near);
                    if (distance <= best) {
                        found = player;
                        best = distance;
                    }
                }
            }
        }
        return found;
    }

    private void removeDeadAndOldAggressors() {
        Iterator<Aggressor> it = GenUtil.iterator(this.aggressors);
        while (GenUtil.hasNext(it)) {
            Aggressor aggressor = GenUtil.next(it);
            if (!aggressor.entity.isEntityAlive() || GenUtil.abs(this.tickCounter - aggressor.time) > 300) {
                GenUtil.remove(it);
            }
        }
    }

    /**
     * Forgets doors that are gone or unused for 1200 ticks and recomputes the centre.
     */
    private void removeDeadAndOutOfRangeDoors() {
        boolean changed = false;
        boolean check = GenUtil.nextInt(this.world.rand, 50) == 0;
        Iterator<VillageDoor> it = GenUtil.iterator(this.doors);
        while (GenUtil.hasNext(it)) {
            VillageDoor door = GenUtil.next(it);
            if (check) {
                door.resetRestriction();
            }
            if (!this.isWoodDoor(door.getPosition()) || GenUtil.abs(this.tickCounter - door.getTimestamp()) > 1200) {
                this.centerHelper = this.centerHelper.subtract(door.getPosition());
                changed = true;
                door.setDetached(true);
                GenUtil.remove(it);
            }
        }
        if (changed) {
            this.updateVillageRadiusAndCenter();
        }
    }

    private boolean isWoodDoor(BlockPos pos) {
        net.minecraft.block.Block block = this.world.getBlockState(pos).getBlock();
        return block instanceof net.minecraft.block.BlockDoor && block.getMaterial() == net.minecraft.block.material.Material.jM;
    }

    private void updateVillageRadiusAndCenter() {
        int count = GenUtil.size(this.doors);
        if (count == 0) {
            this.center = BlockPos.ORIGIN;
            this.radius = 0;
            return;
        }
        this.center = new BlockPos(this.centerHelper.getX() / count, this.centerHelper.getY() / count, this.centerHelper.getZ() / count);
        int farthest = 0;
        for (VillageDoor door : this.doors) {
            int distance = (int) door.getPosition().distanceSq(this.center);
            if (distance > farthest) {
                farthest = distance;
            }
        }
        int reach = (int) GenUtil.sqrt((double) farthest) + 1;
        this.radius = reach > 32 ? reach : 32;
    }

    public int getReputationForPlayer(String name) {
        Integer value = (Integer) GenUtil.get(this.playerReputation, name);
        return value != null ? value.intValue() : 0;
    }

    /**
     * Changes the player's reputation (kept between -30 and 10) and returns the new value.
     */
    public int adjustReputation(String name, int delta) {
        int value = this.getReputationForPlayer(name) + delta;
        value = value < -30 ? -30 : (value > 10 ? 10 : value);
        GenUtil.put(this.playerReputation, name, Integer.valueOf(value));
        return value;
    }

    public boolean isPlayerReputationTooLow(String name) {
        return this.getReputationForPlayer(name) <= -15;
    }

    /**
     * Sets every known player's reputation to the given default.
     */
    public void decayReputations(int value) {
        for (String name : GenUtil.keySet(this.playerReputation)) {
            this.adjustReputation(name, value - this.getReputationForPlayer(name));
        }
    }

    /**
     * Villagers breed again once 3600 ticks passed since a villager was killed by a monster.
     */
    public boolean canSpawnGolem() {
        return this.noBreedTicks == 0 || this.tickCounter - this.noBreedTicks >= 3600;
    }

    public void markGolemSpawned() {
        this.noBreedTicks = this.tickCounter;
    }

    public void readFromNbt(NbtCompound tag) {
        this.numVillagers = tag.getInt(VillageKeys.population());
        this.radius = tag.getInt(VillageKeys.radius());
        this.numIronGolems = tag.getInt(VillageKeys.golems());
        this.lastAddDoorTimestamp = tag.getInt(VillageKeys.stable());
        this.tickCounter = tag.getInt(VillageKeys.tick());
        this.noBreedTicks = tag.getInt(VillageKeys.mTick());
        this.center = new BlockPos(tag.getInt(VillageKeys.cx()), tag.getInt(VillageKeys.cy()), tag.getInt(VillageKeys.cz()));
        this.centerHelper = new BlockPos(tag.getInt(VillageKeys.acx()), tag.getInt(VillageKeys.acy()), tag.getInt(VillageKeys.acz()));
        NbtList doorList = tag.getList(VillageKeys.doors(), 10);
        for (int i = 0; i < doorList.size(); ++i) {
            NbtCompound door = doorList.getCompoundAt(i);
            BlockPos pos = new BlockPos(door.getInt(VillageKeys.x()), door.getInt(VillageKeys.y()), door.getInt(VillageKeys.z()));
            EnumFacing facing = EnumFacing.byIndex(door.getInt(VillageKeys.facing()));
            GenUtil.add(this.doors, new VillageDoor(pos, facing, door.getInt(VillageKeys.ts())));
        }
        NbtList players = tag.getList(VillageKeys.players(), 10);
        for (int i = 0; i < players.size(); ++i) {
            NbtCompound player = players.getCompoundAt(i);
            GenUtil.put(this.playerReputation, player.getString(VillageKeys.name()), Integer.valueOf(player.getInt(VillageKeys.reputation())));
        }
    }

    public void writeToNbt(NbtCompound tag) {
        tag.putInt(VillageKeys.population(), this.numVillagers);
        tag.putInt(VillageKeys.radius(), this.radius);
        tag.putInt(VillageKeys.golems(), this.numIronGolems);
        tag.putInt(VillageKeys.stable(), this.lastAddDoorTimestamp);
        tag.putInt(VillageKeys.tick(), this.tickCounter);
        tag.putInt(VillageKeys.mTick(), this.noBreedTicks);
        tag.putInt(VillageKeys.cx(), this.center.getX());
        tag.putInt(VillageKeys.cy(), this.center.getY());
        tag.putInt(VillageKeys.cz(), this.center.getZ());
        tag.putInt(VillageKeys.acx(), this.centerHelper.getX());
        tag.putInt(VillageKeys.acy(), this.centerHelper.getY());
        tag.putInt(VillageKeys.acz(), this.centerHelper.getZ());
        NbtList doorList = new NbtList();
        for (VillageDoor door : this.doors) {
            NbtCompound entry = new NbtCompound();
            entry.putInt(VillageKeys.x(), door.getPosition().getX());
            entry.putInt(VillageKeys.y(), door.getPosition().getY());
            entry.putInt(VillageKeys.z(), door.getPosition().getZ());
            entry.putInt(VillageKeys.facing(), door.getFacingIndex());
            entry.putInt(VillageKeys.ts(), door.getTimestamp());
            doorList.add(entry);
        }
        tag.put(VillageKeys.doors(), doorList);
        NbtList players = new NbtList();
        for (String name : GenUtil.keySet(this.playerReputation)) {
            NbtCompound entry = new NbtCompound();
            entry.putString(VillageKeys.name(), name);
            entry.putInt(VillageKeys.reputation(), this.getReputationForPlayer(name));
            players.add(entry);
        }
        tag.put(VillageKeys.players(), players);
    }

    /**
     * A mob that attacked the village, and when.
     */
    private static class Aggressor {
        final LivingEntity entity;
        int time;

        Aggressor(LivingEntity entity, int time) {
            this.entity = entity;
            this.time = time;
        }
    }
}
