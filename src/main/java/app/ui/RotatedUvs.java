/*
 * Keeps a four-float UV rectangle and a rotation in multiples of 90 degrees. It maps each of a
 * quad's four vertices to a U and a V corner after shifting the vertex index by the rotation. The
 * nested deserializer reads an optional four-element uv array and a rotation that defaults to 0. A
 * missing array leaves uvs null until setUv supplies one, and getU or getV throw
 * NullPointerException until then.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RotatedUvs
{
    public float[] uvs;
    public final int rotation;

    public RotatedUvs(float[] uv, int rotation)
    {
        uvs = uv;
        this.rotation = rotation;
    }

    /**
     * Gets the U coordinate for the specified vertex. Vertex of range 0 to 3.
     */
    public float getU(int id)
    {
        // uvs[0] and uvs[2] are the two U edges: rotated indices 0 and 1 take uvs[0], and 2 and 3
        // take uvs[2].
        if (uvs == null)
        {
            throw new NullPointerException(StringProvider.getNullUvMessage());
        }
        else
        {
            id = rotateIndex(id);
            return id != 0 && id != 1 ? uvs[2] : uvs[0];
        }
    }

    /**
     * Gets the V coordinate for the specified vertex. Vertex of range 0 to 3.
     */
    public float getV(int id)
    {
        if (uvs == null)
        {
            throw new NullPointerException(StringProvider.getNullUvMessage());
        }
        else
        {
            id = rotateIndex(id);
            // V pairs the vertices differently: indices 0 and 3 take uvs[1], and 1 and 2 take
            // uvs[3]. With rotation 0, vertex 1 reads (uvs[0], uvs[3]).
            return id != 0 && id != 3 ? uvs[3] : uvs[1];
        }
    }

    private int rotateIndex(int id)
    {
        // Rotation 270 adds 3, so vertex 2 maps to (2 + 3) % 4 = 1.
        return (id + rotation / 90) % 4;
    }

    /**
     * Gets a vertex of range 0 to 3 that this vertex should be switched to when mapping UVs to a rotation.
     */
    public int unrotateIndex(int id)
    {
        // Inverse of rotateIndex: rotation 270 adds 1 here, so index 1 goes back to 2.
        return (id + (4 - rotation / 90)) % 4;
    }

    public void setUv(float[] uv)
    {
        // Only fills missing UVs, so an array read from JSON is never replaced.
        if (uvs == null)
        {
            uvs = uv;
        }
    }

    static class RotatedUvsDeserializer implements JsonDeserializer<RotatedUvs>
    {
        public RotatedUvs parse(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            JsonObject jsonobject = GenUtil.asJsonObject(element);
            float[] rotatedUvs = parseUv(jsonobject);
            int rotation = parseRotation(jsonobject);
            return new RotatedUvs(rotatedUvs, rotation);
        }

        protected int parseRotation(JsonObject object)
        {
            int i = JsonHelper2.getIntOr(object, StringProvider.getRotationKey(), 0);

            // Accepts 0, 90, 180 or 270. A value of 45 fails the modulus test, 360 fails the
            // quotient test and negatives fail the first check, each reported with the value in
            // the message.
            if (i >= 0 && i % 90 == 0 && i / 90 <= 3)
            {
                return i;
            }
            else
            {
                throw new JsonParseException(GenUtil.buildString(GenUtil.append(GenUtil.appendInt(new StringBuilder(StringProvider.getRotationErrorPrefix()), i), StringProvider.getRotationErrorSuffix())));
            }
        }

        private float[] parseUv(JsonObject object)
        {
            // An absent uv key yields null rather than an error. A present key must hold an array
            // of exactly four numbers, and each one is parsed with a label naming its index.
            if (!GenUtil.hasEntry(object, StringProvider.getUvKey()))
            {
                return null;
            }
            else
            {
                JsonArray jsonarray = JsonHelper2.getArrayOrThrow(object, StringProvider.getUvKey());

                if (GenUtil.arraySize(jsonarray) != 4)
                {
                    throw new JsonParseException(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(StringProvider.getUvCountError()), GenUtil.arraySize(jsonarray))));
                }
                else
                {
                    float[] afloat = new float[4];

                    for (int i = 0; i < afloat.length; ++i)
                    {
                        afloat[i] = JsonHelper2.getFloatValue(GenUtil.elementAt(jsonarray, i), GenUtil.buildString(GenUtil.append(GenUtil.appendInt(new StringBuilder(StringProvider.getUvIndexPrefix()), i), StringProvider.getUvSuffix())));
                    }

                    return afloat;
                }
            }
        }

        public RotatedUvs deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
        {
            // Gson calls deserialize, which hands everything to parse.
            return parse(element, type, context);
        }
    }
}
