/*
 * Lays out and carves a branching underground structure of four piece kinds: a start room,
 * straight passages, crossing rooms and stepped corridors, each a StructurePiece with its own
 * bounding box. Layout begins in Start.addChildren, which seeds exits on its four sides. Each exit
 * goes through generateNextPiece, which limits depth and distance from an anchor piece.
 * createPiece then picks a kind by a random roll and asks that kind for a box that overlaps
 * nothing already in the shared piece list. Accepted pieces are appended to that list and add
 * their own children recursively. Afterwards addComponentParts on each piece carves air and places
 * planks, fences, cobwebs, torches, rails, loot carts and spawners, while writeExtraNbt and
 * readExtraNbt keep each kind's extra fields.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.bridge2.TextProxy24;
import app.bridge2.TextProxy25;
import app.bridge2.TextProxy26;
import app.bridge2.TextProxy27;
import app.bridge2.TextProxy29;
import app.bridge2.TextProxy31;
import app.bridge2.TextProxy37;
import app.bridge2.CorridorIdText;
import app.bridge2.StartIdText;
import app.bridge2.CrossingIdText;
import app.bridge2.WideSideKeyText;
import app.bridge2.SpawnerTextProvider;
import app.util.GenUtil;

public class NetherBridgePieces {
	/**
	 * Base loot pool for the chest minecarts that Straight pieces place; at each placement it is
	 * combined with one enchanted-book entry before items are drawn.
	 */
	private static final List<WeightedRandomChestContent> bridgeLoot = GenUtil.asList(
		new WeightedRandomChestContent[] { new WeightedRandomChestContent(ResourceKeys.ironIngot, 0, 1, 5, 10),
			new WeightedRandomChestContent(ResourceKeys.goldIngot, 0, 1, 3, 5),
			new WeightedRandomChestContent(ResourceKeys.redstone, 0, 4, 9, 5),
			new WeightedRandomChestContent(ResourceKeys.dye, DyeColor.BLUE.getDyeDamage(), 4, 9,
				5),
			new WeightedRandomChestContent(ResourceKeys.diamond, 0, 1, 2, 3),
			new WeightedRandomChestContent(ResourceKeys.coal, 0, 3, 8, 10),
			new WeightedRandomChestContent(ResourceKeys.bread, 0, 1, 3, 15),
			new WeightedRandomChestContent(ResourceKeys.ironPickaxe, 0, 1, 1, 1),
			new WeightedRandomChestContent(Item.fromBlock(Blocks2.rail), 0, 4, 8, 1),
			new WeightedRandomChestContent(ResourceKeys.melonSeeds, 0, 2, 4, 10),
			new WeightedRandomChestContent(ResourceKeys.pumpkinSeeds, 0, 2, 4, 10),
			new WeightedRandomChestContent(ResourceKeys.saddle, 0, 1, 1, 3),
			new WeightedRandomChestContent(ResourceKeys.ironHorseArmor, 0, 1, 1, 1) });

	/**
	 * Binds each of the four piece classes to an id string from the text providers through
	 * StructureRegistry.
	 */
	public static void registerPieces() {
		StructureRegistry.registerStructure(Straight.class, TextProxy24.getText24());
		StructureRegistry.registerStructure(Crossing.class, CrossingIdText.getText());
		StructureRegistry.registerStructure(Start.class, StartIdText.getText());
		StructureRegistry.registerStructure(Corridor.class, CorridorIdText.getText());
	}

	/**
	 * Chooses the next piece kind from a roll out of 100: 80 and above tries a Crossing, 70 to 79
	 * a Corridor and anything lower a Straight, about 20/10/70 percent if the roll is uniform over
	 * 0 to 99. Only the chosen kind is tried. If its finder returns null because the space is
	 * taken, no other kind is attempted and null comes back. depth becomes the new piece's
	 * component type.
	 */
	private static StructurePiece createPiece(List<StructurePiece> componentsIn, Random rand, int x, int y, int z,
			EnumFacing direction, int depth) {
		int i = GenUtil.nextInt(rand, 100);

		if (i >= 80) {
			BoundingBox orbb = Crossing.findCrossingBox(componentsIn, rand, x, y, z, direction);

			if (orbb != null) {
				return new Crossing(depth, rand, orbb, direction);
			}
		} else if (i >= 70) {
			BoundingBox orbb1 = Corridor.findCorridorBox(componentsIn, rand, x, y, z, direction);

			if (orbb1 != null) {
				return new Corridor(depth, rand, orbb1, direction);
			}
		} else {
			BoundingBox orbb2 = Straight.findValidBox(componentsIn, rand, x, y, z, direction);

			if (orbb2 != null) {
				return new Straight(depth, rand, orbb2, direction);
			}
		}

		return null;
	}

	/**
	 * Central gate for every branch. type is the parent's depth, so no piece is made below depth
	 * 9. Branches whose start lies more than 80 blocks in x or z from the minX/minZ of piece are
	 * also dropped. piece is passed unchanged into the child's addChildren, so one anchor bounds
	 * the whole recursive growth started from it.
	 */
	private static StructurePiece generateNextPiece(StructurePiece piece, List<StructurePiece> listIn, Random rand,
			int x, int y, int z, EnumFacing facing, int type) {
		if (type > 8) {
			return null;
		} else if (GenUtil.abs(x - piece.getBoundingBox().minX) > 80
				|| GenUtil.abs(z - piece.getBoundingBox().minZ) > 80) {
			return null;
		} else {
			// The child gets depth type + 1. Callers that already pass componentType + 1 therefore
			// place their pieces two levels deeper than the parent.
			StructurePiece structurepiece = createPiece(listIn, rand, x, y, z, facing, type + 1);

			if (structurepiece != null) {
				// The child is listed before its own children are grown, so their overlap checks
				// in the find methods already see its box and cannot build into it.
				GenUtil.add(listIn, structurepiece);
				structurepiece.addChildren(piece, listIn, rand);
			}

			return structurepiece;
		}
	}

	/**
	 * Stepped corridor three blocks wide that drops several blocks over its length. It links one
	 * piece's exit to a lower continuation straight ahead.
	 */
	public static class Corridor extends StructurePiece {
		public Corridor() {
		}

		/**
		 * type is stored as the component type, which the generator uses as the depth for the
		 * depth limit.
		 */
		public Corridor(int type, Random rand, BoundingBox box, EnumFacing direction) {
			super(type);
			facing = direction;
			boundingBox = box;
		}

		/**
		 * Nothing extra to save.
		 */

		@Override
		protected void writeExtraNbt(NbtCompound tag) {
		}

		/**
		 * Nothing extra to load.
		 */

		@Override
		protected void readExtraNbt(NbtCompound tag) {
		}

		/**
		 * Discover if bounding box can fit and scalable
		 */
		public static BoundingBox findCorridorBox(List<StructurePiece> componentsIn, Random rand, int x, int y, int z,
				EnumFacing facing) {
			// Starts as a single column from five below to two above the entry height. The switch
			// then widens it to three blocks across and nine along the facing, for example z -
			// 8..z and x..x + 2 for NORTH.
			BoundingBox orbb = new BoundingBox(x, y - 5, z, x, y + 2, z);

			switch (facing) {
			case NORTH:
				orbb.maxX = x + 2;
				orbb.minZ = z - 8;
				break;
			case SOUTH:
				orbb.maxX = x + 2;
				orbb.maxZ = z + 8;
				break;
			case WEST:
				orbb.minX = x - 8;
				orbb.maxZ = z + 2;
				break;
			case EAST:
				orbb.maxX = x + 8;
				orbb.maxZ = z + 2;
			}

			// Any overlap with an already listed piece rejects the corridor outright; unlike
			// Straight, no shorter fallback is tried.
			return StructurePiece.findIntersecting(componentsIn, orbb) != null ? null : orbb;
		}

		/**
		 * Continues exactly one piece straight ahead from the far end of the corridor at
		 * boundingBox.minY, the low end of the steps. With no facing set, nothing is grown.
		 */
		@Override
		public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
			int i = getComponentType();

			if (facing != null) {
				switch (facing) {
				case NORTH:
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX,
							boundingBox.minY, boundingBox.minZ - 1, EnumFacing.NORTH, i);
					break;
				case SOUTH:
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX,
							boundingBox.minY, boundingBox.maxZ + 1, EnumFacing.SOUTH, i);
					break;
				case WEST:
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX - 1,
							boundingBox.minY, boundingBox.minZ, EnumFacing.WEST, i);
					break;
				case EAST:
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.maxX + 1,
							boundingBox.minY, boundingBox.minZ, EnumFacing.EAST, i);
				}
			}
		}

		/**
		 * Places the blocks of this piece into the world.
		 */
		@Override
		public boolean addComponentParts(World worldIn, Random rand, BoundingBox structureBoundingBoxIn) {
			// Returns false without placing anything when hasLiquidOnSurface reports liquid in the
			// area being generated; the other kinds start with the same check.
			if (hasLiquidOnSurface(worldIn, structureBoundingBoxIn)) {
				return false;
			} else {
				// Coordinates here are piece-local offsets: the first fill opens the high entrance
				// (y 5..7, z 0..1) and the next opens the low exit (y 0..2, z 7..8).
				fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 5, 0, 2, 7, 1, Blocks2.air.getDefaultState(),
						Blocks2.air.getDefaultState(), false);
				fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 7, 2, 2, 8, Blocks2.air.getDefaultState(),
						Blocks2.air.getDefaultState(), false);

				// Each step cuts one column row one block lower. Traced: i = 0 clears y 4..7 at z
				// 2, i = 1 clears y 3..6 at z 3, down to i = 3 clearing y 1..4 at z 5. The last
				// step, i = 4, drops the extra -1 and clears y 1..3 at z 6.
				for (int i = 0; i < 5; ++i) {
					fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 5 - i - (i < 4 ? 1 : 0), 2 + i, 2, 7 - i,
							2 + i, Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(), false);
				}

				return true;
			}
		}
	}

	/**
	 * Crossing room with a plus-shaped floor plan, either one level or two levels joined by an
	 * opening. type holds the direction the room was entered from, because the inherited facing is
	 * never assigned here.
	 */
	public static class Crossing extends StructurePiece {
		private EnumFacing type;
		private boolean hasLowerRoom;

		public Crossing() {
		}

		/**
		 * NBT serialization
		 */
		@Override
		protected void writeExtraNbt(NbtCompound compound) {
			// Keys must match those read in readExtraNbt; the direction is stored as its index and
			// restored with EnumFacing.byIndex.
			compound.putBoolean(TextProxy26.getText26(), hasLowerRoom);
			compound.putInt(TextProxy25.getText25(), type.getIndex());
		}

		/**
		 * NBT deserialization
		 */
		@Override
		protected void readExtraNbt(NbtCompound tag) {
			hasLowerRoom = tag.getBoolean(TextProxy26.getText26());
			type = EnumFacing.byIndex(tag.getInt(TextProxy25.getText25()));
		}

		public Crossing(int componentType, Random rand, BoundingBox box, EnumFacing direction) {
			super(componentType);
			type = direction;
			boundingBox = box;
			// Derived from box height, so it is true only for the tall variant that
			// findCrossingBox makes on its 1-in-4 roll (y..y + 6 rather than y..y + 2).
			hasLowerRoom = box.getYSize() > 3;
		}

		/**
		 * Discover if bounding box can fit and scalable
		 */
		public static BoundingBox findCrossingBox(List<StructurePiece> componentsIn, Random rand, int x, int y, int z,
				EnumFacing facing) {
			// Footprint is five by five around the entry point, for example x - 1..x + 3 and z -
			// 4..z for NORTH. It is three high, or seven when the 1-in-4 roll adds 4 to maxY.
			BoundingBox orbb = new BoundingBox(x, y, z, x, y + 2, z);

			if (GenUtil.nextInt(rand, 4) == 0) {
				orbb.maxY += 4;
			}

			switch (facing) {
			case NORTH:
				orbb.minX = x - 1;
				orbb.maxX = x + 3;
				orbb.minZ = z - 4;
				break;
			case SOUTH:
				orbb.minX = x - 1;
				orbb.maxX = x + 3;
				orbb.maxZ = z + 4;
				break;
			case WEST:
				orbb.minX = x - 4;
				orbb.minZ = z - 1;
				orbb.maxZ = z + 3;
				break;
			case EAST:
				orbb.maxX = x + 4;
				orbb.minZ = z - 1;
				orbb.maxZ = z + 3;
			}

			return StructurePiece.findIntersecting(componentsIn, orbb) != null ? null : orbb;
		}

		/**
		 * On the entry level, exits are made ahead and to both sides, never back toward type's
		 * opposite. For NORTH that means north from minZ - 1 and west and east one block in from
		 * minZ. All use the room's component type as depth.
		 */
		@Override
		public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
			int i = getComponentType();

			switch (type) {
			case NORTH:
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
						boundingBox.minY, boundingBox.minZ - 1, EnumFacing.NORTH, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX - 1,
						boundingBox.minY, boundingBox.minZ + 1, EnumFacing.WEST, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.maxX + 1,
						boundingBox.minY, boundingBox.minZ + 1, EnumFacing.EAST, i);
				break;
			case SOUTH:
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
						boundingBox.minY, boundingBox.maxZ + 1, EnumFacing.SOUTH, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX - 1,
						boundingBox.minY, boundingBox.minZ + 1, EnumFacing.WEST, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.maxX + 1,
						boundingBox.minY, boundingBox.minZ + 1, EnumFacing.EAST, i);
				break;
			case WEST:
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
						boundingBox.minY, boundingBox.minZ - 1, EnumFacing.NORTH, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
						boundingBox.minY, boundingBox.maxZ + 1, EnumFacing.SOUTH, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX - 1,
						boundingBox.minY, boundingBox.minZ + 1, EnumFacing.WEST, i);
				break;
			case EAST:
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
						boundingBox.minY, boundingBox.minZ - 1, EnumFacing.NORTH, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
						boundingBox.minY, boundingBox.maxZ + 1, EnumFacing.SOUTH, i);
				NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.maxX + 1,
						boundingBox.minY, boundingBox.minZ + 1, EnumFacing.EAST, i);
			}

			// Tall rooms also try each of the four directions on the upper level, at minY + 4,
			// each on its own coin flip, so zero to four extra exits appear. Unlike the lower
			// level, these include the side facing the entry.
			if (hasLowerRoom) {
				if (GenUtil.nextBoolean(rand)) {
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
							boundingBox.minY + 3 + 1, boundingBox.minZ - 1, EnumFacing.NORTH, i);
				}

				if (GenUtil.nextBoolean(rand)) {
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX - 1,
							boundingBox.minY + 3 + 1, boundingBox.minZ + 1, EnumFacing.WEST, i);
				}

				if (GenUtil.nextBoolean(rand)) {
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.maxX + 1,
							boundingBox.minY + 3 + 1, boundingBox.minZ + 1, EnumFacing.EAST, i);
				}

				if (GenUtil.nextBoolean(rand)) {
					NetherBridgePieces.generateNextPiece(componentIn, listIn, rand, boundingBox.minX + 1,
							boundingBox.minY + 3 + 1, boundingBox.maxZ + 1, EnumFacing.SOUTH, i);
				}
			}
		}

		/**
		 * Places the blocks of this piece into the world.
		 */
		@Override
		public boolean addComponentParts(World worldIn, Random rand, BoundingBox structureBoundingBoxIn) {
			if (hasLiquidOnSurface(worldIn, structureBoundingBoxIn)) {
				return false;
			} else {
				// This method passes boundingBox coordinates directly, unlike Corridor and
				// Straight, which pass 0-based offsets. In a tall room, two boxes each inset by
				// one on a different axis form the plus shape on the lower three layers
				// (minY..minY + 2) and again on the top three (maxY - 2..maxY).
				if (hasLowerRoom) {
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX + 1, boundingBox.minY,
							boundingBox.minZ, boundingBox.maxX - 1, boundingBox.minY + 3 - 1,
							boundingBox.maxZ, Blocks2.air.getDefaultState(),
							Blocks2.air.getDefaultState(), false);
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX, boundingBox.minY,
							boundingBox.minZ + 1, boundingBox.maxX, boundingBox.minY + 3 - 1, boundingBox.maxZ - 1,
							Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(),
							false);
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX + 1,
							boundingBox.maxY - 2, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.maxY,
							boundingBox.maxZ, Blocks2.air.getDefaultState(),
							Blocks2.air.getDefaultState(), false);
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX,
							boundingBox.maxY - 2, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.maxY,
							boundingBox.maxZ - 1, Blocks2.air.getDefaultState(),
							Blocks2.air.getDefaultState(), false);
					// This single layer at minY + 3, inset on both axes, joins the two levels with
					// an opening.
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX + 1,
							boundingBox.minY + 3, boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.minY + 3,
							boundingBox.maxZ - 1, Blocks2.air.getDefaultState(),
							Blocks2.air.getDefaultState(), false);
				} else {
					// A short room gets the same plus shape across its full height.
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX + 1, boundingBox.minY,
							boundingBox.minZ, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ,
							Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(),
							false);
					fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX, boundingBox.minY,
							boundingBox.minZ + 1, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1,
							Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(),
							false);
				}

				// Four plank pillars stand at the inner corners of the plus, from floor to
				// ceiling; the placement is applied after the air carving so the pillars remain.
				fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX + 1, boundingBox.minY,
						boundingBox.minZ + 1, boundingBox.minX + 1, boundingBox.maxY, boundingBox.minZ + 1,
						Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(),
						false);
				fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX + 1, boundingBox.minY,
						boundingBox.maxZ - 1, boundingBox.minX + 1, boundingBox.maxY, boundingBox.maxZ - 1,
						Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(),
						false);
				fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.maxX - 1, boundingBox.minY,
						boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.minZ + 1,
						Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(),
						false);
				fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.maxX - 1, boundingBox.minY,
						boundingBox.maxZ - 1, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ - 1,
						Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(),
						false);

				// Every air block directly below the footprint becomes planks, so the room never
				// opens onto a void. Only positions inside structureBoundingBoxIn are read or
				// written.
				for (int i = boundingBox.minX; i <= boundingBox.maxX; ++i) {
					for (int j = boundingBox.minZ; j <= boundingBox.maxZ; ++j) {
						if (getBlockStateIfInBox(worldIn, i, boundingBox.minY - 1, j,
								structureBoundingBoxIn).getBlock().getMaterial() == Material.air) {
							setBlockIfInBox(worldIn, Blocks2.planks.getDefaultState(), i,
									boundingBox.minY - 1, j, structureBoundingBoxIn);
						}
					}
				}

				return true;
			}
		}
	}

	/**
	 * Entry room from which the whole structure grows. pendingBoxes holds, in world coordinates,
	 * the wall slabs where children attach; they are cut open when blocks are placed.
	 */
	public static class Start extends StructurePiece {
		private List<BoundingBox> pendingBoxes = GenUtil.newArrayList();

		public Start() {
		}

		public Start(int page, Random rand, int x, int z) {
			super(page);
			// The box spans y 50 to between 54 and 59, with x and z extents of 7 plus a roll below
			// 6 beyond the corner, assuming nextInt returns 0..n - 1.
			boundingBox = new BoundingBox(x, 50, z, x + 7 + GenUtil.nextInt(rand, 6), 54 + GenUtil.nextInt(rand, 6),
					z + 7 + GenUtil.nextInt(rand, 6));
		}

		@Override
		public void addChildren(StructurePiece componentIn, List<StructurePiece> listIn, Random rand) {
			int i = getComponentType();
			// j bounds how high exits may sit: height minus 4, but at least 1. Each exit's y is
			// minY + 1 + a roll below j.
			int j = boundingBox.getYSize() - 3 - 1;

			if (j <= 0) {
				j = 1;
			}

			int k;
			StructurePiece structurepiece;
			BoundingBox structureboundingbox;

			// Each pass adds a random jump below the side's length on top of the loop's fixed step
			// of 4. Exits are therefore spread out, and often only one or none fits. Example: with
			// an x size of 10 and a first roll of 2, k = 2 gives an exit at minX + 2; the next k
			// is at least 6 plus its own roll.
			for (k = 0; k < boundingBox.getXSize(); k += 4) {
				k += GenUtil.nextInt(rand, boundingBox.getXSize());

				// Stops once a three-wide opening starting at k would pass the end of the side.
				if (k + 3 > boundingBox.getXSize()) {
					break;
				}

				structurepiece = NetherBridgePieces.generateNextPiece(componentIn, listIn, rand,
						boundingBox.minX + k, boundingBox.minY + GenUtil.nextInt(rand, j) + 1,
						boundingBox.minZ - 1, EnumFacing.NORTH, i);

				if (structurepiece != null) {
					structureboundingbox = structurepiece.getBoundingBox();
					// Records the two-thick part of this room's north wall covering the child's x
					// and y extent, so addComponentParts can cut a doorway there. The other three
					// loops do the same for their sides.
					GenUtil.add(pendingBoxes, new BoundingBox(structureboundingbox.minX,
							structureboundingbox.minY, boundingBox.minZ, structureboundingbox.maxX,
							structureboundingbox.maxY, boundingBox.minZ + 1));
				}
			}

			for (k = 0; k < boundingBox.getXSize(); k += 4) {
				k += GenUtil.nextInt(rand, boundingBox.getXSize());

				if (k + 3 > boundingBox.getXSize()) {
					break;
				}

				structurepiece = NetherBridgePieces.generateNextPiece(componentIn, listIn, rand,
						boundingBox.minX + k, boundingBox.minY + GenUtil.nextInt(rand, j) + 1,
						boundingBox.maxZ + 1, EnumFacing.SOUTH, i);

				if (structurepiece != null) {
					structureboundingbox = structurepiece.getBoundingBox();
					GenUtil.add(pendingBoxes, new BoundingBox(structureboundingbox.minX,
							structureboundingbox.minY, boundingBox.maxZ - 1, structureboundingbox.maxX,
							structureboundingbox.maxY, boundingBox.maxZ));
				}
			}

			for (k = 0; k < boundingBox.getZSize(); k += 4) {
				k += GenUtil.nextInt(rand, boundingBox.getZSize());

				if (k + 3 > boundingBox.getZSize()) {
					break;
				}

				structurepiece = NetherBridgePieces.generateNextPiece(componentIn, listIn, rand,
						boundingBox.minX - 1, boundingBox.minY + GenUtil.nextInt(rand, j) + 1,
						boundingBox.minZ + k, EnumFacing.WEST, i);

				if (structurepiece != null) {
					structureboundingbox = structurepiece.getBoundingBox();
					GenUtil.add(pendingBoxes, new BoundingBox(boundingBox.minX,
							structureboundingbox.minY, structureboundingbox.minZ, boundingBox.minX + 1,
							structureboundingbox.maxY, structureboundingbox.maxZ));
				}
			}

			for (k = 0; k < boundingBox.getZSize(); k += 4) {
				k += GenUtil.nextInt(rand, boundingBox.getZSize());

				if (k + 3 > boundingBox.getZSize()) {
					break;
				}

				structurepiece = NetherBridgePieces.generateNextPiece(componentIn, listIn, rand,
						boundingBox.maxX + 1, boundingBox.minY + GenUtil.nextInt(rand, j) + 1,
						boundingBox.minZ + k, EnumFacing.EAST, i);

				if (structurepiece != null) {
					structureboundingbox = structurepiece.getBoundingBox();
					GenUtil.add(pendingBoxes, new BoundingBox(boundingBox.maxX - 1,
							structureboundingbox.minY, structureboundingbox.minZ, boundingBox.maxX,
							structureboundingbox.maxY, structureboundingbox.maxZ));
				}
			}
		}

		@Override
		public boolean addComponentParts(World worldIn, Random rand, BoundingBox structureBoundingBoxIn) {
			if (hasLiquidOnSurface(worldIn, structureBoundingBoxIn)) {
				return false;
			} else {
				// First fill places the floor layer at minY from Blocks2.dirt. The second clears
				// up to three layers above it, with GenUtil.min keeping the clearance inside a
				// short room.
				fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX, boundingBox.minY,
						boundingBox.minZ, boundingBox.maxX, boundingBox.minY, boundingBox.maxZ,
						Blocks2.dirt.getDefaultState(), Blocks2.air.getDefaultState(),
						true);
				fillWithBlocks(worldIn, structureBoundingBoxIn, boundingBox.minX, boundingBox.minY + 1,
						boundingBox.minZ, boundingBox.maxX, GenUtil.min(boundingBox.minY + 3, boundingBox.maxY), boundingBox.maxZ,
						Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(),
						false);
				// Clears only the top three layers (maxY - 2..maxY) of each recorded opening,
				// which matches a child's three-block height when the child's box is three high.
				Iterator<BoundingBox> iterator = GenUtil.iterator(pendingBoxes);

				while (GenUtil.hasNext(iterator)) {
					BoundingBox structureboundingbox = (BoundingBox) GenUtil.next(iterator);
					fillWithBlocks(worldIn, structureBoundingBoxIn, structureboundingbox.minX,
							structureboundingbox.maxY - 2, structureboundingbox.minZ, structureboundingbox.maxX,
							structureboundingbox.maxY, structureboundingbox.maxZ,
							Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(),
							false);
				}

				// The space above minY + 4 is hollowed as a rounded dome by fillWithSphere rather
				// than as a box.
				fillWithSphere(worldIn, structureBoundingBoxIn, boundingBox.minX, boundingBox.minY + 4,
						boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ,
						Blocks2.air.getDefaultState(), false);
				return true;
			}
		}

		/**
		 * pendingBoxes are stored in world coordinates, so they have to move with the room.
		 * Otherwise the doorways would be cut where the room used to be.
		 */
		@Override
		public void offsetBoundingBox(int x, int y, int z) {
			super.offsetBoundingBox(x, y, z);
			Iterator<BoundingBox> iterator = GenUtil.iterator(pendingBoxes);

			while (GenUtil.hasNext(iterator)) {
				BoundingBox structureboundingbox = (BoundingBox) GenUtil.next(iterator);
				// offset changes each stored box in place; no new list is built.
				structureboundingbox.offset(x, y, z);
			}
		}

		@Override
		protected void writeExtraNbt(NbtCompound tag) {
			// Each doorway box is saved as the NBT form its toNbt gives, in the same order, under
			// one key.
			NbtList tagList = new NbtList();
			Iterator<BoundingBox> iterator = GenUtil.iterator(pendingBoxes);

			while (GenUtil.hasNext(iterator)) {
				BoundingBox sbb = (BoundingBox) GenUtil.next(iterator);
				tagList.add(sbb.toNbt());
			}

			tag.put(TextProxy29.getText29(), tagList);
		}

		@Override
		protected void readExtraNbt(NbtCompound tag) {
			// Read entries are appended to pendingBoxes, so loading is expected on a freshly built
			// piece whose list is still empty. The list's element type argument must match what
			// toNbt wrote, or getIntArrayAt finds nothing to read.
			NbtList tagList = tag.getList(TextProxy29.getText29(), 11);
			for (int i = 0; i < tagList.size(); ++i) {
				GenUtil.add(pendingBoxes, new BoundingBox(tagList.getIntArrayAt(i)));
			}
		}
	}

	/**
	 * Straight passage three wide and three high, made of length segments of five blocks each.
	 * hasFloorDecor adds rails down the middle, hasWideSide adds cobweb fill and one spawner, and
	 * hasChest records that the spawner was placed.
	 */
	public static class Straight extends StructurePiece {
		private boolean hasFloorDecor;
		private boolean hasWideSide;
		private boolean hasChest;
		private int length;

		public Straight() {
		}

		/**
		 * NBT serialization
		 */
		@Override
		protected void writeExtraNbt(NbtCompound compound) {
			compound.putBoolean(TextProxy27.getText27(), hasFloorDecor);
			compound.putBoolean(WideSideKeyText.getText(), hasWideSide);
			compound.putBoolean(TextProxy37.getText37(), hasChest);
			compound.putInt(TextProxy31.getText31(), length);
		}

		/**
		 * NBT deserialization
		 */
		@Override
		protected void readExtraNbt(NbtCompound tag) {
			hasFloorDecor = tag.getBoolean(TextProxy27.getText27());
			hasWideSide = tag.getBoolean(WideSideKeyText.getText());
			hasChest = tag.getBoolean(TextProxy37.getText37());
			length = tag.getInt(TextProxy31.getText31());
		}

		public Straight(int page, Random rand, BoundingBox box, EnumFacing direction) {
			super(page);
			facing = direction;
			boundingBox = box;
			// One in three passages get hasFloorDecor. Only those without it get a 1-in-23 chance
			// of hasWideSide, so the two are never both set by this constructor.
			hasFloorDecor = GenUtil.nextInt(rand, 3) == 0;
			hasWideSide = !hasFloorDecor && GenUtil.nextInt(rand, 23) == 0;

			// The segment count comes from the box's length along the facing: a box found with m =
			// 3 is 15 long, so length = 3.
			if (facing != EnumFacing.NORTH && facing != EnumFacing.SOUTH) {
				length = box.getXSize() / 5;
			} else {
				length = box.getZSize() / 5;
			}
		}

		public static BoundingBox findValidBox(List<StructurePiece> pieces, Random random, int i, int j, int k,
				EnumFacing facing) {
			// The box starts as a single three-high column at the entry and is stretched along the
			// facing in the loop.
			BoundingBox box = new BoundingBox(i, j, k, i, j + 2, k);
			int m;

			// Tries 2 to 4 segments first, then shorter ones down to 1, keeping the first length
			// that overlaps no listed piece. Example: NORTH with m = 3 gives n = 15 and z from k -
			// 14 to k, 15 blocks.
			for (m = GenUtil.nextInt(random, 3) + 2; m > 0; --m) {
				int n = m * 5;

				switch (facing) {
				case NORTH:
					box.maxX = i + 2;
					box.minZ = k - (n - 1);
					break;
				case SOUTH:
					box.maxX = i + 2;
					box.maxZ = k + (n - 1);
					break;
				case WEST:
					box.minX = i - (n - 1);
					box.maxZ = k + 2;
					break;
				case EAST:
					box.maxX = i + (n - 1);
					box.maxZ = k + 2;
					break;
				default:
					break;
				}

				if (StructurePiece.findIntersecting(pieces, box) == null) {
					break;
				}
			}

			// Only when every length from the first try down to one segment overlapped does m
			// reach 0 and null come back.
			return m > 0 ? box : null;
		}

		/**
		 * Initiates construction of the Structure Component picked, at the current
		 * Location of StructGen
		 */
		@Override
		public void addChildren(StructurePiece component, List<StructurePiece> list, Random rand) {
			int componentType = getComponentType();
			// n picks the continuation at the far end: 0 or 1 goes straight on (half the time), 2
			// and 3 turn to either side. Each exit's height is shifted by -1, 0 or +1 from minY.
			int n = GenUtil.nextInt(rand, 4);

			if (facing != null) {
				switch (facing) {
				case NORTH:
					if (n <= 1) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ - 1, facing, componentType);
					} else if (n == 2) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX - 1, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ, EnumFacing.WEST, componentType);
					} else {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.maxX + 1, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ, EnumFacing.EAST, componentType);
					}
					break;
				case SOUTH:
					if (n <= 1) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.maxZ + 1, facing, componentType);
					} else if (n == 2) {
						// For SOUTH and EAST the side exits sit at maxZ - 3 or maxX - 3, so turns
						// always leave from the passage's far end.
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX - 1, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.maxZ - 3, EnumFacing.WEST, componentType);
					} else {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.maxX + 1, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.maxZ - 3, EnumFacing.EAST, componentType);
					}
					break;
				case WEST:
					if (n <= 1) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX - 1, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ, facing, componentType);
					} else if (n == 2) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ - 1, EnumFacing.NORTH, componentType);
					} else {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.maxZ + 1, EnumFacing.SOUTH, componentType);
					}
					break;
				case EAST:
					if (n <= 1) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.maxX + 1, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ, facing, componentType);
					} else if (n == 2) {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.maxX - 3, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.minZ - 1, EnumFacing.NORTH, componentType);
					} else {
						NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.maxX - 3, boundingBox.minY - 1 + GenUtil.nextInt(rand, 3), boundingBox.maxZ + 1, EnumFacing.SOUTH, componentType);
					}
				}
			}

			// Below depth 8, openings along the side walls are considered every five blocks
			// starting three in from the start. Each has a 1-in-5 chance of a branch on one side
			// and 1-in-5 on the other. They are passed componentType + 1, so generateNextPiece
			// places them two levels deeper.
			if (componentType < 8) {
				int j;
				int k;

				if (facing != EnumFacing.NORTH && facing != EnumFacing.SOUTH) {
					j = boundingBox.minX + 3;

					while (j + 3 <= boundingBox.maxX) {
						k = GenUtil.nextInt(rand, 5);

						if (k == 0) {
							NetherBridgePieces.generateNextPiece(component, list, rand, j, boundingBox.minY, boundingBox.minZ - 1, EnumFacing.NORTH, componentType + 1);
						} else if (k == 1) {
							NetherBridgePieces.generateNextPiece(component, list, rand, j, boundingBox.minY, boundingBox.maxZ + 1, EnumFacing.SOUTH, componentType + 1);
						}

						j += 5;
					}
				} else {
					j = boundingBox.minZ + 3;

					while (j + 3 <= boundingBox.maxZ) {
						k = GenUtil.nextInt(rand, 5);

						if (k == 0) {
							NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.minX - 1, boundingBox.minY, j, EnumFacing.WEST, componentType + 1);
						} else if (k == 1) {
							NetherBridgePieces.generateNextPiece(component, list, rand, boundingBox.maxX + 1, boundingBox.minY, j, EnumFacing.EAST, componentType + 1);
						}

						j += 5;
					}
				}
			}
		}

		/**
		 * Places a rail with a loot-filled chest minecart on it when the spot is
		 * inside the box and its block has the matching material.
		 */
		@Override
		protected boolean placeLootChest(World worldIn, BoundingBox structureBoundingBoxIn, Random rand, int x, int y, int z, List<WeightedRandomChestContent> listIn, int max) {
			// Turns the local x, y, z into world coordinates using this piece's offsets before
			// checking and placing.
			BlockPos blockpos = new BlockPos(getXWithOffset(x, z), getYWithOffset(y), getZWithOffset(x, z));
			// Nothing is placed unless the spot is inside the area being generated and is
			// currently air; false tells the caller no chest was made.
			if (structureBoundingBoxIn.isVecInside(blockpos) && worldIn.getBlockState(blockpos).getBlock().getMaterial() == Material.air) {
				// Randomly picks one of two rail orientations; rotateMetadata adapts it to the
				// piece's facing.
				int i1 = GenUtil.nextBoolean(rand) ? 1 : 0;
				worldIn.setBlockState(blockpos, Blocks2.rail.getStateFromMeta(rotateMetadata(Blocks2.rail, i1)), 2);
				// The cart is centred on the rail block by the 0.5 offsets, and spawnInto fills it
				// with up to max items from listIn before it is added to the world.
				ChestMinecart entityminecartchest = new ChestMinecart(worldIn, blockpos.getX() + 0.5F, blockpos.getY() + 0.5F, blockpos.getZ() + 0.5F);
				WeightedRandomChestContent.spawnInto(rand, listIn, entityminecartchest, max);
				worldIn.spawnEntityInWorld(entityminecartchest);
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Places the blocks of this piece into the world.
		 */
		@Override
		public boolean addComponentParts(World worldIn, Random rand, BoundingBox structureBoundingBoxIn) {
			if (hasLiquidOnSurface(worldIn, structureBoundingBoxIn)) {
				return false;
			} else {
				int i = 0;
				int j = 2;
				int k = 0;
				int l = 2;
				// i1 is the last local z of the passage: length 3 gives 3 * 5 - 1 = 14, so z runs
				// 0..14.
				int i1 = length * 5 - 1;
				// The lower two layers are always cleared to air. The top layer is cleared at
				// random with chance parameter 0.8, leaving some ceiling blocks.
				fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, 0, 2, 1, i1, Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(), false);
				fillWithBlocksRandom(worldIn, structureBoundingBoxIn, rand, 0.8F, 0, 2, 0, 2, 2, i1, Blocks2.air.getDefaultState(), Blocks2.air.getDefaultState(), false);

				if (hasWideSide) {
					// Passages with hasWideSide get random cobwebs through the lower two layers
					// along the whole length.
					fillWithBlocksRandom(worldIn, structureBoundingBoxIn, rand, 0.6F, 0, 0, 0, 2, 1, i1, Blocks2.web.getDefaultState(), Blocks2.air.getDefaultState(), false);
				}

				for (int j1 = 0; j1 < length; ++j1) {
					// Supports stand at the middle of each segment: local z 2, 7, 12 and so on.
					int k1 = 2 + j1 * 5;

					fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 0, k1, 0, 1, k1, Blocks2.fence.getDefaultState(), Blocks2.air.getDefaultState(), false);
					fillWithBlocks(worldIn, structureBoundingBoxIn, 2, 0, k1, 2, 1, k1, Blocks2.fence.getDefaultState(), Blocks2.air.getDefaultState(), false);

					// A 1-in-4 roll puts plank caps only on the two posts; otherwise a full plank
					// beam spans the passage.
					if (GenUtil.nextInt(rand, 4) == 0) {
						fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, k1, 0, 2, k1, Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(), false);
						fillWithBlocks(worldIn, structureBoundingBoxIn, 2, 2, k1, 2, 2, k1, Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(), false);
					} else {
						fillWithBlocks(worldIn, structureBoundingBoxIn, 0, 2, k1, 2, 2, k1, Blocks2.planks.getDefaultState(), Blocks2.air.getDefaultState(), false);
					}

					// Cobwebs near the beam: chance 0.1 one block away and 0.05 two blocks away,
					// on both sides. The last two calls place torches facing up under the beam's
					// middle at chance 0.05.
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.1F, 0, 2, k1 - 1, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.1F, 2, 2, k1 - 1, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.1F, 0, 2, k1 + 1, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.1F, 2, 2, k1 + 1, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.05F, 0, 2, k1 - 2, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.05F, 2, 2, k1 - 2, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.05F, 0, 2, k1 + 2, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.05F, 2, 2, k1 + 2, Blocks2.web.getDefaultState());
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.05F, 1, 2, k1 - 1, Blocks2.torch.getStateFromMeta(EnumFacing.UP.getIndex()));
					randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.05F, 1, 2, k1 + 1, Blocks2.torch.getStateFromMeta(EnumFacing.UP.getIndex()));

					// Each segment has two independent 1-in-100 chances of a loot cart, on
					// opposite walls one block before and after the support. Each cart holds 3 to
					// 6 items.
					if (GenUtil.nextInt(rand, 100) == 0) {
						placeLootChest(worldIn, structureBoundingBoxIn, rand, 2, 0, k1 - 1, WeightedRandomChestContent.combine(NetherBridgePieces.bridgeLoot, ResourceKeys.enchantedBook.getRandomChestContent(rand)), 3 + GenUtil.nextInt(rand, 4));
					}

					if (GenUtil.nextInt(rand, 100) == 0) {
						placeLootChest(worldIn, structureBoundingBoxIn, rand, 0, 0, k1 + 1, WeightedRandomChestContent.combine(NetherBridgePieces.bridgeLoot, ResourceKeys.enchantedBook.getRandomChestContent(rand)), 3 + GenUtil.nextInt(rand, 4));
					}

					// The spawner goes at one random spot in the middle column within one block of
					// the support, but only when that spot lies inside the area being generated.
					// hasChest is set as soon as one is placed, so each passage gets at most one.
					if (hasWideSide && !hasChest) {
						int l1 = getYWithOffset(0);
						int i2 = k1 - 1 + GenUtil.nextInt(rand, 3);
						int j2 = getXWithOffset(1, i2);
						i2 = getZWithOffset(1, i2);
						BlockPos blockpos = new BlockPos(j2, l1, i2);

						if (structureBoundingBoxIn.isVecInside(blockpos)) {
							hasChest = true;
							worldIn.setBlockState(blockpos, Blocks2.mobSpawner.getDefaultState(), 2);
							TileEntity tileentity = worldIn.getTileEntity(blockpos);

							// Only a tile entity of type ScreenHolder gets its entity id from
							// SpawnerTextProvider; any other type is left unchanged.
							if (tileentity instanceof ScreenHolder) {
								((ScreenHolder) tileentity).getInventory().setEntityId(
									SpawnerTextProvider.readText());
							}
						}
					}
				}

				// Any air below the passage floor, at local y -1 across all three columns, becomes
				// planks so the floor never hangs over a gap.
				for (int k2 = 0; k2 <= 2; ++k2) {
					for (int l2 = 0; l2 <= i1; ++l2) {
						int j3 = -1;
						IBlockState iblockstate = getBlockStateIfInBox(worldIn, k2, j3, l2, structureBoundingBoxIn);

						if (iblockstate.getBlock().getMaterial() == Material.air) {
							int k3 = -1;
							setBlockIfInBox(worldIn, Blocks2.planks.getDefaultState(), k2, k3, l2, structureBoundingBoxIn);
						}
					}
				}

				// Passages with hasFloorDecor get rails down the middle column. Each spot has a
				// 0.7 chance, and only where the block beneath is not air and its aH() returns
				// true.
				if (hasFloorDecor) {
					for (int i3 = 0; i3 <= i1; ++i3) {
						IBlockState iblockstate1 = getBlockStateIfInBox(worldIn, 1, -1, i3, structureBoundingBoxIn);

						if (iblockstate1.getBlock().getMaterial() != Material.air && iblockstate1.getBlock().aH()) {
							randomlyPlaceBlock(worldIn, structureBoundingBoxIn, rand, 0.7F, 1, 0, i3, Blocks2.rail.getStateFromMeta(rotateMetadata(Blocks2.rail, 0)));
						}
					}
				}

				return true;
			}
		}
	}
}
