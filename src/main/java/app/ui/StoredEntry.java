package app.ui;

import com.google.gson.JsonObject;

public class StoredEntry<T> {
	private final T key;

	public StoredEntry(T key) {
		this.key = key;
	}

	/**
	 * The JSON is ignored here; subclasses read their own fields.
	 */
	protected StoredEntry(T key, JsonObject jsonObject) {
		this.key = key;
	}

	T getKey() {
		return key;
	}

	/**
	 * Base entries never expire.
	 */
	boolean isExpired() {
		return false;
	}

	protected void writeJson(JsonObject jsonObject) {
	}
}
