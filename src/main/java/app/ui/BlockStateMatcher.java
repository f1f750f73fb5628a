package app.ui;

import net.minecraft.block.state.BlockStateBase;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Matches a block ID and, optionally, a set of metadata values. A null metas means any metadata.
 */
public class BlockStateMatcher {

	private int blockId = -1;
	private int[] metas = null;

	// ---------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------
	/**
	 * Creates a matcher that matches any block state for the given block ID.
	 *
	 * No metadata restriction is applied, so every state of this block matches.
	 *
	 * @param blockId the numeric block ID to match
	 */
	public BlockStateMatcher(int blockId) {
		this.blockId = blockId;
	}

	/**
	 * Creates a matcher that matches a single specific metadata value.
	 *
	 * A value outside 0-15 results in an unrestricted matcher (metas stays
	 * null).
	 *
	 * @param blockId the numeric block ID to match
	 * @param md the required metadata value
	 */
	public BlockStateMatcher(int blockId, int md) {
		this.blockId = blockId;
		// An out-of-range value such as -1 leaves metas null, so this constructor then matches
		// every state of the block.
		if (md >= 0 && md <= 15) {
			this.metas = new int[]{ md };
		}

	}

	/**
	 * Creates a matcher that matches any of a set of metadata values.
	 *
	 * @param blockId the numeric block ID to match
	 * @param valid array of permitted metadata values, or null for any
	 */
	public BlockStateMatcher(int blockId, int[] valid) {
		this.blockId = blockId;
		// The caller's array is kept as given, not copied, so later changes to it change what
		// matches.
		this.metas = valid;
	}

	// ---------------------------------------------------------------
	// getBlockId
	// ---------------------------------------------------------------
	/**
	 * Returns the block ID this matcher applies to.
	 *
	 * @return the numeric block ID
	 */
	public int getBlockId() {
		return this.blockId;
	}

	// ---------------------------------------------------------------
	// getMetas
	// ---------------------------------------------------------------
	/**
	 * Returns the metadata restriction array.
	 *
	 * Returns null if this matcher matches all metadata values for
	 * the block.
	 *
	 * @return the permitted metadata values, or null for "any"
	 */
	public int[] getMetas() {
		return this.metas;
	}

	// ---------------------------------------------------------------
	// matches
	// ---------------------------------------------------------------
	/**
	 * Tests whether a block state matches this matcher's criteria.
	 *
	 * A wrong block ID, or metadata not in the permitted set, results in a
	 * false return.
	 *
	 * @param state the BlockStateBase to test
	 * @return true if the block ID matches and the metadata is permitted
	 */
	public boolean matches(BlockStateBase state) {
		// A block ID mismatch returns before any metadata is read.
		if (state.dm() != this.blockId) {
			return false;
		} else {
			int md = state.bL();
			return Matchers.containsValue(md, this.metas);
		}
	}

	// ---------------------------------------------------------------
	// matches (overload)
	// ---------------------------------------------------------------
	/**
	 * Tests whether a block ID and metadata pair match this matcher.
	 *
	 * @param blockId the block ID to test
	 * @param md the metadata value to test
	 * @return true if the block ID matches and the metadata is permitted
	 */
	public boolean matches(int blockId, int md) {
		if (blockId != this.blockId) {
			return false;
		} else {
			return Matchers.containsValue(md, this.metas);
		}
	}

	// ---------------------------------------------------------------
	// addMeta
	// ---------------------------------------------------------------
	/**
	 * Adds a metadata value to the permitted set if not already present.
	 *
	 * No-ops if this matcher is unrestricted (metas is null) or if the
	 * meta value is outside the valid range 0-15.
	 *
	 * @param meta the metadata value to add (must be in range 0-15)
	 */
	public void addMeta(int meta) {
		// A null set stays null: adding to it would narrow an any-metadata matcher to one value.
		if (this.metas != null && meta >= 0 && meta <= 15) {
			// Duplicates are skipped, so values added here appear at most once.
			for (int i = 0; i < this.metas.length; i++) {
				if (this.metas[i] == meta) {
					return;
				}
			}

			this.metas = DisplayConfig.appendInt(this.metas, meta);
		}
	}

	// ---------------------------------------------------------------
	// toString
	// ---------------------------------------------------------------
	/**
	 * Returns a diagnostic string representation of this matcher.
	 *
	 * Format: blockId, a separator, then the joined metadata values.
	 *
	 * @return a string describing this matcher
	 */
	@Override
	public String toString() {
		return GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.appendInt(new StringBuilder(), this.blockId), StringProvider.getSeparator()), DisplayConfig.joinInts(this.metas)));
	}
}
