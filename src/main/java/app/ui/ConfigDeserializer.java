/*
 * Builds a FlagSet from a JSON object holding two booleans that default to false and an optional
 * array of integers. Each primitive element's string form is parsed as an int, and the ints keep
 * array order. An object or array element, or an unparsable primitive, raises an error that names
 * its index. A ClassCastException while reading the member as an array is reported with the whole
 * member. deserialize only forwards to deserializeConfig for Gson.
 */
package app.ui;

import app.bridge2.AlphaDelegate;
import app.bridge2.CedarDelegate;
import app.bridge2.DeltaDelegate;
import app.bridge2.GladeHolder3;
import app.bridge2.JadeHolder3;
import app.bridge2.KelpHolder3;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class ConfigDeserializer extends BaseSerializer<FlagSet> {
  public FlagSet deserializeConfig(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    JsonObject object = GenUtil.asObject(element);
    boolean yarrow = JsonHelper2.getBooleanOr(object, CedarDelegate.readCedar(), false);
    boolean willow = JsonHelper2.getBooleanOr(object, AlphaDelegate.readAlpha(), false);
    // Stays empty when the array member is absent.
    List<Integer> integers = GenUtil.newList();
    JsonArray array;
    if (GenUtil.hasMember(object, KelpHolder3.getKelp())) {
      try {
        array = GenUtil.getArray(object, KelpHolder3.getKelp());
        for (int i = 0; i < GenUtil.arraySize(array); ++i) {
          JsonElement element2 = GenUtil.getElement(array, i);
          // Elements that pass neither this check nor the object-or-array check below are passed
          // over without being added.
          if (GenUtil.isPrimitive(element2)) {
            try {
              // A NumberFormatException from parsing is rethrown as a JsonParseException that
              // names index i and the element, and keeps the original exception as its cause.
              GenUtil.listAdd(integers, GenUtil.parseInt(GenUtil.getAsString(element2)));
            } catch (NumberFormatException e) {
              throw new JsonParseException(
                  GenUtil.toStr(
                  GenUtil.appendValue(
                    GenUtil.append(
                      GenUtil.appendInt(
                        new StringBuilder(GladeHolder3.getGlade()), i), DeltaDelegate.readDelta()), element2)), e);
            }
          } else if (GenUtil.isObjectOrArray(element2)) {
            // Objects and arrays fail with the same index-bearing message as a bad number, but
            // without a cause.
            throw new JsonParseException(
                GenUtil.toStr(
                GenUtil.appendValue(
                  GenUtil.append(
                    GenUtil.appendInt(
                      new StringBuilder(GladeHolder3.getGlade()), i), DeltaDelegate.readDelta()), element2)));
          }
        }
      } catch (ClassCastException e) {
        // Raised if reading the member as an array or walking it fails a cast; the message quotes
        // the whole member.
        throw new JsonParseException(
            GenUtil.toStr(
            GenUtil.appendValue(new StringBuilder(JadeHolder3.getJade()), GenUtil.getMember(object, KelpHolder3.getKelp()))), e);
      }
    }

    // Duplicates are kept, because values are appended one by one and never deduplicated.
    return new FlagSet(yarrow, willow, integers);
  }

  @Override
  public String getTypeName() {
    return StringProvider.getConfigTypeName();
  }

  @Override
  public FlagSet deserialize(JsonElement element, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    return deserializeConfig(element, type, context);
  }
}
