package app.ui;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.UuidKeyProvider;

public class ProfileExpiringEntry extends ExpiringEntry<GameProfile> {
	public ProfileExpiringEntry(GameProfile profile) {
		// Null created, source and reason take defaults, and a null expiry makes the entry
		// permanent.
		this(profile, null, null, null, null);
	}

	public ProfileExpiringEntry(GameProfile profile, Date created, String source, Date expiryDate, String reason) {
		super(profile, created, source, expiryDate, reason);
	}

	public ProfileExpiringEntry(JsonObject jsonObject) {
		// The key is null when the id or name is missing or the id fails to parse.
		super(readProfile(jsonObject), jsonObject);
	}

	@Override
	protected void writeJson(JsonObject jsonObject) {
		// A null key writes nothing, including the created, source, expiry and reason fields.
		if (getKey() != null) {
			GenUtil.addString(jsonObject, UuidKeyProvider.getUuidKey(), (GenUtil.getProfileId(getKey()) == null)
					? StringProvider.getMissingIdText() : GenUtil.uuidToString(GenUtil.getProfileId(getKey())));
			GenUtil.addString(jsonObject, StringProvider.getNameKey(), GenUtil.getProfileName(getKey()));
			super.writeJson(jsonObject);
		}
	}

	/**
	 * Any throwable from UUID parsing yields null instead of propagating.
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
