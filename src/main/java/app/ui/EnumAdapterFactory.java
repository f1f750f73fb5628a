/*
 * Gson factory that writes enum values as lowercase string keys and reads them back. create builds
 * a map from each constant's key to the constant, once per enum type, and returns an adapter that
 * uses it. The adapter writes a value's key and looks an incoming string up in that map. toKey
 * produces the keys in both directions, so written and read keys line up.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import app.bridge.ApiBridge;
import app.util.GenUtil;

public class EnumAdapterFactory implements TypeAdapterFactory {
	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
		final Class<T> rawType = (Class<T>) GenUtil.getRawType(typeToken);
		// Returning null tells Gson that this factory does not handle the type, so Gson tries
		// other adapters.
		if(!GenUtil.isEnumType(rawType)) return null;
		final Map<String, T> keyMap = GenUtil.newHashMap();
		for(T constant : GenUtil.getEnumConstants(rawType)) {
			// Map.put replaces an existing entry, so if two constants give the same lowercased
			// key, the later constant wins.
			keyMap.put(toKey(constant), constant);
		}
		return new TypeAdapter<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				if(value == null) GenUtil.writeNull(out);
				else GenUtil.writeString(out, toKey(value));
			}

			@Override
			public T read(JsonReader in) throws IOException {
				// When the next token matches ApiBridge.getJsonTokenType(), it is consumed with
				// skipValue and null is returned without a lookup.
				if(GenUtil.peekToken(in) == ApiBridge.getJsonTokenType()) {
					in.skipValue();
					return null;
				}
				return GenUtil.mapGet(keyMap,GenUtil.nextString(in));
			}
		};
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private String toKey(Object key) {
		// Enum constants are keyed by their declared name, not toString, and other values by their
		// string form. Both are lowercased with ApiBridge's fallback locale rather than the JVM
		// default.
		return (key instanceof Enum) ? GenUtil.toLowerCase(GenUtil.enumName((Enum)key), ApiBridge.getFallbackLocale()) : GenUtil.toLowerCase(GenUtil.stringify(key), ApiBridge.getFallbackLocale());
	}
}
