package app.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import app.util.GenUtil;

/**
 * One region file: the chunks of a 32x32 chunk area in 4096-byte sectors. The first sector holds
 * where each chunk lies (sector index shifted left 8, plus sector count), the second when each
 * was last written; a chunk's data is its length, a compression type (1 gzip, 2 zlib) and the
 * compressed bytes.
 */
public class RegionFile {
   private static final byte[] EMPTY_SECTOR = new byte[4096];
   private final RandomAccessFile dataFile;
   private final int[] offsets = new int[1024];
   private final int[] timestamps = new int[1024];
   private final List<Boolean> sectorFree = GenUtil.newArrayList();

   public RegionFile(File file) throws IOException {
      this.dataFile = new RandomAccessFile(file, "rw");
      if (GenUtil.length(this.dataFile) < 4096L) {
         GenUtil.seek(this.dataFile, 0L);
         GenUtil.write(this.dataFile, EMPTY_SECTOR);
         GenUtil.write(this.dataFile, EMPTY_SECTOR);
      }

      // A file cut off inside a sector is padded to whole sectors.
      long length = GenUtil.length(this.dataFile);
      if ((length & 4095L) != 0L) {
         GenUtil.seek(this.dataFile, length);
         GenUtil.write(this.dataFile, EMPTY_SECTOR, 0, (int)(4096L - (length & 4095L)));
      }

      int sectors = (int)(GenUtil.length(this.dataFile) / 4096L);
      for (int i = 0; i < sectors; ++i) {
         GenUtil.add(this.sectorFree, i > 1);
      }

      GenUtil.seek(this.dataFile, 0L);
      for (int i = 0; i < 1024; ++i) {
         int offset = GenUtil.readInt(this.dataFile);
         this.offsets[i] = offset;
         if (offset != 0 && (offset >> 8) + (offset & 255) <= sectors) {
            for (int s = 0; s < (offset & 255); ++s) {
               GenUtil.set(this.sectorFree, (offset >> 8) + s, false);
            }
         }
      }

      for (int i = 0; i < 1024; ++i) {
         this.timestamps[i] = GenUtil.readInt(this.dataFile);
      }
   }

   /**
    * The stored data of the chunk at x, z within this region (0 to 31 each), or null when there is
    * none or it cannot be read.
    */
   public synchronized DataInputStream getChunkDataInputStream(int x, int z) throws IOException {
      int offset = this.offsets[x + z * 32];
      if (offset == 0) {
         return null;
      } else {
         int sector = offset >> 8;
         int count = offset & 255;
         if (sector + count > GenUtil.size(this.sectorFree)) {
            return null;
         } else {
            GenUtil.seek(this.dataFile, (long)sector * 4096L);
            int length = GenUtil.readInt(this.dataFile);
            if (length <= 0 || length > 4096 * count) {
               return null;
            } else {
               byte type = GenUtil.readByte(this.dataFile);
               byte[] data = new byte[length - 1];
               GenUtil.readFully(this.dataFile, data);
               if (type == 1) {
                  return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
               } else if (type == 2) {
                  return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(data))));
               } else {
                  return null;
               }
            }
         }
      }
   }

   /**
    * A stream that zlib-compresses what is written and stores it as the chunk at x, z when it is
    * closed.
    */
   public DataOutputStream getChunkDataOutputStream(int x, int z) {
      return new DataOutputStream(new BufferedOutputStream(new DeflaterOutputStream(new ChunkBuffer(x, z))));
   }

   /**
    * Writes the data where the chunk was when it still fits the same number of sectors; otherwise
    * in the first free run long enough, or at the end of the file. Chunks needing 256 sectors or
    * more are not stored.
    */
   protected synchronized void write(int x, int z, byte[] data, int length) throws IOException {
      int index = x + z * 32;
      int offset = this.offsets[index];
      int sector = offset >> 8;
      int oldCount = offset & 255;
      int count = (length + 5) / 4096 + 1;
      if (count < 256) {
         if (sector != 0 && oldCount == count) {
            this.writeSectors(sector, data, length);
         } else {
            for (int i = 0; i < oldCount; ++i) {
               GenUtil.set(this.sectorFree, sector + i, true);
            }

            int start = -1;
            int run = 0;
            for (int i = 2; i < GenUtil.size(this.sectorFree) && run < count; ++i) {
               if (GenUtil.get(this.sectorFree, i)) {
                  if (run == 0) {
                     start = i;
                  }

                  ++run;
               } else {
                  run = 0;
               }
            }

            if (run >= count) {
               sector = start;
            } else {
               sector = GenUtil.size(this.sectorFree);
               GenUtil.seek(this.dataFile, GenUtil.length(this.dataFile));
               for (int i = 0; i < count; ++i) {
                  GenUtil.write(this.dataFile, EMPTY_SECTOR);
                  GenUtil.add(this.sectorFree, false);
               }
            }

            for (int i = 0; i < count; ++i) {
               GenUtil.set(this.sectorFree, sector + i, false);
            }

            this.writeSectors(sector, data, length);
            this.offsets[index] = sector << 8 | count;
            GenUtil.seek(this.dataFile, (long)(index * 4));
            GenUtil.writeInt(this.dataFile, this.offsets[index]);
         }

         this.timestamps[index] = (int)(GenUtil.currentTimeMillis() / 1000L);
         GenUtil.seek(this.dataFile, (long)(4096 + index * 4));
         GenUtil.writeInt(this.dataFile, this.timestamps[index]);
      }
   }

   private void writeSectors(int sector, byte[] data, int length) throws IOException {
      GenUtil.seek(this.dataFile, (long)sector * 4096L);
      GenUtil.writeInt(this.dataFile, length + 1);
      GenUtil.writeByte(this.dataFile, 2);
      GenUtil.write(this.dataFile, data, 0, length);
   }

   public void close() throws IOException {
      GenUtil.closeStream(this.dataFile);
   }

   /**
    * Collects one chunk's compressed bytes and hands them to the region file on close.
    */
   class ChunkBuffer extends ByteArrayOutputStream {
      private final int x;
      private final int z;

      ChunkBuffer(int x, int z) {
         super(8096);
         this.x = x;
         this.z = z;
      }

      @Override
      public void close() throws IOException {
         RegionFile.this.write(this.x, this.z, this.buf, this.count);
      }
   }
}
