/*
 * Static readers that pull typed values out of Gson JSON, with a fallback for missing data. The
 * scalar readers return the fallback when the key is absent from the object. The array readers
 * return it when the element itself is null, and otherwise demand an array of exactly the
 * requested length, converting each entry in order. The short forms without a fallback argument
 * pass null.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.bridge2.AmberBridge;
import app.bridge2.BirchBridge;
import app.bridge2.TextAccessor22;
import app.util.GenUtil;

public class JsonHelper {
   public static float getFloat(JsonObject json, String key, float fallback) {
      // An absent key yields null here, which selects the fallback; a present value is converted
      // by GenUtil.
      JsonElement value = GenUtil.jsonGet(json, key);
      return value == null ? fallback : GenUtil.getAsFloat(value);
   }

   public static boolean getBoolean(JsonObject json, String key, boolean fallback) {
      JsonElement value = GenUtil.jsonGet(json, key);
      return value == null ? fallback : GenUtil.getAsBoolean(value);
   }

   public static String getString(JsonObject json, String key) {
      return getStringOrDefault(json, key, (String)null);
   }

   public static String getStringOrDefault(JsonObject json, String key, String fallback) {
      JsonElement value = GenUtil.jsonGet(json, key);
      return value == null ? fallback : GenUtil.getAsString(value);
   }

   public static float[] getFloatArray(JsonElement element, int length) {
      return getFloatArrayOrDefault(element, length, (float[])null);
   }

   public static float[] getFloatArrayOrDefault(JsonElement element, int length, float[] fallback) {
      if (element == null) {
         return fallback;
      } else {
         JsonArray array = GenUtil.getAsJsonArray(element);
         // Length must match exactly; e.g. asking for 3 floats from [1, 2] throws a
         // JsonParseException whose message carries the found size, the expected length and the
         // array itself.
         if (GenUtil.jsonArraySize(array) != length) {
            throw new JsonParseException(GenUtil.builderToString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(AmberBridge.resolve()), GenUtil.jsonArraySize(array)), TextAccessor22.resolve()), length), BirchBridge.resolve()), array)));
         } else {
            // Sized from the array, which equals the requested length once the check has passed.
            float[] result = new float[GenUtil.jsonArraySize(array)];

            for(int i = 0; i < result.length; ++i) {
               result[i] = GenUtil.getAsFloat(GenUtil.jsonArrayGet(array, i));
            }

            return result;
         }
      }
   }

   public static int[] getIntArray(JsonElement element, int length) {
      return getIntArrayOrDefault(element, length, (int[])null);
   }

   public static int[] getIntArrayOrDefault(JsonElement element, int length, int[] fallback) {
      if (element == null) {
         return fallback;
      } else {
         JsonArray array = GenUtil.getAsJsonArray(element);
         // Same exact-length rule as the float reader, with each entry read as an int.
         if (GenUtil.jsonArraySize(array) != length) {
            throw new JsonParseException(GenUtil.builderToString(GenUtil.appendObject(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(new StringBuilder(AmberBridge.resolve()), GenUtil.jsonArraySize(array)), TextAccessor22.resolve()), length), BirchBridge.resolve()), array)));
         } else {
            int[] result = new int[GenUtil.jsonArraySize(array)];

            for(int i = 0; i < result.length; ++i) {
               result[i] = GenUtil.getAsInt(GenUtil.jsonArrayGet(array, i));
            }

            return result;
         }
      }
   }
}
