/*
 * Static helpers for reading typed members from Gson JSON objects. The has and is methods report
 * whether a member exists and has a given shape without throwing. Each type has three readers. A
 * Value method converts an element or throws JsonSyntaxException naming the key and describing the
 * element found. An OrThrow method also throws when the member is absent, and an Or method returns
 * the given default when it is absent. A present member of the wrong type always throws, even in
 * the Or methods; describeType supplies the text for these messages.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import app.bridge2.ArrayExpectedText;
import app.bridge2.ArrayMissingText;
import app.bridge2.ArrayText;
import app.bridge2.BrookHolder;
import app.bridge2.CrestHolder;
import app.bridge2.DuneHolder;
import app.bridge2.ElmHolder;
import app.bridge2.FjordHolder;
import app.bridge2.GlenHolder;
import app.bridge2.HeathHolder;
import app.bridge2.HashRadix;
import app.bridge2.InletHolder2;
import app.bridge2.JadeHolder;
import app.bridge2.JsonNullText;
import app.bridge2.MissingFieldText;
import app.bridge2.NullText;
import app.bridge2.NumberText;
import app.bridge2.ObjectText;
import app.bridge2.StringText;
import app.bridge2.StringProvider;
import app.bridge2.UmberHolder4;
import app.bridge2.XenonHolder3;

import app.util.GenUtil;

public class JsonHelper2 {
   /**
    * True when the member exists, is a primitive and that primitive is a boolean; absent, object
    * and array members give false.
    */
   public static boolean hasBoolean(JsonObject object, String name) {
      if (!hasNonNull(object, name)) {
         return false;
      } else {
         JsonPrimitive jsonPrimitive = GenUtil.getPrimitiveMember(object, name);
         return GenUtil.isBoolean(jsonPrimitive);
      }
   }

   /**
    * Same test for a bare element; an object or array element gives false.
    */
   public static boolean isBooleanElement(JsonElement element) {
      if (!GenUtil.isPrimitive(element)) {
         return false;
      } else {
         JsonPrimitive jsonPrimitive = GenUtil.asPrimitive(element);
         return GenUtil.isBoolean(jsonPrimitive);
      }
   }

   /** True for a primitive that holds a string. */
   public static boolean isStringElement(JsonElement element) {
      if (!GenUtil.isPrimitive(element)) {
         return false;
      } else {
         JsonPrimitive jsonPrimitive = GenUtil.asPrimitive(element);
         return GenUtil.isString(jsonPrimitive);
      }
   }

   /**
    * Returns true only for a primitive whose isNumber check passes. A numeric string therefore gives
    * false here.
    */
   public static boolean hasNumber(JsonObject object, String name) {
      if (!hasNonNull(object, name)) {
         return false;
      } else {
         JsonPrimitive jsonPrimitive = GenUtil.getPrimitiveMember(object, name);
         return GenUtil.isNumber(jsonPrimitive);
      }
   }

   /**
    * Unlike hasBoolean and hasNumber, this checks only that the member is present before testing
    * for an array.
    */
   public static boolean hasArray(JsonObject object, String name) {
      if (!hasKey(object, name)) {
         return false;
      } else {
         JsonElement jsonElement = GenUtil.getMember(object, name);
         return GenUtil.isArray(jsonElement);
      }
   }

   /**
    * Despite the name, true only for a member that is present and is a primitive; an object or
    * array member gives false.
    */
   public static boolean hasNonNull(JsonObject object, String name) {
      if (!hasKey(object, name)) {
         return false;
      } else {
         JsonElement jsonElement = GenUtil.getMember(object, name);
         return GenUtil.isPrimitive(jsonElement);
      }
   }

   /**
    * A null object gives false instead of throwing. Only a lookup that returns null counts as
    * absent.
    */
   public static boolean hasKey(JsonObject object, String name) {
      if (object == null) {
         return false;
      } else {
         JsonElement jsonElement = GenUtil.getMember(object, name);
         return jsonElement != null;
      }
   }

   /**
    * Accepts any primitive, so numbers and booleans come back in their string form; any
    * non-primitive element throws, with the key and describeType in the message.
    */
   public static String getString(JsonElement element, String key) {
      if (GenUtil.isPrimitive(element)) {
         return GenUtil.asString(element);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UmberHolder4.fetchUmber()), key), XenonHolder3.fetchXenon()), describeType(element))));
      }
   }

   /**
    * An absent member throws; a present one goes through getString, which holds the type check and
    * its message.
    */
   public static String getStringOrThrow(JsonObject object, String key) {
      if (GenUtil.hasMember(object, key)) {
         return getString(GenUtil.getMember(object, key), key);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(MissingFieldText.resolve()), key), DuneHolder.resolve())));
      }
   }

   /**
    * The fallback is used only when the member is absent; a present non-primitive member still
    * throws.
    */
   public static String getStringOr(JsonObject object, String key, String fallback) {
      return GenUtil.hasMember(object, key) ? getString(GenUtil.getMember(object, key), key) : fallback;
   }

   /**
    * Accepts any primitive, not only booleans, and leaves the conversion of strings and numbers to
    * GenUtil.asBoolean.
    */
   public static boolean getBooleanValue(JsonElement element, String key) {
      if (GenUtil.isPrimitive(element)) {
         return GenUtil.asBoolean(element);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UmberHolder4.fetchUmber()), key), HeathHolder.resolve()), describeType(element))));
      }
   }

   /**
    * An absent member throws. The message's trailing text differs per type, so the kind of field
    * expected can be told apart.
    */
   public static boolean getBooleanOrThrow(JsonObject object, String key) {
      if (GenUtil.hasMember(object, key)) {
         return getBooleanValue(GenUtil.getMember(object, key), key);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(MissingFieldText.resolve()), key), CrestHolder.resolve())));
      }
   }

   public static boolean getBooleanOr(JsonObject object, String key, boolean defaultValue) {
      return GenUtil.hasMember(object, key) ? getBooleanValue(GenUtil.getMember(object, key), key) : defaultValue;
   }

   /**
    * Requires a numeric primitive, so unlike getString and getBooleanValue it rejects a numeric
    * string such as "1.5".
    */
   public static float getFloatValue(JsonElement element, String key) {
      if (GenUtil.isPrimitive(element) && GenUtil.isNumber(GenUtil.asPrimitive(element))) {
         return GenUtil.asFloat(element);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UmberHolder4.fetchUmber()), key), InletHolder2.resolve()), describeType(element))));
      }
   }

   public static float getFloatOrThrow(JsonObject object, String key) {
      if (GenUtil.hasMember(object, key)) {
         return getFloatValue(GenUtil.getMember(object, key), key);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(MissingFieldText.resolve()), key), JadeHolder.resolve())));
      }
   }

   public static float getFloatOr(JsonObject object, String key, float defaultValue) {
      return GenUtil.hasMember(object, key) ? getFloatValue(GenUtil.getMember(object, key), key) : defaultValue;
   }

   /**
    * Uses the same numeric check as getFloatValue; the narrowing to int is left to GenUtil.asInt.
    */
   public static int getIntValue(JsonElement element, String key) {
      if (GenUtil.isPrimitive(element) && GenUtil.isNumber(GenUtil.asPrimitive(element))) {
         return GenUtil.asInt(element);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UmberHolder4.fetchUmber()), key), FjordHolder.resolve()), describeType(element))));
      }
   }

   public static int getIntOrThrow(JsonObject object, String key) {
      if (GenUtil.hasMember(object, key)) {
         return getIntValue(GenUtil.getMember(object, key), key);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(MissingFieldText.resolve()), key), GlenHolder.resolve())));
      }
   }

   public static int getIntOr(JsonObject object, String key, int defaultValue) {
      return GenUtil.hasMember(object, key) ? getIntValue(GenUtil.getMember(object, key), key) : defaultValue;
   }

   /**
    * Only an object element passes; anything else, including JSON null, throws with its
    * description.
    */
   public static JsonObject getObjectValue(JsonElement element, String key) {
      if (GenUtil.isObject(element)) {
         return GenUtil.asObject(element);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UmberHolder4.fetchUmber()), key), ElmHolder.resolve()), describeType(element))));
      }
   }

   public static JsonObject getObjectOrThrow(JsonObject object, String key) {
      if (GenUtil.hasMember(object, key)) {
         return getObjectValue(GenUtil.getMember(object, key), key);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(MissingFieldText.resolve()), key), BrookHolder.resolve())));
      }
   }

   public static JsonObject getObjectOr(JsonObject object, String key, JsonObject defaultValue) {
      return GenUtil.hasMember(object, key) ? getObjectValue(GenUtil.getMember(object, key), key) : defaultValue;
   }

   /**
    * Only an array element passes, and the error text names an array as the expected kind.
    */
   public static JsonArray getArrayValue(JsonElement element, String key) {
      if (GenUtil.isArray(element)) {
         return GenUtil.asArray(element);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(UmberHolder4.fetchUmber()), key), ArrayExpectedText.resolve()), describeType(element))));
      }
   }

   public static JsonArray getArrayOrThrow(JsonObject object, String key) {
      if (GenUtil.hasMember(object, key)) {
         return getArrayValue(GenUtil.getMember(object, key), key);
      } else {
         throw new JsonSyntaxException(GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(MissingFieldText.resolve()), key), ArrayMissingText.resolve())));
      }
   }

   /**
    * The default is returned only for an absent member; a present member that is not an array
    * throws.
    */
   public static JsonArray getArrayOr(JsonObject object, String key, JsonArray defaultValue) {
      return GenUtil.hasMember(object, key) ? getArrayValue(GenUtil.getMember(object, key), key) : defaultValue;
   }

   /**
    * Builds a short description of an element for error messages. The hash text comes from the
    * element's identity hash through GenUtil.toRadix and is appended to a type label for arrays,
    * objects, numbers and strings. Null and JSON null give fixed texts without it, and any other
    * element, such as a boolean primitive, gives the hash text alone.
    */
   public static String describeType(JsonElement json) {
      // This is computed before the null checks, so it is produced even for the branches that do
      // not use it.
      String string = GenUtil.toRadix(GenUtil.identityHash(json), HashRadix.digits(), 10);
      if (json == null) {
         return NullText.resolve();
      } else if (GenUtil.isNull(json)) {
         return JsonNullText.resolve();
      } else if (GenUtil.isArray(json)) {
         return GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(ArrayText.resolve()), string), StringProvider.typeSuffix()));
      } else if (GenUtil.isObject(json)) {
         return GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(ObjectText.resolve()), string), StringProvider.typeSuffix()));
      } else {
         if (GenUtil.isPrimitive(json)) {
            JsonPrimitive jsonPrimitive = GenUtil.asPrimitive(json);
            if (GenUtil.isNumber(jsonPrimitive)) {
               return GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(NumberText.resolve()), string), StringProvider.typeSuffix()));
            }

            if (GenUtil.isString(jsonPrimitive)) {
               return GenUtil.toStr(GenUtil.append(GenUtil.append(new StringBuilder(StringText.resolve()), string), StringProvider.typeSuffix()));
            }
         }

         return string;
      }
   }
}
