package app.ui;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.BypassKeyProvider;
import app.bridge2.UuidKeyProvider;

public class PrivilegedProfileEntry extends StoredEntry<GameProfile> {
	private final int permissionLevel;
	private final boolean bypassesPlayerLimit;

	public PrivilegedProfileEntry(GameProfile key, int i, boolean bl) {
		super(key);
		permissionLevel = i;
		bypassesPlayerLimit = bl;
	}

	/**
	 * Missing fields fall back: no level key gives level 0, and no bypass key gives false.
	 */
	public PrivilegedProfileEntry(JsonObject jsonObject) {
		// The key is null when the id or name is absent or the id fails to parse, and the entry is
		// still built with it.
		super(readProfile(jsonObject), jsonObject);
		permissionLevel = GenUtil.hasMember(jsonObject, StringProvider.getLevelKey())
				? GenUtil.getAsInt(GenUtil.getMember(jsonObject, StringProvider.getLevelKey()))
				: 0;
		bypassesPlayerLimit = GenUtil.hasMember(jsonObject, BypassKeyProvider.getBypassKey())
				&& GenUtil.getAsBoolean(GenUtil.getMember(jsonObject, BypassKeyProvider.getBypassKey()));
	}

	public int getPermissionLevel() {
		return permissionLevel;
	}

	public boolean getBypassesPlayerLimit() {
		return bypassesPlayerLimit;
	}

	@Override
	protected void writeJson(JsonObject jsonObject) {
		// An entry with a null key writes nothing at all, not even the base fields.
		if (getKey() != null) {
			// A profile with no id is written with the missing-id text instead of a UUID string.
			GenUtil.addString(jsonObject, UuidKeyProvider.getUuidKey(), (GenUtil.getProfileId(getKey()) == null) ? StringProvider.getMissingIdText() : GenUtil.uuidToString(GenUtil.getProfileId(getKey())));
			GenUtil.addString(jsonObject, StringProvider.getNameKey(), GenUtil.getProfileName(getKey()));
			// Base fields go between the name and the level, so the member order in the output is
			// id, name, base, level, bypass.
			super.writeJson(jsonObject);
			GenUtil.addNumber(jsonObject, StringProvider.getLevelKey(), GenUtil.toJsonNumber(permissionLevel));
			GenUtil.addBoolean(jsonObject, BypassKeyProvider.getBypassKey(), GenUtil.toJsonBoolean(bypassesPlayerLimit));
		}
	}

	/**
	 * Returns null unless both the id and name members are present and the id parses; any
	 * throwable from parsing is swallowed.
	 */
	private static GameProfile readProfile(JsonObject jsonObject) {
		if (GenUtil.hasMember(jsonObject, UuidKeyProvider.getUuidKey())
				&& GenUtil.hasMember(jsonObject, StringProvider.getNameKey())) {
			String uUIDString = GenUtil.getAsString(GenUtil.getMember(jsonObject, UuidKeyProvider.getUuidKey()));

			UUID uUID;
			try {
				uUID = GenUtil.parseUuid(uUIDString);
			} catch (Throwable throwable2) {
				return null;
			}

			return new GameProfile(uUID, GenUtil.getAsString(GenUtil.getMember(jsonObject, StringProvider.getNameKey())));
		} else {
			return null;
		}
	}
}
