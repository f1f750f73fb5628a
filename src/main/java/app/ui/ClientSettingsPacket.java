package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: its language, view distance, which chat it shows, chat colours
 * and the visible parts of the player's skin.
 */
public class ClientSettingsPacket implements PacketListener {
   private String lang;
   private int view;
   private EntityPlayer.ChatVisibility chatVisibility;
   private boolean enableColors;
   private int modelPartFlags;

   public ClientSettingsPacket() {
   }

   public ClientSettingsPacket(String lang, int view, EntityPlayer.ChatVisibility chatVisibility, boolean enableColors, int modelPartFlags) {
      this.lang = lang;
      this.view = view;
      this.chatVisibility = chatVisibility;
      this.enableColors = enableColors;
      this.modelPartFlags = modelPartFlags;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.lang = buf.readString(7);
      this.view = buf.readByte();
      this.chatVisibility = buf.readEnum(EntityPlayer.ChatVisibility.class);
      this.enableColors = buf.readBoolean();
      this.modelPartFlags = buf.readUnsignedByte();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeString(this.lang);
      buf.writeByte(this.view);
      buf.writeEnum(this.chatVisibility);
      buf.writeBoolean(this.enableColors);
      buf.writeByte(this.modelPartFlags);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleClientSettings(this);
   }

   public EntityPlayer.ChatVisibility getChatVisibility() {
      return this.chatVisibility;
   }
}
