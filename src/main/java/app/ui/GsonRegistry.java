/*
 * Keeps a Gson builder and a map from type names to registered deserializers, and uses them to
 * parse named sections of a JSON object. registerAdapter records a deserializer under its
 * getTypeName, adds it to the builder as a hierarchy adapter, and drops the cached Gson.
 * deserializeTyped looks up the member named key, picks the adapter registered under that same
 * name, and lets Gson decode the member as the adapter's class. The Gson instance is built lazily
 * and reused until the next registration.
 */
package app.ui;

import app.bridge2.IrisHolder5;
import app.bridge2.JuniperHolder5;
import app.bridge2.NickelHolder2;
import app.bridge2.OpalHolder3;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class GsonRegistry {
  private final Registry2<String, Adapter<? extends ModelPart>> adapters = new MapCache<>();
  private final GsonBuilder builder = new GsonBuilder();
  private Gson gson;

  public GsonRegistry() {
    GenUtil.addTypeAdapter(builder, Component2.class, new Component2.JsonNodeAdapter());
    GenUtil.addTypeAdapter(builder, TextStyle.class, new TextStyle.TextStyleAdapter());
    GenUtil.addFactory(builder, new EnumAdapterFactory());
  }

  public <T extends ModelPart> void registerAdapter(ModelDeserializer<T> deserializer, Class<T> type) {
    adapters.put(deserializer.getTypeName(), new Adapter<>(deserializer, type));
    GenUtil.addHierarchyAdapter(builder, type, deserializer);
    // Clearing the cache is what lets adapters registered after an earlier parse take effect.
    gson = null;
  }

  public <T extends ModelPart> T deserializeTyped(String key, JsonObject object) {
    if (key == null) {
      throw new IllegalArgumentException(JuniperHolder5.getJuniper());
    } else if (!GenUtil.hasMember(object, key)) {
      return null;
    } else if (!GenUtil.isObjectOrArray(GenUtil.getMember(object, key))) {
      throw new IllegalArgumentException(
          GenUtil.toStr(
          GenUtil.appendValue(
            GenUtil.append(
              GenUtil.append(new StringBuilder(NickelHolder2.getNickel()), key), IrisHolder5.getIris()), GenUtil.getMember(object, key))));
    } else {
      // The JSON key doubles as the registry key, so a section parses only if its name equals some
      // deserializer's getTypeName.
      Adapter<?> adapter = adapters.get(key);
      if (adapter == null) {
        throw new IllegalArgumentException(
            GenUtil.toStr(
            GenUtil.append(
              GenUtil.append(new StringBuilder(OpalHolder3.getOpal()), key),
              StringProvider.getSuffix())));
      } else {
        // The cast is unchecked: if T differs from the registered class, the ClassCastException
        // surfaces at the caller's assignment.
        return (T) GenUtil.fromJson(getGson(), GenUtil.getObject(object, key), adapter.type);
      }
    }
  }

  private Gson getGson() {
    // Built on first use from the shared builder and reused until registerAdapter clears it.
    if (gson == null) {
      gson = GenUtil.buildGson(builder);
    }

    return gson;
  }

  /**
   * Pairs a deserializer with the class Gson should target; only type is read in this file.
   */
  class Adapter<T extends ModelPart> {
    final ModelDeserializer<T> deserializer;
    final Class<T> type;

    private Adapter(ModelDeserializer<T> deserializer, Class<T> clazz) {
      this.deserializer = deserializer;
      type = clazz;
    }
  }
}
