/*
 * Builds a ParsedModel from a JSON description. It checks the top-level type, then reads a
 * two-number texture size, a player-texture flag and an array of model entries. Entries are
 * processed in order; an entry may name an earlier entry and inherit every member it does not set
 * itself, and each entry may register its own id for later entries. Each entry becomes a
 * TintEffect through parseBoxGroup, which builds a tree of ModelRenderer parts with the recursive
 * parsePart. Missing required data throws JsonParseException, while an unknown reference, a
 * duplicate id or a wrong entry type is only logged.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.bridge2.SkinFlagTextBridge;
import app.bridge2.SizeErrorTextBridge;
import app.bridge2.TypeErrorTextBridge;
import app.bridge2.SizeTextBridge;
import app.bridge2.ModelTypeTextBridge;
import app.bridge2.SchemaTextBridge;
import app.bridge2.ThemeTextBridge;
import app.bridge2.LocaleTextBridge;
import app.bridge2.HeaderTextBridge;
import app.bridge2.CursorTextBridge;
import app.bridge2.PanelTextBridge;
import app.bridge2.ProfileTextBridge;
import app.bridge2.SessionTextBridge;
import app.bridge2.RouteTextBridge;
import app.bridge2.LabelBridge;
import app.bridge2.Bridge372;
import app.bridge2.Bridge362;
import app.bridge2.Bridge38;
import app.bridge2.DelegateHolder01;
import app.bridge2.DelegateHolder02;
import app.bridge2.DelegateHolder03;
import app.bridge2.DelegateHolder04;
import app.bridge2.DelegateHolder05;
import app.bridge2.ProviderHolder30;
import app.bridge2.ProviderHolder31;
import app.bridge2.ProviderHolder32;
import app.bridge2.ProviderHolder33;
import app.bridge2.ProviderHolder34;
import app.bridge2.ProviderHolder35;
import app.bridge2.ProviderHolder36;
import app.bridge2.ProviderHolder37;
import app.bridge2.ProviderHolder38;
import app.bridge2.Bridge072;
import app.bridge2.EntryProvider;
import app.util.GenUtil;

public class ModelLoader2 {
   private static JsonParser parser = new JsonParser();
   public static final String typeKey = "type";
   public static final String textureSizeKey = "textureSize";
   public static final String usePlayerTextureKey = "usePlayerTexture";
   public static final String modelsKey = "models";
   public static final String idKey = "id";
   public static final String baseIdKey = "baseId";
   public static final String boxTypeKey = "type";
   public static final String attachToKey = "attachTo";
   public static final String invertAxisKey = "invertAxis";
   public static final String mirrorTextureKey = "mirrorTexture";
   public static final String translateKey = "translate";
   public static final String rotateKey = "rotate";
   public static final String scaleKey = "scale";
   public static final String boxesKey = "boxes";
   public static final String spritesKey = "sprites";
   public static final String submodelKey = "submodel";
   public static final String submodelsKey = "submodels";
   public static final String textureOffsetKey = "textureOffset";
   public static final String coordinatesKey = "coordinates";
   public static final String sizeAddKey = "sizeAdd";
   public static final String playerItemKey = "PlayerItem";
   public static final String modelBoxKey = "ModelBox";

   /**
    * Rejects the whole document on a wrong top-level type, a missing texture size or a missing
    * model array; exceptions from parseBoxGroup and parsePart propagate unchanged.
    */
   public static ParsedModel parseModel(JsonObject json) {
      String typeName = JsonHelper.getString(json, StringProvider.typeMemberKey());
      if (!DisplayConfig.sameOrEqual(typeName, ModelTypeTextBridge.loadModelTypeText())) {
         throw new JsonParseException(TypeErrorTextBridge.loadTypeErrorText() + typeName);
      } else {
         int[] textureSize = JsonHelper.getIntArray(GenUtil.getMember(json, SizeTextBridge.loadSizeText()), 2);
         checkNotNull(textureSize, SizeErrorTextBridge.loadSizeErrorText());
         // parseBoxGroup uses this size as the texture width and height for every part.
         Dimension dimension = new Dimension(textureSize[0], textureSize[1]);
         boolean usePlayerTexture = JsonHelper.getBoolean(json, SkinFlagTextBridge.loadSkinFlagText(), false);
         JsonArray modelsArray = (JsonArray)GenUtil.getMember(json, SessionTextBridge.loadSessionText());
         checkNotNull(modelsArray, PanelTextBridge.loadPanelText());
         // Maps registered ids to their entry objects. It is filled during the loop, so an entry
         // can only inherit from one that appears before it in the array.
         Map modelMap = new HashMap();
         List modelList = new ArrayList();
         new ArrayList();

         for(int i = 0; i < GenUtil.arraySize(modelsArray); ++i) {
            JsonObject modelObj = (JsonObject)GenUtil.getArrayElement(modelsArray, i);
            String modelId = JsonHelper.getString(modelObj, CursorTextBridge.loadCursorText());
            // The reference is looked up among the entries registered so far; an unknown one is
            // logged and the entry is used as written.
            if (modelId != null) {
               JsonObject baseObj = (JsonObject)GenUtil.mapGet(modelMap, modelId);
               if (baseObj == null) {
                  DisplayConfig.error(SchemaTextBridge.loadSchemaText() + modelId);
               } else {
                  // Copy members of the base model that this model does not define itself
                  Iterator iterator = GenUtil.getSetIterator(GenUtil.membersOf(baseObj));

                  while(GenUtil.hasNext(iterator)) {
                     Map.Entry entry = (Map.Entry)GenUtil.nextItem(iterator);
                     // Members the entry sets itself win; only absent members are added, and they
                     // are added to the entry object in the input JSON itself.
                     if (!GenUtil.hasMember(modelObj, (String)GenUtil.getKey(entry))) {
                        GenUtil.addMember(modelObj, (String)GenUtil.getKey(entry), (JsonElement)GenUtil.getValue(entry));
                     }
                  }
               }
            }

            // Registration happens after inheritance, so a later entry that refers to this one
            // also receives what this one inherited. If C refers to B and B refers to A, C ends up
            // with A's members too. A second entry with the same id is logged, and the first stays
            // registered.
            String baseId = JsonHelper.getString(modelObj, StringProvider.idMemberKey());
            if (baseId != null) {
               if (!GenUtil.mapContainsKey(modelMap, baseId)) {
                  GenUtil.mapPut(modelMap, baseId, modelObj);
               } else {
                  DisplayConfig.error(RouteTextBridge.loadRouteText() + baseId);
               }
            }

            // Entries of the wrong type return null and are left out, so the effects array keeps
            // input order minus the skipped entries.
            TintEffect effect = parseBoxGroup(modelObj, dimension);
            if (effect != null) {
               GenUtil.addItem(modelList, effect);
            }
         }

         TintEffect[] effects = (TintEffect[])GenUtil.listToArray(modelList, new TintEffect[GenUtil.listSize(modelList)]);
         return new ParsedModel(dimension, usePlayerTexture, effects);
      }
   }

   /**
    * Turns a missing required value into a JsonParseException carrying the given message.
    */
   private static void checkNotNull(Object value, String message) {
      if (value == null) {
         throw new JsonParseException(message);
      }
   }

   /**
    * Splits at the first occurrence of character code 58: with that separator at index 2, the
    * namespace is characters 0 to 1 and the path starts at index 3. Without it, the whole string
    * goes to the single-argument constructor.
    */
   private static ResourceLocation parseLocation(String s) {
      int colon = GenUtil.indexOf(s, 58);
      if (colon < 0) {
         return new ResourceLocation(s);
      } else {
         String namespace = GenUtil.substring(s, 0, colon);
         String path = GenUtil.substringFrom(s, colon + 1);
         return new ResourceLocation(namespace, path);
      }
   }

   /**
    * Maps the part name to a code from 0 to 6; null and the body name both give 0, and an
    * unrecognised name is logged and also gives 0. ParsedModel.getPart has cases only for 0 to 5.
    */
   private static int parseType(String s) {
      if (s == null) {
         return 0;
      } else if (GenUtil.equalsStr(s, StringProvider.bodyPartName())) {
         return 0;
      } else if (GenUtil.equalsStr(s, StringProvider.headPartName())) {
         return 1;
      } else if (GenUtil.equalsStr(s, HeaderTextBridge.loadHeaderText())) {
         return 2;
      } else if (GenUtil.equalsStr(s, LocaleTextBridge.loadLocaleText())) {
         return 3;
      } else if (GenUtil.equalsStr(s, ProfileTextBridge.loadProfileText())) {
         return 4;
      } else if (GenUtil.equalsStr(s, ThemeTextBridge.loadThemeText())) {
         return 5;
      } else if (GenUtil.equalsStr(s, EntryProvider.getEntry())) {
         return 6;
      } else {
         DisplayConfig.error(DelegateHolder01.value() + s);
         return 0;
      }
   }

   /**
    * Every part in the tree shares the one ModelBase created here, so all parts use the document's
    * texture size. Scale defaults to 1.0.
    */
   private static TintEffect parseBoxGroup(JsonObject json, Dimension dimension) {
      String typeName = JsonHelper.getString(json, StringProvider.typeMemberKey());
      if (!DisplayConfig.sameOrEqual(typeName, Bridge362.loadValue37())) {
         DisplayConfig.error(TypeErrorTextBridge.loadTypeErrorText() + typeName);
         return null;
      } else {
         String modeText = JsonHelper.getString(json, DelegateHolder04.value());
         int typeCode = parseType(modeText);
         float scale = JsonHelper.getFloat(json, StringProvider.scaleMemberKey(), 1.0F);
         ModelBase model = new DefaultOffModule();
         model.textureWidth = ApiBridge.getDimensionWidth(dimension);
         model.textureHeight = ApiBridge.getDimensionHeight(dimension);
         ModelRenderer part = parsePart(json, model);
         TintEffect effect = new TintEffect(typeCode, scale, part);
         return effect;
      }
   }

   /**
    * Builds one part and, recursively, its children. Axis-inversion and mirror flags are read from
    * this object alone, so a child applies only the flags its own object sets.
    */
   private static ModelRenderer parsePart(JsonObject json, ModelBase model) {
      ModelRenderer part = new ModelRenderer(model);
      // Flags are matched as substrings after case normalisation, so one value can switch on
      // several axes at once; a missing value uses the default flags text.
      String invertAxisValue = GenUtil.normalizeCase(JsonHelper.getStringOrDefault(json, DelegateHolder02.value(), StringProvider.defaultFlagsText()));
      boolean invertX = GenUtil.contains(invertAxisValue, StringProvider.axisXFlag());
      boolean invertY = GenUtil.contains(invertAxisValue, StringProvider.axisYFlag());
      boolean invertZ = GenUtil.contains(invertAxisValue, LabelBridge.getLabel());
      // A fresh zero array is passed as the default on each call, so the negation below never
      // changes a shared default.
      float[] translation = JsonHelper.getFloatArrayOrDefault(GenUtil.getMember(json, Bridge072.text()), 3, new float[3]);
      if (invertX) {
         translation[0] = -translation[0];
      }

      if (invertY) {
         translation[1] = -translation[1];
      }

      if (invertZ) {
         translation[2] = -translation[2];
      }

      float[] rotation = JsonHelper.getFloatArrayOrDefault(GenUtil.getMember(json, Bridge38.loadValue41()), 3, new float[3]);

      // Degrees to radians
      for(int i = 0; i < rotation.length; ++i) {
         rotation[i] = rotation[i] / 180.0F * 3.1415927F;
      }

      // Negation is applied after the degree conversion, on the same axes as the translation.
      if (invertX) {
         rotation[0] = -rotation[0];
      }

      if (invertY) {
         rotation[1] = -rotation[1];
      }

      if (invertZ) {
         rotation[2] = -rotation[2];
      }

      // The possibly negated translation becomes the rotation point, and the radian angles are set
      // directly.
      part.setRotationPoint(translation[0], translation[1], translation[2]);
      part.rotateAngleX = rotation[0];
      part.rotateAngleY = rotation[1];
      part.rotateAngleZ = rotation[2];
      String mirrorValue = GenUtil.normalizeCase(JsonHelper.getStringOrDefault(json, Bridge372.loadValue38(), StringProvider.defaultFlagsText()));
      // Mirror and vertical-flip flags are also substring matches on one normalised value; when a
      // flag is absent, the part's own default stays unchanged.
      boolean mirrorFlag = GenUtil.contains(mirrorValue, DelegateHolder03.value());
      boolean flipFlag = GenUtil.contains(mirrorValue, DelegateHolder05.value());
      if (mirrorFlag) {
         part.mirror = true;
      }

      if (flipFlag) {
         part.mirrorY = true;
      }

      float[] boxRect;
      float[] spriteRect;
      JsonObject boxObj;
      float inflate;
      JsonArray boxArray = GenUtil.getArrayMember(json, ProviderHolder32.fetch32());
      if (boxArray != null) {
         for(int boxIndex = 0; boxIndex < GenUtil.arraySize(boxArray); ++boxIndex) {
            boxObj = GenUtil.asObject(GenUtil.getArrayElement(boxArray, boxIndex));
            // Two integers giving this box's texture offset; a null result aborts parsing of the
            // whole model, not just this box.
            int[] boxSize = JsonHelper.getIntArray(GenUtil.getMember(boxObj, ProviderHolder36.fetch36()), 2);
            if (boxSize == null) {
               throw new JsonParseException(ProviderHolder31.fetch31());
            }

            // Six numbers: an origin x, y, z followed by the sizes along each axis, which is why
            // the inversion below pairs index 0 with 3, 1 with 4 and 2 with 5.
            boxRect = JsonHelper.getFloatArray(GenUtil.getMember(boxObj, ProviderHolder37.fetch37()), 6);
            if (boxRect == null) {
               throw new JsonParseException(ProviderHolder38.fetch38());
            }

            if (invertX) {
               // Mirrors the box across the axis while keeping its extent: x 2 with width 4 spans
               // 2 to 6 and becomes -6, spanning -6 to -2.
               boxRect[0] = -boxRect[0] - boxRect[3];
            }

            if (invertY) {
               boxRect[1] = -boxRect[1] - boxRect[4];
            }

            if (invertZ) {
               boxRect[2] = -boxRect[2] - boxRect[5];
            }

            inflate = JsonHelper.getFloat(boxObj, ProviderHolder34.fetch34(), 0.0F);
            part.setTextureOffset(boxSize[0], boxSize[1]);
            // Sizes are truncated to int here, so 2.7 becomes 2; the origin and the inflate amount
            // stay fractional.
            part.addBox(boxRect[0], boxRect[1], boxRect[2], (int)boxRect[3], (int)boxRect[4], (int)boxRect[5], inflate);
         }
      }

      // Sprites use the same offset and coordinate keys and the same inversion as boxes, but they
      // are added with addBoxFlipped.
      JsonArray spriteArray = GenUtil.getArrayMember(json, ProviderHolder35.fetch35());
      if (spriteArray != null) {
         for(int spriteIndex = 0; spriteIndex < GenUtil.arraySize(spriteArray); ++spriteIndex) {
            boxObj = GenUtil.asObject(GenUtil.getArrayElement(spriteArray, spriteIndex));
            int[] spriteSize = JsonHelper.getIntArray(GenUtil.getMember(boxObj, ProviderHolder36.fetch36()), 2);
            if (spriteSize == null) {
               throw new JsonParseException(ProviderHolder31.fetch31());
            }

            spriteRect = JsonHelper.getFloatArray(GenUtil.getMember(boxObj, ProviderHolder37.fetch37()), 6);
            if (spriteRect == null) {
               throw new JsonParseException(ProviderHolder38.fetch38());
            }

            if (invertX) {
               spriteRect[0] = -spriteRect[0] - spriteRect[3];
            }

            if (invertY) {
               spriteRect[1] = -spriteRect[1] - spriteRect[4];
            }

            if (invertZ) {
               spriteRect[2] = -spriteRect[2] - spriteRect[5];
            }

            inflate = JsonHelper.getFloat(boxObj, ProviderHolder34.fetch34(), 0.0F);
            part.setTextureOffset(spriteSize[0], spriteSize[1]);
            part.addBoxFlipped(spriteRect[0], spriteRect[1], spriteRect[2], (int)spriteRect[3], (int)spriteRect[4], (int)spriteRect[5], inflate);
         }
      }

      // A single child object and an array of children may both be present; all are attached to
      // this part, the single child first.
      JsonObject submodel = (JsonObject)GenUtil.getMember(json, ProviderHolder33.fetch33());
      if (submodel != null) {
         ModelRenderer childPart = parsePart(submodel, model);
         part.addChild(childPart);
      }

      JsonArray submodelArray = (JsonArray)GenUtil.getMember(json, ProviderHolder30.fetch30());
      if (submodelArray != null) {
         for(int submodelIndex = 0; submodelIndex < GenUtil.arraySize(submodelArray); ++submodelIndex) {
            JsonObject childObj = (JsonObject)GenUtil.getArrayElement(submodelArray, submodelIndex);
            ModelRenderer childPart = parsePart(childObj, model);
            part.addChild(childPart);
         }
      }

      return part;
   }
}
