/*
 * Works out which faces of a 16x16x16 block section can see each other through cells not marked
 * opaque. Callers mark opaque positions first. computeVisibility then flood-fills from each
 * still-unvisited cell on the section's outer shell and connects all faces that fill reaches. The
 * visited bit set is shared by every fill and by getVisibleFaces, so a cell is filled at most once
 * and each call leaves more cells marked.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;

import app.util.GenUtil;

public class VisibilityGraph {
	/**
	 * The steps are 1, 16 and 256. They match pack's bit offsets: the x field moves by zStep, the
	 * z field by yStep and the y field by xStep.
	 */
	private static final int zStep = (int) GenUtil.pow(16.0, 0.0);
	private static final int yStep = (int) GenUtil.pow(16.0, 1.0);
	private static final int xStep = (int) GenUtil.pow(16.0, 2.0);
	private final BitSet visited = new BitSet(4096);
	/**
	 * Cells on the shell of the cube: 16^3 - 14^3 = 4096 - 2744 = 1352.
	 */
	private static final int[] boundaryIndices = new int[1352];
	/**
	 * Drops on every markOpaque call, even for a position already marked.
	 */
	private int unvisitedCount = 4096;
	private static final String classId = "CL_00002450";

	static {
		boolean flag = false;
		boolean flag1 = true;
		int i = 0;

		for (int j = 0; j < 16; ++j) {
			for (int k = 0; k < 16; ++k) {
				for (int l = 0; l < 16; ++l) {
					if (j == 0 || j == 15 || k == 0 || k == 15 || l == 0 || l == 15) {
						boundaryIndices[i++] = pack(j, k, l);
					}
				}
			}
		}
	}

	public void markOpaque(BlockPos pos) {
		GenUtil.setBit(this.visited, packPosition(pos), true);
		--this.unvisitedCount;
	}

	/**
	 * Only the low four bits of each coordinate are kept, so world position (17, 64, -1) packs as
	 * local (1, 0, 15).
	 */
	private static int packPosition(BlockPos pos) {
		return pack(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
	}

	// x in bits 0-3, z in bits 4-7, y in bits 8-11
	private static int pack(int x, int y, int z) {
		return x << 0 | y << 8 | z << 4;
	}

	public ConnectionGraph computeVisibility() {
		ConnectionGraph connectiongraph = new ConnectionGraph();

		// Fewer than 256 opaque cells connects every pair of faces without a fill. A fully opaque
		// section connects none.
		if (4096 - this.unvisitedCount < 256) {
			connectiongraph.setAll(true);
		} else if (this.unvisitedCount == 0) {
			connectiongraph.setAll(false);
		} else {
			int[] indices;
			int j = (indices = boundaryIndices).length;

			// Shell cells already reached by an earlier fill are skipped, so one open region is
			// filled once however many shell cells it touches.
			for (int i = 0; i < j; ++i) {
				int k = indices[i];

				if (!GenUtil.getBit(this.visited, k)) {
					connectiongraph.connectAll(collectVisibleFaces(k));
				}
			}
		}

		return connectiongraph;
	}

	public Set getVisibleFaces(BlockPos pos) {
		return collectVisibleFaces(packPosition(pos));
	}

	/**
	 * Breadth-first fill from startIndex through cells whose visited bit is clear, gathering the
	 * faces of every boundary cell it reaches. Cells are marked when queued, so none enters the
	 * queue twice.
	 */
	private Set collectVisibleFaces(int startIndex) {
		EnumSet set = GenUtil.emptyEnumSet(EnumFacing.class);
		ArrayDeque deque = new ArrayDeque<>(384);
		GenUtil.enqueue(deque, IntegerCache2.valueOf(startIndex));
		GenUtil.setBit(this.visited, startIndex, true);

		while (!GenUtil.isDequeEmpty(deque)) {
			int j = GenUtil.intValue((Integer) GenUtil.dequeue(deque));
			addBoundaryFaces(j, set);
			EnumFacing[] facings;
			int l = (facings = EnumFacing.VALUES).length;

			for (int k = 0; k < l; ++k) {
				EnumFacing enumfacing = facings[k];
				int neighbor = getNeighborIndex(j, enumfacing);

				if (neighbor >= 0 && !GenUtil.getBit(this.visited, neighbor)) {
					GenUtil.setBit(this.visited, neighbor, true);
					GenUtil.enqueue(deque, IntegerCache2.valueOf(neighbor));
				}
			}
		}

		return set;
	}

	private void addBoundaryFaces(int index, Set faces) {
		// Index 0 lies on three boundaries and adds WEST, DOWN and NORTH.
		int j = index >> 0 & 15;

		if (j == 0) {
			GenUtil.addToSet(faces, EnumFacing.WEST);
		} else if (j == 15) {
			GenUtil.addToSet(faces, EnumFacing.EAST);
		}

		int k = index >> 8 & 15;

		if (k == 0) {
			GenUtil.addToSet(faces, EnumFacing.DOWN);
		} else if (k == 15) {
			GenUtil.addToSet(faces, EnumFacing.UP);
		}

		int l = index >> 4 & 15;

		if (l == 0) {
			GenUtil.addToSet(faces, EnumFacing.NORTH);
		} else if (l == 15) {
			GenUtil.addToSet(faces, EnumFacing.SOUTH);
		}
	}

	/**
	 * Returns -1 when the step would leave the section, otherwise the index one cell over. pack(3,
	 * 0, 5) = 83 has no DOWN neighbour, and its UP neighbour is 83 + 256 = 339.
	 */
	private int getNeighborIndex(int index, EnumFacing facing) {
		switch (FacingSwitchMap.facingCases[facing.ordinal()]) {
		case 1:
			if ((index >> 8 & 15) == 0) {
				return -1;
			} else {
				return index - xStep;
			}

		case 2:
			if ((index >> 8 & 15) == 15) {
				return -1;
			} else {
				return index + xStep;
			}

		case 3:
			if ((index >> 4 & 15) == 0) {
				return -1;
			} else {
				return index - yStep;
			}

		case 4:
			if ((index >> 4 & 15) == 15) {
				return -1;
			} else {
				return index + yStep;
			}

		case 5:
			if ((index >> 0 & 15) == 0) {
				return -1;
			} else {
				return index - zStep;
			}

		case 6:
			if ((index >> 0 & 15) == 15) {
				return -1;
			} else {
				return index + zStep;
			}

		default:
			return -1;
		}
	}

	/**
	 * Turns a facing's ordinal into the case number used by getNeighborIndex. A facing missing
	 * here keeps 0 and falls to the default, which reports no neighbour.
	 */
	static final class FacingSwitchMap {
		static final int[] facingCases = new int[EnumFacing.values().length];
		private static final String classId = "CL_00002449";

		static {
			try {
				facingCases[EnumFacing.DOWN.ordinal()] = 1;
			} catch (NoSuchFieldError e) {}
			try {
				facingCases[EnumFacing.UP.ordinal()] = 2;
			} catch (NoSuchFieldError e) {}
			try {
				facingCases[EnumFacing.NORTH.ordinal()] = 3;
			} catch (NoSuchFieldError e) {}
			try {
				facingCases[EnumFacing.SOUTH.ordinal()] = 4;
			} catch (NoSuchFieldError e) {}
			try {
				facingCases[EnumFacing.WEST.ordinal()] = 5;
			} catch (NoSuchFieldError e) {}
			try {
				facingCases[EnumFacing.EAST.ordinal()] = 6;
			} catch (NoSuchFieldError e) {}
		}
	}
}
