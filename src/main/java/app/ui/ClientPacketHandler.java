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

   void handlePacket(PacketSetSlot packet);

   void handlePacket(PacketStatistics packet);

   void handlePacket(PacketTwoInts packet);

   void handlePacket(PacketWindowItems packet);

   void processPositionMode(PositionModePacket packet);

   void visit(StatusData packet);

   void visit(UnsignedBytePacketData packet);

   void handleEntityRemove(EntityRemovePacket packet);
}
