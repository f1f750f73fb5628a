package app.ui;

import com.google.common.util.concurrent.ListenableFuture;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;

import app.bridge2.NetworkTexts;
import app.bridge2.StringProvider;
import app.bridge2.WindowTexts;
import app.util.GenUtil;

/**
 * The client side of a play connection: applies what the server sends to the client world, the
 * player and the screens, and sends the player's packets.
 */
public class NetworkConnection implements ClientPacketHandler
{
    private final GameClient client;
    /** The screen to go back to when the connection is lost. */
    private final BaseScreen parentScreen;
    private final NetworkManager networkManager;
    private final GameProfile profile;
    private ScreenHost world;
    /** Set once the first teleport placed the player; until then terrain is still arriving. */
    private boolean doneLoadingTerrain;
    private final Map<UUID, PlayerEntry> playerInfo = GenUtil.newHashMap();
    public int currentServerMaxPlayers = 20;
    /** Runs the handlers on the client's thread: packets arrive on the connection's thread. */
    private final AsyncRunner mainThread = new AsyncRunner()
    {
        @Override
        public ListenableFuture<Object> submit(Runnable task)
        {
            return NetworkConnection.this.client.submit(task);
        }

        @Override
        public boolean isClosed()
        {
            return NetworkConnection.this.client.isCallingFromClientThread();
        }
    };

    public NetworkConnection(GameClient client, BaseScreen parentScreen, NetworkManager networkManager, GameProfile profile)
    {
        this.client = client;
        this.parentScreen = parentScreen;
        this.networkManager = networkManager;
        this.profile = profile;
    }

    public void sendPacket(PacketListener packet)
    {
        this.networkManager.sendPacket(packet);
    }

    public NetworkManager getNetworkManager()
    {
        return this.networkManager;
    }

    public Collection<PlayerEntry> getPlayerEntries()
    {
        return GenUtil.mapValues(this.playerInfo);
    }

    public PlayerEntry getPlayerInfo(UUID id)
    {
        return (PlayerEntry) GenUtil.mapGet(this.playerInfo, id);
    }

    /** The list entry of the player with this name, or null. */
    public PlayerEntry getPlayerInfo(String name)
    {
        Iterator<PlayerEntry> iterator = GenUtil.iterator(this.getPlayerEntries());

        while (GenUtil.hasNext(iterator))
        {
            PlayerEntry entry = (PlayerEntry) GenUtil.next(iterator);

            if (GenUtil.isEqual(GenUtil.getProfileName(entry.getProfile()), name))
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Puts an entity into the client world under the server's id, replacing one with that id. A
     * copy still waiting to leave with its unloaded chunk leaves the queue: entities are equal by
     * id, so the new one would leave with it at the next tick.
     */
    private void addEntity(int id, Entity entity)
    {
        this.removeEntity(id);
        entity.setEntityId(id);
        GenUtil.remove(this.world.newEntities, entity);
        this.world.spawnEntityInWorld(entity);
        this.world.entitiesById.put((long) id, entity);
    }

    private void removeEntity(int id)
    {
        Entity entity = (Entity) this.world.entitiesById.remove((long) id);

        if (entity != null)
        {
            this.world.removeEntityDirect(entity);
        }
    }

    /** Positions a new entity from the 1/32 block coordinates and 1/256 turn angles of a spawn. */
    private static void place(Entity entity, int x, int y, int z, float yaw, float pitch)
    {
        entity.serverPosX = x;
        entity.serverPosY = y;
        entity.serverPosZ = z;
        entity.setPositionAndRotation((double) x / 32.0D, (double) y / 32.0D, (double) z / 32.0D, yaw, pitch);
    }

    private static float angle(int value)
    {
        return (float) (value * 360) / 256.0F;
    }

    /**
     * A new player of this client in the current world, under the server's id for it; a respawned
     * player keeps the statistics the server sent.
     */
    private void spawnPlayer(int entityId, int dimension)
    {
        ClientPlayer player = this.client.playerController.createClientPlayer(this.world, this.client.player == null ? new ProgressTracker() : this.client.player.getStatFileWriter());
        player.dimension = dimension;
        this.addEntity(entityId, player);
        this.client.player = player;
        this.client.setRenderViewEntity(player);
    }

    /** A new client world for a dimension, with the settings the server sent. */
    private ScreenHost createWorld(BlockKind.SkinType gameType, boolean hardcore, GameType worldType, int dimension, Biome2 difficulty)
    {
        Options info = new Options(new BlockKind(0L, gameType, false, hardcore, worldType), NetworkTexts.levelName());
        info.setDifficulty(difficulty);
        return new ScreenHost(info, dimension, this.client.profiler);
    }

    @Override
    public void onDisconnect(Component2 reason)
    {
        this.client.loadWorld((ScreenHost) null);
        final BaseScreen back = this.parentScreen != null ? this.parentScreen : new MainMenuScreen3();
        DrawableScreen previous = new DrawableScreen()
        {
            @Override
            public BaseScreen getDrawer()
            {
                return back;
            }
        };
        this.client.displayGuiScreen(new DisconnectedScreen(previous, NetworkTexts.lostConnectionKey(), reason));
    }

    @Override
    public void handleJoinGame(JoinGamePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.client.playerController = new PlayerController(this.client, this);
        this.world = this.createWorld(packet.getGameType(), packet.isHardcore(), packet.getWorldType(), packet.getDimension(), packet.getDifficulty());
        this.client.loadWorld(this.world);
        this.spawnPlayer(packet.getEntityId(), packet.getDimension());
        this.currentServerMaxPlayers = packet.getMaxPlayers();
        this.client.playerController.setGameType(packet.getGameType());
        this.client.displayGuiScreen((BaseScreen) null);
    }

    @Override
    public void handleRespawn(RespawnPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        if (packet.getDimension() != this.client.player.dimension)
        {
            this.doneLoadingTerrain = false;
            this.world = this.createWorld(packet.getGameType(), this.world.getWorldInfo().isHardcore(), packet.getWorldType(), packet.getDimension(), packet.getDifficulty());
            this.client.loadWorld(this.world);
        }

        this.spawnPlayer(this.client.player.getEntityId(), packet.getDimension());

        this.client.playerController.setGameType(packet.getGameType());
        // A dead player's screen closes once it is back in the world.
        this.client.displayGuiScreen((BaseScreen) null);
    }

    @Override
    public void handleKeepAlive(KeepAlivePacket packet)
    {
        this.sendPacket(new KeepAliveResponsePacket(packet.getId()));
    }

    @Override
    public void handleDisconnect(ErrorResponder packet)
    {
        this.networkManager.setDisconnectReason(packet.getReason());
    }

    @Override
    public void handleSpawnPosition(BlockUpdatePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.world.setSpawnPoint(packet.getPos());
    }

    @Override
    public void handleAbilities(AbilitiesPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        GraphicsSettings abilities = this.client.player.capabilities;
        abilities.isFlying = packet.isFlying();
        abilities.isCreativeMode = packet.isCreativeMode();
        abilities.disableDamage = packet.isInvulnerable();
        abilities.allowFlying = packet.isAllowFlying();
        abilities.setSmoothing(packet.getFlySpeed());
        abilities.setDamping(packet.getWalkSpeed());
    }

    @Override
    public void handleHeldItemChange(HeldItemChangePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        if (packet.getSlotId() >= 0 && packet.getSlotId() < InventoryPlayer.getHotbarSize())
        {
            this.client.player.inventory.currentItem = packet.getSlotId();
        }
    }

    @Override
    public void handleTimeUpdate(TimeUpdatePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.world.setTotalWorldTime(packet.getTotalWorldTime());
        // A negative time says the daylight cycle is stopped.
        long time = packet.getWorldTime();
        this.world.setWorldTime(time < 0L ? -time : time);
    }

    /** Places the player, answers with the position taken and ends the terrain wait. */
    @Override
    public void handleTeleport(TeleportPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        EntityPlayer player = this.client.player;
        Set<TeleportPacket.Flag> flags = packet.getFlags();
        double x = packet.getX() + (GenUtil.contains(flags, TeleportPacket.Flag.X) ? player.posX : 0.0D);
        double y = packet.getY() + (GenUtil.contains(flags, TeleportPacket.Flag.Y) ? player.posY : 0.0D);
        double z = packet.getZ() + (GenUtil.contains(flags, TeleportPacket.Flag.Z) ? player.posZ : 0.0D);
        float yaw = packet.getYaw() + (GenUtil.contains(flags, TeleportPacket.Flag.YAW) ? player.rotationYaw : 0.0F);
        float pitch = packet.getPitch() + (GenUtil.contains(flags, TeleportPacket.Flag.PITCH) ? player.rotationPitch : 0.0F);
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        this.sendPacket(new MovePacket(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch, false, true, true));

        if (!this.doneLoadingTerrain)
        {
            player.prevPosX = player.posX;
            player.prevPosY = player.posY;
            player.prevPosZ = player.posZ;
            this.doneLoadingTerrain = true;
            this.client.displayGuiScreen((BaseScreen) null);
        }
    }

    /** Fills a chunk from the packet; a whole chunk without sections is dropped. */
    @Override
    public void handleChunkData(ChunkDataPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        int x = packet.getChunkX();
        int z = packet.getChunkZ();

        if (packet.isFullChunk())
        {
            if (packet.getSectionMask() == 0)
            {
                this.world.getChunkCache().unloadChunk(x, z);
                return;
            }

            this.world.getChunkCache().loadChunk(x, z);
        }

        packet.fillChunk(this.world.getChunkCache().getChunk(x, z));
        this.world.markBlockRangeForRenderUpdate(new BlockPos(x << 4, 0, z << 4), new BlockPos((x << 4) + 15, 256, (z << 4) + 15));
    }

    @Override
    public void handleBlockChange(BlockChangePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.world.setBlockState(packet.getPos(), packet.getState(), 3);
    }

    @Override
    public void visit(MultiBlockChangePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        MultiBlockChangePacket.Entry[] entries = packet.getBlockStates();

        for (int i = 0; i < entries.length; ++i)
        {
            this.world.setBlockState(entries[i].getLocalPos(), entries[i].getState(), 3);
        }
    }

    @Override
    public void handlePlayerList(PlayerListPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Iterator<PlayerListPacket.PlayerInfoData> iterator = GenUtil.iterator(packet.getPlayers());

        while (GenUtil.hasNext(iterator))
        {
            PlayerListPacket.PlayerInfoData data = (PlayerListPacket.PlayerInfoData) GenUtil.next(iterator);
            UUID id = GenUtil.getProfileId(data.getProfile());

            if (packet.getType() == PlayerListPacket.Type.REMOVE_PLAYER)
            {
                GenUtil.remove(this.playerInfo, id);
                continue;
            }

            if (packet.getType() == PlayerListPacket.Type.ADD_PLAYER)
            {
                GenUtil.mapPut(this.playerInfo, id, new PlayerEntry(data));
                continue;
            }

            PlayerEntry entry = this.getPlayerInfo(id);

            if (entry == null)
            {
                continue;
            }

            if (packet.getType() == PlayerListPacket.Type.GAME_TYPE_CHANGED)
            {
                entry.setSkinType(data.getSkinType());
            }
            else if (packet.getType() == PlayerListPacket.Type.UPDATE_LATENCY)
            {
                entry.setGameMode(data.getGameMode());
            }
        }
    }

    /** A refused click is acknowledged, so the server resends the window. */
    @Override
    public void handleTransactionResult(TransactionResultPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        if (!packet.isAccepted())
        {
            this.sendPacket(new TransactionReplyPacket(packet.getWindowId(), packet.getActionNumber(), true));
        }
    }

    @Override
    public void handleTabComplete(TabCompleteResponsePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        if (this.client.currentScreen instanceof ChatScreen)
        {
            ((ChatScreen) this.client.currentScreen).handleSuggestions(packet.getMatches());
        }
    }

    @Override
    public void handleSoundEffect(SoundEffectPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.world.playSound(packet.getX(), packet.getY(), packet.getZ(), packet.getSoundName(), packet.getVolume(), packet.getPitch(), false);
    }

    @Override
    public void handleEffect(ParticleEffect packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.world.playEvent(packet.getType(), packet.getPos(), packet.getData());
    }

    /**
     * Object entities made by the object type the server's tracker sends; the data moves the
     * entity by the packet's speed, except where it names the frame's facing or a fireball's
     * shooter (a fireball's speed is its acceleration).
     */
    @Override
    public void handleSpawnObject(SpawnEntityPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        double x = (double) packet.getX() / 32.0D;
        double y = (double) packet.getY() / 32.0D;
        double z = (double) packet.getZ() / 32.0D;
        double accelX = (double) packet.getSpeedX() / 8000.0D;
        double accelY = (double) packet.getSpeedY() / 8000.0D;
        double accelZ = (double) packet.getSpeedZ() / 8000.0D;
        int data = packet.getData();
        Entity entity;

        switch (packet.getType())
        {
            case 1:
                entity = new EntityBoat(this.world, x, y, z);
                break;
            case 2:
                entity = new DroppedItemEntity(this.world, x, y, z);
                break;
            case 10:
                entity = Minecart.create(this.world, x, y, z, Minecart.Type2.byId(data));
                break;
            case 50:
                entity = new HomingProjectile(this.world, x, y, z, null);
                break;
            case 51:
                entity = new PrimedTntEntity(this.world, x, y, z);
                break;
            case 60:
                entity = new ArrowEntity(this.world, x, y, z);
                break;
            case 61:
                entity = new ThrownBottle(this.world, x, y, z);
                break;
            case 62:
                entity = new ThrownEgg(this.world, x, y, z);
                break;
            case 63:
                entity = new ExplodingProjectile(this.world, x, y, z, accelX, accelY, accelZ);
                data = 0;
                break;
            case 64:
                entity = new Snowball(this.world, x, y, z, accelX, accelY, accelZ);
                data = 0;
                break;
            case 65:
                entity = new ProjectileEntity(this.world, x, y, z);
                break;
            case 66:
                entity = new ThrownPotion(this.world, x, y, z, accelX, accelY, accelZ);
                data = 0;
                break;
            case 70:
                entity = new FallingBlockEntity(this.world, x, y, z, Block.getStateById(data & 65535));
                break;
            case 71:
                entity = new ItemCollector(this.world, new BlockPos(x, y, z), EnumFacing.getHorizontal(data));
                data = 0;
                break;
            case 72:
                entity = new EnderEye(this.world, x, y, z);
                break;
            case 73:
                entity = new ThrownSplashPotion(this.world, x, y, z, new ItemStack(ResourceKeys.potion, 1, data));
                break;
            case 75:
                entity = new ThrownExperienceBottle(this.world, x, y, z);
                break;
            case 76:
                entity = new FireworkRocketEntity(this.world, x, y, z, null);
                break;
            case 77:
                entity = new LeashKnotEntity(this.world, new BlockPos(x, y, z));
                break;
            case 78:
                entity = new ArmorStandEntity(this.world, x, y, z);
                break;
            case 90:
                // The bobber hangs on its angler's line; without the angler here there is none.
                Entity angler = this.world.getEntityByID(data);
                if (!(angler instanceof EntityPlayer))
                {
                    return;
                }
                entity = new FishingBobber(this.world, x, y, z, (EntityPlayer) angler);
                break;
            default:
                return;
        }

        place(entity, packet.getX(), packet.getY(), packet.getZ(), angle(packet.getYaw()), angle(packet.getPitch()));

        if (data > 0)
        {
            entity.setVelocity((double) packet.getSpeedX() / 8000.0D, (double) packet.getSpeedY() / 8000.0D, (double) packet.getSpeedZ() / 8000.0D);
        }

        this.addEntity(packet.getEntityId(), entity);
    }

    @Override
    public void handleSpawnMob(SpawnLivingEntityPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = EntityRegistry.createEntityById(packet.getEntityType(), this.world);

        if (entity == null)
        {
            return;
        }

        place(entity, packet.getX(), packet.getY(), packet.getZ(), angle(packet.getYaw()), angle(packet.getPitch()));
        entity.setRotationYawHead(angle(packet.getHeadPitch()));
        entity.motionX = (double) packet.getVelocityX() / 8000.0D;
        entity.motionY = (double) packet.getVelocityY() / 8000.0D;
        entity.motionZ = (double) packet.getVelocityZ() / 8000.0D;

        if (packet.getEntries() != null)
        {
            entity.getDataWatcher().applyEntries(packet.getEntries());
        }

        this.addEntity(packet.getEntityId(), entity);
    }

    @Override
    public void handleSpawnPlayer(SpawnPlayerPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        PlayerEntry info = this.getPlayerInfo(packet.getPlayerId());

        if (info == null)
        {
            return;
        }

        NetworkConnection.RemotePlayer player = new NetworkConnection.RemotePlayer(this.world, info);
        place(player, packet.getX(), packet.getY(), packet.getZ(), angle(packet.getYaw()), angle(packet.getPitch()));

        if (packet.getEntries() != null)
        {
            player.getDataWatcher().applyEntries(packet.getEntries());
        }

        this.addEntity(packet.getEntityId(), player);
    }

    @Override
    public void handleSpawnPainting(SpawnSpecialPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.addEntity(packet.getEntityId(), new Painting(this.world, packet.getPos(), packet.getFacing(), packet.getMotive()));
    }

    @Override
    public void handleSpawnExperienceOrb(EntityTeleportPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        ExperienceOrb orb = new ExperienceOrb(this.world, (double) packet.getX() / 32.0D, (double) packet.getY() / 32.0D, (double) packet.getZ() / 32.0D, packet.getXpValue());
        place(orb, packet.getX(), packet.getY(), packet.getZ(), 0.0F, 0.0F);
        this.addEntity(packet.getEntityId(), orb);
    }

    /** A player lies down in the bed; the synced sleeping flag says when it gets up. */
    @Override
    public void handleUseBed(SpawnObjectPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        EntityPlayer player = packet.getPlayer(this.world);

        if (player != null)
        {
            player.trySleep(packet.getBedPos());
        }
    }

    @Override
    public void handleEntityMovement(EntityPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = packet.getEntity(this.world);

        if (entity == null)
        {
            return;
        }

        entity.serverPosX += packet.getPosX();
        entity.serverPosY += packet.getPosY();
        entity.serverPosZ += packet.getPosZ();
        float yaw = packet.isRotating() ? angle(packet.getYaw()) : entity.rotationYaw;
        float pitch = packet.isRotating() ? angle(packet.getPitch()) : entity.rotationPitch;
        entity.setPositionAndRotation((double) entity.serverPosX / 32.0D, (double) entity.serverPosY / 32.0D, (double) entity.serverPosZ / 32.0D, yaw, pitch);
        entity.onGround = packet.isOnGround();
    }

    @Override
    public void handleEntityTeleport(FullEntityTeleportPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getEntityId());

        if (entity != null)
        {
            place(entity, packet.getX(), packet.getY(), packet.getZ(), angle(packet.getYaw()), angle(packet.getPitch()));
            entity.onGround = packet.isOnGround();
        }
    }

    @Override
    public void handleEntityHeadLook(EntityStatusPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = packet.getEntity(this.world);

        if (entity != null)
        {
            entity.setRotationYawHead(angle(packet.getYaw()));
        }
    }

    @Override
    public void handleEntityMetadata(EntityMetadataPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getEntityId());

        if (entity != null && packet.getEntries() != null)
        {
            entity.getDataWatcher().applyEntries(packet.getEntries());
        }
    }

    @Override
    public void handleEntityRemove(EntityRemovePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        int[] ids = packet.getEntityIds();

        for (int i = 0; i < ids.length; ++i)
        {
            this.removeEntity(ids[i]);
        }
    }

    @Override
    public void handlePacket(PacketEntityVelocity packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getEntityId());

        if (entity != null)
        {
            entity.setVelocity((double) packet.getMotionX() / 8000.0D, (double) packet.getMotionY() / 8000.0D, (double) packet.getMotionZ() / 8000.0D);
        }
    }

    /** An effect ends on an entity. */
    @Override
    public void processEntityAction(EntityActionPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getEntityId());

        if (entity instanceof LivingEntity)
        {
            ((LivingEntity) entity).removePotionEffectClient(packet.getStatus());
        }
    }

    /** An effect starts on an entity: its id, level, duration and whether particles show. */
    @Override
    public void processEntityState(EntityStatePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getEntityId());

        if (entity instanceof LivingEntity)
        {
            PotionEffect effect = new PotionEffect(packet.getRotationYaw() & 255, packet.getMotion(), packet.getRotationPitch(), false, !packet.isOnGround());
            ((LivingEntity) entity).addPotionEffect(effect);
        }
    }

    /** The view follows the given entity. */
    @Override
    public void visit(EntityIdPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = packet.resolve(this.world);

        if (entity != null)
        {
            this.client.setRenderViewEntity(entity);
        }
    }

    /** The client keeps no data of its own from an entity's tag. */
    @Override
    public void visit(IdNbtData packet)
    {
    }

    @Override
    public void visit(AttributeList packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getVersion());

        if (!(entity instanceof LivingEntity))
        {
            return;
        }

        AttributeRegistry attributes = ((LivingEntity) entity).getAttributeMap();
        Iterator<AttributeList.MinecraftAttribute> iterator = GenUtil.iterator(packet.getAttributes());

        while (GenUtil.hasNext(iterator))
        {
            AttributeList.MinecraftAttribute attribute = (AttributeList.MinecraftAttribute) GenUtil.next(iterator);
            AttributeInstance instance = attributes.getAttributeByName(attribute.getName());

            if (instance != null)
            {
                instance.setBaseValue(attribute.getBaseValue());
            }
        }
    }

    /** A window's progress value (furnace fire, brewing time). */
    @Override
    public void visit(StatusData packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        EntityPlayer player = this.client.player;

        if (player.openContainer != null && player.openContainer.revision == packet.getStatus())
        {
            player.openContainer.onButtonClick(packet.getOffsetX(), packet.getOffsetY());
        }
    }

    /** The server closed the open window. */
    @Override
    public void visit(UnsignedBytePacketData packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.client.player.openContainer = this.client.player.inventoryContainer;
        this.client.displayGuiScreen((BaseScreen) null);
    }

    @Override
    public void handlePacket(PacketSetSlot packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        EntityPlayer player = this.client.player;

        if (packet.getWindowId() == 0)
        {
            player.inventoryContainer.setSlotStack(packet.getSlot(), packet.getStack());
        }
        else if (player.openContainer != null && packet.getWindowId() == player.openContainer.revision)
        {
            player.openContainer.setSlotStack(packet.getSlot(), packet.getStack());
        }
    }

    @Override
    public void handlePacket(PacketWindowItems packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        EntityPlayer player = this.client.player;

        if (packet.getWindowId() == 0)
        {
            player.inventoryContainer.setItems(packet.getItems());
        }
        else if (player.openContainer != null && packet.getWindowId() == player.openContainer.revision)
        {
            player.openContainer.setItems(packet.getItems());
        }
    }

    @Override
    public void handlePacket(PacketBlockAction packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.world.addBlockEvent(packet.getPos(), packet.getBlock(), packet.getEventId(), packet.getEventParam());
    }

    /** Breaking progress of other players is not drawn. */
    @Override
    public void handlePacket(PacketBlockBreakProgress packet)
    {
    }

    /** No channel of the server is used by this client. */
    @Override
    public void handlePacket(PacketCustomPayload packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);

        // The offers of the trader whose window is open.
        if (GenUtil.equals(WindowTexts.trades(), packet.getChannelName()) && this.client.currentScreen instanceof TradingScreen)
        {
            try
            {
                PacketBuffer data = packet.getData();
                int windowId = data.readInt();
                TradingScreen screen = (TradingScreen) this.client.currentScreen;

                if (windowId == this.client.player.openContainer.revision)
                {
                    screen.getMerchant().setOffers(new DoorInfoList(data.readNbt()));
                }
            }
            catch (IOException exception)
            {
                GenUtil.logError(exception);
            }
        }
    }

    /** Scoreboard objectives are not shown. */
    @Override
    public void handlePacket(PacketResourcePack packet)
    {
    }

    /**
     * The server offers a resource pack: unless the server's entry refuses server packs, it is
     * downloaded to the server-pack folder and used. An address with the file prefix names the
     * pack file of a world in the saves folder (the world's name, then the file's path), used as it is.
     */
    @Override
    public void handleResourcePack(ResourcePackSendPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        ServerInfo server = this.client.getCurrentServerData();
        String url = packet.getUrl();

        if (server == null || server.getType() != ServerInfo.UiState.DISABLED)
        {
            if (GenUtil.startsWith(url, StringProvider.getFilePrefix()))
            {
                File file = new File(GenUtil.substring(url, GenUtil.indexOf(url, StringProvider.getCommandPrefix(), GenUtil.length(StringProvider.getFilePrefix())) + 1));

                if (GenUtil.isFile(file))
                {
                    this.client.getResourcePackRepository().loadPack(file);
                }
            }
            else
            {
                this.client.getResourcePackRepository().downloadPack(url, packet.getHash());
            }
        }
    }

    /** Takes the player's statistic values; an open statistics screen is told they arrived. */
    @Override
    public void handlePacket(PacketStatistics packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Iterator<Map.Entry<Statistic, Integer>> iterator = GenUtil.iterator(GenUtil.entrySet(packet.getStatistics()));

        while (GenUtil.hasNext(iterator))
        {
            Map.Entry<Statistic, Integer> entry = (Map.Entry<Statistic, Integer>) GenUtil.next(iterator);
            this.client.player.getStatFileWriter().setValue(this.client.player, (Statistic) GenUtil.getKey(entry), GenUtil.intValue((Integer) GenUtil.getValue(entry)));
        }

        if (this.client.currentScreen instanceof Updatable)
        {
            ((Updatable) this.client.currentScreen).update();
        }
    }

    /** An entity picked up another (an item or orb): the picked one goes away. */
    @Override
    public void handlePacket(PacketTwoInts packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.removeEntity(packet.getFirst());
    }

    /** A chat line; action bar lines (mode 2) are not shown. */
    @Override
    public void processPositionMode(PositionModePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        if (packet.getMode() != 2)
        {
            this.client.ingameGui.getChatGui().printChatMessage(packet.getPosition());
        }
    }

    @Override
    public void handleEntityAttach(AttachEntityPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = this.world.getEntityByID(packet.getEntityId());
        Entity vehicle = this.world.getEntityByID(packet.getVehicleEntityId());

        // Leashes are not drawn; riding is.
        if (entity != null && packet.getLeash() == 0)
        {
            entity.mountEntity(vehicle);
        }
    }

    /** The destroyed blocks go, and the player gets the push the server worked out. */
    @Override
    public void handleExplosion(ExplosionPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        BlockPos center = new BlockPos(packet.getX(), packet.getY(), packet.getZ());
        Iterator<BlockPos> iterator = GenUtil.iterator(packet.getAffectedBlocks());

        while (GenUtil.hasNext(iterator))
        {
            BlockPos offset = (BlockPos) GenUtil.next(iterator);
            this.world.setBlockToAir(center.add(offset.getX(), offset.getY(), offset.getZ()));
        }

        this.client.player.motionX += (double) packet.getMotionX();
        this.client.player.motionY += (double) packet.getMotionY();
        this.client.player.motionZ += (double) packet.getMotionZ();
    }

    @Override
    public void handleEntityStatus(PacketEntityStatus packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        Entity entity = packet.getEntity(this.world);

        if (entity != null)
        {
            entity.handleStatusUpdate(packet.getOpCode());
        }
    }

    /** Spawns the particles around the position, spread by the offsets. */
    @Override
    public void handleParticles(PacketParticles packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        if (packet.getCount() == 0)
        {
            this.world.spawnParticle(packet.getType(), packet.isLongDistance(), packet.getX(), packet.getY(), packet.getZ(), (double) (packet.getSpeed() * packet.getOffsetX()), (double) (packet.getSpeed() * packet.getOffsetY()), (double) (packet.getSpeed() * packet.getOffsetZ()), packet.getArguments());
            return;
        }

        for (int i = 0; i < packet.getCount(); ++i)
        {
            double x = packet.getX() + GenUtil.nextGaussian(this.world.rand) * (double) packet.getOffsetX();
            double y = packet.getY() + GenUtil.nextGaussian(this.world.rand) * (double) packet.getOffsetY();
            double z = packet.getZ() + GenUtil.nextGaussian(this.world.rand) * (double) packet.getOffsetZ();
            double speedX = GenUtil.nextGaussian(this.world.rand) * (double) packet.getSpeed();
            double speedY = GenUtil.nextGaussian(this.world.rand) * (double) packet.getSpeed();
            double speedZ = GenUtil.nextGaussian(this.world.rand) * (double) packet.getSpeed();
            this.world.spawnParticle(packet.getType(), packet.isLongDistance(), x, y, z, speedX, speedY, speedZ, packet.getArguments());
        }
    }

    /** Lightning is not drawn. */
    @Override
    public void handleSpawnGlobalEntity(SpawnMobPacket packet)
    {
    }

    /** Rain starting (1) or stopping (2) and the rain and thunder strengths; others are not shown. */
    @Override
    public void handleChangeGameState(PlayerHealthPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        switch (packet.getState())
        {
            case 1:
                this.world.getWorldInfo().setRaining(true);
                break;
            case 2:
                this.world.getWorldInfo().setRaining(false);
                break;
            case 3:
                // A new game mode for the player.
                this.client.playerController.setGameType(BlockKind.getSkinTypeById(MathUtil.floor(packet.getValue() + 0.5F)));
                break;
            case 4:
                // The game is won: the end credits roll.
                this.client.displayGuiScreen(new LoadingTipsScreen());
                break;
            case 7:
                this.world.setRainStrength(packet.getValue());
                break;
            case 8:
                this.world.setThunderStrength(packet.getValue());
                break;
            default:
                break;
        }
    }

    /** The player's experience: the bar's fill, the total of points and the level. */
    @Override
    public void handleSetExperience(ExperiencePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        this.client.player.experience = packet.getExperience();
        this.client.player.experienceTotal = packet.getTotal();
        this.client.player.experienceLevel = packet.getLevel();
    }

    /**
     * Opens the editor of the sign the player placed; the sign itself may reach this world only
     * after the packet, so a new one stands in for it until then.
     */
    @Override
    public void handleSignEditorOpen(SignEditorOpenPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        TileEntity tile = this.world.getTileEntity(packet.getPos());

        if (!(tile instanceof ShopEntity))
        {
            tile = new ShopEntity();
            tile.setWorld(this.world);
            tile.setPos(packet.getPos());
        }

        this.client.player.openEditSign((ShopEntity) tile);
    }

    /**
     * A window the server opened: a trader's, one without slots of its own (crafting table,
     * anvil, enchanting table), or one over a block's or entity's slots; it takes the server's
     * window id so the slot packets reach it.
     */
    @Override
    public void handleOpenWindow(OpenWindowPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        ClientPlayer player = this.client.player;

        if (GenUtil.equals(packet.getGuiId(), WindowTexts.villagerId()))
        {
            this.client.displayGuiScreen(new TradingScreen(player.inventory, new PlayerDataHolder(player, packet.getTitle()), this.world));
        }
        else if (GenUtil.equals(packet.getGuiId(), WindowTexts.horseId()))
        {
            Entity horse = this.world.getEntityByID(packet.getEntityId());

            if (horse instanceof HorseEntity)
            {
                this.client.displayGuiScreen(new HorseWindowScreen(player.inventory, new WindowInventory(packet.getGuiId(), packet.getTitle(), packet.getSlotCount()), (HorseEntity) horse));
            }
        }
        else if (packet.getSlotCount() == 0)
        {
            player.displayGui(new LabeledDefinition(packet.getGuiId(), packet.getTitle()));
        }
        else
        {
            player.openInventory(new WindowInventory(packet.getGuiId(), packet.getTitle(), packet.getSlotCount()));
        }

        player.openContainer.revision = packet.getWindowId();
    }

    /** Loads the data into the block entity at the position, if there is one. */
    @Override
    public void handleBlockEntityUpdate(BlockEntityUpdatePacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        TileEntity tile = this.world.getTileEntity(packet.getPos());

        if (tile != null)
        {
            tile.readNbt(packet.getNbt());
        }
    }

    /** Copies the four slots into the block entity at the position, if it is one with slots. */
    @Override
    public void handleShopSlots(ShopSlotsPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        TileEntity tile = this.world.getTileEntity(packet.getPos());

        if (tile instanceof ShopEntity)
        {
            GenUtil.copyArray(packet.getLines(), 0, ((ShopEntity) tile).slots, 0, 4);
        }
    }

    /**
     * Copies the map's scale, markers and changed colours into this world's data of the map (made
     * if missing) and redraws the map's texture.
     */
    @Override
    public void handleMapData(MapDataPacket packet)
    {
        PacketThreadUtil.sendOrDefer(packet, this, this.mainThread);
        MapData data = MapItem.getMapData(packet.getMapId(), this.world);
        packet.applyTo(data);
        this.client.gameRenderer.getLightmapManager().updateMap(data);
    }

    /** Another player seen by the client. */
    static class RemotePlayer extends AbstractClientPlayer
    {
        private final PlayerEntry info;

        RemotePlayer(World world, PlayerEntry info)
        {
            super(world, info.getProfile());
            this.info = info;
        }

        @Override
        public boolean isSpectator()
        {
            return this.info.getSkinType() == BlockKind.SkinType.SPECTATOR;
        }

        /** The server decides the damage; here a hit always lands, so its particles show. */
        @Override
        public boolean attackEntityFrom(DamageSource source, float amount)
        {
            return true;
        }
    }
}
