/*
 * Describes one face of a model element as read from JSON: its facing, tint index, texture name
 * and UV data. The nested deserializer reads every part from the same JSON object. When they are
 * absent, the tint index defaults to -1 and the facing to a default name. The texture is required.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ElementFace {
    public static final EnumFacing NO_FACING = null;
    public final EnumFacing facing;
    public final int tintIndex;
    public final String texture;
    public final RotatedUvs blockFaceUv;

    public ElementFace(final EnumFacing facing, final int tintIndex, final String texture, final RotatedUvs blockFaceUv) {
        this.facing = facing;
        this.tintIndex = tintIndex;
        this.texture = texture;
        this.blockFaceUv = blockFaceUv;
    }

    static class ElementFaceDeserializer implements JsonDeserializer<ElementFace> {
        public ElementFace parse(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final JsonObject jsonobject = GenUtil.asJsonObject(element);
            final EnumFacing enumfacing = this.parseFacing(jsonobject);
            final int i = this.parseTintIndex(jsonobject);
            final String s = this.parseTexture(jsonobject);
            // The whole face object goes to the Gson context for RotatedUvs, so its UV keys sit
            // beside the other face keys and a RotatedUvs deserializer has to be registered.
            final RotatedUvs BlockFaceUv = (RotatedUvs)GenUtil.deserializeAs(context, jsonobject, RotatedUvs.class);
            return new ElementFace(enumfacing, i, s, BlockFaceUv);
        }
        protected int parseTintIndex(final JsonObject json) {
            return JsonHelper2.getIntOr(json, StringProvider.tintIndexKey(), -1);
        }
        private String parseTexture(final JsonObject json) {
            return JsonHelper2.getStringOrThrow(json, StringProvider.textureKey());
        }

        private EnumFacing parseFacing(final JsonObject json) {
            final String s = JsonHelper2.getStringOr(json, StringProvider.faceKey(), StringProvider.defaultFaceName());
            // Unlike the keys of the faces map, this name is not checked, so whatever fromName
            // returns is stored.
            return EnumFacing.fromName(s);
        }

        public ElementFace deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            return this.parse(element, type, context);
        }
    }
}
