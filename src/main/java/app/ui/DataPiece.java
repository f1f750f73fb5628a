/*
 * Holds a compound of pieces keyed by position and rotation, loaded from the input under a fixed
 * key in onEnter and written back under that same key in onExit.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.bridge2.TextBridge192;
import app.util.GenUtil;

public class DataPiece extends BaseAction {
	private NbtCompound data = new NbtCompound();

	public DataPiece(String name) {
		super(name);
	}

	@Override
	public void onEnter(NbtCompound input) {
		data = input.getCompound(TextBridge192.text19());
	}

	@Override
	public void onExit(NbtCompound output) {
		output.put(TextBridge192.text19(), data);
	}

	public void putPiece(NbtCompound piece, int position, int rotation) {
		data.put(pieceKey(position, rotation), piece);
	}

	/**
	 * The key joins prefix, position, separator, rotation and suffix, so putting the same pair
	 * again overwrites the earlier piece.
	 */
	public static String pieceKey(int position, int rotation) {
		return GenUtil.buildString(GenUtil.append(GenUtil.appendInt(GenUtil.append(GenUtil.appendInt(new StringBuilder(StringProvider.keyPrefix()), position), StringProvider.keySeparator()), rotation), StringProvider.keySuffix()));
	}

	public NbtCompound getTag() {
		return data;
	}
}
