/*
 * Loads potion and item overlay rules from resource packs, indexes them and applies them when
 * items are drawn. reload resets the state, reads a settings file, then walks each pack through
 * loadFromPack. loadFromPack merges rules read from property files with rules generated from the
 * potion meta table into two bucket arrays: itemEffects, indexed by item id, and renderEffects,
 * indexed by the first value of each entry pair. The lookup and render methods read only those
 * arrays, so they return early until reload has filled them. A pass that loads no rules leaves
 * both arrays null again.
 */
package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import app.bridge2.PropertyKeys;
import app.bridge2.WarningBridge;
import app.bridge2.InletTextProvider;
import app.bridge2.Bridge182;
import app.bridge2.Bridge252;
import app.bridge2.DelegateHolder18;
import app.bridge2.DelegateHolder20;
import app.bridge2.DelegateHolder24;
import app.bridge2.DelegateHolder19;
import app.bridge2.DelegateHolder38;
import app.bridge2.DelegateHolder39;
import app.bridge2.DelegateHolder40;
import app.bridge2.DelegateHolder36;
import app.bridge2.LabelHolder5;
import app.bridge2.ReleaseHolder;
import app.bridge2.SummaryHolder3;
import app.bridge2.RevisionHolder;
import app.bridge2.IdentifierHolder;
import app.bridge2.KeywordHolder2;
import app.bridge2.HeadingHolder2;
import app.bridge2.CategoryHolder;
import app.bridge2.MessageHolder2;
import app.bridge2.TooltipHolder3;
import app.bridge2.AliasHolder2;
import app.bridge2.NoteHolder2;
import app.bridge2.CaptionHolder3;
import app.bridge2.StampHolder;
import app.bridge2.OscarBridge;
import app.bridge2.NovemberBridge;
import app.bridge2.MikeBridge;
import app.bridge2.RomeoBridge;
import app.bridge2.JulietBridge;
import app.bridge2.ProviderHolder13;
import app.bridge2.ProviderHolder18;
import app.bridge2.FennelHolder;
import app.bridge2.IrisHolder;
import app.bridge2.LumenHolder;
import app.bridge2.KelpHolder;
import app.bridge2.HarborHolder;
import app.bridge2.GarnetHolder;
import app.bridge2.JuniperHolder;
import app.bridge2.EmberHolder;
import app.bridge2.MarbleHolder;
import app.bridge2.DelegateHolder172;
import app.bridge2.TextBridge193;
import app.bridge2.ItemTypeHolder;
import app.bridge2.ColorHolder;
import app.bridge2.GroupBridge;
import app.bridge2.ResourceNames;
import app.bridge2.NoticeSourceHolder;
import app.bridge2.UrlHolder;
import app.bridge2.SearchPaths;
import app.bridge2.ExcludeHolder2;
import app.bridge2.ExcludeHolder1;
import app.bridge2.StringProvider;
import app.util.GenUtil;
import app.data.NameValidator;
import app.data.RenderPasses;

public class PotionOverlays {
    /**
     * Bucket i holds the rules registered for item id i, in priority order; slots with no rules
     * stay null. findEffect returns the first matching rule in a bucket, so the sort in
     * loadFromPack decides which rule wins.
     */
    private static CustomItemRule[][] itemEffects = null;
    /**
     * Bucket i holds the type 2 rules whose stackRanges contain i, with i from 0 to 255. The
     * render methods index it with the first value of each entry pair of a stack.
     */
    private static CustomItemRule[][] renderEffects = null;
    /**
     * Filled lazily by getMetaTable and kept until the class is unloaded; reload does not clear
     * it.
     */
    private static Map metaTable = null;
    /**
     * One shared baker that renderItemEffects passes to every type 1 rule it bakes.
     */
    private static ModelBaker renderState = new ModelBaker();
    /**
     * Set back to true by reload before loadSettings reads the settings file. It stays true when
     * that file is absent or its value cannot be parsed.
     */
    private static boolean enabled = true;
    /**
     * Combined with META_MASK this gives the mask value 16447 (16384 + 63) that
     * buildEffectProperties writes into each generated potion rule.
     */
    public static final int DRINKABLE_FLAG = 16384;
    public static final int META_MASK = 63;
    public static final String OVERLAY_TEXTURE = "texture.potion_overlay";
    public static final String SPLASH_TEXTURE = "texture.potion_bottle_splash";
    public static final String DRINKABLE_TEXTURE = "texture.potion_bottle_drinkable";
    public static final String OVERLAY_ITEM = "items/potion_overlay";
    public static final String SPLASH_ITEM = "items/potion_bottle_splash";
    public static final String DRINKABLE_ITEM = "items/potion_bottle_drinkable";
    private static final int[] EMPTY_INTS = new int[0];
    private static final int[][] EMPTY_INT_ARRAYS = new int[0][];

    /**
     * Rebuilds every index from scratch. Both arrays are nulled first because loadFromPack merges
     * into whatever they hold. Without the reset, rules from an earlier load would stay in the
     * buckets.
     */
    public static void reload(LightMap lightMap) {
        itemEffects = null;
        renderEffects = null;
        enabled = true;

        // When custom items are off, both arrays stay null, so every lookup and render method
        // returns its "no effect" result.
        if (DisplayConfig.isCustomItemsEnabled()) {
            String rootPath = RomeoBridge.resolve();
            loadSettings(rootPath);

            PackSource[] sources = DisplayConfig.getResourcePacks();

            // Packs are loaded in reverse order, the default pack last
            for(int i = sources.length - 1; i >= 0; --i) {
                PackSource source = sources[i];
                loadFromPack(lightMap, source);
            }

            // The default pack is visited after all other packs. Its rules are appended to the
            // same buckets, and the per-bucket sort in loadFromPack then orders them with the
            // rest.
            loadFromPack(lightMap, DisplayConfig.getDefaultPack());

            // loadFromPack always assigns both arrays, so they are non-null here. A load that
            // produced no buckets is turned back to null so the fast null checks elsewhere apply.
            if (itemEffects.length <= 0) {
                itemEffects = null;
            }

            if (renderEffects.length <= 0) {
                renderEffects = null;
            }
        }
    }

    /**
     * Reads one properties file and updates only the enabled flag. A missing stream or a
     * FileNotFoundException returns quietly with enabled still true. Any other IOException is
     * logged, and the flag keeps whatever value it had.
     */
    private static void loadSettings(String rootPath) {
        try {
            ResourceLocation texLoc = new ResourceLocation(rootPath);
            InputStream stream = DisplayConfig.openResource(texLoc);
            if (stream == null) {
                return;
            }

            DisplayConfig.logInfo(GenUtil.toText(GenUtil.appendText(new StringBuilder(NovemberBridge.resolve()), rootPath)));
            Properties props = new Properties();
            GenUtil.loadProperties(props, stream);
            GenUtil.closeStream(stream);
            // The value is parsed with a default of true, so a missing or unparsable key leaves
            // the feature on.
            enabled = DisplayConfig.parseBoolOr(GenUtil.getProperty(props, OscarBridge.resolve()), true);
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            GenUtil.logException(e);
        }
    }

    /**
     * Adds the rules of one pack to the existing indexes. The current arrays are copied into
     * mutable lists, each path is turned into a rule, and rules that pass validate load their
     * textures and are registered by id and by stackRanges. The lists are then turned back into
     * arrays. A failure on one path is logged, and the loop moves on to the next path.
     */
    private static void loadFromPack(LightMap lightMap, PackSource packSource) {
        String[] paths = ClassPathScanner.scanSource(packSource, MikeBridge.resolve(), NoticeSourceHolder.readNotice(), null);
        Map customPropMap = buildPropertyMap(packSource);
        // Keys of the generated-rule map are synthetic paths. They are added to the scanned paths
        // so that generated rules go through the same sorting, validation and registration as file
        // rules.
        if (GenUtil.mapSize(customPropMap) > 0) {
            Set customPropPaths = GenUtil.keySet(customPropMap);
            String[] customPaths = (String[])GenUtil.toArray(customPropPaths, new String[GenUtil.setSize(customPropPaths)]);
            paths = (String[])DisplayConfig.addObjectsToArray(paths, customPaths);
        }

        // Sorting gives a fixed processing order, which fixes the order rules are appended within
        // a bucket before the final sort.
        GenUtil.sortStrings(paths);
        List effectsList = toListLists(itemEffects);
        List renderEffectsList = toListLists(renderEffects);

        for(int i = 0; i < paths.length; ++i) {
            String path = paths[i];
            DisplayConfig.logInfo(GenUtil.toText(GenUtil.appendText(new StringBuilder(JulietBridge.resolve()), path)));

            try {
                CustomItemRule customItemRule = null;
                // A generated rule is taken from the map and no file is opened for it. Only paths
                // without a generated rule are read from the pack.
                if (GenUtil.mapContains(customPropMap, path)) {
                    customItemRule = (CustomItemRule)GenUtil.mapGet(customPropMap, path);
                }

                if (customItemRule == null) {
                    ResourceLocation resourceLocation = new ResourceLocation(path);
                    InputStream is = packSource.open(resourceLocation);
                    if (is == null) {
                        DisplayConfig.logError(GenUtil.toText(GenUtil.appendText(new StringBuilder(LumenHolder.resolveLumen()), path)));
                        continue;
                    }

                    Properties props = new Properties();
                    GenUtil.loadProperties(props, is);
                    customItemRule = new CustomItemRule(props, path);
                }

                // Rules that fail validate are dropped without being indexed. Texture refs are
                // loaded before registration so an indexed rule always has had loadTextureRefs
                // called on it.
                if (customItemRule.validate(path)) {
                    customItemRule.loadTextureRefs(lightMap);
                    registerMetas(customItemRule, effectsList);
                    registerBitmask(customItemRule, renderEffectsList);
                }
            } catch (FileNotFoundException e) {
                DisplayConfig.logError(GenUtil.toText(GenUtil.appendText(new StringBuilder(LumenHolder.resolveLumen()), path)));
            } catch (Exception e) {
                GenUtil.reportException(e);
            }
        }

        // toArrays already sorts each bucket with RenderEntryComparator. The pass below then sorts
        // again with effectComparator, so the order it sets is the one findEffect sees.
        itemEffects = toArrays(effectsList);
        renderEffects = toArrays(renderEffectsList);
        Comparator comparator = effectComparator();

        int i;
        for(i = 0; i < itemEffects.length; ++i) {
            CustomItemRule[] entries = itemEffects[i];
            if (entries != null) {
                GenUtil.sortWith(entries, comparator);
            }
        }

        for(i = 0; i < renderEffects.length; ++i) {
            CustomItemRule[] entries = renderEffects[i];
            if (entries != null) {
                GenUtil.sortWith(entries, comparator);
            }
        }

    }

    /**
     * Orders rules by sizeMin ascending, then sizeMax descending, then basePath, then name. For
     * example, sizeMin 0 sorts before sizeMin 2, and with equal sizeMin a rule with sizeMax 10
     * sorts before one with sizeMax 5. Plain subtraction is used for the first two keys.
     */
    private static Comparator effectComparator() {
        Comparator c = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CustomItemRule overlay1 = (CustomItemRule)o1;
                CustomItemRule overlay2 = (CustomItemRule)o2;
                if (overlay1.sizeMin != overlay2.sizeMin) {
                    return overlay1.sizeMin - overlay2.sizeMin;
                } else if (overlay1.sizeMax != overlay2.sizeMax) {
                    return overlay2.sizeMax - overlay1.sizeMax;
                } else {
                    // Name is compared only when basePath is the same text, so two rules differ in
                    // order only if they differ in basePath or name.
                    return !GenUtil.sameText(overlay1.basePath, overlay2.basePath) ? GenUtil.compareText(overlay1.basePath, overlay2.basePath) : GenUtil.compareText(overlay1.name, overlay2.name);
                }
            }
        };
        return c;
    }

    /**
     * Bakes models for every type 1 rule in itemEffects, using the client's current light map. A
     * rule registered under several ids sits in several buckets and is baked once for each bucket
     * that holds it.
     */
    public static void renderItemEffects() {
        if (itemEffects != null) {
            for(int i = 0; i < itemEffects.length; ++i) {
                CustomItemRule[] entries = itemEffects[i];
                if (entries != null) {
                    for(int j = 0; j < entries.length; ++j) {
                        CustomItemRule entry = entries[j];
                        if (entry != null && entry.type == 1) {
                            LightMap context = GameClient.getInstance().getLightMap();
                            entry.bakeModels(context, renderState);
                        }
                    }
                }
            }

        }
    }

    /**
     * Merges generated rules for plain and splash variants into one map. Splash entries are put
     * second, so for an equal key the splash rule replaces the plain one.
     */
    private static Map buildPropertyMap(PackSource packSource) {
        Map result = new HashMap();
        Map plainMap = loadPackProperties(packSource, false);
        GenUtil.mapPutAll(result, plainMap);
        Map splashMap = loadPackProperties(packSource, true);
        GenUtil.mapPutAll(result, splashMap);
        return result;
    }

    /**
     * Finds property files matching the variant's suffixes under the root path and builds a rule
     * for each one that buildEffectProperties accepts. The key is the normalized path with the
     * notice text appended. That same string is the rule's path, and loadFromPack later treats it
     * as a scanned path.
     */
    private static Map loadPackProperties(PackSource packSource, boolean splash) {
        Map result = new HashMap();
        String prefix = splash ? JuniperHolder.resolveJuniper() : IrisHolder.resolveIris();
        // The two suffixes are two fixed strings, each followed by the variant prefix chosen
        // above. Files matching either one are picked up.
        String[] suffixes = new String[]{GenUtil.toText(GenUtil.appendText(new StringBuilder(EmberHolder.resolveEmber()), prefix)), GenUtil.toText(GenUtil.appendText(new StringBuilder(MarbleHolder.resolveMarble()), prefix))};
        String[] prefixes = new String[]{SearchPaths.getRootPath()};
        String[] propPaths = ClassPathScanner.scanSourceAll(packSource, suffixes, prefixes);

        for(int i = 0; i < propPaths.length; ++i) {
            String propPath = propPaths[i];
            // subPath is the path with the root prefix and the matched suffix removed. It is used
            // as the item type key for buildEffectProperties and the meta table.
            String subPath = StringUtils.removePrefixesAndSuffixes(propPath, suffixes, prefixes);
            Properties props = buildEffectProperties(subPath, splash, propPath);
            if (props != null) {
                String path = GenUtil.normalize(StringUtils.removeSuffixes(propPath, prefixes));
                String pathModel = GenUtil.toText(GenUtil.appendText(new StringBuilder(path), NoticeSourceHolder.readNotice()));
                CustomItemRule customItemRule = new CustomItemRule(props, pathModel);
                GenUtil.mapPut(result, pathModel, customItemRule);
            }
        }

        return result;
    }

    /**
     * Builds the properties of a generated rule for one item type. It returns null for excluded
     * types and for types missing from the meta table, and callers then skip the file. The default
     * name with splash false maps to the brewing block item. Every other accepted type maps to the
     * potion item with a list of metadata values.
     */
    private static Properties buildEffectProperties(String itemType, boolean splash, String propPath) {
        Properties props;
        // The match ignores case and accepts the exclude text anywhere in the type, so any type
        // containing either string is dropped.
        if (StringUtils.containsAnyIgnoreCase(itemType, new String[]{ExcludeHolder1.getExcludeB(), ExcludeHolder2.getExcludeA()})) {
            return null;
        } else if (GenUtil.sameText(itemType, ResourceNames.getDefaultName()) && !splash) {
            int itemId = Item.getIdFromItem(ResourceKeys.brewingBlock);
            props = new Properties();
            GenUtil.setProperty(props, StringProvider.typeKey(), ProviderHolder13.fetch13());
            GenUtil.setProperty(props, PropertyKeys.itemKey(), GenUtil.toText(GenUtil.appendInt(new StringBuilder(), itemId)));
            return props;
        } else {
            int itemId = Item.getIdFromItem(ResourceKeys.potion);
            // Missing keys are logged against the scanned file path, so the message points to the
            // file that failed.
            int[] metaValues = (int[])GenUtil.mapGet(getMetaTable(), itemType);
            if (metaValues == null) {
                DisplayConfig.logError(GenUtil.toText(GenUtil.appendText(new StringBuilder(HarborHolder.resolveHarbor()), propPath)));
                return null;
            } else {
                StringBuffer metaSb = new StringBuffer();

                int meta;
                // Joins the type's metadata values with the list separator, adding the flag bit to
                // each for splash. For example, metaRange(3) gives "3,19,35,51" plain and
                // "16387,16403,16419,16435" splash, with "," standing for the separator.
                for(meta = 0; meta < metaValues.length; ++meta) {
                    int metaValue = metaValues[meta];
                    if (splash) {
                        // Marks the metadata value as the splash variant
                        metaValue |= 16384;
                    }

                    if (meta > 0) {
                        GenUtil.appendBuffer(metaSb, StringProvider.listSeparator());
                    }

                    GenUtil.appendBufferInt(metaSb, metaValue);
                }

                // 16447 is DRINKABLE_FLAG | META_MASK, so matching keeps the flag bit and the low
                // six bits of the stack's metadata.
                meta = 16447;
                props = new Properties();
                GenUtil.setProperty(props, StringProvider.typeKey(), ProviderHolder13.fetch13());
                GenUtil.setProperty(props, PropertyKeys.itemKey(), GenUtil.toText(GenUtil.appendInt(new StringBuilder(), itemId)));
                GenUtil.setProperty(props, WarningBridge.getWarning(), GenUtil.toText(GenUtil.appendText(new StringBuilder(), GenUtil.bufferText(metaSb))));
                GenUtil.setProperty(props, ProviderHolder18.fetch18(), GenUtil.toText(GenUtil.appendInt(new StringBuilder(), meta)));
                // Splash and plain rules store the item type under different property keys, so the
                // two variants stay separate in the rule.
                if (splash) {
                    GenUtil.setProperty(props, Bridge182.loadValue18(), itemType);
                } else {
                    GenUtil.setProperty(props, Bridge252.loadValue25(), itemType);
                }

                return props;
            }
        }
    }

    /**
     * Builds the item-type to metadata map once, on the first call. The insertion order is kept.
     * Four types map to a single value (0, 16, 32 or 48), and the rest map to a four-value range
     * from metaRange.
     */
    private static Map getMetaTable() {
        if (metaTable == null) {
            metaTable = new LinkedHashMap();
            GenUtil.mapPut(metaTable, GroupBridge.getGroup(), new int[1]);
            GenUtil.mapPut(metaTable, GarnetHolder.resolveGarnet(), new int[]{16});
            GenUtil.mapPut(metaTable, KelpHolder.resolveKelp(), new int[]{32});
            GenUtil.mapPut(metaTable, FennelHolder.resolveFennel(), new int[]{48});
            GenUtil.mapPut(metaTable, DelegateHolder172.fetchText17(), metaRange(1));
            GenUtil.mapPut(metaTable, RevisionHolder.getRevision(), metaRange(2));
            GenUtil.mapPut(metaTable, ReleaseHolder.getRelease(), metaRange(3));
            GenUtil.mapPut(metaTable, ItemTypeHolder.getItemType(), metaRange(4));
            GenUtil.mapPut(metaTable, LabelHolder5.getLabel(), metaRange(5));
            GenUtil.mapPut(metaTable, DelegateHolder38.value(), metaRange(6));
            GenUtil.mapPut(metaTable, StringProvider.nameKey(), metaRange(7));
            GenUtil.mapPut(metaTable, IdentifierHolder.getIdentifier(), metaRange(23));
            GenUtil.mapPut(metaTable, DelegateHolder36.value(), metaRange(39));
            GenUtil.mapPut(metaTable, DelegateHolder40.value(), metaRange(55));
            GenUtil.mapPut(metaTable, ColorHolder.getColor(), metaRange(8));
            GenUtil.mapPut(metaTable, SummaryHolder3.getSummary(), metaRange(9));
            GenUtil.mapPut(metaTable, DelegateHolder39.value(), metaRange(10));
            GenUtil.mapPut(metaTable, MessageHolder2.getMessage(), metaRange(11));
            GenUtil.mapPut(metaTable, HeadingHolder2.getHeading(), metaRange(27));
            GenUtil.mapPut(metaTable, AliasHolder2.getAlias(), metaRange(43));
            GenUtil.mapPut(metaTable, NoteHolder2.getNote(), metaRange(59));
            GenUtil.mapPut(metaTable, CategoryHolder.getCategory(), metaRange(12));
            GenUtil.mapPut(metaTable, KeywordHolder2.getKeyword(), metaRange(13));
            GenUtil.mapPut(metaTable, TextBridge193.text(), metaRange(14));
            GenUtil.mapPut(metaTable, TooltipHolder3.getTooltip(), metaRange(15));
            GenUtil.mapPut(metaTable, CaptionHolder3.getCaption(), metaRange(31));
            GenUtil.mapPut(metaTable, DelegateHolder20.value(), metaRange(47));
            GenUtil.mapPut(metaTable, DelegateHolder24.value(), metaRange(63));
        }

        return metaTable;
    }

    // The base value plus its three variants offset by 16, 32 and 48
    private static int[] metaRange(int materialId) {
        // For example, metaRange(3) returns {3, 19, 35, 51}, and metaRange(63) returns {63, 79,
        // 95, 111}.
        return new int[]{materialId, materialId + 16, materialId + 32, materialId + 48};
    }

    /**
     * Returns -1 when no registered potion has the prefixed name. Null slots in Potions.BY_ID are
     * skipped.
     */
    private static int findItemIdByName(String itemName) {
        // Potions are scanned in array order and the first name match wins, so for duplicate names
        // the lowest index is used.
        itemName = GenUtil.toText(GenUtil.appendText(new StringBuilder(UrlHolder.url()), itemName));
        Potions[] potions = Potions.BY_ID;

        for(int i = 0; i < potions.length; ++i) {
            Potions potion = potions[i];
            if (potion != null) {
                String potionName = potion.getName();
                if (GenUtil.sameText(itemName, potionName)) {
                    return potion.getNumericId();
                }
            }
        }

        return -1;
    }

    /**
     * Copies a bucket array into a list of lists, one slot per index, so addToIndex can append to
     * it. Null buckets stay as null slots to keep the indices aligned. Each bucket is copied into
     * a new ArrayList so it can grow. A null input gives an empty list.
     */
    private static List toListLists(CustomItemRule[][] ffList) {
        List result = new ArrayList();
        if (ffList != null) {
            for(int i = 0; i < ffList.length; ++i) {
                CustomItemRule[] fs = ffList[i];
                List list = null;
                if (fs != null) {
                    list = new ArrayList(GenUtil.asList(fs));
                }

                GenUtil.listAdd(result, list);
            }

            return result;
        }
        return result;
    }

    /**
     * Converts the list of lists back to a bucket array of the same length. Null slots stay null,
     * and each non-null bucket is sorted with RenderEntryComparator.
     */
    private static CustomItemRule[][] toArrays(List listList) {
        CustomItemRule[][] result = new CustomItemRule[GenUtil.listSize(listList)][];

        for(int i = 0; i < GenUtil.listSize(listList); ++i) {
            List list = (List)GenUtil.listGet(listList, i);
            if (list != null) {
                CustomItemRule[] array = (CustomItemRule[])GenUtil.listToArray(list, new CustomItemRule[GenUtil.listSize(list)]);
                GenUtil.sortWith(array, new RenderEntryComparator());
                result[i] = array;
            }
        }

        return result;
    }

    /**
     * Puts the rule into the bucket for each of its ids. Ids of zero or below are logged and never
     * indexed, so bucket 0 of itemEffects is never filled from here. A repeated id adds the rule
     * to the same bucket twice.
     */
    private static void registerMetas(CustomItemRule customItemRule, List effectsList) {
        if (customItemRule.ids != null) {
            for(int ix = 0; ix < customItemRule.ids.length; ++ix) {
                int i = customItemRule.ids[ix];
                if (i <= 0) {
                    DisplayConfig.logError(GenUtil.toText(GenUtil.appendInt(new StringBuilder(DelegateHolder18.value()), i)));
                } else {
                    addToIndex(customItemRule, effectsList, i);
                }
            }

        }
    }

    /**
     * Only type 2 rules with stackRanges are added. Each value 0 to 255 is tested, so values the
     * ranges accept outside that span are never indexed.
     */
    private static void registerBitmask(CustomItemRule customItemRule, List renderEffectsList) {
        if (customItemRule.type == 2 && customItemRule.stackRanges != null) {
            for(int i = 0; i < 256; ++i) {
                if (customItemRule.stackRanges.contains(i)) {
                    addToIndex(customItemRule, renderEffectsList, i);
                }
            }

        }
    }

    /**
     * Pads the outer list with nulls until index exists, then creates the bucket on first use. For
     * example, an outer list of size 3 and index 5 gets three nulls, reaching size 6, before the
     * bucket at 5 is made.
     */
    private static void addToIndex(CustomItemRule customItemRule, List listList, int index) {
        while(index >= GenUtil.listSize(listList)) {
            GenUtil.listAdd(listList, null);
        }

        List list = (List)GenUtil.listGet(listList, index);
        if (list == null) {
            list = new ArrayList();
            GenUtil.listSet(listList, index, list);
        }

        GenUtil.listAdd((List)list, customItemRule);
    }

    /**
     * Swaps the model for the first matching type 1 rule's model for this location. GUI 3D models,
     * an empty index, or no matching rule leave the model unchanged.
     */
    public static BakedRule applyEffects(ItemStack itemStack, BakedRule model, ModelLocation mrl) {
        if (model.isGui3d()) {
            return model;
        } else if (itemEffects == null) {
            return model;
        } else {
            CustomItemRule effect = findEffect(itemStack, 1);
            if (effect == null) {
                return model;
            } else {
                BakedRule potionModel = effect.getRule(mrl);
                return potionModel;
            }
        }
    }

    /**
     * Returns true only when a type 3 rule produced a texture location and it was bound. Callers
     * fall back to their own texture on false.
     */
    public static boolean bindEffectTexture(ItemStack stack, int metadata, String name) {
        if (itemEffects == null) {
            return false;
        } else {
            ResourceLocation texLoc = findEffectTexture(stack, metadata, name);
            if (texLoc == null) {
                return false;
            } else {
                TextureManager manager = DisplayConfig.getTextureManager();
                manager.bindTexture(texLoc);
                return true;
            }
        }
    }

    /**
     * Only armor items are handled. The lookup key is the key prefix, the armor material name, a
     * fixed separator, the metadata number and, when side is non-null, the field separator and the
     * side. A key missing from textureRefs gives null.
     */
    private static ResourceLocation findEffectTexture(ItemStack itemStack, int metadata, String side) {
        CustomItemRule effect = findEffect(itemStack, 3);
        if (effect == null) {
            return null;
        } else if (effect.textureRefs == null) {
            return null;
        } else {
            Item item = itemStack.getItem();
            if (!(item instanceof ArmorItem)) {
                return null;
            } else {
                ArmorItem armorItem = (ArmorItem)item;
                String armorKey = armorItem.getMaterial().getName();

                StringBuffer key = new StringBuffer();
                GenUtil.appendBuffer(key, StampHolder.keyPrefix());
                GenUtil.appendBuffer(key, armorKey);
                GenUtil.appendBuffer(key, DelegateHolder19.value());
                GenUtil.appendBufferInt(key, metadata);
                if (side != null) {
                    GenUtil.appendBuffer(key, StringProvider.fieldSeparator());
                    GenUtil.appendBuffer(key, side);
                }

                String keyString = GenUtil.bufferText(key);
                ResourceLocation loc = (ResourceLocation)GenUtil.mapGet(effect.textureRefs, keyString);
                return loc;
            }
        }
    }

    /**
     * Looks up the bucket for the stack's item id and returns the first rule of the requested type
     * that matches. Ids that are negative or beyond the array length return null, as do empty
     * buckets.
     */
    private static CustomItemRule findEffect(ItemStack itemStack, int nbt) {
        if (itemEffects == null) {
            return null;
        } else if (itemStack == null) {
            return null;
        } else {
            Item item = itemStack.getItem();
            int i = Item.getIdFromItem(item);
            if (i >= 0 && i < itemEffects.length) {
                CustomItemRule[] customItemRules = itemEffects[i];
                if (customItemRules == null) {
                    return null;
                } else {
                    for(int ji = 0; ji < customItemRules.length; ++ji) {
                        CustomItemRule customItemRule = customItemRules[ji];
                        if (customItemRule.type == nbt && matchesEffect(customItemRule, itemStack, null)) {
                            return customItemRule;
                        }
                    }

                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * A rule matches when every constraint it sets holds; null constraints are skipped, so a rule
     * with none matches any stack. edArrays may be null, in which case the entry pairs are read
     * once on demand and shared by the stackRanges and nbtRanges checks.
     */
    private static boolean matchesEffect(CustomItemRule customItemRule, ItemStack stack, int[][] edArrays) {
        Item item = stack.getItem();
        if (customItemRule.metadataRanges != null) {
            int metaData = stack.getMetadata();
            // A metadataValue of zero means no mask. Any other value is ANDed with the metadata
            // before the range test.
            if (customItemRule.metadataValue != 0) {
                metaData &= customItemRule.metadataValue;
            }

            if (customItemRule.hasMetadata) {
                // Damage as a percentage of the maximum damage
                int maxDamage = item.getMaxDamage();
                // For example, metadata 30 with a max damage of 120 gives 3000 / 120 = 25, so the
                // ranges are tested against 25.
                int damageLeft = (int)((double)(metaData * 100) / (double)maxDamage);
                metaData = damageLeft;
            }

            if (!customItemRule.metadataRanges.contains(metaData)) {
                return false;
            }
        }

        // damageRanges is tested against stackSize, not against the metadata.
        if (customItemRule.damageRanges != null && !customItemRule.damageRanges.contains(stack.stackSize)) {
            return false;
        } else {
            int[][] ed = edArrays;
            int i;
            int ti;
            // stackRanges is tested against the first value of each entry pair and nbtRanges
            // against the second; one matching pair is enough for each check.
            if (customItemRule.stackRanges != null) {
                if (edArrays == null) {
                    ed = getEffectEntries(stack);
                }

                boolean stackMatch = false;

                for(i = 0; i < ed.length; ++i) {
                    ti = ed[i][0];
                    if (customItemRule.stackRanges.contains(ti)) {
                        stackMatch = true;
                        break;
                    }
                }

                if (!stackMatch) {
                    return false;
                }
            }

            if (customItemRule.nbtRanges != null) {
                if (ed == null) {
                    ed = getEffectEntries(stack);
                }

                boolean nbtMatch = false;

                for(i = 0; i < ed.length; ++i) {
                    ti = ed[i][1];
                    if (customItemRule.nbtRanges.contains(ti)) {
                        nbtMatch = true;
                        break;
                    }
                }

                if (!nbtMatch) {
                    return false;
                }
            }

            // Every layer must match the stack's tag compound; a single failing layer rejects the
            // rule.
            if (customItemRule.layers != null) {
                NbtCompound nbt = stack.getTagCompound();

                for(i = 0; i < customItemRule.layers.length; ++i) {
                    Layer nd = customItemRule.layers[i];
                    if (!nd.matches(nbt)) {
                        return false;
                    }
                }

                return true;
            } else {
                return true;
            }
        }
    }

    // Returns one {id, level} pair per entry of the stack's list
    private static int[][] getEffectEntries(ItemStack stack) {
        Item item = stack.getItem();
        // Enchanted books are read through the book item's own list accessor, while all other
        // items use the stack's list. Both values of each pair are read as shorts and widened to
        // int.
        NbtList tagList = item == ResourceKeys.enchantedBook ? ResourceKeys.enchantedBook.getEnchantmentList(stack) : stack.getEnchantmentList();
        if (tagList != null && tagList.size() > 0) {
            int[][] result = new int[tagList.size()][2];

            for(int i = 0; i < tagList.size(); ++i) {
                NbtCompound tag = tagList.getCompoundAt(i);
                int id = tag.getShort(StringProvider.idKey());
                int lvl = tag.getShort(InletTextProvider.getInletText());
                result[i][0] = id;
                result[i][1] = lvl;
            }

            return result;
        } else {
            // A stack with no list or an empty one gets the shared zero-length array, so callers
            // can loop over it without a null check.
            return EMPTY_INT_ARRAYS;
        }
    }

    /**
     * Draws texture layers over an item model, one per matching rule, and returns true if at least
     * one was drawn. Rules are found through renderEffects using the first value of each entry
     * pair, and each is checked against the pairs already read.
     */
    public static boolean renderEffectLayers(ItemBlockRenderer ri, ItemStack itemStack, BakedRule model) {
        if (renderEffects == null) {
            return false;
        } else if (itemStack == null) {
            return false;
        } else {
            int[][] ed = getEffectEntries(itemStack);
            if (ed.length <= 0) {
                return false;
            } else {
                Set itemInList = null;
                boolean effectRendered = false;

                TextureManager manager = DisplayConfig.getTextureManager();

                for(int i = 0; i < ed.length; ++i) {
                    int id = ed[i][0];
                    int id0;
                    if (id >= 0 && id < renderEffects.length) {
                        CustomItemRule[] customItemRules = renderEffects[id];
                        if (customItemRules != null) {

                            for(id0 = 0; id0 < customItemRules.length; ++id0) {
                                CustomItemRule customItemRule = customItemRules[id0];
                                if ((itemInList != null || (itemInList = new HashSet()) != null) && GenUtil.addToSet(itemInList, GenUtil.boxInt(id)) && matchesEffect(customItemRule, itemStack, ed) && customItemRule.texturePath != null) {
                                    manager.bindTexture(customItemRule.texture);
                                    float ti = customItemRule.getTextureWidth(manager);
                                    // The depth and texture-matrix setup runs only before the
                                    // first layer, and the restore block after the loop runs only
                                    // when that setup ran.
                                    if (!effectRendered) {
                                        effectRendered = true;
                                        GlState.depthMask(false);
                                        GlState.depthFunc(514);
                                        GlState.beginTextureLayer();
                                        GlState.setMatrixMode(5890);
                                    }

                                    Notifier.applyBlend(customItemRule.blendMode, 1.0F);
                                    GlState.pushMatrix();
                                    // Scales by half the texture width read for the rule. For
                                    // example, a width of 16 scales all three axes by 8.
                                    GlState.scale(ti / 2.0F, ti / 2.0F, ti / 2.0F);
                                    float timeInterval = 8.0F;
                                    // The offset cycles every 3000 ms. For example, speed 1 at
                                    // 1500 ms into the cycle gives 1 * 1500 / 3000 / 8 = 0.0625.
                                    // push and pop keep each layer's transform from reaching the
                                    // next one.
                                    float timeOffset = customItemRule.speed * (GameClient.getSystemTime() % 3000L) / 3000.0F / timeInterval;
                                    GlState.translate(timeOffset, 0.0F, 0.0F);
                                    GlState.rotate(customItemRule.saturationShift, 0.0F, 0.0F, 1.0F);
                                    ri.renderModelWithTint(model, -1);
                                    GlState.popMatrix();
                                }
                            }
                        }
                    }
                }

                // Puts blend, color, matrix mode, depth and bound texture back to the values this
                // renderer draws with, so later item drawing is not left in the layer state.
                if (effectRendered) {
                    GlState.saveState();
                    GlState.enableBlend();
                    GlState.blendFunc(770, 771);
                    GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    GlState.setMatrixMode(5888);
                    GlState.disableCullFace();
                    GlState.depthFunc(515);
                    GlState.depthMask(true);
                    manager.bindTexture(LightMap.blockLocation);
                }

                return effectRendered;
            }
        }
    }

    /**
     * Entity-model counterpart of renderEffectLayers. It skips drawing during the offscreen pass
     * when that pass is active. Each layer rebuilds the texture matrix from identity rather than
     * pushing it. A separate HUD pass starts before the first layer and the player pass resumes
     * after the last, but only while that mode is active.
     */
    public static boolean renderEffectLayersWithFog(LivingEntity entitylivingbaseIn, ItemStack stack, ModelBase modelBaseIn, float limbSwing, float limbSwingAmount, float frameTime, float ageInTicks, float netHeadYaw, float scale, float partialTicks) {
        if (renderEffects == null) {
            return false;
        } else if (DisplayConfig.isSpnActive() && NameValidator.offscreenPass) {
            return false;
        } else if (stack == null) {
            return false;
        } else {
            int[][] ed = getEffectEntries(stack);
            if (ed.length <= 0) {
                return false;
            } else {
                Set itemInList = null;
                boolean effectRendered = false;

                TextureManager manager = DisplayConfig.getTextureManager();

                for(int i = 0; i < ed.length; ++i) {
                    int id = ed[i][0];
                    int id0;
                    if (id >= 0 && id < renderEffects.length) {
                        CustomItemRule[] customItemRules = renderEffects[id];
                        if (customItemRules != null) {
                            for(id0 = 0; id0 < customItemRules.length; ++id0) {
                                CustomItemRule customItemRule = customItemRules[id0];
                                if ((itemInList != null || (itemInList = new HashSet()) != null) && GenUtil.addToSet(itemInList, GenUtil.boxInt(id)) && matchesEffect(customItemRule, stack, ed) && customItemRule.texturePath != null) {
                                    manager.bindTexture(customItemRule.texture);
                                    float ti = customItemRule.getTextureWidth(manager);
                                    if (!effectRendered) {
                                        effectRendered = true;
                                        if (DisplayConfig.isSpnActive()) {
                                            RenderPasses.beginHudPass();
                                        }

                                        GlState.enableBlend();
                                        GlState.depthFunc(514);
                                        GlState.depthMask(false);
                                    }

                                    Notifier.applyBlend(customItemRule.blendMode, 1.0F);
                                    GlState.beginTextureLayer();
                                    GlState.setMatrixMode(5890);
                                    GlState.loadIdentity();
                                    GlState.rotate(customItemRule.saturationShift, 0.0F, 0.0F, 1.0F);
                                    // For example, a texture width of 16 gives textureScale 2 and
                                    // a scale of (2, 1, 2). The scroll here runs along the second
                                    // axis.
                                    float textureScale = ti / 8.0F;
                                    GlState.scale(textureScale, textureScale / 2.0F, textureScale);
                                    float timeInterval = 8.0F;
                                    float timeOffset = customItemRule.speed * (GameClient.getSystemTime() % 3000L) / 3000.0F / timeInterval;
                                    GlState.translate(0.0F, timeOffset, 0.0F);
                                    GlState.setMatrixMode(5888);
                                    modelBaseIn.render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, scale, partialTicks);
                                }
                            }
                        }
                    }
                }

                if (effectRendered) {
                    GlState.saveState();
                    GlState.enableBlend();
                    GlState.blendFunc(770, 771);
                    GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    // The texture matrix is reset to identity here because each layer changed it
                    // without push and pop.
                    GlState.setMatrixMode(5890);
                    GlState.loadIdentity();
                    GlState.setMatrixMode(5888);
                    GlState.disableCullFace();
                    GlState.depthMask(true);
                    GlState.depthFunc(515);
                    GlState.enableCullFace();
                    if (DisplayConfig.isSpnActive()) {
                        RenderPasses.beginPlayerPass();
                    }
                }

                return effectRendered;
            }
        }
    }

    /**
     * Returns the flag set by loadSettings during the last reload. It is true if no reload has
     * read a settings value.
     */
    public static boolean isEnabled() {
        return enabled;
    }

}
