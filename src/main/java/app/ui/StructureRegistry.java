/*
 * Maps structure start and piece classes to saved id strings in both directions, so a start or
 * piece can be named when written and recreated from its id when read. The static block fills the
 * start maps and calls each piece family's registration hook before any lookup can run.
 * loadFeature and loadStructure read the id from the tag, create an instance of the matching class
 * and let it read its own state, logging and returning null when that fails.
 */
package app.ui;

import java.util.Map;

import org.apache.logging.log4j.Logger;

import app.bridge2.Loader18;
import app.bridge2.RomeoBridge2;
import app.bridge2.StringProvider;
import app.bridge2.TextProxy16;
import app.bridge2.TextProxy17;
import app.bridge2.TextProxy18;
import app.bridge2.TextProxy19;
import app.bridge2.TextProxy20;
import app.bridge2.TextProxy21;
import app.bridge2.TextProxy22;
import app.bridge2.MessageFacade;
import app.util.GenUtil;

public class StructureRegistry {
	private static final Logger logger = GenUtil.createLogger();

	/**
	 * Kept in step with featureNames by register; the two structure maps are paired the same way
	 * by registerStructure.
	 */
	private static Map<String, Class<? extends StructureStart>> featureClasses = GenUtil.newMap();
	private static Map<Class<? extends StructureStart>, String> featureNames = GenUtil.newMap();
	private static Map<String, Class<? extends StructurePiece>> structureClasses = GenUtil.newMap();
	private static Map<Class<? extends StructurePiece>, String> structureNames = GenUtil.newMap();

	private static void register(Class<? extends StructureStart> featureClass, String name) {
		GenUtil.putEntry(featureClasses, name, featureClass);
		GenUtil.putEntry(featureNames, featureClass, name);
	}

	static void registerStructure(Class<? extends StructurePiece> structureClass, String name) {
		GenUtil.putEntry(structureClasses, name, structureClass);
		GenUtil.putEntry(structureNames, structureClass, name);
	}

	static {
		register(RegionStart.class, TextProxy19.getText19());
		register(ScatteredStructure.ScatteredStructureStart.class, TextProxy20.getText20());
		register(StructureGenerator.Start.class, Loader18.text18());
		register(StrongholdStructure.Start.class, RomeoBridge2.readText());
		register(TempleStructure.TempleStructureStart.class, TextProxy17.getText17());
		// Registered under the same text that RandomSpreadFeature.getName returns.
		register(RandomSpreadFeature.RandomSpreadStart.class, MessageFacade.messageText());
		NetherBridgePieces.registerPieces();
		VillagePieces.register();
		StructurePieces.register();
		StructureSetupD.register();
		ScatteredStructures.registerPieces();
		StructureSetupE.register();
	}

	public static String getFeatureName(StructureStart start) {
		// Lookup uses the exact runtime class, so an unregistered subclass of a registered start
		// finds no name.
		return (String) GenUtil.mapGet(featureNames, GenUtil.classOf(start));
	}

	public static String getStructureName(StructurePiece piece) {
		return (String) GenUtil.mapGet(structureNames, GenUtil.classOf(piece));
	}

	public static StructureStart loadFeature(NbtCompound tag, World world) {
		StructureStart feature = null;

		try {
			Class<? extends StructureStart> featureClass = (Class) GenUtil.mapGet(featureClasses, tag.getString(StringProvider.idKey()));
			// An unknown id gives a null class and no exception, so only the error logged below
			// reports it.
			if (featureClass != null)
				feature = (StructureStart) GenUtil.newInstance(featureClass);
		} catch (Exception e) {
			GenUtil.logError(logger, GenUtil.buildString(GenUtil.append(new StringBuilder(TextProxy21.getText21()), tag.getString(StringProvider.idKey()))));
			GenUtil.printStackTrace(e);
		}

		// Also reached after an instantiation exception, so that case logs both messages; callers
		// get null for any failure.
		if (feature != null)
			feature.readFromNbt(world, tag);
		else
			GenUtil.logError(logger, GenUtil.buildString(GenUtil.append(new StringBuilder(TextProxy22.getText22()), tag.getString(StringProvider.idKey()))));

		return feature;
	}

	public static StructurePiece loadStructure(NbtCompound tag, World world) {
		StructurePiece piece = null;

		try {
			Class<? extends StructurePiece> structureClass = (Class) GenUtil.mapGet(structureClasses, tag.getString(StringProvider.idKey()));
			if (structureClass != null)
				piece = (StructurePiece) GenUtil.newInstance(structureClass);
		} catch (Exception e) {
			GenUtil.logError(logger, GenUtil.buildString(GenUtil.append(new StringBuilder(TextProxy18.getText18()), tag.getString(StringProvider.idKey()))));
			GenUtil.printStackTrace(e);
		}

		// Same flow as loadFeature: an unknown or failed piece is logged and null is returned.
		if (piece != null)
			piece.readFromNbt(world, tag);
		else
			GenUtil.logError(logger, GenUtil.buildString(GenUtil.append(new StringBuilder(TextProxy16.getText16()), tag.getString(StringProvider.idKey()))));

		return piece;
	}
}
