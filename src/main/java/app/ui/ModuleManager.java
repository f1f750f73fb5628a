package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge2.StringProvider;

/**
 * Loads named entries from every namespace's list resource into the cache, and passes playback,
 * pause and volume calls on to the SoundManager.
 */
public class ModuleManager implements ResourceListener, Tickable {
    private static final Logger log = GenUtil.getLogger();
    /**
     * ConfigDeserializer2 is registered for ModuleConfig, so every value in a parsed list map is
     * built by it.
     */
    private static final Gson gson = GenUtil.create(GenUtil.registerTypeAdapter(
            new GsonBuilder(), ModuleConfig.class, new ConfigDeserializer2()));
    private final ResourceMap cache = new ResourceMap();
    /**
     * This hand-built Map<String, ModuleConfig> type makes Gson build map values as ModuleConfig
     * rather than plain nested maps. The owner type is null because Map is a top-level type.
     */
    private static final ParameterizedType mapType = new ParameterizedType() {
        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{String.class, ModuleConfig.class};
        }

        @Override
        public Type getRawType() {
            return Map.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    };

    private final SoundManager handlers;
    public static final Motion defaultState = new Motion(new ResourceLocation(StringProvider.defaultLocationPath()), 0d, 0d, false);

    private final ResourcePack resources;

    public ModuleManager(ResourcePack resources, GameSettings config) {
        this.resources = resources;
        this.handlers = new SoundManager(this, config);
    }

    @Override
    public void onResourceManagerReload(ResourcePack resources) {
        // Handlers restart and the cache is emptied before reloading, so an entry from an earlier
        // load survives only if a list declares it again.
        this.handlers.restart();
        this.cache.clearEntries();

        Iterator namespaces = GenUtil.setIterator(resources.getNamespaces());

        while (GenUtil.hasNext(namespaces)) {
            String namespace = (String) GenUtil.next(namespaces);

            try {
                // An IOException for a namespace skips that namespace, and the other namespaces
                // still load.
                Iterator sources = GenUtil.listIterator(resources.getResources(new ResourceLocation(namespace, StringProvider.listResourcePath())));

                while (GenUtil.hasNext(sources)) {
                    Resource2 source = (Resource2) GenUtil.next(sources);

                    // A RuntimeException from one list, such as malformed JSON, is logged and
                    // skips only that source. Later sources and namespaces still load.
                    try {
                        Map<String, ModuleConfig> configs = this.parseMap(source.openStream());

                        Iterator entries = GenUtil.setIterator(GenUtil.entrySet(configs));

                        while (GenUtil.hasNext(entries)) {
                            Map.Entry<String, ModuleConfig> entry = (Map.Entry) GenUtil.next(entries);
                            // Keys are placed in the namespace of the list they came from. Sources
                            // run in iteration order, so a later one can replace an entry or add
                            // to it.
                            this.loadEntry(new ResourceLocation(namespace, (String) GenUtil.getKey(entry)), (ModuleConfig) GenUtil.getValue(entry));
                        }
                    } catch (RuntimeException e) {
                        GenUtil.logError(log, StringProvider.parseErrorMessage(), e);
                    }
                }
            } catch (IOException e) {
                // namespaces without a list resource are skipped
            }
        }
    }

    /**
     * The stream is always closed, even when parsing throws. Parse exceptions still reach loadAll.
     */
    protected Map<String, ModuleConfig> parseMap(InputStream stream) {
        Map result;

        try {
            result = (Map) GenUtil.fromJson(gson, new InputStreamReader(stream), mapType);
        } finally {
            GenUtil.closeQuietly(stream);
        }
        return result;
    }

    private void loadEntry(ResourceLocation location, ModuleConfig config) {
        Resource resource;

        // flag is true when the location is not cached yet.
        boolean flag = !this.cache.containsKey(location);

        // An existing entry without replace keeps its Resource and has the new entries appended.
        // Otherwise a fresh Resource, created with both values at 1, is registered, and the
        // earlier entries are dropped.
        if (!flag && !config.shouldReplace()) {
            resource = (Resource) this.cache.get(location);

        } else {
            if (!flag) {
                GenUtil.logDebug(log, StringProvider.replaceMessage(), new Object[]{location});
            }

            resource = new Resource(location, 1d, 1d, config.getCategory());
            this.cache.register(resource);
        }

        Iterator entries = GenUtil.listIterator(config.getEntries());

        while (GenUtil.hasNext(entries)) {
            ModuleConfig.ConfigEntry entry = (ModuleConfig.ConfigEntry) GenUtil.next(entries);
            final String name = entry.getName();
            ResourceLocation nameKey = new ResourceLocation(name);
            // A name containing the namespace separator keeps its own namespace. A bare name takes
            // the namespace of the list.
            String domain = GenUtil.containsText(name, StringProvider.namespaceSeparator()) ? nameKey.getDomain() : location.getDomain();
            Copyable provider;

            switch (entry.getType()) {
                case FILE: {
                    ResourceLocation file = new ResourceLocation(domain, GenUtil.build(GenUtil.append(GenUtil.append(
                            new StringBuilder(StringProvider.filePathPrefix()), nameKey.getPath()), StringProvider.filePathSuffix())));
                    // The stream is opened only to confirm the file can be read, then closed at
                    // once. The finally block also runs on each continue.
                    InputStream stream = null;

                    try {
                        stream = this.resources.getResource(file).openStream();

                    } catch (FileNotFoundException e) {
                        // A missing or unreadable file drops only this entry after logging. The
                        // rest of the list still loads.
                        GenUtil.logWarn(log, StringProvider.missingFileMessage(), new Object[]{file, location});

                        continue;
                    } catch (IOException e) {
                        GenUtil.logError(log, GenUtil.build(GenUtil.appendObject(GenUtil.append(GenUtil.appendObject(
                                new StringBuilder(StringProvider.readErrorPrefix()), file), StringProvider.readErrorInfix()), location)), e);

                        continue;
                    } finally {
                        GenUtil.closeQuietly(stream);
                    }

                    provider = new StateSnapshot(new Motion(file, entry.getMultiplier(), entry.getOffset(), entry.isFlag()), entry.getWeight());
                    break;
                }
                case REFERENCE:
                    // resolves lazily to the entry registered under the referenced name
                    provider = new Copyable() {
                        // The key is looked up on every call, so a referenced entry that is
                        // registered or replaced later still resolves. Until it exists, getIndex
                        // returns 0 and pickRandom returns defaultState.
                        final ResourceLocation key;

                        {
                            this.key = new ResourceLocation(domain, entry.getName());
                        }

                        @Override
                        public int getIndex() {
                            Resource current = (Resource) cache.get(key);
                            return current == null ? 0 : current.getIndex();
                        }

                        public Motion pickRandom() {
                            Resource current = (Resource) cache.get(key);
                            return current == null ? defaultState : current.pickRandom();
                        }

                        @Override
                        public Object getValue() {
                            return this.pickRandom();
                        }
                    };
                    break;
                default:
                    // This escapes loadEntry, and loadAll catches it as a RuntimeException, so the
                    // remaining entries of that source are skipped.
                    throw new IllegalStateException(StringProvider.unknownTypeMessage());
            }

            // Providers are added in list order.
            resource.addEntry(provider);
        }

    }

    public Resource getState(ResourceLocation location) {
        return (Resource) this.cache.get(location);
    }

    public void addHandler(ConfigBase handler) {
        this.handlers.playSound(handler);
    }

    public void addHandlerPriority(ConfigBase handler, int priority) {
        this.handlers.scheduleStop(handler, priority);
    }

    public void applyEffect(EntityPlayer player, float state) {
        this.handlers.updateListener(player, state);
    }

    public void clearAll() {
        this.handlers.pauseAll();
    }

    public void refreshAll() {
        this.handlers.clearAll();
    }

    public void flush() {
        this.handlers.shutdown();
    }

    @Override
    public void tick() {
        this.handlers.update();
    }

    public void shutdown() {
        this.handlers.resumeAll();
    }

    /**
     * A master volume at or below zero first calls refreshAll. The category volume is set in every
     * case.
     */
    public void setValue(ValueKind x, float mul) {
        if (x == ValueKind.MASTER && mul <= 0f) {
            refreshAll();
        }

        this.handlers.setCategoryVolume(x, mul);
    }

    public void removeHandler(ConfigBase handler) {
        this.handlers.stopSound(handler);
    }

    /**
     * Picks uniformly among cached resources whose category is in states. Returns null when
     * nothing matches, which includes an empty states array.
     */
    public Resource findBest(ValueKind... states) {
        List<Resource> available = GenUtil.newArrayList();

        Iterator keys = GenUtil.setIterator(this.cache.keySet());

        while (GenUtil.hasNext(keys)) {
            ResourceLocation loc = (ResourceLocation) GenUtil.next(keys);
            Resource resource = (Resource) this.cache.get(loc);

            if (GenUtil.arrayContains(states, resource.getCategory())) {
                GenUtil.add(available, resource);
            }
        }

        if (GenUtil.isEmpty(available)) {
            return null;
        } else {
            return (Resource) GenUtil.get(available, GenUtil.nextInt(new Random(), GenUtil.size(available)));
        }
    }

    public boolean hasHandler(ConfigBase handler) {
        return this.handlers.isPlaying(handler);
    }
}
