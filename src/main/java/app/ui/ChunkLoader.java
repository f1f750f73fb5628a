/*
 * Declares loading and saving of chunks for a world, plus flush and close operations for the
 * storage behind them.
 */
package app.ui;

import java.io.IOException;

public interface ChunkLoader
{
   Chunk loadChunk(World world, int chunkX, int chunkZ) throws IOException;

   void saveChunk(World world, Chunk chunk) throws ComponentParseException, IOException;

   void saveChunkData(World world, Chunk chunk) throws IOException;

   void flushData();

   void closeLoader();
}
