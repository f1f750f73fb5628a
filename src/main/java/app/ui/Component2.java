/*
 * Defines a tree of styled text components and the Gson adapter that turns such trees into JSON
 * and back. Reading dispatches on the JSON shape. A primitive becomes a plain text node, an object
 * is matched by which content key it carries, and an array becomes its first element with the
 * remaining elements as children. Writing is the inverse, and a plain text node with no style and
 * no children collapses to a bare string. Both directions go through one static Gson instance,
 * which `toJson` and `fromJson` expose.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import app.bridge2.StringProvider;
import app.bridge2.AlertBridge2;
import app.bridge2.ArgumentsKey;
import app.bridge2.ChildrenKey;
import app.bridge2.EmptyChildrenMessage;
import app.bridge2.FallbackKey;
import app.bridge2.LiteralKey;
import app.bridge2.MissingTranslationFieldsMessage;
import app.bridge2.NamedComponentKey;
import app.bridge2.ParseErrorPrefix;
import app.bridge2.ParseErrorSuffix;
import app.bridge2.SerializeErrorPrefix;
import app.bridge2.SerializeErrorSuffix;
import app.bridge2.TemplateKey;
import app.bridge2.TranslationObjectKey;

public interface Component2 extends Iterable<Component2> {
    public Component2 setInfo(TextStyle style);
    
    public TextStyle getInfo();
    
    public Component2 child(String name);
    
    public Component2 addChild(Component2 other);
    
    public String getName();
    
    public String getType();
    
    public String getText();
    
    public List<Component2> getChildren();

    public Component2 getParent();

    /** A copy of this component with a copied style and copied children. */
    public Component2 copy();

    public static class JsonNodeAdapter implements JsonDeserializer<Component2>, JsonSerializer<Component2> {
        /**
         * Built once in the static block and shared by `toJson` and `fromJson`. It is not used
         * inside the adapter methods, which recurse directly or go through the Gson context.
         */
        private static final Gson gson;
        
        static {
            GsonBuilder builder = new GsonBuilder();
            // A hierarchy adapter makes every subtype of `Component2` go through this adapter in
            // both directions, not only the interface type itself.
            builder.registerTypeHierarchyAdapter(Component2.class, new JsonNodeAdapter());
            builder.registerTypeAdapter(TextStyle.class, new TextStyle.TextStyleAdapter());            
            builder.registerTypeAdapterFactory(new EnumAdapterFactory());
            gson = builder.create();
        }
        
        /**
         * Recurses into arguments and children, and passes `typeOfT` and `context` down unchanged.
         * Style fields are read from the same JSON object as the content keys, so one object holds
         * both.
         */
        public Component2 deserializeNode(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {                
                return new ChatComponent2(json.getAsString());
            } else if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                Component2 component = null;

                // The content keys are tested in a fixed order: literal, then template, then
                // translation object, then selector. An object that carries several of them is
                // read by the first match, and the other content keys are ignored.
                if (object.has(LiteralKey.text())) {
                    component = new ChatComponent2(object.get(LiteralKey.text()).getAsString());
                } else if (object.has(TemplateKey.text())) {
                    String translate = object.get(TemplateKey.text()).getAsString();
                    if (object.has(ArgumentsKey.text())) {
                        JsonArray args = object.getAsJsonArray(ArgumentsKey.text());
                        Object[] params = new Object[args.size()];
                        for (int i = 0; i < params.length; i++) {
                            params[i] = this.deserializeNode(args.get(i), typeOfT, context);
                            // An argument that parses to a plain text node with no style and no
                            // children is stored as its bare string. For example `"5"` or
                            // `{text:"5"}` without style becomes the String "5". This mirrors the
                            // serializer, which writes non-component arguments as primitives.
                            if (params[i] instanceof ChatComponent2) {
                                ChatComponent2 node = (ChatComponent2) params[i];
                                if (node.getInfo().isEmpty() && node.getChildren().isEmpty()) {
                                    params[i] = node.getName();
                                }
                            }
                        }
                        component = new FormattedText(translate, params);
                    } else {
                        component = new FormattedText(translate);
                    }
                } else if (object.has(TranslationObjectKey.text())) {
                    JsonObject trObj = object.getAsJsonObject(TranslationObjectKey.text());
                    // The key and the fallback are both required. The resolved text is optional
                    // and is set only when its key is present.
                    if (!trObj.has(StringProvider.keyPropertyName()) || !trObj.has(FallbackKey.text())) throw new JsonParseException(MissingTranslationFieldsMessage.text());                        
                    TranslatableText text = new TranslatableText(JsonHelper2.getStringOrThrow(trObj, StringProvider.keyPropertyName()), JsonHelper2.getStringOrThrow(trObj, FallbackKey.text()));
                    if (trObj.has(AlertBridge2.provideAlert())) text.setResolvedText(JsonHelper2.getStringOrThrow(trObj, AlertBridge2.provideAlert()));
                    component = text;
                } else if (object.has(NamedComponentKey.text())) {
                    component = new SelectorComponent(JsonHelper2.getStringOrThrow(object, NamedComponentKey.text()));
                } else {
                    throw new JsonParseException(new StringBuilder(ParseErrorPrefix.text()).append(json.toString()).append(ParseErrorSuffix.text()).toString());
                }

                // Children are added after the main component is built, in array order. A present
                // but empty children array is rejected rather than treated as no children.
                if (object.has(ChildrenKey.text())) {
                    JsonArray extras = object.getAsJsonArray(ChildrenKey.text());
                    if (extras.size() <= 0) throw new JsonParseException(EmptyChildrenMessage.text());
                    for (int i = 0; i < extras.size(); i++) component.addChild(this.deserializeNode(extras.get(i), typeOfT, context));
                }
                // The style is always set, even when the object carries no style fields. In that
                // case its content is whatever `TextStyle.TextStyleAdapter` produces for such an
                // object.
                component.setInfo((TextStyle) context.deserialize(object, TextStyle.class));
                return component;
            } else if (json.isJsonArray()) {
                // The first element becomes the root, and each later element is added as one of
                // its children. For example `["a", "b", "c"]` gives node "a" with children "b" and
                // "c". An empty array returns null.
                JsonArray array = json.getAsJsonArray();                
                Component2 node = null;
                for (JsonElement entry : array) {
                    Component2 parsed = deserializeNode(entry, entry.getClass(), context);
                    if (node == null) node = parsed;
                    else node.addChild(parsed);
                }
                return node;
            } else {
                throw new JsonParseException(new StringBuilder(ParseErrorPrefix.text()).append(json.toString()).append(ParseErrorSuffix.text()).toString());
            }
        }
        
        /**
         * Serializes the style through the context, which uses the registered `TextStyle` adapter,
         * then copies its fields flat into the node object. A result that is not an object adds
         * nothing.
         */
        private void writeInfo(TextStyle info, JsonObject json, JsonSerializationContext context) {
            JsonElement element = context.serialize(info);
            if (element.isJsonObject()) {
                JsonObject obj = (JsonObject) element;
                for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                    json.add(entry.getKey(), entry.getValue());
                }
            }
        }
        
        public JsonElement serializeNode(Component2 src, Type typeOfSrc, JsonSerializationContext context) {
            if (src instanceof ChatComponent2 && src.getInfo().isEmpty() && src.getChildren().isEmpty()) { // In case we have a text node, we just encode it to a string
                return new JsonPrimitive(((ChatComponent2) src).getName());
            }

            JsonObject json = new JsonObject();
            // The style is written only when it is non-empty, so a default style adds no fields.
            // The reader then restores it from an object without style fields.
            if (!src.getInfo().isEmpty())
                writeInfo(src.getInfo(), json, context);
            if (!src.getChildren().isEmpty()) {
                JsonArray extras = new JsonArray();
                // Children are written recursively in list order, matching the order in which the
                // reader re-adds them.
                for (Component2 child : src.getChildren()) {
                    extras.add(serializeNode(child, child.getClass(), context));
                }
                json.add(ChildrenKey.text(), extras);
            }
            if (src instanceof ChatComponent2) {
                json.addProperty(LiteralKey.text(), ((ChatComponent2) src).getName());
            } else if (src instanceof FormattedText) {
                FormattedText text = (FormattedText) src;
                json.addProperty(TemplateKey.text(), text.getTemplate());
                // The arguments array is omitted when the arguments are null or empty. The reader
                // then takes the branch that builds `FormattedText` from the template alone.
                if (text.getArguments() != null && text.getArguments().length > 0) {
                    JsonArray args = new JsonArray();
                    for (Object arg : text.getArguments()) {
                        if (arg instanceof Component2) {
                            args.add(serializeNode((Component2) arg, arg.getClass(), context));
                        } else {
                            // Non-component arguments are written as their `String.valueOf` text,
                            // so on reading they come back as strings, whatever their original
                            // type.
                            args.add(new JsonPrimitive(String.valueOf(arg)));
                        }
                    }
                    json.add(ArgumentsKey.text(), args);
                }
            } else if (src instanceof TranslatableText) {
                TranslatableText text = (TranslatableText) src;
                JsonObject trObj = new JsonObject();
                trObj.addProperty(StringProvider.keyPropertyName(), text.getKey());
                trObj.addProperty(FallbackKey.text(), text.getFallback());
                // `getName()` is written under the key that the reader feeds to `setResolvedText`.
                trObj.addProperty(AlertBridge2.provideAlert(), text.getName());
                json.add(TranslationObjectKey.text(), trObj);
            } else if (src instanceof SelectorComponent) {
                SelectorComponent nc = (SelectorComponent) src;
                json.addProperty(NamedComponentKey.text(), nc.getSelector());
            } else {
                // Any other `Component2` implementation cannot be written, and the error message
                // includes the component's `toString`.
                throw new IllegalArgumentException(new StringBuilder(SerializeErrorPrefix.text()).append(src).append(SerializeErrorSuffix.text()).toString());
            }

            return json;
        }

        public static String toJson(Component2 node) {
            return gson.toJson(node);
        }

        public static Component2 fromJson(String json) {
            return gson.fromJson(json, Component2.class);
        }

        @Override
        public JsonElement serialize(Component2 src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeNode(src, typeOfSrc, context);
        }

        @Override
        public Component2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return deserializeNode(json, typeOfT, context);
        }
    }
}
