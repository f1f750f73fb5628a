/*
 * Stored entry keyed by a GameProfile, written to and read from JSON as an id field and a name
 * field.
 */
package app.ui;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import app.bridge2.StringProvider;
import app.bridge2.TextBridge162;
import app.util.GenUtil;

public class ProfileEntry extends StoredEntry < GameProfile >
{
    public ProfileEntry(final GameProfile gameProfile)
    {
        super(gameProfile);
    }

    public ProfileEntry(final JsonObject jsonObject)
    {
        super(parseProfile(jsonObject), jsonObject);
    }

    @Override
    protected void writeJson(final JsonObject jsonObject)
    {
        // With no profile, nothing is written, not even the base class's fields.
        if (this.getKey() != null)
        {
            // A profile without a UUID stores a fixed placeholder instead of an id string.
            GenUtil.addProperty(jsonObject, TextBridge162.text16(), (GenUtil.getId(this.getKey()) == null) ? StringProvider.missingIdValue() : GenUtil.uuidToString(GenUtil.getId(this.getKey())));
            GenUtil.addProperty(jsonObject, StringProvider.profileNameKey(), GenUtil.getName(this.getKey()));
            super.writeJson(jsonObject);
        }
    }

    private static GameProfile parseProfile(final JsonObject jsonObject)
    {
        // Both fields must be present; otherwise the entry gets a null profile.
        if (GenUtil.has(jsonObject, TextBridge162.text16()) && GenUtil.has(jsonObject, StringProvider.profileNameKey()))
        {
            final String idString = GenUtil.getAsString(GenUtil.get(jsonObject, TextBridge162.text16()));
            UUID uuid;

            try
            {
                uuid = GenUtil.uuidFromString(idString);
            }

            catch (Throwable t)
            {
                // An id that fails to parse also yields null instead of propagating the error.
                return null;
            }

            return new GameProfile(uuid, GenUtil.getAsString(GenUtil.get(jsonObject, StringProvider.profileNameKey())));
        }

        return null;
    }
}
