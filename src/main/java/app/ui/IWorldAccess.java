/*
 * Declares the callbacks a world sends to a listener: block changes and breaks, area updates,
 * sounds and particles, world events, entities added or removed, and block-breaking progress.
 */
package app.ui;

public interface IWorldAccess
{
    void onBlockChanged(BlockPos pos);

    void onBlockBroken(BlockPos pos);

    void onAreaUpdated(int x1, int y1, int z1, int x2, int y2, int z2);

    void spawnNamedParticle(String soundName, double x, double y, double z, float volume, float pitch);

    void spawnTypedParticle(EntityPlayer player, String particleName, double x, double y, double z, float volume, float pitch);

    void playWorldEvent(int type, boolean isGlobal, double x, double y, double z, double offsetX, double offsetY, double offsetZ, int... parameters);

    void onEntityRemoved(Entity entityIn);

    void onEntityAdded(Entity entityIn);

    void spawnNamedAt(String name, BlockPos targetPos);

    void spawnBlockEffect(int particleID, BlockPos position, int data);

    void spawnTypedBlockEffect(EntityPlayer player, int type, BlockPos posIn, int data);

    /**
     * WorldEventRelay implements this by sending stage to nearby players other than the one with
     * the given entity id.
     */
    void sendEventToNearby(int entityId, BlockPos blockPosition, int stage);
}
