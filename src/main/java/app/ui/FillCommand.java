/*
 * Copies blocks from a source box to a destination corner, with options to move them, to filter by
 * block, or to skip one generic block type. execute checks the nine coordinates, the volume limit,
 * overlap, the height range and loaded areas. It then snapshots matching source blocks into three
 * lists (plain, with tile entity, other), each keyed by its target position. It can clear the
 * source, then clears every target position, places snapshots in plain, tile, other order,
 * restores tile entity NBT with rewritten coordinates, notifies neighbours and reschedules pending
 * ticks at the offset. The count of successful placements sets the AFFECTED_BLOCKS stat and fills
 * the operator message.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.CollectorBridge;
import app.bridge2.MonitorBridge;
import app.bridge2.SamplerBridge;
import app.bridge2.ScannerBridge;
import app.bridge2.HandlerBridge;
import app.bridge2.DispatcherBridge;
import app.bridge2.TrackerBridge;
import app.bridge2.BuilderBridge;
import app.bridge2.MergerBridge;
import app.bridge2.LabelBridge;
import app.bridge2.SageTextProvider;
import app.bridge2.GenericBridge;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class FillCommand extends AbstractCommand {
   @Override
   public String getName() {
      return SageTextProvider.getSageText();
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandContext sender) {
      return SamplerBridge.samplerText();
   }

   @Override
   public void execute(CommandContext sender, String[] args) throws CommandException {
      // Nine arguments are required: three coordinate triples for the two source corners and the
      // destination corner, parsed at indexes 0, 3 and 6.
      if (args.length < 9) {
         throw new UsageException(SamplerBridge.samplerText());
      } else {
         // The stat is zeroed first, so every failure path below leaves it at 0. Only a successful
         // run overwrites it with the placed count.
         sender.setStat(CommandContext2.StatType.AFFECTED_BLOCKS, 0);
         BlockPos from = this.parseBlockPos(sender, args, 0, false);
         BlockPos to = this.parseBlockPos(sender, args, 3, false);
         BlockPos destination = this.parseBlockPos(sender, args, 6, false);
         BoundingBox sourceBox = new BoundingBox(from, to);
         // The target box starts at the destination and spans the source's size.
         BoundingBox targetBox = new BoundingBox(destination, destination.add(sourceBox.getSize()));
         // Volume is the product of the three sizes. For sizes 32, 32 and 33 it is 33792, which
         // exceeds 32768 and is rejected with both numbers in the message.
         int volume = sourceBox.getXSize() * sourceBox.getYSize() * sourceBox.getZSize();
         if (volume > 32768) {
            throw new CommandException(TrackerBridge.trackerText(), GenUtil.intToString(volume), GenUtil.intToString(32768));
         } else {
            boolean moveBlocks = false;
            Block filterBlock = null;
            int filterMeta = -1;
            // Overlapping boxes are allowed only when argument 10 is present and equals the
            // monitor or builder keyword. With fewer than 11 arguments, any overlap fails.
            if ((args.length < 11 || !GenUtil.isSameText(args[10], MonitorBridge.monitorText()) && !GenUtil.isSameText(args[10], BuilderBridge.builderText()))
               && sourceBox.intersectsWith(targetBox)) {
               throw new CommandException(MergerBridge.mergerText());
            } else {
               // The builder keyword also turns on move mode, which replaces the source blocks
               // after they are snapshotted.
               if (args.length >= 11 && GenUtil.isSameText(args[10], BuilderBridge.builderText())) {
                  moveBlocks = true;
               }

               // Both boxes must lie wholly within heights 0 to 255. The else branch reports the
               // same error as an unloaded area.
               if (sourceBox.minY >= 0 && sourceBox.maxY < 256 && targetBox.minY >= 0 && targetBox.maxY < 256) {
                  World world = sender.getWorld();
                  if (!world.isAreaLoaded(sourceBox) || !world.isAreaLoaded(targetBox)) {
                     throw new CommandException(GenericBridge.genericText());
                  } else {
                     boolean skipGenericBlocks = false;
                     // Argument 9 chooses a mask. The handler keyword skips source blocks equal to
                     // genericBlock01, the dispatcher keyword filters by the block named at index
                     // 11, and any other value applies no mask.
                     if (args.length >= 10) {
                        if (GenUtil.isSameText(args[9], HandlerBridge.handlerText())) {
                           skipGenericBlocks = true;
                        } else if (GenUtil.isSameText(args[9], DispatcherBridge.dispatcherText())) {
                           // Filtered mode needs the block name at index 11, so fewer than 12
                           // arguments is a usage error.
                           if (args.length < 12) {
                              throw new UsageException(SamplerBridge.samplerText());
                           }

                           filterBlock = this.getBlock(sender, args[11]);
                           if (args.length >= 13) {
                              // Optional metadata at index 12 must be 0 to 15. Without it
                              // filterMeta stays -1 and any metadata of the filter block matches.
                              filterMeta = this.parseInt(args[12], 0, 15);
                           }
                        }
                     }

                     List<FillCommand.BlockSnapshot> standardSnapshots = GenUtil.newList();
                     List<FillCommand.BlockSnapshot> tileSnapshots = GenUtil.newList();
                     List<FillCommand.BlockSnapshot> otherSnapshots = GenUtil.newList();
                     LinkedList<BlockPos> sourcePositions = GenUtil.newPosList();
                     // The offset is the target minimum minus the source minimum. A source
                     // starting at (10, 64, 10) with destination (20, 64, 10) gives (10, 0, 0).
                     BlockPos offset = new BlockPos(targetBox.minX - sourceBox.minX, targetBox.minY - sourceBox.minY, targetBox.minZ - sourceBox.minZ);

                     // Snapshot every matching block of the source box, keyed by its target position
                     for (int z = sourceBox.minZ; z <= sourceBox.maxZ; z++) {
                        for (int y = sourceBox.minY; y <= sourceBox.maxY; y++) {
                           for (int x = sourceBox.minX; x <= sourceBox.maxX; x++) {
                              BlockPos sourcePos = new BlockPos(x, y, z);
                              BlockPos targetPos = sourcePos.add(offset);
                              IBlockState state = world.getBlockState(sourcePos);
                              // A block is kept when it passes the skip rule and, under a filter,
                              // equals the filter block and also, if filterMeta is 0 or more, has
                              // that metadata.
                              if ((!skipGenericBlocks || state.getBlock() != Blocks2.genericBlock01)
                                 && (filterBlock == null || state.getBlock() == filterBlock && (filterMeta < 0 || state.getBlock().getMetaFromState(state) == filterMeta))) {
                                 // Tile entity data is written into a fresh compound here, before
                                 // any block is changed, so the copy holds the source state.
                                 TileEntity tileEntity = world.getTileEntity(sourcePos);
                                 if (tileEntity != null) {
                                    NbtCompound tag = new NbtCompound();
                                    tileEntity.writeToNbt(tag);
                                    GenUtil.addItem(tileSnapshots, new BlockSnapshot(targetPos, state, tag));
                                    GenUtil.addPos(sourcePositions, sourcePos);
                                 } else if (!state.getBlock().aH() && !state.getBlock().isFullCube()) {
                                    GenUtil.addItem(otherSnapshots, new BlockSnapshot(targetPos, state, null));
                                    GenUtil.insertPos(sourcePositions, sourcePos);
                                 } else {
                                    GenUtil.addItem(standardSnapshots, new BlockSnapshot(targetPos, state, null));
                                    GenUtil.addPos(sourcePositions, sourcePos);
                                 }
                              }
                           }
                        }
                     }

                     // Move mode makes two passes over the recorded source positions. The first
                     // empties any inventory and sets each position to genericBlock138 with flag
                     // 2; the second sets each to genericBlock01 with flag 3.
                     if (moveBlocks) {
                        Iterator clearIterator = GenUtil.iteratorOfPositions(sourcePositions);

                        while (GenUtil.hasNext(clearIterator)) {
                           BlockPos pos = (BlockPos)GenUtil.next(clearIterator);
                           TileEntity tileEntity = world.getTileEntity(pos);
                           if (tileEntity instanceof Inventory) {
                              ((Inventory)tileEntity).clear();
                           }

                           world.setBlockState(pos, Blocks2.genericBlock138.getDefaultState(), 2);
                        }

                        Iterator resetIterator = GenUtil.iteratorOfPositions(sourcePositions);

                        while (GenUtil.hasNext(resetIterator)) {
                           BlockPos pos = (BlockPos)GenUtil.next(resetIterator);
                           world.setBlockState(pos, Blocks2.genericBlock01.getDefaultState(), 3);
                        }
                     }

                     // The combined order, plain then tile entity then other, sets the placement
                     // order below.
                     List<FillCommand.BlockSnapshot> allSnapshots = GenUtil.newList();
                     GenUtil.addAll(allSnapshots, standardSnapshots);
                     GenUtil.addAll(allSnapshots, tileSnapshots);
                     GenUtil.addAll(allSnapshots, otherSnapshots);
                     // The copy is used for clearing and for neighbour notifications, while the
                     // original list drives placement.
                     List<FillCommand.BlockSnapshot> snapshotCopy = GenUtil.copyOf(allSnapshots);
                     Iterator targetClearIterator = GenUtil.iteratorOf(snapshotCopy);

                     // Every target position is cleared first: inventory contents are emptied and
                     // the block is set to genericBlock138 with flag 2.
                     while (GenUtil.hasNext(targetClearIterator)) {
                        FillCommand.BlockSnapshot snapshot = (FillCommand.BlockSnapshot)GenUtil.next(targetClearIterator);
                        TileEntity tileEntity = world.getTileEntity(snapshot.pos);
                        if (tileEntity instanceof Inventory) {
                           ((Inventory)tileEntity).clear();
                        }

                        world.setBlockState(snapshot.pos, Blocks2.genericBlock138.getDefaultState(), 2);
                     }

                     // placed counts only the setBlockState calls that return true. It is the
                     // value reported and stored in the stat.
                     int placed = 0;
                     Iterator placeIterator = GenUtil.iteratorOf(allSnapshots);

                     while (GenUtil.hasNext(placeIterator)) {
                        FillCommand.BlockSnapshot snapshot = (FillCommand.BlockSnapshot)GenUtil.next(placeIterator);
                        if (world.setBlockState(snapshot.pos, snapshot.state, 2)) {
                           placed++;
                        }
                     }

                     // Tile entities are restored after all blocks are placed, using the entity
                     // that now exists at each target position.
                     Iterator tileIterator = GenUtil.iteratorOf(tileSnapshots);

                     while (GenUtil.hasNext(tileIterator)) {
                        FillCommand.BlockSnapshot snapshot = (FillCommand.BlockSnapshot)GenUtil.next(tileIterator);
                        TileEntity tileEntity = world.getTileEntity(snapshot.pos);
                        if (snapshot.nbt != null && tileEntity != null) {
                           // The three coordinate keys are set to the target position so the
                           // entity reads its new location, not whatever the snapshot stored.
                           snapshot.nbt.putInt(StringProvider.getKeyX(), snapshot.pos.getX());
                           snapshot.nbt.putInt(StringProvider.getKeyY(), snapshot.pos.getY());
                           snapshot.nbt.putInt(LabelBridge.getLabel(), snapshot.pos.getZ());
                           tileEntity.readFromNbt(snapshot.nbt);
                           tileEntity.markDirty();
                        }

                        // The block state is set again after the tile entity update, and also when
                        // no data or entity was found.
                        world.setBlockState(snapshot.pos, snapshot.state, 2);
                     }

                     Iterator notifyIterator = GenUtil.iteratorOf(snapshotCopy);

                     // Neighbour notifications run only after every block has been placed.
                     while (GenUtil.hasNext(notifyIterator)) {
                        FillCommand.BlockSnapshot snapshot = (FillCommand.BlockSnapshot)GenUtil.next(notifyIterator);
                        world.notifyNeighbors(snapshot.pos, snapshot.state.getBlock());
                     }

                     // Carry pending ticks of the source box over to the target box
                     List<Fluid> pendingTicks = world.getPendingTicksInArea(sourceBox, false);
                     // A null result means there are no ticks to carry over.
                     if (pendingTicks != null) {
                        Iterator tickIterator = GenUtil.iteratorOf(pendingTicks);

                        while (GenUtil.hasNext(tickIterator)) {
                           Fluid tick = (Fluid)GenUtil.next(tickIterator);
                           // Only ticks positioned inside the source box are moved. Each keeps its
                           // priority and its remaining delay: a tick scheduled for time 1005 at
                           // world time 1000 is rescheduled 5 ticks ahead at the moved position.
                           if (sourceBox.isVecInside(tick.position)) {
                              BlockPos movedPos = tick.position.add(offset);
                              world.notifyBlockEvent(movedPos, tick.getBlock(), (int)(tick.scheduledTime - world.getWorldInfo().getTotalWorldTime()), tick.priority);
                           }
                        }
                     }

                     // If no block was placed, an error is thrown after all the world changes
                     // above have already been made.
                     if (placed <= 0) {
                        throw new CommandException(ScannerBridge.scannerText());
                     } else {
                        sender.setStat(CommandContext2.StatType.AFFECTED_BLOCKS, placed);
                        this.notifyOperators(sender, this, CollectorBridge.collectorText(), GenUtil.intToString(placed));
                     }
                  }
               } else {
                  throw new CommandException(GenericBridge.genericText());
               }
            }
         }
      }
   }

   @Override
   public List<String> getTabCompletions(CommandContext sender, String[] args, BlockPos targetPos) {
      // Coordinate completion is offered in groups of three starting at indexes 0, 3 and 6.
      // Position 10 offers the two mask keywords and 11 the two mode keywords. Position 12 offers
      // block names only when argument 9 is the dispatcher keyword.
      return args.length > 0 && args.length <= 3
         ? this.completeCoordinate(args, 0, targetPos)
         : (
            args.length > 3 && args.length <= 6
               ? this.completeCoordinate(args, 3, targetPos)
               : (
                  args.length > 6 && args.length <= 9
                     ? this.completeCoordinate(args, 6, targetPos)
                     : (
                        args.length == 10
                           ? this.completeWith(args, StringProvider.getFillModes(), HandlerBridge.handlerText(), DispatcherBridge.dispatcherText())
                           : (
                              args.length == 11
                                 ? this.completeWith(args, StringProvider.getReplaceModes(), MonitorBridge.monitorText(), BuilderBridge.builderText())
                                 : (
                                    args.length == 12 && GenUtil.isSameText(DispatcherBridge.dispatcherText(), args[9])
                                       ? this.completeWith(args, Block.REGISTRY.getKeys())
                                       : null
                                 )
                           )
                     )
               )
         );
   }

   /**
    * Holds one block to place: pos is its target position, state is the captured state, and nbt is
    * the saved tile entity data, or null for blocks without one.
    */
   static class BlockSnapshot {
      public final BlockPos pos;
      public final IBlockState state;
      public final NbtCompound nbt;

      public BlockSnapshot(BlockPos pos, IBlockState state, NbtCompound nbt) {
         this.pos = pos;
         this.state = state;
         this.nbt = nbt;
      }
   }
}
