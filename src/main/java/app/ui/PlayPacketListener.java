package app.ui;

/**
 * The server side of the play state: what the server does with each packet a player sends.
 */
public interface PlayPacketListener extends TagVisitor {
   void handleRotation(RotationPacket packet);

   void handleMove(MovePacket packet);

   void handleFlying(MovementPacket packet);

   void handleBlockPlace(PlaceBlockPacket packet);

   void handleSpectate(SpectatePacket packet);

   void handleResourcePackStatus(ResourcePackStatusPacket packet);

   void handleHeldItemChange(HeldItemChangePacket packet);

   void handleChat(ChatPacket packet);

   void handleAnimation(AnimationPacket packet);

   void handleEntityAction(PlayerActionPacket packet);

   void handleUseEntity(UseEntityPacket packet);

   void handleClientStatus(ClientStatusPacket packet);

   void handleCloseWindow(CloseWindowPacket packet);

   void processWindowClick(WindowClickPacket packet);

   void processBytePair(BytePairPacket packet);

   void handleCreativeSlot(CreativeSlotPacket packet);

   void handleConfirmTransaction(TransactionReplyPacket packet);

   void handleUpdateSign(UpdateSignPacket packet);

   void handleKeepAlive(KeepAliveResponsePacket packet);

   void handlePlayerAbilities(AbilitiesPacket packet);

   void handleTabComplete(TabCompletePacket packet);

   void handleClientSettings(ClientSettingsPacket packet);

   void handleCustomPayload(CustomPayloadPacket packet);

}
