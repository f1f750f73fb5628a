package app.ui;

import java.io.IOException;

/**
 * Play packet from the client: the player uses its held item on a block face, at a point of it,
 * or (face 255) in the air.
 */
public class PlaceBlockPacket implements PacketListener {
   private static final BlockPos NO_POS = new BlockPos(-1, -1, -1);
   private BlockPos pos;
   private int face;
   private ItemStack itemStack;
   private float hitX;
   private float hitY;
   private float hitZ;

   public PlaceBlockPacket() {
   }

   public PlaceBlockPacket(ItemStack stack) {
      this(NO_POS, 255, stack, 0.0F, 0.0F, 0.0F);
   }

   public PlaceBlockPacket(BlockPos pos, int face, ItemStack stack, float hitX, float hitY, float hitZ) {
      this.pos = pos;
      this.face = face;
      this.itemStack = stack != null ? stack.copy() : null;
      this.hitX = hitX;
      this.hitY = hitY;
      this.hitZ = hitZ;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.pos = buf.readTimestamp();
      this.face = buf.readUnsignedByte();
      this.itemStack = buf.readItemStack();
      this.hitX = (float)buf.readUnsignedByte() / 16.0F;
      this.hitY = (float)buf.readUnsignedByte() / 16.0F;
      this.hitZ = (float)buf.readUnsignedByte() / 16.0F;
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeTimestamp(this.pos);
      buf.writeByte(this.face);
      buf.writeItemStack(this.itemStack);
      buf.writeByte((int)(this.hitX * 16.0F));
      buf.writeByte((int)(this.hitY * 16.0F));
      buf.writeByte((int)(this.hitZ * 16.0F));
   }

   @Override
   public void handle(TagVisitor handler) {
      ((PlayPacketListener)handler).handleBlockPlace(this);
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public int getFace() {
      return this.face;
   }

   public ItemStack getItemStack() {
      return this.itemStack;
   }

   public float getHitX() {
      return this.hitX;
   }

   public float getHitY() {
      return this.hitY;
   }

   public float getHitZ() {
      return this.hitZ;
   }
}
