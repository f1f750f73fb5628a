package app.ui;

import java.io.File;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.bridge2.ClassPathScannerTexts;
import app.util.GenUtil;

/**
 * Lists the files of resource packs whose paths (relative to the pack's main asset folder) start
 * with one of some prefixes and end with one of some suffixes: by walking a pack folder, reading a
 * pack zip's entries, or, for the built-in pack, checking a list of known paths.
 */
public class ClassPathScanner {

    public static String[] scanSource(PackSource pack, String prefix, String suffix, String[] defaultPaths) {
        return scan(pack, new String[] {prefix}, new String[] {suffix}, defaultPaths);
    }

    public static String[] scanSourceAll(PackSource pack, String[] suffixes, String[] prefixes) {
        return scan(pack, prefixes, suffixes, null);
    }

    /** The matching files of every active pack. */
    public static String[] findClassNames(String prefix, String suffix) {
        return findResources(new String[] {prefix}, new String[] {suffix});
    }

    /** The matching files of every active pack, each path once. */
    public static String[] findResources(String[] prefixes, String[] suffixes) {
        List<String> found = GenUtil.newArrayList();
        PackSource[] packs = DisplayConfig.getResourcePacks();
        for (int i = 0; i < packs.length; ++i) {
            String[] paths = scan(packs[i], prefixes, suffixes, null);
            for (int j = 0; j < paths.length; ++j) {
                if (!GenUtil.contains(found, paths[j])) {
                    GenUtil.add(found, paths[j]);
                }
            }
        }
        return (String[]) GenUtil.toArray(found, new String[GenUtil.size(found)]);
    }

    private static String[] scan(PackSource pack, String[] prefixes, String[] suffixes, String[] defaultPaths) {
        List<String> found = GenUtil.newArrayList();
        if (pack instanceof AbstractResourcePack) {
            File file = ((AbstractResourcePack) pack).resourceFile;
            if (GenUtil.isDirectory(file)) {
                scanFolder(file, "", prefixes, suffixes, found);
            } else if (GenUtil.isFile(file)) {
                scanZip(file, prefixes, suffixes, found);
            }
        } else if (defaultPaths != null) {
            for (int i = 0; i < defaultPaths.length; ++i) {
                if (pack.exists(new ResourceLocation(defaultPaths[i]))) {
                    GenUtil.add(found, defaultPaths[i]);
                }
            }
        }
        return (String[]) GenUtil.toArray(found, new String[GenUtil.size(found)]);
    }

    private static void scanFolder(File folder, String base, String[] prefixes, String[] suffixes, List<String> found) {
        File[] files = GenUtil.listFiles(folder);
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; ++i) {
            String name = GenUtil.toStr(GenUtil.append(new StringBuilder(base), GenUtil.getName(files[i])));
            if (GenUtil.isDirectory(files[i])) {
                scanFolder(files[i], GenUtil.toStr(GenUtil.append(new StringBuilder(name), '/')), prefixes, suffixes, found);
            } else {
                addIfMatching(name, prefixes, suffixes, found);
            }
        }
    }

    private static void scanZip(File file, String[] prefixes, String[] suffixes, List<String> found) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = GenUtil.entries(zip);
            while (GenUtil.hasMoreElements(entries)) {
                ZipEntry entry = GenUtil.nextElement(entries);
                if (!GenUtil.isDirectoryEntry(entry)) {
                    addIfMatching(GenUtil.getEntryName(entry), prefixes, suffixes, found);
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            if (zip != null) {
                try {
                    GenUtil.closeZipFile(zip);
                } catch (Exception e) {
                }
            }
        }
    }

    /** Keeps a pack path inside the main asset folder, relative to it, when it matches. */
    private static void addIfMatching(String name, String[] prefixes, String[] suffixes, List<String> found) {
        String assets = ClassPathScannerTexts.assetsPrefix();
        if (!GenUtil.startsWith(name, assets)) {
            return;
        }
        String path = GenUtil.substring(name, GenUtil.stringLength(assets));
        if (matchesAny(path, prefixes, true) && matchesAny(path, suffixes, false)) {
            GenUtil.add(found, path);
        }
    }

    private static boolean matchesAny(String path, String[] parts, boolean atStart) {
        if (parts == null) {
            return true;
        }
        for (int i = 0; i < parts.length; ++i) {
            if (parts[i] == null || (atStart ? GenUtil.startsWith(path, parts[i]) : GenUtil.endsWith(path, parts[i]))) {
                return true;
            }
        }
        return false;
    }
}
