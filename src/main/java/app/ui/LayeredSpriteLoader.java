/*
 * Loads a layered rendering setup from a JSON resource and drives it each frame. The constructor
 * records the base texture's size, builds a projection and calls load, which creates named render
 * targets from the textures array and then a PreviewRenderer per layers entry, wiring its source
 * and target and adding sprite elements and uniform values. Textures must exist before layers
 * refer to them, so textures are always read first. Afterwards update renders the layers in
 * insertion order with a looping animation fraction, onResize resizes view-sized targets and
 * pushes the new projection to each layer, and dispose releases the GL-backed objects.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.util.vector.Matrix4f;

import app.bridge2.AlertBridge2;
import app.bridge2.DuplicateMessages;
import app.bridge2.FallbackNames;
import app.bridge2.HeadingBridge2;
import app.bridge2.HintBridge2;
import app.bridge2.LayerEntryKeys;
import app.bridge2.LayerErrorMessages;
import app.bridge2.LayersKeys;
import app.bridge2.LoadMessages;
import app.bridge2.MessageSuffixes;
import app.bridge2.NotFoundMessages;
import app.bridge2.PromptBridge2;
import app.bridge2.RemarkBridge3;
import app.bridge2.SourceKeys;
import app.bridge2.SourceMessages;
import app.bridge2.SpriteEntryKeys;
import app.bridge2.SpritesKeys;
import app.bridge2.StatusBridge3;
import app.bridge2.StringProvider;
import app.bridge2.SubtitleBridge3;
import app.bridge2.TargetKeys;
import app.bridge2.TargetMessages;
import app.bridge2.TextureEntryKeys;
import app.bridge2.TextureErrorMessages;
import app.bridge2.TextureExtensions;
import app.bridge2.TexturesKeys;
import app.bridge2.TooltipBridge3;
import app.bridge2.BlurKeys;
import app.bridge2.HeightKeys;
import app.bridge2.WidthKeys;
import app.bridge.ApiBridge;
import app.util.GenUtil;

public class LayeredSpriteLoader {
   /**
    * Layers in the order they were added; update and onResize walk them in this order, and
    * applyAttribute acts on the last one.
    */
   private final List<PreviewRenderer> layers;
   /**
    * Named render targets defined by the textures array or addTexture; a later addTexture with the
    * same name replaces the map entry.
    */
   private final Map<String, RenderTarget> textures;
   /**
    * The subset of textures created at exactly the view size, which onResize resizes along with
    * the view.
    */
   private final List<RenderTarget> fullscreenTextures;
   private RenderTarget baseTexture;
   private ResourcePack resources;
   private Matrix4f projection;
   /**
    * Accumulated animation time, held in the range up to 20 by update.
    */
   private float animationTime;
   /**
    * The previous time passed to update, used to detect when the incoming value has wrapped.
    */
   private float lastTime;
   private int viewWidth;
   private int viewHeight;
   private String location;

   public LayeredSpriteLoader(TextureManager textureManager, ResourcePack resources, RenderTarget baseTexture, ResourceLocation location) throws ShaderLoadException, IOException, JsonSyntaxException {
      this.layers = GenUtil.newList();
      this.textures = GenUtil.newMap();
      this.fullscreenTextures = GenUtil.newList();
      this.resources = resources;
      this.baseTexture = baseTexture;
      this.animationTime = 0.0F;
      this.lastTime = 0.0F;
      // The view size must be set before load, because texture entries without an explicit width
      // or height default to it.
      this.viewWidth = baseTexture.viewWidth;
      this.viewHeight = baseTexture.viewHeight;
      this.location = location.toString();
      this.updateProjection();
      this.load(textureManager, location);
   }

   public void load(TextureManager textureManager, ResourceLocation location) throws ShaderLoadException, IOException, JsonSyntaxException {
      JsonParser parser = new JsonParser();
      InputStream stream = null;

      try {
         // Any failure from here on, including the per-entry errors below, is wrapped again by the
         // outer catch, which adds this resource's path to the message.
         Resource2 resource = this.resources.getResource(location);
         stream = resource.openStream();
         JsonObject root = GenUtil.asObject(GenUtil.parseReader(parser, GenUtil.newReader(stream, ApiBridge.getFallbackCharset())));
         // The index only advances after an entry succeeds, so on failure it is the zero-based
         // position of the failing entry; a failure in the third texture reports 2.
         int index = 0;
         JsonArray entries;
         if (JsonHelper2.hasArray(root, TexturesKeys.getTexturesKey())) {
            entries = GenUtil.getArray(root, TexturesKeys.getTexturesKey());
            index = 0;
            Iterator textureIterator = GenUtil.iterator(entries);

            while(GenUtil.hasNext(textureIterator)) {
               JsonElement textureElement = (JsonElement)GenUtil.next(textureIterator);

               try {
                  this.loadTextureDefs(textureElement);
                  ++index;
               } catch (Exception textureFailure) {
                  ShaderLoadException textureError = ShaderLoadException.wrap(textureFailure);
                  textureError.addLine(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendInt((new StringBuilder(TextureErrorMessages.getPrefix())), index), StringProvider.getIndexSuffix())));
                  throw textureError;
               }
            }
         }

         // Layers are read after textures so that their source, target and sprite names can
         // resolve to textures defined above.
         if (JsonHelper2.hasArray(root, LayersKeys.getLayersKey())) {
            entries = GenUtil.getArray(root, LayersKeys.getLayersKey());
            index = 0;
            Iterator layerIterator = GenUtil.iterator(entries);

            while(GenUtil.hasNext(layerIterator)) {
               JsonElement layerElement = (JsonElement)GenUtil.next(layerIterator);

               try {
                  this.loadLayer(textureManager, layerElement);
                  ++index;
               } catch (Exception layerFailure) {
                  ShaderLoadException layerError = ShaderLoadException.wrap(layerFailure);
                  layerError.addLine(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendInt((new StringBuilder(LayerErrorMessages.getPrefix())), index), StringProvider.getIndexSuffix())));
                  throw layerError;
               }
            }

            // Returning here skips nothing but the end of the try; the finally block still closes
            // the stream.
            return;
         }
      } catch (Exception loadFailure) {
         ShaderLoadException loadError = ShaderLoadException.wrap(loadFailure);
         loadError.beginEntry(location.getPath());
         throw loadError;
      } finally {
         // Runs on success and failure alike, and stream may still be null if getResource or
         // openStream threw.
         GenUtil.closeQuietly(stream);
      }

   }

   /**
    * A texture entry is either a bare string, giving a view-sized target of that name, or an
    * object whose name is required and whose width and height fall back to the view size.
    */
   private void loadTextureDefs(JsonElement element) throws ShaderLoadException {
      if (JsonHelper2.isStringElement(element)) {
         this.addTexture(GenUtil.getAsString(element), this.viewWidth, this.viewHeight);
      } else {
         JsonObject entry = JsonHelper2.getObjectValue(element, TextureEntryKeys.getEntryKey());
         String name = JsonHelper2.getStringOrThrow(entry, StringProvider.getNameKey());
         int width = JsonHelper2.getIntOr(entry, WidthKeys.getWidthKey(), this.viewWidth);
         int height = JsonHelper2.getIntOr(entry, HeightKeys.getHeightKey(), this.viewHeight);
         // Only the object form checks for an existing name; a repeated name here stops the load
         // with an error.
         if (GenUtil.containsKey((Map<?, ?>) this.textures, name)) {
            throw new ShaderLoadException(GenUtil.toStringOf(GenUtil.appendString((new StringBuilder(GenUtil.valueOf(name))), DuplicateMessages.getMessage())));
         }

         this.addTexture(name, width, height);
      }

   }

   /**
    * Builds one layer: both the source and target names must resolve through findTexture, then the
    * optional sprites array adds elements and the optional uniform array sets values on the new
    * layer.
    */
   private void loadLayer(TextureManager textureManager, JsonElement element) throws ShaderLoadException, IOException {
      JsonObject entry = JsonHelper2.getObjectValue(element, LayerEntryKeys.getEntryKey());
      String name = JsonHelper2.getStringOrThrow(entry, StringProvider.getNameKey());
      String sourceName = JsonHelper2.getStringOrThrow(entry, SourceKeys.getSourceKey());
      String targetName = JsonHelper2.getStringOrThrow(entry, TargetKeys.getTargetKey());
      RenderTarget source = this.findTexture(sourceName);
      RenderTarget target = this.findTexture(targetName);
      if (source == null) {
         throw new ShaderLoadException(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendString((new StringBuilder(SourceMessages.getSourcePrefix())), sourceName), MessageSuffixes.getSuffix())));
      } else if (target == null) {
         throw new ShaderLoadException(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendString((new StringBuilder(TargetMessages.getTargetPrefix())), targetName), MessageSuffixes.getSuffix())));
      } else {
         // The layer is added to the list before sprites and uniforms are read, which is what lets
         // applyAttribute reach it as the last layer.
         PreviewRenderer layer = this.addLayer(name, source, target);
         // A missing sprites array yields null and the sprite step is skipped entirely rather than
         // failing.
         JsonArray entries = JsonHelper2.getArrayOr(entry, SpritesKeys.getSpritesKey(), (JsonArray)null);
         int index;
         Iterator iterator;
         if (entries != null) {
            index = 0;
            iterator = GenUtil.iterator(entries);

            while(GenUtil.hasNext(iterator)) {
               JsonElement spriteElement = (JsonElement)GenUtil.next(iterator);

               try {
                  JsonObject spriteEntry = JsonHelper2.getObjectValue(spriteElement, SpriteEntryKeys.getEntryKey());
                  String spriteName = JsonHelper2.getStringOrThrow(spriteEntry, StringProvider.getNameKey());
                  String textureName = JsonHelper2.getStringOrThrow(spriteEntry, StringProvider.getTextureKey());
                  RenderTarget namedTexture = this.findTexture(textureName);
                  if (namedTexture == null) {
                     // Not a named render target, so load it as an image resource
                     ResourceLocation textureLocation = new ResourceLocation(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendString((new StringBuilder(LoadMessages.getLoadPrefix())), textureName), TextureExtensions.getExtension())));

                     try {
                        // Only checks that the image exists, so a missing file is reported with
                        // the texture name instead of a bare FileNotFoundException.
                        this.resources.getResource(textureLocation);
                     } catch (FileNotFoundException missing) {
                        throw new ShaderLoadException(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendString((new StringBuilder(NotFoundMessages.getPrefix())), textureName), MessageSuffixes.getSuffix())));
                     }

                     // The texture is bound before the filter settings below, which are applied
                     // while this texture is the bound one.
                     textureManager.bindTexture(textureLocation);
                     TextureObject texture = textureManager.getTexture(textureLocation);
                     // Image sprites must state width, height and blur explicitly; a missing key
                     // throws and is reported with the sprite's index.
                     int width = JsonHelper2.getIntOrThrow(spriteEntry, WidthKeys.getWidthKey());
                     int height = JsonHelper2.getIntOrThrow(spriteEntry, HeightKeys.getHeightKey());
                     boolean blur = JsonHelper2.getBooleanOrThrow(spriteEntry, BlurKeys.getBlurKey());
                     // Linear filtering when blurred, nearest otherwise
                     if (blur) {
                        GenUtil.setTexParameter(3553, 10241, 9729);
                        GenUtil.setTexParameter(3553, 10240, 9729);
                     } else {
                        GenUtil.setTexParameter(3553, 10241, 9728);
                        GenUtil.setTexParameter(3553, 10240, 9728);
                     }

                     layer.addElement(spriteName, GenUtil.wrapGlTexture(texture.getGlTextureId()), width, height);
                  } else {
                     // A sprite naming a render target reuses that target's own size, so no width,
                     // height or blur keys are read for it.
                     layer.addElement(spriteName, namedTexture, namedTexture.width, namedTexture.height);
                  }
               } catch (Exception spriteFailure) {
                  ShaderLoadException spriteError = ShaderLoadException.wrap(spriteFailure);
                  spriteError.addLine(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendInt((new StringBuilder(PromptBridge2.providePrompt())), index), StringProvider.getIndexSuffix())));
                  throw spriteError;
               }

               // Incremented after the try, so a failing sprite reports its zero-based position
               // just as the other loops do.
               ++index;
            }
         }

         entries = JsonHelper2.getArrayOr(entry, HeadingBridge2.provideHeading(), (JsonArray)null);
         if (entries != null) {
            index = 0;
            iterator = GenUtil.iterator(entries);

            while(GenUtil.hasNext(iterator)) {
               JsonElement attributeElement = (JsonElement)GenUtil.next(iterator);

               try {
                  this.applyAttribute(attributeElement);
                  ++index;
               } catch (Exception attributeFailure) {
                  ShaderLoadException attributeError = ShaderLoadException.wrap(attributeFailure);
                  attributeError.addLine(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendInt((new StringBuilder(StatusBridge3.provideStatus())), index), StringProvider.getIndexSuffix())));
                  throw attributeError;
               }
            }
         }

      }
   }

   /**
    * Reads one uniform entry: the name must match a uniform of the most recently added layer, and
    * its values array supplies one to four floats.
    */
   private void applyAttribute(JsonElement element) throws ShaderLoadException {
      JsonObject entry = JsonHelper2.getObjectValue(element, HintBridge2.provideHint());
      String name = JsonHelper2.getStringOrThrow(entry, StringProvider.getNameKey());
      // Only reached from loadLayer after addLayer, so the layer list is never empty at this
      // point.
      UniformValue uniform = ((PreviewRenderer)GenUtil.getItem(this.layers, GenUtil.sizeOf(this.layers) - 1)).getContext().uniform(name);
      if (uniform == null) {
         throw new ShaderLoadException(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendString((new StringBuilder(SubtitleBridge3.provideSubtitle())), name), MessageSuffixes.getSuffix())));
      } else {
         float[] values = new float[4];
         int count = 0;
         // Values are collected in order into a four-slot array; a fifth value overflows the
         // array, and that exception is wrapped and reported with index 4.
         Iterator iterator = GenUtil.iterator(JsonHelper2.getArrayOrThrow(entry, TooltipBridge3.provideTooltip()));

         while(GenUtil.hasNext(iterator)) {
            JsonElement valueElement = (JsonElement)GenUtil.next(iterator);

            try {
               // Each value must parse as a float; on failure count is the position of the bad
               // value, so the second value failing reports 1.
               values[count] = JsonHelper2.getFloatValue(valueElement, AlertBridge2.provideAlert());
               ++count;
            } catch (Exception valueFailure) {
               ShaderLoadException valueError = ShaderLoadException.wrap(valueFailure);
               valueError.addLine(GenUtil.toStringOf(GenUtil.appendString(GenUtil.appendInt((new StringBuilder(RemarkBridge3.provideRemark())), count), StringProvider.getIndexSuffix())));
               throw valueError;
            }
         }

         // The number of values picks the setter: two values such as [0.5, 1.0] call setVec2,
         // while an empty array matches no case and leaves the uniform unchanged.
         switch(count) {
         case 1:
            uniform.setFloat(values[0]);
            break;
         case 2:
            uniform.setVec2(values[0], values[1]);
            break;
         case 3:
            uniform.setVec3(values[0], values[1], values[2]);
            break;
         case 4:
            uniform.setVec4(values[0], values[1], values[2], values[3]);
         }

      }
   }

   /**
    * Plain map lookup that, unlike findTexture, does not map the reserved name to the base texture
    * and returns null for unknown names.
    */
   public RenderTarget getTexture(String name) {
      return (RenderTarget)GenUtil.getEntry((Map<?, ?>) this.textures, name);
   }

   public void addTexture(String name, int width, int height) {
      // New targets are cleared to fully transparent black.
      RenderTarget texture = new RenderTarget(width, height, true);
      texture.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
      GenUtil.putEntry(this.textures, name, texture);
      // Only targets matching the current view size exactly are tracked for resizing; any other
      // size stays fixed.
      if (width == this.viewWidth && height == this.viewHeight) {
         GenUtil.addItem(this.fullscreenTextures, texture);
      }

   }

   /**
    * Releases every named target and every layer, then empties the layer list; the base texture is
    * not released here, and the texture map and view-sized list keep their entries.
    */
   public void dispose() {
      Iterator iterator = GenUtil.collectionIterator(GenUtil.valuesOf(this.textures));

      while(GenUtil.hasNext(iterator)) {
         RenderTarget texture = (RenderTarget)GenUtil.next(iterator);
         texture.release();
      }

      iterator = GenUtil.iteratorOf(this.layers);

      while(GenUtil.hasNext(iterator)) {
         PreviewRenderer layer = (PreviewRenderer)GenUtil.next(iterator);
         layer.release();
      }

      GenUtil.clearList(this.layers);
   }

   public PreviewRenderer addLayer(String name, RenderTarget source, RenderTarget target) throws ShaderLoadException, IOException {
      PreviewRenderer layer = new PreviewRenderer(this.resources, name, source, target);
      // Inserting at the current size appends, so layers render in the order the JSON lists them.
      GenUtil.insertItem(this.layers, GenUtil.sizeOf(this.layers), layer);
      return layer;
   }

   // Orthographic projection sized to the base texture
   private void updateProjection() {
      this.projection = new Matrix4f();
      GenUtil.setIdentity(this.projection);
      // Scales come from the base texture's width and height; the negative height flips the
      // vertical axis, so a 200-unit-high texture gives a Y scale of -0.01.
      float scaleX = 2.0F / (float)this.baseTexture.width;
      float scaleY = 2.0F / (float)(-this.baseTexture.height);
      float offsetX = -1.0F;
      float offsetY = 1.0F;
      ApiBridge.setMatrixElement00(this.projection, scaleX);
      ApiBridge.setMatrixElement01(this.projection, scaleY);
      ApiBridge.setMatrixElement02(this.projection, -0.0020001999F);
      ApiBridge.setMatrixElement03(this.projection, 1.0F);
      ApiBridge.setMatrixElement10(this.projection, offsetX);
      ApiBridge.setMatrixElement11(this.projection, offsetY);
      ApiBridge.setMatrixElement12(this.projection, -1.0001999F);
   }

   /**
    * The stored view size is taken from the base texture, not from the arguments; the arguments
    * only size the view-sized targets below.
    */
   public void onResize(int width, int height) {
      this.viewWidth = this.baseTexture.width;
      this.viewHeight = this.baseTexture.height;
      this.updateProjection();
      Iterator iterator = GenUtil.iteratorOf(this.layers);

      while(GenUtil.hasNext(iterator)) {
         PreviewRenderer layer = (PreviewRenderer)GenUtil.next(iterator);
         // Each layer receives the matrix rebuilt by updateProjection just above, so the
         // projection must be updated before this loop.
         layer.setProjection(this.projection);
      }

      iterator = GenUtil.iteratorOf(this.fullscreenTextures);

      while(GenUtil.hasNext(iterator)) {
         RenderTarget texture = (RenderTarget)GenUtil.next(iterator);
         texture.resize(width, height);
      }

   }

   /**
    * Advances the animation clock from a time value that wraps back after reaching 1.0, then
    * renders every layer with the clock as a fraction of its 20-unit period.
    */
   public void update(float time) {
      // The incoming time wraps at 1.0; accumulate the elapsed amount across the wrap
      if (time < this.lastTime) {
         // On a wrap the elapsed time is the rest of the old cycle plus the new value: from 0.9 to
         // 0.1 this adds 0.1 and then 0.1, for 0.2.
         this.animationTime += 1.0F - this.lastTime;
         this.animationTime += time;
      } else {
         this.animationTime += time - this.lastTime;
      }

      this.lastTime = time;

      // Keeps the clock at or below 20; since the test is strictly greater, exactly 20 is kept and
      // yields a fraction of 1.0.
      while(this.animationTime > 20.0F) {
         this.animationTime -= 20.0F;
      }

      Iterator iterator = GenUtil.iteratorOf(this.layers);

      while(GenUtil.hasNext(iterator)) {
         PreviewRenderer layer = (PreviewRenderer)GenUtil.next(iterator);
         // For example an accumulated time of 5.0 renders each layer with 0.25.
         layer.render(this.animationTime / 20.0F);
      }

   }

   public final String getLocation() {
      return this.location;
   }

   // The reserved name refers to the base texture; any other name is looked up among the defined textures
   private RenderTarget findTexture(String name) {
      // A null name yields null, which loadLayer reports as an unknown source or target, and an
      // unknown name also yields null from the map lookup.
      return name == null ? null : (GenUtil.equalsValue(name, FallbackNames.getFallbackName()) ? this.baseTexture : (RenderTarget)GenUtil.getEntry((Map<?, ?>) this.textures, name));
   }
}
