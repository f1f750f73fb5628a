package app.ui;

import com.google.common.base.Predicate;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.bridge2.GaleProvider2;
import app.bridge2.JuniperProvider3;
import app.bridge2.KelpProvider2;
import app.bridge2.LarchProvider;
import app.bridge2.OakProvider;
import app.server.GameServer;

public class ProfileResolver {
	private static final Logger LOGGER = GenUtil.getLogger();
	public static final File profileCacheFile = new File(KelpProvider2.getText());
	public static final File userListFile = new File(LarchProvider.getText());
	public static final File opsFile = new File(JuniperProvider3.getText());
	public static final File ipBansFile = new File(GaleProvider2.getText());

	private static void lookupProfiles(final GameServer server, Collection<String> names, ProfileLookupCallback callback) {
		// Null and empty names are dropped before any lookup, so the callback never sees them.
		String[] strings = (String[])GenUtil.toTypedArray(GenUtil.filterIterator(GenUtil.iteratorOf(names), new Predicate() {
			public boolean isValidName(String string) {
				return !TextUtil.isNullOrEmpty(string);
			}

			@Override
			public boolean apply(Object object) {
				return isValidName((String)object);
			}
		}), String.class);
		// When not hardcore, every name succeeds with an offline UUID derived locally, and no
		// failures are reported.
		if (!server.isHardcore()) {
			// Resolve the names locally instead of querying the profile repository
			String[] validNames = strings;
			int length = strings.length;

			for(int i = 0; i < length; ++i) {
				String string = validNames[i];
				UUID uUID = EntityPlayer.getOfflineUuid(new GameProfile(null, string));
				GameProfile gameProfile = new GameProfile(uUID, string);
				GenUtil.notifySucceeded(callback, gameProfile);
			}
		} else {
			GenUtil.findProfiles(server.getProfileRepository(), strings, ApiBridge.getProfileAgent(), callback);
		}

	}

	public static String resolveUuid(String string) {
		// Input that is empty, null or longer than 16 characters is returned unchanged, on the
		// assumption that it is already an id.
		if (!TextUtil.isNullOrEmpty(string) && GenUtil.lengthOf(string) <= 16) {
			GameServer server = GameServer.getServer();
			// A cached profile with an id wins before any lookup.
			GameProfile gameProfile = server.getUserCache().getProfile(string);
			if (gameProfile != null && GenUtil.getProfileId(gameProfile) != null) {
				return GenUtil.uuidToString(GenUtil.getProfileId(gameProfile));
			} else if (!server.isOnline() && server.isHardcore()) {
				final List<GameProfile> list = GenUtil.newArrayList();
				ProfileLookupCallback profileLookupCallback = new ProfileLookupCallback() {
					public void onProfileLookupSucceeded(GameProfile gameProfile) {
						server.getUserCache().addProfile(gameProfile);
						GenUtil.addToList(list, gameProfile);
					}

					public void onProfileLookupFailed(GameProfile gameProfile, Exception exception) {
						GenUtil.logError(LOGGER, GenUtil.toStringValue(GenUtil.append(new StringBuilder(OakProvider.getText()), GenUtil.getProfileName(gameProfile))), exception);
					}
				};
				lookupProfiles(server, GenUtil.asList(new String[] {string}), profileLookupCallback);
				// Only the first result counts; no result or a null id gives the missing-id text.
				return (GenUtil.listSize(list) > 0 && GenUtil.getProfileId((GameProfile)GenUtil.getListItem(list, 0)) != null)
						? GenUtil.uuidToString(GenUtil.getProfileId((GameProfile)GenUtil.getListItem(list, 0)))
								: StringProvider.getMissingIdText();
			} else {
				// Otherwise the offline UUID is derived from the name alone.
				return GenUtil.uuidToString(EntityPlayer.getOfflineUuid(new GameProfile(null, string)));
			}
		} else {
			return string;
		}
	}
}
