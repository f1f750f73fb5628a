/*
 * Builds an ElementList from a JSON object that holds an array of item entries, one ParsedModel
 * per usable entry. For each active entry, parse reads a model path, falling back to one built
 * from the entry's name, and loads and parses that model through the game's resource manager.
 * Unless the model uses the player texture, it then loads a texture image, again with a name-based
 * default that includes the source name, and attaches both the image and its location. Load
 * failures are logged and skip the entry rather than abort the whole parse.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.bridge2.SourceInfixText;
import app.bridge2.ParseErrorText;
import app.bridge2.ParseSuffixText;
import app.bridge2.MissingNameText;
import app.bridge2.ItemPathText;
import app.bridge2.ParseKeyText;
import app.bridge2.ActiveKeyText;
import app.bridge2.ModelErrorText;
import app.bridge2.ImageErrorText;
import app.bridge2.ResourcePaths;
import app.bridge2.ResourceDomains;
import app.bridge2.TextEncoding;
import app.bridge2.FileSuffixes;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ColormapParser {
    /**
     * Used in default texture paths and in every error message to identify the file being parsed.
     */
    private String sourceName = null;
    public static final String ITEMS_KEY = "items";
    public static final String TYPE_KEY = "type";
    public static final String ACTIVE_KEY = "active";

    public ColormapParser(String name) {
        this.sourceName = name;
    }

    /**
     * A null element throws; a non-object element or non-object entries fail the casts. A missing
     * items array yields an empty but enabled list.
     */
    public ElementList parse(JsonElement element) {
        if (element == null) throw new JsonParseException(GenUtil.toText(GenUtil.append(new StringBuilder(ParseErrorText.nullJsonText()), this.sourceName)));
        JsonObject object = (JsonObject)element;
        ElementList list = new ElementList();
        list.setEnabled(true);
        JsonArray items = (JsonArray)GenUtil.getJsonArray(object, ParseKeyText.items());
        if (items != null) {
            for (int i = 0; i < GenUtil.sizeOf(items); i++) {
                JsonObject entry = (JsonObject)GenUtil.getElementAt(items, i);
                // Entries without the active flag count as active.
                boolean active = JsonHelper.getBoolean(entry, ActiveKeyText.activeKey(), true);
                if (active) {
                    String name = JsonHelper.getString(entry, StringProvider.nameKey());
                    // An entry without a name is logged and skipped, since both default paths are
                    // built from the name.
                    if (name == null) {
                        DisplayConfig.logError(GenUtil.toText(GenUtil.append(new StringBuilder(MissingNameText.missingName()), this.sourceName)));
                    } else {
                        String model = JsonHelper.getString(entry, StringProvider.modelKey());
                        if (model == null) {
                            model = GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(ItemPathText.itemPrefix()), name), ParseSuffixText.modelSuffix()));
                        }
                        // readEntry returns null on any failure, which drops the entry.
                        ParsedModel part = this.readEntry(model);
                        if (part != null) {
                            if (!part.isUsePlayerTexture()) {
                                String texture = JsonHelper.getString(entry, StringProvider.textureKey());
                                if (texture == null) {
                                    texture = GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(ItemPathText.itemPrefix()), name), SourceInfixText.inSource()), this.sourceName), FileSuffixes.pngSuffix()));
                                }
                                BufferedImage image = this.readImage(texture);
                                if (image != null) {
                                    part.setImage(image);
                                    ResourceLocation location = new ResourceLocation(ResourceDomains.defaultDomain(), texture);
                                    part.setTexture(location);
                                }
                                else continue;
                            }
                            list.addElement(part);
                        }
                    }
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Prefixes the texture path, reads all bytes from the resource, and decodes them as an image.
     * Only IOException is caught and logged; the result is then null.
     */
    private BufferedImage readImage(String path) {
        String fullPath = GenUtil.toText(GenUtil.append(new StringBuilder(ResourcePaths.texturePrefix()), path));
        try {
            byte[] bytes = GenUtil.streamToBytes(GameClient.getInstance().getResourceManager().getResource(new ResourceLocation(fullPath)).openStream());
            BufferedImage image = GenUtil.decodeImage(new ByteArrayInputStream(bytes));
            return image;
        } catch (IOException e) {
            DisplayConfig.logError(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(ImageErrorText.loadImageFailed()), path), StringProvider.colonSpace()), GenUtil.nameOf(GenUtil.classOf(e))), StringProvider.colonSpace()), GenUtil.messageOf(e))));
        }
        return null;
    }

    /**
     * Reads the resource as text in the configured charset, parses it as a JSON object, and hands
     * it to ModelJsonReader. Every exception, including a bad cast or parse error, is logged and
     * turned into null.
     */
    private ParsedModel readEntry(String path) {
        String fullPath = GenUtil.toText(GenUtil.append(new StringBuilder(ResourcePaths.texturePrefix()), path));
        try {
            byte[] bytes = GenUtil.streamToBytes(GameClient.getInstance().getResourceManager().getResource(new ResourceLocation(fullPath)).openStream());
            String text = new String(bytes, TextEncoding.charsetName());
            JsonParser parser = new JsonParser();
            JsonObject json = (JsonObject)GenUtil.parseText(parser, text);
            new ModelJsonReader();
            ParsedModel part = ModelJsonReader.parseModel(json);
            return part;
        } catch (Exception e) {
            DisplayConfig.logError(GenUtil.toText(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(ModelErrorText.loadModelFailed()), path), StringProvider.colonSpace()), GenUtil.nameOf(GenUtil.classOf(e))), StringProvider.colonSpace()), GenUtil.exceptionMessageOf(e))));
        }
        return null;
    }
}
