/*
 * Turns resource-pack variant definitions and model files into a registry of baked models keyed by
 * ModelLocation. bakeModels runs five stages in a fixed order. loadRoots reads variant groups and
 * every model they or the item name table reference into unbakedModels, and resolveHierarchy loads
 * and links their parent models. bakeAll gathers every texture name and has the LightMap create a
 * section for each, finalizeModels swaps in generated item models and initializes those sections,
 * and buildResult bakes quads into resultMap. The stages share their work through the instance
 * maps, so each stage relies on the maps the earlier ones filled. A failure for one definition or
 * model is mostly logged and that entry skipped, so the run goes on.
 */
package app.ui;

import com.google.common.base.Joiner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge.ApiBridge;
import app.bridge2.AnchorLoader;
import app.bridge2.AspenProvider;
import app.bridge2.BlurbLoader;
import app.bridge2.CaptionLoader;
import app.bridge2.ChapterHolder2;
import app.bridge2.CometBridge;
import app.bridge2.DelegateHolder122;
import app.bridge2.DelegateHolder302;
import app.bridge2.DuneBridge2;
import app.bridge2.EmberHolder;
import app.bridge2.FernBridge2;
import app.bridge2.GlacierFacade;
import app.bridge2.GladeBridge;
import app.bridge2.GlossaryProvider;
import app.bridge2.HazelBridge;
import app.bridge2.IconSourceHolder2;
import app.bridge2.IdentityFacade10;
import app.bridge2.IdentityFacade11;
import app.bridge2.IdentityFacade12;
import app.bridge2.IdentityFacade13;
import app.bridge2.IdentityFacade14;
import app.bridge2.IdentityFacade15;
import app.bridge2.IdentityFacade7;
import app.bridge2.IdentityFacade8;
import app.bridge2.IdentityFacade9;
import app.bridge2.IndigoBridge;
import app.bridge2.JasperBridge;
import app.bridge2.KelpBridge;
import app.bridge2.LabelLoader;
import app.bridge2.LotusBridge;
import app.bridge2.MessageHolder1;
import app.bridge2.MessageHolder2;
import app.bridge2.MessageHolder3;
import app.bridge2.MessageHolder4;
import app.bridge2.MessageHolder5;
import app.bridge2.MessageHolder6;
import app.bridge2.MessageHolder7;
import app.bridge2.MessageHolder8;
import app.bridge2.MessageHolder9;
import app.bridge2.MessageHolder10;
import app.bridge2.MessageHolder11;
import app.bridge2.MessageHolder12;
import app.bridge2.MessageHolder13;
import app.bridge2.MessageHolder14;
import app.bridge2.MessageHolder15;
import app.bridge2.MessageHolder16;
import app.bridge2.MessageHolder17;
import app.bridge2.MessageHolder18;
import app.bridge2.MessageHolder19;
import app.bridge2.MessageHolder20;
import app.bridge2.MessageHolder21;
import app.bridge2.MessageHolder22;
import app.bridge2.MessageHolder23;
import app.bridge2.MessageHolder24;
import app.bridge2.MessageHolder25;
import app.bridge2.MessageHolder26;
import app.bridge2.MessageHolder27;
import app.bridge2.MessageHolder28;
import app.bridge2.NimbusProvider;
import app.bridge2.PassageHolder;
import app.bridge2.PineProvider2;
import app.bridge2.PrismLoader;
import app.bridge2.PromptProvider2;
import app.bridge2.QuartzHolder4;
import app.bridge2.RavenHolder3;
import app.bridge2.RemarkHolder3;
import app.bridge2.SableHolder2;
import app.bridge2.StringBridge09;
import app.bridge2.StringHolder02;
import app.bridge2.StringLoader22;
import app.bridge2.StringProvider;
import app.bridge2.StringProvider46;
import app.bridge2.TextBridge182;
import app.bridge2.TextBridge214;
import app.bridge2.TextBridge282;
import app.bridge2.TextBridge314;
import app.bridge2.TextProvider192;
import app.bridge2.TextProvider292;
import app.bridge2.TooltipHolder5;
import app.bridge2.TundraHolder;
import app.bridge2.UmberHolder5;
import app.bridge2.ValueHolder16;
import app.bridge2.VioletHolder2;
import app.bridge2.WillowHolder4;
import app.bridge2.WordingProvider;
import app.bridge2.XenonHolder4;
import app.bridge2.XenonProvider3;

/**
 * An instance holds the whole state of a bake, and nothing here clears its maps, so a second
 * bakeModels call starts from the caches and results the first one left behind.
 */
public class ModelBaker2 {
    /**
     * Fixed set of eighteen locations built from the holder classes' texture paths;
     * collectTextures adds every one of them to the texture set, so they are requested even when
     * no loaded model names them.
     */
    private static final Set<ResourceLocation> builtinModels = GenUtil.newSetOf(new ResourceLocation[]{
            new ResourceLocation(MessageHolder10.texturePath()),
            new ResourceLocation(MessageHolder11.texturePath()),
            new ResourceLocation(MessageHolder12.texturePath()),
            new ResourceLocation(MessageHolder15.texturePath()),
            new ResourceLocation(MessageHolder19.texturePath()),
            new ResourceLocation(MessageHolder14.texturePath()),
            new ResourceLocation(MessageHolder20.texturePath()),
            new ResourceLocation(MessageHolder21.texturePath()),
            new ResourceLocation(MessageHolder17.texturePath()),
            new ResourceLocation(MessageHolder18.texturePath()),
            new ResourceLocation(MessageHolder16.texturePath()),
            new ResourceLocation(MessageHolder13.texturePath()),
            new ResourceLocation(KelpBridge.texturePath()),
            new ResourceLocation(IndigoBridge.texturePath()),
            new ResourceLocation(HazelBridge.texturePath()),
            new ResourceLocation(CometBridge.texturePath()),
            new ResourceLocation(LotusBridge.texturePath()),
            new ResourceLocation(GladeBridge.texturePath())
    });
    private static final Logger logger = GenUtil.getLogger();
    /**
     * Key of the fallback entry; loadRoots registers a one-item group for it on every run, so the
     * result has this key whenever that single model loads and bakes.
     */
    protected static final ModelLocation missingModelKey = new ModelLocation(FernBridge2.missingModelPath(), JasperBridge.missingVariant());
    /**
     * In-memory model texts that loadUnbaked serves for paths with the builtin prefix; the static
     * block puts its only entry, keyed by the same variant name that missingModelKey uses.
     */
    private static final Map<String, String> builtinTextures = GenUtil.createMap();
    /**
     * Used only to print the chain of child models when a parent fails to load in
     * loadParentChains.
     */
    private static final Joiner pathJoiner = GenUtil.joinerOn(MessageHolder24.separator());
    private final ResourcePack resourceManager;
    /**
     * Sections produced during bakeAll, keyed by texture location; bakeModel and finalizeModels
     * read it, so it must be filled before either runs.
     */
    private final Map<ResourceLocation, TextureAnimation> bakedTextures = GenUtil.createMap();
    /**
     * Models keyed by their location; a key is added only after a successful load, so a failed
     * load leaves it absent and the next reference tries again. finalizeModels may later store
     * null here, which readers treat like a missing model.
     */
    private final Map<ResourceLocation, ModelKey> unbakedModels = GenUtil.newMap();
    /**
     * One variant group per ModelLocation, filled in loadRoots and read by loadDependencies,
     * collectTextures and buildResult.
     */
    private final Map<ModelLocation, NamedGroupMap.NamedGroup> modelEntries = GenUtil.newMap();
    private final LightMap modelBakery;
    private final BlockMapColors stateSource;
    /**
     * Turns one element face into a quad for bakeModel.
     */
    private final QuadBaker elementBaker = new QuadBaker();
    /**
     * Produces the replacement item models in finishModel.
     */
    private final ModelBaker modelResolver = new ModelBaker();
    /**
     * Output registry, written only by buildResult and returned by bakeModels.
     */
    private MapCache<ModelLocation, BakedRule> resultMap = new MapCache<>();
    /**
     * All four sentinels are parsed from the same definition text and differ only by the name set
     * in the static block; the code tells them apart by identity (==), so loadUnbaked must hand
     * out these exact instances.
     */
    private static final ModelKey generatedParent = ModelKey.fromString(DuneBridge2.definitionText());
    private static final ModelKey handheldParent = ModelKey.fromString(DuneBridge2.definitionText());
    private static final ModelKey entityParent = ModelKey.fromString(DuneBridge2.definitionText());
    private static final ModelKey builtinMarker = ModelKey.fromString(DuneBridge2.definitionText());
    /**
     * Item model name to model location, filled by loadCategoryModels; a name listed for two items
     * yields one entry, and the entry stays even when its model failed to load.
     */
    private Map<String, ResourceLocation> dependencyNames = GenUtil.newMap();
    /**
     * Parsed definitions keyed by definition id, so every variant of one location reuses a single
     * parse.
     */
    private final Map<ResourceLocation, NamedGroupMap> definitionCache = GenUtil.createMap();
    /**
     * Items whose models come from a list of names; items without an entry fall back to their
     * registry key in getCategoryNames.
     */
    private Map<Item, List<String>> categoryTextures = GenUtil.makeMap();

    static {
        // The only entry builtinTextures ever receives.
        GenUtil.put(builtinTextures, JasperBridge.missingVariant(), TundraHolder.builtinText());
        // These names are the only thing besides identity that distinguishes the four identically
        // parsed sentinels.
        generatedParent.name = RavenHolder3.modelName();
        handheldParent.name = VioletHolder2.modelName();
        entityParent.name = WillowHolder4.modelName();
        builtinMarker.name = SableHolder2.modelName();
    }

    /**
     * Only stores collaborators; nothing is read until bakeModels.
     */
    public ModelBaker2(ResourcePack resourceManager, LightMap modelBakery, BlockMapColors stateSource) {
        this.resourceManager = resourceManager;
        this.modelBakery = modelBakery;
        this.stateSource = stateSource;
    }

    /**
     * The order is required: resolveHierarchy needs the models loadRoots found, bakeAll resolves
     * texture names on the models resolveHierarchy linked, finalizeModels initializes sections
     * bakeAll created, and buildResult's bakeModel looks those sections up.
     */
    public Registry2<ModelLocation, BakedRule> bakeModels() {
        loadRoots();
        resolveHierarchy();
        bakeAll();
        finalizeModels();
        buildResult();
        return resultMap;
    }

    /**
     * Roots come from three places: every ModelLocation among the block color map's values, the
     * missing model, and two variants of one fixed definition; after that, the models those groups
     * and the item names refer to are loaded.
     */
    private void loadRoots() {
        loadAll(GenUtil.values(stateSource.getBlockColors().buildColorMap()));
        // Written after loadAll, so it replaces any group loaded under the same key; its single
        // item points at the missing model's own path with Facing.defaultFacing, false and 1 as
        // the remaining arguments.
        GenUtil.put(modelEntries, missingModelKey, new NamedGroupMap.NamedGroup(missingModelKey.getFragment(), GenUtil.listOf(new NamedGroupMap.GroupItem[]{
                new NamedGroupMap.GroupItem(new ResourceLocation(missingModelKey.getPath()), Facing.defaultFacing, false, 1)})));
        // These calls sit outside any try, so a failure to read this definition or pick its groups
        // leaves bakeModels with an exception.
        ResourceLocation location = new ResourceLocation(TextBridge282.text28());
        NamedGroupMap definition = loadDefinition(location);
        // Both keys reuse the one definition object; only the fragment passed to getGroup differs.
        storeDefinition(definition, new ModelLocation(location, StringProvider.defaultVariantName()));
        storeDefinition(definition, new ModelLocation(location, TextBridge182.text18()));
        loadDependencies();
        loadCategoryModels();
    }

    /**
     * Each key is handled on its own, so one bad definition never stops the loop; the key then
     * simply has no entry in modelEntries.
     */
    private void loadAll(Collection<ModelLocation> keys) {
        Iterator iterator = GenUtil.collectionIterator(keys);
        while (GenUtil.hasNext(iterator)) {
            ModelLocation key = (ModelLocation)GenUtil.next(iterator);

            try {
                // A ModelLocation is passed where a ResourceLocation is expected; toDefinitionId
                // uses only its domain and path, so all variants of one block share the cached
                // definition.
                NamedGroupMap definition = loadDefinition(key);

                try {
                    storeDefinition(definition, key);
                } catch (Exception e) {
                    // A storeDefinition failure logs the fragment and key as a message, without
                    // the exception.
                    GenUtil.logMessage(logger, GenUtil.asString(GenUtil.appendObject(GenUtil.append(GenUtil.append(new StringBuilder(QuartzHolder4.getQuartz()), key.getFragment()), UmberHolder5.getUmber()), key)));
                }
            } catch (Exception e) {
                // A definition that could not be loaded logs the key together with the exception.
                GenUtil.logException(logger, GenUtil.asString(GenUtil.appendObject(new StringBuilder(XenonHolder4.getXenon()), key)), e);
            }
        }
    }

    /**
     * The group stored replaces any earlier one for the same key.
     */
    private void storeDefinition(NamedGroupMap definition, ModelLocation key) {
        GenUtil.put(modelEntries, key, definition.getGroup(key.getFragment()));
    }

    /**
     * Merges every copy of the definition file that the resource manager returns into one
     * NamedGroupMap and caches it by id. A parse error in any copy aborts the whole load, and
     * nothing is cached then, so a later call tries again.
     */
    private NamedGroupMap loadDefinition(ResourceLocation location) {
        ResourceLocation id = toDefinitionId(location);
        NamedGroupMap definition = (NamedGroupMap)GenUtil.get(definitionCache, id);
        if (definition == null) {
            List<NamedGroupMap> parts = GenUtil.newList();

            try {
                // getResources yields every resource for id; an IOException from it is rewrapped
                // below together with the id.
                Iterator iterator = GenUtil.iteratorOf(resourceManager.getResources(id));

                while (GenUtil.hasNext(iterator)) {
                    Resource2 source = (Resource2)GenUtil.next(iterator);
                    InputStream stream = null;

                    try {
                        // Opened inside the try so the finally block closes the stream after both
                        // success and failure; if opening throws, stream is still null.
                        stream = source.openStream();
                        NamedGroupMap part = NamedGroupMap.fromReader(new InputStreamReader(stream, ApiBridge.getFallbackCharset()));
                        GenUtil.listAdd(parts, part);
                    } catch (Exception e) {
                        // A RuntimeException passes by the IOException catch below and reaches the
                        // caller, naming the location, the source's location and its name.
                        throw new RuntimeException(GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.appendObject(GenUtil.append(GenUtil.appendObject(new StringBuilder(IdentityFacade9.getIdentity9()), location), IdentityFacade13.getIdentity13()), source.getLocation()), IdentityFacade8.getIdentity8()), source.getName()), StringProvider.errorSuffix())), e);
                    } finally {
                        GenUtil.closeStream(stream);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(GenUtil.asString(GenUtil.append(new StringBuilder(IdentityFacade14.getIdentity14()), id.toString())), e);
            }

            // Parts keep the order in which the resource manager returned them; how overlapping
            // groups combine is left to NamedGroupMap.
            definition = new NamedGroupMap(parts);
            GenUtil.put(definitionCache, id, definition);
        }

        return definition;
    }

    /**
     * Keeps the domain and wraps the path in IdentityFacade15's prefix and MessageHolder22's
     * suffix; two variants of one block produce equal ids because the variant is not used.
     */
    private ResourceLocation toDefinitionId(ResourceLocation location) {
        return new ResourceLocation(location.getDomain(), GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(IdentityFacade15.getIdentity15()), location.getPath()), MessageHolder22.fileSuffix())));
    }

    /**
     * Loads each model referenced by any group item once; a failure is logged with the location
     * and the key that referenced it, and because the location stays absent, the next group naming
     * it tries and logs again.
     */
    private void loadDependencies() {
        Iterator iterator = GenUtil.setIterator(GenUtil.keySet(modelEntries));

        while (GenUtil.hasNext(iterator)) {
            ModelLocation key = (ModelLocation)GenUtil.next(iterator);
            Iterator iterator1 = GenUtil.iteratorOf(((NamedGroupMap.NamedGroup)GenUtil.get(modelEntries, key)).getItems());

            while (GenUtil.hasNext(iterator1)) {
                NamedGroupMap.GroupItem ref = (NamedGroupMap.GroupItem)GenUtil.next(iterator1);
                ResourceLocation location = ref.getLocation();
                if (GenUtil.get(unbakedModels, location) == null) {
                    try {
                        ModelKey model = loadUnbaked(location);
                        GenUtil.put(unbakedModels, location, model);
                    } catch (Exception e) {
                        GenUtil.logException(logger, GenUtil.asString(GenUtil.append(GenUtil.appendObject(GenUtil.append(GenUtil.appendObject(new StringBuilder(IdentityFacade11.getIdentity11()), location), IdentityFacade12.getIdentity12()), key), StringProvider.errorSuffix())), e);
                    }
                }
            }
        }
    }

    /**
     * Four fixed paths return the shared sentinels without reading anything, paths with the
     * builtin prefix are parsed from builtinTextures, and every other path is read from the
     * resource manager. Only freshly parsed models get their name set to the location.
     */
    private ModelKey loadUnbaked(ResourceLocation location) throws IOException {
        String path = location.getPath();
        if (GenUtil.stringEquals(IdentityFacade10.getIdentity10(), path)) {
            return generatedParent;
        } else if (GenUtil.stringEquals(MessageHolder23.modelName(), path)) {
            return handheldParent;
        } else if (GenUtil.stringEquals(ValueHolder16.loadValue16(), path)) {
            return entityParent;
        } else if (GenUtil.stringEquals(IdentityFacade7.getIdentity7(), path)) {
            return builtinMarker;
        } else {
            Reader reader;
            if (GenUtil.startsWith(path, MessageHolder8.builtinPrefix())) {
                // The lookup key is whatever follows the prefix: for a path made of that prefix
                // followed by K, the key is K.
                String builtinKey = GenUtil.substring(path, GenUtil.length(MessageHolder8.builtinPrefix()));
                String builtinText = (String)GenUtil.get(builtinTextures, builtinKey);
                if (builtinText == null) {
                    // An unknown builtin name surfaces as a missing file, which every caller
                    // catches and logs.
                    throw new FileNotFoundException(location.toString());
                }

                reader = new StringReader(builtinText);
            } else {
                // An IOException here leaves through the throws clause; no reader exists yet, so
                // there is nothing to close.
                Resource2 source = resourceManager.getResource(toResourceId(location));
                reader = new InputStreamReader(source.openStream(), ApiBridge.getFallbackCharset());
            }

            ModelKey model;
            // The finally block closes the reader even when parsing throws, for both the string
            // and the stream reader.
            try {
                ModelKey parsed = ModelKey.fromReader(reader);
                parsed.name = location.toString();
                model = parsed;
            } finally {
                GenUtil.closeReader(reader);
            }

            return model;
        }
    }

    /**
     * Same domain and suffix as toDefinitionId but MessageHolder6's prefix; for a name N
     * registered in loadCategoryModels, the full path becomes MessageHolder6's prefix,
     * MessageHolder9's prefix, N's path, then the suffix.
     */
    private ResourceLocation toResourceId(ResourceLocation location) {
        return new ResourceLocation(location.getDomain(), GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(MessageHolder6.pathPrefix()), location.getPath()), MessageHolder22.fileSuffix())));
    }

    /**
     * For every registered item, maps each name from getCategoryNames to its model location and
     * loads that model unless it is already present; failures are logged with the item's registry
     * key.
     */
    private void loadCategoryModels() {
        registerCategories();
        Iterator iterator = Item.REGISTRY.iterator();

        while (GenUtil.hasNext(iterator)) {
            Item category = (Item)GenUtil.next(iterator);
            Iterator iterator1 = GenUtil.iteratorOf(getCategoryNames(category));

            while (GenUtil.hasNext(iterator1)) {
                String name = (String)GenUtil.next(iterator1);
                ResourceLocation location = toTextureLocation(name);
                // Recorded before the load is tried, so collectSpriteKeys, finalizeModels and
                // buildResult also visit names whose model failed; buildResult then logs them.
                GenUtil.put(dependencyNames, name, location);
                if (GenUtil.get(unbakedModels, location) == null) {
                    try {
                        ModelKey model = loadUnbaked(location);
                        GenUtil.put(unbakedModels, location, model);
                    } catch (Exception e) {
                        GenUtil.logException(logger, GenUtil.asString(GenUtil.append(GenUtil.appendObject(GenUtil.append(GenUtil.appendObject(new StringBuilder(MessageHolder5.message()), location), MessageHolder1.message()), Item.REGISTRY.getKey(category)), StringProvider.errorSuffix())), e);
                    }
                }
            }
        }
    }

    /**
     * Table of items whose models come from a list of names instead of their registry key; put
     * overwrites, so running it again on a later bake leaves the same table.
     */
    private void registerCategories() {
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock02), GenUtil.listOf(new String[]{StringProvider.genericBlock02Variant1(), StringProvider.genericBlock02Variant2(), StringProvider.genericBlock02Variant3(), StringProvider.genericBlock02Variant4(), StringProvider.genericBlock02Variant5(), StringProvider.genericBlock02Variant6(), StringProvider.genericBlock02Variant7()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock03), GenUtil.listOf(new String[]{StringProvider.genericBlock03Variant1(), StringProvider.genericBlock03Variant2(), StringProvider.genericBlock03Variant3()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock05), GenUtil.listOf(new String[]{StringProvider.genericBlock05Variant1(), StringProvider.genericBlock05Variant2(), StringProvider.genericBlock05Variant3(), StringProvider.genericBlock05Variant4(), StringProvider.genericBlock05Variant5(), StringProvider.genericBlock05Variant6()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock06), GenUtil.listOf(new String[]{StringProvider.genericBlock06Variant1(), StringProvider.genericBlock06Variant2(), StringProvider.genericBlock06Variant3(), StringProvider.genericBlock06Variant4(), StringProvider.genericBlock06Variant5(), StringProvider.genericBlock06Variant6()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.sandBlock), GenUtil.listOf(new String[]{StringProvider.sandBlockVariant1(), StringProvider.sandBlockVariant2()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock12), GenUtil.listOf(new String[]{StringProvider.genericBlock12Variant1(), StringProvider.genericBlock12Variant2(), StringProvider.genericBlock12Variant3(), StringProvider.genericBlock12Variant4()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.leavesBlockA), GenUtil.listOf(new String[]{StringProvider.leavesBlockAVariant1(), StringProvider.leavesBlockAVariant2(), StringProvider.leavesBlockAVariant3(), StringProvider.leavesBlockAVariant4()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock14), GenUtil.listOf(new String[]{StringProvider.genericBlock14Variant1(), StringProvider.genericBlock14Variant2()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock19), GenUtil.listOf(new String[]{StringProvider.genericBlock19Variant1(), StringProvider.genericBlock19Variant2(), StringProvider.genericBlock19Variant3()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock152), GenUtil.listOf(new String[]{StringProvider.genericBlock152Variant1(), StringProvider.genericBlock152Variant2(), StringProvider.genericBlock152Variant3()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.tallGrassBlock), GenUtil.listOf(new String[]{StringProvider.tallGrassBlockVariant1(), StringProvider.tallGrassBlockVariant2(), StringProvider.tallGrassBlockVariant3()}));
        // Reuses the first name from tallGrassBlock's list, so both items map to the same
        // dependencyNames entry and share one model.
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.deadBushBlock), GenUtil.listOf(new String[]{StringProvider.tallGrassBlockVariant1()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock25), GenUtil.listOf(new String[]{StringProvider.genericBlock25Variant1(), StringProvider.genericBlock25Variant2(), StringProvider.genericBlock25Variant3(), StringProvider.genericBlock25Variant4(), StringProvider.genericBlock25Variant5(), StringProvider.genericBlock25Variant6(), StringProvider.genericBlock25Variant7(), StringProvider.genericBlock25Variant8(), StringProvider.genericBlock25Variant9(), StringProvider.genericBlock25Variant10(), StringProvider.genericBlock25Variant11(), StringProvider.genericBlock25Variant12(), StringProvider.genericBlock25Variant13(), StringProvider.genericBlock25Variant14(), StringProvider.genericBlock25Variant15(), StringProvider.genericBlock25Variant16()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.flowerBlockA), GenUtil.listOf(new String[]{MessageHolder28.variantName()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.flowerBlockB), GenUtil.listOf(new String[]{StringProvider.flowerBlockBVariant1(), StringProvider.flowerBlockBVariant2(), StringProvider.flowerBlockBVariant3(), StringProvider.flowerBlockBVariant4(), StringProvider.flowerBlockBVariant5(), StringProvider.flowerBlockBVariant6(), StringProvider.flowerBlockBVariant7(), StringProvider.flowerBlockBVariant8(), StringProvider.flowerBlockBVariant9()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.slabBlockB), GenUtil.listOf(new String[]{StringProvider.slabBlockBVariant1(), StringProvider.slabBlockBVariant2(), StringProvider.slabBlockBVariant3(), StringProvider.slabBlockBVariant4(), StringProvider.slabBlockBVariant5(), StringProvider.slabBlockBVariant6(), StringProvider.slabBlockBVariant7()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.slabBlockF), GenUtil.listOf(new String[]{StringProvider.slabBlockFVariant1()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.stainedGlassBlock), GenUtil.listOf(new String[]{StringProvider.stainedGlassBlockVariant1(), StringProvider.stainedGlassBlockVariant2(), StringProvider.stainedGlassBlockVariant3(), StringProvider.stainedGlassBlockVariant4(), StringProvider.stainedGlassBlockVariant5(), StringProvider.stainedGlassBlockVariant6(), StringProvider.stainedGlassBlockVariant7(), StringProvider.stainedGlassBlockVariant8(), StringProvider.stainedGlassBlockVariant9(), StringProvider.stainedGlassBlockVariant10(), StringProvider.stainedGlassBlockVariant11(), StringProvider.stainedGlassBlockVariant12(), StringProvider.stainedGlassBlockVariant13(), StringProvider.stainedGlassBlockVariant14(), StringProvider.stainedGlassBlockVariant15(), StringProvider.stainedGlassBlockVariant16()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock81), GenUtil.listOf(new String[]{StringProvider.genericBlock81Variant1(), StringProvider.genericBlock81Variant2(), StringProvider.genericBlock81Variant3(), StringProvider.genericBlock81Variant4(), StringProvider.genericBlock81Variant5(), StringProvider.genericBlock81Variant6()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock82), GenUtil.listOf(new String[]{StringProvider.genericBlock82Variant1(), StringProvider.genericBlock82Variant2(), StringProvider.genericBlock82Variant3(), StringProvider.genericBlock82Variant4()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.slabBlockD), GenUtil.listOf(new String[]{StringProvider.slabBlockDVariant1(), StringProvider.slabBlockDVariant2(), StringProvider.slabBlockDVariant3(), StringProvider.slabBlockDVariant4(), StringProvider.slabBlockDVariant5(), StringProvider.slabBlockDVariant6()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock122), GenUtil.listOf(new String[]{StringProvider.genericBlock122Variant1(), StringProvider.genericBlock122Variant2()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock127), GenUtil.listOf(new String[]{StringProvider.genericBlock127Variant1(), StringProvider.genericBlock127Variant2(), StringProvider.genericBlock127Variant3()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock133), GenUtil.listOf(new String[]{StringProvider.genericBlock133Variant1(), StringProvider.genericBlock133Variant2(), StringProvider.genericBlock133Variant3()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock137), GenUtil.listOf(new String[]{StringProvider.genericBlock137Variant1(), StringProvider.genericBlock137Variant2(), StringProvider.genericBlock137Variant3(), StringProvider.genericBlock137Variant4(), StringProvider.genericBlock137Variant5(), StringProvider.genericBlock137Variant6(), StringProvider.genericBlock137Variant7(), StringProvider.genericBlock137Variant8(), StringProvider.genericBlock137Variant9(), StringProvider.genericBlock137Variant10(), StringProvider.genericBlock137Variant11(), StringProvider.genericBlock137Variant12(), StringProvider.genericBlock137Variant13(), StringProvider.genericBlock137Variant14(), StringProvider.genericBlock137Variant15(), StringProvider.genericBlock137Variant16()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.stainedGlassPaneBlock), GenUtil.listOf(new String[]{StringProvider.stainedGlassPaneBlockVariant1(), StringProvider.stainedGlassPaneBlockVariant2(), StringProvider.stainedGlassPaneBlockVariant3(), StringProvider.stainedGlassPaneBlockVariant4(), StringProvider.stainedGlassPaneBlockVariant5(), StringProvider.stainedGlassPaneBlockVariant6(), StringProvider.stainedGlassPaneBlockVariant7(), StringProvider.stainedGlassPaneBlockVariant8(), StringProvider.stainedGlassPaneBlockVariant9(), StringProvider.stainedGlassPaneBlockVariant10(), StringProvider.stainedGlassPaneBlockVariant11(), StringProvider.stainedGlassPaneBlockVariant12(), StringProvider.stainedGlassPaneBlockVariant13(), StringProvider.stainedGlassPaneBlockVariant14(), StringProvider.stainedGlassPaneBlockVariant15(), StringProvider.stainedGlassPaneBlockVariant16()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.leavesBlockB), GenUtil.listOf(new String[]{StringProvider.leavesBlockBVariant1(), StringProvider.leavesBlockBVariant2()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock13), GenUtil.listOf(new String[]{StringProvider.genericBlock13Variant1(), StringProvider.genericBlock13Variant2()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock148), GenUtil.listOf(new String[]{StringProvider.genericBlock148Variant1(), StringProvider.genericBlock148Variant2(), StringProvider.genericBlock148Variant3()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock141), GenUtil.listOf(new String[]{StringProvider.genericBlock141Variant1(), StringProvider.genericBlock141Variant2(), StringProvider.genericBlock141Variant3(), StringProvider.genericBlock141Variant4(), StringProvider.genericBlock141Variant5(), StringProvider.genericBlock141Variant6(), StringProvider.genericBlock141Variant7(), StringProvider.genericBlock141Variant8(), StringProvider.genericBlock141Variant9(), StringProvider.genericBlock141Variant10(), StringProvider.genericBlock141Variant11(), StringProvider.genericBlock141Variant12(), StringProvider.genericBlock141Variant13(), StringProvider.genericBlock141Variant14(), StringProvider.genericBlock141Variant15(), StringProvider.genericBlock141Variant16()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.doublePlantBlock), GenUtil.listOf(new String[]{StringProvider.doublePlantBlockVariant1(), StringProvider.doublePlantBlockVariant2(), StringProvider.doublePlantBlockVariant3(), StringProvider.doublePlantBlockVariant4(), StringProvider.doublePlantBlockVariant5(), StringProvider.doublePlantBlockVariant6()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem01, GenUtil.listOf(new String[]{MessageHolder25.variantName(), StringProvider.genericItem01Variant2(), StringProvider.genericItem01Variant3(), StringProvider.genericItem01Variant4()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem02, GenUtil.listOf(new String[]{TextProvider192.fetchText19(), TextProvider292.fetchText29()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem03, GenUtil.listOf(new String[]{ChapterHolder2.readChapter(), StringProvider.genericItem03Variant2()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem04, GenUtil.listOf(new String[]{LabelLoader.label(), StringLoader22.text(), NimbusProvider.readNimbus(), CaptionLoader.readCaption()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem05, GenUtil.listOf(new String[]{AnchorLoader.anchor(), BlurbLoader.fetchBlurb()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem06, GenUtil.listOf(new String[]{XenonProvider3.readXenon(), EmberHolder.getEmber(), PromptProvider2.getPrompt(), MessageHolder26.variantName(), WordingProvider.getWording(), StringProvider46.text(), DelegateHolder302.fetchText30(), GlossaryProvider.getGlossary(), DelegateHolder122.fetchText12(), MessageHolder27.variantName(), PineProvider2.getText(), TooltipHolder5.getTooltip(), RemarkHolder3.getRemark(), StringHolder02.resolve(), AspenProvider.getText(), PassageHolder.readPassage()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem07, GenUtil.listOf(new String[]{StringProvider.genericItem07Variant1(), StringProvider.genericItem07Variant2()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem08, GenUtil.listOf(new String[]{TextBridge314.text(), TextBridge214.text(), StringBridge09.text09(), PrismLoader.textPrism(), IconSourceHolder2.readIcon()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock91), GenUtil.listOf(new String[]{StringProvider.genericBlock91Variant1()}));
        GenUtil.put(categoryTextures, Item.fromBlock(Blocks2.genericBlock68), GenUtil.listOf(new String[]{StringProvider.genericBlock68Variant1()}));
        GenUtil.put(categoryTextures, ResourceKeys.genericItem09, GenUtil.listOf(new String[]{GlacierFacade.lookupGlacier()}));
    }

    /**
     * An item missing from the table with registry key K yields the one-element list [K], so its
     * single model name is its own key.
     */
    private List<String> getCategoryNames(Item category) {
        List<String> names = (List)GenUtil.get(categoryTextures, category);
        if (names == null) {
            names = GenUtil.singletonList(Item.REGISTRY.getKey(category).toString());
        }

        return names;
    }

    /**
     * The name is parsed first so that a domain in it is kept; only the path gets MessageHolder9's
     * prefix, and no suffix is added because toResourceId adds one when loading.
     */
    private ResourceLocation toTextureLocation(String path) {
        ResourceLocation location = new ResourceLocation(path);
        return new ResourceLocation(location.getDomain(), GenUtil.asString(GenUtil.append(new StringBuilder(MessageHolder9.pathPrefix()), location.getPath())));
    }

    /**
     * Two passes: variant keys from modelEntries with their weighted groups, then item keys from
     * dependencyNames.
     */
    private void buildResult() {
        Iterator iterator = GenUtil.setIterator(GenUtil.keySet(modelEntries));

        while (GenUtil.hasNext(iterator)) {
            ModelLocation key = (ModelLocation)GenUtil.next(iterator);
            // A fresh builder per key keeps entries of different keys apart.
            WeightedModelPart.Builder builder = new WeightedModelPart.Builder();
            int count = 0;
            Iterator iterator1 = GenUtil.iteratorOf(((NamedGroupMap.NamedGroup)GenUtil.get(modelEntries, key)).getItems());

            while (GenUtil.hasNext(iterator1)) {
                NamedGroupMap.GroupItem ref = (NamedGroupMap.GroupItem)GenUtil.next(iterator1);
                ModelKey model = (ModelKey)GenUtil.get(unbakedModels, ref.getLocation());
                // Missing or incomplete models are logged and skipped, so they do not add to
                // count.
                if (model == null || !model.isComplete()) {
                    GenUtil.logMessage(logger, GenUtil.asString(GenUtil.appendObject(new StringBuilder(MessageHolder4.message()), key)));
                } else {
                    ++count;
                    builder.addEntry(bakeModel(model, ref.getDirection(), ref.isLocked()), ref.getWeight());
                }
            }

            // A group of three items with one missing model gives count 2 and a built weighted
            // part of the other two; with only one left, getFirstPart is stored instead of
            // build(); with none, the key gets no result at all.
            if (count == 0) {
                GenUtil.logMessage(logger, GenUtil.asString(GenUtil.appendObject(new StringBuilder(MessageHolder3.message()), key)));
            } else if (count == 1) {
                resultMap.put(key, builder.getFirstPart());
            } else {
                resultMap.put(key, builder.build());
            }
        }

        // Second pass over item names; each value is the location loadCategoryModels derived from
        // the name.
        iterator = GenUtil.setIterator(GenUtil.entrySet(dependencyNames));

        while (GenUtil.hasNext(iterator)) {
            Map.Entry<String, ResourceLocation> entry = (Map.Entry)GenUtil.next(iterator);
            ResourceLocation location = (ResourceLocation)GenUtil.getValue(entry);
            // Item keys pair the name with StringProvider's item variant name; the model read here
            // may be the one finalizeModels put in its place.
            ModelLocation key = new ModelLocation((String)GenUtil.getKey(entry), StringProvider.itemVariantName());
            ModelKey model = (ModelKey)GenUtil.get(unbakedModels, location);
            if (model != null && model.isComplete()) {
                // Builtin-marker models get an EmptyModelPart built from the model's settings, so
                // no quads are baked for them here.
                if (isBuiltinMarker(model)) {
                    resultMap.put(key, new EmptyModelPart(model.buildSettings()));
                } else {
                    // Item models always bake with the default facing and uv lock off.
                    resultMap.put(key, bakeModel(model, Facing.defaultFacing, false));
                }
            } else {
                GenUtil.logMessage(logger, GenUtil.asString(GenUtil.appendObject(new StringBuilder(MessageHolder4.message()), location)));
            }
        }

    }

    /**
     * Collects every texture the variant models use, plus builtinModels. Keys are visited in the
     * order of their string form, so the sequence of resolve calls and log lines does not depend
     * on the map's order. Unlike buildResult, only a missing model is skipped; incomplete ones
     * still contribute.
     */
    private Set<ResourceLocation> collectTextures() {
        Set<ResourceLocation> textures = GenUtil.newSet();
        List<ModelLocation> keys = GenUtil.copyToList(GenUtil.keySet(modelEntries));
        GenUtil.sort(keys, new Comparator<ModelLocation>() {
            @Override
            public int compare(ModelLocation first, ModelLocation second) {
                return GenUtil.compare(first.toString(), second.toString());
            }
        });
        Iterator iterator = GenUtil.iteratorOf(keys);

        while (GenUtil.hasNext(iterator)) {
            ModelLocation key = (ModelLocation)GenUtil.next(iterator);
            NamedGroupMap.NamedGroup entry = (NamedGroupMap.NamedGroup)GenUtil.get(modelEntries, key);
            Iterator iterator1 = GenUtil.iteratorOf(entry.getItems());

            while (GenUtil.hasNext(iterator1)) {
                NamedGroupMap.GroupItem ref = (NamedGroupMap.GroupItem)GenUtil.next(iterator1);
                ModelKey model = (ModelKey)GenUtil.get(unbakedModels, ref.getLocation());
                if (model == null) {
                    GenUtil.logMessage(logger, GenUtil.asString(GenUtil.appendObject(new StringBuilder(MessageHolder4.message()), key)));
                } else {
                    GenUtil.addAll(textures, collectDependencies(model));
                }
            }
        }

        GenUtil.addAll(textures, builtinModels);
        return textures;
    }

    /**
     * The particle texture sets the transforms; each face of each element becomes one quad,
     * textured by looking up its resolved name in bakedTextures, which bakeAll must have filled.
     */
    private BakedRule bakeModel(ModelKey model, Facing facing, boolean uvLock) {
        TextureAnimation particle = (TextureAnimation)GenUtil.get(bakedTextures, new ResourceLocation(model.resolve(StringProvider.particleTextureKey())));
        BakedRuleBuilder.Builder builder = (new BakedRuleBuilder.Builder(model)).setTransforms(particle);
        Iterator iterator = GenUtil.iteratorOf(model.getEntries());

        while (GenUtil.hasNext(iterator)) {
            BlockElement element = (BlockElement)GenUtil.next(iterator);
            Iterator iterator1 = GenUtil.setIterator(GenUtil.keySet(element.faces));

            while (GenUtil.hasNext(iterator1)) {
                EnumFacing direction = (EnumFacing)GenUtil.next(iterator1);
                ElementFace face = (ElementFace)GenUtil.get(element.faces, direction);
                TextureAnimation texture = (TextureAnimation)GenUtil.get(bakedTextures, new ResourceLocation(model.resolve(face.texture)));
                // A face without its own facing becomes a general quad; otherwise that facing is
                // turned by the variant's facing first, so a rotated variant files the quad under
                // the rotated direction.
                if (face.facing == null) {
                    builder.addGeneralQuad(bakeElement(element, face, texture, direction, facing, uvLock));
                } else {
                    builder.addFaceQuad(facing.rotate(face.facing), bakeElement(element, face, texture, direction, facing, uvLock));
                }
            }
        }

        return builder.build();
    }

    /**
     * Passes the element's box, rotation and shade flag along with the face and the variant
     * settings straight to the quad baker.
     */
    private BlockFace bakeElement(BlockElement element, ElementFace face, TextureAnimation texture, EnumFacing direction, Facing facing, boolean uvLock) {
        return elementBaker.bakeQuad(element.from, element.to, face, texture, direction, facing, element.rotation, uvLock, element.shade);
    }

    /**
     * Parents are loaded first because linkParent receives the whole map to look parents up in;
     * checkCycles runs only once every model is linked.
     */
    private void resolveHierarchy() {
        loadParentChains();
        Iterator iterator = GenUtil.collectionIterator(GenUtil.values(unbakedModels));

        while (GenUtil.hasNext(iterator)) {
            ModelKey model = (ModelKey)GenUtil.next(iterator);
            model.linkParent(unbakedModels);
        }

        ModelKey.checkCycles(unbakedModels);
    }

    // Loads every parent model that the known models refer to, following each chain upwards.
    private void loadParentChains() {
        // Breadth-first walk: the queue starts with the parents of every loaded model, which are
        // marked visited, then each queued parent is loaded and its own parent queued. Example: A
        // loaded with parent B, whose file names parent C, which has none: queue [B], load B,
        // queue [C], load C, done.
        Deque<ResourceLocation> queue = GenUtil.newDeque();
        Set<ResourceLocation> visited = GenUtil.newSet();
        Iterator iterator = GenUtil.setIterator(GenUtil.keySet(unbakedModels));

        while (GenUtil.hasNext(iterator)) {
            ResourceLocation location = (ResourceLocation)GenUtil.next(iterator);
            GenUtil.setAdd(visited, location);
            ResourceLocation parent = ((ModelKey)GenUtil.get(unbakedModels, location)).getKey();
            if (parent != null) {
                GenUtil.enqueue(queue, parent);
            }
        }

        while (!GenUtil.isEmpty(queue)) {
            ResourceLocation location = (ResourceLocation)GenUtil.poll(queue);

            try {
                // A parent queued twice, or already loaded, is skipped; the continue also skips
                // the visited mark below.
                if (GenUtil.get(unbakedModels, location) != null) {
                    continue;
                }

                ModelKey model = loadUnbaked(location);
                GenUtil.put(unbakedModels, location, model);
                ResourceLocation parent = model.getKey();
                // visited stops a parent already seen from being queued again, which also ends a
                // chain that loops back to a model met before.
                if (parent != null && !GenUtil.contains(visited, parent)) {
                    GenUtil.enqueue(queue, parent);
                }
            } catch (Exception e) {
                // The message shows the chain of children leading to the failing location, joined
                // by pathJoiner, then the location itself.
                GenUtil.logException(logger, GenUtil.asString(GenUtil.append(GenUtil.appendObject(GenUtil.append(GenUtil.append(new StringBuilder(MessageHolder7.message()), GenUtil.join(pathJoiner, ancestorsOf(location))), MessageHolder2.message()), location), StringProvider.errorSuffix())), e);
            }

            // Marked even after a failed load, so models loaded later do not queue it again.
            GenUtil.setAdd(visited, location);
        }

    }

    // Chain of models that lead down to the given location, the farthest child first.
    private List<ResourceLocation> ancestorsOf(ResourceLocation location) {
        // Example: A's parent is B and B's parent is the failing C, so the list grows from [C] to
        // [B, C] to [A, B, C].
        List<ResourceLocation> chain = GenUtil.listOf(new ResourceLocation[]{location});
        ResourceLocation current = location;

        // Each step scans the whole map; when a location has several children, the first one the
        // iteration meets is taken.
        while ((current = findChild(current)) != null) {
            GenUtil.insert(chain, 0, current);
        }

        return chain;
    }

    // Location of a loaded model whose parent is the given location, or null.
    private ResourceLocation findChild(ResourceLocation location) {
        // Linear scan over all loaded models, skipping null values.
        Iterator iterator = GenUtil.setIterator(GenUtil.entrySet(unbakedModels));

        Map.Entry entry;
        ModelKey model;
        do {
            if (!GenUtil.hasNext(iterator)) {
                return null;
            }

            entry = (Map.Entry)GenUtil.next(iterator);
            model = (ModelKey)GenUtil.getValue(entry);
        } while(model == null || !location.equals(model.getKey()));

        return (ResourceLocation)GenUtil.getKey(entry);
    }

    /**
     * Every face texture plus the particle texture, each resolved through the model before it
     * becomes a location; repeats collapse in the set.
     */
    private Set<ResourceLocation> collectDependencies(ModelKey model) {
        Set<ResourceLocation> dependencies = GenUtil.newSet();
        Iterator iterator = GenUtil.iteratorOf(model.getEntries());

        while (GenUtil.hasNext(iterator)) {
            BlockElement element = (BlockElement)GenUtil.next(iterator);
            Iterator iterator1 = GenUtil.collectionIterator(GenUtil.values(element.faces));

            while (GenUtil.hasNext(iterator1)) {
                ElementFace face = (ElementFace)GenUtil.next(iterator1);
                ResourceLocation texture = new ResourceLocation(model.resolve(face.texture));
                GenUtil.setAdd(dependencies, texture);
            }
        }

        GenUtil.setAdd(dependencies, new ResourceLocation(model.resolve(StringProvider.particleTextureKey())));
        return dependencies;
    }

    /**
     * The texture set joins the variant models' textures with the item models' textures and drops
     * LightMap.missingLocation. When the LightMap calls the callback, it fetches or creates a
     * section for every name and records it, so bakedTextures fills during modelBakery.bake.
     */
    private void bakeAll() {
        // Final so the anonymous callback can capture it.
        final Set<ResourceLocation> textures = collectTextures();
        GenUtil.addAll(textures, collectSpriteKeys());
        GenUtil.remove(textures, LightMap.missingLocation);
        DisplayListener callback = new DisplayListener() {
            @Override
            public void addSection(LightMap lightMap) {
                Iterator iterator = GenUtil.setIterator(textures);

                while (GenUtil.hasNext(iterator)) {
                    ResourceLocation location = (ResourceLocation)GenUtil.next(iterator);
                    TextureAnimation texture = lightMap.getOrCreateSection(location);
                    GenUtil.put(bakedTextures, location, texture);
                }

            }
        };
        modelBakery.bake(resourceManager, callback);
        // Stored after the bake under its own location, so lookups of that name return the empty
        // section.
        GenUtil.put(bakedTextures, new ResourceLocation(StringProvider.emptySectionLocation()), modelBakery.getEmptySection());
    }

    /**
     * Texture names for item models: each model adds its particle texture. A generated-parent
     * model adds every slot in ModelBaker.textureSlots, and any other model except a builtin
     * marker adds each face texture. Names whose model failed to load add nothing.
     */
    private Set<ResourceLocation> collectSpriteKeys() {
        Set<ResourceLocation> keys = GenUtil.newSet();
        Iterator iterator = GenUtil.collectionIterator(GenUtil.values(dependencyNames));

        while (GenUtil.hasNext(iterator)) {
            ResourceLocation location = (ResourceLocation)GenUtil.next(iterator);
            ModelKey model = (ModelKey)GenUtil.get(unbakedModels, location);
            if (model != null) {
                GenUtil.setAdd(keys, new ResourceLocation(model.resolve(StringProvider.particleTextureKey())));
                if (isGeneratedParent(model)) {
                    Iterator iterator1 = GenUtil.iteratorOf(ModelBaker.textureSlots);

                    while (GenUtil.hasNext(iterator1)) {
                        String slot = (String)GenUtil.next(iterator1);
                        ResourceLocation texture = new ResourceLocation(model.resolve(slot));
                        // Handheld or entity tagging follows the model's root and skips the
                        // missing texture; the name is added to keys either way.
                        if (model.getRoot() == handheldParent && !LightMap.missingLocation.equals(texture)) {
                            TextureAnimation.markHandheld(texture.toString());
                        } else if (model.getRoot() == entityParent && !LightMap.missingLocation.equals(texture)) {
                            TextureAnimation.markEntity(texture.toString());
                        }

                        GenUtil.setAdd(keys, texture);
                    }
                } else if (!isBuiltinMarker(model)) {
                    Iterator iterator1 = GenUtil.iteratorOf(model.getEntries());

                    while (GenUtil.hasNext(iterator1)) {
                        BlockElement element = (BlockElement)GenUtil.next(iterator1);
                        Iterator iterator2 = GenUtil.collectionIterator(GenUtil.values(element.faces));

                        while (GenUtil.hasNext(iterator2)) {
                            ElementFace face = (ElementFace)GenUtil.next(iterator2);
                            ResourceLocation texture = new ResourceLocation(model.resolve(face.texture));
                            GenUtil.setAdd(keys, texture);
                        }
                    }
                }
            }
        }

        return keys;
    }

    /**
     * True only when the root is one of the three generated sentinels, compared by identity;
     * builtinMarker is not among them. Example: a model whose parent chain ends at handheldParent
     * returns true.
     */
    private boolean isGeneratedParent(ModelKey model) {
        if (model == null) {
            return false;
        } else {
            ModelKey parent = model.getRoot();
            if (parent != handheldParent && parent != generatedParent && parent != entityParent) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Identity check against the builtin sentinel; null gives false.
     */
    private boolean isBuiltinMarker(ModelKey model) {
        if (model == null) {
            return false;
        } else {
            ModelKey parent = model.getRoot();
            if (parent == builtinMarker) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Item models rooted at a generated sentinel are replaced with finishModel's output, renamed
     * to their location; builtin markers are stored back unchanged; all others stay as loaded.
     * Then each section that is not yet initialized is initialized.
     */
    private void finalizeModels() {
        Iterator iterator = GenUtil.collectionIterator(GenUtil.values(dependencyNames));

        while (GenUtil.hasNext(iterator)) {
            ResourceLocation location = (ResourceLocation)GenUtil.next(iterator);
            ModelKey model = (ModelKey)GenUtil.get(unbakedModels, location);
            if (isGeneratedParent(model)) {
                ModelKey baked = finishModel(model);
                if (baked != null) {
                    baked.name = location.toString();
                }

                // A null result is stored as is, and buildResult then logs that name instead of
                // baking it.
                GenUtil.put(unbakedModels, location, baked);
            } else if (isBuiltinMarker(model)) {
                GenUtil.put(unbakedModels, location, model);
            }
        }

        iterator = GenUtil.collectionIterator(GenUtil.values(bakedTextures));

        while (GenUtil.hasNext(iterator)) {
            TextureAnimation texture = (TextureAnimation)GenUtil.next(iterator);
            // The check keeps a section from being initialized a second time.
            if (!texture.isInitialized()) {
                texture.initialize();
            }
        }

    }

    /**
     * Hands the model and the LightMap to the model resolver; by the time finalizeModels calls
     * this, bakeAll has already run modelBakery.bake.
     */
    private ModelKey finishModel(ModelKey model) {
        return modelResolver.generate(modelBakery, model);
    }
}
