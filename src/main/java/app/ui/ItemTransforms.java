package app.ui;

import app.bridge.ApiBridge;
import app.bridge2.TransformSlotKeys;
import app.util.GenUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The display transforms of an item model, one ItemTransform per way the item is shown
 * (third person, first person, on the head, in the GUI, on the ground, in a frame).
 */
public class ItemTransforms {
    public static final ItemTransforms DEFAULT = new ItemTransforms(ItemTransform.IDENTITY, ItemTransform.IDENTITY,
            ItemTransform.IDENTITY, ItemTransform.IDENTITY, ItemTransform.IDENTITY, ItemTransform.IDENTITY);
    public final ItemTransform thirdPerson;
    public final ItemTransform firstPerson;
    public final ItemTransform head;
    public final ItemTransform gui;
    public final ItemTransform ground;
    public final ItemTransform fixed;

    public ItemTransforms(ItemTransform thirdPerson, ItemTransform firstPerson, ItemTransform head, ItemTransform gui,
            ItemTransform ground, ItemTransform fixed) {
        this.thirdPerson = thirdPerson;
        this.firstPerson = firstPerson;
        this.head = head;
        this.gui = gui;
        this.ground = ground;
        this.fixed = fixed;
    }

    /**
     * Applies the transform of the given kind to the current matrix: translation, then the
     * rotations about Y, X and Z, then the scale.
     */
    public void applyTransform(TransformType type) {
        ItemTransform transform = this.getTransform(type);
        if (transform != ItemTransform.IDENTITY) {
            GlState.translate(ApiBridge.getVectorX(transform.translation), ApiBridge.getVectorY(transform.translation),
                    ApiBridge.getVectorZ(transform.translation));
            GlState.rotate(ApiBridge.getVectorY(transform.rotation), 0.0F, 1.0F, 0.0F);
            GlState.rotate(ApiBridge.getVectorX(transform.rotation), 1.0F, 0.0F, 0.0F);
            GlState.rotate(ApiBridge.getVectorZ(transform.rotation), 0.0F, 0.0F, 1.0F);
            GlState.scale(ApiBridge.getVectorX(transform.scale), ApiBridge.getVectorY(transform.scale),
                    ApiBridge.getVectorZ(transform.scale));
        }
    }

    public ItemTransform getTransform(TransformType type) {
        switch (type) {
            case THIRD_PERSON:
                return this.thirdPerson;
            case FIRST_PERSON:
                return this.firstPerson;
            case HEAD:
                return this.head;
            case GUI:
                return this.gui;
            case GROUND:
                return this.ground;
            case FRAME:
                return this.fixed;
            default:
                return ItemTransform.IDENTITY;
        }
    }

    /**
     * True when a transform of this kind was given (it is not the shared identity).
     */
    public boolean contains(TransformType type) {
        return this.getTransform(type) != ItemTransform.IDENTITY;
    }

    /**
     * The ways an item is shown, each with its own transform.
     */
    public enum TransformType {
        THIRD_PERSON,
        FIRST_PERSON,
        HEAD,
        GUI,
        GROUND,
        FRAME;
    }

    static class SettingsDeserializer implements JsonDeserializer<ItemTransforms> {
        public ItemTransforms deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            JsonObject object = GenUtil.asJsonObject(element);
            ItemTransform thirdPerson = this.read(context, object, TransformSlotKeys.thirdPerson());
            ItemTransform firstPerson = this.read(context, object, TransformSlotKeys.firstPerson());
            ItemTransform head = this.read(context, object, TransformSlotKeys.head());
            ItemTransform gui = this.read(context, object, TransformSlotKeys.gui());
            ItemTransform ground = this.read(context, object, TransformSlotKeys.ground());
            ItemTransform fixed = this.read(context, object, TransformSlotKeys.fixed());
            return new ItemTransforms(thirdPerson, firstPerson, head, gui, ground, fixed);
        }

        /**
         * A missing key gives the shared identity, so contains answers false for it.
         */
        private ItemTransform read(JsonDeserializationContext context, JsonObject object, String key) {
            return GenUtil.hasMember(object, key)
                    ? (ItemTransform) GenUtil.deserialize(context, GenUtil.get(object, key), ItemTransform.class)
                    : ItemTransform.IDENTITY;
        }
    }
}
