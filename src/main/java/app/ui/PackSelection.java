/*
 * Tracks pack info gathered from each pack's metadata, plus which name is selected, and loads
 * translations on every resource reload. loadPacks collects ResourcePackInfo entries, and the
 * earliest pack wins a name clash. A reload loads the default name and the selected name into a
 * TranslationTable shared by all instances, then hands its translations to LanguageMap. A selected
 * name with no entry falls back to the default entry.
 */
package app.ui;

import app.bridge2.MetadataKeys;
import app.bridge2.PackErrorMessages;
import app.bridge2.PackNames;
import app.util.GenUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.Logger;

public class PackSelection implements ResourceListener {
  private static final Logger LOGGER = GenUtil.getLogger();
  private final GsonRegistry context;
  private String selectedName;
  /**
   * Static, so every instance loads into and reads from one table; the constructor also registers
   * it with LocaleHolder.
   */
  protected static final TranslationTable sharedBuilder = new TranslationTable();
  private Map<String, ResourcePackInfo> packsByName = GenUtil.newMap();

  public PackSelection(GsonRegistry metadata, String selected) {
    context = metadata;
    selectedName = selected;
    LocaleHolder.setTranslator(sharedBuilder);
  }

  public void loadPacks(List<PackSource> packs) {
    // The map is rebuilt from scratch on each call. The built-in pack declares no languages: its
    // own, the default, is put first under its name alone, so a pack's entry for it is ignored.
    GenUtil.mapClear(packsByName);
    GenUtil.mapPut(packsByName, PackNames.defaultPackName(), new ResourcePackInfo(PackNames.defaultPackName(), PackNames.defaultPackName(), PackNames.defaultPackName(), false));
    Iterator iterator = GenUtil.iteratorOf(packs);
    while (GenUtil.hasNext(iterator)) {
      PackSource pack = (PackSource) GenUtil.next(iterator);
      try {
        // A null result is skipped; FallbackResourcePack, for one, returns null when its metadata
        // file cannot be opened or parsed.
        EntryList packMeta = (EntryList) pack.loadJson(context, MetadataKeys.metadataSection());
        if (packMeta != null) {
          Iterator iterator2 = GenUtil.collectionIterator(packMeta.getEntries());
          while (GenUtil.hasNext(iterator2)) {
            ResourcePackInfo packInfo = (ResourcePackInfo) GenUtil.next(iterator2);
            // First writer wins: a later pack cannot replace an entry that an earlier pack added.
            if (!GenUtil.containsKey(packsByName, packInfo.getName())) {
              GenUtil.mapPut(packsByName, packInfo.getName(), packInfo);
            }
          }
        }
      } catch (RuntimeException e) {
        // Failures are logged with the pack name and the loop moves on, so one bad pack does not
        // stop the rest.
        GenUtil.logWarn(LOGGER,
            GenUtil.toStr(
            GenUtil.append(new StringBuilder(PackErrorMessages.packInfoError()), pack.getName())),
            e);
      } catch (IOException e) {
        GenUtil.logWarn(LOGGER,
            GenUtil.toStr(
            GenUtil.append(new StringBuilder(PackErrorMessages.packInfoError()), pack.getName())),
            e);
      }
    }

  }

  @Override
  public void onResourceManagerReload(ResourcePack manager) {
    // The default name always comes first. The selected name is added only when it differs, so a
    // selection equal to the default gives one entry and any other gives two.
    List<String> list = GenUtil
        .asList(new String[] { PackNames.defaultPackName() });
    if (!GenUtil.equals(PackNames.defaultPackName(), selectedName)) {
      GenUtil.listAdd(list, selectedName);
    }

    sharedBuilder.load(manager, list);
    LanguageMap.setTranslations(sharedBuilder.translations);
  }

  public boolean isAnyEnabled() {
    // Reports the shared table's isUnicode flag as of the last reload.
    return sharedBuilder.isUnicode();
  }

  public boolean isSelectedEnabled() {
    // getSelectedPack returns null only when the map lacks even the default entry, as before
    // loadPacks has run.
    if (getSelectedPack() == null) {
      return false;
    } else {
      return getSelectedPack().isBuiltin();
    }
  }

  public void setSelected(ResourcePackInfo selectedPack) {
    selectedName = selectedPack.getName();
  }

  public ResourcePackInfo getSelectedPack() {
    // For example, a selected name absent from the map returns the default entry instead.
    return GenUtil.containsKey(packsByName, selectedName) ? (ResourcePackInfo) GenUtil.mapGet(packsByName, selectedName)
        : (ResourcePackInfo) GenUtil.mapGet(packsByName, PackNames.defaultPackName());
  }

  public SortedSet<ResourcePackInfo> getAllPacks() {
    return GenUtil.toSortedSet(GenUtil.mapValues(packsByName));
  }
}
