/*
 * Base class for one piece of a generated structure. Each piece keeps a world-space bounding box,
 * an optional facing and a type number, and saves and restores them through NBT. Its drawing
 * helpers take coordinates local to the piece and turn them into world positions with
 * getXWithOffset, getYWithOffset and getZWithOffset, which read the current box and facing. Each
 * helper then writes only where that position lies inside the clipping box the caller passes in.
 * rotateMetadata turns block metadata to the same facing, so the layout and block orientation
 * match, while subclasses supply extra NBT fields and the actual layout in addComponentParts.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.BoundsStrings;
import app.bridge2.PieceStrings;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class StructurePiece {
   /**
    * World-space box of the piece. The offset helpers, writeToNbt and getCenterPos all dereference
    * it, so it must be set before any of them run.
    */
   protected BoundingBox boundingBox;
   /**
    * Orientation used by the coordinate and metadata helpers. When it is null, local coordinates
    * and metadata pass through unchanged, and writeToNbt stores it as -1.
    */
   protected EnumFacing facing;
   /**
    * Integer that is saved and restored with the piece. It stays 0 when the no-argument
    * constructor is used.
    */
   protected int componentType;

   public StructurePiece() {
   }

   protected StructurePiece(int type) {
      this.componentType = type;
   }

   /**
    * Builds a fresh compound holding the registry name, box, facing and type, then the subclass
    * fields. The box must be non-null because toNbt is called on it.
    */
   public NbtCompound writeToNbt() {
      NbtCompound nbttagcompound = new NbtCompound();
      nbttagcompound.putString(StringProvider.idKey(), StructureRegistry.getStructureName(this));
      nbttagcompound.put(BoundsStrings.boundingBoxKey(), this.boundingBox.toNbt());
      nbttagcompound.putInt(StringProvider.getFacingKey(), this.facing == null ? -1 : this.facing.getIndex());
      nbttagcompound.putInt(PieceStrings.componentTypeKey(), this.componentType);
      // The subclass hook runs after the shared keys, so it adds its own keys to the same compound
      // that is returned.
      this.writeExtraNbt(nbttagcompound);
      return nbttagcompound;
   }

   protected abstract void writeExtraNbt(NbtCompound tagCompound);

   /**
    * Mirrors writeToNbt: it restores the shared fields first, then hands the same compound to the
    * subclass hook.
    */
   public void readFromNbt(World worldIn, NbtCompound tagCompound) {
      // When the box key is missing, the current box is kept rather than cleared.
      if (tagCompound.contains(BoundsStrings.boundingBoxKey())) {
         this.boundingBox = new BoundingBox(tagCompound.getIntArray(BoundsStrings.boundingBoxKey()));
      }

      int i = tagCompound.getInt(StringProvider.getFacingKey());
      // The -1 written for a null facing maps back to null here.
      this.facing = i == -1 ? null : EnumFacing.byIndex(i);
      this.componentType = tagCompound.getInt(PieceStrings.componentTypeKey());
      this.readExtraNbt(tagCompound);
   }

   protected abstract void readExtraNbt(NbtCompound tagCompound);

   /**
    * By default nothing is added to the list, and subclasses may override this.
    */
   public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
   }

   public abstract boolean addComponentParts(World worldIn, Random rand, BoundingBox structureBoundingBox);

   public BoundingBox getBoundingBox() {
      return this.boundingBox;
   }

   public int getComponentType() {
      return this.componentType;
   }

   /**
    * Walks the list in order and returns the first piece whose box is non-null and intersects the
    * given box. It returns null for an empty list or when there is no overlap.
    */
   public static StructurePiece findIntersecting(List<StructurePiece> listIn, BoundingBox boundingboxIn) {
      Iterator iterator = GenUtil.iterator(listIn);

      while(GenUtil.hasNext(iterator)) {
         StructurePiece structurecomponent = (StructurePiece)GenUtil.next(iterator);
         if (structurecomponent.getBoundingBox() != null && structurecomponent.getBoundingBox().intersectsWith(boundingboxIn)) {
            return structurecomponent;
         }
      }

      return null;
   }

   public BlockPos getCenterPos() {
      return new BlockPos(this.boundingBox.getCenter());
   }

   // Checks the shell of the piece's box (grown by one, clipped to the given box) for matching blocks.
   protected boolean hasLiquidOnSurface(World worldIn, BoundingBox boundingboxIn) {
      // These bounds are world coordinates, not local ones. For example, a piece spanning x 10..14
      // checked against a box spanning x 12..30 gives i = 12 and l = 15. If clipping leaves an
      // empty range, the loops do not run and the result is false.
      int i = GenUtil.max(this.boundingBox.minX - 1, boundingboxIn.minX);
      int j = GenUtil.max(this.boundingBox.minY - 1, boundingboxIn.minY);
      int k = GenUtil.max(this.boundingBox.minZ - 1, boundingboxIn.minZ);
      int l = GenUtil.min(this.boundingBox.maxX + 1, boundingboxIn.maxX);
      int i1 = GenUtil.min(this.boundingBox.maxY + 1, boundingboxIn.maxY);
      int j1 = GenUtil.min(this.boundingBox.maxZ + 1, boundingboxIn.maxZ);
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

      // The bottom and top layers are checked first, then the two z faces, then the two x faces.
      // Edge positions are checked more than once, and the first match returns true.
      for (int k1 = i; k1 <= l; ++k1) {
         for (int l1 = k; l1 <= j1; ++l1) {
            if (worldIn.getBlockState(mutablePos.set(k1, j, l1)).getBlock().getMaterial().cK()) {
               return true;
            }

            if (worldIn.getBlockState(mutablePos.set(k1, i1, l1)).getBlock().getMaterial().cK()) {
               return true;
            }
         }
      }

      for (int k1 = i; k1 <= l; ++k1) {
         for (int l1 = j; l1 <= i1; ++l1) {
            if (worldIn.getBlockState(mutablePos.set(k1, l1, k)).getBlock().getMaterial().cK()) {
               return true;
            }

            if (worldIn.getBlockState(mutablePos.set(k1, l1, j1)).getBlock().getMaterial().cK()) {
               return true;
            }
         }
      }

      for (int l11 = k; l11 <= j1; ++l11) {
         for (int k11 = j; k11 <= i1; ++k11) {
            if (worldIn.getBlockState(mutablePos.set(i, k11, l11)).getBlock().getMaterial().cK()) {
               return true;
            }

            if (worldIn.getBlockState(mutablePos.set(l, k11, l11)).getBlock().getMaterial().cK()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Maps local x and z to world x. Take a box with x 10..14 and z 20..28 and local (1, 2). NORTH
    * or SOUTH gives 10 + 1 = 11, WEST gives 14 - 2 = 12, and EAST gives 10 + 2 = 12. With WEST or
    * EAST, the local z runs along world x.
    */
   protected int getXWithOffset(int x, int z) {
      // The null check has to come before the switch, because switching on a null enum throws
      // NullPointerException.
      if (this.facing == null) {
         return x;
      } else {
         switch(this.facing) {
         case NORTH:
         case SOUTH:
            return this.boundingBox.minX + x;
         case WEST:
            return this.boundingBox.maxX - z;
         case EAST:
            return this.boundingBox.minX + z;
         default:
            return x;
         }
      }
   }

   /**
    * Any non-null facing, UP and DOWN included, shifts y by the box's minY. A null facing leaves y
    * unchanged.
    */
   protected int getYWithOffset(int y) {
      return this.facing == null ? y : y + this.boundingBox.minY;
   }

   /**
    * Using the same box and local (1, 2), NORTH gives 28 - 2 = 26 and SOUTH gives 20 + 2 = 22.
    * WEST and EAST both give 20 + 1 = 21, since local x runs along world z for them.
    */
   protected int getZWithOffset(int x, int z) {
      if (this.facing == null) {
         return z;
      } else {
         switch(this.facing) {
         case NORTH:
            return this.boundingBox.maxZ - z;
         case SOUTH:
            return this.boundingBox.minZ + z;
         case WEST:
         case EAST:
            return this.boundingBox.minZ + x;
         default:
            return z;
         }
      }
   }

   // Turns a block's metadata to match the piece's facing.
   protected int rotateMetadata(Block blockIn, int meta) {
      // Under WEST or EAST facing, rail metadata 1 becomes 0 and every other value becomes 1.
      // Under any other facing it falls through unchanged.
      if (blockIn == Blocks2.railBlock) {
         if (this.facing == EnumFacing.WEST || this.facing == EnumFacing.EAST) {
            if (meta == 1) {
               return 0;
            }

            return 1;
         }
      } else if (!(blockIn instanceof BlockDoor)) {
         // The listed stair blocks jump to the stair mapping further down. Every other block
         // continues to the ladder, button and facing-based checks.
         if (blockIn != Blocks2.oakStairs && blockIn != Blocks2.stoneStairs && blockIn != Blocks2.netherBrickStairs && blockIn != Blocks2.stoneBrickStairs && blockIn != Blocks2.sandstoneStairs) {
            // Ladders compare meta with horizontal indices. SOUTH swaps north and south, while
            // WEST and EAST remap all four directions.
            if (blockIn == Blocks2.ladderBlock) {
               if (this.facing == EnumFacing.SOUTH) {
                  if (meta == EnumFacing.NORTH.getHorizontalIndex()) {
                     return EnumFacing.SOUTH.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.SOUTH.getHorizontalIndex()) {
                     return EnumFacing.NORTH.getHorizontalIndex();
                  }
               } else if (this.facing == EnumFacing.WEST) {
                  if (meta == EnumFacing.NORTH.getHorizontalIndex()) {
                     return EnumFacing.WEST.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.SOUTH.getHorizontalIndex()) {
                     return EnumFacing.EAST.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.WEST.getHorizontalIndex()) {
                     return EnumFacing.NORTH.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.EAST.getHorizontalIndex()) {
                     return EnumFacing.SOUTH.getHorizontalIndex();
                  }
               } else if (this.facing == EnumFacing.EAST) {
                  if (meta == EnumFacing.NORTH.getHorizontalIndex()) {
                     return EnumFacing.EAST.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.SOUTH.getHorizontalIndex()) {
                     return EnumFacing.WEST.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.WEST.getHorizontalIndex()) {
                     return EnumFacing.NORTH.getHorizontalIndex();
                  }

                  if (meta == EnumFacing.EAST.getHorizontalIndex()) {
                     return EnumFacing.SOUTH.getHorizontalIndex();
                  }
               }
            } else if (blockIn == Blocks2.buttonBlock) {
               if (this.facing == EnumFacing.SOUTH) {
                  if (meta == 3) {
                     return 4;
                  }

                  if (meta == 4) {
                     return 3;
                  }
               } else if (this.facing == EnumFacing.WEST) {
                  if (meta == 3) {
                     return 1;
                  }

                  if (meta == 4) {
                     return 2;
                  }

                  if (meta == 2) {
                     return 3;
                  }

                  if (meta == 1) {
                     return 4;
                  }
               } else if (this.facing == EnumFacing.EAST) {
                  if (meta == 3) {
                     return 2;
                  }

                  if (meta == 4) {
                     return 1;
                  }

                  if (meta == 2) {
                     return 3;
                  }

                  if (meta == 1) {
                     return 4;
                  }
               }
            } else if (blockIn != Blocks2.tripWireHookBlock && !(blockIn instanceof BlockDirectional)) {
               // These blocks compare meta with full six-value facing indices rather than
               // horizontal ones. Blocks not listed here keep their meta.
               if (blockIn == Blocks2.pistonBlockB || blockIn == Blocks2.pistonBlockA || blockIn == Blocks2.leverBlock || blockIn == Blocks2.dispenserBlock) {
                  if (this.facing == EnumFacing.SOUTH) {
                     // Under SOUTH only north and south are flipped. Up and down indices keep
                     // their value.
                     if (meta == EnumFacing.NORTH.getIndex() || meta == EnumFacing.SOUTH.getIndex()) {
                        return EnumFacing.byIndex(meta).getOpposite().getIndex();
                     }
                  } else if (this.facing == EnumFacing.WEST) {
                     if (meta == EnumFacing.NORTH.getIndex()) {
                        return EnumFacing.WEST.getIndex();
                     }

                     if (meta == EnumFacing.SOUTH.getIndex()) {
                        return EnumFacing.EAST.getIndex();
                     }

                     if (meta == EnumFacing.WEST.getIndex()) {
                        return EnumFacing.NORTH.getIndex();
                     }

                     if (meta == EnumFacing.EAST.getIndex()) {
                        return EnumFacing.SOUTH.getIndex();
                     }
                  } else if (this.facing == EnumFacing.EAST) {
                     if (meta == EnumFacing.NORTH.getIndex()) {
                        return EnumFacing.EAST.getIndex();
                     }

                     if (meta == EnumFacing.SOUTH.getIndex()) {
                        return EnumFacing.WEST.getIndex();
                     }

                     if (meta == EnumFacing.WEST.getIndex()) {
                        return EnumFacing.NORTH.getIndex();
                     }

                     if (meta == EnumFacing.EAST.getIndex()) {
                        return EnumFacing.SOUTH.getIndex();
                     }
                  }
               }
            } else {
               // This branch reads meta as a horizontal index, not a full six-value facing index.
               EnumFacing enumfacing = EnumFacing.getHorizontal(meta);
               if (this.facing == EnumFacing.SOUTH) {
                  if (enumfacing == EnumFacing.SOUTH || enumfacing == EnumFacing.NORTH) {
                     return enumfacing.getOpposite().getHorizontalIndex();
                  }
               } else if (this.facing == EnumFacing.WEST) {
                  if (enumfacing == EnumFacing.NORTH) {
                     return EnumFacing.WEST.getHorizontalIndex();
                  }

                  if (enumfacing == EnumFacing.SOUTH) {
                     return EnumFacing.EAST.getHorizontalIndex();
                  }

                  if (enumfacing == EnumFacing.WEST) {
                     return EnumFacing.NORTH.getHorizontalIndex();
                  }

                  if (enumfacing == EnumFacing.EAST) {
                     return EnumFacing.SOUTH.getHorizontalIndex();
                  }
               } else if (this.facing == EnumFacing.EAST) {
                  if (enumfacing == EnumFacing.NORTH) {
                     return EnumFacing.EAST.getHorizontalIndex();
                  }

                  if (enumfacing == EnumFacing.SOUTH) {
                     return EnumFacing.WEST.getHorizontalIndex();
                  }

                  if (enumfacing == EnumFacing.WEST) {
                     return EnumFacing.NORTH.getHorizontalIndex();
                  }

                  if (enumfacing == EnumFacing.EAST) {
                     return EnumFacing.SOUTH.getHorizontalIndex();
                  }
               }
            }
         } else if (this.facing == EnumFacing.SOUTH) {
            if (meta == 2) {
               return 3;
            }

            if (meta == 3) {
               return 2;
            }
         } else if (this.facing == EnumFacing.WEST) {
            if (meta == 0) {
               return 2;
            }

            if (meta == 1) {
               return 3;
            }

            if (meta == 2) {
               return 0;
            }

            if (meta == 3) {
               return 1;
            }
         } else if (this.facing == EnumFacing.EAST) {
            if (meta == 0) {
               return 2;
            }

            if (meta == 1) {
               return 3;
            }

            if (meta == 2) {
               return 1;
            }

            if (meta == 3) {
               return 0;
            }
         }
      } else if (this.facing == EnumFacing.SOUTH) {
         if (meta == 0) {
            return 2;
         }

         if (meta == 2) {
            return 0;
         }
      } else {
         if (this.facing == EnumFacing.WEST) {
            // The & 3 keeps only the low two bits. For example, under WEST meta 3 becomes 0 and
            // meta 5 becomes 6 & 3 = 2. Under EAST, meta 0 becomes 3.
            return meta + 1 & 3;
         }

         if (this.facing == EnumFacing.EAST) {
            return meta + 3 & 3;
         }
      }

      // This is reached under NORTH facing, under a null facing, and for any value no branch
      // matched, so all of those keep their metadata.
      return meta;
   }

   /**
    * Converts the local position to world coordinates and writes the block with flag 2. Positions
    * outside the clipping box are skipped with no error.
    */
   protected void setBlockIfInBox(World worldIn, IBlockState blockstateIn, int x, int y, int z, BoundingBox boundingboxIn) {
      BlockPos blockpos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (boundingboxIn.isVecInside(blockpos)) {
         worldIn.setBlockState(blockpos, blockstateIn, 2);
      }

   }

   protected IBlockState getBlockStateIfInBox(World worldIn, int x, int y, int z, BoundingBox boundingboxIn) {
      int i = this.getXWithOffset(x, z);
      int j = this.getYWithOffset(y);
      int k = this.getZWithOffset(x, z);
      BlockPos blockpos = new BlockPos(i, j, k);
      // Positions outside the clipping box read as air. An existingOnly fill therefore treats them
      // as empty, and the write would be skipped there anyway.
      return !boundingboxIn.isVecInside(blockpos) ? Blocks2.airBlock.getDefaultState() : worldIn.getBlockState(blockpos);
   }

   /**
    * Loops y, then x, then z over an inclusive local range and writes air at each position. If any
    * min is greater than its max, nothing is written.
    */
   protected void fillWithAir(World worldIn, BoundingBox structurebb, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      int i = minY;

      while(i <= maxY) {
         int j = minX;

         while(j <= maxX) {
            int k = minZ;

            while(true) {
               if (k <= maxZ) {
                  this.setBlockIfInBox(worldIn, Blocks2.airBlock.getDefaultState(), j, i, k, structurebb);
                  ++k;
                  continue;
               } else {
                  ++j;
                  break;
               }
            }
         }

         ++i;
      }

   }

   /**
    * A position counts as boundary when any of its coordinates equals a min or max, and as inside
    * otherwise. For a 0..2 cube, only (1,1,1) gets the inside state and the other 26 positions get
    * the boundary state. An axis with min equal to max makes every position boundary.
    */
   protected void fillWithBlocks(World worldIn, BoundingBox boundingboxIn, int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, IBlockState boundaryBlockState, IBlockState insideBlockState, boolean existingOnly) {
      int i = yMin;

      while(i <= yMax) {
         int j = xMin;

         while(j <= xMax) {
            int k = zMin;

            while(true) {
               if (k <= zMax) {
                  // With existingOnly set, a position is only replaced when its current material
                  // is not air.
                  if (!existingOnly || this.getBlockStateIfInBox(worldIn, j, i, k, boundingboxIn).getBlock().getMaterial() != Material.air) {
                     if (i != yMin && i != yMax && j != xMin && j != xMax && k != zMin && k != zMax) {
                        this.setBlockIfInBox(worldIn, insideBlockState, j, i, k, boundingboxIn);
                     } else {
                        this.setBlockIfInBox(worldIn, boundaryBlockState, j, i, k, boundingboxIn);
                     }
                  }

                  ++k;
                  continue;
               } else {
                  ++j;
                  break;
               }
            }
         }

         ++i;
      }

   }

   /**
    * Same walk as fillWithBlocks, but a selector chooses each state from the random source and a
    * flag telling whether the position lies on the outer faces.
    */
   protected void fillWithBlockSelector(World worldIn, BoundingBox boundingboxIn, int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, boolean existingOnly, Random rand, StructurePiece.BlockSelector blockselector) {
      int i = yMin;

      while(i <= yMax) {
         int j = xMin;

         while(j <= xMax) {
            int k = zMin;

            while(true) {
               if (k <= zMax) {
                  if (!existingOnly || this.getBlockStateIfInBox(worldIn, j, i, k, boundingboxIn).getBlock().getMaterial() != Material.air) {
                     // selectBlocks must run before getSelectedState, because the selector keeps
                     // its choice between the two calls. It is only called for positions that pass
                     // the existingOnly test.
                     blockselector.selectBlocks(rand, j, i, k, i == yMin || i == yMax || j == xMin || j == xMax || k == zMin || k == zMax);
                     this.setBlockIfInBox(worldIn, blockselector.getSelectedState(), j, i, k, boundingboxIn);
                  }

                  ++k;
                  continue;
               } else {
                  ++j;
                  break;
               }
            }
         }

         ++i;
      }

   }

   /**
    * Works like fillWithBlocks, but each position is placed only when a random draw is at most
    * chance.
    */
   protected void fillWithBlocksRandom(World worldIn, BoundingBox boundingboxIn, Random rand, float chance, int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, IBlockState boundaryBlockState, IBlockState insideBlockState, boolean existingOnly) {
      int i = yMin;

      while(i <= yMax) {
         int j = xMin;

         while(j <= xMax) {
            int k = zMin;

            while(true) {
               if (k <= zMax) {
                  // The draw comes first, so the random source advances once for every position,
                  // including positions existingOnly then skips.
                  if (GenUtil.nextFloat(rand) <= chance && (!existingOnly || this.getBlockStateIfInBox(worldIn, j, i, k, boundingboxIn).getBlock().getMaterial() != Material.air)) {
                     if (i != yMin && i != yMax && j != xMin && j != xMax && k != zMin && k != zMax) {
                        this.setBlockIfInBox(worldIn, insideBlockState, j, i, k, boundingboxIn);
                     } else {
                        this.setBlockIfInBox(worldIn, boundaryBlockState, j, i, k, boundingboxIn);
                     }
                  }

                  ++k;
                  continue;
               } else {
                  ++j;
                  break;
               }
            }
         }

         ++i;
      }

   }

   protected void randomlyPlaceBlock(World worldIn, BoundingBox boundingboxIn, Random rand, float chance, int x, int y, int z, IBlockState blockstateIn) {
      // This uses a strict less-than, whereas fillWithBlocksRandom compares with
      // less-than-or-equal.
      if (GenUtil.nextFloat(rand) < chance) {
         this.setBlockIfInBox(worldIn, blockstateIn, x, y, z, boundingboxIn);
      }

   }

   /**
    * Places triggerBlockState at positions inside an ellipsoid fitted to the local range, measured
    * from its centre, with a small tolerance of 1.05.
    */
   protected void fillWithSphere(World worldIn, BoundingBox boundingboxIn, int xMin, int yMin, int zMin, int xMax, int yMax, int zMax, IBlockState triggerBlockState, boolean existingOnly) {
      float f = xMax - xMin + 1;
      float f1 = yMax - yMin + 1;
      float f2 = zMax - zMin + 1;
      // The centre sits half a block past the middle block. For x 0..4, f is 5 and the centre is
      // 2.5, so x = 0 scores -1 and x = 4 scores 0.6.
      float f3 = (float) xMin + f / 2.0F;
      float f4 = (float) zMin + f2 / 2.0F;

      int i;
      for(i = yMin; i <= yMax; ++i) {
         // The y term runs from 0 at yMin up toward 1 and never goes below zero, so only the upper
         // half of the shape is drawn, with yMin as its base.
         float f5 = (float)(i - yMin) / f1;

         for(int j = xMin; j <= xMax; ++j) {
            float f6 = ((float)j - f3) / (f * 0.5F);

            for(int k = zMin; k <= zMax; ++k) {
               float f7 = ((float)k - f4) / (f2 * 0.5F);
               if (!existingOnly || this.getBlockStateIfInBox(worldIn, j, i, k, boundingboxIn).getBlock().getMaterial() != Material.air) {
                  float f8 = f6 * f6 + f5 * f5 + f7 * f7;
                  // For a 5×5×5 range at the origin, (2,0,2) scores 0.04 + 0 + 0.04 = 0.08 and is
                  // placed. (0,0,0) scores 1 + 0 + 1 = 2 and is skipped.
                  if (f8 <= 1.05F) {
                     this.setBlockIfInBox(worldIn, triggerBlockState, j, i, k, boundingboxIn);
                  }
               }
            }
         }
      }

   }

   /**
    * Only the starting position is tested against the clipping box. From there it moves up,
    * setting each non-air block to air, until it meets air or y 255.
    */
   protected void fillColumnDown(World worldIn, int x, int startY, int z, BoundingBox boundingboxIn) {
      BlockPos blockpos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(startY), this.getZWithOffset(x, z));
      if (boundingboxIn.isVecInside(blockpos)) {
         while(!worldIn.isAirAt(blockpos) && blockpos.getY() < 255) {
            worldIn.setBlockState(blockpos, Blocks2.airBlock.getDefaultState(), 2);
            blockpos = blockpos.up();
         }
      }

   }

   /**
    * Only the starting position is tested against the clipping box. From there it moves down,
    * placing the state while the block is air or its material passes cK().
    */
   protected void fillColumnDownWithState(World worldIn, IBlockState state, int x, int yStart, int z, BoundingBox boundingboxIn) {
      int j = this.getXWithOffset(x, z);
      int k = this.getYWithOffset(yStart);
      int l = this.getZWithOffset(x, z);
      if (boundingboxIn.isVecInside(new BlockPos(j, k, l))) {
         // The k > 1 condition stops the walk above y 1. Starting at world y 5 over open space, it
         // fills y 5, 4, 3 and 2.
         while((worldIn.isAirAt(new BlockPos(j, k, l)) || worldIn.getBlockState(new BlockPos(j, k, l)).getBlock().getMaterial().cK()) && k > 1) {
            worldIn.setBlockState(new BlockPos(j, k, l), state, 2);
            --k;
         }
      }

   }

   /**
    * Places and fills a chest, then returns true. It returns false when the position is outside
    * the box or already holds a chest, so a second call at the same spot leaves the existing chest
    * and its contents alone.
    */
   protected boolean placeLootChest(World worldIn, BoundingBox boundingboxIn, Random rand, int x, int y, int z, List<WeightedRandomChestContent> chestList, int max) {
      BlockPos blockpos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (boundingboxIn.isVecInside(blockpos) && worldIn.getBlockState(blockpos).getBlock() != Blocks2.chestBlock) {
         IBlockState iblockstate = Blocks2.chestBlock.getDefaultState();
         worldIn.setBlockState(blockpos, Blocks2.chestBlock.getStateForPlacement(worldIn, blockpos, iblockstate), 2);
         TileEntity tileentity = worldIn.getTileEntity(blockpos);
         // Contents are only added when the tile entity is a TileChest. The method still returns
         // true when it is not.
         if (tileentity instanceof TileChest) {
            WeightedRandomChestContent.spawnInto(rand, chestList, (TileChest)tileentity, max);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * facingMeta goes through rotateMetadata with the dispenser block, so it is read as a full
    * six-value facing index. Like placeLootChest, it skips positions that already hold a
    * dispenser.
    */
   protected boolean placeLootDispenser(World worldIn, BoundingBox boundingboxIn, Random rand, int x, int y, int z, int facingMeta, List<WeightedRandomChestContent> listIn, int max) {
      BlockPos blockpos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (boundingboxIn.isVecInside(blockpos) && worldIn.getBlockState(blockpos).getBlock() != Blocks2.dispenserBlock) {
         worldIn.setBlockState(blockpos, Blocks2.dispenserBlock.getStateFromMeta(this.rotateMetadata(Blocks2.dispenserBlock, facingMeta)), 2);
         TileEntity tileentity = worldIn.getTileEntity(blockpos);
         if (tileentity instanceof TileDispenser) {
            WeightedRandomChestContent.spawnIntoGroup(rand, listIn, (TileDispenser)tileentity, max);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Only the lower position is tested against the clipping box. The facing parameter shadows the
    * field and is turned once by rotateY before it is passed on.
    */
   protected void placeDoor(World worldIn, BoundingBox boundingboxIn, Random rand, int x, int y, int z, EnumFacing facing) {
      BlockPos blockpos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (boundingboxIn.isVecInside(blockpos)) {
         ItemDoor.placeDoorBlocks(worldIn, blockpos, facing.rotateY(), Blocks2.doorBlock);
      }

   }

   /**
    * Moves the box in place. Since the offset helpers read its bounds, every later local
    * coordinate shifts by the same amount.
    */
   public void offsetBoundingBox(int x, int y, int z) {
      this.boundingBox.offset(x, y, z);
   }

   /**
    * Strategy object for fillWithBlockSelector. defaultState starts as air, so a subclass that
    * never changes it yields air.
    */
   public abstract static class BlockSelector {
      protected IBlockState defaultState = Blocks2.airBlock.getDefaultState();

      public abstract void selectBlocks(Random rand, int x, int y, int z, boolean wall);

      public IBlockState getSelectedState() {
         return this.defaultState;
      }
   }
}
