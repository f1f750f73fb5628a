package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import app.util.GenUtil;

/**
 * Keeps the region files of all worlds open, one per 32x32 chunk area, and opens the one a chunk
 * belongs to on first use; the region files lie in their own folder under the world's folder,
 * named by the region's x and z.
 */
public class RegionFileCache {
   private static final Map<File, RegionFile> regionsByFile = GenUtil.newHashMap();

   private static synchronized RegionFile getRegion(File worldDir, int chunkX, int chunkZ) throws IOException {
      File regionDir = new File(worldDir, GenUtil.typeNameOf(RegionFile.class));
      File file = new File(regionDir, GenUtil.build(GenUtil.appendInt(GenUtil.appendChar(GenUtil.appendInt(new StringBuilder(), chunkX >> 5), '.'), chunkZ >> 5)));
      RegionFile region = GenUtil.get(regionsByFile, file);
      if (region == null) {
         GenUtil.mkdirs(regionDir);
         region = new RegionFile(file);
         GenUtil.put(regionsByFile, file, region);
      }

      return region;
   }

   /** The stored chunk's data, or null when it was never saved. */
   public static DataInputStream read(File worldDir, int chunkX, int chunkZ) throws IOException {
      return getRegion(worldDir, chunkX, chunkZ).getChunkDataInputStream(chunkX & 31, chunkZ & 31);
   }

   /** A stream whose content replaces the stored chunk when it is closed. */
   public static DataOutputStream write(File worldDir, int chunkX, int chunkZ) throws IOException {
      return getRegion(worldDir, chunkX, chunkZ).getChunkDataOutputStream(chunkX & 31, chunkZ & 31);
   }
}
