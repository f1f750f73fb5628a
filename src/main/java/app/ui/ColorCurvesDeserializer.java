/*
 * Turns a JSON object into a ColorCurves made of three 256-slot float tables. An optional curve
 * member may hold an optional sub-object that overrides a shared triple of defaults. It then holds
 * one optional object per index from 0 to 255, and any field missing from such an object falls
 * back to the shared triple. Every value read is range-checked between zero and the largest float.
 * Gson reaches this code through deserialize, which only forwards.
 */
package app.ui;

import app.bridge2.AspenBridge;
import app.bridge2.BirchBridge2;
import app.bridge2.CurveErrorBridge;
import app.bridge2.CurveKeyBridge;
import app.bridge2.CurveTypeBridge;
import app.bridge2.GammaBridge;
import app.bridge2.RangeBridge;
import app.bridge2.StringProvider;
import app.bridge2.TundraBridge2;
import app.bridge2.UmberBridge;
import app.bridge2.ValleyBridge2;
import app.bridge2.WillowBridge2;
import app.bridge2.XenonBridge2;
import app.bridge2.YarrowBridge2;
import app.bridge2.ZephyrBridge2;
import app.util.GenUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ColorCurvesDeserializer extends BaseSerializer<ColorCurves> {
  /**
   * Without the curve member, all three tables stay zero-filled and the 1, 0, 0 defaults are never
   * used.
   */
  public ColorCurves deserializeCurves(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    JsonObject object = GenUtil.asObject(element);
    float[] rList = new float[256];
    float[] gList = new float[256];
    float[] bList = new float[256];
    // Shared triple that starts at 1, 0, 0; the sub-object may override each slot, and per-index
    // entries inherit whatever results.
    float[] def = new float[] { 1.0F, 0.0F, 0.0F };
    if (GenUtil.hasMember(object, CurveKeyBridge.readCurveKey())) {
      // Any value that is neither an object nor an array is rejected, and the offending value is
      // appended to the error text.
      if (!GenUtil.isObjectOrArray(GenUtil.getMember(object, CurveKeyBridge.readCurveKey()))) {
        throw new JsonParseException(
            GenUtil.toStr(
            GenUtil.appendValue(new StringBuilder(CurveErrorBridge.readCurveError()), GenUtil.getMember(object, CurveKeyBridge.readCurveKey()))));
      }

      JsonObject object2 = GenUtil.getObject(object, CurveKeyBridge.readCurveKey());
      if (GenUtil.hasMember(object2, StringProvider.getSubKey())) {
        if (!GenUtil.isObjectOrArray(GenUtil.getMember(object2, StringProvider.getSubKey()))) {
          throw new JsonParseException(
              GenUtil.toStr(
              GenUtil.appendValue(new StringBuilder(AspenBridge.readAspen()), GenUtil.getMember(object2, StringProvider.getSubKey()))));
        }

        JsonObject object3 = GenUtil.getObject(object2, StringProvider.getSubKey());
        // Each field is optional: a missing one keeps the current default. The result is then
        // checked against the range from 0 to the largest float, with a distinct message source
        // for each slot.
        def[0] = JsonHelper2.getFloatOr(object3, GammaBridge.readGamma(), def[0]);
        GenUtil.checkInRange(0.0D, 3.4028234663852886E38D, def[0], YarrowBridge2.readYarrow());
        def[1] = JsonHelper2.getFloatOr(object3, XenonBridge2.readXenon(), def[1]);
        GenUtil.checkInRange(0.0D, 3.4028234663852886E38D, def[1], TundraBridge2.readTundra());
        def[2] = JsonHelper2.getFloatOr(object3, BirchBridge2.readBirch(), def[2]);
        GenUtil.checkInRange(0.0D, 3.4028234663852886E38D, def[2], WillowBridge2.readWillow());
      }

      // Slot i is filled from the member whose key GenUtil.indexKey builds for i, so keys for
      // indices outside 0 to 255 are never read.
      for (int i = 0; i < 256; ++i) {
        JsonElement element2 = GenUtil.getMember(object2, GenUtil.indexKey(i));
        // entries without their own object use the shared defaults
        float[] bvec = def;
        if (element2 != null) {
          // The label built here embeds the index, so for i = 7 it contains 7 and ties anything
          // reported to that slot.
          JsonObject object4 = JsonHelper2.getObjectValue(element2,
                  GenUtil.toStr(
              GenUtil.append(GenUtil.appendInt(new StringBuilder(ValleyBridge2.readValley()), i), StringProvider.getIndexSuffix())));
          // A fresh array per index keeps def untouched, so later indices still fall back to the
          // shared values and not to this entry's values.
          bvec = new float[3];
          bvec[0] = JsonHelper2.getFloatOr(object4, GammaBridge.readGamma(), def[0]);
          GenUtil.checkInRange(0.0D, 3.4028234663852886E38D, bvec[0], RangeBridge.readRange());
          bvec[1] = JsonHelper2.getFloatOr(object4, XenonBridge2.readXenon(), def[1]);
          GenUtil.checkInRange(0.0D, 3.4028234663852886E38D, bvec[1], ZephyrBridge2.readZephyr());
          bvec[2] = JsonHelper2.getFloatOr(object4, BirchBridge2.readBirch(), def[2]);
          GenUtil.checkInRange(0.0D, 3.4028234663852886E38D, bvec[2], UmberBridge.readUmber());
        }

        // Slot 1 goes to the green table and slot 2 goes to the blue one.
        rList[i] = bvec[0];
        gList[i] = bvec[1];
        bList[i] = bvec[2];
      }
    }

    // The argument order matches the constructor, which stores its second argument as blue and its
    // third as green.
    return new ColorCurves(rList, bList, gList);
  }

  @Override
  public String getTypeName() {
    // GsonRegistry files this deserializer under this name and later finds it by a JSON member key
    // equal to it.
    return CurveTypeBridge.readCurveType();
  }

  @Override
  public ColorCurves deserialize(JsonElement element, Type type, JsonDeserializationContext context)
      throws JsonParseException {
    return deserializeCurves(element, type, context);
  }
}
