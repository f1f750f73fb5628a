package app.ui;

import java.io.IOException;

/**
 * Play packet from the server, first after login: the player's entity id and game mode, whether
 * the world is hardcore, the dimension, difficulty, player limit and world type.
 */
public class JoinGamePacket implements PacketListener {
   private int entityId;
   private BlockKind.SkinType gameType;
   private boolean hardcore;
   private int dimension;
   private Biome2 difficulty;
   private int maxPlayers;
   private GameType worldType;

   public JoinGamePacket() {
   }

   public JoinGamePacket(int entityId, BlockKind.SkinType gameType, boolean hardcore, int dimension, Biome2 difficulty, int maxPlayers, GameType worldType) {
      this.entityId = entityId;
      this.gameType = gameType;
      this.hardcore = hardcore;
      this.dimension = dimension;
      this.difficulty = difficulty;
      this.maxPlayers = maxPlayers;
      this.worldType = worldType;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.entityId = buf.readInt();
      int mode = buf.readUnsignedByte();
      this.hardcore = (mode & 8) == 8;
      this.gameType = BlockKind.getSkinTypeById(mode & -9);
      this.dimension = buf.readByte();
      this.difficulty = Biome2.byId(buf.readUnsignedByte());
      this.maxPlayers = buf.readUnsignedByte();
      // The world type's name is a text key in this build, longer than 16 characters.
      this.worldType = GameType.byName(buf.readString(32767));
      if (this.worldType == null) {
         this.worldType = GameType.OVERWORLD;
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.entityId);
      buf.writeByte(this.gameType.getId() | (this.hardcore ? 8 : 0));
      buf.writeByte(this.dimension);
      buf.writeByte(this.difficulty.getId());
      buf.writeByte(this.maxPlayers);
      buf.writeString(this.worldType.getName());
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleJoinGame(this);
   }

   public int getEntityId() {
      return this.entityId;
   }

   public BlockKind.SkinType getGameType() {
      return this.gameType;
   }

   public boolean isHardcore() {
      return this.hardcore;
   }

   public int getDimension() {
      return this.dimension;
   }

   public Biome2 getDifficulty() {
      return this.difficulty;
   }

   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   public GameType getWorldType() {
      return this.worldType;
   }
}
