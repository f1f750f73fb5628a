package app.ui;

import java.awt.Dimension;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.bridge2.ModelJsonKeys;
import app.util.GenUtil;

/**
 * Reads a player cosmetic item model file: texture size, whether the player's skin is the
 * texture, and the model parts, each attached to a humanoid body part (ParsedModel slots 0-5) and
 * drawn at a scale. A part is built from textured boxes and child parts around a pivot.
 */
public class ModelJsonReader {
    public static ParsedModel parseModel(JsonObject json) {
        int[] size = JsonHelper.getIntArrayOrDefault(GenUtil.get(json, ModelJsonKeys.textureSize()), 2, new int[] {64, 32});
        boolean usePlayerTexture = JsonHelper2.getBooleanOr(json, ModelJsonKeys.usePlayerTexture(), false);
        JsonArray models = JsonHelper2.getArrayOr(json, ModelJsonKeys.models(), new JsonArray());
        // The owner model only carries the texture size the boxes compute their UVs from.
        ModelBase owner = new ModelBase() {};
        owner.textureWidth = size[0];
        owner.textureHeight = size[1];
        TintEffect[] groups = new TintEffect[GenUtil.sizeOf(models)];
        for (int i = 0; i < groups.length; ++i) {
            JsonObject model = JsonHelper2.getObjectValue(GenUtil.getElementAt(models, i), ModelJsonKeys.models());
            int slot = partSlot(JsonHelper2.getStringOr(model, ModelJsonKeys.attachTo(), null));
            float scale = JsonHelper2.getFloatOr(model, ModelJsonKeys.scale(), 1.0F);
            groups[i] = new TintEffect(slot, scale, parsePart(model, owner));
        }
        return new ParsedModel(new Dimension(size[0], size[1]), usePlayerTexture, groups);
    }

    /** The body part a model attaches to; an unknown or missing name attaches to none (slot 6). */
    private static int partSlot(String name) {
        String[] names = {ModelJsonKeys.body(), ModelJsonKeys.head(), ModelJsonKeys.leftArm(), ModelJsonKeys.rightArm(), ModelJsonKeys.leftLeg(), ModelJsonKeys.rightLeg()};
        for (int i = 0; i < names.length; ++i) {
            if (GenUtil.equals(names[i], name)) {
                return i;
            }
        }
        return ParsedModel.partSlot6;
    }

    /** Builds one part: pivot (translate), rotation in degrees, boxes, then child parts. */
    private static ModelRenderer parsePart(JsonObject json, ModelBase owner) {
        ModelRenderer part = new ModelRenderer(owner);
        float[] pivot = JsonHelper.getFloatArrayOrDefault(GenUtil.get(json, ModelJsonKeys.translate()), 3, new float[3]);
        part.setRotationPoint(pivot[0], pivot[1], pivot[2]);
        float[] rotate = JsonHelper.getFloatArrayOrDefault(GenUtil.get(json, ModelJsonKeys.rotate()), 3, new float[3]);
        part.rotateAngleX = rotate[0] / 57.295776F;
        part.rotateAngleY = rotate[1] / 57.295776F;
        part.rotateAngleZ = rotate[2] / 57.295776F;
        JsonArray boxes = JsonHelper2.getArrayOr(json, ModelJsonKeys.boxes(), new JsonArray());
        for (int i = 0; i < GenUtil.sizeOf(boxes); ++i) {
            JsonObject box = JsonHelper2.getObjectValue(GenUtil.getElementAt(boxes, i), ModelJsonKeys.boxes());
            int[] uv = JsonHelper.getIntArrayOrDefault(GenUtil.get(box, ModelJsonKeys.textureOffset()), 2, new int[2]);
            float[] c = JsonHelper.getFloatArray(GenUtil.get(box, ModelJsonKeys.coordinates()), 6);
            float grow = JsonHelper2.getFloatOr(box, ModelJsonKeys.sizeAdd(), 0.0F);
            part.setTextureOffset(uv[0], uv[1]);
            part.addBox(c[0], c[1], c[2], (int) c[3], (int) c[4], (int) c[5], grow);
        }
        JsonArray children = JsonHelper2.getArrayOr(json, ModelJsonKeys.submodels(), new JsonArray());
        for (int i = 0; i < GenUtil.sizeOf(children); ++i) {
            part.addChild(parsePart(JsonHelper2.getObjectValue(GenUtil.getElementAt(children, i), ModelJsonKeys.submodels()), owner));
        }
        return part;
    }
}
