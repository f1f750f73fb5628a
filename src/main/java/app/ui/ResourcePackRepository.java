/*
 * Keeps three things: the resource packs found in a directory, the user's selected subset of them,
 * and a separate pack downloaded on demand. The constructor ensures the directory exists, scans it
 * through reloadPacks, then matches the names saved in game settings against the scanned entries
 * to build the selection. Downloading, loading and cancelling the downloaded pack share a
 * reentrant lock. Each of these changes to currentPack is followed by a GameClient resource reload
 * so the change takes effect. A ResourcePackEntry opens its pack to read metadata and an icon,
 * then closes it again.
 */
package app.ui;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.logging.log4j.Logger;

import app.bridge.ApiBridge;
import app.bridge2.CleanupMessages;
import app.bridge2.BannerText;
import app.bridge2.CreateMessages;
import app.bridge2.DirMessages;
import app.bridge2.ErrorMessages;
import app.bridge2.ErrorSuffixes;
import app.bridge2.FooterText;
import app.bridge2.HashActualText;
import app.bridge2.HashExpectedText;
import app.bridge2.HashPatterns;
import app.bridge2.HeadingText;
import app.bridge2.HintText;
import app.bridge2.NoticeText;
import app.bridge2.PackNames;
import app.bridge2.PackSuffixes;
import app.bridge2.RumorText;
import app.bridge2.SubtitleText;
import app.bridge2.SummaryText;
import app.bridge2.WarningMessages;
import app.util.GenUtil;

/**
 * Discovers and manages resource packs.
 */
public class ResourcePackRepository {
    private static final Logger LOGGER = GenUtil.getLogger();
    /**
     * Accepts a plain file whose name matches the NoticeText pattern, or a directory that contains
     * a file named by HintText; listPackFiles ignores anything else in the root directory.
     */
    private static final FileFilter PACK_FILTER = new FileFilter() {
        @Override
        public boolean accept(File file) {
            boolean isZipPack = GenUtil.isFile(file) && GenUtil.nameMatches(GenUtil.getName(file), NoticeText.notice());
            boolean isFolderPack = GenUtil.isDirectory(file) && GenUtil.isFile(new File(file, HintText.hint()));
            return isZipPack || isFolderPack;
        }
    };
    private final File rootDir;
    public final PackSource defaultPack;
    private final File tempDir;
    public final GsonRegistry metadataSerializer;
    /**
     * Set by loadPack and cleared by cancelDownload; null when no downloaded pack is active.
     */
    private PackSource currentPack;
    /**
     * Guards downloadFuture and currentPack. It is reentrant because downloadPack calls
     * cancelDownload while already holding it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private ListenableFuture<Object> downloadFuture;
    /**
     * Replaced as a whole by reloadPacks rather than edited in place.
     */
    private List<ResourcePackEntry> entries = GenUtil.newArrayList();
    private List<ResourcePackEntry> selectedEntries = GenUtil.newArrayList();

    /**
     * Constructor.
     *
     * @param resourcePackDir resource pack directory
     * @param tempDir temp directory
     * @param defaultPack default pack
     * @param metadataSerializer metadata serializer
     * @param gameSettings game settings
     */
    public ResourcePackRepository(File resourcePackDir, File tempDir, PackSource defaultPack, GsonRegistry metadataSerializer, GameSettings gameSettings) {
        this.rootDir = resourcePackDir;
        this.tempDir = tempDir;
        this.defaultPack = defaultPack;
        this.metadataSerializer = metadataSerializer;
        checkRootDirectory();
        reloadPacks();
        // For each saved name, scans the entries for a match. A match is selected when its format
        // index is 1 or its name is listed in incompatiblePacks. Otherwise the name is removed
        // through the saved-name iterator and a warning is logged. Example: saved [A, B], with A
        // at format 1 and B at format 2 and not listed, selects A and drops B. Selection order
        // follows the saved order, and names with no scanned entry select nothing.
        Iterator<String> savedNames = GenUtil.iterator(gameSettings.resourcePacks);
        while (GenUtil.hasNext(savedNames)) {
            String savedName = GenUtil.next(savedNames);
            Iterator<ResourcePackEntry> iterator = GenUtil.iterator(this.entries);
            while (GenUtil.hasNext(iterator)) {
                ResourcePackEntry entry = GenUtil.next(iterator);
                if (GenUtil.equals(entry.getName(), savedName)) {
                    if (entry.getPackFormat() == 1 || GenUtil.contains(gameSettings.incompatiblePacks, entry.getName())) {
                        GenUtil.add(this.selectedEntries, entry);
                        break;
                    }
                    GenUtil.remove(savedNames);
                    GenUtil.warnFormatted(LOGGER, WarningMessages.incompatiblePackWarning(), new Object[]{entry.getName()});
                }
            }
        }
    }

    /**
     * Creates the root directory if it is absent. It only logs a warning when creation fails, or
     * when an existing path fails the directory and permission test, so construction continues
     * either way.
     */
    private void checkRootDirectory() {
        if (GenUtil.exists(this.rootDir)) {
            if (!GenUtil.isDirectory(this.rootDir) && (!GenUtil.canRead(this.rootDir) || !GenUtil.canWrite(this.rootDir))) {
                GenUtil.warn(LOGGER, GenUtil.build(GenUtil.appendObject(new StringBuilder(DirMessages.notDirectoryPrefix()), this.rootDir)));
            }
        } else if (!GenUtil.mkdirs(this.rootDir)) {
            GenUtil.warn(LOGGER, GenUtil.build(GenUtil.appendObject(new StringBuilder(CreateMessages.createPrefix()), this.rootDir)));
        }
    }

    /**
     * Returns an empty list when rootDir isn't a directory, so a missing or unusable folder yields
     * no packs rather than an error.
     */
    private List<File> listPackFiles() {
        return GenUtil.isDirectory(this.rootDir) ? GenUtil.toList(GenUtil.listFiles(this.rootDir, PACK_FILTER)) : GenUtil.emptyList();
    }

    /**
     * Reloads resource packs.
     */
    public void reloadPacks() {
        // Builds a fresh list. A file equal to an already known entry (same name, kind and size
        // per toString) reuses the existing loaded object, while a new or changed file is loaded
        // now. Example: a zip that grows from 1000 to 1200 bytes no longer matches its old entry,
        // so it is loaded again and the old entry is closed below.
        List<ResourcePackEntry> reloaded = GenUtil.newArrayList();
        Iterator<File> iterator = GenUtil.iterator(listPackFiles());
        while (GenUtil.hasNext(iterator)) {
            File file = GenUtil.next(iterator);
            ResourcePackEntry entry = new ResourcePackEntry(file);
            if (!GenUtil.contains(this.entries, entry)) {
                try {
                    entry.load();
                    GenUtil.add(reloaded, entry);
                } catch (Exception e) {
                    // An entry that fails to load is left out.
                    GenUtil.remove(reloaded, entry);
                }
            } else {
                // contains already showed the entry is present; these checks only guard the
                // lookup.
                int index = GenUtil.indexOf(this.entries, entry);
                if (index > -1) {
                    if (index < GenUtil.size(this.entries)) {
                        GenUtil.add(reloaded, GenUtil.get(this.entries, index));
                    }
                }
            }
        }
        // Whatever stays in the old list after the carried-over entries are removed has vanished
        // or changed on disk. Those entries are closed before the new list takes their place.
        GenUtil.removeAllFrom(this.entries, reloaded);
        Iterator<ResourcePackEntry> iterator2 = GenUtil.iterator(this.entries);
        while (GenUtil.hasNext(iterator2)) {
            ResourcePackEntry entry = GenUtil.next(iterator2);
            entry.closePack();
        }
        this.entries = reloaded;
    }

    /**
     * Returns all entries.
     *
     * @return entries
     */
    public List<ResourcePackEntry> getEntries() {
        return GenUtil.unmodifiableList(this.entries);
    }

    /**
     * Returns selected entries.
     *
     * @return selected entries
     */
    public List<ResourcePackEntry> getSelectedEntries() {
        return GenUtil.unmodifiableList(this.selectedEntries);
    }

    /**
     * Sets selected entries.
     *
     * @param entries entries
     */
    public void setSelectedEntries(List<ResourcePackEntry> entries) {
        // Replaces the whole selection; the order of the given list becomes the selection order.
        GenUtil.clear(this.selectedEntries);
        GenUtil.addAll(this.selectedEntries, entries);
    }

    /**
     * Returns root directory.
     *
     * @return root directory
     */
    public File getDirectory() {
        return this.rootDir;
    }

    /**
     * Downloads pack.
     *
     * @param url URL
     * @param hash hash
     * @return listenable future
     */
    public ListenableFuture<Object> downloadPack(String url, String hash) {
        String fileName;
        // A hash matching the SHA-1 pattern becomes the cached file name, so a pack downloaded
        // earlier with that hash can be reused. Any other hash shares one default file name.
        if (GenUtil.matches(hash, HashPatterns.sha1Pattern())) {
            fileName = hash;
        } else {
            fileName = PackNames.defaultFileName();
        }
        final File file = new File(this.tempDir, fileName);
        // Held for the whole method, including the early return. cancelDownload re-enters it to
        // stop any earlier download and drop the current pack before a new one starts.
        GenUtil.lock(this.lock);
        try {
            cancelDownload();
            // Cache check: computes the existing file's SHA-1 and compares its hex form with the
            // expected hash. A match loads the file without downloading. A mismatch or read
            // failure deletes the file, so the download below writes it again.
            if (GenUtil.exists(file) && GenUtil.length(hash) == 40) {
                try {
                    String actualHash = GenUtil.toHex(GenUtil.digest(GenUtil.newSha1(), GenUtil.openStream(file)));
                    if (GenUtil.equals(actualHash, hash)) {
                        return loadPack(file);
                    }
                    GenUtil.warn(LOGGER, GenUtil.build(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(ErrorMessages.errorPrefix()), file), HashExpectedText.expectedPrefix()), hash), HashActualText.actualPrefix()), actualHash), PackSuffixes.redownloadSuffix())));
                    GenUtil.deleteQuietly(file);
                } catch (IOException e) {
                    GenUtil.warnException(LOGGER, GenUtil.build(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(ErrorMessages.errorPrefix()), file), ErrorSuffixes.deleteFailedSuffix())), e);
                    GenUtil.deleteQuietly(file);
                }
            }
            // Trims old files from the temp directory before fetching a new one.
            cleanTempDir();
            final StatusScreen progress = new StatusScreen();
            final Map<String, String> headers = GameClient.getHeaders();
            final GameClient client = GameClient.getInstance();
            // Shows the progress screen through client.submit so the GUI change runs on the
            // client's thread; the download reports its progress into that same screen.
            GenUtil.discard(client.submit(new Runnable() {
                @Override
                public void run() {
                    client.displayGuiScreen(progress);
                }
            }));
            final SettableFuture<Object> future = GenUtil.createSettableFuture();
            // Downloads with a size cap of 52428800 bytes (50 × 1024 × 1024) through the client's
            // proxy; on success the callback loads the file as the current pack.
            this.downloadFuture = HttpUtils.downloadFile(file, url, headers, 52428800, progress, client.getProxy());
            GenUtil.addCallback(this.downloadFuture, new FutureCallback<Object>() {
                public void onSuccess(Object o) {
                    ResourcePackRepository.this.loadPack(file);
                    GenUtil.setResult(future, null);
                }
                public void onFailure(Throwable throwable) {
                    GenUtil.setError(future, throwable);
                }
            });
            // Callers get the download future itself, which completes when the file is fetched;
            // loading the pack is left to the success callback.
            return this.downloadFuture;
        } finally {
            GenUtil.unlock(this.lock);
        }
    }

    /**
     * Keeps the first ten files in the order given by ApiBridge's name comparator and deletes the
     * rest. Example: with 13 files, the counter values 10, 11 and 12 pass the check, so the 11th
     * to 13th files are deleted.
     */
    private void cleanTempDir() {
        GenUtil.mkdirs(this.tempDir);
        List<File> files = GenUtil.copyToList(GenUtil.listFilesWith(this.tempDir, ApiBridge.getFileFilter(), null));
        GenUtil.sortList(files, ApiBridge.getNameComparator());
        int counter = 0;
        Iterator<File> iterator = GenUtil.iterator(files);
        while (GenUtil.hasNext(iterator)) {
            File file = GenUtil.next(iterator);
            if (counter++ >= 10) {
                GenUtil.info(LOGGER, GenUtil.build(GenUtil.appendString(new StringBuilder(CleanupMessages.deletingPrefix()), GenUtil.getName(file))));
                GenUtil.deleteQuietly(file);
            }
        }
    }

    /**
     * Loads pack.
     *
     * @param file file
     * @return listenable future
     */
    public ListenableFuture<Object> loadPack(File file) {
        // Sets currentPack, then returns the future of a full client resource reload, which is
        // what makes the new pack take effect.
        this.currentPack = new ZipResourcePack(file);
        return GameClient.getInstance().reloadResources();
    }

    /**
     * Returns current pack.
     *
     * @return current pack
     */
    public PackSource getCurrentPack() {
        return this.currentPack;
    }

    /**
     * Cancels download.
     */
    public void cancelDownload() {
        GenUtil.lock(this.lock);
        try {
            // cancel(true) may interrupt a running download. The field is cleared either way, so a
            // later downloadPack starts fresh.
            if (this.downloadFuture != null) {
                GenUtil.cancel(this.downloadFuture, true);
            }
            this.downloadFuture = null;
            // A reload is triggered only when a pack was active, so cancelling with nothing loaded
            // costs no resource reload.
            if (this.currentPack != null) {
                this.currentPack = null;
                GameClient.getInstance().reloadResources();
            }
        } finally {
            GenUtil.unlock(this.lock);
        }
    }

    /**
     * Resource pack entry.
     */
    public class ResourcePackEntry {
        private final File file;
        private PackSource pack;
        /**
         * getIndex() gives the format that getPackFormat returns, and getLocation().getText()
         * gives the description.
         */
        private IndexedLocation packMetadata;
        private BufferedImage icon;
        /**
         * Registered lazily by bindIcon and reused on later calls.
         */
        private ResourceLocation iconTexture;

        private ResourcePackEntry(final File file) {
            this.file = file;
        }

        /**
         * Loads pack metadata.
         *
         * @throws IOException if error
         */
        public void load() throws IOException {
            // Directories become folder packs; anything else becomes a zip pack.
            this.pack = GenUtil.isDirectory(this.file) ? new FolderResourcePack(this.file) : new ZipResourcePack(this.file);
            // Reads metadata with the repository's serializer. An IOException here propagates, and
            // reloadPacks then leaves the entry out.
            this.packMetadata = this.pack.loadJson(ResourcePackRepository.this.metadataSerializer, HeadingText.heading());
            try {
                // A missing or unreadable icon falls back to the default pack's image.
                this.icon = this.pack.readPackImage();
            } catch (IOException ignored) {
            }
            if (icon == null) {
                this.icon = ResourcePackRepository.this.defaultPack.readPackImage();
            }
            // Closes the pack once metadata and icon are read, so scanned zips are not held open.
            // A ZipResourcePack reopens its file lazily on later access.
            closePack();
        }

        /**
         * Binds icon.
         *
         * @param textureManager texture manager
         */
        public void bindIcon(TextureManager textureManager) {
            // Registers the icon as a dynamic texture once; later calls only bind the stored
            // location.
            if (iconTexture == null) {
                iconTexture = textureManager.getDynamicTextureLocation(SubtitleText.subtitle(), new DynamicTexture(icon));
            }
            textureManager.bindTexture(iconTexture);
        }

        public void closePack() {
            // Only packs that implement Closeable are closed; others are left as they are.
            if (pack instanceof Closeable) {
                GenUtil.closeQuietly((Closeable) this.pack);
            }
        }

        public PackSource getPack() {
            return this.pack;
        }

        /**
         * Needs load() to have set pack first.
         */
        public String getName() {
            return this.pack.getName();
        }

        public String getDescription() {
            // When no metadata was loaded, builds a fallback text from StringKeys.DEFAULT_PREFIX
            // and BannerText.
            return this.packMetadata == null
                    ? GenUtil.build(GenUtil.appendString(GenUtil.appendObject(new StringBuilder(), StringKeys.DEFAULT_PREFIX), BannerText.banner()))
                    : this.packMetadata.getLocation().getText();
        }

        public int getPackFormat() {
            return this.packMetadata.getIndex();
        }

        @Override
        public boolean equals(Object obj) {
            // Equality and hashing go through toString, which combines the file name, whether it
            // is a directory and the file length. A file with the same name but a different size
            // is therefore a different entry.
            return this == obj || (obj instanceof ResourcePackEntry && GenUtil.equals(toString(), GenUtil.stringOf(obj)));
        }

        @Override
        public int hashCode() {
            return GenUtil.hash(toString());
        }

        @Override
        public String toString() {
            return GenUtil.format(FooterText.footer(), new Object[]{
                    GenUtil.getName(file), GenUtil.isDirectory(file) ? SummaryText.summary() : RumorText.rumor(), GenUtil.box(GenUtil.fileLength(file))});
        }
    }
}
