/*
 * Converts an IndexedLocation to and from a JSON object holding a component and an integer under
 * the weight key. parse passes the component member to the Gson context as Component2 and rejects
 * a null result. toJson writes the weight first, then serializes the location through the context.
 * serialize and deserialize forward to these methods for Gson.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.util.GenUtil;
import app.bridge2.ComponentKey;
import app.bridge2.ComponentNames;
import app.bridge2.MissingComponentMessage;
import app.bridge2.WeightKey;

public class ModelReferenceSerializer extends BaseSerializer<IndexedLocation>
		implements JsonSerializer<IndexedLocation> {
	public IndexedLocation parse(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject obj = GenUtil.getAsJsonObject(json);
		Component2 component = (Component2) GenUtil.deserializeAs(
				context, GenUtil.getMember(obj, ComponentKey.component()), Component2.class);
		// A null component from the context is rejected before the weight is read.
		if (component == null) {
			throw new JsonParseException(
					MissingComponentMessage.message());
		}
		// The value stored under the weight key becomes the IndexedLocation's index, and the key
		// must be present.
		int index = JsonHelper2.getIntOrThrow(obj, WeightKey.weight());
		return new IndexedLocation(component, index);
	}

	public JsonElement toJson(IndexedLocation indexedLocation, Type type,
			JsonSerializationContext context) {
		JsonObject obj = new JsonObject();
		GenUtil.addProperty(obj, WeightKey.weight(),
				indexedLocation.getIndex());
		GenUtil.addMember(obj, ComponentKey.component(), GenUtil.serialize(
				context, indexedLocation.getLocation()));
		return obj;
	}

	@Override
	public String getTypeName() {
		return ComponentNames.heading();
	}

	public JsonElement serialize(IndexedLocation indexedLocation, Type type, JsonSerializationContext context) {
		return toJson(indexedLocation, type, context);
	}

	public IndexedLocation deserialize(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		return parse(element, type, context);
	}
}
