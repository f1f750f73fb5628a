/*
 * Keeps cache entries as subdirectories of one base directory, created on construction if it is
 * missing. Each entry's metadata is a compressed NBT file that holds a nested compound. getEntry
 * reads the primary metadata file and falls back to a second file name. listEntries only probes
 * five fixed entry names. delete clears an entry's contents recursively, with up to five attempts,
 * before removing the entry directory itself.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.CacheFileNames;
import app.bridge2.CaptionHolder6;
import app.bridge2.DeleteLogText;
import app.bridge2.ErrorHolder;
import app.bridge2.IconHolder3;
import app.bridge2.LegendHolder3;
import app.bridge2.LocaleHolder3;
import app.bridge2.PromptHolder5;
import app.bridge2.RetryText;
import app.bridge2.ScaleHolder;
import app.bridge2.StringBridge29;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge012;
import app.bridge2.TextBridge032;
import app.bridge2.TextSourceHolderPapa;
import app.util.GenUtil;

public class FileResourceCache implements SaveStorage
{
	private static final Logger log;
	/**
	 * Base directory; every uuid or key argument is resolved as a child of it.
	 */
	protected final File directory;

	static
	{
		log = GenUtil.getLogger();
	}

	public FileResourceCache(File dir)
	{
		if (!GenUtil.fileExists(dir))
		{
			GenUtil.mkdirs(dir);
		}

		directory = dir;
	}

	@Override
	public String getName()
	{
		return ScaleHolder.scale();
	}

	@Override
	public List<CacheEntry> listEntries()
			throws ShaderException
	{
		// Only the names prefix+1 through prefix+5 are checked. Entries with no readable metadata
		// are left out, so the list holds zero to five items.
		List entries = GenUtil.newArrayList();
		int i = 0;

		while (i < 5)
		{
			String uuid = GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(StringProvider.entryPrefix()), i + 1));
			Options meta = getEntry(uuid);

			if (meta != null)
			{
				// The valid flag is always false here. The metadata's hardcore and
				// commands-allowed flags fill the constructor's last two boolean slots.
				GenUtil.listAdd(entries, new CacheEntry(uuid, StringProvider.defaultPath(), meta.getLastPlayed(), meta.getSizeOnDisk(), meta.getGameMode(), false, meta.isHardcore(), meta.areCommandsAllowed()));
			}

			++i;
		}

		return entries;
	}

	@Override
	public void flush()
	{
	}

	@Override
	public Options getEntry(String uuid)
	{
		// A missing entry directory yields null without touching either metadata file.
		File genDir = new File(directory, uuid);

		if (!GenUtil.fileExists(genDir))
		{
			return null;
		}

		File cacheDataFile = new File(genDir, CacheFileNames.metadataFileName());

		// If the primary file exists but fails to read, the error is only logged and control falls
		// through to try the second file name.
		if (GenUtil.fileExists(cacheDataFile))
		{
			try
			{
				NbtCompound nbt = NbtIo.readCompressed(new FileInputStream(cacheDataFile));
				// The returned Options wrap the nested compound stored under the key from
				// TextSourceHolderPapa, not the root compound.
				NbtCompound cacheMeta = nbt.getCompound(TextSourceHolderPapa.readPapa());
				return new Options(cacheMeta);
			}
			catch (Exception e)
			{
				GenUtil.logError(log, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(TextBridge032.text()), cacheDataFile)), e);
			}
		}

		// This is the last chance: if this file fails to read, null is returned after logging.
		cacheDataFile = new File(genDir, StringBridge29.text29());

		if (GenUtil.fileExists(cacheDataFile))
		{
			try
			{
				NbtCompound nbt = NbtIo.readCompressed(new FileInputStream(cacheDataFile));
				NbtCompound cacheMeta = nbt.getCompound(TextSourceHolderPapa.readPapa());
				return new Options(cacheMeta);
			}
			catch (Exception e)
			{
				GenUtil.logError(log, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(TextBridge032.text()), cacheDataFile)), e);
				return null;
			}
		}

		return null;
	}

	@Override
	public void rename(String uuid, String key)
	{
		File genDir = new File(directory, uuid);

		if (GenUtil.fileExists(genDir))
		{
			File cacheDataFile = new File(genDir, CacheFileNames.metadataFileName());

			if (GenUtil.fileExists(cacheDataFile))
			{
				try
				{
                    NbtCompound nbt = NbtIo.readCompressed(new FileInputStream(cacheDataFile));
					NbtCompound cacheMeta = nbt.getCompound(TextSourceHolderPapa.readPapa());
					cacheMeta.putString(PromptHolder5.prompt(), key);
					NbtIo.writeCompressed(nbt, new FileOutputStream(cacheDataFile));
				}
				catch (Exception e)
				{
                    GenUtil.printStackTrace(e);
				}
			}
		}
	}

	@Override
	public boolean exists(String uuid)
	{
		// This returns false when the directory is already present. When it is absent, it returns
		// true only if a directory of that name can be created and then deleted.
		File genDir = new File(directory, uuid);

		if (GenUtil.fileExists(genDir))
		{
			return false;
		}

		// Probes whether a directory with this name can be created
		try
		{
			GenUtil.mkdir(genDir);
			GenUtil.deleteFile(genDir);
			return true;
		}
		catch (Throwable t)
		{
			// A failure during the probe is logged as a warning and reported as false.
			GenUtil.logWarnWithCause(log, IconHolder3.icon(), t);
			return false;
		}
	}

	@Override
	public boolean delete(String uuid)
	{
		File genDir = new File(directory, uuid);

		// An entry that does not exist counts as successfully deleted.
		if (!GenUtil.fileExists(genDir))
		{
			return true;
		}

		GenUtil.logInfo(log, GenUtil.builderToString(GenUtil.append(new StringBuilder(TextBridge012.text()), uuid)));
		int i = 1;

		// Up to five attempts are made to empty the directory, stopping at the first success. Each
		// failed attempt except the fifth is followed by a 500 ms pause.
		while (i <= 5)
		{
			GenUtil.logInfo(log, GenUtil.builderToString(GenUtil.append(GenUtil.appendInt(new StringBuilder(LegendHolder3.legend()), i), RetryText.attemptSuffix())));

			if (deleteFiles(GenUtil.listFiles(genDir)))
			{
				break;
			}

			GenUtil.logWarn(log, ErrorHolder.error());

			if (i < 5)
			{
				try
				{
					// Keeps the catch below reachable for the compiler
					if (false)
					{
						throw (InterruptedException) null;
					}

					GenUtil.sleep(500L);
				}
				catch (InterruptedException e)
				{
				}
			}

			++i;
		}

		// The directory itself is removed once, after the attempts. Its result is the method's
		// result, even if all five content deletions failed.
		return GenUtil.deleteFile(genDir);
	}

	/**
	 * Depth-first deletion: a subdirectory's contents are deleted before the subdirectory itself.
	 * The first file or directory that cannot be removed stops the walk and returns false, leaving
	 * the remaining files in place.
	 */
	protected static boolean deleteFiles(File[] toDelete)
	{
		for (int i = 0; i < toDelete.length; ++i)
		{
			File f = toDelete[i];
			GenUtil.logDebug(log, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(DeleteLogText.prefix()), f)));

			if (GenUtil.isDirectory(f) && !deleteFiles(GenUtil.listFiles(f)))
			{
				GenUtil.logWarn(log, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(CaptionHolder6.caption()), f)));
				return false;
			}

			if (!GenUtil.deleteFile(f))
			{
				GenUtil.logWarn(log, GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(LocaleHolder3.locale()), f)));
				return false;
			}
		}

		return true;
	}

	@Override
	public SaveHandler openFile(String uuid, boolean create)
	{
		// Opening an entry delegates entirely to FileSaveHandler with the base directory, uuid and
		// create flag.
		return new FileSaveHandler(directory, uuid, create);
	}

	@Override
	public boolean isDirectory(String key)
	{
		// Always false, whatever the key.
		return false;
	}

	@Override
	public boolean isReadOnly(String key)
	{
		// Always false, whatever the key.
		return false;
	}

	@Override
	public boolean writeTag(String key, MessageHandler settings)
	{
		// Always false; settings are neither used nor written.
		return false;
	}

	@Override
	public boolean isLocked(String key)
	{
		// Reports true whenever a directory named by the key exists under the base directory.
		File genDir = new File(directory, key);
		return GenUtil.isDirectory(genDir);
	}
}
