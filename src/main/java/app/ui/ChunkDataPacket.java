package app.ui;

import java.io.IOException;

import app.util.GenUtil;

/**
 * Play packet from the server: the block states, light and (for a whole chunk) biomes of the
 * chosen 16-high sections of one chunk. A whole chunk with no sections tells the client to drop it.
 */
public class ChunkDataPacket implements PacketListener {
   private int chunkX;
   private int chunkZ;
   private boolean fullChunk;
   private int sectionMask;
   private boolean hasSky;
   private byte[] data;

   public ChunkDataPacket() {
   }

   public ChunkDataPacket(Chunk chunk, boolean fullChunk, int sectionMask) {
      this.chunkX = chunk.xPosition;
      this.chunkZ = chunk.zPosition;
      this.fullChunk = fullChunk;
      ChunkSection[] sections = chunk.getBlockStorageArray();
      int count = 0;
      for (int i = 0; i < sections.length; ++i) {
         ChunkSection section = sections[i];
         if (section != null && (!fullChunk || !section.isEmpty()) && (sectionMask & 1 << i) != 0) {
            this.sectionMask |= 1 << i;
            this.hasSky = section.getSkyLightStorage() != null;
            ++count;
         }
      }
      this.data = new byte[count * (8192 + 2048 + (this.hasSky ? 2048 : 0)) + (fullChunk ? 256 : 0)];
      int offset = 0;
      for (int i = 0; i < sections.length; ++i) {
         if ((this.sectionMask & 1 << i) != 0) {
            char[] states = sections[i].getData();
            for (int j = 0; j < states.length; ++j) {
               this.data[offset++] = (byte)(states[j] & 255);
               this.data[offset++] = (byte)(states[j] >> 8 & 255);
            }
         }
      }
      for (int i = 0; i < sections.length; ++i) {
         if ((this.sectionMask & 1 << i) != 0) {
            offset = copy(sections[i].getBlockLightStorage().getData(), this.data, offset);
         }
      }
      if (this.hasSky) {
         for (int i = 0; i < sections.length; ++i) {
            if ((this.sectionMask & 1 << i) != 0) {
               offset = copy(sections[i].getSkyLightStorage().getData(), this.data, offset);
            }
         }
      }
      if (fullChunk) {
         copy(chunk.getBiomeArray(), this.data, offset);
      }
   }

   private static int copy(byte[] from, byte[] to, int offset) {
      GenUtil.arrayCopy(from, 0, to, offset, from.length);
      return offset + from.length;
   }

   /** Puts the carried sections (and biomes) into the client's chunk. */
   public void fillChunk(Chunk chunk) {
      ChunkSection[] sections = chunk.getBlockStorageArray();
      int offset = 0;
      for (int i = 0; i < sections.length; ++i) {
         if ((this.sectionMask & 1 << i) != 0) {
            if (sections[i] == null) {
               sections[i] = new ChunkSection(i << 4, this.hasSky);
            }
            char[] states = new char[4096];
            for (int j = 0; j < states.length; ++j) {
               states[j] = (char)((this.data[offset + 1] & 255) << 8 | this.data[offset] & 255);
               offset += 2;
            }
            sections[i].setData(states);
         } else if (this.fullChunk && sections[i] != null) {
            sections[i] = null;
         }
      }
      for (int i = 0; i < sections.length; ++i) {
         if ((this.sectionMask & 1 << i) != 0) {
            sections[i].setBlockLightStorage(new NibbleArray(slice(this.data, offset, 2048)));
            offset += 2048;
         }
      }
      if (this.hasSky) {
         for (int i = 0; i < sections.length; ++i) {
            if ((this.sectionMask & 1 << i) != 0) {
               sections[i].setSkyLightStorage(new NibbleArray(slice(this.data, offset, 2048)));
               offset += 2048;
            }
         }
      }
      for (int i = 0; i < sections.length; ++i) {
         if ((this.sectionMask & 1 << i) != 0) {
            sections[i].recalcCounts();
         }
      }
      if (this.fullChunk) {
         chunk.setBiomeArray(slice(this.data, offset, 256));
         chunk.setTerrainPopulated(true);
         chunk.setLightPopulated(true);
      }
      chunk.setStorageArrays(sections);
   }

   private static byte[] slice(byte[] from, int offset, int length) {
      byte[] part = new byte[length];
      GenUtil.arrayCopy(from, offset, part, 0, length);
      return part;
   }

   @Override
   public void read(PacketBuffer buf) throws IOException {
      this.chunkX = buf.readInt();
      this.chunkZ = buf.readInt();
      this.fullChunk = buf.readBoolean();
      this.sectionMask = buf.readShort() & 65535;
      this.hasSky = buf.readBoolean();
      this.data = buf.readByteArray();
   }

   @Override
   public void write(PacketBuffer buf) throws IOException {
      buf.writeInt(this.chunkX);
      buf.writeInt(this.chunkZ);
      buf.writeBoolean(this.fullChunk);
      buf.writeShort(this.sectionMask & 65535);
      buf.writeBoolean(this.hasSky);
      buf.writeByteArray(this.data);
   }

   @Override
   public void handle(TagVisitor handler) {
      ((ClientPacketHandler)handler).handleChunkData(this);
   }

   public int getChunkX() {
      return this.chunkX;
   }

   public int getChunkZ() {
      return this.chunkZ;
   }

   public boolean isFullChunk() {
      return this.fullChunk;
   }

   public int getSectionMask() {
      return this.sectionMask;
   }
}
