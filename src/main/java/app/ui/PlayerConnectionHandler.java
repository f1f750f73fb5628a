/*
 * Serves one player's play connection on the server. Each incoming play packet is first passed to
 * PacketThreadUtil.sendOrDefer with the player's world, then checked and applied to the
 * PlayerSession, and replies go back through sendPacket to the NetworkManager. The server calls
 * tick once per tick to send keep-alive probes, count down the chat and creative-drop counters,
 * and kick idle players. handleMove and teleportWithFlags share the lastGood coordinates and the
 * isPositionSynced flag. A teleport marks the client unsynced, and moves are not applied until the
 * client reports a position within 0.5 blocks of the target. processWindowClick and
 * handleConfirmTransaction share pendingBlockActions so that tracking on a rejected container can
 * resume once the client acknowledges the rejection.
 */
package app.ui;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.minecraft.block.material.Material;

import org.apache.logging.log4j.Logger;

import app.bridge2.BlockTagZKey;
import app.bridge2.BookEditErrorText;
import app.bridge2.BookSignErrorText;
import app.bridge2.BuildHeightText;
import app.bridge2.ChatFormatText;
import app.bridge2.ChatHiddenText;
import app.bridge2.ChatSpamKickText;
import app.bridge2.CommandBlockDeniedText;
import app.bridge2.CommandBlockErrorText;
import app.bridge2.CommandBlocksDisabledText;
import app.bridge2.CommandSetText;
import app.bridge2.DiggingActionErrorText;
import app.bridge2.DisconnectLogText;
import app.bridge2.DispenserPayloadErrorText;
import app.bridge2.EntityActionErrorText;
import app.bridge2.FastMoveLogText;
import app.bridge2.FlyingKickText;
import app.bridge2.FlyingLogText;
import app.bridge2.HardcoreBanNoteText;
import app.bridge2.HardcoreBanText;
import app.bridge2.HardcoreKickText;
import app.bridge2.IdleKickText;
import app.bridge2.IllegalCharKickText;
import app.bridge2.InvalidAttackKickText;
import app.bridge2.InvalidAttackLogText;
import app.bridge2.InvalidBookText;
import app.bridge2.InvalidMoveKickText;
import app.bridge2.InvalidSlotLogText;
import app.bridge2.OutOfBoundsKickText;
import app.bridge2.OwnerLeftLogText;
import app.bridge2.PacketCategoryText;
import app.bridge2.PacketClassLabelText;
import app.bridge2.PlayerLeftText;
import app.bridge2.PlayerLogPrefixText;
import app.bridge2.SendPacketCrashText;
import app.bridge2.SignEditDeniedText;
import app.bridge2.StringProvider;
import app.bridge2.TickSectionText;
import app.bridge2.TradeSelectErrorText;
import app.bridge2.WrongMoveLogText;
import app.server.GameServer;
import app.util.GenUtil;

/**
 * Implements PlayPacketListener so the network layer delivers decoded packets here, and Tickable
 * so the server drives tick. One instance pairs one NetworkManager with one PlayerSession. The
 * constructor links both of them back to this handler.
 */
public class PlayerConnectionHandler implements PlayPacketListener, Tickable {

    private static final Logger LOGGER = GenUtil.getLogger();
    public final NetworkManager connection;
    private final GameServer server;
    /**
     * Public and non-final because handleClientStatus replaces it with the session returned by
     * respawnPlayer. Every later packet then acts on the new session.
     */
    public PlayerSession player;
    /**
     * Counts calls to tick since the handler was created. The keep-alive timer and the
     * unsynced-move resend timer both measure elapsed ticks against it.
     */
    private int tickCount;
    /**
     * Tick of the last move handled while synced. The unsynced branch of handleMove resends the
     * teleport once more than 20 ticks have passed since this value.
     */
    private int lastMoveTick;
    /**
     * Counts consecutive moves judged airborne without flying permission. It resets to zero when
     * the player may fly or material is found under the feet, and the player is kicked once it
     * passes 80.
     */
    private int airTicks;
    /**
     * Set by every valid move packet and cleared at the start of each tick, so it reports whether
     * a move arrived during the current tick.
     */
    private boolean movePending;
    /**
     * Key of the outstanding keep-alive probe. handleKeepAlive only updates ping when the reply
     * carries this exact key, so a reply to an older probe is ignored.
     */
    private int keepAliveId;
    /**
     * Millisecond time from getTimeMillis at which the current probe was sent. It is the base for
     * the round-trip time measured in handleKeepAlive.
     */
    private long keepAliveTime;
    private long lastKeepAliveTick;
    /**
     * Chat rate counter. Each message adds 20 and each tick removes 1. For example, 11 messages in
     * the same tick reach 220, which is over the limit of 200 and kicks a player who cannot send
     * commands.
     */
    private int chatSpamTicks;
    /**
     * Creative drop rate counter, using the same +20 per drop and −1 per tick scheme. Drops are
     * refused while it is 200 or more, which allows a burst of about ten drops.
     */
    private int dropItemTicks;
    /**
     * Maps a container revision to the action number of the last click the server rejected in it.
     * handleConfirmTransaction looks the value up to decide when to resume tracking for that
     * container.
     */
    private LongHashMap<Short> pendingBlockActions = new LongHashMap<Short>();
    /**
     * Last position the server accepted or the target of the last teleport. Moves are rolled back
     * to it, and a returning client must land near it before moves are applied again.
     */
    private double lastGoodX;
    private double lastGoodY;
    private double lastGoodZ;
    /**
     * False between a teleport and the client's first move packet within 0.5 blocks of lastGood.
     * While false, move packets do not change the player's position.
     */
    private boolean isPositionSynced = true;

    public PlayerConnectionHandler(GameServer server, NetworkManager connection, PlayerSession player) {
        this.server = server;
        this.connection = connection;
        // Registers this handler before the player is linked, so packets read from the connection
        // from now on are routed to these methods.
        connection.setPacketHandler(this);
        this.player = player;
        player.connection = this;
    }

    @Override
    public void tick() {
        // Clears the per-tick move flag before anything else so that it only reflects moves
        // received after this tick began.
        this.movePending = false;
        ++this.tickCount;
        this.server.profiler.beginSection(TickSectionText.get());
        // A probe is sent once more than 40 ticks have passed since the last one. For example,
        // with lastKeepAliveTick at 0 the next probe goes out on tick 41. The id is the
        // millisecond time truncated to int, and sending a new probe replaces any unanswered one.
        if (this.tickCount - this.lastKeepAliveTick > 40L) {
            this.lastKeepAliveTick = tickCount;
            this.keepAliveTime = getTimeMillis();
            this.keepAliveId = (int) this.keepAliveTime;
            sendPacket(new KeepAlivePacket(this.keepAliveId));
        }
        this.server.profiler.endSection();
        // Both counters decay by one per tick and stop at zero, so steady activity below the
        // per-action increments never reaches the limits.
        if (this.chatSpamTicks > 0) {
            --chatSpamTicks;
        }

        if (this.dropItemTicks > 0) {
            --dropItemTicks;
        }

        // Idle kicks apply only when the player has a recorded action time and the configured
        // timeout is positive. The timeout is in minutes: a value of 5 becomes 5 × 1000 × 60 =
        // 300000 ms since the last action.
        if (this.player.getLastActionTime() > 0L && server.getIdleTimeout() > 0 && GameServer.getTimeMillis() - this.player.getLastActionTime() > server
                .getIdleTimeout() * 1000 * 60) {
            this.disconnect(IdleKickText.get());
        }
    }

    public NetworkManager getConnection() {
        return this.connection;
    }

    /**
     * Sends the reason, stops reading further input, then closes the connection. The listener
     * attaches the disconnect reason only after the reason packet has been written, so the close
     * reports the same message the client received.
     */
    public void disconnect(String reason) {
        final ChatComponent2 message = new ChatComponent2(reason);
        connection.sendPacket(new ErrorResponder(message), new GenericFutureListener<Future<? super Void>>() {
            public void operationComplete(Future<? super Void> future) throws Exception {
                connection.setDisconnectReason(message);
            }
        });
        // Auto-read is turned off before closing so that no more client packets are dispatched to
        // this handler while the disconnect is in progress.
        connection.disableAutoRead();
        // The close itself is submitted to the server as a task, and the returned future is passed
        // to GenUtil.await.
        GenUtil.await(server.submit(new Runnable() {
            @Override
            public void run() {
                connection.sendDisconnect();
            }
        }));
    }

    @Override
    public void handleRotation(RotationPacket packet) {
        // Updates rotation and ground state from the packet. Unlike handleMove, it applies no
        // range check to yaw or pitch here.
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.updateRotation(packet.getYaw(), packet.getPitch(), packet.isOnGround(), packet.getFlags());
    }

    /**
     * Returns true as soon as any of the three coordinates or the two angles fails its GenUtil
     * validity check. handleMove kicks the player for any such packet.
     */
    private boolean isInvalidMove(MovePacket packet) {
        if (GenUtil.isValidCoord(packet.getX()) && GenUtil.isValidCoord(packet.getY()) && GenUtil.isValidCoord(packet.getZ())
                && GenUtil.isValidAngle(packet.getPitch()) && GenUtil.isValidAngle(packet.getYaw())) {
            return false;
        }
        return true;
    }

    @Override
    public void handleMove(MovePacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());

        // Malformed coordinates or angles end the connection before any state changes.
        if (this.isInvalidMove(packet)) {
            this.disconnect(InvalidMoveKickText.get());
        } else {
            WorldServer world = this.server.getWorldForDimension(this.player.dimension);
            this.movePending = true;

            // Dead players keep the move flag set, but their position is left untouched.
            if (this.player.dead) {
                return;
            }

            // The starting position is kept so that checkBlockCollision later receives the full
            // displacement made by this packet.
            double lastX = this.player.posX;
            double lastY = this.player.posY;
            double lastZ = this.player.posZ;
            double diffSq = 0.0D;
            // Distance from the last good position or teleport target. Only the squared length of
            // this offset decides resync, and only when the packet carries a position.
            double diffX = packet.getX() - this.lastGoodX;
            double diffY = packet.getY() - this.lastGoodY;
            double diffZ = packet.getZ() - this.lastGoodZ;

            if (packet.hasPos()) {
                diffSq = diffX * diffX + diffY * diffY + diffZ * diffZ;

                // A client counts as synced once its reported position is within 0.5 blocks of the
                // target, since 0.25 is the square of 0.5. For example, after a teleport to (10,
                // 64, 10), a report of (10.3, 64, 10.3) gives 0.09 + 0.09 = 0.18, which is below
                // 0.25.
                if (!this.isPositionSynced && diffSq < 0.25D) {
                    this.isPositionSynced = true;
                }
            }

            if (this.isPositionSynced) {
                this.lastMoveTick = this.tickCount;

                // While riding, the vehicle decides the position: only the rotation and the ground
                // flag come from the packet. The player is re-seated on the vehicle before and
                // after the rotation update.
                if (this.player.ridingEntity != null) {
                    float yaw = this.player.rotationYaw;
                    float pitch = this.player.rotationPitch;
                    this.player.ridingEntity.updatePassengers();
                    double posX = this.player.posX;
                    double posY = this.player.posY;
                    double posZ = this.player.posZ;

                    if (packet.hasRot()) {
                        yaw = packet.getYaw();
                        pitch = packet.getPitch();
                    }

                    this.player.onGround = packet.isOnGround();
                    this.player.resetPhysics();
                    this.player.setPositionAndRotation(posX, posY, posZ, yaw, pitch);

                    if (this.player.ridingEntity != null) {
                        this.player.ridingEntity.updatePassengers();
                    }

                    this.server.getPlayerList().updatePlayer(this.player);

                    if (this.player.ridingEntity != null) {
                        // If the client was more than 2 blocks (squared distance 4) from the last
                        // good spot, the vehicle and the player are both teleported to the
                        // server's view. teleportTo clears isPositionSynced, so the lastGood
                        // update below is skipped in that case.
                        if (diffSq > 4.0D) {
                            Entity entity = this.player.ridingEntity;
                            this.player.connection.sendPacket(new FullEntityTeleportPacket(entity));
                            this.teleportTo(this.player.posX, this.player.posY, this.player.posZ, this.player.rotationYaw, this.player.rotationPitch);
                        }

                        this.player.ridingEntity.velocityChanged = true;
                    }

                    if (this.isPositionSynced) {
                        this.lastGoodX = this.player.posX;
                        this.lastGoodY = this.player.posY;
                        this.lastGoodZ = this.player.posZ;
                    }

                    world.updateEntityWithOptionalForce(this.player);

                    return;
                }

                // A sleeping player is held at the last good position, whatever the packet
                // reports.
                if (this.player.isSleeping()) {
                    this.player.resetPhysics();
                    this.player.setPositionAndRotation(this.lastGoodX, this.lastGoodY, this.lastGoodZ, this.player.rotationYaw, this.player.rotationPitch);
                    world.updateEntityWithOptionalForce(this.player);

                    return;
                }

                // The height before the move, so handleFall can be given the vertical change this
                // packet caused.
                double oldY = this.player.posY;
                // lastGood becomes the server's current position before the move. It is both the
                // base that moveEntity starts from and the target of any rollback in the rest of
                // this method.
                this.lastGoodX = this.player.posX;
                this.lastGoodY = this.player.posY;
                this.lastGoodZ = this.player.posZ;
                double newX = this.player.posX;
                double newY = this.player.posY;
                double newZ = this.player.posZ;
                float newYaw = this.player.rotationYaw;
                float newPitch = this.player.rotationPitch;

                // A reported Y of exactly -999.0 forces the ground flag off for this packet.
                if (packet.hasPos() && packet.getY() == -999.0D) {
                    packet.setOnGround(false);
                }

                if (packet.hasPos()) {
                    newX = packet.getX();
                    newY = packet.getY();
                    newZ = packet.getZ();

                    // Horizontal coordinates beyond ±3E7 (30,000,000) are rejected with a kick
                    // before any movement is simulated.
                    if (GenUtil.abs(packet.getX()) > 3E7D || GenUtil.abs(packet.getZ()) > 3E7D) {
                        this.disconnect(OutOfBoundsKickText.get());
                        return;
                    }
                }

                if (packet.hasRot()) {
                    newYaw = packet.getYaw();
                    newPitch = packet.getPitch();
                }

                // The player is put back at the pre-move position, with the new rotation, so the
                // requested displacement can be simulated from there.
                this.player.resetPhysics();
                this.player.setPositionAndRotation(this.lastGoodX, this.lastGoodY, this.lastGoodZ, newYaw, newPitch);

                if (!this.isPositionSynced) {
                    return;
                }

                diffX = newX - this.player.posX;
                diffY = newY - this.player.posY;
                diffZ = newZ - this.player.posZ;
                // The squared requested displacement is compared with the squared current
                // velocity. For example, a standing player (speed 0) who asks to move 11 blocks
                // gives 121 − 0 > 100 and is rolled back. The only exemption is on an online
                // server, for a player whose name equals the server id.
                double speedSq = this.player.motionX * this.player.motionX + this.player.motionY * this.player.motionY + this.player.motionZ * this.player.motionZ;
                double diffSq2 = diffX * diffX + diffY * diffY + diffZ * diffZ;

                if (diffSq2 - speedSq > 100.0D && (!this.server.isOnline() || !GenUtil.equals(this.server.getServerId(), this.player.getName()))) {
                    GenUtil.logWarning(LOGGER, GenUtil.toString(GenUtil.append(GenUtil.appendDouble(GenUtil.append(GenUtil.appendDouble(
                            GenUtil.append(GenUtil.appendDouble(GenUtil.append(GenUtil.appendDouble(GenUtil.append(GenUtil.appendDouble(
                                    GenUtil.append(GenUtil.appendDouble(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.player.getName())),
                                            FastMoveLogText.get()), diffX), StringProvider.getMoveLogSeparator()), diffY),
                                    StringProvider.getMoveLogSeparator()), diffZ), StringProvider.getMoveLogMiddle()), diffX),
                            StringProvider.getMoveLogInnerSeparator()), diffY), StringProvider.getMoveLogInnerSeparator()), diffZ),
                            StringProvider.getMoveLogSuffix())));
                    this.teleportTo(this.lastGoodX, this.lastGoodY, this.lastGoodZ, this.player.rotationYaw, this.player.rotationPitch);

                    return;
                }

                // The player's box shrunk by 0.0625 on each side. flag records whether it already
                // overlapped entity collision boxes before the move, which the rollback check
                // further down compares against.
                float collisionWidth = 0.0625F;
                boolean flag = GenUtil.hasCollisions(world.getEntityCollisionBoxes(this.player, this.player.getBoundingBox().contract(collisionWidth,
                        collisionWidth, collisionWidth)));
                // Leaving the ground while moving up is treated as a jump, so jump effects are
                // applied before the move is simulated.
                if (this.player.onGround && !packet.isOnGround() && diffY > 0.0D) {
                    this.player.jump();
                }

                // moveEntity applies the displacement with collisions. The following lines measure
                // how far the simulated end point falls short of the client's requested one.
                this.player.moveEntity(diffX, diffY, diffZ);
                if (!this.isPositionSynced) return; // a portal took the player to another world
                this.player.onGround = packet.isOnGround();
                diffX = newX - this.player.posX;
                diffY = newY - this.player.posY;

                if (diffY > -0.5D || diffY < 0.5D) {
                    diffY = 0.0D;
                }

                diffZ = newZ - this.player.posZ;
                // The leftover squared error between the client's position and the simulated one.
                diffSq = diffX * diffX + diffY * diffY + diffZ * diffZ;
                boolean teleport = false;

                // An error over 1/16 (about 0.25 blocks) is logged as a wrong move, except for
                // sleeping or creative players. For example, ending 0.3 blocks off in X gives 0.09
                // > 0.0625. Setting teleport to true only logs at this point; the rollback happens
                // in the collision check below.
                if (diffSq > (1.0D / 16D) && !this.player.isSleeping() && !this.player.interactionManager.isCreative()) {
                    teleport = true;
                    GenUtil.logWarning(LOGGER, GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.player.getName())), WrongMoveLogText.get())));
                }

                // The client's reported position is accepted for now. Block collision callbacks
                // then run with the whole displacement since the start of the handler.
                this.player.setPositionAndRotation(newX, newY, newZ, newYaw, newPitch);
                this.player.checkBlockCollision(this.player.posX - lastX, this.player.posY - lastY, this.player.posZ - lastZ);

                // For players without noClip, the box overlap is checked again after the move. If
                // the box overlapped before, and the move was flagged or no longer overlaps, the
                // player is rolled back to lastGood with the new rotation.
                if (!this.player.noClip) {
                    boolean flag2 = GenUtil.hasCollisions(world.getEntityCollisionBoxes(this.player, this.player.getBoundingBox().contract(collisionWidth,
                            collisionWidth, collisionWidth)));

                    if (flag && (teleport || !flag2) && !this.player.isSleeping()) {
                        this.teleportTo(this.lastGoodX, this.lastGoodY, this.lastGoodZ, newYaw, newPitch);
                        return;
                    }
                }

                // The player's box grown by 0.0625 and stretched 0.55 down. isMaterialInBB on it
                // detects anything just under the feet.
                AABB aabb1 = this.player.getBoundingBox().inflate(collisionWidth, collisionWidth, collisionWidth)
                        .stretch(0.0D, -0.55D, 0.0D);

                // The airborne count runs only when server.isEnableCommandBlocks() is false and
                // the player cannot fly. Otherwise, or when something is found under the feet, the
                // counter resets to zero.
                if (!this.server.isEnableCommandBlocks() && !this.player.abilities.allowFlying && !world.isMaterialInBB(aabb1)) {
                    if (diffY >= -0.03125D) {
                        ++this.airTicks;

                        // More than 80 qualifying moves in a row logs the player and disconnects
                        // them.
                        if (this.airTicks > 80) {
                            GenUtil.logWarning(LOGGER, GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.player.getName())), FlyingLogText.get())));
                            this.disconnect(FlyingKickText.get());
                            return;
                        }
                    }
                } else {
                    this.airTicks = 0;
                }

                this.player.onGround = packet.isOnGround();

                this.server.getPlayerList().updatePlayer(this.player);

                // Fall damage is computed from the height change this packet produced and the
                // ground flag the client sent.
                this.player.handleFall(this.player.posY - oldY, packet.isOnGround());
            } else if (this.tickCount - this.lastMoveTick > 20) {
                this.teleportTo(this.lastGoodX, this.lastGoodY, this.lastGoodZ, this.player.rotationYaw, this.player.rotationPitch);
            }
        }
    }

    /**
     * Absolute teleport: an empty flag set means every component is taken as given.
     */
    public void teleportTo(double x, double y, double z, float yaw, float pitch) {
        this.teleportWithFlags(x, y, z, yaw, pitch, GenUtil.newFlagSet());
    }

    /**
     * Each flag makes that component relative to the current state. For example, with Flag.X, x =
     * 2 and posX = 10, the server expects 12, while the packet still carries 2 and the flags for
     * the client to resolve. The client is marked unsynced, so handleMove ignores its moves until
     * it reports a position near the expected one.
     */
    public void teleportWithFlags(double x, double y, double z, float yaw, float pitch, Set<TeleportPacket.Flag> flags) {
        this.isPositionSynced = false;
        this.lastGoodX = x;
        this.lastGoodY = y;
        this.lastGoodZ = z;

        if (GenUtil.contains(flags, TeleportPacket.Flag.X)) {
            this.lastGoodX += this.player.posX;
        }

        if (GenUtil.contains(flags, TeleportPacket.Flag.Y)) {
            this.lastGoodY += this.player.posY;
        }

        if (GenUtil.contains(flags, TeleportPacket.Flag.Z)) {
            this.lastGoodZ += this.player.posZ;
        }

        float finalYaw = yaw;
        float finalPitch = pitch;

        if (GenUtil.contains(flags, TeleportPacket.Flag.YAW)) {
            finalYaw = yaw + this.player.rotationYaw;
        }

        if (GenUtil.contains(flags, TeleportPacket.Flag.PITCH)) {
            finalPitch = pitch + this.player.rotationPitch;
        }

        // The server moves the player to the resolved target right away, and the client is told
        // through the packet sent next.
        this.player.setPositionAndRotation(this.lastGoodX, this.lastGoodY, this.lastGoodZ, finalYaw, finalPitch);
        this.player.connection.sendPacket(new TeleportPacket(x, y, z, yaw, pitch, flags));
    }

    @Override
    public void handleFlying(MovementPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        WorldServer world = this.server.getWorldForDimension(this.player.dimension);
        BlockPos pos = packet.getPos();
        this.player.resetIdle();

        switch (packet.getAction()) {
            case START_DESTROY_BLOCK:
            case ABORT_DESTROY_BLOCK:
            case STOP_DESTROY_BLOCK:
                // Squared distance from the player's position, raised by 1.5, to the block's
                // centre. Anything beyond 6 blocks (36) is dropped silently. For example, a block
                // 7 blocks away gives 49 and is ignored.
                double distanceX = this.player.posX - (pos.getX() + 0.5D);
                double distanceY = this.player.posY - (pos.getY() + 0.5D) + 1.5D;
                double distanceZ = this.player.posZ - (pos.getZ() + 0.5D);
                double distanceSq = distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ;

                if (distanceSq > 36.0D) {
                    return;
                } else if (pos.getY() >= this.server.getViewDistance()) {
                    return;
                } else {

                    if (packet.getAction() == MovementPacket.Action.START_DESTROY_BLOCK) {

                        // The click goes to the interaction manager only when server.canInteract
                        // returns false and the world border covers the block. In any other case
                        // the block's state is sent back so the client restores it.
                        if (!this.server.canInteract(world, pos, this.player) && world.getWorldBorder().intersectsBox(pos)) {
                            this.player.interactionManager.onBlockClicked(pos, packet.getFace());
                        } else {
                            this.player.connection.sendPacket(new BlockChangePacket(world, pos));
                        }
                    } else {

                        if (packet.getAction() == MovementPacket.Action.STOP_DESTROY_BLOCK) {
                            this.player.interactionManager.onStopDigging(pos);
                        } else if (packet.getAction() == MovementPacket.Action.ABORT_DESTROY_BLOCK) {
                            this.player.interactionManager.resetBlockRemoving();
                        }

                        // After a stop or abort, the block's state is resent unless it is air, so
                        // the client's view matches the server after the dig ends.
                        if (world.getBlockState(pos).getBlock().getMaterial() != Material.air) {
                            this.player.connection.sendPacket(new BlockChangePacket(world, pos));
                        }
                    }

                    return;
                }

            case DROP_ALL:

                // The boolean passed to dropOneItem is true for DROP_ALL and false for DROP_ITEM.
                // Spectators cannot drop in either case.
                if (!this.player.isSpectator()) {
                    this.player.dropOneItem(true);
                }

                return;

            case DROP_ITEM:

                if (!this.player.isSpectator()) {
                    this.player.dropOneItem(false);
                }

                return;

            case RELEASE_USE_ITEM:
                this.player.stopUsingItem();
                return;
            default:
                throw new IllegalArgumentException(DiggingActionErrorText.get());
        }
    }

    @Override
    public void handleBlockPlace(PlaceBlockPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        WorldServer world = this.server.getWorldForDimension(this.player.dimension);
        ItemStack itemstack = this.player.inventory.getCurrentItem();
        boolean send = false;
        BlockPos pos = packet.getPos();
        EnumFacing enumfacing = EnumFacing.byIndex(packet.getFace());
        this.player.resetIdle();

        if (packet.getFace() == 255) {
            if (itemstack == null) {
                return;
            }
            this.player.interactionManager.tryUseItemStack(this.player, world, itemstack);
        } else if (pos.getY() >= this.server.getViewDistance() - 1 && (enumfacing == EnumFacing.UP || pos.getY() >= this.server.getViewDistance())) {

            FormattedText ichatbasecomponent = new FormattedText(BuildHeightText.get(),
                    GenUtil.formatNumber(this.server.getViewDistance()));
            ichatbasecomponent.getInfo().setColor(StringKeys.RED);
            this.player.connection.sendPacket(new PositionModePacket(ichatbasecomponent));
            send = true;
        } else {

            // Use on a block needs the client to be synced, within 8 blocks of the block's centre,
            // to get false from canInteract, and to have the world border covering the block.
            if (this.isPositionSynced && this.player.getDistanceSq(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) < 64.0D && !this.server
                    .canInteract(world, pos, this.player) && world.getWorldBorder().intersectsBox(pos)) {
                this.player.interactionManager.tryUseItemOnBlock(this.player, world, itemstack, pos, enumfacing, packet.getHitX(), packet.getHitY(), packet.getHitZ());
            }

            send = true;
        }

        // Both the clicked block and its neighbour on the clicked face are resent, so a placement
        // the server did not accept disappears on the client.
        if (send) {
            this.player.connection.sendPacket(new BlockChangePacket(world, pos));
            this.player.connection.sendPacket(new BlockChangePacket(world, pos.offset(enumfacing)));
        }

        itemstack = this.player.inventory.getCurrentItem();

        // A stack that the use reduced to zero items is removed from the hotbar slot.
        if (itemstack != null && itemstack.stackSize == 0) {
            this.player.inventory.mainInventory[this.player.inventory.currentItem] = null;
            itemstack = null;
        }

        // The held slot is replaced with a copy and changes are broadcast while syncingInventory
        // is set. If the result still differs from the stack the client sent, the slot is sent
        // back explicitly.
        if (itemstack == null || itemstack.getMaxItemUseDuration() == 0) {
            this.player.syncingInventory = true;
            this.player.inventory.mainInventory[this.player.inventory.currentItem] = ItemStack
                    .copyOf(this.player.inventory.mainInventory[this.player.inventory.currentItem]);
            Slot slot = this.player.openContainer.findSlot(this.player.inventory, this.player.inventory.currentItem);
            this.player.openContainer.broadcastChanges();
            this.player.syncingInventory = false;

            if (!ItemStack.areStacksEqual(this.player.inventory.getCurrentItem(), packet.getItemStack())) {
                this.sendPacket(new PacketSetSlot(this.player.openContainer.revision, slot.slotNumber, this.player.inventory.getCurrentItem()));
            }
        }
    }

    @Override
    public void handleSpectate(SpectatePacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());

        if (this.player.isSpectator()) {
            Entity entity = null;

            for (WorldServer worldserver : this.server.worlds) {
                if (worldserver != null) {
                    entity = packet.getTarget(worldserver);

                    if (entity != null) {
                        break;
                    }
                }
            }

            if (entity != null) {
                // The camera is reset to the player itself and any mount is cleared before the
                // move.
                this.player.setSpectatingEntity(this.player);
                this.player.mountEntity(null);

                // Moving across worlds: a respawn packet is sent for the target dimension, the
                // player is removed from the old world, positioned at the target, added to the new
                // world if alive, and the new world's time, weather and the player's inventory are
                // resent.
                if (entity.world != this.player.world) {
                    WorldServer oldWorld = this.player.getWorldServer();
                    WorldServer newWorld = (WorldServer) entity.world;
                    this.player.dimension = entity.dimension;
                    this.sendPacket(new RespawnPacket(this.player.dimension, oldWorld.getDifficulty(), oldWorld.getWorldInfo().getTerrainType(),
                            this.player.interactionManager.getGameType()));
                    oldWorld.removeEntityDirect(this.player);
                    this.player.isDead = false;
                    this.player.setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch);

                    if (this.player.isAlive()) {
                        oldWorld.updateEntityWithCheck(this.player, false);
                        newWorld.spawnEntityInWorld(this.player);
                        newWorld.updateEntityWithCheck(this.player, false);
                    }

                    this.player.setWorld(newWorld);
                    this.server.getPlayerList().preparePlayer(this.player, oldWorld);
                    this.player.setPositionAndUpdate(entity.posX, entity.posY, entity.posZ);
                    this.player.interactionManager.setWorld(newWorld);
                    this.server.getPlayerList().updateTimeAndWeather(this.player, newWorld);
                    this.server.getPlayerList().syncInventory(this.player);
                    return;
                }

                this.player.setPositionAndUpdate(entity.posX, entity.posY, entity.posZ);
            }
        }
    }

    @Override
    public void handleResourcePackStatus(ResourcePackStatusPacket packet) {}

    @Override
    public void onDisconnect(Component2 reason) {
        GenUtil.logInfo(LOGGER,
                GenUtil.toString(GenUtil.appendObject(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.player.getName())), DisconnectLogText.get()), reason)));
        this.server.resetLastSaveTime();
        FormattedText message = new FormattedText(PlayerLeftText.get(), this.player.getDisplayName());
        message.getInfo().setColor(StringKeys.YELLOW);
        this.server.getPlayerList().broadcast(message);
        this.player.dismountAndWake();
        this.server.getPlayerList().playerLoggedOut(this.player);

        if (this.server.isOnline() && GenUtil.equals(this.player.getName(), this.server.getServerId())) {
            GenUtil.logInfo(LOGGER, OwnerLeftLogText.get());
            this.server.stopServer();
        }
    }

    /**
     * PositionModePacket messages are filtered by the player's chat setting: HIDDEN drops all of
     * them, and SYSTEM_ONLY keeps only those where isActive is true. Any error while sending is
     * rethrown as a ReportedException whose crash report names the packet's class.
     */
    public void sendPacket(final PacketListener packet) {
        if (packet instanceof PositionModePacket) {
            PositionModePacket message = (PositionModePacket) packet;
            EntityPlayer.ChatVisibility visibility = this.player.getChatVisibility();

            if (visibility == EntityPlayer.ChatVisibility.HIDDEN) {
                return;
            }

            if (visibility == EntityPlayer.ChatVisibility.SYSTEM_ONLY && !message.isActive()) {
                return;
            }
        }

        try {
            this.connection.sendPacket(packet);
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.fromThrowable(throwable, SendPacketCrashText.get());
            CrashReportCategory category = report.addCategory(PacketCategoryText.get());
            // The packet's class name is supplied through a Callable, so it is only computed when
            // the crash report asks for that detail.
            category.addDetail(PacketClassLabelText.get(), new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return GenUtil.getCanonicalName(GenUtil.classOf(packet));
                }
            });
            throw new ReportedException(report);
        }
    }

    @Override
    public void handleHeldItemChange(HeldItemChangePacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());

        if (packet.getSlotId() >= 0 && packet.getSlotId() < InventoryPlayer.getHotbarSize()) {
            this.player.inventory.currentItem = packet.getSlotId();
            this.player.resetIdle();
        } else {
            GenUtil.logWarning(LOGGER, GenUtil.toString(GenUtil.append(new StringBuilder(GenUtil.valueOf(this.player.getName())), InvalidSlotLogText.get())));
        }
    }

    @Override
    public void handleChat(ChatPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());

        if (this.player.getChatVisibility() != EntityPlayer.ChatVisibility.HIDDEN) {
            this.player.resetIdle();
            String s = packet.getMessage();
            s = GenUtil.normalizeSpace(s);

            for (int i = 0; i < GenUtil.length(s); ++i) {
                // A single character rejected by TextFilter.isValidChar disconnects the player,
                // and nothing is sent.
                if (!TextFilter.isValidChar(GenUtil.charAt(s, i))) {
                    this.disconnect(IllegalCharKickText.get());
                    return;
                }
            }

            if (GenUtil.startsWith(s, StringProvider.getCommandPrefix())) {
                this.handleSlashCommand(s);
            } else {
                Component2 component = new FormattedText(ChatFormatText.get(), this.player.getDisplayName(), s);
                this.server.getPlayerList().broadcastMessage(component, false);
            }

            this.chatSpamTicks += 20;

            // Players allowed to send commands are never kicked for spam, although their counter
            // still grows.
            if (this.chatSpamTicks > 200 && !this.server.getPlayerList().canSendCommands(this.player.getGameProfile())) {
                this.disconnect(ChatSpamKickText.get());
            }

            return;
        }

        FormattedText message = new FormattedText(ChatHiddenText.get());
        message.getInfo().setColor(StringKeys.RED);
        this.sendPacket(new PositionModePacket(message));
    }

    /**
     * Passes the full command text, prefix included, to the world loader's resolveId together with
     * the player.
     */
    private void handleSlashCommand(String command) {
        this.server.getWorldLoader().resolveId(this.player, command);
    }

    @Override
    public void handleAnimation(AnimationPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.resetIdle();
        this.player.swingItem();
    }

    @Override
    public void handleEntityAction(PlayerActionPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.resetIdle();

        switch (packet.getAction()) {
            case START_SNEAKING:
                this.player.setSneaking(true);
                break;
            case STOP_SNEAKING:
                this.player.setSneaking(false);
                break;
            case STOP_SLEEPING:
                this.player.wakeUpPlayer(false, true, true);
                // Waking marks the position unsynced, so later moves are not applied until the
                // client reports a position within 0.5 blocks of lastGood.
                this.isPositionSynced = false;
                break;
            case START_SPRINTING:
                this.player.setSprinting(true);
                break;
            case STOP_SPRINTING:
                this.player.setSprinting(false);
                break;
            case RIDING_JUMP:
                // The jump power and the mount inventory only take effect when the player rides a
                // HorseEntity. For any other mount they are ignored.
                if (this.player.ridingEntity instanceof HorseEntity) {
                    ((HorseEntity) this.player.ridingEntity).setJumpPower(packet.getAuxData());
                }
                break;
            case OPEN_INVENTORY:
                if (this.player.ridingEntity instanceof HorseEntity) {
                    ((HorseEntity) this.player.ridingEntity).openInventory(this.player);
                }
                break;
            default:
                throw new IllegalArgumentException(EntityActionErrorText.get());
        }
    }

    @Override
    public void handleUseEntity(UseEntityPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        WorldServer world = this.server.getWorldForDimension(this.player.dimension);
        Entity entity = packet.getEntity(world);
        this.player.resetIdle();

        if (entity != null) {
            boolean canSee = this.player.canSee(entity);
            double maxDistanceSq = 36.0D;

            if (!canSee) {
                maxDistanceSq = 9.0D;
            }

            if (this.player.getDistanceSq(entity) < maxDistanceSq) {
                if (packet.getAction() == UseEntityPacket.Action.INTERACT) {
                    this.player.interactWith(entity);
                } else if (packet.getAction() == UseEntityPacket.Action.INTERACT_AT) {
                    entity.interactAt(this.player, packet.getHitVec());
                } else if (packet.getAction() == UseEntityPacket.Action.ATTACK) {
                    // Attacking a dropped item, an experience orb, an arrow, or oneself
                    // disconnects the player and logs it.
                    if (entity instanceof DroppedItemEntity || entity instanceof ExperienceOrb || entity instanceof ArrowEntity || entity == this.player) {
                        this.disconnect(InvalidAttackKickText.get());
                        this.server.logInfo(GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(PlayerLogPrefixText.get()), this.player.getName()),
                                InvalidAttackLogText.get())));
                        return;
                    }

                    this.player.attackTargetEntityWithCurrentItem(entity);
                }
            }
        }
    }

    @Override
    public void handleClientStatus(ClientStatusPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.resetIdle();
        ClientStatusPacket.Status status = packet.getStatus();

        switch (status) {
            case PERFORM_RESPAWN:
                if (this.player.dead) {
                    // respawnPlayer returns a new session that replaces the player field, so all
                    // later packets act on it.
                    this.player = this.server.getPlayerList().respawnPlayer(this.player, 0, true);
                    break;
                }

                if (this.player.getWorldServer().getWorldInfo().isHardcore()) {
                    if (this.server.isOnline() && GenUtil.equals(this.player.getName(), this.server.getServerId())) {
                        this.player.connection.disconnect(HardcoreKickText.get());
                        this.server.prepareForShutdown();
                        break;
                    }

                    // The ban entry carries the player's profile and the hardcore reason and note
                    // text. The null fields are passed as given.
                    ProfileExpiringEntry banEntry = new ProfileExpiringEntry(this.player.getGameProfile(), null, HardcoreBanText.get(), null, HardcoreBanNoteText.get());
                    this.server.getPlayerList().getPlayerBanList().add(banEntry);
                    this.player.connection.disconnect(HardcoreKickText.get());
                    break;
                }

                if (this.player.getHealth() > 0.0F) {
                    return;
                }

                this.player = this.server.getPlayerList().respawnPlayer(this.player, 0, false);
                break;
            case REQUEST_STATS:
                this.player.getStatFile().sendUpdates(this.player);
                break;
            case OPEN_INVENTORY_ACHIEVEMENT:
                this.player.triggerAchievement(Achievements.rootAchievement);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleCloseWindow(CloseWindowPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.closeContainer();
    }

    @Override
    public void processWindowClick(WindowClickPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.resetIdle();

        if (this.player.openContainer.revision == packet.getWindowId() && this.player.openContainer.isTrackingPlayer(this.player)) {
            if (this.player.isSpectator()) {
                List<ItemStack> stacks = GenUtil.newArrayList();

                for (int i = 0; i < GenUtil.size(this.player.openContainer.slots); ++i) {
                    GenUtil.add(stacks, ((Slot) GenUtil.get(this.player.openContainer.slots, i)).getStack());
                }

                this.player.sendAllContents(this.player.openContainer, stacks);
                return;
            }

            // clicked returns the stack the server produced. It is compared with the client's
            // clicked item to decide whether to accept the action.
            ItemStack result = this.player.openContainer.clicked(packet.getSlotId(), packet.getButton(), packet.getMode(), this.player);

            if (!ItemStack.areStacksEqual(packet.getClickedItem(), result)) {
                // The rejected action number is stored under the current revision before tracking
                // stops, so the matching confirmation can re-enable it.
                this.pendingBlockActions.put(this.player.openContainer.revision, GenUtil.boxShort(packet.getActionNumber()));
                this.player.connection.sendPacket(new TransactionResultPacket(packet.getWindowId(), packet.getActionNumber(), false));
                this.player.openContainer.setPlayerTracking(this.player, false);
                List<ItemStack> stacks = GenUtil.newArrayList();

                for (int i = 0; i < GenUtil.size(this.player.openContainer.slots); ++i) {
                    GenUtil.add(stacks, ((Slot) GenUtil.get(this.player.openContainer.slots, i)).getStack());
                }

                this.player.sendAllContents(this.player.openContainer, stacks);
                return;
            }

            // Accepted clicks are confirmed, then changes are broadcast with syncingInventory set
            // and the held item is updated.
            this.player.connection.sendPacket(new TransactionResultPacket(packet.getWindowId(), packet.getActionNumber(), true));
            this.player.syncingInventory = true;
            this.player.openContainer.broadcastChanges();
            this.player.updateHeldItem();
            this.player.syncingInventory = false;
        }
    }

    @Override
    public void processBytePair(BytePairPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.resetIdle();

        if (this.player.openContainer.revision == packet.getFirstByte() && this.player.openContainer.isTrackingPlayer(this.player) && !this.player.isSpectator()) {
            this.player.openContainer.canDragTo(this.player, packet.getSecondByte());
            this.player.openContainer.broadcastChanges();
        }
    }

    @Override
    public void handleCreativeSlot(CreativeSlotPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());

        if (this.player.interactionManager.isCreative()) {
            boolean drop = packet.getSlotId() < 0;
            ItemStack itemstack = packet.getStack();

            if (itemstack != null && itemstack.hasTagCompound() && itemstack.getTagCompound().hasTagType(StringProvider.getBlockEntityTagKey(), 10)) {
                NbtCompound blockTag = itemstack.getTagCompound().getCompound(StringProvider.getBlockEntityTagKey());

                if (blockTag.contains(StringProvider.getPosXKey()) && blockTag.contains(StringProvider.getPosYKey()) && blockTag.contains(BlockTagZKey.get())) {
                    BlockPos pos = new BlockPos(blockTag.getInt(StringProvider.getPosXKey()), blockTag.getInt(StringProvider.getPosYKey()),
                            blockTag.getInt(BlockTagZKey.get()));
                    TileEntity tileentity = this.player.world.getTileEntity(pos);

                    if (tileentity != null) {
                        NbtCompound copy = new NbtCompound();
                        tileentity.writeTo(copy);
                        copy.remove(StringProvider.getPosXKey());
                        copy.remove(StringProvider.getPosYKey());
                        copy.remove(BlockTagZKey.get());
                        itemstack.setTagInfo(StringProvider.getBlockEntityTagKey(), copy);
                    }
                }
            }

            // Valid target slots run from 1 up to, but not including, 36 plus the hotbar size. For
            // example, with a hotbar of 9 that is 1 to 44. A valid stack needs an item,
            // non-negative metadata and a size from 1 to 64. A null stack clears the slot.
            boolean validSlot = packet.getSlotId() >= 1 && packet.getSlotId() < 36 + InventoryPlayer.getHotbarSize();
            boolean validItem = itemstack == null || itemstack.getItem() != null;
            boolean validData = itemstack == null || itemstack.getMetadata() >= 0 && itemstack.stackSize <= 64 && itemstack.stackSize > 0;

            if (validSlot && validItem && validData) {
                if (itemstack == null) {
                    this.player.inventoryContainer.setSlotStack(packet.getSlotId(), null);
                } else {
                    this.player.inventoryContainer.setSlotStack(packet.getSlotId(), itemstack);
                }

                this.player.inventoryContainer.setPlayerTracking(this.player, true);
            } else if (drop && validItem && validData && this.dropItemTicks < 200) {
                this.dropItemTicks += 20;
                DroppedItemEntity dropped = this.player.dropItem(itemstack, true);

                if (dropped != null) {
                    dropped.setNoPickupDelay();
                }
            }
        }
    }

    @Override
    public void handleConfirmTransaction(TransactionReplyPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        Short actionNumber = this.pendingBlockActions.get(this.player.openContainer.revision);

        if (actionNumber != null && packet.getActionNumber() == GenUtil.unboxShort(actionNumber) && this.player.openContainer.revision == packet.getWindowId()
                && !this.player.openContainer.isTrackingPlayer(this.player) && !this.player.isSpectator()) {
            this.player.openContainer.setPlayerTracking(this.player, true);
        }
    }

    @Override
    public void handleUpdateSign(UpdateSignPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.resetIdle();
        WorldServer world = this.server.getWorldForDimension(this.player.dimension);
        BlockPos pos = packet.getPos();

        if (world.isBlockLoaded(pos)) {
            TileEntity tileentity = world.getTileEntity(pos);

            if (!(tileentity instanceof ShopEntity)) {
                return;
            }

            ShopEntity sign = (ShopEntity) tileentity;

            if (sign.isOpen() && sign.getTarget() == this.player) {
                Component2[] lines = packet.getLines();

                for (int i = 0; i < lines.length; ++i) {
                    sign.slots[i] = new ChatComponent2(StringKeys.stripFormatting(lines[i].getText()));
                }

                sign.markDirty();
                world.markBlockForUpdate(pos);
                return;
            }

            this.server.logInfo(GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(PlayerLogPrefixText.get()), this.player.getName()),
                    SignEditDeniedText.get())));
        }
    }

    @Override
    public void handleKeepAlive(KeepAliveResponsePacket packet) {
        if (packet.getKey() == this.keepAliveId) {
            int elapsed = (int) (this.getTimeMillis() - this.keepAliveTime);
            this.player.ping = (this.player.ping * 3 + elapsed) / 4;
        }
    }

    /**
     * Milliseconds derived from GenUtil.nanoTime. Only differences between two calls are used, for
     * the keep-alive round trip.
     */
    private long getTimeMillis() {
        return GenUtil.nanoTime() / 1000000L;
    }

    @Override
    public void handlePlayerAbilities(AbilitiesPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        // The client may only switch flying on when its abilities already allow flying. Otherwise
        // isFlying ends up false.
        this.player.abilities.isFlying = packet.isFlying() && this.player.abilities.allowFlying;
    }

    @Override
    public void handleTabComplete(TabCompletePacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        List<String> completions = GenUtil.newArrayList();
        Iterator iterator = GenUtil.iterator(this.server.tabComplete(this.player, packet.getMessage(), packet.getTargetBlock()));

        while (GenUtil.hasNext(iterator)) {
            String s = (String) GenUtil.next(iterator);
            GenUtil.add(completions, s);
        }

        this.player.connection.sendPacket(new TabCompleteResponsePacket((String[]) GenUtil.toArray(completions, new String[GenUtil.size(completions)])));
    }

    @Override
    public void handleClientSettings(ClientSettingsPacket packet) {
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());
        this.player.applyClientSettings(packet);
    }

    /**
     * Process a CustomPayload packet sent from the client
     */
    @Override
    public void handleCustomPayload(CustomPayloadPacket packet) {
        // Payloads are told apart by channel name. Each branch catches its own exceptions and logs
        // them, so a malformed payload never escapes this handler.
        PacketThreadUtil.sendOrDefer(packet, this, this.player.getWorldServer());

        if (GenUtil.equals(StringProvider.getBookEditChannel(), packet.getChannel())) {
            PacketBuffer packetbuffer = new PacketBuffer(packet.getData());

            try {
                ItemStack itemstack = packetbuffer.readItemStack();

                if (itemstack == null) {
                    return;
                }

                // A book that fails validation throws, which falls into the catch below. The
                // buffer is still released in finally.
                if (!BookValidator.validate(itemstack.getTagCompound())) {
                    throw new IOException(InvalidBookText.get());
                }

                ItemStack itemstack1 = this.player.inventory.getCurrentItem();

                if (itemstack1 == null) {
                    return;
                }

                // Only the pages list (list type 8) is copied, and only when both the payload and
                // the held item are writable books. The held stack keeps its other tags.
                if (itemstack.getItem() == ResourceKeys.WRITABLE_BOOK && itemstack.getItem() == itemstack1.getItem()) {
                    itemstack1.setTagInfo(StringProvider.getPagesKey(), itemstack.getTagCompound().getList(StringProvider.getPagesKey(), 8));
                }
            } catch (Exception exception3) {
                GenUtil.logError(LOGGER, BookEditErrorText.get(), exception3);
            } finally {
                packetbuffer.release();
            }
        } else if (GenUtil.equals(StringProvider.getBookSignChannel(), packet.getChannel())) {
            PacketBuffer packetbuffer1 = new PacketBuffer(packet.getData());

            try {
                ItemStack itemstack2 = packetbuffer1.readItemStack();

                if (itemstack2 == null) {
                    return;
                }

                if (!WrittenBookItem.isValidBook(itemstack2.getTagCompound())) {
                    throw new IOException(InvalidBookText.get());
                }

                ItemStack itemstack3 = this.player.inventory.getCurrentItem();

                if (itemstack3 == null) {
                    return;
                }

                // Signing turns a held writable book into a written book. The author is set to the
                // player's name, not to any value in the payload, and the title and pages are
                // taken from the payload.
                if (itemstack2.getItem() == ResourceKeys.WRITTEN_BOOK && itemstack3.getItem() == ResourceKeys.WRITABLE_BOOK) {
                    itemstack3.setTagInfo(StringProvider.getAuthorKey(), new StringTag(this.player.getName()));
                    itemstack3.setTagInfo(StringProvider.getTitleKey(), new StringTag(itemstack2.getTagCompound().getString(StringProvider.getTitleKey())));
                    itemstack3.setTagInfo(StringProvider.getPagesKey(), itemstack2.getTagCompound().getList(StringProvider.getPagesKey(), 8));
                    itemstack3.setItem(ResourceKeys.WRITTEN_BOOK);
                }
            } catch (Exception exception2) {
                GenUtil.logError(LOGGER, BookSignErrorText.get(), exception2);
            } finally {
                packetbuffer1.release();
            }
        } else if (GenUtil.equals(StringProvider.getTradeChannel(), packet.getChannel())) {

            try {
                // Reads one int as the recipe index and applies it only if a MerchantContainer2 is
                // open.
                int i = packet.getData().readInt();
                ContainerMenu container = this.player.openContainer;

                if (container instanceof MerchantContainer2) {
                    ((MerchantContainer2) container).setSelectedRecipe(i);
                }
            } catch (Exception exception1) {
                GenUtil.logError(LOGGER, TradeSelectErrorText.get(), exception1);
            }
        } else if (GenUtil.equals(StringProvider.getCommandBlockChannel(), packet.getChannel())) {

            // Command-block edits are refused with a message when server.isSpawnMonsters() is
            // false. They also require permission level 2 and creative mode.
            if (!this.server.isSpawnMonsters()) {
                this.player.sendMessage(new FormattedText(CommandBlocksDisabledText.get()));
            } else if (this.player.hasPermission(2, StringProvider.getDefaultValue()) && this.player.abilities.isCreativeMode) {
                PacketBuffer packetbuffer2 = packet.getData();

                try {
                    int j = packetbuffer2.readByte();
                    AbstractDataHolder commandblocklogic = null;

                    // A first byte of 0 addresses a block by three ints, and 1 addresses an entity
                    // by id. Any other value, or a target of the wrong type, leaves the logic
                    // null, and the rest of the payload is read but not applied.
                    if (j == 0) {
                        TileEntity tileentity = this.player.world.getTileEntity(new BlockPos(packetbuffer2.readInt(), packetbuffer2.readInt(), packetbuffer2.readInt()));

                        if (tileentity instanceof CommandBlockEntity) {
                            commandblocklogic = ((CommandBlockEntity) tileentity).getCommandLogic();
                        }
                    } else if (j == 1) {
                        Entity entity = this.player.world.getEntityByID(packetbuffer2.readInt());

                        if (entity instanceof EntityTurret) {
                            commandblocklogic = ((EntityTurret) entity).getController();
                        }
                    }

                    // The command string may use all remaining bytes as its maximum length. It is
                    // followed by a boolean that sets the active state, and false also clears the
                    // component.
                    String s2 = packetbuffer2.readString(packetbuffer2.readableBytes());
                    boolean flag2 = packetbuffer2.readBoolean();

                    if (commandblocklogic != null) {
                        commandblocklogic.reset(s2);
                        commandblocklogic.setActive(flag2);

                        if (!flag2) {
                            commandblocklogic.setComponent(null);
                        }

                        commandblocklogic.onChanged();
                        this.player.sendMessage(new FormattedText(CommandSetText.get(), s2));
                    }
                } catch (Exception exception) {
                    GenUtil.logError(LOGGER, CommandBlockErrorText.get(), exception);
                } finally {
                    packetbuffer2.release();
                }
            } else {
                this.player.sendMessage(new FormattedText(CommandBlockDeniedText.get()));
            }
        } else if (GenUtil.equals(StringProvider.getDispenserChannel(), packet.getChannel())) {

            // Only while a DispenserContainer is open. If slot 0 holds a stack, one item is
            // consumed and the two ints are stored in inventory fields 1 and 2.
            if (this.player.openContainer instanceof DispenserContainer) {
                try {
                    PacketBuffer packetbuffer5 = packet.getData();
                    int i1 = packetbuffer5.readInt();
                    int k1 = packetbuffer5.readInt();
                    DispenserContainer dispenser = (DispenserContainer) this.player.openContainer;
                    Slot slot = dispenser.getSlot(0);

                    if (slot.hasStack()) {
                        slot.decrStackSize(1);
                        Inventory inv = dispenser.getTileInventory();
                        inv.setField(1, i1);
                        inv.setField(2, k1);
                        inv.markDirty();
                    }
                } catch (Exception exception4) {
                    GenUtil.logError(LOGGER, DispenserPayloadErrorText.get(), exception4);
                }
            }
        } else if (GenUtil.equals(StringProvider.getRenameChannel(), packet.getChannel()) && this.player.openContainer instanceof AnvilContainer) {
            AnvilContainer anvilcontainer = (AnvilContainer) this.player.openContainer;

            // An empty or missing payload resets the name to the default value. Otherwise the
            // sanitised string is applied only when it is 30 characters or shorter, and longer
            // names are ignored.
            if (packet.getData() != null && packet.getData().readableBytes() >= 1) {
                String s1 = TextFilter.sanitize(packet.getData().readString(32767));

                if (GenUtil.length(s1) <= 30) {
                    anvilcontainer.updateItemName(s1);
                }
            } else {
                anvilcontainer.updateItemName(StringProvider.getDefaultValue());
            }
        }
    }
}
