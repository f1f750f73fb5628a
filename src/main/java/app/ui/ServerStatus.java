/*
 * Models a server status with four optional parts (description, players, version and favicon) and
 * converts it to and from JSON with Gson. StatusAdapter reads and writes the outer object and
 * hands description, players and version to the Gson context. The nested PlayersAdapter and
 * VersionAdapter therefore take part only when they are registered on the same Gson instance. The
 * favicon is a plain string member. The players and version adapters label the object they expect
 * with the same keys StatusAdapter nests them under.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade24;
import app.bridge2.SampleEntryLabel;
import app.bridge2.FaviconKey;
import app.bridge2.SampleKey;
import app.bridge2.OnlineKey;
import app.bridge2.VersionKey;
import app.bridge2.StatusLabel;
import app.bridge2.TextBridge203;
import app.bridge2.DescriptionKey;
import app.bridge2.MessageFacade3;

/**
 * Every field may be null. writeStatus omits null fields, and readStatus leaves absent ones null.
 */
public class ServerStatus {
  private Component2 description;
  private Players players;
  private ServerVersion version;
  private String favicon;

  public Component2 getDescription() {
    return this.description;
  }

  public void setDescription(Component2 description) {
    this.description = description;
  }

  public Players getPlayers() {
    return this.players;
  }

  public void setPlayers(Players players) {
    this.players = players;
  }

  public ServerVersion getVersion() {
    return this.version;
  }

  public void setVersion(ServerVersion version) {
    this.version = version;
  }

  public void setFavicon(String favicon) {
    this.favicon = favicon;
  }

  public String getFavicon() {
    return this.favicon;
  }

  /**
   * Player counts plus an optional sample of profiles. max and online are fixed at construction,
   * while the sample can be set later.
   */
  public static class Players {
    private final int max;
    private final int online;
    /**
     * Null until set; writePlayers treats null and empty alike.
     */
    private GameProfile[] sample;

    public Players(int max, int online) {
      this.max = max;
      this.online = online;
    }

    public int getMax() {
      return this.max;
    }

    public int getOnline() {
      return this.online;
    }

    public GameProfile[] getSample() {
      return this.sample;
    }

    public void setSample(GameProfile[] sample) {
      this.sample = sample;
    }

    public static class PlayersAdapter
        implements JsonDeserializer<Players>, JsonSerializer<Players> {
      /**
       * Reads max and online as required ints through getIntOrThrow. The sample is read only when
       * it is present as an array with at least one element, so an empty array leaves the sample
       * null. Each element must be an object with string id and name members, and the id is turned
       * into a UUID.
       */
      public Players readPlayers(JsonElement element, Type type, JsonDeserializationContext context)
          throws JsonParseException {
        // The object is looked up under the players key, the same key StatusAdapter stores it
        // under.
        JsonObject raw = JsonHelper2.getObjectValue(element, MessageFacade3.loadMessage());
        Players players =
            new Players(
                JsonHelper2.getIntOrThrow(raw, StringSourceFacade24.fetchString24()),
                JsonHelper2.getIntOrThrow(raw, OnlineKey.getKey()));
        if (JsonHelper2.hasArray(raw, SampleKey.getKey())) {
          JsonArray sample = JsonHelper2.getArrayOrThrow(raw, SampleKey.getKey());
          if (GenUtil.arraySize(sample) > 0) {
            GameProfile[] profiles = new GameProfile[GenUtil.arraySize(sample)];
            for (int i = 0; i < profiles.length; i++) {
              // The second argument is a label built from the prefix, the index and the suffix;
              // for example, index 2 gives the prefix, then 2, then the suffix.
              JsonObject entry =
                  JsonHelper2.getObjectValue(GenUtil.arrayGet(sample, i),
                      GenUtil.builderToString(GenUtil.appendString(
                          GenUtil.appendInt(new StringBuilder(SampleEntryLabel.getPrefix()), i),
                          StringProvider.getEntrySuffix())));
              String id = JsonHelper2.getStringOrThrow(entry, StringProvider.getIdKey());
              profiles[i] =
                  new GameProfile(
                      GenUtil.uuidFromString(id),
                      JsonHelper2.getStringOrThrow(entry, StringProvider.getNameKey()));
            }
            players.setSample(profiles);
          }
        }
        return players;
      }

      /**
       * Always writes max and online, but writes the sample only when it has entries. Reading back
       * what was written therefore turns an empty sample into null.
       */
      public JsonElement writePlayers(Players players, Type type,
          JsonSerializationContext context) {
        JsonObject root = new JsonObject();
        GenUtil.addNumberProperty(root, StringSourceFacade24.fetchString24(), GenUtil.boxInt(players.getMax()));
        GenUtil.addNumberProperty(root, OnlineKey.getKey(), GenUtil.boxInt(players.getOnline()));
        if (players.getSample() != null && players.getSample().length > 0) {
          JsonArray sample = new JsonArray();
          for (int i = 0; i < players.getSample().length; i++) {
            JsonObject entry = new JsonObject();
            UUID uuid = GenUtil.profileId(players.getSample()[i]);
            // A profile without a UUID is written with the empty-id string from StringProvider
            // instead of failing.
            GenUtil.addStringProperty(
                entry,
                StringProvider.getIdKey(),
                uuid == null ? StringProvider.getEmptyId() : GenUtil.uuidToString(uuid));
            GenUtil.addStringProperty(entry, StringProvider.getNameKey(), GenUtil.profileName(players.getSample()[i]));
            GenUtil.addToArray(sample, entry);
          }
          GenUtil.addMember(root, SampleKey.getKey(), sample);
        }
        return root;
      }

      @Override
      public JsonElement serialize(Players players, Type type, JsonSerializationContext context) {
        return this.writePlayers(players, type, context);
      }

      @Override
      public Players deserialize(JsonElement element, Type type, JsonDeserializationContext context)
          throws JsonParseException {
        return this.readPlayers(element, type, context);
      }
    }
  }

  /**
   * Immutable pair of a version name and a protocol number.
   */
  public static class ServerVersion {
    private final String name;
    private final int protocol;

    public ServerVersion(String name, int protocol) {
      this.name = name;
      this.protocol = protocol;
    }

    public String getName() {
      return this.name;
    }

    public int getProtocol() {
      return this.protocol;
    }

    public static class VersionAdapter
        implements JsonDeserializer<ServerVersion>, JsonSerializer<ServerVersion> {
      /**
       * Both name and protocol are required; a missing one fails inside getStringOrThrow or
       * getIntOrThrow.
       */
      public ServerVersion readVersion(JsonElement element, Type type,
          JsonDeserializationContext context) throws JsonParseException {
        JsonObject raw = JsonHelper2.getObjectValue(element, VersionKey.getKey());
        return new ServerVersion(
            JsonHelper2.getStringOrThrow(raw, StringProvider.getNameKey()),
            JsonHelper2.getIntOrThrow(raw, TextBridge203.text()));
      }

      public JsonElement writeVersion(ServerVersion version, Type type,
          JsonSerializationContext context) {
        // Always writes both members, using the same keys readVersion expects.
        JsonObject result = new JsonObject();
        GenUtil.addStringProperty(result, StringProvider.getNameKey(), version.getName());
        GenUtil.addNumberProperty(result, TextBridge203.text(), GenUtil.boxInt(version.getProtocol()));
        return result;
      }

      @Override
      public JsonElement serialize(ServerVersion version, Type type, JsonSerializationContext context) {
        return this.writeVersion(version, type, context);
      }

      @Override
      public ServerVersion deserialize(JsonElement element, Type type, JsonDeserializationContext context)
          throws JsonParseException {
        return this.readVersion(element, type, context);
      }
    }
  }

  /**
   * Top-level adapter in which each member is optional on both read and write; serialize and
   * deserialize only delegate to writeStatus and readStatus.
   */
  public static class StatusAdapter
      implements JsonDeserializer<ServerStatus>, JsonSerializer<ServerStatus> {
    public ServerStatus readStatus(JsonElement element, Type type, JsonDeserializationContext context)
        throws JsonParseException {
      JsonObject raw = JsonHelper2.getObjectValue(element, StatusLabel.getLabel());
      ServerStatus status = new ServerStatus();
      // Description, players and version are parsed through the context as Component2, Players and
      // ServerVersion. Once its key is present, the favicon is read directly as a required string.
      if (GenUtil.hasMember(raw, DescriptionKey.getKey())) {
        status.setDescription(
            (Component2) GenUtil.deserializeWith(context, GenUtil.getMember(raw, DescriptionKey.getKey()), Component2.class));
      }
      if (GenUtil.hasMember(raw, MessageFacade3.loadMessage())) {
        status.setPlayers(
            (Players) GenUtil.deserializeWith(context, GenUtil.getMember(raw, MessageFacade3.loadMessage()), Players.class));
      }
      if (GenUtil.hasMember(raw, VersionKey.getKey())) {
        status.setVersion(
            (ServerVersion) GenUtil.deserializeWith(context, GenUtil.getMember(raw, VersionKey.getKey()), ServerVersion.class));
      }
      if (GenUtil.hasMember(raw, FaviconKey.getKey())) {
        status.setFavicon(JsonHelper2.getStringOrThrow(raw, FaviconKey.getKey()));
      }
      return status;
    }

    public JsonElement writeStatus(ServerStatus status, Type type, JsonSerializationContext context) {
      JsonObject result = new JsonObject();
      // A null part is left out rather than written as JSON null, so readStatus finds it absent
      // and restores null.
      if (status.getDescription() != null) {
        GenUtil.addMember(result, DescriptionKey.getKey(), GenUtil.serializeWith(context, status.getDescription()));
      }
      if (status.getPlayers() != null) {
        GenUtil.addMember(result, MessageFacade3.loadMessage(), GenUtil.serializeWith(context, status.getPlayers()));
      }
      if (status.getVersion() != null) {
        GenUtil.addMember(result, VersionKey.getKey(), GenUtil.serializeWith(context, status.getVersion()));
      }
      if (status.getFavicon() != null) {
        GenUtil.addStringProperty(result, FaviconKey.getKey(), status.getFavicon());
      }
      return result;
    }

    @Override
    public JsonElement serialize(ServerStatus status, Type type, JsonSerializationContext context) {
      return this.writeStatus(status, type, context);
    }

    @Override
    public ServerStatus deserialize(JsonElement element, Type type, JsonDeserializationContext context)
        throws JsonParseException {
      return this.readStatus(element, type, context);
    }
  }
}
