/*
 * Builds three kinds of standalone structure piece: a stepped pyramid over a buried chamber with
 * four chests, a temple with tripwire-hook, dispenser and piston rooms below ground, and a small
 * raised hut that spawns one Witch. All three extend a shared base that picks a random horizontal
 * facing, sizes its box from that facing, and saves its sizes and sampled ground height through
 * writeExtraNbt and readExtraNbt; each subclass calls super first and then appends its own
 * one-shot flags. Generation runs through addComponentParts, and every block write is clipped to
 * the bounds passed in. The flags record which chests, dispensers and spawns already succeeded, so
 * a later call skips them. JungleTemple and WitchHut first move their box onto sampled ground
 * through adjustToAverageHeight, while DesertPyramid builds at its constructed height.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockTripWire;
import net.minecraft.block.BlockTripWireHook;

import app.bridge2.TextProxy44;
import app.bridge2.TextProxy33;
import app.bridge2.TextProxy36;
import app.bridge2.CaptionFacade;
import app.bridge2.TitleFacade;
import app.bridge2.LabelFacade;
import app.bridge2.TooltipFacade;
import app.bridge2.FooterFacade;
import app.bridge2.PromptFacade;
import app.bridge2.SummaryFacade;
import app.bridge2.StatusFacade;
import app.bridge2.WarningFacade;
import app.bridge2.NoticeFacade;
import app.bridge2.GreetingFacade;
import app.bridge2.HeightFacade;
import app.bridge2.SocketHolder;
import app.util.GenUtil;

/**
 * Holds no state of its own; it only groups the three piece classes and the registerPieces call.
 */
public class ScatteredStructures {

	/**
	 * sizeX, sizeY and sizeZ are the piece's extents in its own unrotated frame.
	 * averageGroundHeight stays -1 until adjustToAverageHeight samples the terrain. All four are
	 * persisted, so a reloaded piece keeps its shape and does not sample or move again.
	 */
	static abstract class ScatteredPiece extends StructurePiece {
		protected int sizeX;
		protected int sizeY;
		protected int sizeZ;
		/**
		 * -1 means not yet sampled; adjustToAverageHeight treats any value of zero or more as
		 * already done.
		 */
		protected int averageGroundHeight = -1;

		/**
		 * Leaves the sizes at zero and averageGroundHeight at -1; for a piece made this way,
		 * readExtraNbt is what supplies those values.
		 */
		public ScatteredPiece() {
		}

		/**
		 * The facing is drawn before the box is built because it decides which of sizeX and sizeZ
		 * runs along the world X axis.
		 */
		protected ScatteredPiece(Random random, int minX, int minY, int minZ,
				int sizeX, int sizeY, int sizeZ) {
			// Passes 0 to the StructurePiece constructor.
			super(0);
			this.sizeX = sizeX;
			this.sizeY = sizeY;
			this.sizeZ = sizeZ;
			// Drawn from the random passed in, so the same random sequence gives the same facing
			// and therefore the same box shape.
			this.facing = EnumFacing.Plane.HORIZONTAL.random(random);

			// North and south keep sizeX along X and sizeZ along Z, and every other facing swaps
			// them; Y always spans sizeY. Example with JungleTemple sizes 12, 10, 15 at x 100, z
			// 200: facing north gives X 100..111, Y 64..73, Z 200..214, while facing east gives X
			// 100..114 and Z 200..211.
			switch (this.facing) {
			case NORTH:
			case SOUTH:
				this.boundingBox = new BoundingBox(minX, minY, minZ, minX
						+ sizeX - 1, minY + sizeY - 1, minZ + sizeZ - 1);
				break;
			default:
				this.boundingBox = new BoundingBox(minX, minY, minZ, minX
						+ sizeZ - 1, minY + sizeY - 1, minZ + sizeX - 1);
			}
		}

		/**
		 * Stores the three sizes and the sampled height under keys from four facade calls.
		 * readExtraNbt reads the same four keys, so changing a key on one side only breaks the
		 * round trip.
		 */
		@Override
		protected void writeExtraNbt(NbtCompound tagCompound) {
			tagCompound.putInt(TextProxy36.getText36(), this.sizeX);
			tagCompound.putInt(TextProxy44.getText44(), this.sizeY);
			tagCompound.putInt(TitleFacade.titleText(), this.sizeZ);
			tagCompound.putInt(HeightFacade.heightText(), this.averageGroundHeight);
		}

		/**
		 * Mirror of writeExtraNbt. Each subclass override calls it before reading its own flags,
		 * matching the order of the write side.
		 */
		@Override
		protected void readExtraNbt(NbtCompound tagCompound) {
			this.sizeX = tagCompound.getInt(TextProxy36.getText36());
			this.sizeY = tagCompound.getInt(TextProxy44.getText44());
			this.sizeZ = tagCompound.getInt(TitleFacade.titleText());
			this.averageGroundHeight = tagCompound.getInt(HeightFacade.heightText());
		}

		// Samples the ground across the footprint once and moves the box onto it.
		protected boolean adjustToAverageHeight(World world,
				BoundingBox bounds, int depth) {
			// A value of zero or more means the box was already moved. Returning early keeps later
			// calls, each with different bounds, from shifting the piece a second time.
			if (this.averageGroundHeight >= 0) {
				return true;
			}

			// Only columns of this piece that fall inside bounds are counted, so the average
			// covers just the part of the footprint visible to this call.
			int total = 0;
			int samples = 0;
			BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

			// Visits every X,Z column of the current box. Y is fixed at 64 only for the bounds
			// test, so a column counts only when (x, 64, z) lies inside bounds.
			for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
				for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
					pos.set(x, 64, z);

					if (bounds.isVecInside(pos)) {
						// Each column adds GenUtil.heightDelta of the top block's Y and the
						// provider's average ground level rather than the raw top Y.
						total += GenUtil.heightDelta(world
								.getTopBlock(pos).getY(), world.provider.getAverageGroundLevel());
						++samples;
					}
				}
			}

			// With no column inside bounds nothing can be averaged. averageGroundHeight stays -1
			// and the caller gets false, so a later call with other bounds samples from scratch.
			if (samples == 0) {
				return false;
			}

			// Integer division truncates, so a total of 143 over 2 samples gives 71.
			this.averageGroundHeight = total / samples;
			// Moves the box vertically so that minY becomes averageGroundHeight + depth. Example:
			// minY 64, average 70, depth 0 gives an offset of 70 - 64 + 0 = 6, so minY becomes 70
			// and maxY rises by the same 6.
			this.boundingBox.offset(0,
					this.averageGroundHeight - this.boundingBox.minY + depth, 0);
			return true;
		}
	}

	/**
	 * Pyramid piece, 21 by 15 by 21. addComponentParts lays a foundation, nine stepped layers, two
	 * corner towers, an entrance, side halls and a buried chamber whose four chests are tracked in
	 * placedKeyFlags. It does not call adjustToAverageHeight, so it builds from the box set in its
	 * constructor, whose minY is 64.
	 */
	public static class DesertPyramid extends ScatteredPiece {
		/**
		 * One flag per horizontal direction, indexed by getHorizontalIndex. A flag becomes true
		 * once that direction's chest placement returns true.
		 */
		private boolean[] placedKeyFlags = new boolean[4];
		/**
		 * Ten weighted entries, the same ten as JungleTemple.mainChestLoot. Each chest combines
		 * this list with one entry from ResourceKeys.enchantedBook.getRandomChestContent.
		 */
		private static final List<WeightedRandomChestContent> chestLoot = GenUtil.listOf(
				new WeightedRandomChestContent[] { new WeightedRandomChestContent(
						ResourceKeys.diamond, 0, 1, 3,
						3), new WeightedRandomChestContent(ResourceKeys.ironIngot, 0, 1, 5,
						10), new WeightedRandomChestContent(ResourceKeys.goldIngot, 0, 2, 7,
						15), new WeightedRandomChestContent(ResourceKeys.emerald, 0, 1, 3,
						2), new WeightedRandomChestContent(ResourceKeys.bone, 0, 4, 6,
						20), new WeightedRandomChestContent(ResourceKeys.rottenFlesh, 0, 3, 7,
						16), new WeightedRandomChestContent(ResourceKeys.saddle, 0, 1, 1,
						3), new WeightedRandomChestContent(ResourceKeys.ironHorseArmor, 0, 1, 1,
						1), new WeightedRandomChestContent(ResourceKeys.goldenHorseArmor, 0, 1, 1,
						1), new WeightedRandomChestContent(ResourceKeys.diamondHorseArmor, 0, 1, 1, 1) });

		/**
		 * Leaves every placedKeyFlags entry false and the sizes at zero until readExtraNbt fills
		 * them.
		 */
		public DesertPyramid() {
		}

		/**
		 * Only x and z vary. minY is always 64 and the unrotated sizes are always 21, 15, 21.
		 */
		public DesertPyramid(Random random, int x, int z) {
			super(random, x, 64, z, 21, 15, 21);
		}

		/**
		 * Saves the base fields first, then the four chest flags in index order 0 to 3, each under
		 * its own facade key.
		 */
		@Override
		protected void writeExtraNbt(NbtCompound tagCompound) {
			super.writeExtraNbt(tagCompound);
			tagCompound.putBoolean(CaptionFacade.captionText(), this.placedKeyFlags[0]);
			tagCompound.putBoolean(TextProxy33.getText33(), this.placedKeyFlags[1]);
			tagCompound.putBoolean(LabelFacade.labelText(), this.placedKeyFlags[2]);
			tagCompound.putBoolean(TooltipFacade.tooltipText(), this.placedKeyFlags[3]);
		}

		/**
		 * Reads the same four keys as writeExtraNbt in the same index order; mixing two keys would
		 * restore a flag onto the wrong direction.
		 */
		@Override
		protected void readExtraNbt(NbtCompound tagCompound) {
			super.readExtraNbt(tagCompound);
			this.placedKeyFlags[0] = tagCompound.getBoolean(CaptionFacade.captionText());
			this.placedKeyFlags[1] = tagCompound.getBoolean(TextProxy33.getText33());
			this.placedKeyFlags[2] = tagCompound.getBoolean(LabelFacade.labelText());
			this.placedKeyFlags[3] = tagCompound.getBoolean(TooltipFacade.tooltipText());
		}

		/**
		 * Builds the whole pyramid in piece-local coordinates, clipping every write to bounds.
		 * Later writes replace earlier ones at the same cell, so the order of the calls shapes the
		 * result. It returns true whether or not all four chests were placed.
		 */
		@Override
		public boolean addComponentParts(World world, Random random,
				BoundingBox bounds) {
			// Foundation under the whole footprint, Y -4 to 0.
			fillWithBlocks(world, bounds, 0, -4, 0, this.sizeX - 1, 0,
					this.sizeZ - 1, Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);

			int ground;

			// Stepped body: the layer at Y = ground spans ground..sizeX-1-ground with an inner
			// fill one cell further in. With sizeX 21, ground 1 gives X 1..19 outside and 2..18
			// inside; ground 9 gives 9..11 outside and just 10 inside, so each layer shrinks by
			// one cell per side.
			for (ground = 1; ground <= 9; ++ground) {
				fillWithBlocks(world, bounds, ground, ground, ground,
						this.sizeX - 1 - ground, ground,
						this.sizeZ - 1 - ground,
						Blocks2.genericBlock19.getDefaultState(),
						Blocks2.genericBlock19.getDefaultState(), false);
				fillWithBlocks(world, bounds, ground + 1, ground,
						ground + 1, this.sizeX - 2 - ground, ground,
						this.sizeZ - 2 - ground,
						Blocks2.genericBlock01.getDefaultState(),
						Blocks2.genericBlock01.getDefaultState(), false);
			}

			// ground is reused here as the fixed start height -5. Every X,Z cell of the footprint
			// gets a column filled downward from there by fillColumnDownWithState.
			for (int i1 = 0; i1 < this.sizeX; ++i1) {
				for (int j1 = 0; j1 < this.sizeZ; ++j1) {
					ground = -5;
					fillColumnDownWithState(world,
							Blocks2.genericBlock19.getDefaultState(), i1,
							ground, j1, bounds);
				}
			}

			// Four genericBlock113 metadata values rotated by rotateMetadata from 3, 2, 0 and 1 to
			// follow this piece's facing. They are reused for the tower tops, the hall openings
			// and the tower interiors below.
			int entrance = rotateMetadata(Blocks2.genericBlock113, 3);
			int eastEntry = rotateMetadata(Blocks2.genericBlock113, 2);
			int westEntry = rotateMetadata(Blocks2.genericBlock113, 0);
			int southEntry = rotateMetadata(Blocks2.genericBlock113, 1);
			// ~d & 15 equals 15 - d for any d from 0 to 15; a dye damage of 1 would give 14. Both
			// results are used only as genericBlock137 metadata.
			int colorA = ~DyeColor.ORANGE.getDyeDamage() & 15;
			int colorB = ~DyeColor.BLUE.getDyeDamage() & 15;
			// Near-corner tower at X 0..4, Z 0..4 up to Y 9, capped at Y 10 over X 1..3, Z 1..3.
			fillWithBlocks(world, bounds, 0, 0, 0, 4, 9, 4, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, 1, 10, 1, 3, 10, 3, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock19.getDefaultState(), false);
			// The four rotated blocks on Y 10 sit at the middle of each side of the 5 by 5 tower
			// top, at X,Z (2,0), (2,4), (0,2) and (4,2).
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(entrance), 2, 10, 0, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(eastEntry), 2, 10, 4, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(westEntry), 0, 10, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(southEntry), 4, 10, 2, bounds);
			// The same tower mirrored to the far corner through sizeX offsets. With sizeX 21 it
			// spans X 16..20, with its cap on X 17..19 and its rotated top blocks at X 18, 16 and
			// 20.
			fillWithBlocks(world, bounds,
					this.sizeX - 5, 0, 0, this.sizeX - 1, 9, 4,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds,
					this.sizeX - 4, 10, 1, this.sizeX - 2, 10, 3,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(entrance), this.sizeX - 3,
					10, 0, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(eastEntry), this.sizeX - 3,
					10, 4, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(westEntry), this.sizeX - 5,
					10, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(southEntry), this.sizeX - 1,
					10, 2, bounds);
			// Entrance block between the towers at X 8..12, Z 0..4, Y 0..4, then hollowed with
			// genericBlock01 at X 9..11, Y 1..3.
			fillWithBlocks(world, bounds, 8, 0, 0, 12, 4, 4, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, 9, 1, 0, 11, 3, 4, Blocks2.genericBlock01.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			// Seven smooth-variant blocks on Z 1 trace the opening: up X 9, across Y 3 from X 9 to
			// 11, then down X 11.
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 9, 1, 1,
					bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 9, 2, 1,
					bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 9, 3, 1,
					bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 10, 3, 1,
					bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 11, 3, 1,
					bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 11, 2, 1,
					bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH
									.getMetadata()), 11, 1, 1,
					bounds);
			// Passages joining each tower to the entrance at X 4..8 and 12..16, Z 1..3, each with
			// a two-high genericBlock01 run down its middle at Z 2.
			fillWithBlocks(world, bounds, 4, 1, 1, 8, 3, 3, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, 4, 1, 2, 8, 2, 2, Blocks2.genericBlock01.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, 12, 1, 1, 16, 3, 3, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, 12, 1, 2, 16, 2, 2, Blocks2.genericBlock01.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			// Floor at Y 4 over X 5..15, Z 5..15 when sizeX and sizeZ are 21. The 3 by 3
			// genericBlock01 patch at X 9..11, Z 9..11 lies over the same columns as the shaft
			// carved further down.
			fillWithBlocks(world, bounds, 5, 4, 5, this.sizeX - 6, 4,
					this.sizeZ - 6, Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds, 9, 4, 9, 11, 4, 11,
					Blocks2.genericBlock01.getDefaultState(),
					Blocks2.genericBlock01.getDefaultState(), false);
			// Four smooth columns at Y 1..3 at X 8 or 12 and Z 8 or 12, the corners around the
			// centre cell (10, 10).
			fillWithBlocks(world, bounds, 8, 1, 8, 8, 3, 8, Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			fillWithBlocks(world, bounds, 12, 1, 8, 12, 3, 8, Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			fillWithBlocks(world, bounds, 8, 1, 12, 8, 3, 12, Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			fillWithBlocks(world, bounds, 12, 1, 12, 12, 3, 12, Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			// Solid side blocks at X 1..4 and at sizeX-5..sizeX-2, Y 1..4, Z 5..11.
			fillWithBlocks(world, bounds, 1, 1, 5, 4, 4, 11,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds,
					this.sizeX - 5, 1, 5, this.sizeX - 2, 4, 11,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			// Upper wall detail on each side: a strip at X 6 and sizeX-7 on Y 7, smooth walls at X
			// 5 and sizeX-6 over Y 5..7, and genericBlock01 cut into them at Z 10. The cuts must
			// follow the smooth fills or they would be covered again.
			fillWithBlocks(world, bounds, 6, 7, 9, 6, 7, 11,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds, this.sizeX - 7, 7, 9,
					this.sizeX - 7, 7, 11,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds, 5, 5, 9, 5, 7, 11, Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), Blocks2.genericBlock19.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			fillWithBlocks(world, bounds, this.sizeX - 6, 5, 9,
					this.sizeX - 6, 7, 11, Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 5,
					5, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 5,
					6, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 6,
					6, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(),
					this.sizeX - 6, 5, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(),
					this.sizeX - 6, 6, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(),
					this.sizeX - 7, 6, 10, bounds);
			// Openings from each tower into its side hall at X 2 and sizeX-3, Z 4, Y 4..6. Each
			// gets two genericBlock113 blocks with the entrance metadata, at (Y 4, Z 5) and (Y 3,
			// Z 4).
			fillWithBlocks(world, bounds, 2, 4, 4, 2, 6, 4, Blocks2.genericBlock01.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, this.sizeX - 3, 4, 4,
					this.sizeX - 3, 6, 4,
					Blocks2.genericBlock01.getDefaultState(),
					Blocks2.genericBlock01.getDefaultState(), false);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(entrance), 2, 4, 5, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(entrance), 2, 3, 4, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(entrance), this.sizeX - 3, 4, 5, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(entrance), this.sizeX - 3, 3, 4, bounds);
			// Inside each tower base: a solid run at Z 3 over Y 1..2, a default genericBlock113 at
			// Z 2, a slab of the sand type on top of it, and a rotated genericBlock113 beside it,
			// southEntry on the near tower and westEntry on the far one.
			fillWithBlocks(world, bounds, 1, 1, 3, 2, 2, 3, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds, this.sizeX - 3, 1, 3,
					this.sizeX - 2, 2, 3,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			setBlockIfInBox(world,
					Blocks2.genericBlock113.getDefaultState(),
					1, 1, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113.getDefaultState(),
					this.sizeX - 2, 1, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.slabBlockB
							.getStateFromMeta(BlockStoneSlab.EnumType.SAND.getMetadata()),
					1, 2, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.slabBlockB
							.getStateFromMeta(BlockStoneSlab.EnumType.SAND.getMetadata()),
					this.sizeX - 2, 2, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(southEntry), 2, 1, 2, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock113
							.getStateFromMeta(westEntry), this.sizeX - 3, 1, 2, bounds);
			// Side halls: a Y 3 ledge at X 4 over Z 5..18 and at X sizeX-5 over Z 5..17, with
			// genericBlock01 cut at Y 1..2 over X 3..4 and sizeX-6..sizeX-5 for Z 5..16.
			fillWithBlocks(world, bounds, 4, 3, 5, 4, 3, 18, Blocks2.genericBlock19.getDefaultState(), Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds, this.sizeX - 5, 3, 5,
					this.sizeX - 5, 3, 17,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			fillWithBlocks(world, bounds, 3, 1, 5, 4, 2, 16, Blocks2.genericBlock01.getDefaultState(), Blocks2.genericBlock01.getDefaultState(), false);
			fillWithBlocks(world, bounds, this.sizeX - 6, 1, 5,
					this.sizeX - 5, 2, 16,
					Blocks2.genericBlock01.getDefaultState(),
					Blocks2.genericBlock01.getDefaultState(), false);

			// i2 takes 5, 7, ..., 17, giving seven columns per side with smooth at Y 1 and
			// chiseled at Y 2. They overwrite cells of the cut just made at X 4 and sizeX-5.
			for (int i2 = 5; i2 <= 17; i2 += 2) {
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						4, 1, i2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
						4, 2, i2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						this.sizeX - 5, 1, i2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
						this.sizeX - 5, 2, i2, bounds);
			}

			// Floor pattern at Y 0 around (10, 10): twelve colorA cells forming a diamond with
			// arms out to 7, 8, 12 and 13. The centre (10, 0, 10) gets colorB last.
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 10, 0, 7, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 10, 0, 8, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 9, 0, 9, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 11, 0, 9, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 8, 0, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 12, 0, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 7, 0, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 13, 0, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 9, 0, 11, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 11, 0, 11, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 10, 0, 12, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 10, 0, 13, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorB), 10, 0, 10, bounds);

			// j2 takes 0 and then sizeX-1, which is 0 and 20 for sizeX 21, decorating the outer
			// face of each tower at Z 1..3, Y 2..8. The step is sizeX-1, so sizeX must exceed 1
			// for the loop to advance.
			for (int j2 = 0; j2 <= this.sizeX - 1; j2 += this.sizeX - 1) {
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 2, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 2, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 2, 3, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 3, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 3, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 3, 3, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 4, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
						j2, 4, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 4, 3, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 5, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 5, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 5, 3, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 6, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
						j2, 6, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 6, 3, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 7, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 7, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), j2, 7, 3, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 8, 1, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 8, 2, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						j2, 8, 3, bounds);
			}

			// k2 takes 2 and then 2 + (sizeX-5), which is 2 and 18 for sizeX 21, the centres of
			// the two tower fronts. Each pass decorates Z 0 at X k2-1..k2+1, Y 2..8. sizeX must
			// exceed 5 for the step to be positive.
			for (int k2 = 2; k2 <= this.sizeX - 3; k2 += this.sizeX - 3 - 2) {
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 - 1, 2, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2, 2, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 + 1, 2, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 - 1, 3, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2, 3, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 + 1, 3, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2 - 1, 4, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
						k2, 4, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2 + 1, 4, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 - 1, 5, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2, 5, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 + 1, 5, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2 - 1, 6, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
						k2, 6, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2 + 1, 6, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2 - 1, 7, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2, 7, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock137
								.getStateFromMeta(colorA), k2 + 1, 7, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 - 1, 8, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2, 8, 0, bounds);
				setBlockIfInBox(world,
						Blocks2.genericBlock19
								.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
						k2 + 1, 8, 0, bounds);
			}

			// Entrance facade at Z 0: a smooth fill over X 8..12, Y 4..6, genericBlock01 at its
			// two top corners, and colorA, chiseled, colorA across Y 5 at X 9..11.
			fillWithBlocks(world, bounds, 8, 4, 0, 12, 6, 0,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 8,
					6, 0, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 12,
					6, 0, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 9, 5, 0, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
					10, 5, 0, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock137
							.getStateFromMeta(colorA), 11, 5, 0, bounds);
			// Buried block under the centre at X and Z 8..12: smooth over Y -14..-11, a chiseled
			// band at -10, smooth at -9, and default fill from -8 to -1.
			fillWithBlocks(world, bounds, 8, -14, 8, 12, -11, 12,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			fillWithBlocks(world, bounds, 8, -10, 8, 12, -10, 12,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()), false);
			fillWithBlocks(
					world,
					bounds,
					8,
					-9,
					8,
					12,
					-9,
					12,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()), false);
			fillWithBlocks(world, bounds, 8, -8, 8, 12, -1, 12,
					Blocks2.genericBlock19.getDefaultState(),
					Blocks2.genericBlock19.getDefaultState(), false);
			// Shaft and room carved at X,Z 9..11 from Y -11 to -1, leaving the outer ring of the
			// buried block as walls.
			fillWithBlocks(world, bounds, 9, -11, 9, 11, -1, 11,
					Blocks2.genericBlock01.getDefaultState(),
					Blocks2.genericBlock01.getDefaultState(), false);
			// genericBlock55 at the room's floor centre. The Y -13 layer two below the floor is
			// built from genericBlock29 and genericBlock01 over X,Z 9..11.
			setBlockIfInBox(world,
					Blocks2.genericBlock55.getDefaultState(), 10,
					-11, 10, bounds);
			fillWithBlocks(world, bounds, 9, -13, 9, 11, -13, 11,
					Blocks2.genericBlock29.getDefaultState(),
					Blocks2.genericBlock01.getDefaultState(), false);
			// Four recesses off the room, one per side at X or Z 8 and 12, each two high at Y -11
			// and -10 and backed by a chiseled-over-smooth pair at 7 or 13. The chest loop below
			// lands on the lower cell of each recess, so these writes must come first or they
			// would replace the chests.
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 8, -11,
					10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 8, -10,
					10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
					7, -10, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					7, -11, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 12,
					-11, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 12,
					-10, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
					13, -10, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					13, -11, 10, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 10,
					-11, 8, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 10,
					-10, 8, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
					10, -10, 7, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					10, -11, 7, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 10,
					-11, 12, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 10,
					-10, 12, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.CHISELED.getMetadata()),
					10, -10, 13, bounds);
			setBlockIfInBox(world,
					Blocks2.genericBlock19
							.getStateFromMeta(BlockSandStone.EnumType.SMOOTH.getMetadata()),
					10, -11, 13, bounds);
			// A raw Iterator over the horizontal facings, advanced through GenUtil.hasNext and
			// GenUtil.next with a cast to EnumFacing.
			Iterator iterator = EnumFacing.Plane.HORIZONTAL.iterator();

			// One chest in each horizontal direction around the hidden chamber.
			while (GenUtil.hasNext(iterator)) {
				Object element = GenUtil.next(iterator);
				EnumFacing facing = (EnumFacing) element;

				// A direction is attempted only while its flag is false. Its chest goes to 10 +
				// 2·offsetX, -11, 10 + 2·offsetZ, so a facing with X offset 1 and Z offset 0 gives
				// (12, -11, 10), the recess on the X 12 side. The flag stores placeLootChest's
				// result, so a direction whose placement returns false is tried again on a later
				// call. The count argument is 2 + GenUtil.nextInt(random, 5).
				if (!this.placedKeyFlags[facing.getHorizontalIndex()]) {
					int i = facing.getOffsetX() * 2;
					int j = facing.getOffsetZ() * 2;
					this.placedKeyFlags[facing.getHorizontalIndex()] = this
							.placeLootChest(
									world,
									bounds,
									random,
									10 + i,
									-11,
									10 + j,
									WeightedRandomChestContent.combine(DesertPyramid.chestLoot, ResourceKeys.enchantedBook
											.getRandomChestContent(random)),
									2 + GenUtil.nextInt(random, 5));
				}
			}

			return true;
		}
	}

	/**
	 * Temple piece, 12 by 10 by 15, placed on sampled ground. Above ground it builds walls,
	 * floors, pillars and a stepped roof from StoneSelector blocks. Below it builds corridors, two
	 * tripwire-hook lines wired to dispensers, and a room of pistons, levers and a repeater, with
	 * a chest in each lower area. Four flags record which chests and dispensers were placed.
	 */
	public static class JungleTemple extends ScatteredPiece {
		/**
		 * Each of these four flags holds the last return value of its placeLootChest or
		 * placeLootDispenser call, so a true flag stops further attempts.
		 */
		private boolean placedChestA;
		private boolean placedChestB;
		private boolean placedDispenserA;
		private boolean placedDispenserB;
		/**
		 * Same ten entries as DesertPyramid.chestLoot, combined per chest with one enchanted-book
		 * entry.
		 */
		private static final List<WeightedRandomChestContent> mainChestLoot = GenUtil
				.listOf(new WeightedRandomChestContent[] { new WeightedRandomChestContent(
						ResourceKeys.diamond, 0, 1, 3, 3),
						new WeightedRandomChestContent(ResourceKeys.ironIngot, 0, 1, 5, 10),
						new WeightedRandomChestContent(ResourceKeys.goldIngot, 0, 2, 7, 15),
						new WeightedRandomChestContent(ResourceKeys.emerald, 0, 1, 3, 2),
						new WeightedRandomChestContent(ResourceKeys.bone, 0, 4, 6, 20),
						new WeightedRandomChestContent(ResourceKeys.rottenFlesh, 0, 3, 7, 16),
						new WeightedRandomChestContent(ResourceKeys.saddle, 0, 1, 1, 3),
						new WeightedRandomChestContent(ResourceKeys.ironHorseArmor, 0, 1, 1, 1),
						new WeightedRandomChestContent(ResourceKeys.goldenHorseArmor, 0, 1, 1, 1),
						new WeightedRandomChestContent(ResourceKeys.diamondHorseArmor, 0, 1, 1, 1) });
		/**
		 * A single arrow entry, shared by both dispensers, each called with a count of 2.
		 */
		private static final List<WeightedRandomChestContent> dispenserLoot = GenUtil
				.listOf(new WeightedRandomChestContent[] { new WeightedRandomChestContent(
						ResourceKeys.arrow, 0, 2, 7, 30) });
		/**
		 * One static selector serves every JungleTemple; see StoneSelector for the state it keeps
		 * between calls.
		 */
		private static JungleTemple.StoneSelector stoneSelector = new JungleTemple.StoneSelector();

		public JungleTemple() {
		}

		/**
		 * minY starts at 64; addComponentParts then moves the box onto sampled ground before
		 * building.
		 */
		public JungleTemple(Random random, int x, int z) {
			super(random, x, 64, z, 12, 10, 15);
		}

		/**
		 * Saves the base fields, then the two chest flags and the two dispenser flags under four
		 * facade keys.
		 */
		@Override
		protected void writeExtraNbt(NbtCompound tagCompound) {
			super.writeExtraNbt(tagCompound);
			tagCompound.putBoolean(FooterFacade.footerText(), this.placedChestA);
			tagCompound.putBoolean(SummaryFacade.summaryText(), this.placedChestB);
			tagCompound.putBoolean(WarningFacade.warningText(), this.placedDispenserA);
			tagCompound.putBoolean(PromptFacade.promptText(), this.placedDispenserB);
		}

		/**
		 * Reads the same four keys as writeExtraNbt after the base fields.
		 */
		@Override
		protected void readExtraNbt(NbtCompound tagCompound) {
			super.readExtraNbt(tagCompound);
			this.placedChestA = tagCompound.getBoolean(FooterFacade.footerText());
			this.placedChestB = tagCompound.getBoolean(SummaryFacade.summaryText());
			this.placedDispenserA = tagCompound.getBoolean(WarningFacade.warningText());
			this.placedDispenserB = tagCompound.getBoolean(PromptFacade.promptText());
		}

		@Override
		public boolean addComponentParts(World world, Random random,
				BoundingBox bounds) {
			// Samples ground with depth 0. If no footprint column is inside bounds it returns
			// false before writing any block, and all flags stay as they were.
			if (!this.adjustToAverageHeight(world, bounds, 0)) {
				return false;
			}

			// Four genericBlock52 metadata values rotated from 3, 2, 0 and 1, reused for the roof
			// top, front step, interior stairs and the stairway down.
			int entrance = this.rotateMetadata(
					Blocks2.genericBlock52, 3);
			int eastEntry = this.rotateMetadata(
					Blocks2.genericBlock52, 2);
			int westEntry = this.rotateMetadata(
					Blocks2.genericBlock52, 0);
			int southEntry = this.rotateMetadata(
					Blocks2.genericBlock52, 1);
			// Foundation Y -4..0 over the whole footprint, followed by the ground-floor walls (Y
			// 1..2 around X 2..9, Z 2..12), upper walls (Y 3..6 around X 1..10, Z 1..13), floors
			// at Y 3 and 6, and a stepped roof at Y 7 and 8.
			this.fillWithBlockSelector(world, bounds, 0, -4, 0, this.sizeX - 1,
					0, this.sizeZ - 1, false, random,
					JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 2, 1, 2, 9, 2, 2, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 2, 1, 12, 9, 2, 12,
					false, random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 2, 1, 3, 2, 2, 11, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 9, 1, 3, 9, 2, 11, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 1, 3, 1, 10, 6, 1, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 1, 3, 13, 10, 6, 13,
					false, random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 1, 3, 2, 1, 6, 12, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 10, 3, 2, 10, 6, 12,
					false, random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 2, 3, 2, 9, 3, 12, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 2, 6, 2, 9, 6, 12, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 3, 7, 3, 8, 7, 11, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 4, 8, 4, 7, 8, 10, false,
					random, JungleTemple.stoneSelector);
			// Air carves rooms, the stair opening at Y 3, the upper hall, roof spaces, door gaps
			// at Z 2 and 12 and window gaps at Z 1 and 13 out of the solid fills above, so these
			// calls must follow them.
			this.fillWithAir(world, bounds, 3, 1, 3, 8, 2, 11);
			this.fillWithAir(world, bounds, 4, 3, 6, 7, 3, 9);
			this.fillWithAir(world, bounds, 2, 4, 2, 9, 5, 12);
			this.fillWithAir(world, bounds, 4, 6, 5, 7, 6, 9);
			this.fillWithAir(world, bounds, 5, 7, 6, 6, 7, 8);
			this.fillWithAir(world, bounds, 5, 1, 2, 6, 2, 2);
			this.fillWithAir(world, bounds, 5, 2, 12, 6, 2, 12);
			this.fillWithAir(world, bounds, 5, 5, 1, 6, 5, 1);
			this.fillWithAir(world, bounds, 5, 5, 13, 6, 5, 13);
			// genericBlock01 at X 1 and 10, Y 5, Z 5 and 9, four cells in the upper side walls.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 1, 5, 5, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 10, 5, 5, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 1, 5, 9, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 10, 5, 9, bounds);

			// pillarMeta holds coordinates, not metadata: Z 0 and 14 in the first loop, X 0 and 11
			// in the second, then odd and even Z values in the basement loops.
			int pillarMeta;

			// Step 14 gives only Z 0 and 14, the front and back edges, with two-high pillars at X
			// 2, 4, 7 and 9 on Y 4..5.
			for (pillarMeta = 0; pillarMeta <= 14; pillarMeta += 14) {
				this.fillWithBlockSelector(world, bounds, 2, 4, pillarMeta, 2,
						5, pillarMeta, false, random,
						JungleTemple.stoneSelector);
				this.fillWithBlockSelector(world, bounds, 4, 4, pillarMeta, 4,
						5, pillarMeta, false, random,
						JungleTemple.stoneSelector);
				this.fillWithBlockSelector(world, bounds, 7, 4, pillarMeta, 7,
						5, pillarMeta, false, random,
						JungleTemple.stoneSelector);
				this.fillWithBlockSelector(world, bounds, 9, 4, pillarMeta, 9,
						5, pillarMeta, false, random,
						JungleTemple.stoneSelector);
			}

			// A single run at X 5..6, Y 6 on the front edge Z 0.
			this.fillWithBlockSelector(world, bounds, 5, 6, 0, 6, 6, 0, false,
					random, JungleTemple.stoneSelector);

			// Step 11 gives only X 0 and 11, the side edges. The inner loop j5 = 2, 4, ..., 12
			// adds six two-high pillars per side, and single blocks go at Y 6, Z 5 and 9.
			for (pillarMeta = 0; pillarMeta <= 11; pillarMeta += 11) {
				for (int j5 = 2; j5 <= 12; j5 += 2) {
					this.fillWithBlockSelector(world, bounds, pillarMeta, 4, j5,
							pillarMeta, 5, j5, false, random,
							JungleTemple.stoneSelector);
				}

				this.fillWithBlockSelector(world, bounds, pillarMeta, 6, 5,
						pillarMeta, 6, 5, false, random,
						JungleTemple.stoneSelector);
				this.fillWithBlockSelector(world, bounds, pillarMeta, 6, 9,
						pillarMeta, 6, 9, false, random,
						JungleTemple.stoneSelector);
			}

			// Roof posts at Y 7..9 on X 2 or 9 and Z 2 or 12, then single blocks on Y 9 at X 4 or
			// 7, Z 4 or 10, and a pair at X 5..6, Z 7.
			this.fillWithBlockSelector(world, bounds, 2, 7, 2, 2, 9, 2, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 9, 7, 2, 9, 9, 2, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 2, 7, 12, 2, 9, 12, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 9, 7, 12, 9, 9, 12,
					false, random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 4, 9, 4, 4, 9, 4, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 7, 9, 4, 7, 9, 4, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 4, 9, 10, 4, 9, 10, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 7, 9, 10, 7, 9, 10,
					false, random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 5, 9, 7, 6, 9, 7, false,
					random, JungleTemple.stoneSelector);
			// Rotated genericBlock52 on Y 9 at X 5..6, entrance metadata at Z 6 and eastEntry at Z
			// 8, either side of the pair at Z 7.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 5, 9, 6, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 6, 9, 6, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(eastEntry), 5, 9, 8, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(eastEntry), 6, 9, 8, bounds);
			// Front step row at X 4..7, Y 0, Z 0 outside the ground-floor wall.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 4, 0, 0, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 5, 0, 0, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 6, 0, 0, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 7, 0, 0, bounds);
			// Two diagonal runs climbing at X 4 and X 7 from (Y 1, Z 8) to (Y 3, Z 10), with
			// selector blocks under them at Z 9 and 10.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 4, 1, 8, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 4, 2, 9, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 4, 3, 10, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 7, 1, 8, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 7, 2, 9, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(entrance), 7, 3, 10, bounds);
			this.fillWithBlockSelector(world, bounds, 4, 1, 9, 4, 1, 9, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 7, 1, 9, 7, 1, 9, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 4, 1, 10, 7, 2, 10, false,
					random, JungleTemple.stoneSelector);
			// A landing at X 5..6, Y 4, Z 5, with westEntry at X 4 and southEntry at X 7 at its
			// ends.
			this.fillWithBlockSelector(world, bounds, 5, 4, 5, 6, 4, 5, false,
					random, JungleTemple.stoneSelector);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(westEntry), 4, 4, 5, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock52
							.getStateFromMeta(southEntry), 7, 4, 5, bounds);

			// Stairway down: pass k5 puts a stair pair at Y -k5, Z 6+k5 and clears air at Z
			// 7+k5..9+k5. For k5 = 3 the stairs sit at Y -3, Z 9 and the air spans Z 10..12.
			for (int k5 = 0; k5 < 4; ++k5) {
				this.setBlockIfInBox(world,
						Blocks2.genericBlock52
								.getStateFromMeta(eastEntry), 5, 0 - k5, 6 + k5, bounds);
				this.setBlockIfInBox(world,
						Blocks2.genericBlock52
								.getStateFromMeta(eastEntry), 6, 0 - k5, 6 + k5, bounds);
				this.fillWithAir(world, bounds, 5, 0 - k5, 7 + k5, 6, 0 - k5,
						9 + k5);
			}

			// Basement corridors at Y -3..-1: along Z 12..13 across X 1..10, along X 1..3 for all
			// of Z 1..13, and along Z 1..5 across X 1..9.
			this.fillWithAir(world, bounds, 1, -3, 12, 10, -1, 13);
			this.fillWithAir(world, bounds, 1, -3, 1, 3, -1, 13);
			this.fillWithAir(world, bounds, 1, -3, 1, 9, -1, 5);

			// Odd Z from 1 to 13: two-high selector blocks at X 1, Y -3..-2, along the outer
			// corridor wall.
			for (pillarMeta = 1; pillarMeta <= 13; pillarMeta += 2) {
				this.fillWithBlockSelector(world, bounds, 1, -3, pillarMeta, 1,
						-2, pillarMeta, false, random,
						JungleTemple.stoneSelector);
			}

			// Even Z from 2 to 12: Y -1 beams across X 1..3.
			for (pillarMeta = 2; pillarMeta <= 12; pillarMeta += 2) {
				this.fillWithBlockSelector(world, bounds, 1, -1, pillarMeta, 3,
						-1, pillarMeta, false, random,
						JungleTemple.stoneSelector);
			}

			// Selector blocks at Z 1, Y -2 over X 2..5 and 7..9, plus X 6 at Y -3 and Y -1,
			// leaving the cell at X 6, Y -2 open.
			this.fillWithBlockSelector(world, bounds, 2, -2, 1, 5, -2, 1, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 7, -2, 1, 9, -2, 1, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 6, -3, 1, 6, -3, 1, false,
					random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 6, -1, 1, 6, -1, 1, false,
					random, JungleTemple.stoneSelector);
			// First tripwire line at Y -3, Z 8: hooks at X 1 and X 4 rotated from the EAST and
			// WEST horizontal indices, with genericBlock116 wire at X 2 and 3 between them. Every
			// hook and wire state sets its iO property to GenUtil.boolProp(true).
			this.setBlockIfInBox(
					world,
					Blocks2.tripWireHookBlock
							.getStateFromMeta(this.rotateMetadata(
									Blocks2.tripWireHookBlock,
									EnumFacing.EAST.getHorizontalIndex()))
							.withProperty(BlockTripWireHook.iO,
									GenUtil.boolProp(true)), 1, -3, 8, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.tripWireHookBlock
							.getStateFromMeta(this.rotateMetadata(
									Blocks2.tripWireHookBlock,
									EnumFacing.WEST.getHorizontalIndex()))
							.withProperty(BlockTripWireHook.iO,
									GenUtil.boolProp(true)), 4, -3, 8, bounds);
			this.setBlockIfInBox(world, Blocks2.genericBlock116.getDefaultState()
					.withProperty(BlockTripWire.iO, GenUtil.boolProp(true)), 2,
					-3, 8, bounds);
			this.setBlockIfInBox(world, Blocks2.genericBlock116.getDefaultState()
					.withProperty(BlockTripWire.iO, GenUtil.boolProp(true)), 3,
					-3, 8, bounds);
			// Redstone wire runs from (5, -3, 7) along Z down to (5, -3, 1), then to (4, -3, 1),
			// ending beside the genericBlock31 at (3, -3, 1), which lies directly under the
			// dispenser cell (3, -2, 1).
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 7, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 6, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 5, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 4, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 3, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 2, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					5, -3, 1, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					4, -3, 1, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 3, -3, 1,
					bounds);

			// The facing argument is EnumFacing.NORTH.getIndex() as it stands, without
			// rotateMetadata, unlike the hooks. The flag keeps the call's result, so a false
			// result means another attempt on a later call.
			if (!this.placedDispenserA) {
				this.placedDispenserA = this.placeLootDispenser(world, bounds,
						random, 3, -2, 1, EnumFacing.NORTH.getIndex(),
						JungleTemple.dispenserLoot, 2);
			}

			// genericBlock90 with metadata 15 at Z 2, beside the dispenser on the Z side.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock90
							.getStateFromMeta(15), 3, -2, 2, bounds);
			// Second tripwire line along X 7 at Y -3: hooks at Z 1 and Z 5 rotated from the NORTH
			// and SOUTH horizontal indices, with wire at Z 2..4.
			this.setBlockIfInBox(
					world,
					Blocks2.tripWireHookBlock
							.getStateFromMeta(this.rotateMetadata(
									Blocks2.tripWireHookBlock,
									EnumFacing.NORTH.getHorizontalIndex()))
							.withProperty(BlockTripWireHook.iO,
									GenUtil.boolProp(true)), 7, -3, 1, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.tripWireHookBlock
							.getStateFromMeta(this.rotateMetadata(
									Blocks2.tripWireHookBlock,
									EnumFacing.SOUTH.getHorizontalIndex()))
							.withProperty(BlockTripWireHook.iO,
									GenUtil.boolProp(true)), 7, -3, 5, bounds);
			this.setBlockIfInBox(world, Blocks2.genericBlock116.getDefaultState()
					.withProperty(BlockTripWire.iO, GenUtil.boolProp(true)), 7,
					-3, 2, bounds);
			this.setBlockIfInBox(world, Blocks2.genericBlock116.getDefaultState()
					.withProperty(BlockTripWire.iO, GenUtil.boolProp(true)), 7,
					-3, 3, bounds);
			this.setBlockIfInBox(world, Blocks2.genericBlock116.getDefaultState()
					.withProperty(BlockTripWire.iO, GenUtil.boolProp(true)), 7,
					-3, 4, bounds);
			// Wire from (8, -3, 6) to (9, -3, 6) and (9, -3, 5), then genericBlock31 at (9, -3, 4)
			// carrying wire on top at (9, -2, 4), next to the dispenser cell (9, -2, 3).
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					8, -3, 6, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					9, -3, 6, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					9, -3, 5, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 9, -3, 4,
					bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					9, -2, 4, bounds);

			// Same facing and retry rules as the first dispenser, using
			// EnumFacing.WEST.getIndex().
			if (!this.placedDispenserB) {
				this.placedDispenserB = this.placeLootDispenser(world, bounds,
						random, 9, -2, 3, EnumFacing.WEST.getIndex(),
						JungleTemple.dispenserLoot, 2);
			}

			// genericBlock90 with metadata 15 at X 8, Z 3 on Y -1 and -2, stacked above chest A's
			// cell (8, -3, 3).
			this.setBlockIfInBox(world,
					Blocks2.genericBlock90
							.getStateFromMeta(15), 8, -1, 3, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock90
							.getStateFromMeta(15), 8, -2, 3, bounds);

			// Chest A at (8, -3, 3), filled from mainChestLoot plus one enchanted-book entry, with
			// a count of 2 + GenUtil.nextInt(random, 5).
			if (!this.placedChestA) {
				this.placedChestA = this.placeLootChest(
						world,
						bounds,
						random,
						8,
						-3,
						3,
						WeightedRandomChestContent.combine(JungleTemple.mainChestLoot, ResourceKeys.enchantedBook
								.getRandomChestContent(random)),
						2 + GenUtil.nextInt(random, 5));
			}

			// genericBlock31 blocks around the two wired lines and chest A, then a selector wall
			// at X 9, Y -1, Z 1..5.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 9, -3, 2,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 8, -3, 1,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 4, -3, 5,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 5, -2, 5,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 5, -1, 5,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 6, -3, 5,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 7, -2, 5,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 7, -1, 5,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 8, -3, 5,
					bounds);
			this.fillWithBlockSelector(world, bounds, 9, -1, 1, 9, -1, 5, false,
					random, JungleTemple.stoneSelector);
			// Room at X 8..10, Y -3..-1, Z 8..10. Its Z 11 wall at Y -2 uses genericBlock82 with
			// BlockStoneBrick.ih metadata, and the three genericBlock54 blocks at Z 12 take
			// metadata from BlockLever.b applied to the facing from the rotated NORTH index.
			this.fillWithAir(world, bounds, 8, -3, 8, 10, -1, 10);
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock82
							.getStateFromMeta(BlockStoneBrick.ih), 8, -2, 11, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock82
							.getStateFromMeta(BlockStoneBrick.ih), 9, -2, 11, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock82
							.getStateFromMeta(BlockStoneBrick.ih), 10, -2, 11, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock54.getStateFromMeta(BlockLever
							.b(EnumFacing
									.byIndex(this.rotateMetadata(
											Blocks2.genericBlock54,
											EnumFacing.NORTH.getIndex())))),
					8, -2, 12, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock54.getStateFromMeta(BlockLever
							.b(EnumFacing
									.byIndex(this.rotateMetadata(
											Blocks2.genericBlock54,
											EnumFacing.NORTH.getIndex())))),
					9, -2, 12, bounds);
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock54.getStateFromMeta(BlockLever
							.b(EnumFacing
									.byIndex(this.rotateMetadata(
											Blocks2.genericBlock54,
											EnumFacing.NORTH.getIndex())))),
					10, -2, 12, bounds);
			// Selector walls at X 8 and X 10 on Y -3 over Z 8..10, then genericBlock31 and wire at
			// Y -2 and -1 inside the room.
			this.fillWithBlockSelector(world, bounds, 8, -3, 8, 8, -3, 10,
					false, random, JungleTemple.stoneSelector);
			this.fillWithBlockSelector(world, bounds, 10, -3, 8, 10, -3, 10,
					false, random, JungleTemple.stoneSelector);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock31.getDefaultState(), 10, -2, 9,
					bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					8, -2, 9, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					8, -2, 10, bounds);
			this.setBlockIfInBox(world, Blocks2.redstoneWireBlock.getDefaultState(),
					10, -1, 9, bounds);
			// pistonBlockA at (9, -2, 8) takes EnumFacing.UP.getIndex() without rotation. The two
			// at X 10, Z 8 on Y -2 and -1 are rotated from the WEST index, and repeaterBlockA at
			// (10, -2, 10) is rotated from the NORTH horizontal index.
			this.setBlockIfInBox(world,
					Blocks2.pistonBlockA
							.getStateFromMeta(EnumFacing.UP.getIndex()),
					9, -2, 8, bounds);
			this.setBlockIfInBox(world, Blocks2.pistonBlockA.getStateFromMeta(this
					.rotateMetadata(Blocks2.pistonBlockA,
							EnumFacing.WEST.getIndex())), 10, -2,
					8, bounds);
			this.setBlockIfInBox(world, Blocks2.pistonBlockA.getStateFromMeta(this
					.rotateMetadata(Blocks2.pistonBlockA,
							EnumFacing.WEST.getIndex())), 10, -1,
					8, bounds);
			this.setBlockIfInBox(world, Blocks2.repeaterBlockA.getStateFromMeta(this
					.rotateMetadata(Blocks2.repeaterBlockA,
							EnumFacing.NORTH.getHorizontalIndex())), 10, -2,
					10, bounds);

			// Chest B at (9, -3, 10) on the room floor, with the same loot and count rules as
			// chest A.
			if (!this.placedChestB) {
				this.placedChestB = this.placeLootChest(
						world,
						bounds,
						random,
						9,
						-3,
						10,
						WeightedRandomChestContent.combine(JungleTemple.mainChestLoot, ResourceKeys.enchantedBook
								.getRandomChestContent(random)),
						2 + GenUtil.nextInt(random, 5));
			}

			// Returns true even if chests or dispensers were not placed; their flags stay false
			// for a later call.
			return true;
		}

		/**
		 * Picks the block state for each cell of a fillWithBlockSelector call by overwriting the
		 * inherited defaultState. One static instance serves every JungleTemple, so the choice
		 * made by a selectBlocks call stays in that shared field until the next call replaces it.
		 * The position and edge arguments are ignored.
		 */
		static class StoneSelector extends StructurePiece.BlockSelector {
			private StoneSelector() {
			}

			@Override
			public void selectBlocks(Random random, int x, int y, int z,
					boolean edge) {
				// Picks genericBlock04 when GenUtil.nextFloat(random) is below 0.4F and
				// genericBlock31 otherwise; the pick depends only on the random passed in.
				if (GenUtil.nextFloat(random) < 0.4F) {
					this.defaultState = Blocks2.genericBlock04
							.getDefaultState();
				} else {
					this.defaultState = Blocks2.genericBlock31
							.getDefaultState();
				}
			}
		}
	}

	/**
	 * Hut piece, 7 by 7 by 9, placed on sampled ground. It builds a plank floor and walls on four
	 * genericBlock12 posts, a roof edge ring, a few furnishings, columns under the posts, and
	 * spawns one Witch the first time its spawn cell is inside bounds.
	 */
	public static class WitchHut extends ScatteredPiece {
		/**
		 * True once the Witch was spawned; persisted so a reloaded piece never spawns a second
		 * one.
		 */
		private boolean witchSpawned;

		public WitchHut() {
		}

		public WitchHut(Random random, int x, int z) {
			super(random, x, 64, z, 7, 7, 9);
		}

		@Override
		protected void writeExtraNbt(NbtCompound tagCompound) {
			super.writeExtraNbt(tagCompound);
			// The single flag goes under the key from SocketHolder.provideSocket, after the base
			// fields.
			tagCompound.putBoolean(SocketHolder.provideSocket(), this.witchSpawned);
		}

		@Override
		protected void readExtraNbt(NbtCompound tagCompound) {
			super.readExtraNbt(tagCompound);
			this.witchSpawned = tagCompound.getBoolean(SocketHolder.provideSocket());
		}

		@Override
		public boolean addComponentParts(World world, Random random,
				BoundingBox bounds) {
			// Same ground sampling as JungleTemple; with no footprint in bounds nothing is built
			// and no Witch is spawned.
			if (!this.adjustToAverageHeight(world, bounds, 0)) {
				return false;
			}

			// Plank floor at Y 1 over X 1..5, Z 1..7, a ceiling at Y 4 over Z 2..7, and a porch at
			// Z 0 over X 2..4, all from genericBlock05 with SPRUCE metadata from bL().
			this.fillWithBlocks(world, bounds, 1, 1, 1, 5, 1, 7,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			this.fillWithBlocks(world, bounds, 1, 4, 2, 5, 4, 7,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			this.fillWithBlocks(world, bounds, 2, 1, 0, 4, 1, 0,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			// Walls at Y 2..3: a front piece at Z 2 over X 2..3, sides at X 1 and 5 over Z 3..6,
			// and the back at Z 7 over X 2..4.
			this.fillWithBlocks(world, bounds, 2, 2, 2, 3, 3, 2,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			this.fillWithBlocks(world, bounds, 1, 2, 3, 1, 3, 6,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			this.fillWithBlocks(world, bounds, 5, 2, 3, 5, 3, 6,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			this.fillWithBlocks(world, bounds, 2, 2, 7, 4, 3, 7,
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()),
					Blocks2.genericBlock05
							.getStateFromMeta(BlockPlanks.EnumType.SPRUCE.bL()), false);
			// genericBlock12 posts at the four corners, X 1 or 5 and Z 2 or 7, over Y 0..3.
			this.fillWithBlocks(world, bounds, 1, 0, 2, 1, 3, 2,
					Blocks2.genericBlock12.getDefaultState(),
					Blocks2.genericBlock12.getDefaultState(), false);
			this.fillWithBlocks(world, bounds, 5, 0, 2, 5, 3, 2,
					Blocks2.genericBlock12.getDefaultState(),
					Blocks2.genericBlock12.getDefaultState(), false);
			this.fillWithBlocks(world, bounds, 1, 0, 7, 1, 3, 7,
					Blocks2.genericBlock12.getDefaultState(),
					Blocks2.genericBlock12.getDefaultState(), false);
			this.fillWithBlocks(world, bounds, 5, 0, 7, 5, 3, 7,
					Blocks2.genericBlock12.getDefaultState(),
					Blocks2.genericBlock12.getDefaultState(), false);
			// genericBlock68 at (2, 3, 2) and (3, 3, 7) in the front and back walls, and
			// genericBlock01 cut into the side walls at Y 3, Z 4 and 5.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock68.getDefaultState(), 2, 3, 2,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock68.getDefaultState(), 3, 3, 7,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 1, 3, 4,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 5, 3, 4,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock01.getDefaultState(), 5, 3, 5,
					bounds);
			// The flower pot at (1, 3, 5) sets its dF property to MUSHROOM_RED.
			this.setBlockIfInBox(
					world,
					Blocks2.genericBlock123
							.getDefaultState()
							.withProperty(BlockFlowerPot.dF,
									BlockFlowerPot.EnumFlowerType.MUSHROOM_RED),
					1, 3, 5, bounds);
			// genericBlock38 at (3, 2, 6), the cauldron at (4, 2, 6), and genericBlock68 at X 1
			// and 5 on Y 2 of the porch row Z 1.
			this.setBlockIfInBox(world,
					Blocks2.genericBlock38.getDefaultState(), 3, 2, 6,
					bounds);
			this.setBlockIfInBox(world, Blocks2.cauldronBlock.getDefaultState(), 4, 2,
					6, bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock68.getDefaultState(), 1, 2, 1,
					bounds);
			this.setBlockIfInBox(world,
					Blocks2.genericBlock68.getDefaultState(), 5, 2, 1,
					bounds);
			// Four metadata values rotated with genericBlock35 as the reference block from 3, 1, 0
			// and 2; they are applied to genericBlock118 below.
			int orientation = this.rotateMetadata(
					Blocks2.genericBlock35, 3);
			int orientationUp = this.rotateMetadata(
					Blocks2.genericBlock35, 1);
			int orientationLeft = this.rotateMetadata(
					Blocks2.genericBlock35, 0);
			int orientationReversed = this.rotateMetadata(
					Blocks2.genericBlock35, 2);
			// genericBlock118 ring at Y 4: the Z 1 row over X 0..6, the sides at X 0 and 6 over Z
			// 2..7, and the Z 8 row over X 0..6, each with its own rotated metadata.
			this.fillWithBlocks(world, bounds, 0, 4, 1, 6, 4, 1,
					Blocks2.genericBlock118
							.getStateFromMeta(orientation),
					Blocks2.genericBlock118
							.getStateFromMeta(orientation), false);
			this.fillWithBlocks(world, bounds, 0, 4, 2, 0, 4, 7,
					Blocks2.genericBlock118
							.getStateFromMeta(orientationLeft),
					Blocks2.genericBlock118
							.getStateFromMeta(orientationLeft), false);
			this.fillWithBlocks(world, bounds, 6, 4, 2, 6, 4, 7,
					Blocks2.genericBlock118
							.getStateFromMeta(orientationUp),
					Blocks2.genericBlock118
							.getStateFromMeta(orientationUp), false);
			this.fillWithBlocks(world, bounds, 0, 4, 8, 6, 4, 8,
					Blocks2.genericBlock118
							.getStateFromMeta(orientationReversed),
					Blocks2.genericBlock118
							.getStateFromMeta(orientationReversed), false);

			// k takes 2 and 7, l takes 1 and 5, so the four columns filled downward from Y -1 sit
			// under the four corner posts.
			for (int k = 2; k <= 7; k += 5) {
				for (int l = 1; l <= 5; l += 4) {
					this.fillColumnDownWithState(world,
							Blocks2.genericBlock12.getDefaultState(),
							l, -1, k, bounds);
				}
			}

			// The flag is checked first so a piece spawns at most one Witch across every call and
			// across a save and reload.
			if (!this.witchSpawned) {
				// Local (2, 2, 5) converted to world coordinates by the facing-aware offset
				// helpers.
				int i1 = this.getXWithOffset(2, 5);
				int j1 = this.getYWithOffset(2);
				int k1 = this.getZWithOffset(2, 5);

				// Spawns only when the converted cell lies inside this call's bounds; otherwise
				// the flag stays false and a later call tries again.
				if (bounds.isVecInside(new BlockPos(i1, j1, k1))) {
					// Set before the spawn so the flag already reads true by the time the Witch
					// exists.
					this.witchSpawned = true;
					Witch witch = new Witch(world);
					// Adding 0.5 puts the Witch at the centre of the block's X and Z, with yaw and
					// pitch both 0.
					witch.setLocationAndAngles(i1 + 0.5D, j1, k1 + 0.5D, 0.0F, 0.0F);
					// onInitialSpawn gets the snapshot at the spawn cell and null as its second
					// argument.
					witch.onInitialSpawn(
							world.getSnapshot(new BlockPos(i1, j1,
									k1)), null);
					world.spawnEntityInWorld(witch);
				}
			}

			return true;
		}
	}

	/**
	 * Registers each of the three piece classes with StructureRegistry under the string its facade
	 * call returns.
	 */
	public static void registerPieces() {
		StructureRegistry.registerStructure(DesertPyramid.class, NoticeFacade.noticeText());
		StructureRegistry.registerStructure(JungleTemple.class, GreetingFacade.greetingText());
		StructureRegistry.registerStructure(WitchHut.class, StatusFacade.statusText());
	}
}
