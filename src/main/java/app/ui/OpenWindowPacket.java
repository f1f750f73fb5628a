package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: a window opened for the player, with its id, the kind of window
 * (the interaction object's gui id), its title and how many slots its own inventory has; a
 * horse's window also names the horse.
 */
public class OpenWindowPacket implements PacketListener {
   private int windowId;
   private String guiId;
   private Component2 title;
   private int slotCount;
   private int entityId;

   public OpenWindowPacket() {
   }

   public OpenWindowPacket(int windowId, String guiId, Component2 title, int slotCount, int entityId) {
      this.windowId = windowId;
      this.guiId = guiId;
      this.title = title;
      this.slotCount = slotCount;
      this.entityId = entityId;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.windowId = buf.readUnsignedByte();
      this.guiId = buf.readString(32767);
      this.title = buf.readIdentifier();
      this.slotCount = buf.readUnsignedByte();
      this.entityId = buf.readInt();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeByte(this.windowId);
      buf.writeString(this.guiId);
      buf.writeIdentifier(this.title);
      buf.writeByte(this.slotCount);
      buf.writeInt(this.entityId);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleOpenWindow(this);
   }

   public int getWindowId() {
      return this.windowId;
   }

   public String getGuiId() {
      return this.guiId;
   }

   public Component2 getTitle() {
      return this.title;
   }

   public int getSlotCount() {
      return this.slotCount;
   }

   public int getEntityId() {
      return this.entityId;
   }
}
