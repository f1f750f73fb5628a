/*
 * Holds a fixed set of float, int and boolean tuning values that are edited through a mutable
 * builder and saved to and loaded from JSON. TuningConfigBuilder keeps public fields preset by
 * resetDefaults, turns a JSON string into a builder through a shared Gson that hands the builder
 * type to TuningConfigAdapter, and prints itself back through the same Gson. The adapter's parse
 * starts from a default builder and overwrites each field from a key supplied by a provider class,
 * while write emits each field under the same key. build copies the builder into a TuningConfig
 * with final fields, shifting layerIndex and moving qBlockSize into blockSize on the way. fromJson
 * returns a default builder instead of passing an exception to its caller.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.util.GenUtil;
import app.bridge2.TextBridge292;
import app.bridge2.TextBridge302;
import app.bridge2.TextBridge312;
import app.bridge2.TextBridge322;
import app.bridge2.TextBridge332;
import app.bridge2.TextBridge342;
import app.bridge2.TextBridge352;
import app.bridge2.TextBridge362;
import app.bridge2.TextBridge372;
import app.bridge2.Loader08;
import app.bridge2.Loader09;
import app.bridge2.Loader10;
import app.bridge2.Loader11;
import app.bridge2.Loader12;
import app.bridge2.Loader13;
import app.bridge2.Loader14;
import app.bridge2.Loader15;
import app.bridge2.Loader35;
import app.bridge2.Loader36;
import app.bridge2.Loader37;
import app.bridge2.TextProxy03;
import app.bridge2.TextProxy38;
import app.bridge2.TextProxy39;
import app.bridge2.TextProxy02;
import app.bridge2.TextProxy40;
import app.bridge2.TextProxy05;
import app.bridge2.DialogueFacade;
import app.bridge2.SignageFacade;
import app.bridge2.CaveatFacade;
import app.bridge2.NoteFacade;
import app.bridge2.CommentFacade;
import app.bridge2.RemarkFacade;
import app.bridge2.TallyFacade;
import app.bridge2.PlacardFacade;
import app.bridge2.DigestFacade;
import app.bridge2.QuerySourceHolder;
import app.bridge2.TextSourceHolder;
import app.bridge2.MessageSourceHolder2;
import app.bridge2.HeaderSourceHolder;
import app.bridge2.PrefixSourceHolder;
import app.bridge2.SuffixSourceHolder;
import app.bridge2.SummarySourceHolder;
import app.bridge2.StatusSourceHolder;
import app.bridge2.FourthProxy;
import app.bridge2.FadeSizeKeyProvider;
import app.bridge2.ClipSizeKeyProvider;
import app.bridge2.ClipHeightKeyProvider;
import app.bridge2.TrailBaseKeyProvider;
import app.bridge2.FadeHeightKeyProvider;
import app.bridge2.DecayBaseKeyProvider;
import app.bridge2.ClipStepsKeyProvider;
import app.bridge2.DecayStepsKeyProvider;
import app.bridge2.TrailLengthKeyProvider;
import app.bridge2.EnableSmoothingKeyProvider;
import app.bridge2.FilterSizeKeyProvider;
import app.bridge2.LayerIndexKeyProvider;
import app.bridge2.InvertYKeyProvider;
import app.bridge2.SampleCountKeyProvider;
import app.bridge2.EnableDitherKeyProvider;
import app.bridge2.MipLevelsKeyProvider;
import app.bridge2.EnableCullKeyProvider;
import app.bridge2.MaxDepthKeyProvider;
import app.bridge2.ChannelLabelProvider;
import app.bridge2.ThemeNameProvider;
import app.bridge2.LocaleCodeProvider;
import app.bridge2.HostAddressProvider;
import app.bridge2.PathPrefixProvider;
import app.bridge2.UserAgentProvider;
import app.bridge2.RegionCodeProvider;
import app.bridge2.MimeTypeProvider;
import app.bridge2.OffsetXKeyProvider;
import app.bridge2.CellDepthKeyProvider;
import app.bridge2.BorderAlphaKeyProvider;
import app.bridge2.CellHeightKeyProvider;
import app.bridge2.OverlayAlphaKeyProvider;
import app.bridge2.BorderWidthKeyProvider;
import app.bridge2.BorderHeightKeyProvider;
import app.bridge2.OverlayOffsetKeyProvider;

/**
 * Immutable snapshot of the tuning values; the only way to get one is TuningConfigBuilder.build,
 * since the constructor is private and reads every value from a builder.
 */
public class TuningConfig {
    /**
     * Mutable, JSON-backed form of the settings; callers load it with fromJson, adjust the public
     * fields, then call build, and the same builder can be built again after further edits.
     */
    public static class TuningConfigBuilder {
        /**
         * Read and written under the key from UserAgentProvider.userAgent(); the JSON key for each
         * field comes from a provider whose name does not match the field, so look up the pairing
         * in parse or write, not by name.
         */
        public float viewWidth = 684.412F;
        public float viewHeight = 684.412F;
        /**
         * atlasWidth is keyed by MimeTypeProvider.mimeType() and atlasHeight by
         * ChannelLabelProvider.channelLabel(); parse and write handle atlasHeight first, unlike
         * the declaration order here.
         */
        public float atlasWidth = 512.0F;
        public float atlasHeight = 512.0F;
        public float tileWidth = 200.0F;
        public float tileHeight = 200.0F;
        public float edgeScale = 0.5F;
        public float cellWidth = 80.0F;
        public float cellHeight = 160.0F;
        public float cellDepth = 80.0F;
        public float borderWidth = 8.5F;
        public float borderHeight = 12.0F;
        public float borderAlpha = 1.0F;
        public float offsetX = 0.0F;
        public float overlayAlpha = 1.0F;
        public float overlayOffset = 0.0F;
        /**
         * Set to the same number again in resetDefaults; since the constructor calls
         * resetDefaults, the values there are the ones a new builder really starts with, so a
         * default changed only here would be overwritten.
         */
        public int flagMask = 63;
        public boolean enableShadows = true;
        public boolean enableGlow = true;
        public int paddingSize = 8;
        public boolean enableOutline = true;
        public boolean enableGrid = true;
        public boolean enableSnap = true;
        public boolean enableBlend = true;
        public boolean enableFade = true;
        public boolean enableCull = true;
        public boolean enableDither = true;
        public int sampleCount = 4;
        public boolean enableSmoothing = true;
        public int maxDepth = 80;
        public boolean invertY = false;
        /**
         * Kept as the stored index, unshifted; parse keeps a parsed value between -1 and 37
         * inclusive, and only build turns it into the id held by TuningConfig.layerIndex.
         */
        public int layerIndex = -1;
        public int mipLevels = 4;
        public int filterSize = 4;
        public int radius = 33;
        public int steps = 10;
        public int startIndex = 0;
        public int bufferSize = 256;
        public int kernelSize = 33;
        public int channelCount = 8;
        public int baseIndex = 0;
        public int tableSize = 256;
        public int ringSize = 33;
        public int ringSteps = 10;
        public int ringBase = 0;
        public int heightLimit = 80;
        public int windowSize = 33;
        public int windowSteps = 10;
        public int windowBase = 0;
        public int decayHeight = 80;
        public int decaySize = 33;
        public int decaySteps = 10;
        public int decayBase = 0;
        public int fadeHeight = 80;
        public int fadeSize = 17;
        public int trailLength = 20;
        public int trailBase = 0;
        public int clipHeight = 128;
        public int clipSteps = 9;
        public int clipSize = 20;
        public int clipBase = 0;
        public int hazeHeight = 64;
        public int hazeSteps = 9;
        public int hazeLevel = 2;
        public int hazeBase = 0;
        /**
         * Copied into TuningConfig.blockSize, not into a field of the same name, so code reading
         * the built config must use blockSize.
         */
        public int qBlockSize = 32;
        public int qHeight = 8;
        public int qSteps = 8;
        public int qBase = 0;
        public int qRange = 16;
        public int qDepth = 8;
        public int qLevel = 1;
        public int qOffset = 0;
        public int qWindow = 16;
        public int qIterations = 7;
        public int qBias = 1;
        public int qLimit = 16;
        public int qCount = 16;

        /**
         * One Gson is shared by all builders; TuningConfigAdapter is registered for
         * TuningConfigBuilder, so both fromJson and toString go through the adapter's parse and
         * write rather than through Gson's field reflection.
         */
        static final Gson gson = GenUtil.buildGson(GenUtil.registerTypeAdapter(new GsonBuilder(), TuningConfigBuilder.class, new TuningConfigAdapter()));

        /**
         * Calling resetDefaults here means the values in resetDefaults decide the starting state,
         * and the adapter's parse relies on this to have a fallback value for each key it cannot
         * read.
         */
        public TuningConfigBuilder() {
            resetDefaults();
        }

        /**
         * Loads a builder from JSON text and always hands back a usable builder: empty text and
         * any Exception raised while parsing both yield a fresh default builder, so a caller
         * cannot tell bad input from an empty one.
         */
        public static TuningConfigBuilder fromJson(final String json) {
            // A zero-length string skips Gson entirely, so "" gives the same result as a default
            // builder without parsing anything.
            if (GenUtil.length(json) == 0) {
                return new TuningConfigBuilder();
            }
            // GenUtil.fromJson with the builder class routes through the registered adapter, whose
            // parse itself swallows errors inside the field reads, so a partly read object can
            // come back from this call.
            try {
                return (TuningConfigBuilder) GenUtil.fromJson(gson, json, TuningConfigBuilder.class);
            } catch (Exception ex) {
                // Any failure above, such as text Gson cannot parse at all, discards the input and
                // falls back to defaults; no error is reported.
                return new TuningConfigBuilder();
            }
        }

        /**
         * Produces the JSON form via the shared Gson and thus the adapter's write, so the text
         * lists every field under the same keys that fromJson reads back.
         */
        @Override
        public String toString() {
            return GenUtil.toJson(gson, this);
        }

        /**
         * Restores every builder field to its default; it is the real source of defaults because
         * the constructor calls it after the field initializers run.
         */
        public void resetDefaults() {
            viewWidth = 684.412F;
            viewHeight = 684.412F;
            atlasHeight = 512.0F;
            atlasWidth = 512.0F;
            tileWidth = 200.0F;
            tileHeight = 200.0F;
            edgeScale = 0.5F;
            cellWidth = 80.0F;
            cellHeight = 160.0F;
            cellDepth = 80.0F;
            borderWidth = 8.5F;
            borderHeight = 12.0F;
            borderAlpha = 1.0F;
            offsetX = 0.0F;
            overlayAlpha = 1.0F;
            overlayOffset = 0.0F;
            flagMask = 63;
            enableShadows = true;
            enableGlow = true;
            paddingSize = 8;
            enableOutline = true;
            enableGrid = true;
            enableSnap = true;
            enableBlend = true;
            enableFade = true;
            enableCull = true;
            enableDither = true;
            sampleCount = 4;
            enableSmoothing = true;
            maxDepth = 80;
            invertY = false;
            // -1 is also the value parse substitutes for an out-of-range index, so a reset builder
            // and one loaded with a bad index end up alike.
            layerIndex = -1;
            mipLevels = 4;
            filterSize = 4;
            radius = 33;
            steps = 10;
            startIndex = 0;
            bufferSize = 256;
            kernelSize = 33;
            channelCount = 8;
            baseIndex = 0;
            tableSize = 256;
            ringSize = 33;
            ringSteps = 10;
            ringBase = 0;
            heightLimit = 80;
            windowSize = 33;
            windowSteps = 10;
            windowBase = 0;
            decayHeight = 80;
            decaySize = 33;
            decaySteps = 10;
            decayBase = 0;
            fadeHeight = 80;
            fadeSize = 17;
            trailLength = 20;
            trailBase = 0;
            clipHeight = 128;
            clipSteps = 9;
            clipSize = 20;
            clipBase = 0;
            hazeHeight = 64;
            hazeSteps = 9;
            hazeLevel = 2;
            hazeBase = 0;
            qBlockSize = 32;
            qHeight = 8;
            qSteps = 8;
            qBase = 0;
            qRange = 16;
            qDepth = 8;
            qLevel = 1;
            qOffset = 0;
            qWindow = 16;
            qIterations = 7;
            qBias = 1;
            qLimit = 16;
            qCount = 16;
        }

        /**
         * Value equality over the builder's fields; equal builders therefore build configs with
         * equal values.
         */
        @Override
        public boolean equals(final Object other) {
            // Same reference short-circuits to true before any field is read.
            if (this == other) {
                return true;
            }
            // Requires exactly the same runtime class through GenUtil.getClassOf, so a subclass
            // instance never equals a plain TuningConfigBuilder even with identical values; null
            // falls through to false.
            if (other != null && GenUtil.getClassOf(this) == GenUtil.getClassOf(other)) {
                TuningConfigBuilder that = (TuningConfigBuilder) other;
                // One ternary chain covers each of the builder's float, int and boolean fields,
                // stopping at the first mismatch; floats go through GenUtil.compareFloats, ints
                // and booleans through !=, and the order is irrelevant to the result. A field
                // added to the builder must be added here and in hashCode.
                return decaySteps != that.decaySteps ? false
                        : fadeHeight != that.fadeHeight ? false
                        : decayBase != that.decayBase ? false
                        : decaySize != that.decaySize ? false
                        : GenUtil.compareFloats(that.borderWidth, borderWidth) != 0 ? false
                        : GenUtil.compareFloats(that.offsetX, offsetX) != 0 ? false
                        : GenUtil.compareFloats(that.borderAlpha, borderAlpha) != 0 ? false
                        : GenUtil.compareFloats(that.overlayOffset, overlayOffset) != 0 ? false
                        : GenUtil.compareFloats(that.overlayAlpha, overlayAlpha) != 0 ? false
                        : mipLevels != that.mipLevels ? false
                        : trailLength != that.trailLength ? false
                        : clipHeight != that.clipHeight ? false
                        : trailBase != that.trailBase ? false
                        : fadeSize != that.fadeSize ? false
                        : GenUtil.compareFloats(that.viewWidth, viewWidth) != 0 ? false
                        : GenUtil.compareFloats(that.edgeScale, edgeScale) != 0 ? false
                        : GenUtil.compareFloats(that.tileWidth, tileWidth) != 0 ? false
                        : GenUtil.compareFloats(that.tileHeight, tileHeight) != 0 ? false
                        : qLevel != that.qLevel ? false
                        : qWindow != that.qWindow ? false
                        : qOffset != that.qOffset ? false
                        : qDepth != that.qDepth ? false
                        : windowSteps != that.windowSteps ? false
                        : decayHeight != that.decayHeight ? false
                        : windowBase != that.windowBase ? false
                        : windowSize != that.windowSize ? false
                        : steps != that.steps ? false
                        : bufferSize != that.bufferSize ? false
                        : startIndex != that.startIndex ? false
                        : radius != that.radius ? false
                        : paddingSize != that.paddingSize ? false
                        : layerIndex != that.layerIndex ? false
                        : hazeLevel != that.hazeLevel ? false
                        : qBlockSize != that.qBlockSize ? false
                        : hazeBase != that.hazeBase ? false
                        : hazeSteps != that.hazeSteps ? false
                        : ringSteps != that.ringSteps ? false
                        : heightLimit != that.heightLimit ? false
                        : ringBase != that.ringBase ? false
                        : ringSize != that.ringSize ? false
                        : channelCount != that.channelCount ? false
                        : tableSize != that.tableSize ? false
                        : baseIndex != that.baseIndex ? false
                        : kernelSize != that.kernelSize ? false
                        : GenUtil.compareFloats(that.viewHeight, viewHeight) != 0 ? false
                        : clipSize != that.clipSize ? false
                        : hazeHeight != that.hazeHeight ? false
                        : clipBase != that.clipBase ? false
                        : clipSteps != that.clipSteps ? false
                        : qLimit != that.qLimit ? false
                        : qBias != that.qBias ? false
                        : qIterations != that.qIterations ? false
                        : qCount != that.qCount ? false
                        : maxDepth != that.maxDepth ? false
                        : GenUtil.compareFloats(that.atlasHeight, atlasHeight) != 0 ? false
                        : GenUtil.compareFloats(that.cellWidth, cellWidth) != 0 ? false
                        : GenUtil.compareFloats(that.cellHeight, cellHeight) != 0 ? false
                        : GenUtil.compareFloats(that.cellDepth, cellDepth) != 0 ? false
                        : qSteps != that.qSteps ? false
                        : qRange != that.qRange ? false
                        : qBase != that.qBase ? false
                        : qHeight != that.qHeight ? false
                        : filterSize != that.filterSize ? false
                        : flagMask != that.flagMask ? false
                        : GenUtil.compareFloats(that.borderHeight, borderHeight) != 0 ? false
                        : GenUtil.compareFloats(that.atlasWidth, atlasWidth) != 0 ? false
                        : enableShadows != that.enableShadows ? false
                        : enableGlow != that.enableGlow ? false
                        : enableSmoothing != that.enableSmoothing ? false
                        : invertY != that.invertY ? false
                        : enableSnap != that.enableSnap ? false
                        : enableCull != that.enableCull ? false
                        : enableOutline != that.enableOutline ? false
                        : enableBlend != that.enableBlend ? false
                        : enableFade != that.enableFade ? false
                        : enableGrid != that.enableGrid ? false
                        : enableDither != that.enableDither ? false
                        : sampleCount == that.sampleCount;
            }
            // Reached for null or for an object of another class.
            return false;
        }

        /**
         * Folds the fields in declaration order with the usual multiply-by-31 scheme; int overflow
         * wraps silently, which only changes the hash, not its validity.
         */
        @Override
        public int hashCode() {
            // A float of 0.0F contributes 0 instead of its bits; because -0.0F != 0.0F is false in
            // Java, -0.0F also contributes 0.
            int result = viewWidth != 0.0F ? GenUtil.floatBits(viewWidth) : 0;
            result = 31 * result + (viewHeight != 0.0F ? GenUtil.floatBits(viewHeight) : 0);
            result = 31 * result + (atlasWidth != 0.0F ? GenUtil.floatBits(atlasWidth) : 0);
            result = 31 * result + (atlasHeight != 0.0F ? GenUtil.floatBits(atlasHeight) : 0);
            result = 31 * result + (tileWidth != 0.0F ? GenUtil.floatBits(tileWidth) : 0);
            result = 31 * result + (tileHeight != 0.0F ? GenUtil.floatBits(tileHeight) : 0);
            result = 31 * result + (edgeScale != 0.0F ? GenUtil.floatBits(edgeScale) : 0);
            result = 31 * result + (cellWidth != 0.0F ? GenUtil.floatBits(cellWidth) : 0);
            result = 31 * result + (cellHeight != 0.0F ? GenUtil.floatBits(cellHeight) : 0);
            result = 31 * result + (cellDepth != 0.0F ? GenUtil.floatBits(cellDepth) : 0);
            result = 31 * result + (borderWidth != 0.0F ? GenUtil.floatBits(borderWidth) : 0);
            result = 31 * result + (borderHeight != 0.0F ? GenUtil.floatBits(borderHeight) : 0);
            result = 31 * result + (borderAlpha != 0.0F ? GenUtil.floatBits(borderAlpha) : 0);
            result = 31 * result + (offsetX != 0.0F ? GenUtil.floatBits(offsetX) : 0);
            result = 31 * result + (overlayAlpha != 0.0F ? GenUtil.floatBits(overlayAlpha) : 0);
            result = 31 * result + (overlayOffset != 0.0F ? GenUtil.floatBits(overlayOffset) : 0);
            // Ints are added directly, so a builder differing only in flagMask, say 63 versus 62,
            // changes this step's result by exactly 1 before later multiplications spread it.
            result = 31 * result + flagMask;
            // Booleans contribute 1 or 0, so toggling enableShadows alone shifts the value at this
            // step by one.
            result = 31 * result + (enableShadows ? 1 : 0);
            result = 31 * result + (enableGlow ? 1 : 0);
            result = 31 * result + paddingSize;
            result = 31 * result + (enableOutline ? 1 : 0);
            result = 31 * result + (enableGrid ? 1 : 0);
            result = 31 * result + (enableSnap ? 1 : 0);
            result = 31 * result + (enableBlend ? 1 : 0);
            result = 31 * result + (enableFade ? 1 : 0);
            result = 31 * result + (enableCull ? 1 : 0);
            result = 31 * result + (enableDither ? 1 : 0);
            result = 31 * result + sampleCount;
            result = 31 * result + (enableSmoothing ? 1 : 0);
            result = 31 * result + maxDepth;
            result = 31 * result + (invertY ? 1 : 0);
            result = 31 * result + layerIndex;
            result = 31 * result + mipLevels;
            result = 31 * result + filterSize;
            result = 31 * result + radius;
            result = 31 * result + steps;
            result = 31 * result + startIndex;
            result = 31 * result + bufferSize;
            result = 31 * result + kernelSize;
            result = 31 * result + channelCount;
            result = 31 * result + baseIndex;
            result = 31 * result + tableSize;
            result = 31 * result + ringSize;
            result = 31 * result + ringSteps;
            result = 31 * result + ringBase;
            result = 31 * result + heightLimit;
            result = 31 * result + windowSize;
            result = 31 * result + windowSteps;
            result = 31 * result + windowBase;
            result = 31 * result + decayHeight;
            result = 31 * result + decaySize;
            result = 31 * result + decaySteps;
            result = 31 * result + decayBase;
            result = 31 * result + fadeHeight;
            result = 31 * result + fadeSize;
            result = 31 * result + trailLength;
            result = 31 * result + trailBase;
            result = 31 * result + clipHeight;
            result = 31 * result + clipSteps;
            result = 31 * result + clipSize;
            result = 31 * result + clipBase;
            result = 31 * result + hazeHeight;
            result = 31 * result + hazeSteps;
            result = 31 * result + hazeLevel;
            result = 31 * result + hazeBase;
            result = 31 * result + qBlockSize;
            result = 31 * result + qHeight;
            result = 31 * result + qSteps;
            result = 31 * result + qBase;
            result = 31 * result + qRange;
            result = 31 * result + qDepth;
            result = 31 * result + qLevel;
            result = 31 * result + qOffset;
            result = 31 * result + qWindow;
            result = 31 * result + qIterations;
            result = 31 * result + qBias;
            result = 31 * result + qLimit;
            result = 31 * result + qCount;
            return result;
        }

        /**
         * Copies the current values into a new immutable TuningConfig; the builder is not reset or
         * locked, and since every field is a primitive, later edits to the builder do not reach
         * configs already built.
         */
        public TuningConfig build() {
            return new TuningConfig(this);
        }
    }

    /**
     * Gson adapter that maps a builder to and from a flat JSON object; the shared Gson in
     * TuningConfigBuilder registers it, and serialize and deserialize just forward to write and
     * parse.
     */
    public static class TuningConfigAdapter implements JsonDeserializer<TuningConfigBuilder>, JsonSerializer<TuningConfigBuilder> {
        /**
         * Builds a builder from a JSON element, starting from defaults and replacing each field
         * with the value under its key, so missing keys keep their default value.
         */
        public TuningConfigBuilder parse(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            // The element is taken as a JsonObject through GenUtil before any field is read; this
            // call lies outside the try below, so a failure here reaches the caller, where
            // fromJson turns it into a default builder.
            JsonObject jsonObject = GenUtil.asJsonObject(json);
            // A fresh builder supplies the fallback for every field, because each read below
            // passes the field's current, default, value as the third argument.
            TuningConfigBuilder tgc = new TuningConfigBuilder();
            // The whole sequence of reads is in one try, so an exception on one key stops the
            // reading there: fields before it keep their parsed values and fields after it keep
            // their defaults.
            try {
                // Each float, int or boolean field is read through the JsonHelper2 getter of its
                // type, using the key returned by its provider, the same key write uses for that
                // field.
                tgc.viewWidth = JsonHelper2.getFloatOr(jsonObject, UserAgentProvider.userAgent(), tgc.viewWidth);
                tgc.viewHeight = JsonHelper2.getFloatOr(jsonObject, PathPrefixProvider.pathPrefix(), tgc.viewHeight);
                tgc.atlasHeight = JsonHelper2.getFloatOr(jsonObject, ChannelLabelProvider.channelLabel(), tgc.atlasHeight);
                tgc.atlasWidth = JsonHelper2.getFloatOr(jsonObject, MimeTypeProvider.mimeType(), tgc.atlasWidth);
                tgc.tileWidth = JsonHelper2.getFloatOr(jsonObject, HostAddressProvider.hostAddress(), tgc.tileWidth);
                tgc.tileHeight = JsonHelper2.getFloatOr(jsonObject, LocaleCodeProvider.localeCode(), tgc.tileHeight);
                tgc.edgeScale = JsonHelper2.getFloatOr(jsonObject, RegionCodeProvider.regionCode(), tgc.edgeScale);
                tgc.cellWidth = JsonHelper2.getFloatOr(jsonObject, ThemeNameProvider.themeName(), tgc.cellWidth);
                tgc.cellHeight = JsonHelper2.getFloatOr(jsonObject, CellHeightKeyProvider.cellHeightKey(), tgc.cellHeight);
                tgc.cellDepth = JsonHelper2.getFloatOr(jsonObject, CellDepthKeyProvider.cellDepthKey(), tgc.cellDepth);
                tgc.borderWidth = JsonHelper2.getFloatOr(jsonObject, BorderWidthKeyProvider.borderWidthKey(), tgc.borderWidth);
                tgc.borderHeight = JsonHelper2.getFloatOr(jsonObject, BorderHeightKeyProvider.borderHeightKey(), tgc.borderHeight);
                tgc.borderAlpha = JsonHelper2.getFloatOr(jsonObject, BorderAlphaKeyProvider.borderAlphaKey(), tgc.borderAlpha);
                tgc.offsetX = JsonHelper2.getFloatOr(jsonObject, OffsetXKeyProvider.offsetXKey(), tgc.offsetX);
                tgc.overlayAlpha = JsonHelper2.getFloatOr(jsonObject, OverlayAlphaKeyProvider.overlayAlphaKey(), tgc.overlayAlpha);
                tgc.overlayOffset = JsonHelper2.getFloatOr(jsonObject, OverlayOffsetKeyProvider.overlayOffsetKey(), tgc.overlayOffset);
                // flagMask is read as a plain int with no range or bit check, so any int in the
                // JSON is kept as is.
                tgc.flagMask = JsonHelper2.getIntOr(jsonObject, Loader37.text37(), tgc.flagMask);
                // Booleans are read with getBooleanOr; write stores them with addBoolean, so both
                // sides must change together if the boolean encoding changes.
                tgc.enableShadows = JsonHelper2.getBooleanOr(jsonObject, TextProxy02.getText02(), tgc.enableShadows);
                tgc.enableGlow = JsonHelper2.getBooleanOr(jsonObject, Loader36.text36(), tgc.enableGlow);
                tgc.paddingSize = JsonHelper2.getIntOr(jsonObject, TextProxy40.getText40(), tgc.paddingSize);
                tgc.enableOutline = JsonHelper2.getBooleanOr(jsonObject, TextProxy05.getText05(), tgc.enableOutline);
                tgc.enableGrid = JsonHelper2.getBooleanOr(jsonObject, TextProxy38.getText38(), tgc.enableGrid);
                tgc.enableSnap = JsonHelper2.getBooleanOr(jsonObject, TextProxy39.getText39(), tgc.enableSnap);
                tgc.enableBlend = JsonHelper2.getBooleanOr(jsonObject, TextProxy03.getText03(), tgc.enableBlend);
                tgc.enableFade = JsonHelper2.getBooleanOr(jsonObject, Loader35.text35(), tgc.enableFade);
                tgc.enableCull = JsonHelper2.getBooleanOr(jsonObject, EnableCullKeyProvider.enableCullKey(), tgc.enableCull);
                tgc.enableDither = JsonHelper2.getBooleanOr(jsonObject, EnableDitherKeyProvider.enableDitherKey(), tgc.enableDither);
                tgc.sampleCount = JsonHelper2.getIntOr(jsonObject, SampleCountKeyProvider.sampleCountKey(), tgc.sampleCount);
                tgc.enableSmoothing = JsonHelper2.getBooleanOr(jsonObject, EnableSmoothingKeyProvider.enableSmoothingKey(), tgc.enableSmoothing);
                tgc.maxDepth = JsonHelper2.getIntOr(jsonObject, MaxDepthKeyProvider.maxDepthKey(), tgc.maxDepth);
                tgc.invertY = JsonHelper2.getBooleanOr(jsonObject, InvertYKeyProvider.invertYKey(), tgc.invertY);
                // The index is read first and checked after, so the range rule below applies only
                // to values that come through parse.
                tgc.layerIndex = JsonHelper2.getIntOr(jsonObject, LayerIndexKeyProvider.layerIndexKey(), tgc.layerIndex);
                // Out-of-range indices (38 and above, or below -1) fall back to -1, the default
                // meaning no layer. The builder keeps the stored index; build shifts it to a biome id.
                if (tgc.layerIndex >= 38 || tgc.layerIndex < -1) {
                    // A value set directly on the public builder field is never checked this way,
                    // because only parse applies the range rule.
                    tgc.layerIndex = -1;
                }
                // From here on the int fields are read with no range checks, so negative or zero
                // sizes and counts in the JSON are kept.
                tgc.mipLevels = JsonHelper2.getIntOr(jsonObject, MipLevelsKeyProvider.mipLevelsKey(), tgc.mipLevels);
                tgc.filterSize = JsonHelper2.getIntOr(jsonObject, FilterSizeKeyProvider.filterSizeKey(), tgc.filterSize);
                // radius is keyed by HeaderSourceHolder.getHeader() and the neighbouring ints by
                // other source holders and facades; these pairings must match the ones in write
                // exactly or a field will not survive a round trip.
                tgc.radius = JsonHelper2.getIntOr(jsonObject, HeaderSourceHolder.getHeader(), tgc.radius);
                tgc.steps = JsonHelper2.getIntOr(jsonObject, TextSourceHolder.getText(), tgc.steps);
                tgc.startIndex = JsonHelper2.getIntOr(jsonObject, SuffixSourceHolder.getSuffix(), tgc.startIndex);
                tgc.bufferSize = JsonHelper2.getIntOr(jsonObject, SummarySourceHolder.getSummary(), tgc.bufferSize);
                tgc.kernelSize = JsonHelper2.getIntOr(jsonObject, MessageSourceHolder2.getMessage(), tgc.kernelSize);
                tgc.channelCount = JsonHelper2.getIntOr(jsonObject, QuerySourceHolder.getQuery(), tgc.channelCount);
                tgc.baseIndex = JsonHelper2.getIntOr(jsonObject, PrefixSourceHolder.getPrefix(), tgc.baseIndex);
                tgc.tableSize = JsonHelper2.getIntOr(jsonObject, StatusSourceHolder.getStatus(), tgc.tableSize);
                tgc.ringSize = JsonHelper2.getIntOr(jsonObject, CaveatFacade.caveatText(), tgc.ringSize);
                tgc.ringSteps = JsonHelper2.getIntOr(jsonObject, TallyFacade.tallyText(), tgc.ringSteps);
                tgc.ringBase = JsonHelper2.getIntOr(jsonObject, SignageFacade.signageText(), tgc.ringBase);
                tgc.heightLimit = JsonHelper2.getIntOr(jsonObject, PlacardFacade.placardText(), tgc.heightLimit);
                tgc.windowSize = JsonHelper2.getIntOr(jsonObject, DigestFacade.digestText(), tgc.windowSize);
                tgc.windowSteps = JsonHelper2.getIntOr(jsonObject, CommentFacade.commentText(), tgc.windowSteps);
                tgc.windowBase = JsonHelper2.getIntOr(jsonObject, RemarkFacade.remarkText(), tgc.windowBase);
                tgc.decayHeight = JsonHelper2.getIntOr(jsonObject, NoteFacade.noteText(), tgc.decayHeight);
                tgc.decaySize = JsonHelper2.getIntOr(jsonObject, DialogueFacade.dialogueText(), tgc.decaySize);
                tgc.decaySteps = JsonHelper2.getIntOr(jsonObject, DecayStepsKeyProvider.decayStepsKey(), tgc.decaySteps);
                tgc.decayBase = JsonHelper2.getIntOr(jsonObject, DecayBaseKeyProvider.decayBaseKey(), tgc.decayBase);
                tgc.fadeHeight = JsonHelper2.getIntOr(jsonObject, FadeHeightKeyProvider.fadeHeightKey(), tgc.fadeHeight);
                tgc.fadeSize = JsonHelper2.getIntOr(jsonObject, FadeSizeKeyProvider.fadeSizeKey(), tgc.fadeSize);
                tgc.trailLength = JsonHelper2.getIntOr(jsonObject, TrailLengthKeyProvider.trailLengthKey(), tgc.trailLength);
                tgc.trailBase = JsonHelper2.getIntOr(jsonObject, TrailBaseKeyProvider.trailBaseKey(), tgc.trailBase);
                tgc.clipHeight = JsonHelper2.getIntOr(jsonObject, ClipHeightKeyProvider.clipHeightKey(), tgc.clipHeight);
                tgc.clipSteps = JsonHelper2.getIntOr(jsonObject, ClipStepsKeyProvider.clipStepsKey(), tgc.clipSteps);
                tgc.clipSize = JsonHelper2.getIntOr(jsonObject, ClipSizeKeyProvider.clipSizeKey(), tgc.clipSize);
                tgc.clipBase = JsonHelper2.getIntOr(jsonObject, Loader11.text11(), tgc.clipBase);
                tgc.hazeHeight = JsonHelper2.getIntOr(jsonObject, Loader09.text09(), tgc.hazeHeight);
                tgc.hazeSteps = JsonHelper2.getIntOr(jsonObject, Loader13.text13(), tgc.hazeSteps);
                tgc.hazeLevel = JsonHelper2.getIntOr(jsonObject, Loader14.text14(), tgc.hazeLevel);
                tgc.hazeBase = JsonHelper2.getIntOr(jsonObject, Loader10.text10(), tgc.hazeBase);
                // qBlockSize is read into the builder under Loader08.text08(); only build renames
                // it to blockSize, so the JSON and the builder both use qBlockSize.
                tgc.qBlockSize = JsonHelper2.getIntOr(jsonObject, Loader08.text08(), tgc.qBlockSize);
                tgc.qHeight = JsonHelper2.getIntOr(jsonObject, Loader12.text12(), tgc.qHeight);
                tgc.qSteps = JsonHelper2.getIntOr(jsonObject, Loader15.text15(), tgc.qSteps);
                tgc.qBase = JsonHelper2.getIntOr(jsonObject, TextBridge312.text31(), tgc.qBase);
                tgc.qRange = JsonHelper2.getIntOr(jsonObject, TextBridge352.text35(), tgc.qRange);
                tgc.qDepth = JsonHelper2.getIntOr(jsonObject, TextBridge302.text30(), tgc.qDepth);
                tgc.qLevel = JsonHelper2.getIntOr(jsonObject, TextBridge362.text36(), tgc.qLevel);
                tgc.qOffset = JsonHelper2.getIntOr(jsonObject, TextBridge372.text37(), tgc.qOffset);
                tgc.qWindow = JsonHelper2.getIntOr(jsonObject, TextBridge332.text33(), tgc.qWindow);
                tgc.qIterations = JsonHelper2.getIntOr(jsonObject, TextBridge342.text34(), tgc.qIterations);
                tgc.qBias = JsonHelper2.getIntOr(jsonObject, TextBridge322.text32(), tgc.qBias);
                tgc.qLimit = JsonHelper2.getIntOr(jsonObject, TextBridge292.text29(), tgc.qLimit);
                // qCount is the last field read, so an exception in any earlier read leaves it at
                // its default.
                tgc.qCount = JsonHelper2.getIntOr(jsonObject, FourthProxy.fetchOutput(), tgc.qCount);
            } catch (Exception ex) {
            }
            // The builder is returned even when the catch above fired, which is why fromJson can
            // get a partly filled builder without seeing an error.
            return tgc;
        }

        /**
         * Emits a new JsonObject holding every builder field under the keys parse reads, so write
         * followed by parse reproduces the builder, including default values that are written out
         * too.
         */
        public JsonElement write(final TuningConfigBuilder tgc, final Type type, final JsonSerializationContext context) {
            // A new object for each call, so no output is shared between serializations.
            JsonObject jsonObject = new JsonObject();
            // Floats go through GenUtil.floatToJson and GenUtil.addElement, ints through intToJson
            // and addElement, and booleans through booleanToJson and addBoolean; the key per field
            // is the same provider call used in parse.
            GenUtil.addElement(jsonObject, UserAgentProvider.userAgent(), GenUtil.floatToJson(tgc.viewWidth));
            GenUtil.addElement(jsonObject, PathPrefixProvider.pathPrefix(), GenUtil.floatToJson(tgc.viewHeight));
            GenUtil.addElement(jsonObject, ChannelLabelProvider.channelLabel(), GenUtil.floatToJson(tgc.atlasHeight));
            GenUtil.addElement(jsonObject, MimeTypeProvider.mimeType(), GenUtil.floatToJson(tgc.atlasWidth));
            GenUtil.addElement(jsonObject, HostAddressProvider.hostAddress(), GenUtil.floatToJson(tgc.tileWidth));
            GenUtil.addElement(jsonObject, LocaleCodeProvider.localeCode(), GenUtil.floatToJson(tgc.tileHeight));
            GenUtil.addElement(jsonObject, RegionCodeProvider.regionCode(), GenUtil.floatToJson(tgc.edgeScale));
            GenUtil.addElement(jsonObject, ThemeNameProvider.themeName(), GenUtil.floatToJson(tgc.cellWidth));
            GenUtil.addElement(jsonObject, CellHeightKeyProvider.cellHeightKey(), GenUtil.floatToJson(tgc.cellHeight));
            GenUtil.addElement(jsonObject, CellDepthKeyProvider.cellDepthKey(), GenUtil.floatToJson(tgc.cellDepth));
            GenUtil.addElement(jsonObject, BorderWidthKeyProvider.borderWidthKey(), GenUtil.floatToJson(tgc.borderWidth));
            GenUtil.addElement(jsonObject, BorderHeightKeyProvider.borderHeightKey(), GenUtil.floatToJson(tgc.borderHeight));
            GenUtil.addElement(jsonObject, BorderAlphaKeyProvider.borderAlphaKey(), GenUtil.floatToJson(tgc.borderAlpha));
            GenUtil.addElement(jsonObject, OffsetXKeyProvider.offsetXKey(), GenUtil.floatToJson(tgc.offsetX));
            GenUtil.addElement(jsonObject, OverlayAlphaKeyProvider.overlayAlphaKey(), GenUtil.floatToJson(tgc.overlayAlpha));
            GenUtil.addElement(jsonObject, OverlayOffsetKeyProvider.overlayOffsetKey(), GenUtil.floatToJson(tgc.overlayOffset));
            // flagMask is written as an int, matching the getIntOr used to read it back.
            GenUtil.addElement(jsonObject, Loader37.text37(), GenUtil.intToJson(tgc.flagMask));
            GenUtil.addBoolean(jsonObject, TextProxy02.getText02(), GenUtil.booleanToJson(tgc.enableShadows));
            GenUtil.addBoolean(jsonObject, Loader36.text36(), GenUtil.booleanToJson(tgc.enableGlow));
            GenUtil.addElement(jsonObject, TextProxy40.getText40(), GenUtil.intToJson(tgc.paddingSize));
            GenUtil.addBoolean(jsonObject, TextProxy05.getText05(), GenUtil.booleanToJson(tgc.enableOutline));
            GenUtil.addBoolean(jsonObject, TextProxy38.getText38(), GenUtil.booleanToJson(tgc.enableGrid));
            GenUtil.addBoolean(jsonObject, TextProxy39.getText39(), GenUtil.booleanToJson(tgc.enableSnap));
            GenUtil.addBoolean(jsonObject, TextProxy03.getText03(), GenUtil.booleanToJson(tgc.enableBlend));
            GenUtil.addBoolean(jsonObject, Loader35.text35(), GenUtil.booleanToJson(tgc.enableFade));
            GenUtil.addBoolean(jsonObject, EnableCullKeyProvider.enableCullKey(), GenUtil.booleanToJson(tgc.enableCull));
            GenUtil.addBoolean(jsonObject, EnableDitherKeyProvider.enableDitherKey(), GenUtil.booleanToJson(tgc.enableDither));
            GenUtil.addElement(jsonObject, SampleCountKeyProvider.sampleCountKey(), GenUtil.intToJson(tgc.sampleCount));
            GenUtil.addBoolean(jsonObject, EnableSmoothingKeyProvider.enableSmoothingKey(), GenUtil.booleanToJson(tgc.enableSmoothing));
            GenUtil.addElement(jsonObject, MaxDepthKeyProvider.maxDepthKey(), GenUtil.intToJson(tgc.maxDepth));
            GenUtil.addBoolean(jsonObject, InvertYKeyProvider.invertYKey(), GenUtil.booleanToJson(tgc.invertY));
            // Writes the builder's stored index, not the shifted id of a built TuningConfig, so
            // the JSON stays within the range parse accepts.
            GenUtil.addElement(jsonObject, LayerIndexKeyProvider.layerIndexKey(), GenUtil.intToJson(tgc.layerIndex));
            GenUtil.addElement(jsonObject, MipLevelsKeyProvider.mipLevelsKey(), GenUtil.intToJson(tgc.mipLevels));
            GenUtil.addElement(jsonObject, FilterSizeKeyProvider.filterSizeKey(), GenUtil.intToJson(tgc.filterSize));
            GenUtil.addElement(jsonObject, HeaderSourceHolder.getHeader(), GenUtil.intToJson(tgc.radius));
            GenUtil.addElement(jsonObject, TextSourceHolder.getText(), GenUtil.intToJson(tgc.steps));
            GenUtil.addElement(jsonObject, SuffixSourceHolder.getSuffix(), GenUtil.intToJson(tgc.startIndex));
            GenUtil.addElement(jsonObject, SummarySourceHolder.getSummary(), GenUtil.intToJson(tgc.bufferSize));
            GenUtil.addElement(jsonObject, MessageSourceHolder2.getMessage(), GenUtil.intToJson(tgc.kernelSize));
            GenUtil.addElement(jsonObject, QuerySourceHolder.getQuery(), GenUtil.intToJson(tgc.channelCount));
            GenUtil.addElement(jsonObject, PrefixSourceHolder.getPrefix(), GenUtil.intToJson(tgc.baseIndex));
            GenUtil.addElement(jsonObject, StatusSourceHolder.getStatus(), GenUtil.intToJson(tgc.tableSize));
            GenUtil.addElement(jsonObject, CaveatFacade.caveatText(), GenUtil.intToJson(tgc.ringSize));
            GenUtil.addElement(jsonObject, TallyFacade.tallyText(), GenUtil.intToJson(tgc.ringSteps));
            GenUtil.addElement(jsonObject, SignageFacade.signageText(), GenUtil.intToJson(tgc.ringBase));
            GenUtil.addElement(jsonObject, PlacardFacade.placardText(), GenUtil.intToJson(tgc.heightLimit));
            GenUtil.addElement(jsonObject, DigestFacade.digestText(), GenUtil.intToJson(tgc.windowSize));
            GenUtil.addElement(jsonObject, CommentFacade.commentText(), GenUtil.intToJson(tgc.windowSteps));
            GenUtil.addElement(jsonObject, RemarkFacade.remarkText(), GenUtil.intToJson(tgc.windowBase));
            GenUtil.addElement(jsonObject, NoteFacade.noteText(), GenUtil.intToJson(tgc.decayHeight));
            GenUtil.addElement(jsonObject, DialogueFacade.dialogueText(), GenUtil.intToJson(tgc.decaySize));
            GenUtil.addElement(jsonObject, DecayStepsKeyProvider.decayStepsKey(), GenUtil.intToJson(tgc.decaySteps));
            GenUtil.addElement(jsonObject, DecayBaseKeyProvider.decayBaseKey(), GenUtil.intToJson(tgc.decayBase));
            GenUtil.addElement(jsonObject, FadeHeightKeyProvider.fadeHeightKey(), GenUtil.intToJson(tgc.fadeHeight));
            GenUtil.addElement(jsonObject, FadeSizeKeyProvider.fadeSizeKey(), GenUtil.intToJson(tgc.fadeSize));
            GenUtil.addElement(jsonObject, TrailLengthKeyProvider.trailLengthKey(), GenUtil.intToJson(tgc.trailLength));
            GenUtil.addElement(jsonObject, TrailBaseKeyProvider.trailBaseKey(), GenUtil.intToJson(tgc.trailBase));
            GenUtil.addElement(jsonObject, ClipHeightKeyProvider.clipHeightKey(), GenUtil.intToJson(tgc.clipHeight));
            GenUtil.addElement(jsonObject, ClipStepsKeyProvider.clipStepsKey(), GenUtil.intToJson(tgc.clipSteps));
            GenUtil.addElement(jsonObject, ClipSizeKeyProvider.clipSizeKey(), GenUtil.intToJson(tgc.clipSize));
            GenUtil.addElement(jsonObject, Loader11.text11(), GenUtil.intToJson(tgc.clipBase));
            GenUtil.addElement(jsonObject, Loader09.text09(), GenUtil.intToJson(tgc.hazeHeight));
            GenUtil.addElement(jsonObject, Loader13.text13(), GenUtil.intToJson(tgc.hazeSteps));
            GenUtil.addElement(jsonObject, Loader14.text14(), GenUtil.intToJson(tgc.hazeLevel));
            GenUtil.addElement(jsonObject, Loader10.text10(), GenUtil.intToJson(tgc.hazeBase));
            // The key is Loader08.text08() and the value is the builder's qBlockSize; a
            // TuningConfig is never written, so its blockSize name does not appear in the JSON.
            GenUtil.addElement(jsonObject, Loader08.text08(), GenUtil.intToJson(tgc.qBlockSize));
            GenUtil.addElement(jsonObject, Loader12.text12(), GenUtil.intToJson(tgc.qHeight));
            GenUtil.addElement(jsonObject, Loader15.text15(), GenUtil.intToJson(tgc.qSteps));
            GenUtil.addElement(jsonObject, TextBridge312.text31(), GenUtil.intToJson(tgc.qBase));
            GenUtil.addElement(jsonObject, TextBridge352.text35(), GenUtil.intToJson(tgc.qRange));
            GenUtil.addElement(jsonObject, TextBridge302.text30(), GenUtil.intToJson(tgc.qDepth));
            GenUtil.addElement(jsonObject, TextBridge362.text36(), GenUtil.intToJson(tgc.qLevel));
            GenUtil.addElement(jsonObject, TextBridge372.text37(), GenUtil.intToJson(tgc.qOffset));
            GenUtil.addElement(jsonObject, TextBridge332.text33(), GenUtil.intToJson(tgc.qWindow));
            GenUtil.addElement(jsonObject, TextBridge342.text34(), GenUtil.intToJson(tgc.qIterations));
            GenUtil.addElement(jsonObject, TextBridge322.text32(), GenUtil.intToJson(tgc.qBias));
            GenUtil.addElement(jsonObject, TextBridge292.text29(), GenUtil.intToJson(tgc.qLimit));
            // Last field written, paired with the same FourthProxy.fetchOutput() key that parse
            // reads for qCount.
            GenUtil.addElement(jsonObject, FourthProxy.fetchOutput(), GenUtil.intToJson(tgc.qCount));
            // The object is returned as a JsonElement for Gson to embed or print.
            return jsonObject;
        }

        /**
         * Entry point Gson calls when serializing a builder; it delegates entirely to write, so
         * changes to the JSON layout belong there.
         */
        @Override
        public JsonElement serialize(final TuningConfigBuilder src, final Type typeOf, final JsonSerializationContext context) {
            return this.write(src, typeOf, context);
        }

        /**
         * Entry point Gson calls when deserializing a builder; it delegates to parse, which
         * absorbs exceptions from the field reads and still returns a builder.
         */
        @Override
        public TuningConfigBuilder deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            return this.parse(json, typeOfT, context);
        }
    }

    /**
     * The public final fields mirror the builder one for one, set once in the constructor and
     * never changed afterwards.
     */
    public final float viewWidth;
    public final float viewHeight;
    public final float atlasWidth;
    public final float atlasHeight;
    public final float tileWidth;
    public final float tileHeight;
    public final float edgeScale;
    public final float cellWidth;
    public final float cellHeight;
    public final float cellDepth;
    public final float borderWidth;
    public final float borderHeight;
    public final float borderAlpha;
    public final float offsetX;
    public final float overlayAlpha;
    public final float overlayOffset;
    public final int flagMask;
    public final boolean enableShadows;
    public final boolean enableGlow;
    public final int paddingSize;
    public final boolean enableOutline;
    public final boolean enableGrid;
    public final boolean enableSnap;
    public final boolean enableBlend;
    public final boolean enableFade;
    public final boolean enableCull;
    public final boolean enableDither;
    public final int sampleCount;
    public final boolean enableSmoothing;
    public final int maxDepth;
    public final boolean invertY;
    /**
     * Holds the shifted id, not the stored index; a parsed index is at most 37, so this is at most
     * 39. Copying it back into a builder would shift it a second time on the next build; with
     * Biome.hell.id at 10, a stored 12 becomes 14 here, and 14 fed back would become 16.
     */
    public final int layerIndex;
    public final int mipLevels;
    public final int filterSize;
    public final int radius;
    public final int steps;
    public final int startIndex;
    public final int bufferSize;
    public final int kernelSize;
    public final int channelCount;
    public final int baseIndex;
    public final int tableSize;
    public final int ringSize;
    public final int ringSteps;
    public final int ringBase;
    public final int heightLimit;
    public final int windowSize;
    public final int windowSteps;
    public final int windowBase;
    public final int decayHeight;
    public final int decaySize;
    public final int decaySteps;
    public final int decayBase;
    public final int fadeHeight;
    public final int fadeSize;
    public final int trailLength;
    public final int trailBase;
    public final int clipHeight;
    public final int clipSteps;
    public final int clipSize;
    public final int clipBase;
    public final int hazeHeight;
    public final int hazeSteps;
    public final int hazeLevel;
    public final int hazeBase;
    /**
     * Takes its value from the builder's qBlockSize; it is the only field whose name differs from
     * its builder counterpart.
     */
    public final int blockSize;
    public final int qHeight;
    public final int qSteps;
    public final int qBase;
    public final int qRange;
    public final int qDepth;
    public final int qLevel;
    public final int qOffset;
    public final int qWindow;
    public final int qIterations;
    public final int qBias;
    public final int qLimit;
    public final int qCount;

    /**
     * Private, so only code inside TuningConfig, here TuningConfigBuilder.build, creates
     * instances; it copies each value straight across except layerIndex and blockSize.
     */
    private TuningConfig(final TuningConfigBuilder builder) {
        // Plain copies of primitives, so the config shares nothing with the builder after this
        // runs.
        viewWidth = builder.viewWidth;
        viewHeight = builder.viewHeight;
        atlasWidth = builder.atlasWidth;
        atlasHeight = builder.atlasHeight;
        tileWidth = builder.tileWidth;
        tileHeight = builder.tileHeight;
        edgeScale = builder.edgeScale;
        cellWidth = builder.cellWidth;
        cellHeight = builder.cellHeight;
        cellDepth = builder.cellDepth;
        borderWidth = builder.borderWidth;
        borderHeight = builder.borderHeight;
        borderAlpha = builder.borderAlpha;
        offsetX = builder.offsetX;
        overlayAlpha = builder.overlayAlpha;
        overlayOffset = builder.overlayOffset;
        flagMask = builder.flagMask;
        enableShadows = builder.enableShadows;
        enableGlow = builder.enableGlow;
        paddingSize = builder.paddingSize;
        enableOutline = builder.enableOutline;
        enableGrid = builder.enableGrid;
        enableSnap = builder.enableSnap;
        enableBlend = builder.enableBlend;
        enableFade = builder.enableFade;
        enableCull = builder.enableCull;
        enableDither = builder.enableDither;
        sampleCount = builder.sampleCount;
        enableSmoothing = builder.enableSmoothing;
        maxDepth = builder.maxDepth;
        invertY = builder.invertY;
        // Indices from the insertion marker's index upward skip two ids, so with a marker index
        // of 5, a stored 5 becomes 7 and a stored 4 stays 4; -1 is never shifted.
        layerIndex = builder.layerIndex >= Biome.hell.id ? builder.layerIndex + 2 : builder.layerIndex;
        mipLevels = builder.mipLevels;
        filterSize = builder.filterSize;
        radius = builder.radius;
        steps = builder.steps;
        startIndex = builder.startIndex;
        bufferSize = builder.bufferSize;
        kernelSize = builder.kernelSize;
        channelCount = builder.channelCount;
        baseIndex = builder.baseIndex;
        tableSize = builder.tableSize;
        ringSize = builder.ringSize;
        ringSteps = builder.ringSteps;
        ringBase = builder.ringBase;
        heightLimit = builder.heightLimit;
        windowSize = builder.windowSize;
        windowSteps = builder.windowSteps;
        windowBase = builder.windowBase;
        decayHeight = builder.decayHeight;
        decaySize = builder.decaySize;
        decaySteps = builder.decaySteps;
        decayBase = builder.decayBase;
        fadeHeight = builder.fadeHeight;
        fadeSize = builder.fadeSize;
        trailLength = builder.trailLength;
        trailBase = builder.trailBase;
        clipHeight = builder.clipHeight;
        clipSteps = builder.clipSteps;
        clipSize = builder.clipSize;
        clipBase = builder.clipBase;
        hazeHeight = builder.hazeHeight;
        hazeSteps = builder.hazeSteps;
        hazeLevel = builder.hazeLevel;
        hazeBase = builder.hazeBase;
        // The builder's qBlockSize lands in blockSize here; renaming either side requires changing
        // this line.
        blockSize = builder.qBlockSize;
        qHeight = builder.qHeight;
        qSteps = builder.qSteps;
        qBase = builder.qBase;
        qRange = builder.qRange;
        qDepth = builder.qDepth;
        qLevel = builder.qLevel;
        qOffset = builder.qOffset;
        qWindow = builder.qWindow;
        qIterations = builder.qIterations;
        qBias = builder.qBias;
        qLimit = builder.qLimit;
        // qCount is the last value copied; a field added to the builder needs a matching final
        // field and a copy here, besides the equals, hashCode, parse and write changes.
        qCount = builder.qCount;
    }
}
