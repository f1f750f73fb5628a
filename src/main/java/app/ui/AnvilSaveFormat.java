package app.ui;

import java.io.File;
import java.util.List;

import app.util.GenUtil;

/**
 * The save format of the worlds folder: every world folder with readable metadata is a save,
 * listed by folder name with the world's own name as its description.
 */
public class AnvilSaveFormat extends FileResourceCache
{
	public AnvilSaveFormat(File dir)
	{
		super(dir);
	}

	@Override
	public List<CacheEntry> listEntries()
	{
		List<CacheEntry> entries = GenUtil.newArrayList();
		File[] folders = GenUtil.listFiles(this.directory);

		for (int i = 0; i < folders.length; ++i)
		{
			if (GenUtil.isDirectory(folders[i]))
			{
				String folder = GenUtil.getName(folders[i]);
				Options meta = this.getEntry(folder);

				if (meta != null)
				{
					String name = GenUtil.isEmpty(meta.getLevelName()) ? folder : meta.getLevelName();
					GenUtil.listAdd(entries, new CacheEntry(folder, name, meta.getLastPlayed(), meta.getSizeOnDisk(), meta.getGameMode(), false, meta.isHardcore(), meta.areCommandsAllowed()));
				}
			}
		}

		return entries;
	}
}
