package app.ui;

/**
 * The client side of the play state: what the client does with each packet the server sends.
 */
public interface ClientPacketHandler extends TagVisitor {
   void visit(AttributeList packet);

   void processEntityAction(EntityActionPacket packet);

   void visit(EntityIdPacket packet);

   void processEntityState(EntityStatePacket packet);

   void visit(IdNbtData packet);

   void visit(MultiBlockChangePacket packet);

   void handlePacket(PacketBlockAction packet);

   void handlePacket(PacketBlockBreakProgress packet);

   void handlePacket(PacketCustomPayload packet);

   void handlePacket(PacketEntityVelocity packet);

   void handlePacket(PacketResourcePack packet);

   void handleResourcePack(ResourcePackSendPacket packet);

   void handlePacket(PacketSetSlot packet);

   void handlePacket(PacketStatistics packet);

   void handlePacket(PacketTwoInts packet);

   void handlePacket(PacketWindowItems packet);

   void processPositionMode(PositionModePacket packet);

   void visit(StatusData packet);

   void visit(UnsignedBytePacketData packet);

   void handleEntityRemove(EntityRemovePacket packet);

   void handleKeepAlive(KeepAlivePacket packet);

   void handleJoinGame(JoinGamePacket packet);

   void handleSpawnPosition(BlockUpdatePacket packet);

   void handleAbilities(AbilitiesPacket packet);

   void handleHeldItemChange(HeldItemChangePacket packet);

   void handleTimeUpdate(TimeUpdatePacket packet);

   void handleTeleport(TeleportPacket packet);

   void handleRespawn(RespawnPacket packet);

   void handleDisconnect(ErrorResponder packet);

   void handleChunkData(ChunkDataPacket packet);

   void handleBlockChange(BlockChangePacket packet);

   void handlePlayerList(PlayerListPacket packet);

   void handleTransactionResult(TransactionResultPacket packet);

   void handleTabComplete(TabCompleteResponsePacket packet);

   void handleSoundEffect(SoundEffectPacket packet);

   void handleEffect(ParticleEffect packet);

   void handleSpawnObject(SpawnEntityPacket packet);

   void handleSpawnMob(SpawnLivingEntityPacket packet);

   void handleSpawnPlayer(SpawnPlayerPacket packet);

   void handleSpawnPainting(SpawnSpecialPacket packet);

   void handleSpawnExperienceOrb(EntityTeleportPacket packet);

   void handleUseBed(SpawnObjectPacket packet);

   void handleEntityMovement(EntityPacket packet);

   void handleEntityTeleport(FullEntityTeleportPacket packet);

   void handleEntityHeadLook(EntityStatusPacket packet);

   void handleEntityMetadata(EntityMetadataPacket packet);

   void handleEntityAttach(AttachEntityPacket packet);

   void handleExplosion(ExplosionPacket packet);

   void handleEntityStatus(PacketEntityStatus packet);

   void handleParticles(PacketParticles packet);

   void handleSpawnGlobalEntity(SpawnMobPacket packet);

   void handleChangeGameState(PlayerHealthPacket packet);

   void handleBlockEntityUpdate(BlockEntityUpdatePacket packet);

   void handleShopSlots(ShopSlotsPacket packet);

   void handleSignEditorOpen(SignEditorOpenPacket packet);

   void handleOpenWindow(OpenWindowPacket packet);

   void handleSetExperience(ExperiencePacket packet);

   void handleMapData(MapDataPacket packet);
}
