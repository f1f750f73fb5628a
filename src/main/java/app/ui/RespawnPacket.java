package app.ui;

import java.io.IOException;

/**
 * Play packet from the server: the player starts over in a dimension, with its difficulty, world
 * type and the player's game mode.
 */
public class RespawnPacket implements PacketListener {
   private int dimension;
   private Biome2 difficulty;
   private GameType worldType;
   private BlockKind.SkinType gameType;

   public RespawnPacket() {
   }

   public RespawnPacket(int dimension, Biome2 difficulty, GameType worldType, BlockKind.SkinType gameType) {
      this.dimension = dimension;
      this.difficulty = difficulty;
      this.worldType = worldType;
      this.gameType = gameType;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.dimension = buf.readInt();
      this.difficulty = Biome2.byId(buf.readUnsignedByte());
      this.gameType = BlockKind.getSkinTypeById(buf.readUnsignedByte());
      // The world type's name is a text key in this build, longer than 16 characters.
      this.worldType = GameType.byName(buf.readString(32767));
      if (this.worldType == null) {
         this.worldType = GameType.OVERWORLD;
      }
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.dimension);
      buf.writeByte(this.difficulty.getId());
      buf.writeByte(this.gameType.getId());
      buf.writeString(this.worldType.getName());
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleRespawn(this);
   }

   public int getDimension() {
      return this.dimension;
   }

   public Biome2 getDifficulty() {
      return this.difficulty;
   }

   public GameType getWorldType() {
      return this.worldType;
   }

   public BlockKind.SkinType getGameType() {
      return this.gameType;
   }
}
