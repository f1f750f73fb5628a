package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.GenUtil;

/**
 * The saved data of a world (villages, maps, structures, scoreboard): loads each named entry from
 * its own file on first use, keeps it, and writes the changed ones back.
 */
public class MapStorage {

	private final SaveHandler saveHandler;

	protected Map<String, BaseAction> loadedDataMap = GenUtil.newHashMap();

	private final List<BaseAction> loadedDataList = GenUtil.newArrayList();

	/** The last id handed out for each key, e.g. for maps. */
	private final Map<String, Short> idCounts = GenUtil.newHashMap();

	public MapStorage(SaveHandler saveHandler) {
		this.saveHandler = saveHandler;
		this.loadIdCounts();
	}

	/** The stored data of this name, read from its file on first use; null when none exists. */
	public BaseAction loadData(Class<? extends BaseAction> type, String name) {
		BaseAction data = (BaseAction) GenUtil.get(this.loadedDataMap, name);

		if (data != null) {
			return data;
		} else {
			if (this.saveHandler != null) {
				try {
					File file = this.saveHandler.getFile(name);

					if (file != null && GenUtil.fileExists(file)) {
						try {
							data = (BaseAction) GenUtil.newInstance(GenUtil.getConstructor(type, new Class[] {String.class}), new Object[] {name});
						} catch (Exception e) {
							throw new RuntimeException(e);
						}

						FileInputStream input = new FileInputStream(file);
						NbtCompound tag = NbtIo.readCompressed(input);
						GenUtil.closeQuietly(input);
						data.onEnter(tag);
					}
				} catch (Exception e) {
					GenUtil.printStackTrace(e);
				}
			}

			if (data != null) {
				GenUtil.put(this.loadedDataMap, name, data);
				GenUtil.add(this.loadedDataList, data);
			}

			return data;
		}
	}

	/** Registers data under a name, replacing what was kept under it. */
	public void setData(String name, BaseAction data) {
		if (GenUtil.containsKey(this.loadedDataMap, name)) {
			GenUtil.remove(this.loadedDataList, GenUtil.remove(this.loadedDataMap, name));
		}

		GenUtil.put(this.loadedDataMap, name, data);
		GenUtil.add(this.loadedDataList, data);
	}

	/** Writes every changed entry to its file. */
	public void saveAllData() {
		for (int i = 0; i < GenUtil.size(this.loadedDataList); ++i) {
			BaseAction data = (BaseAction) GenUtil.get(this.loadedDataList, i);

			if (data.isEnabled()) {
				this.saveData(data);
				data.setEnabled(false);
			}
		}
	}

	private void saveData(BaseAction data) {
		if (this.saveHandler != null) {
			try {
				File file = this.saveHandler.getFile(data.name);

				if (file != null) {
					NbtCompound tag = new NbtCompound();
					data.onExit(tag);
					FileOutputStream output = new FileOutputStream(file);
					NbtIo.writeCompressed(tag, output);
					GenUtil.closeQuietly(output);
				}
			} catch (Exception e) {
				GenUtil.printStackTrace(e);
			}
		}
	}

	/** The id-count file, named after this class. */
	private File getIdCountsFile() {
		return this.saveHandler == null ? null : this.saveHandler.getFile(GenUtil.typeNameOf(MapStorage.class));
	}

	private void loadIdCounts() {
		try {
			GenUtil.clear(this.idCounts);
			File file = this.getIdCountsFile();

			if (file != null && GenUtil.fileExists(file)) {
				NbtCompound tag = NbtIo.readFile(file);
				Iterator iterator = GenUtil.iterator(tag.getKeys());

				while (GenUtil.hasNext(iterator)) {
					String key = (String) GenUtil.next(iterator);
					GenUtil.put(this.idCounts, key, tag.getShort(key));
				}
			}
		} catch (Exception e) {
			GenUtil.printStackTrace(e);
		}
	}

	/** The next free id for a key (0 first), stored at once. */
	public int getUniqueDataId(String key) {
		Short last = (Short) GenUtil.get(this.idCounts, key);

		if (last == null) {
			last = (short) 0;
		} else {
			last = (short) (last + 1);
		}

		GenUtil.put(this.idCounts, key, last);

		if (this.saveHandler == null) {
			return last;
		} else {
			try {
				File file = this.getIdCountsFile();

				if (file != null) {
					NbtCompound tag = new NbtCompound();
					Iterator iterator = GenUtil.iterator(GenUtil.keySet(this.idCounts));

					while (GenUtil.hasNext(iterator)) {
						String name = (String) GenUtil.next(iterator);
						tag.putShort(name, (Short) GenUtil.get(this.idCounts, name));
					}

					NbtIo.writeFile(tag, file);
				}
			} catch (Exception e) {
				GenUtil.printStackTrace(e);
			}

			return last;
		}
	}
}
