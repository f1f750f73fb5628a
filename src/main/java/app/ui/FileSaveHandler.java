package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.Logger;

import app.bridge2.CacheFileNames;
import app.bridge2.StringBridge29;
import app.bridge2.TextSourceHolderPapa;
import app.util.GenUtil;

/**
 * The save folder of one world: level data (with a backup copy), a session lock against two
 * programs using the folder, the chunk folders of the dimensions, saved data files and player
 * data. Files and folders without a fixed name elsewhere are named after the class that keeps
 * them.
 */
public class FileSaveHandler implements SaveHandler, ResourceStore {

	private static final Logger LOGGER = GenUtil.getLogger();

	private final File worldDirectory;

	private final File playersDirectory;

	private final File mapDataDir;

	/** The time this program took the session lock. */
	private final long initializationTime = GenUtil.currentTimeMillis();

	private final String saveDirectoryName;

	public FileSaveHandler(File savesDirectory, String directoryName, boolean storePlayerData) {
		this.worldDirectory = new File(savesDirectory, directoryName);
		GenUtil.mkdirs(this.worldDirectory);
		this.playersDirectory = new File(this.worldDirectory, GenUtil.typeNameOf(EntityPlayer.class));
		this.mapDataDir = new File(this.worldDirectory, GenUtil.typeNameOf(MapStorage.class));
		GenUtil.mkdirs(this.mapDataDir);
		this.saveDirectoryName = directoryName;

		if (storePlayerData) {
			GenUtil.mkdirs(this.playersDirectory);
		}

		this.setSessionLock();
	}

	private File getSessionLockFile() {
		return new File(this.worldDirectory, GenUtil.typeNameOf(FileSaveHandler.class));
	}

	/** Writes this program's start time into the lock file. */
	private void setSessionLock() {
		try {
			DataOutputStream output = new DataOutputStream(new FileOutputStream(this.getSessionLockFile()));

			try {
				GenUtil.writeLong(output, this.initializationTime);
			} finally {
				GenUtil.closeQuietly(output);
			}
		} catch (IOException e) {
			GenUtil.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public File getWorldDirectory() {
		return this.worldDirectory;
	}

	/** Fails when another program has taken the lock since this one did. */
	@Override
	public void checkSessionLock() throws ComponentParseException {
		try {
			DataInputStream input = new DataInputStream(new FileInputStream(this.getSessionLockFile()));

			try {
				if (GenUtil.readLong(input) != this.initializationTime) {
					throw new ComponentParseException(GenUtil.getAbsolutePath(this.getSessionLockFile()));
				}
			} finally {
				GenUtil.closeQuietly(input);
			}
		} catch (IOException e) {
			throw new ComponentParseException(GenUtil.getAbsolutePath(this.getSessionLockFile()));
		}
	}

	/** The chunk storage of a dimension: the world folder itself, or a folder per other dimension. */
	@Override
	public ChunkLoader getChunkLoader(TickState provider) {
		if (provider.getDimensionId() == 0) {
			return new AnvilChunkStorage(this.worldDirectory);
		} else {
			File dimensionDir = new File(this.worldDirectory, GenUtil.intToString(provider.getDimensionId()));
			GenUtil.mkdirs(dimensionDir);
			return new AnvilChunkStorage(dimensionDir);
		}
	}

	/** Reads the level data, from the backup copy when the main file fails; null when neither exists. */
	@Override
	public Options loadOptions() {
		File file = new File(this.worldDirectory, CacheFileNames.metadataFileName());

		if (GenUtil.exists(file)) {
			try {
				NbtCompound root = NbtIo.readCompressed(new FileInputStream(file));
				return new Options(root.getCompound(TextSourceHolderPapa.readPapa()));
			} catch (Exception e) {
				GenUtil.printStackTrace(e);
			}
		}

		file = new File(this.worldDirectory, StringBridge29.text29());

		if (GenUtil.exists(file)) {
			try {
				NbtCompound root = NbtIo.readCompressed(new FileInputStream(file));
				return new Options(root.getCompound(TextSourceHolderPapa.readPapa()));
			} catch (Exception e) {
				GenUtil.printStackTrace(e);
			}
		}

		return null;
	}

	/** Writes the level data with the host player's data inside. */
	@Override
	public void saveWorldInfoWithPlayer(Options info, NbtCompound player) {
		this.writeLevel(info.toNbt(player));
	}

	@Override
	public void saveWorldInfo(Options info) {
		this.writeLevel(info.toNbt());
	}

	/** Writes a new level file, keeping the previous one as the backup copy. */
	private void writeLevel(NbtCompound data) {
		NbtCompound root = new NbtCompound();
		root.put(TextSourceHolderPapa.readPapa(), data);

		try {
			File newFile = new File(this.worldDirectory, GenUtil.build(GenUtil.appendChar(new StringBuilder(CacheFileNames.metadataFileName()), '~')));
			File oldFile = new File(this.worldDirectory, StringBridge29.text29());
			File file = new File(this.worldDirectory, CacheFileNames.metadataFileName());
			FileOutputStream output = new FileOutputStream(newFile);
			NbtIo.writeCompressed(root, output);
			GenUtil.closeQuietly(output);

			if (GenUtil.exists(oldFile)) {
				GenUtil.delete(oldFile);
			}

			GenUtil.renameTo(file, oldFile);

			if (GenUtil.exists(file)) {
				GenUtil.delete(file);
			}

			GenUtil.renameTo(newFile, file);

			if (GenUtil.exists(newFile)) {
				GenUtil.delete(newFile);
			}
		} catch (Exception e) {
			GenUtil.printStackTrace(e);
		}
	}

	/** Writes a player's data to its own file, named by the player's id. */
	@Override
	public void store(EntityPlayer player) {
		try {
			NbtCompound tag = new NbtCompound();
			player.writeToNbt(tag);
			String id = GenUtil.uuidToString(player.getUniqueID());
			File tmp = new File(this.playersDirectory, GenUtil.build(GenUtil.appendChar(new StringBuilder(id), '~')));
			File file = new File(this.playersDirectory, id);
			FileOutputStream output = new FileOutputStream(tmp);
			NbtIo.writeCompressed(tag, output);
			GenUtil.closeQuietly(output);

			if (GenUtil.exists(file)) {
				GenUtil.delete(file);
			}

			GenUtil.renameTo(tmp, file);
		} catch (Exception e) {
			GenUtil.logWarn(LOGGER, player.getName());
		}
	}

	/** Reads a player's stored data into the player; null when none is stored. */
	@Override
	public NbtCompound load(EntityPlayer player) {
		NbtCompound tag = null;

		try {
			File file = new File(this.playersDirectory, GenUtil.uuidToString(player.getUniqueID()));

			if (GenUtil.exists(file) && GenUtil.isFile(file)) {
				tag = NbtIo.readCompressed(new FileInputStream(file));
			}
		} catch (Exception e) {
			GenUtil.logWarn(LOGGER, player.getName());
		}

		if (tag != null) {
			player.readFromNbt(tag);
		}

		return tag;
	}

	/** The ids of all players with stored data. */
	@Override
	public String[] getKeys() {
		String[] names = GenUtil.list(this.playersDirectory);

		if (names == null) {
			names = new String[0];
		}

		return names;
	}

	@Override
	public ResourceStore getStructureManager() {
		return this;
	}

	/** Waits until the file thread has written every chunk queued for saving. */
	@Override
	public void flush() {
		try {
			FileIoThread.getInstance().waitForFinish();
		} catch (InterruptedException e) {
			GenUtil.printStackTrace(e);
		}
	}

	/** The file of a named saved-data entry. */
	@Override
	public File getFile(String name) {
		return new File(this.mapDataDir, name);
	}

	@Override
	public String getWorldName() {
		return this.saveDirectoryName;
	}
}
