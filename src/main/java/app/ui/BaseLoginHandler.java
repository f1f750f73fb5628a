package app.ui;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.SocketAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.bridge2.OrderCodeAccess;
import app.bridge2.PlayerListKeys;
import app.bridge2.StringProvider;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * The server's list of players: who may log in, bringing a player into the world and out of it,
 * respawning, sending packets to all players or those near a point, saving player data, and the
 * ban, operator and whitelist stores.
 */
public abstract class BaseLoginHandler {
   private final GameServer server;
   private final List<PlayerSession> players = GenUtil.newArrayList();
   private final Map<UUID, PlayerSession> playersById = GenUtil.newHashMap();
   private final Map<UUID, BlockStateStore> statFiles = GenUtil.newHashMap();
   private final UserList bannedPlayers;
   private final IpBanList bannedIps;
   private final JsonStore<GameProfile, PrivilegedProfileEntry> ops;
   private final JsonStore<GameProfile, ProfileEntry> whitelist;
   private ResourceStore playerData;
   private boolean whitelistEnforced;
   /** Set when the world is opened to the network with cheats on: everyone may use commands. */
   private boolean commandsAllowedForAll;
   /** The game mode players joining over the network get, once the world is opened; null before. */
   private BlockKind.SkinType gameType;
   protected int maxPlayers = 8;
   private int viewDistance;
   private int tickCount;

   public BaseLoginHandler(GameServer server) {
      this.server = server;
      this.bannedPlayers = new UserList(server.getFile(PlayerListKeys.bannedPlayersFile()));
      this.bannedIps = new IpBanList(server.getFile(PlayerListKeys.bannedIpsFile()));
      this.ops = new JsonStore<GameProfile, PrivilegedProfileEntry>(server.getFile(PlayerListKeys.opsFile())) {
         @Override
         protected StoredEntry<GameProfile> createEntry(JsonObject json) {
            return new PrivilegedProfileEntry(json);
         }

         @Override
         protected String toKey(Object key) {
            return GenUtil.uuidToString(GenUtil.getProfileId((GameProfile)key));
         }
      };
      this.whitelist = new JsonStore<GameProfile, ProfileEntry>(server.getFile(PlayerListKeys.whitelistFile())) {
         @Override
         protected StoredEntry<GameProfile> createEntry(JsonObject json) {
            return new ProfileEntry(json);
         }

         @Override
         protected String toKey(Object key) {
            return GenUtil.uuidToString(GenUtil.getProfileId((GameProfile)key));
         }
      };
   }

   public GameServer getGameServer() {
      return this.server;
   }

   /** Takes the worlds once loaded; players' data is kept with the first world's save. */
   public void setWorlds(WorldServer[] worlds) {
      this.playerData = worlds[0].getSaveHandler().getStructureManager();
   }

   /**
    * Brings a logged-in player into the game: reads its saved data, gives it its connection,
    * tells the client about the world, and spawns it.
    */
   public void initializeConnectionToPlayer(NetworkManager netManager, PlayerSession player) {
      this.server.getUserCache().addProfile(player.getGameProfile());
      NbtCompound saved = this.readPlayerData(player);
      WorldServer world = this.server.getWorldForDimension(player.dimension);
      player.setWorld(world);
      player.interactionManager.setWorld(world);
      this.setPlayerGameType(player, null, world);
      PlayerConnectionHandler handler = new PlayerConnectionHandler(this.server, netManager, player);
      Options info = world.getWorldInfo();
      handler.sendPacket(new JoinGamePacket(player.getEntityId(), player.interactionManager.getGameType(), info.isHardcore(), world.provider.getDimensionId(),
            world.getDifficulty(), this.getMaxPlayers(), info.getTerrainType()));
      handler.sendPacket(new BlockUpdatePacket(world.getSpawnPoint()));
      handler.sendPacket(new AbilitiesPacket(player.abilities));
      handler.sendPacket(new HeldItemChangePacket(player.inventory.currentItem));
      // The resource pack the server offers, if it holds one.
      if (!GenUtil.isSameText(this.server.getMotd(), StringProvider.getDefaultText())) {
         handler.sendPacket(new ResourcePackSendPacket(this.server.getMotd(), this.server.getVersionName()));
      }
      FormattedText joined = new FormattedText(PlayerListKeys.playerJoined(), player.getDisplayName());
      joined.getInfo().setColor(StringKeys.YELLOW);
      this.broadcast(joined);
      this.playerLoggedIn(player);
      // What the player rode when it left comes back under it.
      if (saved != null && saved.hasTagType(OrderCodeAccess.getOrderCode(), 10)) {
         Entity mount = EntityRegistry.createEntityFromNbt(saved.getCompound(OrderCodeAccess.getOrderCode()), world);
         if (mount != null) {
            mount.forceSpawn = true;
            world.spawnEntityInWorld(mount);
            player.mountEntity(mount);
            mount.forceSpawn = false;
         }
      }
      handler.teleportTo(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      this.updateTimeAndWeather(player, world);
      player.inventoryContainer.addListener(player);
      // The saved statistics go to the client on its first request; reached achievements go now.
      player.getStatFile().populateDirty();
      player.getStatFile().sendAllUpdates(player);
   }

   /** Sets the player's game mode from the world's unless it has one, and its abilities with it. */
   private void setPlayerGameType(PlayerSession player, PlayerSession previous, WorldServer world) {
      if (previous != null) {
         player.interactionManager.setGameType(previous.interactionManager.getGameType());
      } else if (this.gameType != null) {
         player.interactionManager.setGameType(this.gameType);
      }
      player.interactionManager.initGameType(world.getWorldInfo().getGameMode());
   }

   /** Reads the player's saved data into it; the host's data comes from the level data. */
   public NbtCompound readPlayerData(PlayerSession player) {
      NbtCompound host = this.server.worlds[0].getWorldInfo().getPlayerData();
      if (host != null && GenUtil.equals(player.getName(), this.server.getServerId())) {
         player.readFromNbt(host);
         return host;
      }
      return this.playerData.load(player);
   }

   /** Saves one player's data and statistics. */
   protected void onSessionStart(PlayerSession player) {
      this.playerData.store(player);
      BlockStateStore stats = GenUtil.mapGet(this.statFiles, player.getUniqueID());
      if (stats != null) {
         stats.save();
      }
   }

   /** Adds the player to the list and the world, and tells everyone about everyone. */
   public void playerLoggedIn(PlayerSession player) {
      GenUtil.listAdd(this.players, player);
      GenUtil.mapPut(this.playersById, player.getUniqueID(), player);
      this.sendToAll(new PlayerListPacket(PlayerListPacket.Type.ADD_PLAYER, player));
      WorldServer world = this.server.getWorldForDimension(player.dimension);
      world.spawnEntityInWorld(player);
      this.preparePlayer(player, null);
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         PlayerSession other = GenUtil.get(this.players, i);
         if (other != player) {
            player.connection.sendPacket(new PlayerListPacket(PlayerListPacket.Type.ADD_PLAYER, other));
         }
      }
   }

   /** Saves the player, takes it out of its world and the list, and tells everyone. */
   public void playerLoggedOut(PlayerSession player) {
      this.onSessionStart(player);
      WorldServer world = player.getWorldServer();
      // The mount is saved with the player, so it leaves the world with it.
      if (player.ridingEntity != null) {
         world.removeEntityDirect(player.ridingEntity);
      }
      world.removeEntity(player);
      world.getChunkManager().removePlayer(player);
      GenUtil.listRemove(this.players, player);
      GenUtil.mapRemove(this.playersById, player.getUniqueID());
      GenUtil.mapRemove(this.statFiles, player.getUniqueID());
      this.sendToAll(new PlayerListPacket(PlayerListPacket.Type.REMOVE_PLAYER, player));
   }

   /** Why the profile may not join from that address, or null when it may. */
   public String checkLogin(SocketAddress address, GameProfile profile) {
      if (this.bannedPlayers.containsProfile(profile)) {
         return PlayerListKeys.banned();
      } else if (!this.canJoin(profile)) {
         return PlayerListKeys.notWhitelisted();
      } else if (this.bannedIps.isBanned(address)) {
         return PlayerListKeys.ipBanned();
      } else {
         return GenUtil.size(this.players) >= this.maxPlayers && !this.bypassesPlayerLimit(profile) ? PlayerListKeys.serverFull() : null;
      }
   }

   private boolean bypassesPlayerLimit(GameProfile profile) {
      PrivilegedProfileEntry entry = this.ops.get(profile);
      return entry != null && entry.getBypassesPlayerLimit();
   }

   private boolean canJoin(GameProfile profile) {
      return !this.whitelistEnforced || this.ops.containsKey(profile) || this.whitelist.containsKey(profile);
   }

   /** A new player for the profile; an earlier login of the same profile is disconnected. */
   public PlayerSession createPlayerForUser(GameProfile profile) {
      UUID id = EntityPlayer.getUuid(profile);
      List<PlayerSession> duplicates = GenUtil.newArrayList();
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         PlayerSession player = GenUtil.get(this.players, i);
         if (GenUtil.objectsEqual(player.getUniqueID(), id)) {
            GenUtil.listAdd(duplicates, player);
         }
      }
      Iterator<PlayerSession> iterator = GenUtil.iterator(duplicates);
      while (GenUtil.hasNext(iterator)) {
         GenUtil.next(iterator).connection.disconnect(PlayerListKeys.duplicateLogin());
      }
      WorldServer world = this.server.getWorldForDimension(0);
      return new PlayerSession(this.server, world, profile, new PlayerInteractionManager(world));
   }

   /**
    * Brings a dead player (or one leaving the end) back as a new player entity in the given
    * dimension, at the world's spawn.
    */
   public PlayerSession respawnPlayer(PlayerSession player, int dimension, boolean conqueredEnd) {
      WorldServer oldWorld = player.getWorldServer();
      oldWorld.getEntityTracker().untrack(player);
      oldWorld.getChunkManager().removePlayer(player);
      GenUtil.listRemove(this.players, player);
      oldWorld.removeEntityDirect(player);
      player.dimension = dimension;
      WorldServer world = this.server.getWorldForDimension(dimension);
      PlayerSession fresh = new PlayerSession(this.server, world, player.getGameProfile(), new PlayerInteractionManager(world));
      fresh.connection = player.connection;
      fresh.connection.player = fresh;
      fresh.clonePlayer(player, conqueredEnd);
      fresh.dimension = dimension;
      fresh.setEntityId(player.getEntityId());
      this.setPlayerGameType(fresh, player, world);
      fresh.connection.sendPacket(new RespawnPacket(dimension, world.getDifficulty(), world.getWorldInfo().getTerrainType(), fresh.interactionManager.getGameType()));
      fresh.connection.teleportTo(fresh.posX, fresh.posY, fresh.posZ, fresh.rotationYaw, fresh.rotationPitch);
      fresh.connection.sendPacket(new BlockUpdatePacket(world.getSpawnPoint()));
      this.updateTimeAndWeather(fresh, world);
      world.getChunkManager().addPlayer(fresh);
      world.spawnEntityInWorld(fresh);
      GenUtil.listAdd(this.players, fresh);
      GenUtil.mapPut(this.playersById, fresh.getUniqueID(), fresh);
      fresh.inventoryContainer.addListener(fresh);
      fresh.setHealth(fresh.getHealth());
      return fresh;
   }

   /**
    * Takes the player into the world of the dimension: its client loads the new world, the
    * teleporter of that world places it (making the portal or platform there), and it gets the
    * chunks, time and inventory anew.
    */
   public void transferPlayerToDimension(PlayerSession player, int dimension) {
      int from = player.dimension;
      WorldServer oldWorld = player.getWorldServer();
      WorldServer world = this.server.getWorldForDimension(dimension);
      player.dimension = dimension;
      player.connection.sendPacket(new RespawnPacket(dimension, world.getDifficulty(), world.getWorldInfo().getTerrainType(), player.interactionManager.getGameType()));
      oldWorld.removeEntityDirect(player);
      player.isDead = false;
      new Teleporter(world).placeInPortal(player, from);
      player.setWorld(world);
      world.spawnEntityInWorld(player);
      this.preparePlayer(player, oldWorld);
      player.connection.teleportTo(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      player.interactionManager.setWorld(world);
      this.updateTimeAndWeather(player, world);
      this.syncInventory(player);
   }

   /** Moves the player between the chunk maps of its old and new world. */
   public void preparePlayer(PlayerSession player, WorldServer oldWorld) {
      WorldServer world = player.getWorldServer();
      if (oldWorld != null) {
         oldWorld.getChunkManager().removePlayer(player);
      }
      world.getChunkManager().addPlayer(player);
      world.chunkProvider2.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
   }

   /** Tells the chunk map the player moved. */
   public void updatePlayer(PlayerSession player) {
      player.getWorldServer().getChunkManager().movePlayer(player);
   }

   /** Sends the world's time and, when it rains, the weather. */
   public void updateTimeAndWeather(PlayerSession player, WorldServer world) {
      player.connection.sendPacket(new TimeUpdatePacket(world.getTicks(), world.getWorldTime(), world.getTimeSource().getBoolean(app.bridge2.StringProvider.timeRuleKey())));
      if (world.isRaining()) {
         player.connection.sendPacket(new PlayerHealthPacket(1, 0.0F));
         player.connection.sendPacket(new PlayerHealthPacket(7, world.getRainStrength(1.0F)));
         player.connection.sendPacket(new PlayerHealthPacket(8, world.getThunderStrength(1.0F)));
      }
   }

   /** Sends the whole inventory and the selected slot again. */
   public void syncInventory(PlayerSession player) {
      player.sendAllContents(player.inventoryContainer, player.inventoryContainer.getItemStacks());
      player.connection.sendPacket(new HeldItemChangePacket(player.inventory.currentItem));
   }

   /** Every 600 ticks, everyone's ping goes to everyone. */
   public void savePlayers() {
      if (++this.tickCount > 600) {
         this.sendToAll(new PlayerListPacket(PlayerListPacket.Type.UPDATE_LATENCY, (PlayerSession[])GenUtil.toArray(this.players, new PlayerSession[GenUtil.size(this.players)])));
         this.tickCount = 0;
      }
   }

   public void sendToAll(PacketListener packet) {
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         GenUtil.get(this.players, i).connection.sendPacket(packet);
      }
   }

   public void sendToDimension(PacketListener packet, int dimension) {
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         PlayerSession player = GenUtil.get(this.players, i);
         if (player.dimension == dimension) {
            player.connection.sendPacket(packet);
         }
      }
   }

   public void sendToAllNear(double x, double y, double z, double range, int dimension, PacketListener packet) {
      this.sendToAllNearExcept(null, x, y, z, range, dimension, packet);
   }

   /** Sends to every player of the dimension within range of the point, but the one given. */
   public void sendToAllNearExcept(EntityPlayer except, double x, double y, double z, double range, int dimension, PacketListener packet) {
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         PlayerSession player = GenUtil.get(this.players, i);
         if (player != except && player.dimension == dimension) {
            double dx = x - player.posX;
            double dy = y - player.posY;
            double dz = z - player.posZ;
            if (dx * dx + dy * dy + dz * dz < range * range) {
               player.connection.sendPacket(packet);
            }
         }
      }
   }

   /** A chat line to every player. */
   public void broadcast(Component2 message) {
      this.broadcastMessage(message, true);
   }

   /** A line to every player, as system text or as chat, and to the log. */
   public void broadcastMessage(Component2 message, boolean system) {
      this.server.sendMessage(message);
      this.sendToAll(new PositionModePacket(message, (byte)(system ? 1 : 0)));
   }

   public List<PlayerSession> getPlayers() {
      return this.players;
   }

   /** The player limit. */
   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   /** The number of players on. */
   public int getOnlinePlayerCount() {
      return GenUtil.size(this.players);
   }

   public String[] getPlayerNames() {
      String[] names = new String[GenUtil.size(this.players)];
      for (int i = 0; i < names.length; ++i) {
         names[i] = GenUtil.get(this.players, i).getName();
      }
      return names;
   }

   public GameProfile[] getPlayerProfiles() {
      GameProfile[] profiles = new GameProfile[GenUtil.size(this.players)];
      for (int i = 0; i < profiles.length; ++i) {
         profiles[i] = GenUtil.get(this.players, i).getGameProfile();
      }
      return profiles;
   }

   /** The ids of every player with saved data. */
   public String[] getPlayerSlots() {
      return this.playerData.getKeys();
   }

   /** The online player with that name, ignoring case, or null. */
   public PlayerSession getPlayerByName(String name) {
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         PlayerSession player = GenUtil.get(this.players, i);
         if (GenUtil.equalsIgnoreCase(player.getName(), name)) {
            return player;
         }
      }
      return null;
   }

   /** The online players connected from the address. */
   public List<PlayerSession> getPlayersMatching(String address) {
      List<PlayerSession> found = GenUtil.newArrayList();
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         PlayerSession player = GenUtil.get(this.players, i);
         if (GenUtil.equals(player.getPlayerIP(), address)) {
            GenUtil.listAdd(found, player);
         }
      }
      return found;
   }

   /** The names of the online players, each with its id when asked. */
   public String getPlayerListDetails(boolean withIds) {
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         if (i > 0) {
            GenUtil.appendString(text, app.bridge2.CommandKeys.listSeparator());
         }
         PlayerSession player = GenUtil.get(this.players, i);
         GenUtil.appendString(text, player.getName());
         if (withIds) {
            GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(text, app.bridge2.CommandKeys.idOpen()), GenUtil.uuidToString(player.getUniqueID())), app.bridge2.CommandKeys.idClose());
         }
      }
      return GenUtil.buildString(text);
   }

   public void saveAllPlayers() {
      for (int i = 0; i < GenUtil.size(this.players); ++i) {
         this.onSessionStart(GenUtil.get(this.players, i));
      }
   }

   /** Disconnects everyone as the server closes. */
   public void removeAll() {
      // From the end: a player whose connection is already closed (the host who quit) leaves the
      // list at once, which would skip the next one.
      for (int i = GenUtil.size(this.players) - 1; i >= 0; --i) {
         GenUtil.get(this.players, i).connection.disconnect(PlayerListKeys.serverClosed());
      }
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   /** How far, in blocks, entities are tracked for players. */
   public int getEntityViewDistance() {
      return this.viewDistance * 16 - 16;
   }

   /** Sets the view distance in chunks, for every world's chunk map. */
   public void setViewDistance(int distance) {
      this.viewDistance = distance;
      if (this.server.worlds != null) {
         for (int i = 0; i < this.server.worlds.length; ++i) {
            if (this.server.worlds[i] != null) {
               this.server.worlds[i].getChunkManager().setViewDistance(distance);
            }
         }
      }
   }

   public UserList getPlayerBanList() {
      return this.bannedPlayers;
   }

   public IpBanList getIpBanList() {
      return this.bannedIps;
   }

   /**
    * Operators may use commands; so may the owner of a single player world that allows them.
    */
   public boolean canSendCommands(GameProfile profile) {
      return this.ops.containsKey(profile) || this.commandsAllowedForAll || this.server.isOnline() && this.server.worlds[0].getWorldInfo().areCommandsAllowed()
            && GenUtil.equalsIgnoreCase(this.server.getServerId(), GenUtil.getProfileName(profile));
   }

   public void setCommandsAllowedForAll(boolean allowed) {
      this.commandsAllowedForAll = allowed;
   }

   public void setGameType(BlockKind.SkinType gameType) {
      this.gameType = gameType;
   }

   /** Makes the profile an operator at the highest level. */
   public void addOp(GameProfile profile) {
      this.ops.add(new PrivilegedProfileEntry(profile, 4, this.bypassesPlayerLimit(profile)));
   }

   public boolean isOp(GameProfile profile) {
      return this.ops.containsKey(profile);
   }

   public void addToWhitelist(GameProfile profile) {
      this.whitelist.add(new ProfileEntry(profile));
   }

   public String[] getWhitelistNames() {
      return this.whitelist.getKeys();
   }

   /** The statistics of the player, read from the world's folder on first use. */
   public BlockStateStore getStatFile(EntityPlayer player) {
      UUID id = player.getUniqueID();
      BlockStateStore stats = GenUtil.mapGet(this.statFiles, id);
      if (stats == null) {
         File folder = new File(this.server.getWorldForDimension(0).getSaveHandler().getWorldDirectory(), PlayerListKeys.statsFolder());
         stats = new BlockStateStore(this.server, new File(folder, GenUtil.uuidToString(id)));
         stats.load();
         GenUtil.mapPut(this.statFiles, id, stats);
      }
      return stats;
   }

   /** The host player's data kept in the level data; none here. */
   public NbtCompound getHostPlayerData() {
      return null;
   }
}
