/*
 * Relays a server world's notifications to the entity tracker, the chunk manager and the player
 * list; world events, area updates, block breaks and spawnNamedAt do nothing. Sounds reach players
 * within 16 blocks, or 16 times the volume when louder than 1. Targeted particle effects reach
 * players within 64 blocks except one player, and the other effect goes to everyone. Break
 * progress reaches players in the same world within 32 blocks.
 */
package app.ui;

import java.util.Iterator;

import app.util.GenUtil;
import app.server.GameServer;

public class WorldEventRelay implements IWorldAccess
{
    private GameServer client;
    private WorldServer context;

    public WorldEventRelay(GameServer client, WorldServer context)
    {
        this.client = client;
        this.context = context;
    }

    public void playWorldEvent(int type, boolean isGlobal, double x, double y, double z, double offsetX, double offsetY, double offsetZ, int... parameters)
    {
    }

    public void onEntityRemoved(Entity entityIn)
    {
        this.context.getEntityTracker().untrack(entityIn);
    }

    public void onEntityAdded(Entity entityIn)
    {
        this.context.getEntityTracker().track(entityIn);
        // The entity is tracked before its scores are reset.
        this.context.getGameRules().resetEntityScores(entityIn);
    }

    /**
     * Sends a named sound to the players near the position
     */
    public void spawnNamedParticle(String particleName, double xCoord, double yCoord, double zCoord, float volume, float pitch)
    {
        // Range grows with loud sounds, e.g. volume 2 reaches 32 blocks, and is limited to this
        // world's dimension id.
        this.client.getPlayerList().sendToAllNear(xCoord, yCoord, zCoord, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.context.provider.getDimensionId(), new SoundEffectPacket(particleName, xCoord, yCoord, zCoord, volume, pitch));
    }

    public void spawnTypedParticle(EntityPlayer player, String location, double posX, double posY, double posZ, float volume, float pitch)
    {
        // Same range rule, but the given player is left out.
        this.client.getPlayerList().sendToAllNearExcept(player, posX, posY, posZ, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.context.provider.getDimensionId(), new SoundEffectPacket(location, posX, posY, posZ, volume, pitch));
    }

    public void onAreaUpdated(int x1, int y1, int z1, int x2, int y2, int z2)
    {
    }

    public void onBlockChanged(BlockPos pos)
    {
        this.context.getChunkManager().blockChanged(pos);
    }

    public void onBlockBroken(BlockPos pos)
    {
    }

    public void spawnNamedAt(String name, BlockPos pos)
    {
    }

    /**
     * Spawns a particle effect on the server
     */
    public void spawnTypedBlockEffect(EntityPlayer player, int type, BlockPos position, int data)
    {
        // Uses a fixed 64-block radius and leaves out the given player; unlike spawnBlockEffect it
        // passes false to ParticleEffect.
        this.client.getPlayerList().sendToAllNearExcept(player, (double)position.getX(), (double)position.getY(), (double)position.getZ(), 64.0D, this.context.provider.getDimensionId(), new ParticleEffect(type, position, data, false));
    }

    /**
     * Spawns a particle effect for all players
     */
    public void spawnBlockEffect(int particleID, BlockPos pos, int data)
    {
        // Goes to every player with no position or dimension filter, passing true to
        // ParticleEffect.
        this.client.getPlayerList().sendToAll(new ParticleEffect(particleID, pos, data, true));
    }

    public void sendEventToNearby(int entityId, BlockPos blockPosition, int stage)
    {
        for (Iterator iterator = GenUtil.iterator(this.client.getPlayerList().getPlayers()); GenUtil.hasNext(iterator); )
        {
            PlayerSession session = (PlayerSession)GenUtil.next(iterator);

            // Skips null sessions, sessions in other worlds and the session whose entity id is the
            // breaker's.
            if (session != null && session.world == this.context && session.getEntityId() != entityId)
            {
                double d0 = (double)blockPosition.getX() - session.posX;
                double d1 = (double)blockPosition.getY() - session.posY;
                double d2 = (double)blockPosition.getZ() - session.posZ;

                // 1024 is 32 squared: an offset of (20, 20, 10) gives 900 and is sent, while (32,
                // 0, 0) gives exactly 1024 and is not.
                if (d0 * d0 + d1 * d1 + d2 * d2 < 1024.0D)
                {
                    session.connection.sendPacket(new PacketBlockBreakProgress(entityId, blockPosition, stage));
                }
            }
        }
    }
}
