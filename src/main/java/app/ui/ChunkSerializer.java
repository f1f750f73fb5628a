/*
 * Converts chunk data between NBT compounds and ChunkData holders. readChunk pulls coordinates,
 * flat block and light arrays, biomes, and entity, tile entity and tick lists from top-level keys.
 * writeChunk writes coordinates and lists back at the top level but splits blocks, light and
 * metadata into per-section compounds under a sections list, and adds biome bytes taken from a
 * BiomeMap. Tag keys come from the bridge helper classes, and the block and light keys readChunk
 * uses at top level are the ones writeChunk uses inside each section.
 */
package app.ui;

import app.bridge2.EpsilonBridge;
import app.bridge2.TextSourceHolderPapa;
import app.bridge2.DeltaBridge;
import app.bridge2.HarborLoader;
import app.bridge2.IotaBridge2;
import app.bridge2.KappaBridge;
import app.bridge2.LambdaBridge;
import app.bridge2.SigmaBridge;
import app.bridge2.OmegaBridge;
import app.bridge2.PhiBridge;
import app.bridge2.ChiBridge;
import app.bridge2.LagoonLoader2;
import app.bridge2.NectarLoader2;
import app.bridge2.OrchidLoader2;
import app.bridge2.ReedLoader;

public class ChunkSerializer
{
   public static ChunkSerializer.ChunkData readChunk(NbtCompound tag)
   {
      int chunkX = tag.getInt(HarborLoader.getHarbor());
      int chunkZ = tag.getInt(LagoonLoader2.getLagoon());
      ChunkSerializer.ChunkData data = new ChunkSerializer.ChunkData(chunkX, chunkZ);
      data.blockIds = tag.getByteArray(PhiBridge.fetchPhi());
      data.blockLight = new NibbleArray2(tag.getByteArray(TextSourceHolderPapa.readPapa()), 7);
      data.skyLight = new NibbleArray2(tag.getByteArray(IotaBridge2.fetchIota()), 7);
      data.blockMeta = new NibbleArray2(tag.getByteArray(OmegaBridge.fetchOmega()), 7);
      data.biomes = tag.getByteArray(NectarLoader2.getNectar());
      data.terrainPopulated = tag.getBoolean(OrchidLoader2.getOrchid());
      // Type id 10 selects lists of compound tags.
      data.entities = tag.getList(SigmaBridge.fetchSigma(), 10);
      data.tileEntities = tag.getList(LambdaBridge.fetchLambda(), 10);
      data.tileTicks = tag.getList(KappaBridge.fetchKappa(), 10);

      // inhabitedTime may be stored as an int; if reading it as a long throws ClassCastException,
      // it is read as an int and widened.
      try
      {
         data.inhabitedTime = tag.getLong(ReedLoader.getReed());
      }
      catch (ClassCastException e)
      {
         data.inhabitedTime = (long)tag.getInt(ReedLoader.getReed());
      }

      return data;
   }

   /**
    * The flat arrays use a 128-high column indexed x<<11 | z<<7 | y, and each section is rebuilt
    * in y<<8 | z<<4 | x order with its y offset by sectionY·16.
    */
   public static void writeChunk(ChunkSerializer.ChunkData data, NbtCompound tag, BiomeMap biomeMap)
   {
      tag.putInt(HarborLoader.getHarbor(), data.chunkX);
      tag.putInt(LagoonLoader2.getLagoon(), data.chunkZ);
      tag.putLong(ReedLoader.getReed(), data.inhabitedTime);
      // The byte biomes are widened to ints under the same key readChunk reads as bytes; a
      // separate byte array from biomeMap is written further down.
      int[] biomes = new int[data.biomes.length];

      for (int i = 0; i < data.biomes.length; ++i)
      {
         biomes[i] = (int)data.biomes[i];
      }

      tag.putIntArray(NectarLoader2.getNectar(), biomes);
      tag.putBoolean(OrchidLoader2.getOrchid(), data.terrainPopulated);
      NbtList sections = new NbtList();

      // Eight sections of 16 layers cover y 0–127, and a section whose block ids are all zero is
      // left out entirely.
      for (int sectionY = 0; sectionY < 8; ++sectionY)
      {
         boolean empty = true;

         for (int x = 0; x < 16 && empty; ++x)
         {
            for (int y = 0; y < 16 && empty; ++y)
            {
               for (int z = 0; z < 16; ++z)
               {
                  // Addition binds tighter than the shifts and OR, so y is offset before packing:
                  // sectionY 2, x 1, z 2, y 3 gives 2048 | 256 | 35 = 2339.
                  int index = x << 11 | z << 7 | y + (sectionY << 4);
                  int blockId = data.blockIds[index];

                  if (blockId != 0)
                  {
                     empty = false;
                     // The break ends the z loop, and the cleared flag stops the two outer loops.
                     break;
                  }
               }
            }
         }

         if (!empty)
         {
            // 4096 block bytes and three NibbleArrays of 4096 nibbles each hold one 16³ section.
            byte[] blockBytes = new byte[4096];
            NibbleArray blockLight = new NibbleArray();
            NibbleArray skyLight = new NibbleArray();
            NibbleArray meta = new NibbleArray();

            for (int x = 0; x < 16; ++x)
            {
               for (int y = 0; y < 16; ++y)
               {
                  for (int z = 0; z < 16; ++z)
                  {
                     int index = x << 11 | z << 7 | y + (sectionY << 4);
                     int blockId = data.blockIds[index];
                     // Masking with 255 turns the sign-extended byte back into 0–255 before it is
                     // stored as a byte again.
                     blockBytes[y << 8 | z << 4 | x] = (byte)(blockId & 255);
                     blockLight.setNibble(x, y, z, data.blockLight.get(x, y + (sectionY << 4), z));
                     skyLight.setNibble(x, y, z, data.skyLight.get(x, y + (sectionY << 4), z));
                     meta.setNibble(x, y, z, data.blockMeta.get(x, y + (sectionY << 4), z));
                  }
               }
            }

            NbtCompound section = new NbtCompound();
            // Each section stores its index 0–7 alongside its arrays.
            section.putByte(EpsilonBridge.fetchEpsilon(), (byte)(sectionY & 255));
            section.putByteArray(PhiBridge.fetchPhi(), blockBytes);
            section.putByteArray(TextSourceHolderPapa.readPapa(), blockLight.getData());
            section.putByteArray(IotaBridge2.fetchIota(), skyLight.getData());
            section.putByteArray(OmegaBridge.fetchOmega(), meta.getData());
            sections.add(section);
         }
      }

      tag.put(DeltaBridge.fetchDelta(), sections);
      byte[] biomeBytes = new byte[256];
      BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

      for (int x = 0; x < 16; ++x)
      {
         for (int z = 0; z < 16; ++z)
         {
            // Shifting left by 4 keeps the chunk's sign and frees the low four bits, so chunkX -1
            // with x 5 gives -16 | 5 = -11, the world block x; biomes the map lacks fall back to
            // plains.
            pos.set(data.chunkX << 4 | x, 0, data.chunkZ << 4 | z);
            biomeBytes[z << 4 | x] = (byte)(biomeMap.getBiome(pos, Biome.plains).id & 255);
         }
      }

      tag.putByteArray(ChiBridge.fetchChi(), biomeBytes);
      tag.put(SigmaBridge.fetchSigma(), data.entities);
      tag.put(LambdaBridge.fetchLambda(), data.tileEntities);

      // Only tile ticks are skipped when absent; the entity and tile entity lists are put as they
      // are.
      if (data.tileTicks != null)
      {
         tag.put(KappaBridge.fetchKappa(), data.tileTicks);
      }
   }

   /**
    * Mutable holder filled by readChunk and read by writeChunk; only the chunk coordinates are
    * fixed at construction.
    */
   public static class ChunkData
   {
      public long inhabitedTime;
      public boolean terrainPopulated;
      public byte[] biomes;
      public NibbleArray2 blockMeta;
      public NibbleArray2 skyLight;
      public NibbleArray2 blockLight;
      public byte[] blockIds;
      public NbtList entities;
      public NbtList tileEntities;
      public NbtList tileTicks;
      public final int chunkX;
      public final int chunkZ;

      public ChunkData(int chunkX, int chunkZ)
      {
         this.chunkX = chunkX;
         this.chunkZ = chunkZ;
      }
   }
}
