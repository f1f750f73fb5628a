package app.ui;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

/**
 * Play packet from the server: players added to or removed from the tab list, or their game mode
 * or ping changed. Profile properties (skins) are not sent: sign-in works offline here.
 */
public class PlayerListPacket implements PacketListener {
   private Type type;
   private final List<PlayerInfoData> players = GenUtil.newArrayList();

   public PlayerListPacket() {
   }

   public PlayerListPacket(Type type, PlayerSession... sessions) {
      this.type = type;
      for (PlayerSession session : sessions) {
         GenUtil.listAdd(this.players, new PlayerInfoData(session.getGameProfile(), session.ping, session.interactionManager.getGameType(), null));
      }
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.type = buf.readEnum(Type.class);
      int count = buf.readVarInt();
      for (int i = 0; i < count; ++i) {
         GameProfile profile = null;
         int ping = 0;
         BlockKind.SkinType gameType = null;
         Component2 displayName = null;
         switch (this.type) {
            case ADD_PLAYER:
               profile = new GameProfile(buf.readUUID(), buf.readString(16));
               gameType = BlockKind.getSkinTypeById(buf.readVarInt());
               ping = buf.readVarInt();
               if (buf.readBoolean()) {
                  displayName = buf.readIdentifier();
               }
               break;
            case GAME_TYPE_CHANGED:
               profile = new GameProfile(buf.readUUID(), null);
               gameType = BlockKind.getSkinTypeById(buf.readVarInt());
               break;
            case UPDATE_LATENCY:
               profile = new GameProfile(buf.readUUID(), null);
               ping = buf.readVarInt();
               break;
            case REMOVE_PLAYER:
               profile = new GameProfile(buf.readUUID(), null);
               break;
         }
         GenUtil.listAdd(this.players, new PlayerInfoData(profile, ping, gameType, displayName));
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeEnum(this.type);
      buf.writeVarInt(GenUtil.size(this.players));
      Iterator<PlayerInfoData> iterator = GenUtil.iterator(this.players);
      while (GenUtil.hasNext(iterator)) {
         PlayerInfoData data = GenUtil.next(iterator);
         buf.writeUUID(GenUtil.getProfileId(data.getProfile()));
         switch (this.type) {
            case ADD_PLAYER:
               buf.writeString(GenUtil.getProfileName(data.getProfile()));
               buf.writeVarInt(data.getSkinType().getId());
               buf.writeVarInt(data.getGameMode());
               buf.writeBoolean(data.getListener() != null);
               if (data.getListener() != null) {
                  buf.writeIdentifier(data.getListener());
               }
               break;
            case GAME_TYPE_CHANGED:
               buf.writeVarInt(data.getSkinType().getId());
               break;
            case UPDATE_LATENCY:
               buf.writeVarInt(data.getGameMode());
               break;
            case REMOVE_PLAYER:
               break;
         }
      }
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handlePlayerList(this);
   }

   public Type getType() {
      return this.type;
   }

   public List<PlayerInfoData> getPlayers() {
      return this.players;
   }

   /** What changed for the listed players. */
   public static enum Type {
      ADD_PLAYER,
      GAME_TYPE_CHANGED,
      UPDATE_LATENCY,
      REMOVE_PLAYER;
   }

   /** One player of the list: profile, ping, game mode and the name shown, if any. */
   public static class PlayerInfoData {
      private final GameProfile profile;
      private final int ping;
      private final BlockKind.SkinType skinType;
      private final Component2 listener;

      public PlayerInfoData(GameProfile profile, int ping, BlockKind.SkinType skinType, Component2 listener) {
         this.profile = profile;
         this.ping = ping;
         this.skinType = skinType;
         this.listener = listener;
      }

      public GameProfile getProfile() {
         return this.profile;
      }

      /** The player's ping. */
      public int getGameMode() {
         return this.ping;
      }

      /** The player's game mode. */
      public BlockKind.SkinType getSkinType() {
         return this.skinType;
      }

      /** The name shown in the list, or null for the profile's name. */
      public Component2 getListener() {
         return this.listener;
      }
   }
}
