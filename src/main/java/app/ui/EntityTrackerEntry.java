/*
 * Keeps one tracked entity in sync with the players that can see it. It holds the set of watching
 * sessions and the last position, angles and velocity it sent them, and on each tick it compares
 * the entity's current state with those baselines. tick decides when to rescan which players
 * should watch (through addPlayers and addPlayer) and which movement, rotation, velocity, attach
 * and metadata packets to broadcast. addPlayer sends a newly watching player a spawn packet from
 * createSpawnPacket, followed by the entity's current state. Positions are kept as fixed-point
 * integers in 1/32 units, angles in 256 steps per turn, and a baseline only moves when a packet
 * carrying the change is sent.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;

import org.apache.logging.log4j.Logger;

import app.bridge2.LazyStringHolder17;
import app.bridge2.LazyStringHolder32;
import app.bridge2.SummaryBridge;
import app.util.GenUtil;

public class EntityTrackerEntry {
    private static final Logger logger = GenUtil.getLogger();

    public Entity entity;
    /**
     * Half-width in blocks of the square on X and Z around the entity in which isVisibleTo accepts
     * a player.
     */
    public int range;
    /**
     * tick runs a periodic update whenever ticks is a multiple of this, so it must be non-zero or
     * ticks % updateInterval throws ArithmeticException.
     */
    public int updateInterval;
    /**
     * Last sent position in 1/32-block fixed point, floor(pos * 32), so 10.5 becomes 336. Relative
     * move deltas are measured against these.
     */
    public int encodedX;
    public int encodedY;
    public int encodedZ;
    /**
     * Last sent yaw, pitch and head yaw in 256 steps per full turn, floor(deg * 256 / 360), so 90
     * degrees becomes 64.
     */
    public int encodedYaw;
    public int encodedPitch;
    public int encodedHeadYaw;
    /**
     * Last velocity sent to trackers. tick compares motion against it, and addPlayer resets it to
     * the current motion.
     */
    public double velocityX;
    public double velocityY;
    public double velocityZ;
    /**
     * Counts calls to tick. It is incremented after the update checks, so the first call runs with
     * ticks = 0.
     */
    public int ticks;
    /**
     * Anchor for player rescans. tick refreshes it and calls addPlayers once the entity is more
     * than 4 blocks (squared distance 16) away from it.
     */
    private double trackedX;
    private double trackedY;
    private double trackedZ;
    /**
     * False until the first tick, which forces the initial player scan.
     */
    private boolean positionSet;
    /**
     * Whether velocity packets go out during tick and after a spawn.
     */
    private boolean sendVelocity;
    /**
     * Updates since the last full teleport. Once past 400, the next unridden update sends a
     * teleport and resets it to zero.
     */
    private int updateCount;
    /**
     * Vehicle seen at the last attach check. A change triggers a new attach packet.
     */
    private Entity vehicle;
    /**
     * True after an update made while riding, so the next unridden update sends a full teleport
     * instead of a relative move.
     */
    private boolean wasRiding;
    /**
     * onGround value recorded at the last full teleport. Any difference forces another teleport.
     */
    private boolean lastOnGround;
    /**
     * Set by tick only in a tick where the player rescan ran.
     */
    public boolean needsSync;
    /**
     * Sessions currently shown this entity. The entity itself is never added, because addPlayer
     * skips it.
     */
    public Set<PlayerSession> trackingPlayers;

    /**
     * Baselines start from the entity's current state, so the first update sends only changes made
     * after construction.
     */
    public EntityTrackerEntry(Entity trackedEntity, int viewRange, int interval, boolean velocity) {
        trackingPlayers = GenUtil.newHashSet();
        entity = trackedEntity;
        range = viewRange;
        updateInterval = interval;
        sendVelocity = velocity;
        encodedX = MathUtil.floor(trackedEntity.posX * 32.0);
        encodedY = MathUtil.floor(trackedEntity.posY * 32.0);
        encodedZ = MathUtil.floor(trackedEntity.posZ * 32.0);
        encodedYaw = MathUtil.floor(trackedEntity.rotationYaw * 256.0f / 360.0f);
        encodedPitch = MathUtil.floor(trackedEntity.rotationPitch * 256.0f / 360.0f);
        encodedHeadYaw = MathUtil.floor(trackedEntity.getHeadYaw() * 256.0f / 360.0f);
        lastOnGround = trackedEntity.onGround;
    }

    /**
     * Entries are equal when their entities share an id, which matches hashCode. A non-entry or
     * null gives false.
     */
    public boolean equals(Object other) {
        return (other instanceof EntityTrackerEntry) ? (((EntityTrackerEntry) other).entity
                .getEntityId() == entity.getEntityId())
                : false;
    }

    public int hashCode() {
        return entity.getEntityId();
    }

    /**
     * Runs one tracking step. Each element of players is cast to PlayerSession, so the list must
     * hold only sessions. The steps run in a fixed order: player rescan, attach refresh,
     * map-holder updates, the movement update, then a forced velocity packet.
     */
    public void tick(List<EntityPlayer> players) {
        needsSync = false;

        // Rescans only on the first run or after the entity has moved more than 4 blocks from the
        // anchor. For example, moving from (0,0,0) to (3,0,3) gives 18 > 16 and triggers a rescan.
        if (!positionSet || entity.distanceSqTo(trackedX, trackedY, trackedZ) > 16.0D) {
            trackedX = entity.posX;
            trackedY = entity.posY;
            trackedZ = entity.posZ;
            positionSet = true;
            needsSync = true;
            addPlayers(players);
        }

        // Resends attach type 0 when the vehicle changed, including a dismount to null, and every
        // 60 ticks while riding.
        if (vehicle != entity.ridingEntity
                || (entity.ridingEntity != null && ticks % 60 == 0)) {
            vehicle = entity.ridingEntity;
            sendToTrackers(new AttachEntityPacket(0, entity, entity.ridingEntity));
        }

        // Every 10 ticks, an item collector holding a map refreshes each player's view of that map
        // data and sends any per-player packet. It then flushes dirty metadata.
        if (entity instanceof ItemCollector && ticks % 10 == 0) {
            ItemCollector collector = (ItemCollector) entity;
            ItemStack stack = collector.getHeldItem();

            if (stack != null && stack.getItem() instanceof MapItem) {
                MapData mapData = ResourceKeys.filledMap.getMapDataFor(stack, entity.world);
                Iterator iterator = GenUtil.iterateList(players);

                while (GenUtil.hasNext(iterator)) {
                    PlayerSession playerSession = ((PlayerSession) GenUtil.next(iterator));
                    mapData.updateVisiblePlayers(playerSession, stack);

                    PacketListener packet = ResourceKeys.filledMap.getDefaultAction(stack,
                            entity.world, playerSession);

                    if (packet != null) {
                        playerSession.connection.sendPacket(packet);
                    }
                }
            }

            sendDirtyData();
        }

        // Runs a full update on the interval, or sooner when the entity is airborne or its data
        // store is dirty.
        if (ticks % updateInterval == 0 || entity.isAirBorne
                || entity.getDataStore().isDirty()) {
            if (entity.ridingEntity == null) {
                ++updateCount;
                int encX = MathUtil.floor(entity.posX * 32.0D);
                int encY = MathUtil.floor(entity.posY * 32.0D);
                int encZ = MathUtil.floor(entity.posZ * 32.0D);
                int encYaw = MathUtil.floor(entity.rotationYaw * 256.0F / 360.0F);
                int encPitch = MathUtil.floor(entity.rotationPitch * 256.0F / 360.0F);
                int deltaX = encX - encodedX;
                int deltaY = encY - encodedY;
                int deltaZ = encZ - encodedZ;
                PacketListener packet = null;
                // A move counts once any axis changed by 4 units (1/8 block), and also every 60
                // ticks as a periodic resend. Smaller changes accumulate against the baseline: at
                // 1 unit per update, the fourth update sends.
                boolean hasPosDelta = GenUtil.abs(deltaX) >= 4
                        || GenUtil.abs(deltaY) >= 4 || GenUtil.abs(deltaZ) >= 4
                        || ticks % 60 == 0;
                // Rotation counts at 4 steps, about 5.6 degrees.
                boolean hasRotDelta = GenUtil.abs(encYaw - encodedYaw) >= 4
                        || GenUtil.abs(encPitch - encodedPitch) >= 4;

                // On tick 0 only arrows get a movement packet. Velocity, metadata and baselines
                // are still handled below.
                if (ticks > 0 || entity instanceof ArrowEntity) {
                    // Relative packets require each delta to fit a signed byte (-128..127, under 4
                    // blocks), at most 400 updates since the last teleport, no riding on the last
                    // update and an unchanged onGround. Otherwise a teleport with absolute
                    // coordinates is sent.
                    if (deltaX >= -128 && deltaX < 128 && deltaY >= -128 && deltaY < 128 && deltaZ >= -128 && deltaZ < 128 && updateCount <= 400 && !wasRiding && lastOnGround == entity.onGround) {
                        // Arrows always get the combined packet. Other entities get Move or Look
                        // alone when only one changed, nothing when neither changed, and MoveLook
                        // when both changed.
                        if ((!hasPosDelta || !hasRotDelta) && !(entity instanceof ArrowEntity)) {
                            if (hasPosDelta) {
                                packet = new EntityPacket.Move(entity.getEntityId(), (byte) deltaX, (byte) deltaY, (byte) deltaZ, entity.onGround);
                            } else if (hasRotDelta) {
                                // Look carries absolute angles, not deltas. The byte cast keeps
                                // the value modulo 256, so 192 is sent as -64.
                                packet = new EntityPacket.Look(entity.getEntityId(), (byte) encYaw, (byte) encPitch, entity.onGround);
                            }
                        } else {
                            packet = new EntityPacket.MoveLook(entity.getEntityId(), (byte) deltaX, (byte) deltaY, (byte) deltaZ, (byte) encYaw, (byte) encPitch, entity.onGround);
                        }
                    } else {
                        // A teleport resets the relative-move budget and records the new onGround.
                        lastOnGround = entity.onGround;
                        updateCount = 0;
                        packet = new FullEntityTeleportPacket(entity.getEntityId(), encX, encY, encZ, (byte) encYaw, (byte) encPitch, entity.onGround);
                    }
                }

                if (sendVelocity) {
                    double deltaVX = entity.motionX - velocityX;
                    double deltaVY = entity.motionY - velocityY;
                    double deltaVZ = entity.motionZ - velocityZ;
                    // Velocity is sent when its squared change exceeds 0.02 squared (0.0004), or
                    // when the entity has just stopped with any change at all. For example, x
                    // motion going from 0.01 to 0 gives 0.0001, which still sends, so the stop is
                    // not lost below the threshold.
                    double minVelocity = 0.02D;
                    double velocityDelta = deltaVX * deltaVX + deltaVY * deltaVY + deltaVZ * deltaVZ;

                    if (velocityDelta > minVelocity * minVelocity || (velocityDelta > 0.0D && entity.motionX == 0.0D && entity.motionY == 0.0D && entity.motionZ == 0.0D)) {
                        velocityX = entity.motionX;
                        velocityY = entity.motionY;
                        velocityZ = entity.motionZ;
                        sendToTrackers(new PacketEntityVelocity(entity.getEntityId(), velocityX, velocityY, velocityZ));
                    }
                }

                // Any velocity packet goes out before the movement packet.
                if (packet != null) {
                    sendToTrackers(packet);
                }

                sendDirtyData();

                // Baselines move only for the parts that were reported, so unreported small
                // changes stay pending.
                if (hasPosDelta) {
                    encodedX = encX;
                    encodedY = encY;
                    encodedZ = encZ;
                }

                if (hasRotDelta) {
                    encodedYaw = encYaw;
                    encodedPitch = encPitch;
                }

                wasRiding = false;
            } else {
                // While riding, only rotation is sent. The position baseline is updated without
                // any packet.
                int encYaw = MathUtil.floor(entity.rotationYaw * 256.0F / 360.0F);
                int encPitch = MathUtil.floor(entity.rotationPitch * 256.0F / 360.0F);
                boolean hasRotDelta = GenUtil.abs(encYaw - encodedYaw) >= 4 || GenUtil.abs(encPitch - encodedPitch) >= 4;

                if (hasRotDelta) {
                    sendToTrackers(new EntityPacket.Look(entity.getEntityId(), (byte) encYaw, (byte) encPitch, entity.onGround));
                    encodedYaw = encYaw;
                    encodedPitch = encPitch;
                }

                encodedX = MathUtil.floor(entity.posX * 32.0D);
                encodedY = MathUtil.floor(entity.posY * 32.0D);
                encodedZ = MathUtil.floor(entity.posZ * 32.0D);
                sendDirtyData();
                wasRiding = true;
            }

            // Head yaw is checked after either branch with the same 4-step threshold and sent
            // through its own status packet.
            int encHeadYaw = MathUtil.floor(entity.getHeadYaw() * 256.0F / 360.0F);

            if (GenUtil.abs(encHeadYaw - encodedHeadYaw) >= 4) {
                sendToTrackers(new EntityStatusPacket(entity, (byte) encHeadYaw));
                encodedHeadYaw = encHeadYaw;
            }

            // Clears the airborne flag, so each setting forces only one extra update.
            entity.isAirBorne = false;
        }

        // Counting after the checks means every modulo test above saw the old value.
        ++ticks;

        // A flagged velocity change is sent unconditionally, also to the entity's own connection
        // when it is a player, and then the flag is cleared.
        if (entity.velocityChanged) {
            sendToTrackersAndSelf(new PacketEntityVelocity(entity));
            entity.velocityChanged = false;
        }
    }

    /**
     * Flushes changed metadata and attributes to trackers, and to the entity itself if it is a
     * player. The set returned by getEnabledNodes is cleared after the check, whether or not
     * anything was sent.
     */
    private void sendDirtyData() {
        DataParameterStore dataWatcher = entity.getDataStore();

        if (dataWatcher.isDirty()) {
            sendToTrackersAndSelf(new EntityMetadataPacket(entity.getEntityId(), dataWatcher, false));
        }

        if (entity instanceof LivingEntity) {
            NodeRegistry attributeMap = ((NodeRegistry) ((LivingEntity) entity).getAttributeMap());
            Set<AttributeInstance> dirtyAttributes = attributeMap.getEnabledNodes();

            if (!GenUtil.isSetEmpty(dirtyAttributes)) {
                sendToTrackersAndSelf(new AttributeList(entity.getEntityId(), dirtyAttributes));
            }

            GenUtil.clearSet(dirtyAttributes);
        }
    }

    /**
     * Sends only to watching sessions. The entity itself is never in trackingPlayers.
     */
    public void sendToTrackers(PacketListener packet) {
        Iterator iterator = GenUtil.iterateSet(trackingPlayers);

        while (GenUtil.hasNext(iterator)) {
            PlayerSession loopSession = (PlayerSession) GenUtil.next(iterator);
            loopSession.connection.sendPacket(packet);
        }
    }

    public void sendToTrackersAndSelf(PacketListener packet) {
        sendToTrackers(packet);

        if (entity instanceof PlayerSession) {
            ((PlayerSession) entity).connection.sendPacket(packet);
        }
    }

    /**
     * Tells every watcher to remove the entity but leaves trackingPlayers unchanged.
     */
    public void destroyForAll() {
        Iterator iterator = GenUtil.iterateSet(trackingPlayers);

        while (GenUtil.hasNext(iterator)) {
            PlayerSession player = (PlayerSession) GenUtil.next(iterator);
            player.removeEntity(this.entity);
        }
    }

    /**
     * Acts only on a tracked player, sending the removal and dropping it from the set. Untracked
     * players are ignored.
     */
    public void removePlayer(PlayerSession player) {
        if (GenUtil.setContains(trackingPlayers, player)) {
            player.removeEntity(this.entity);
            GenUtil.removeFromSet(trackingPlayers, player);
        }
    }

    /**
     * Decides whether one player should watch. A visible, untracked player is added only when its
     * chunk view covers the entity's chunk or the entity forces spawning; otherwise nothing
     * happens and a later rescan can retry. A player no longer visible is removed and told to drop
     * the entity. A visible player already tracked gets nothing.
     */
    public void addPlayer(PlayerSession player) {
        if (player != this.entity) {
            if (isVisibleTo(player)) {
                if (!GenUtil.setContains(trackingPlayers, player) && (canSeeEntity(player) || entity.forceSpawn)) {
                    GenUtil.addToSet(trackingPlayers, player);
                    // The spawn goes first, and every later packet refers to the entity by id.
                    PacketListener packet = createSpawnPacket();
                    player.connection.sendPacket(packet);

                    // Full metadata (flag true) is skipped while the store is still fresh.
                    if (!entity.getDataStore().isFresh()) {
                        player.connection.sendPacket(new EntityMetadataPacket(entity.getEntityId(), entity.getDataStore(), true));
                    }

                    NbtCompound nbtTag = entity.getNbtTag();

                    if (nbtTag != null) {
                        player.connection.sendPacket(new IdNbtData(entity.getEntityId(), nbtTag));
                    }

                    if (entity instanceof LivingEntity) {
                        NodeRegistry attributeMap = ((NodeRegistry) ((LivingEntity) entity).getAttributeMap());
                        Collection<AttributeInstance> attributes = attributeMap.collectEnabledNodes();

                        if (!GenUtil.isCollectionEmpty(attributes)) {
                            player.connection.sendPacket(new AttributeList(entity.getEntityId(), attributes));
                        }
                    }

                    // Resets the shared velocity baseline for all trackers, not only for this
                    // player.
                    velocityX = entity.motionX;
                    velocityY = entity.motionY;
                    velocityZ = entity.motionZ;

                    // Living spawns skip the separate velocity packet.
                    if (sendVelocity && !(packet instanceof SpawnLivingEntityPacket)) {
                        player.connection.sendPacket(new PacketEntityVelocity(entity.getEntityId(), entity.motionX, entity.motionY, entity.motionZ));
                    }

                    // Attach type 0 is used for the vehicle link, as in tick, and type 1 for the
                    // leash holder.
                    if (entity.ridingEntity != null) {
                        player.connection.sendPacket(new AttachEntityPacket(0, entity, entity.ridingEntity));
                    }

                    if (entity instanceof Cauldron && ((Cauldron) entity).getLeashHolder() != null) {
                        player.connection.sendPacket(new AttachEntityPacket(1, entity, ((Cauldron) entity).getLeashHolder()));
                    }

                    if (entity instanceof LivingEntity) {
                        // Covers equipment slots 0 to 4. Empty slots send nothing.
                        for (int slot = 0; slot < 5; ++slot) {
                            ItemStack itemStack = ((LivingEntity) entity).getEquipment(slot);

                            if (itemStack != null) {
                                player.connection.sendPacket(new PacketSetSlot(entity.getEntityId(), slot, itemStack));
                            }
                        }
                    }

                    if (entity instanceof EntityPlayer) {
                        EntityPlayer playerEntity = ((EntityPlayer) entity);

                        // A sleeping player also gets a packet built with its block position.
                        if (playerEntity.isSleeping()) {
                            player.connection.sendPacket(new SpawnObjectPacket(playerEntity, new BlockPos(entity)));
                        }
                    }

                    if (entity instanceof LivingEntity) {
                        LivingEntity livingEntity = (LivingEntity) entity;
                        // Each active potion effect is sent as its own packet.
                        Iterator iterator = GenUtil.iterateCollection(livingEntity.getActiveEffects());

                        while (GenUtil.hasNext(iterator)) {
                            PotionEffect potionEffect = (PotionEffect) GenUtil.next(iterator);
                            player.connection.sendPacket(new EntityStatePacket(entity.getEntityId(), potionEffect));
                        }
                    }
                }
            } else if (GenUtil.setContains(trackingPlayers, player)) {
                GenUtil.removeFromSet(trackingPlayers, player);
                player.removeEntity(this.entity);
            }
        }
    }

    /**
     * Square test on X and Z only. It uses the last sent position, cut to whole blocks by integer
     * division, which rounds toward zero so -33/32 is -1. With range 64 and encodedX 3200 (block
     * 100), a player at x 150 is 50 away and passes. The entity must also accept the player
     * through canBeTrackedBy.
     */
    public boolean isVisibleTo(PlayerSession player) {
        double distanceX = player.posX - (double) (encodedX / 32);
        double distanceZ = player.posZ - (double) (encodedZ / 32);
        return distanceX >= -((double) range) && distanceX <= ((double) range) && distanceZ >= -((double) range) && distanceZ <= ((double) range) && entity.canBeTrackedBy(player);
    }

    /**
     * Asks the player's world chunk manager whether this player watches the entity's chunk.
     */
    private boolean canSeeEntity(PlayerSession player) {
        return player.getWorldServer().getChunkManager().isPlayerWatching(player, entity.chunkPosX, entity.chunkPosZ);
    }

    /**
     * Casts each list element to PlayerSession and runs addPlayer on it.
     */
    public void addPlayers(List<EntityPlayer> players) {
        for (int i = 0; i < GenUtil.listSize(players); i++) {
            PlayerSession playerSession = (PlayerSession) GenUtil
                    .listGet(players, i);
            addPlayer(playerSession);
        }
    }

    /**
     * Picks the spawn packet by the first matching instanceof, so order matters: a class that
     * extends an earlier-tested type takes that earlier branch. A dead entity only logs a warning
     * and still gets a packet. An unmatched type throws IllegalArgumentException with its class in
     * the message.
     */
    private PacketListener createSpawnPacket() {
        if (entity.isDead) {
            GenUtil.logWarning(logger,
                    LazyStringHolder32.getString());
        }

        if (entity instanceof DroppedItemEntity) {
            return new SpawnEntityPacket(entity, 2, 1);
        } else if (entity instanceof PlayerSession) {
            return new SpawnPlayerPacket((EntityPlayer) entity);
        } else if (entity instanceof Minecart) {
            Minecart minecart = (Minecart) entity;
            return new SpawnEntityPacket(entity, 10, minecart.getCartType().getId());
        } else if (entity instanceof EntityBoat) {
            return new SpawnEntityPacket(entity, 1);
        } else if (entity instanceof Marker3) {
            // Refreshes the head-yaw baseline before building the living spawn packet. The entity
            // must also be a LivingEntity, or the cast fails.
            encodedHeadYaw = MathUtil.floor(entity.getHeadYaw() * 256.0F / 360.0F);
            return new SpawnLivingEntityPacket((LivingEntity) entity);
        } else if (entity instanceof FishingBobber) {
            Entity bobbing = ((FishingBobber) entity).angler;
            // The extra value is the angler's id, or the bobber's own id when it has none.
            return new SpawnEntityPacket(entity, 90, bobbing != null ? bobbing.getEntityId() : entity.getEntityId());
        } else if (entity instanceof ArrowEntity) {
            Entity shootingEntity = ((ArrowEntity) entity).shootingEntity;
            return new SpawnEntityPacket(entity, 60, shootingEntity != null ? shootingEntity.getEntityId() : entity.getEntityId());
        } else if (entity instanceof ThrownBottle) {
            return new SpawnEntityPacket(entity, 61);
        } else if (entity instanceof ThrownSplashPotion) {
            return new SpawnEntityPacket(entity, 73, ((ThrownSplashPotion) entity).getPotionDamage());
        } else if (entity instanceof ThrownExperienceBottle) {
            return new SpawnEntityPacket(entity, 75);
        } else if (entity instanceof ProjectileEntity) {
            return new SpawnEntityPacket(entity, 65);
        } else if (entity instanceof EnderEye) {
            return new SpawnEntityPacket(entity, 72);
        } else if (entity instanceof FireworkRocketEntity) {
            return new SpawnEntityPacket(entity, 76);
        } else {
            SpawnEntityPacket packet;

            if (entity instanceof AbstractArrow) {
                AbstractArrow abstractArrow = (AbstractArrow) entity;
                packet = null;
                // The type starts at 63 and is overridden for Snowball and ThrownPotion. The extra
                // value is the shooter's id, or 0 when there is none.
                int packetId = 63;

                if (entity instanceof Snowball) {
                    packetId = 64;
                } else if (entity instanceof ThrownPotion) {
                    packetId = 66;
                }

                if (abstractArrow.shootingEntity != null) {
                    packet = new SpawnEntityPacket(entity, packetId, ((AbstractArrow) entity).shootingEntity.getEntityId());
                } else {
                    packet = new SpawnEntityPacket(entity, packetId, 0);
                }

                // Acceleration is sent as integers scaled by 8000 and truncated, so 0.1 becomes
                // 800.
                packet.setSpeedX((int) (abstractArrow.accelX * 8000.0D));
                packet.setSpeedY((int) (abstractArrow.accelY * 8000.0D));
                packet.setSpeedZ((int) (abstractArrow.accelZ * 8000.0D));
                return packet;
            } else if (entity instanceof ThrownEgg) {
                return new SpawnEntityPacket(entity, 62);
            } else {
                if (entity instanceof HomingProjectile) {
                    packet = new SpawnEntityPacket(entity, 50);
                    return packet;
                } else if (entity instanceof PrimedTntEntity) {
                    return new SpawnEntityPacket(entity, 51);
                } else if (entity instanceof FallingBlockEntity) {
                    FallingBlockEntity fallingBlock = (FallingBlockEntity) entity;
                    return new SpawnEntityPacket(entity, 70, Block.getStateId(fallingBlock.getBlockState()));
                } else if (entity instanceof ArmorStandEntity) {
                    return new SpawnEntityPacket(entity, 78);
                } else if (entity instanceof Painting) {
                    return new SpawnSpecialPacket((Painting) entity);
                } else if (entity instanceof ItemCollector) {
                    ItemCollector collectorEntity = (ItemCollector) entity;
                    packet = new SpawnEntityPacket(entity, 71, collectorEntity.facing.getHorizontalIndex());
                    BlockPos blockPos = collectorEntity.getHangingPos();
                    // Position is replaced with the hanging block's coordinates in fixed point, so
                    // block x 5 becomes 160.
                    packet.setX(MathUtil.floor(blockPos.getX() * 32));
                    packet.setY(MathUtil.floor(blockPos.getY() * 32));
                    packet.setZ(MathUtil.floor(blockPos.getZ() * 32));
                    return packet;
                } else if (entity instanceof LeashKnotEntity) {
                    LeashKnotEntity leashKnotEntity = (LeashKnotEntity) entity;
                    packet = new SpawnEntityPacket(entity, 77);
                    BlockPos blockPos = leashKnotEntity.getHangingPos();
                    packet.setX(MathUtil.floor(blockPos.getX() * 32));
                    packet.setY(MathUtil.floor(blockPos.getY() * 32));
                    packet.setZ(MathUtil.floor(blockPos.getZ() * 32));
                    return packet;
                } else if (entity instanceof ExperienceOrb) {
                    return new EntityTeleportPacket((ExperienceOrb) entity);
                } else {
                    throw new IllegalArgumentException(GenUtil.builderToString(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(LazyStringHolder17.getString()), GenUtil.getClassOf(entity)), SummaryBridge.getSummary())));
                }
            }
        }
    }

    /**
     * Same effect as removePlayer, but the set removal happens before the removal packet.
     */
    public void stopTracking(PlayerSession player) {
        if (GenUtil.setContains(trackingPlayers, player)) {
            GenUtil.removeFromSet(trackingPlayers, player);
            player.removeEntity(this.entity);
        }
    }
}
