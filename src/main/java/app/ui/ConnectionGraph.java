/*
 * Records which pairs of block faces can see each other, as a faceCount by faceCount bit matrix.
 * Every write sets both orderings of a pair, so the matrix stays symmetric and isConnected gives
 * the same answer either way round. toString prints the matrix as a labelled grid.
 */
package app.ui;

import java.util.BitSet;
import java.util.Iterator;
import java.util.Set;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ConnectionGraph {
	private static final int faceCount = EnumFacing.values().length;
	private final BitSet connections = new BitSet(faceCount * faceCount);

	/**
	 * Connects every pair drawn from the set, including each face with itself. An empty set
	 * changes nothing.
	 */
	public void connectAll(Set<EnumFacing> faces) {
		Iterator iterator = GenUtil.iterateSet(faces);

		while (GenUtil.hasNext(iterator)) {
			EnumFacing first = (EnumFacing) GenUtil.next(iterator);
			Iterator iterator1 = GenUtil.iterateSet(faces);

			while (GenUtil.hasNext(iterator1)) {
				EnumFacing second = (EnumFacing) GenUtil.next(iterator1);
				setConnected(first, second, true);
			}
		}
	}

	/**
	 * The bit for a pair is from + to * faceCount. With faceCount 6, ordinals 1 and 3 set bits 19
	 * and 9.
	 */
	public void setConnected(EnumFacing from, EnumFacing to, boolean connected) {
		GenUtil.setBit(this.connections, from.ordinal() + to.ordinal() * faceCount, connected);
		GenUtil.setBit(this.connections, to.ordinal() + from.ordinal() * faceCount, connected);
	}

	public void setAll(boolean connected) {
		GenUtil.setBits(this.connections, 0, GenUtil.bitSetSize(this.connections), connected);
	}

	public boolean isConnected(EnumFacing from, EnumFacing to) {
		return GenUtil.getBit(this.connections, from.ordinal() + to.ordinal() * faceCount);
	}

	/**
	 * Output starts with a header row of each facing's upper-case first letter. Then comes one row
	 * per facing with its letter and, for each column, the self-connection text on the diagonal or
	 * " Y" or " n" for connected or not.
	 */
	@Override
	public String toString() {
		StringBuilder stringbuilder = new StringBuilder();
		GenUtil.appendChar(stringbuilder, ' ');
		EnumFacing[] headerFacings;
		int i = (headerFacings = EnumFacing.values()).length;
		int j;
		EnumFacing facing;

		for (j = 0; j < i; ++j) {
			facing = headerFacings[j];
			GenUtil.appendChar(GenUtil.appendChar(stringbuilder, ' '), GenUtil.charAt(GenUtil.toUpperCase(facing.toString()), 0));
		}

		GenUtil.appendChar(stringbuilder, '\n');
		EnumFacing[] rowFacings;
		int k = (rowFacings = EnumFacing.values()).length;

		for (int l = 0; l < k; ++l) {
			EnumFacing rowFacing = rowFacings[l];
			GenUtil.appendChar(stringbuilder, GenUtil.charAt(GenUtil.toUpperCase(rowFacing.toString()), 0));
			EnumFacing[] columnFacings;
			int columnCount = (columnFacings = EnumFacing.values()).length;

			for (int column = 0; column < columnCount; ++column) {
				EnumFacing columnFacing = columnFacings[column];

				if (rowFacing == columnFacing) {
					GenUtil.appendString(stringbuilder, StringProvider.selfConnectionCell());
				} else {
					boolean flag = isConnected(rowFacing, columnFacing);
					GenUtil.appendChar(GenUtil.appendChar(stringbuilder, ' '), flag ? 'Y' : 'n');
				}
			}

			GenUtil.appendChar(stringbuilder, '\n');
		}

		return GenUtil.stringOf(stringbuilder);
	}
}
