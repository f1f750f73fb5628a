/*
 * Holds text formatting where each setting may be null, meaning it is inherited from a parent
 * style, with a shared default at the root of every chain. Getters resolve a setting by walking up
 * parents until one is set, while setters, copy and the JSON adapter deal only in a style's own
 * fields. equals, hashCode, getFormattingCode and copyFormatting work on resolved values, so
 * styles with different parents are equal when their effective formatting matches.
 * TextStyleAdapter maps own fields to and from a JSON object and leaves absent keys null, so
 * inheritance survives a round trip.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.bridge2.AlertBridge2;
import app.bridge2.AmberBridge2;
import app.bridge2.BirchBridge;
import app.bridge2.CoralBridge2;
import app.bridge2.DelegateHolder102;
import app.bridge2.KeyHolder;
import app.bridge2.TextDelegate15;
import app.bridge2.TextDelegate16;
import app.bridge2.TextDelegate20;
import app.bridge2.TextDelegate21;
import app.bridge2.TextDelegate22;
import app.bridge2.TextDelegate24;
import app.bridge2.TextDelegate25;
import app.bridge2.TextDelegate26;
import app.bridge2.TextDelegate29;
import app.bridge2.TextDelegate31;
import app.bridge2.ValleyBridge;
import app.bridge2.WillowBridge;
import app.bridge2.XenonBridge;
import app.bridge2.YarrowBridge;
import app.bridge2.ZephyrBridge;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class TextStyle {
	/**
	 * Consulted for every setting left null here; when this is null, the shared EMPTY default is
	 * used instead. copy shares it by reference, and the adapter never writes it.
	 */
	private TextStyle parent;
	/** null means this setting is inherited from the parent */
	private StringKeys color;
	/**
	 * Boxed so that null can mean inherit; TRUE and FALSE both override the parent.
	 */
	private Boolean bold, italic, underlined, strikethrough, obfuscated;
	/**
	 * Like the flags, these three inherit from the parent when null.
	 */
	private ClickEvent clickEvent;
	private ClickEvent2 hoverEvent;
	private String insertion;

	/** The style used when no parent is set; its setters are not supported */
	private static final TextStyle EMPTY = new TextStyle() {
		@Override public StringKeys getColor() {return null;}
		@Override public boolean isBold() {return false;}
		@Override public boolean isItalic() {return false;}
		@Override public boolean isStrikethrough() {return false;}
		@Override public boolean isUnderlined() {return false;}
		@Override public boolean isObfuscated() {return false;}
		@Override public ClickEvent getClickEvent() {return null;}
		@Override public ClickEvent2 getHoverEvent() {return null;}
		@Override public String getInsertion() {return null;}
		// The setters throw because EMPTY is one static instance shared as the root of every
		// chain; changing it would change every style that falls back to it.
		@Override public TextStyle setColor(StringKeys value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setBold(Boolean value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setItalic(Boolean value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setStrikethrough(Boolean value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setUnderlined(Boolean value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setObfuscated(Boolean value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setClickEvent(ClickEvent value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setHoverEvent(ClickEvent2 value) {throw new UnsupportedOperationException();}
		@Override public TextStyle setParent(TextStyle value) {throw new UnsupportedOperationException();}
		@Override public String toString() {return TextDelegate31.resolveText();}
		@Override public TextStyle copy() {return this;} // Immutable
		@Override public TextStyle copyFormatting() {return this;} // Immutable
		@Override public String getFormattingCode() {return StringProvider.getEmpty();}
	};

	/**
	 * Resolves by recursion: a null own value asks the parent, which may ask its own parent,
	 * ending at EMPTY. For example, with the child's color null and the parent's set, the parent's
	 * color is returned. The parent chain must not loop back on itself, or this recursion never
	 * ends.
	 */
	public StringKeys getColor() {
		return color == null ? getParentOrEmpty().getColor() : color;
	}

	/**
	 * Inherits the same way as getColor. With the child's bold null and the parent's TRUE this
	 * returns true, while setBold(FALSE) on the child makes it false whatever the parent holds.
	 */
	public boolean isBold() {
		return bold == null ? getParentOrEmpty().isBold() : GenUtil.unbox(bold);
	}

	public boolean isItalic() {
		return italic == null ? getParentOrEmpty().isItalic() : GenUtil.unbox(italic);
	}

	public boolean isStrikethrough() {
		return strikethrough == null ? getParentOrEmpty().isStrikethrough() : GenUtil.unbox(strikethrough);
	}

	public boolean isUnderlined() {
		return underlined == null ? getParentOrEmpty().isUnderlined() : GenUtil.unbox(underlined);
	}

	public boolean isObfuscated() {
		return obfuscated == null ? getParentOrEmpty().isObfuscated() : GenUtil.unbox(obfuscated);
	}

	/**
	 * Looks only at this style's own fields, not inherited ones. A style with no own settings
	 * counts as empty even when its parent is bold.
	 */
	public boolean isEmpty() {
		return bold == null && italic == null && strikethrough == null && underlined == null && obfuscated == null && color == null && clickEvent == null && hoverEvent == null;
	}

	public ClickEvent getClickEvent() {
		return clickEvent == null ? getParentOrEmpty().getClickEvent() : clickEvent;
	}

	public ClickEvent2 getHoverEvent() {
		return hoverEvent == null ? getParentOrEmpty().getHoverEvent() : hoverEvent;
	}

	public String getInsertion() {
		return insertion == null ? getParentOrEmpty().getInsertion() : insertion;
	}

	/**
	 * Setters store the value as given, so passing null makes the setting inherit again. Each
	 * returns this so calls can be chained.
	 */
	public TextStyle setColor(StringKeys value) {
		color = value;
		return this;
	}

	public TextStyle setBold(Boolean value) {
		bold = value;
		return this;
	}

	public TextStyle setItalic(Boolean value) {
		italic = value;
		return this;
	}

	public TextStyle setStrikethrough(Boolean value) {
		strikethrough = value;
		return this;
	}

	public TextStyle setUnderlined(Boolean value) {
		underlined = value;
		return this;
	}

	public TextStyle setObfuscated(Boolean value) {
		obfuscated = value;
		return this;
	}

	public TextStyle setClickEvent(ClickEvent value) {
		clickEvent = value;
		return this;
	}

	public TextStyle setHoverEvent(ClickEvent2 value) {
		hoverEvent = value;
		return this;
	}

	public TextStyle setInsertion(String value) {
		insertion = value;
		return this;
	}

	/**
	 * Nothing is cached, so a new parent affects every getter from the next call on.
	 */
	public TextStyle setParent(TextStyle value) {
		parent = value;
		return this;
	}

	public String getFormattingCode() {
		if(isEmpty()) return parent != null ? parent.getFormattingCode() : StringProvider.getEmpty();
		else {
			StringBuilder builder = new StringBuilder();
			if(getColor() != null) GenUtil.appendCode(builder, getColor());
			if(isBold()) GenUtil.appendCode(builder, StringKeys.BOLD);
			if(isItalic()) GenUtil.appendCode(builder, StringKeys.ITALIC);
			if(isUnderlined()) GenUtil.appendCode(builder, StringKeys.UNDERLINED);
			if(isObfuscated()) GenUtil.appendCode(builder, StringKeys.OBFUSCATED);
			if(isStrikethrough()) GenUtil.appendCode(builder, StringKeys.STRIKETHROUGH);
			return GenUtil.build(builder);
		}
	}

	private TextStyle getParentOrEmpty() {
		return parent == null ? EMPTY : parent;
	}

	/**
	 * Prints the own color and flag fields, which show as null when inherited. Click event, hover
	 * event and insertion are printed as resolved values. The parent appears only as a flag saying
	 * whether one is set.
	 */
	@Override
	public String toString() {
		return GenUtil.build(GenUtil.appendChar(GenUtil.append(GenUtil.append(GenUtil.appendCode(GenUtil.append(
				GenUtil.appendCode(GenUtil.append(GenUtil.appendCode(GenUtil.append(GenUtil.appendCode(GenUtil.append(
				GenUtil.appendCode(GenUtil.append(GenUtil.appendCode(GenUtil.append(GenUtil.appendCode(GenUtil.append(
				GenUtil.appendFlag(new StringBuilder(XenonBridge.resolveXenon()), parent != null),
				ValleyBridge.resolveValley()), color),
				ZephyrBridge.resolveZephyr()), bold),
				CoralBridge2.resolveCoral()), italic),
				TextDelegate16.resolveText()), underlined),
				TextDelegate20.resolveText()), obfuscated),
				TextDelegate15.resolveText()), getClickEvent()),
				TextDelegate21.resolveText()), getHoverEvent()),
				TextDelegate22.resolveText()), getInsertion()),
				'}'));
	}

	/**
	 * Compares resolved values, so parents matter only through the settings they supply. Color is
	 * compared by reference, the events with equals, and insertion through GenUtil.equalsSafe.
	 */
	@Override
	public boolean equals(Object other) {
		if(this == other) return true;
		if(!(other instanceof TextStyle)) return false;
		TextStyle that = (TextStyle)other;
		return isBold() == that.isBold() 
				&& getColor() == that.getColor() 
				&& isItalic() == that.isItalic() 
				&& isObfuscated() == that.isObfuscated() 
				&& isStrikethrough() == that.isStrikethrough() 
				&& isUnderlined() == that.isUnderlined() 
				&& (getClickEvent() != null ? getClickEvent().equals(that.getClickEvent()) : that.getClickEvent() == null) 
				&& (getHoverEvent() != null ? getHoverEvent().equals(that.getHoverEvent()) : that.getHoverEvent() == null) 
				&& (getInsertion() != null ? GenUtil.equalsSafe(getInsertion(), that.getInsertion()) : that.getInsertion() == null);

	}

	@Override
	public int hashCode() {
		// Hashes the resolved values, as equals compares them.
		int hash = getColor() != null ? getColor().hashCode() : 0;
		// Multiplying by 31 before each add makes the order of fields part of the hash. Every
		// input is a resolved value, matching what equals compares.
		hash = 31 * hash + GenUtil.hashBoolean(isBold());
		hash = 31 * hash + GenUtil.hashBoolean(isItalic());
		hash = 31 * hash + GenUtil.hashBoolean(isUnderlined());
		hash = 31 * hash + GenUtil.hashBoolean(isStrikethrough());
		hash = 31 * hash + GenUtil.hashBoolean(isObfuscated());
		hash = 31 * hash + (getClickEvent() != null ? getClickEvent().hashCode() : 0);
		hash = 31 * hash + (getHoverEvent() != null ? getHoverEvent().hashCode() : 0);
		hash = 31 * hash + GenUtil.hashString(getInsertion());
		return hash;
	}

	/**
	 * Shallow copy of own fields: the parent and event objects are shared rather than duplicated,
	 * so the copy keeps inheriting from the same parent.
	 */
	public TextStyle copy() {
		TextStyle copy = new TextStyle();
		copy.bold = bold;
		copy.italic = italic;
		copy.strikethrough = strikethrough;
		copy.underlined = underlined;
		copy.obfuscated = obfuscated;
		copy.color = color;
		copy.clickEvent = clickEvent;
		copy.hoverEvent = hoverEvent;
		copy.parent = parent;
		copy.insertion = insertion;
		return copy;
	}

	/**
	 * Flattens the resolved values into a new style with no parent. Every flag is set explicitly,
	 * FALSE included, so a copy later given a parent still does not inherit those flags. For
	 * example, a child inheriting bold TRUE yields a copy with its own bold TRUE.
	 */
	public TextStyle copyFormatting() {
		TextStyle copy = new TextStyle();
		copy.setBold(GenUtil.toBoolean(isBold()));
		copy.setItalic(GenUtil.toBoolean(isItalic()));
		copy.setStrikethrough(GenUtil.toBoolean(isStrikethrough()));
		copy.setUnderlined(GenUtil.toBoolean(isUnderlined()));
		copy.setObfuscated(GenUtil.toBoolean(isObfuscated()));
		copy.setColor(getColor());
		copy.setClickEvent(getClickEvent());
		copy.setHoverEvent(getHoverEvent());
		copy.setInsertion(getInsertion());
		return copy;
	}

	/**
	 * Converts only own fields, so inherited values and the parent are neither written nor read.
	 */
	public static class TextStyleAdapter implements JsonDeserializer<TextStyle>, JsonSerializer<TextStyle> {
		@Override
		public TextStyle deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
			// JSON that is not an object, such as a primitive or an array, deserializes to null
			// here instead of throwing.
			if(GenUtil.isJsonObject(json)) {
				TextStyle style = new TextStyle();
				JsonObject obj = GenUtil.asJsonObject(json);
				if (obj == null) {
					return null;
				}
				// Each key that is present sets its field; an absent key leaves the field null,
				// meaning inherit.
				if(GenUtil.hasKey(obj, TextDelegate26.resolveText())) style.bold = GenUtil.toBoolean(GenUtil.getBooleanValue(GenUtil.getMember(obj, TextDelegate26.resolveText())));
				if(GenUtil.hasKey(obj, TextDelegate25.resolveText())) style.italic = GenUtil.toBoolean(GenUtil.getBooleanValue(GenUtil.getMember(obj, TextDelegate25.resolveText())));
				if(GenUtil.hasKey(obj, TextDelegate29.resolveText())) style.underlined = GenUtil.toBoolean(GenUtil.getBooleanValue(GenUtil.getMember(obj, TextDelegate29.resolveText())));
				if(GenUtil.hasKey(obj, TextDelegate24.resolveText())) style.strikethrough = GenUtil.toBoolean(GenUtil.getBooleanValue(GenUtil.getMember(obj, TextDelegate24.resolveText())));
				if(GenUtil.hasKey(obj, YarrowBridge.resolveYarrow())) style.obfuscated = GenUtil.toBoolean(GenUtil.getBooleanValue(GenUtil.getMember(obj, YarrowBridge.resolveYarrow())));
				if(GenUtil.hasKey(obj, KeyHolder.getKey())) style.color = GenUtil.deserializeAs(context, GenUtil.getMember(obj, KeyHolder.getKey()), StringKeys.class);
				if(GenUtil.hasKey(obj, WillowBridge.resolveWillow())) style.insertion = GenUtil.getString(GenUtil.getMember(obj, WillowBridge.resolveWillow()));

				// A click event is kept only if its action name resolves to a non-null action
				// through fromName, the value string is present and the action reports isValid.
				// Otherwise it is dropped without error.
				if(GenUtil.hasKey(obj, AmberBridge2.resolveAmber())) {
					JsonObject action = GenUtil.getObject(obj, AmberBridge2.resolveAmber());
					if (action != null) {
						JsonPrimitive actionName = GenUtil.getPrimitive(action, DelegateHolder102.fetchText10());
						ClickEvent.Action actionType = actionName == null ? null : ClickEvent.Action.fromName(GenUtil.getStringValue(actionName));
						JsonPrimitive valuePrimitive = GenUtil.getPrimitive(action, AlertBridge2.provideAlert());
						String value = valuePrimitive == null ? null : GenUtil.getStringValue(valuePrimitive);

						if(actionType != null && value != null && actionType.isValid()) {
							style.clickEvent = new ClickEvent(actionType, value);
						}
					}
				}

				if(GenUtil.hasKey(obj, BirchBridge.resolveBirch())) {
					JsonObject action = GenUtil.getObject(obj, BirchBridge.resolveBirch());
					if (action != null) {
						JsonPrimitive actionName = GenUtil.getPrimitive(action, DelegateHolder102.fetchText10());
						ClickEvent2.Action actionType = actionName == null ? null : ClickEvent2.Action.fromName(GenUtil.getStringValue(actionName));
						// Unlike the click value, the hover value is deserialized as a Component2
						// through the context.
						Component2 value = GenUtil.deserializeAs(context, GenUtil.getMember(action, AlertBridge2.provideAlert()), Component2.class);

						if(actionType != null && value != null && actionType.isValid()) {
							style.hoverEvent = new ClickEvent2(actionType, value);
						}
					}
				}

				return style;
			} else {
				return null;
			}
		}

		@Override
		public JsonElement serialize(TextStyle style, Type type, JsonSerializationContext context) {
			// An empty style serializes to null.
			if(style.isEmpty()) return null;
			JsonObject obj = new JsonObject();
			// Only non-null own fields are written, matching deserialize, so a setting that was
			// inherited reads back as null.
			if(style.bold != null) GenUtil.addBoolean(obj, TextDelegate26.resolveText(), style.bold);
			if(style.italic != null) GenUtil.addBoolean(obj, TextDelegate25.resolveText(), style.italic);
			if(style.underlined != null) GenUtil.addBoolean(obj, TextDelegate29.resolveText(), style.underlined);
			if(style.strikethrough != null) GenUtil.addBoolean(obj, TextDelegate24.resolveText(), style.strikethrough);
			if(style.obfuscated != null) GenUtil.addBoolean(obj, YarrowBridge.resolveYarrow(), style.obfuscated);
			if(style.color != null) GenUtil.addMember(obj, KeyHolder.getKey(), GenUtil.serializeWith(context, style.color));
			if(style.insertion != null) GenUtil.addMember(obj, WillowBridge.resolveWillow(), GenUtil.serializeWith(context, style.insertion));

			// Each event is a nested object holding the action name and value under the same keys
			// that deserialize reads.
			if(style.clickEvent != null) {
				JsonObject action = new JsonObject();
				GenUtil.addString(action, DelegateHolder102.fetchText10(), style.clickEvent.getAction().getName());
				GenUtil.addString(action, AlertBridge2.provideAlert(), style.clickEvent.getValue());
				GenUtil.addMember(obj, AmberBridge2.resolveAmber(), action);
			}

			if(style.hoverEvent != null) {
				JsonObject action = new JsonObject();
				GenUtil.addString(action, DelegateHolder102.fetchText10(), style.hoverEvent.getAction().getName());
				GenUtil.addMember(action, AlertBridge2.provideAlert(), GenUtil.serializeWith(context, style.hoverEvent.getValue()));
				GenUtil.addMember(obj, BirchBridge.resolveBirch(), action);
			}

			return obj;
		}
	}
}
