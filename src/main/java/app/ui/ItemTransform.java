/*
 * Holds a rotation, translation and scale triple for displaying a model and reads it from JSON.
 * The deserializer uses defaults for any absent vector and gives the translation a 1/16 factor. It
 * then passes each clamped component of translation and scale to ApiBridge along with its vector
 * and builds the transform. The constructor copies the three vectors, and equals and hashCode
 * compare all three.
 */
package app.ui;

import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.lwjgl.util.vector.Vector3f;

public class ItemTransform {
    /**
     * Zero rotation, zero translation and unit scale, the same values the deserializer uses as
     * defaults.
     */
    public static final ItemTransform IDENTITY = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0f, 1.0f, 1.0f));
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public ItemTransform(final Vector3f rotationIn, final Vector3f translationIn, final Vector3f scaleIn) {
        // The Vector3f copy constructor keeps this transform from sharing a vector with its
        // caller, so changing an argument afterwards leaves the transform as it was.
        this.rotation = new Vector3f(rotationIn);
        this.translation = new Vector3f(translationIn);
        this.scale = new Vector3f(scaleIn);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Only instances of exactly the same class can compare equal; a subclass instance never
        // does.
        if (GenUtil.classOf(this) != GenUtil.classOf(other)) {
            return false;
        }
        final ItemTransform ItemTransform = (ItemTransform)other;
        // Rotation is compared first, then scale, then translation; all three must match.
        return !GenUtil.equalsVector(this.rotation, ItemTransform.rotation)
                ? false
                : !GenUtil.equalsVector(this.scale, ItemTransform.scale)
                    ? false
                    : GenUtil.equalsVector(this.translation, ItemTransform.translation);
    }

    @Override
    public int hashCode() {
        int i = GenUtil.hashVector(this.rotation);
        // Combines rotation, translation and scale with the usual 31 multiplier, over the same
        // three vectors that equals compares.
        i = 31 * i + GenUtil.hashVector(this.translation);
        i = 31 * i + GenUtil.hashVector(this.scale);
        return i;
    }

    static class ItemTransformDeserializer implements JsonDeserializer<ItemTransform> {
        private static final Vector3f DEFAULT_ROTATION;
        private static final Vector3f DEFAULT_TRANSLATION;
        private static final Vector3f DEFAULT_SCALE;

        public ItemTransform parse(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject jsonobject = GenUtil.asJsonObject(element);
            final Vector3f vector3f = this.parseVector3f(jsonobject, StringProvider.rotationKey(), ItemTransformDeserializer.DEFAULT_ROTATION);
            final Vector3f translation = this.parseVector3f(jsonobject, StringProvider.translationKey(), ItemTransformDeserializer.DEFAULT_TRANSLATION);

            // The translation is passed to GenUtil.scaleVector with the factor 1/16 before
            // clamping, the same factor BlockElement applies to rotation origins.
            GenUtil.scaleVector(translation, 1.0f / 16.0f);

            // Each translation component is clamped to -1.5..1.5 and handed to ApiBridge with the
            // vector; for example an X of 2.0 becomes 1.5.
            ApiBridge.scaleVector3(translation, MathUtil.clamp(ApiBridge.getVectorX(translation), -1.5f, 1.5f));
            ApiBridge.translateVector3(translation, MathUtil.clamp(ApiBridge.getVectorY(translation), -1.5f, 1.5f));
            ApiBridge.rotateVector3(translation, MathUtil.clamp(ApiBridge.getVectorZ(translation), -1.5f, 1.5f));
            // Rotation gets neither a factor nor a clamp; only translation and scale do.
            final Vector3f scale = this.parseVector3f(jsonobject, StringProvider.scaleKey(), ItemTransformDeserializer.DEFAULT_SCALE);
            // Scale components are clamped to -4..4 the same way, so 5 becomes 4 and -6 becomes
            // -4.
            ApiBridge.scaleVector3(scale, MathUtil.clamp(ApiBridge.getVectorX(scale), -4.0f, 4.0f));
            ApiBridge.translateVector3(scale, MathUtil.clamp(ApiBridge.getVectorY(scale), -4.0f, 4.0f));
            ApiBridge.rotateVector3(scale, MathUtil.clamp(ApiBridge.getVectorZ(scale), -4.0f, 4.0f));
            return new ItemTransform(vector3f, translation, scale);
        }

        private Vector3f parseVector3f(final JsonObject json, final String key, final Vector3f fallback) {
            // An absent key yields the shared default instance itself rather than a new vector.
            if (!GenUtil.hasMember(json, key)) {
                return fallback;
            }
            final JsonArray jsonarray = JsonHelper2.getArrayOrThrow(json, key);
            // A key that is present must hold exactly three entries; any other length fails with
            // the key and the actual length in the message.
            if (GenUtil.arraySize(jsonarray) != 3) {
                throw new JsonParseException(GenUtil.buildString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendString(new StringBuilder(StringProvider.arrayLengthPrefix()), key), StringProvider.arrayLengthSuffix()), GenUtil.arraySize(jsonarray))));
            }
            final float[] components = new float[3];
            for (int i = 0; i < components.length; ++i) {
                components[i] = JsonHelper2.getFloatValue(GenUtil.arrayGet(jsonarray, i), GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.fieldPrefix(key)), StringProvider.indexSeparator()), i), StringProvider.componentSuffix())));
            }
            return new Vector3f(components[0], components[1], components[2]);
        }

        public ItemTransform deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            return this.parse(element, type, context);
        }

        static {
            DEFAULT_ROTATION = new Vector3f(0.0f, 0.0f, 0.0f);
            DEFAULT_TRANSLATION = new Vector3f(0.0f, 0.0f, 0.0f);
            DEFAULT_SCALE = new Vector3f(1.0f, 1.0f, 1.0f);
        }
    }
}
