/*
 * Carries an entity id as a varint followed by an NBT compound, read and written in that order.
 * resolve looks the id up in the world passed in, and handle dispatches to a ClientPacketHandler
 * visitor.
 */
package app.ui;

import java.io.IOException;

public class IdNbtData implements PacketListener {
   private int id;
   private NbtCompound nbt;

   public IdNbtData() {
   }

   public IdNbtData(int id, NbtCompound nbt) {
      this.id = id;
      this.nbt = nbt;
   }

   /**
    * Reads the raw packet data from the data stream.
    */
   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.id = buf.readVarInt();
      this.nbt = buf.readNbt();
   }

   /**
    * Writes the raw packet data to the data stream.
    */
   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeVarInt(this.id);
      buf.writeNbt(this.nbt);
   }

   public void accept(ClientPacketHandler handler) {
      handler.visit(this);
   }

   public NbtCompound getNbt() {
      return this.nbt;
   }

   /**
    * Only the numeric id is stored, so the entity is found afresh in whichever world is given.
    */
   public Entity resolve(World world) {
      return world.getEntityByID(this.id);
   }

   @Override
   public void handle(TagVisitor handler) {
      this.accept((ClientPacketHandler) handler);
   }
}
