/*
 * Builds an axis-aligned model element from JSON. The nested deserializer reads and range-checks
 * the from and to corners, an optional rotation, the faces map and the shade flag, then passes
 * them to the constructor. The constructor stores the fields and then walks the faces, giving each
 * face's blockFaceUv a UV rectangle derived from the element box and that face's direction. Corner
 * values are used raw when building face UVs, and V is flipped against 16. Any malformed value
 * ends parsing with a JsonParseException.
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
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

public class BlockElement {
    public final Vector3f from;
    public final Vector3f to;
    public final Map<EnumFacing, ElementFace> faces;
    /**
     * Null when the JSON has no rotation object; otherwise holds the origin, axis, angle and
     * rescale flag built by parseRotation.
     */
    public final BakedFace rotation;
    public final boolean shade;

    public BlockElement(final Vector3f fromIn, final Vector3f toIn, final Map<EnumFacing, ElementFace> facesIn, final BakedFace rotationIn, final boolean shadeIn) {
        this.from = fromIn;
        this.to = toIn;
        this.faces = facesIn;
        this.rotation = rotationIn;
        this.shade = shadeIn;
        // initFaces reads from, to and faces, so it has to run after every field is assigned;
        // calling it earlier would work on null corners.
        this.initFaces();
    }

    /**
     * Pairs each facing key with its face and passes the rectangle computed for that facing to the
     * face's blockFaceUv through setUv; the deserializer never builds an element with no faces, so
     * this loop always runs at least once for parsed elements.
     */
    private void initFaces() {
        final Iterator iterator = GenUtil.iteratorOf(GenUtil.entrySetOf(this.faces));
        while (GenUtil.hasNext(iterator)) {
            final Map.Entry<EnumFacing, ElementFace> entry = (Map.Entry) GenUtil.next(iterator);
            final float[] uvs = this.computeUvs((EnumFacing) GenUtil.entryKey(entry));
            ((ElementFace) GenUtil.entryValue(entry)).blockFaceUv.setUv(uvs);
        }
    }

    /**
     * Returns {u1, v1, u2, v2} taken from the element's corners, using the two axes that lie in
     * the face's plane.
     */
    private float[] computeUvs(final EnumFacing facing) {
        final float[] uvs;
        switch (facing) {
            case DOWN:
            case UP: {
                // Top and bottom faces take X as U and Z as V straight from the corners, e.g. from
                // (2, 0, 4) to (14, 8, 12) gives {2, 4, 14, 12}.
                uvs = new float[] { ApiBridge.getVectorX(this.from), ApiBridge.getVectorZ(this.from), ApiBridge.getVectorX(this.to), ApiBridge.getVectorZ(this.to) };
                break;
            }
            case NORTH:
            case SOUTH: {
                // V is 16 minus Y, so the upper corner supplies the first V: with X from 2 to 14
                // and Y from 0 to 8 this gives {2, 8, 14, 16}.
                uvs = new float[] { ApiBridge.getVectorX(this.from), 16.0f - ApiBridge.getVectorY(this.to), ApiBridge.getVectorX(this.to), 16.0f - ApiBridge.getVectorY(this.from) };
                break;
            }
            case WEST:
            case EAST: {
                // Same as the north and south case, with Z in place of X for U.
                uvs = new float[] { ApiBridge.getVectorZ(this.from), 16.0f - ApiBridge.getVectorY(this.to), ApiBridge.getVectorZ(this.to), 16.0f - ApiBridge.getVectorY(this.from) };
                break;
            }
            default: {
                throw new NullPointerException();
            }
        }
        return uvs;
    }

    static class BlockElementDeserializer implements JsonDeserializer<BlockElement> {
        /**
         * Reads the parts in a fixed order (from, to, rotation, faces, shade), so the first bad
         * part in that order is the one reported.
         */
        public BlockElement parse(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject jsonobject = GenUtil.asJsonObject(element);
            final Vector3f vector3f = this.parseFrom(jsonobject);
            final Vector3f toVector = this.parseTo(jsonobject);
            final BakedFace FaceBakery = this.parseRotation(jsonobject);
            final Map<EnumFacing, ElementFace> map = this.parseFaces(context, jsonobject);
            // The shade key is rejected when it holds anything but a boolean; when it is absent,
            // the default of true applies.
            if (GenUtil.hasMember(jsonobject, StringProvider.shadeKey()) && !JsonHelper2.hasBoolean(jsonobject, StringProvider.shadeKey())) {
                throw new JsonParseException(StringProvider.shadeTypeError());
            }
            final boolean flag = JsonHelper2.getBooleanOr(jsonobject, StringProvider.shadeKey(), true);
            return new BlockElement(vector3f, toVector, map, FaceBakery, flag);
        }

        private BakedFace parseRotation(final JsonObject json) {
            BakedFace FaceBakery = null;
            if (GenUtil.hasMember(json, StringProvider.rotationKey())) {
                // Once the rotation key is present, the object, its origin, axis and angle are all
                // required; only rescale falls back, to false.
                final JsonObject jsonobject = JsonHelper2.getObjectOrThrow(json, StringProvider.rotationKey());
                final Vector3f vector3f = this.parseVector3f(jsonobject, StringProvider.originKey());

                // The origin is passed to GenUtil.scaleVector with the factor 1/16, while the from
                // and to corners are kept as read.
                GenUtil.scaleVector(vector3f, 1.0f / 16.0f);

                final EnumFacing.Axis axis = this.parseRotationAxis(jsonobject);
                final float f = this.parseRotationAngle(jsonobject);
                final boolean flag = JsonHelper2.getBooleanOr(jsonobject, StringProvider.rescaleKey(), false);
                FaceBakery = new BakedFace(vector3f, axis, f, flag);
            }
            return FaceBakery;
        }

        /**
         * Accepts 0 or any angle whose normalizeAngle value is exactly 22.5 or 45; the raw value,
         * not the normalized one, is returned.
         */
        private float parseRotationAngle(final JsonObject json) {
            final float f = JsonHelper2.getFloatOrThrow(json, StringProvider.angleKey());
            if (f != 0.0f && MathUtil.normalizeAngle(f) != 22.5f && MathUtil.normalizeAngle(f) != 45.0f) {
                throw new JsonParseException(GenUtil.buildString(GenUtil.appendString(GenUtil.appendFloat(new StringBuilder(StringProvider.invalidRotationPrefix()), f), StringProvider.invalidRotationSuffix())));
            }
            return f;
        }

        private EnumFacing.Axis parseRotationAxis(final JsonObject json) {
            final String s = JsonHelper2.getStringOrThrow(json, StringProvider.axisKey());
            // The name is normalized before lookup, but the error message shows the string as
            // written.
            final EnumFacing.Axis axis = EnumFacing.Axis.fromName(  GenUtil.normalizeKey(s));
            if (axis == null) {
                throw new JsonParseException(GenUtil.buildString(GenUtil.appendString(new StringBuilder(StringProvider.invalidAxisPrefix()), s)));
            }
            return axis;
        }

        private Map<EnumFacing, ElementFace> parseFaces(final JsonDeserializationContext context, final JsonObject json) {
            // A faces object that exists but has no entries is rejected, so every parsed element
            // has at least one face.
            final Map<EnumFacing, ElementFace> map = this.parseFaceMap(context, json);
            if (GenUtil.isEmptyMap(map)) {
                throw new JsonParseException(StringProvider.emptyFacesError());
            }
            return map;
        }
        private Map<EnumFacing, ElementFace> parseFaceMap(final JsonDeserializationContext context, final JsonObject json) {
            // An EnumMap keyed by facing holds at most one face per direction; the faces key
            // itself is required.
            final Map<EnumFacing, ElementFace> map = GenUtil.<EnumFacing, ElementFace>newEnumMap(EnumFacing.class);
            final JsonObject jsonobject = JsonHelper2.getObjectOrThrow(json, StringProvider.facesKey());
            final Iterator iterator = GenUtil.iteratorOf(GenUtil.jsonEntries(jsonobject));
            while (GenUtil.hasNext(iterator)) {
                final Map.Entry<String, JsonElement> entry = (Map.Entry) GenUtil.next(iterator);
                final EnumFacing enumfacing = this.parseFacing((String)GenUtil.entryKey(entry));
                // Each face value goes back through the Gson context, so ElementFace's
                // deserializer has to be registered for this call to work.
                GenUtil.mapPut(map, enumfacing, (ElementFace) GenUtil.deserializeAs(context, (JsonElement) GenUtil.entryValue(entry), ElementFace.class));
            }
            return map;
        }

        private EnumFacing parseFacing(final String name) {
            // Unknown face names stop parsing with the offending name in the message instead of
            // being skipped.
            final EnumFacing enumfacing = EnumFacing.fromName(name);
            if (enumfacing == null) {
                throw new JsonParseException(GenUtil.buildString(GenUtil.appendString(new StringBuilder(StringProvider.invalidFacePrefix()), name)));
            }
            return enumfacing;
        }

        private Vector3f parseTo(final JsonObject json) {
            final Vector3f vector3f = this.parseVector3f(json, StringProvider.toKey());
            // Each component must lie between -16 and 32; for example 33 or -17 on any axis fails.
            // Each corner is checked on its own.
            if (ApiBridge.getVectorX(vector3f) >= -16.0f && ApiBridge.getVectorY(vector3f) >= -16.0f && ApiBridge.getVectorZ(vector3f) >= -16.0f && ApiBridge.getVectorX(vector3f) <= 32.0f && ApiBridge.getVectorY(vector3f) <= 32.0f && ApiBridge.getVectorZ(vector3f) <= 32.0f) {
                return vector3f;
            }
            throw new JsonParseException(GenUtil.buildString(GenUtil.appendObject(new StringBuilder(StringProvider.invalidToPrefix()), vector3f)));
        }

        private Vector3f parseFrom(final JsonObject json) {
            final Vector3f vector3f = this.parseVector3f(json, StringProvider.fromKey());
            // Same bounds as the to corner.
            if (ApiBridge.getVectorX(vector3f) >= -16.0f && ApiBridge.getVectorY(vector3f) >= -16.0f && ApiBridge.getVectorZ(vector3f) >= -16.0f && ApiBridge.getVectorX(vector3f) <= 32.0f && ApiBridge.getVectorY(vector3f) <= 32.0f && ApiBridge.getVectorZ(vector3f) <= 32.0f) {
                return vector3f;
            }
            throw new JsonParseException(GenUtil.buildString(GenUtil.appendObject(new StringBuilder(StringProvider.invalidFromPrefix()), vector3f)));
        }

        private Vector3f parseVector3f(final JsonObject json, final String key) {
            // The key is required and must hold exactly three entries; the error reports the key
            // and the actual length.
            final JsonArray jsonarray = JsonHelper2.getArrayOrThrow(json, key);
            if (GenUtil.arraySize(jsonarray) != 3) {
                throw new JsonParseException(GenUtil.buildString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendString(new StringBuilder(StringProvider.arrayLengthPrefix()), key), StringProvider.arrayLengthSuffix()), GenUtil.arraySize(jsonarray))));
            }
            final float[] components = new float[3];
            for (int i = 0; i < components.length; ++i) {
                // Each entry is read with a label built from the key and index, so a non-numeric
                // entry can be traced to its position.
                components[i] = JsonHelper2.getFloatValue(GenUtil.arrayGet(jsonarray, i), GenUtil.buildString(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.fieldPrefix(key)), StringProvider.indexSeparator()), i), StringProvider.componentSuffix())));
            }
            return new Vector3f(components[0], components[1], components[2]);
        }

        /**
         * Gson's entry point; all the work is in parse.
         */
        public BlockElement deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            return this.parse(element, type, context);
        }
    }
}
