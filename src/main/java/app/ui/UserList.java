package app.ui;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

import app.util.GenUtil;

public class UserList extends JsonStore {
	public UserList(File file) {
		super(file);
	}

	@Override
	protected StoredEntry<GameProfile> createEntry(JsonObject jsonObject) {
		return new ProfileExpiringEntry(jsonObject);
	}

	public boolean containsProfile(GameProfile gameProfile) {
		return containsKey(gameProfile);
	}

	@Override
	public String[] getKeys() {
		// The array is sized from the entry count, so the loop must fill exactly one slot per
		// value.
		String[] strings = new String[GenUtil.sizeOf(getEntries())];
		int i = 0;

		ProfileExpiringEntry profileExpiringEntry;
		// The name is stored in the loop update after the cast in the body, so each slot gets the
		// entry just read.
		for(Iterator iterator = GenUtil.iteratorOf(GenUtil.valuesOf(getEntries())); GenUtil.hasNext(iterator); strings[i++] = GenUtil.getProfileName(profileExpiringEntry.getKey())) {
			profileExpiringEntry = (ProfileExpiringEntry)GenUtil.next(iterator);
		}

		return strings;
	}

	/**
	 * Entries are keyed by the UUID string, not the name, so a rename keeps the same key.
	 */
	protected String getKeyName(GameProfile gameProfile) {
		return GenUtil.uuidToString(GenUtil.getProfileId(gameProfile));
	}

	/**
	 * Linear scan, case-insensitive on name; returns the first match or null.
	 */
	public GameProfile findByName(String string) {
		Iterator iterator = GenUtil.iteratorOf(GenUtil.valuesOf(getEntries()));

		while(GenUtil.hasNext(iterator)) {
			ProfileExpiringEntry profileExpiringEntry = (ProfileExpiringEntry)GenUtil.next(iterator);
			if (GenUtil.equalsIgnoreCase(string, GenUtil.getProfileName(profileExpiringEntry.getKey()))) {
				return profileExpiringEntry.getKey();
			}
		}

		return null;
	}

	@Override
	protected String toKey(Object object) {
		return getKeyName((GameProfile)object);
	}
}
