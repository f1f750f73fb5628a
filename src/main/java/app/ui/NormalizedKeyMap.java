package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.GenUtil;

/**
 * Keys are normalized on put, get, containsKey and remove, so lookups that differ only in form hit
 * the same entry.
 */
public class NormalizedKeyMap<V> implements Map {
	private final Map<String, V> map = GenUtil.newHashMap();

	@Override
	public int size() {
		return GenUtil.sizeOf(map);
	}

	@Override
	public boolean isEmpty() {
		return GenUtil.isEmptyOf(map);
	}

	@Override
	public boolean containsKey(Object object) {
		return GenUtil.containsIn(map, GenUtil.normalizeKey(GenUtil.toKeyString(object)));
	}

	@Override
	public boolean containsValue(Object object) {
		// Values are not normalized, so this is a plain lookup.
		return map.containsValue(object);
	}

	@Override
	public V get(Object object) {
		return (V) GenUtil.getValue(map, GenUtil.normalizeKey(GenUtil.toKeyString(object)));
	}

	public V putEntry(String string, V object) {
		return (V) GenUtil.putValue(map, GenUtil.normalizeKey(string), object);
	}

	@Override
	public V remove(Object object) {
		return (V) GenUtil.removeEntry(map, GenUtil.normalizeKey(GenUtil.toKeyString(object)));
	}

	@Override
	public void putAll(Map map) {
		// Each entry goes through putEntry so its key is normalized; a non-String key throws
		// ClassCastException.
		Iterator iterator = GenUtil.setIteratorOf(GenUtil.entriesOf(map));

		while(GenUtil.hasNext(iterator)) {
			Entry<? extends String, ? extends V> entry = (Entry)GenUtil.next(iterator);
			putEntry((String)GenUtil.getEntryKey(entry), (V) GenUtil.getEntryValue(entry));
		}

	}

	@Override
	public void clear() {
		GenUtil.clearMap(map);
	}

	@Override
	public Set<String> keySet() {
		// These views expose normalized keys, and writing through them skips normalization.
		return GenUtil.keysOf(map);
	}

	@Override
	public Collection<V> values() {
		return GenUtil.valuesOf(map);
	}

	@Override
	public Set<Entry<String, V>> entrySet() {
		return GenUtil.entriesOf(map);
	}

	@Override
	public Object put(Object object, Object object2) {
		// Keys must be Strings, or this throws ClassCastException.
		return putEntry((String) object, (V) object2);
	}
}
