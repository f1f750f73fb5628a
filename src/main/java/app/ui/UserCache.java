/*
 * Caches player GameProfiles under their lower-cased name and under their UUID, keeping a
 * most-recently-used order in lookupQueue with the newest at its front. Each entry carries an
 * expiry date; name lookups drop expired entries and, on a miss, ask the server's profile
 * repository, falling back to an offline UUID when the server is not hardcore. Every change is
 * written to the cache file as a JSON list of the newest 1000 entries through a Gson built with
 * ProfileSerializer, and load reads that list back in the same order.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.bridge.ApiBridge;
import app.bridge2.DateKeyProvider;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge112;
import app.bridge2.TextBridge162;
import app.server.GameServer;
import app.util.GenUtil;

public class UserCache
{
    /**
     * One shared formatter for writing and reading expiry dates; its pattern comes from
     * TextBridge112.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(TextBridge112.text11());
    /**
     * Keys are names lower-cased with the primary locale, so name lookups ignore case.
     */
    private final Map<String, CacheEntry> byName = GenUtil.newHashMap();
    private final Map<UUID, CacheEntry> byUuid = GenUtil.newHashMap();
    /**
     * The front holds the most recently added or looked-up profile; getRecentEntries relies on
     * this order when saving.
     */
    private final LinkedList<GameProfile> lookupQueue = GenUtil.newLinkedList();
    private final GameServer profileRepository;
    protected final Gson gson;
    private final File file;
    /**
     * Describes List<CacheEntry> so Gson turns each array element into a CacheEntry through the
     * registered ProfileSerializer.
     */
    private static final ParameterizedType LIST_TYPE = new ParameterizedType()
    {
        public Type[] getActualTypeArguments()
        {
            return new Type[] {UserCache.CacheEntry.class};
        }
        public Type getRawType()
        {
            return List.class;
        }
        // List is a top-level type, so it has no owner.
        public Type getOwnerType()
        {
            return null;
        }
    };

    public UserCache(GameServer server, File cacheFile)
    {
        this.profileRepository = server;
        this.file = cacheFile;
        GsonBuilder gsonbuilder = new GsonBuilder();
        GenUtil.registerTypeAdapter(gsonbuilder, UserCache.CacheEntry.class, new UserCache.ProfileSerializer());
        this.gson = GenUtil.create(gsonbuilder);
        // load runs last because it needs gson and the maps it fills.
        this.load();
    }

    /**
     * The one-slot array lets the anonymous callback hand its result back, since it can capture
     * only effectively final locals. Returns null when the lookup fails and the server is
     * hardcore.
     */
    private static GameProfile findProfile(GameServer server, String profileName)
    {
        final GameProfile[] agameprofile = new GameProfile[1];
        ProfileLookupCallback profilelookupcallback = new ProfileLookupCallback()
        {
            public void onProfileLookupSucceeded(GameProfile profile)
            {
                agameprofile[0] = profile;
            }
            public void onProfileLookupFailed(GameProfile profile, Exception exception)
            {
                agameprofile[0] = null;
            }
        };
        GenUtil.findProfilesByNames(server.getProfileRepository(), new String[] {profileName}, ApiBridge.getProfileAgent(), profilelookupcallback);

        // When nothing was found and the server is not hardcore, a profile with the name's offline
        // UUID goes to the callback through GenUtil.notifyProfileFound before the slot is read.
        if (!server.isHardcore() && agameprofile[0] == null)
        {
            UUID uuid = EntityPlayer.getOfflineUuid(new GameProfile((UUID)null, profileName));
            GameProfile gameprofile = new GameProfile(uuid, profileName);
            GenUtil.notifyProfileFound(profilelookupcallback, gameprofile);
        }

        return agameprofile[0];
    }

    public void addProfile(GameProfile profile)
    {
        this.addEntry(profile, (Date)null);
    }

    /**
     * Stores or replaces the entry for the profile's UUID under both keys, moves the profile to
     * the front of lookupQueue and saves the file at once; a null expiry date gets the default
     * below.
     */
    private void addEntry(GameProfile profile, Date expirationDate)
    {
        UUID uuid = GenUtil.getId(profile);

        if (expirationDate == null)
        {
            // entries expire one month after being added
            Calendar calendar = GenUtil.getCalendar();
            GenUtil.setTime(calendar, new Date());
            GenUtil.addField(calendar, 2, 1);
            expirationDate = GenUtil.getTime(calendar);
        }

        GenUtil.toLowerCase(GenUtil.getName(profile), ApiBridge.getPrimaryLocale());
        UserCache.CacheEntry usercache$cacheentry = new UserCache.CacheEntry(profile, expirationDate);

        // A UUID already cached may carry an older name, so that name key is removed first;
        // otherwise a renamed player would leave the old name pointing at the new entry.
        if (GenUtil.containsKey(this.byUuid, uuid))
        {
            UserCache.CacheEntry usercache$cacheentry1 = (UserCache.CacheEntry)GenUtil.get(this.byUuid, uuid);
            GenUtil.remove(this.byName, GenUtil.toLowerCase(GenUtil.getName(usercache$cacheentry1.getProfile()), ApiBridge.getPrimaryLocale()));
            GenUtil.removeItem(this.lookupQueue, profile);
        }

        GenUtil.put(this.byName, GenUtil.toLowerCase(GenUtil.getName(profile), ApiBridge.getPrimaryLocale()), usercache$cacheentry);
        GenUtil.put(this.byUuid, uuid, usercache$cacheentry);
        GenUtil.addFirst(this.lookupQueue, profile);
        // Each call writes the file, so load, which adds entries one by one, rewrites it once per
        // entry.
        this.save();
    }

    /**
     * An entry whose expiry time has been reached is removed everywhere; a live hit moves to the
     * front of lookupQueue; a miss asks findProfile and caches what it finds. The file is saved on
     * every call and null is returned when nothing is found.
     */
    public GameProfile getProfile(String username)
    {
        String s = GenUtil.toLowerCase(username, ApiBridge.getPrimaryLocale());
        UserCache.CacheEntry usercache$cacheentry = (UserCache.CacheEntry)GenUtil.get(this.byName, s);

        if (usercache$cacheentry != null && GenUtil.toMillis(new Date()) >= GenUtil.toMillis(usercache$cacheentry.expirationDate))
        {
            GenUtil.remove(this.byUuid, GenUtil.getId(usercache$cacheentry.getProfile()));
            GenUtil.remove(this.byName, GenUtil.toLowerCase(GenUtil.getName(usercache$cacheentry.getProfile()), ApiBridge.getPrimaryLocale()));
            GenUtil.removeItem(this.lookupQueue, usercache$cacheentry.getProfile());
            usercache$cacheentry = null;
        }

        if (usercache$cacheentry != null)
        {
            GameProfile gameprofile = usercache$cacheentry.getProfile();
            GenUtil.removeItem(this.lookupQueue, gameprofile);
            GenUtil.addFirst(this.lookupQueue, gameprofile);
        }
        else
        {
            GameProfile gameprofile1 = findProfile(this.profileRepository, s);

            if (gameprofile1 != null)
            {
                this.addProfile(gameprofile1);
                // Re-reads by the lower-cased query; if the returned profile's name differs by
                // more than case, nothing is found here and null is returned.
                usercache$cacheentry = (UserCache.CacheEntry)GenUtil.get(this.byName, s);
            }
        }

        this.save();
        return usercache$cacheentry == null ? null : usercache$cacheentry.getProfile();
    }

    /**
     * Returns a snapshot of the lower-cased names, not their original spelling.
     */
    public String[] getUsernames()
    {
        List<String> list = GenUtil.copyOf(GenUtil.keySet(this.byName));
        return (String[])GenUtil.toArray(list, new String[GenUtil.size(list)]);
    }

    /**
     * Unlike the name lookup, this neither checks expiry nor changes the recent order.
     */
    public GameProfile getProfile(UUID uuid)
    {
        UserCache.CacheEntry usercache$cacheentry = (UserCache.CacheEntry)GenUtil.get(this.byUuid, uuid);
        return usercache$cacheentry == null ? null : usercache$cacheentry.getProfile();
    }

    /**
     * Same lookup as getProfile(UUID), but a hit also moves the profile to the front of
     * lookupQueue.
     */
    private UserCache.CacheEntry getEntry(UUID uuid)
    {
        UserCache.CacheEntry usercache$cacheentry = (UserCache.CacheEntry)GenUtil.get(this.byUuid, uuid);

        if (usercache$cacheentry != null)
        {
            GameProfile gameprofile = usercache$cacheentry.getProfile();
            GenUtil.removeItem(this.lookupQueue, gameprofile);
            GenUtil.addFirst(this.lookupQueue, gameprofile);
        }

        return usercache$cacheentry;
    }

    /**
     * Replaces the in-memory cache with the file's list; the maps are cleared only after parsing
     * succeeds, so a missing file or a JSON parse error leaves the current contents as they were.
     */
    public void load()
    {
        BufferedReader bufferedreader = null;

        try
        {
            bufferedreader = GenUtil.newReader(this.file, ApiBridge.getFallbackCharset());
            List<UserCache.CacheEntry> list = (List)GenUtil.fromJson(this.gson, bufferedreader, LIST_TYPE);
            GenUtil.clear(this.byName);
            GenUtil.clear(this.byUuid);
            GenUtil.clear(this.lookupQueue);

            // The file lists newest first, so walking it reversed and adding each entry to the
            // front restores that order. Rejected elements arrive as null and are skipped; each
            // entry keeps its stored expiry, or gets the default when its date was missing or
            // unreadable.
            for (UserCache.CacheEntry usercache$cacheentry : GenUtil.reverseView(list))
            {
                if (usercache$cacheentry != null)
                {
                    this.addEntry(usercache$cacheentry.getProfile(), usercache$cacheentry.getExpirationDate());
                }
            }

            return;
        }
        catch (FileNotFoundException fileNotFoundException)
        {
            ;
        }
        catch (JsonParseException jsonParseException)
        {
            ;
        }
        finally
        {
            GenUtil.closeQuietly((Reader) bufferedreader);
        }
    }

    /**
     * Writes the newest 1000 entries; failures to open or write the file are ignored and the
     * writer is closed either way.
     */
    public void save()
    {
        String s = GenUtil.toJson(this.gson, this.getRecentEntries(1000));
        BufferedWriter bufferedwriter = null;

        try
        {
            bufferedwriter = GenUtil.newWriter(this.file, ApiBridge.getFallbackCharset());
            GenUtil.write(bufferedwriter, s);
            return;
        }
        catch (FileNotFoundException fileNotFoundException)
        {
            return;
        }
        catch (IOException ioException)
        {
            return;
        }
        finally
        {
            GenUtil.closeQuietly((Writer) bufferedwriter);
        }
    }

    /**
     * Walks a snapshot of lookupQueue from oldest to newest through getEntry, which moves each
     * profile to the front in turn, so the queue ends as it began: [C, B, A] becomes [A, C, B],
     * [B, A, C], then [C, B, A]. Profiles with no map entry are skipped.
     */
    private List<UserCache.CacheEntry> getRecentEntries(int maxEntries)
    {
        List<UserCache.CacheEntry> list = GenUtil.newArrayList();

        for (GameProfile gameprofile : GenUtil.toList(GenUtil.limit(GenUtil.descendingIterable(this.lookupQueue), GenUtil.size(this.lookupQueue))))
        {
            UserCache.CacheEntry usercache$cacheentry = this.getEntry(GenUtil.getId(gameprofile));

            if (usercache$cacheentry != null)
            {
                GenUtil.add(list, usercache$cacheentry);
            }
        }

        // The collected list runs oldest first, so it is reversed to keep the newest entries.
        List<UserCache.CacheEntry> recent = GenUtil.newArrayList();

        for (UserCache.CacheEntry usercache$cacheentry : GenUtil.reverseView(list))
        {
            // Capping during the reversed walk keeps the maxEntries newest, in newest-first order.
            if (GenUtil.size(recent) >= maxEntries)
            {
                break;
            }

            GenUtil.add(recent, usercache$cacheentry);
        }

        return recent;
    }

    /**
     * Non-static inner class, so the deserializer builds one with UserCache.this.new; its expiry
     * date may be null when read from a file.
     */
    class CacheEntry
    {
        private final GameProfile profile;
        private final Date expirationDate;

        private CacheEntry(GameProfile profileIn, Date expirationDateIn)
        {
            this.profile = profileIn;
            this.expirationDate = expirationDateIn;
        }

        public GameProfile getProfile()
        {
            return this.profile;
        }

        public Date getExpirationDate()
        {
            return this.expirationDate;
        }
    }

    /**
     * Gson adapter between a CacheEntry and a JSON object with name, id and expiry members whose
     * keys come from the provider classes.
     */
    class ProfileSerializer implements JsonDeserializer<UserCache.CacheEntry>, JsonSerializer<UserCache.CacheEntry>
        {
            private ProfileSerializer()
            {
            }

            public JsonElement serializeEntry(UserCache.CacheEntry entry, Type type, JsonSerializationContext context)
            {
                JsonObject jsonobject = new JsonObject();
                GenUtil.addProperty(jsonobject, StringProvider.getNameKey(), GenUtil.getName(entry.getProfile()));
                UUID uuid = GenUtil.getId(entry.getProfile());
                // A null UUID is written as StringProvider.getNullJson() instead of UUID text.
                GenUtil.addProperty(jsonobject, TextBridge162.text16(), uuid == null ? StringProvider.getNullJson() : GenUtil.uuidToJson(uuid));
                GenUtil.addProperty(jsonobject, DateKeyProvider.getDateKey(), GenUtil.format(UserCache.DATE_FORMAT, entry.getExpirationDate()));
                return jsonobject;
            }

            /**
             * Returns null instead of throwing for a non-object, a missing name or id member, a
             * null string, or an id that does not parse as a UUID; a missing or unparseable date
             * only leaves the date null.
             */
            public UserCache.CacheEntry deserializeEntry(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
            {
                if (GenUtil.isJsonObject(element))
                {
                    JsonObject jsonobject = GenUtil.getAsJsonObject(element);
                    JsonElement jsonelement = GenUtil.getMember(jsonobject, StringProvider.getNameKey());
                    JsonElement jsonelement1 = GenUtil.getMember(jsonobject, TextBridge162.text16());
                    JsonElement jsonelement2 = GenUtil.getMember(jsonobject, DateKeyProvider.getDateKey());

                    if (jsonelement != null && jsonelement1 != null)
                    {
                        String s = GenUtil.getAsString(jsonelement1);
                        String s1 = GenUtil.getAsString(jsonelement);
                        Date date = null;

                        if (jsonelement2 != null)
                        {
                            try
                            {
                                date = GenUtil.parseDate(DATE_FORMAT, GenUtil.getAsString(jsonelement2));
                            }
                            catch (ParseException parseException)
                            {
                                date = null;
                            }
                        }

                        if (s1 != null && s != null)
                        {
                            UUID uuid;

                            try
                            {
                                uuid = GenUtil.parseUuid(s);
                            }
                            catch (Throwable throwable)
                            {
                                return null;
                            }

                            return UserCache.this.new CacheEntry(new GameProfile(uuid, s1), date);
                        }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }
                }
                else
                {
                    return null;
                }
            }

            /**
             * Gson's entry points delegate to the two methods above.
             */
            @Override
            public JsonElement serialize(UserCache.CacheEntry entry, Type type, JsonSerializationContext context)
            {
                return this.serializeEntry(entry, type, context);
            }

            @Override
            public UserCache.CacheEntry deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
            {
                return this.deserializeEntry(element, type, context);
            }
        }
}
