package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.bridge2.TextAccessor11;
import app.bridge2.TextAccessor12;
import app.bridge2.TextAccessor13;
import app.bridge2.TextAccessor14;
import app.bridge2.TextAccessor15;
import app.bridge2.TextAccessor16;
import app.bridge2.TextAccessor17;
import app.bridge2.TextAccessor18;
import app.bridge2.TextAccessor19;
import app.bridge2.TextAccessor20;
import app.bridge2.TextAccessor21;
import app.bridge2.TextAccessor22;
import app.bridge2.TextAccessor23;
import app.bridge2.TextAccessor24;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Debug helpers that log baked model contents and build copies whose quad vertex arrays are
 * separate from the original.
 */
public class ModelLogger {

	// ---------------------------------------------------------------
	// logModel
	// ---------------------------------------------------------------
	/**
	 * Logs all data in a BakedRule to the debug log.
	 *
	 * Logs model flags, the quads for each EnumFacing direction, and the
	 * general quad list. A null model is ignored.
	 *
	 * @param bakedModel the BakedRule to log, or null to no-op
	 */
	public static void logModel(BakedRule bakedModel) {
		if (bakedModel != null) {
			DisplayConfig.logInfo(GenUtil.toText(GenUtil.appendObj(GenUtil.append(GenUtil.appendBool(GenUtil.append(GenUtil.appendBool(GenUtil.append(GenUtil.appendBool(GenUtil.append(GenUtil.appendObj(new StringBuilder(TextAccessor23.getText()), bakedModel), TextAccessor22.getText()), bakedModel.isAmbientOcclusion()), TextAccessor24.getText()), bakedModel.isGui3d()), TextAccessor21.getText()), bakedModel.isBuiltin()), TextAccessor16.getText()), bakedModel.getTransforms())));
			EnumFacing[] allFaces = EnumFacing.VALUES;

			EnumFacing curFace;
			List facesForFace;
			for (int i = 0; i < allFaces.length; i++) {
				curFace = allFaces[i];
				facesForFace = bakedModel.getQuads(curFace);
				// Each facing's quads are logged under that facing's name. The general quads
				// follow under their own label.
				logFaces(curFace.getName(), facesForFace, StringProvider.getIndent());
			}

			List noFaceList = bakedModel.getGeneralQuads();
			logFaces(TextAccessor14.getText(), noFaceList, StringProvider.getIndent());
		}
	}

	// ---------------------------------------------------------------
	// logFaces
	// ---------------------------------------------------------------
	/**
	 * Logs all faces in a list for a given face label by delegating each
	 * to logFace.
	 *
	 * @param label descriptive label for the face group
	 * @param faces list of BlockFace instances to log
	 * @param indent indentation prefix string
	 */
	private static void logFaces(String label, List faces, String indent) {
		Iterator iterator = GenUtil.iterator(faces);

		while (GenUtil.hasNext(iterator)) {
			Object item = GenUtil.next(iterator);
			// Every element must be a BlockFace; any other type throws ClassCastException here.
			logFace(label, (BlockFace) item, indent);
		}
	}

	// ---------------------------------------------------------------
	// logFace
	// ---------------------------------------------------------------
	/**
	 * Logs a single BlockFace quad descriptor.
	 *
	 * Writes the class name, label, facing, tint index and UV data, then
	 * calls logVertices to emit the vertex entries.
	 *
	 * @param label descriptive label for the face
	 * @param bf the BlockFace to log
	 * @param indent indentation prefix string
	 */
	public static void logFace(String label, BlockFace bf, String indent) {
		DisplayConfig.logInfo((new StringBuilder()).append(indent).append(TextAccessor18.getText()).append(GenUtil.className(GenUtil.classOf(bf))).append(TextAccessor19.getText()).append(label).append(TextAccessor15.getText()).append(bf.getFacing()).append(StringProvider.getTintLabel()).append(bf.getTintIndex()).append(StringProvider.getUvLabel()).append(bf.getBlockFaceUv()).toString());
		logVertices(bf.getVertexData(), (new StringBuilder()).append(StringProvider.getIndent()).append(indent).toString());
	}

	// ---------------------------------------------------------------
	// logVertices
	// ---------------------------------------------------------------
	/**
	 * Logs the raw vertex data array of a BlockFace.
	 *
	 * Divides the total element count by 4 to obtain the stride, then
	 * decodes each vertex's float-encoded integer fields: position
	 * (X, Y, Z), color, and texture UV coordinates.
	 *
	 * @param data the raw int[] vertex payload from BlockFace.getVertexData()
	 * @param indent prefix string for all log lines
	 */
	public static void logVertices(int[] data, String indent) {
		// Assumes exactly four vertices of equal size. Each reads six ints, so stride must be at
		// least 6: 28 ints give stride 7, and vertex 3 starts at 21.
		int stride = data.length / 4;
		DisplayConfig.logInfo((new StringBuilder()).append(indent).append(TextAccessor13.getText()).append(data.length).append(TextAccessor17.getText()).append(stride).toString());

		for (int i = 0; i < 4; ++i) {
			int base = i * stride;
			float x = GenUtil.intBitsToFloat(data[base + 0]);
			float y = GenUtil.intBitsToFloat(data[base + 1]);
			float z = GenUtil.intBitsToFloat(data[base + 2]);
			// Color is logged as the raw int; only position and UV are read as float bits.
			int color = data[base + 3];
			float u = GenUtil.intBitsToFloat(data[base + 4]);
			float v = GenUtil.intBitsToFloat(data[base + 5]);
			DisplayConfig.logInfo((new StringBuilder()).append(indent).append(i).append(TextAccessor20.getText()).append(x).append(StringProvider.getValueSeparator()).append(y).append(StringProvider.getValueSeparator()).append(z).append(TextAccessor11.getText()).append(color).append(TextAccessor12.getText()).append(u).append(StringProvider.getValueSeparator()).append(v).toString());
		}

	}

	// ---------------------------------------------------------------
	// copyFaces
	// ---------------------------------------------------------------
	/**
	 * Deep-copies every BlockFace element of a list.
	 *
	 * @param src source list of BlockFace elements
	 * @return a new list containing independent copies
	 */
	public static List copyFaces(List src) {
		List list = new ArrayList<Object>();
		Iterator iterator = GenUtil.iterator(src);

		while (GenUtil.hasNext(iterator)) {
			Object item = GenUtil.next(iterator);
			BlockFace bf = copyFace((BlockFace) item);
			GenUtil.add(list, bf);
		}

		return list;
	}

	// ---------------------------------------------------------------
	// copyFace
	// ---------------------------------------------------------------
	/**
	 * Creates a copy of a single BlockFace.
	 *
	 * Clones the vertex data array so the copy is independent of the
	 * original; the other values are shared.
	 *
	 * @param original the BlockFace to copy
	 * @return a new BlockFace with a cloned int[] vertex payload
	 */
	public static BlockFace copyFace(BlockFace original) {
		// Only the vertex array is cloned. Tint index, facing and the UV object are shared with
		// the original.
		BlockFace copy = new BlockFace((int[]) original.getVertexData().clone(), original.getTintIndex(), original.getFacing(), original.getBlockFaceUv());
		return copy;
	}

	// ---------------------------------------------------------------
	// copyModel
	// ---------------------------------------------------------------
	/**
	 * Creates a deep copy of a BakedRule including all per-direction face lists.
	 *
	 * Copies the general quads, then copies the quad list of each EnumFacing
	 * direction and adds each copied list as one element of the new model's
	 * per-direction list.
	 *
	 * @param original the baked model to copy
	 * @return a new BakedRuleBuilder containing all copied quad data
	 */
	public static BakedRule copyModel(BakedRule original) {
		List generalCopy = copyFaces(original.getGeneralQuads());
		EnumFacing[] allFaces = EnumFacing.VALUES;
		// Entry i holds the copied quads for EnumFacing.VALUES[i], so this list keeps that order.
		List dirCopy = new ArrayList<>();

		for (int i = 0; i < allFaces.length; i++) {
			EnumFacing face = allFaces[i];
			List src = original.getQuads(face);
			List list = copyFaces(src);
			GenUtil.add(dirCopy, list);
		}

		// Transforms and overrides are passed through as the same objects, not copied.
		BakedRuleBuilder copy = new BakedRuleBuilder(generalCopy, dirCopy, original.isAmbientOcclusion(), original.isGui3d(), original.getTransforms(),
				original.getOverrides());
		return copy;
	}
}
