/*
 * Stores one block state per position of a 16×256×16 column as a short state id, converting
 * through Block's id lookup on every read and write. Coordinates pack as x<<12 | z<<8 | y, so x=1,
 * z=2, y=3 gives index 4611. Only the packed index is range-checked, so callers must keep x and z
 * in 0–15 and y in 0–255.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.CaptionTextProvider;

public class BlockStateStorage
{
   private final short[] blockIds = new short['\uffff' + 1];
   private final IBlockState defaultState = Blocks2.airBlock.getDefaultState();

   public IBlockState getBlockState(int x, int y, int z)
   {
      int index = x << 12 | z << 8 | y;
      return this.getBlockStateByIndex(index);
   }

   public IBlockState getBlockStateByIndex(int index)
   {
      if (index >= 0 && index < this.blockIds.length)
      {
         IBlockState state = Block.getStateById(this.blockIds[index]);
         // Ids with no registered state read back as the air default state.
         return state != null ? state : this.defaultState;
      }
      else
      {
         throw new IndexOutOfBoundsException(CaptionTextProvider.captionText());
      }
   }

   public void setBlockState(int x, int y, int z, IBlockState state)
   {
      int index = x << 12 | z << 8 | y;
      this.setBlockStateByIndex(index, state);
   }

   public void setBlockStateByIndex(int index, IBlockState state)
   {
      if (index >= 0 && index < this.blockIds.length)
      {
         this.blockIds[index] = (short)Block.getStateId(state);
      }
      else
      {
         throw new IndexOutOfBoundsException(CaptionTextProvider.captionText());
      }
   }
}
