package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;

import app.bridge2.StringProvider;
import app.bridge2.SubtitleSourceHolder;

/**
 * A survival world of the integrated server, loaded as the server thread does before it ticks,
 * with a stone floor high above the ground for the entity and item tests.
 */
final class EntityWorlds {
    /** The middle of the floor; its top is at this height. */
    final BlockPos origin;
    final Worker server;
    final WorldServer world;

    EntityWorlds(File dir) throws IOException {
        BlockKind settings = new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT);
        this.server = new Worker(TestServers.client(dir, "Host"), "world", "World", settings);
        this.server.initServer();
        this.world = this.server.worlds[0];
        // Mobs come only from the tests: the world's natural spawner stays off.
        this.world.getTimeSource().setValue(SubtitleSourceHolder.loadSubtitle(), StringProvider.falseValue());
        BlockPos spawn = this.world.getSpawnPoint();
        this.origin = new BlockPos(spawn.getX(), 100, spawn.getZ());
        for (int x = -12; x < 12; ++x) {
            for (int z = -12; z < 12; ++z) {
                this.world.setBlockState(this.origin.add(x, -1, z), Blocks2.stone.getDefaultState(), 2);
            }
        }
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; ++i) {
            this.server.tick();
        }
    }

    /** Puts the entity at the offset from the origin, facing south, and adds it to the world. */
    <T extends Entity> T spawn(T entity, double dx, double dy, double dz) {
        entity.setLocationAndAngles(this.origin.getX() + dx, this.origin.getY() + dy, this.origin.getZ() + dz, 0.0F, 0.0F);
        this.world.spawnEntityInWorld(entity);
        return entity;
    }

    void place(int dx, int dy, int dz, Block block) {
        this.world.setBlockState(this.origin.add(dx, dy, dz), block.getDefaultState(), 3);
    }

    Block blockAt(int dx, int dy, int dz) {
        return this.world.getBlockState(this.origin.add(dx, dy, dz)).getBlock();
    }

    /** A player joined the way the server joins one, over a connection that only queues packets. */
    PlayerSession join() {
        BaseLoginHandler players = this.server.getPlayerList();
        PlayerSession player = players.createPlayerForUser(new GameProfile(UUID.randomUUID(), "Player"));
        players.initializeConnectionToPlayer(new NetworkManager(ProtocolDirection.CLIENTBOUND), player);
        player.setPositionAndUpdate(this.origin.getX() + 0.5D, this.origin.getY(), this.origin.getZ() + 0.5D);
        return player;
    }

    /** Hands the stack to the player's selected hotbar slot. */
    static ItemStack hold(EntityPlayer player, ItemStack stack) {
        player.inventory.mainInventory[player.inventory.currentItem] = stack;
        return stack;
    }
}
