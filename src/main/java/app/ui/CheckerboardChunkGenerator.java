/*
 * Builds chunks that lay out every registered block state on a grid for viewing. The static
 * initializer gathers the valid states of each registered block into one list and sizes a
 * near-square grid to hold them. getChunk puts a barrier floor at y 60 and, at y 70, asks
 * getMapBlock which state belongs above each column. It then wraps the storage in a Chunk and
 * copies in biome ids. The other WorldAccess methods return fixed values or do nothing.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.SecondProxy;
import app.util.GenUtil;

public class CheckerboardChunkGenerator implements WorldAccess {
   /**
    * Filled once, in registry order, by the static block; a state's index in this list is its grid
    * cell.
    */
   private static final List<IBlockState> blockStates = GenUtil.newArrayList();
   /**
    * Equal to ceil(sqrt(n)) for n states, so for n = 10 the width is 4.
    */
   private static final int mapWidth;
   /**
    * Equal to ceil(n / mapWidth), so for n = 10 and width 4 it is ceil(2.5) = 3.
    */
   private static final int mapHeight;
   private final World world;

   public CheckerboardChunkGenerator(World var1) {
      this.world = var1;
   }

   @Override
   public Chunk getChunk(int var1, int var2) {
      BlockStateStorage var3 = new BlockStateStorage();

      for(int var4 = 0; var4 < 16; ++var4) {
         for(int var5 = 0; var5 < 16; ++var5) {
            // World block coordinates of the column, passed to getMapBlock so cells line up across
            // chunk borders.
            int var6 = var1 * 16 + var4;
            int var7 = var2 * 16 + var5;
            var3.setBlockState(var4, 60, var5, Blocks2.barrier.getDefaultState());
            IBlockState var8 = getMapBlock(var6, var7);
            if (var8 != null) {
               var3.setBlockState(var4, 70, var5, var8);
            }
         }
      }

      Chunk var9 = new Chunk(this.world, var3, var1, var2);
      var9.generateSkylightMap();
      // The filled biomes are copied one per column into the chunk's biome byte array, at the same
      // index.
      Biome[] var13 = this.world.getBiomeProvider().fillBiomesCached((Biome[])null, var1 * 16, var2 * 16, 16, 16);
      byte[] var10 = var9.getBiomeArray();

      for(int var11 = 0; var11 < var10.length; ++var11) {
         var10[var11] = (byte)var13[var11].id;
      }

      var9.generateSkylightMap();
      return var9;
   }

   // odd coordinates in the positive quadrant form a grid with one block state per cell
   public static IBlockState getMapBlock(int var0, int var1) {
      IBlockState var2 = null;
      // Only odd, positive coordinates hold a state, so cells sit two blocks apart with one-block
      // gaps; any other column returns null and gets no block at y 70.
      if (var0 > 0 && var1 > 0 && var0 % 2 != 0 && var1 % 2 != 0) {
         var0 /= 2;
         var1 /= 2;
         if (var0 <= mapWidth && var1 <= mapHeight) {
            // For example (5, 3) halves to (2, 1), and with mapWidth 4 this gives index 2 * 4 + 1
            // = 9; an index past the list's end gives null.
            int var3 = MathUtil.abs(var0 * mapWidth + var1);
            if (var3 < GenUtil.size(blockStates)) {
               var2 = (IBlockState) GenUtil.get(blockStates, var3);
            }
         }
      }

      return var2;
   }

   @Override
   public boolean isChunkLoaded(int var1, int var2) {
      return true;
   }

   @Override
   public void mergeChunk(WorldAccess var1, int var2, int var3) {
   }

   @Override
   public boolean tryPlaceChunk(WorldAccess var1, Chunk var2, int var3, int var4) {
      return false;
   }

   @Override
   public boolean tick(boolean var1, MessageHandler var2) {
      return true;
   }

   @Override
   public void flush() {
   }

   @Override
   public boolean isSaving() {
      return false;
   }

   @Override
   public boolean canSave() {
      return true;
   }

   @Override
   public String getName() {
      return SecondProxy.fetchCode();
   }

   @Override
   public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType var1, BlockPos var2) {
      Biome var3 = this.world.getBiome(var2);
      return var3.getSpawnableList(var1);
   }

   @Override
   public BlockPos findNearest(World var1, String var2, BlockPos var3) {
      return null;
   }

   @Override
   public int getSeed() {
      return 0;
   }

   @Override
   public void setChunkAt(Chunk chunk, int i, int j) {
   }

   @Override
   public Chunk getChunkAt(BlockPos blockpos) {
      // Shifting right by 4 floors the division by 16, so x = -1 maps to chunk -1, not 0.
      return this.getChunk(blockpos.getX() >> 4, blockpos.getZ() >> 4);
   }

   static {
      // Runs once at class load, so blocks registered after that are not in the grid.
      Iterator var0 = Block.REGISTRY.iterator();

      while(GenUtil.hasNext(var0)) {
         Block var1 = (Block) GenUtil.next(var0);
         GenUtil.addAll(blockStates, var1.getBlockState().getValidStates());
      }

      mapWidth = MathUtil.ceil(MathUtil.sqrt((float) GenUtil.size(blockStates)));
      mapHeight = MathUtil.ceil((float) GenUtil.size(blockStates) / (float)mapWidth);
   }
}
