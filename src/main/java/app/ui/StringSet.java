/*
 * Hash-backed set of strings that saves itself as a JSON array of string primitives and loads by
 * adding each array element's string value. Input that is not an array is ignored, and loading
 * adds to the current contents without clearing them, so repeated strings collapse into one entry.
 */
package app.ui;

import com.google.common.collect.ForwardingSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Set;

import app.util.GenUtil;

public class StringSet extends ForwardingSet<String> implements JsonSerializable {

    private final Set<String> backing = GenUtil.newHashSet();

    @Override
    protected Set<String> delegate() {
        return backing;
    }

    @Override
    public JsonElement save() {
        JsonArray array = new JsonArray();

        Iterator iterator = this.iterator();

        while (GenUtil.hasNext(iterator)) {
            String value = (String) GenUtil.next(iterator);
            GenUtil.addJsonElement(array, new JsonPrimitive(value));
        }

        return array;
    }

    @Override
    public void load(JsonElement json) {
        if (GenUtil.isJsonArray(json)) {
            Iterator iterator = GenUtil.jsonIterator(GenUtil.asJsonArray(json));

            while (GenUtil.hasNext(iterator)) {
                JsonElement element = (JsonElement) GenUtil.next(iterator);
                add(GenUtil.getAsString(element));
            }
        }

    }
}
