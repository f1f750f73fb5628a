/*
 * Routes resource lookups by domain to DomainResourceManager instances built from a list of packs.
 * reloadPacks discards every manager, logs the pack names, and adds the packs in list order, so
 * each pack joins the manager of every domain it lists. It then notifies all listeners. A lookup
 * for a domain with no manager throws FileNotFoundException. Listeners get a reload call both when
 * they register and after each reloadPacks.
 */
package app.ui;

import app.bridge2.ReloadMessages;
import app.bridge2.StringProvider;
import app.util.GenUtil;

import com.google.common.base.Function;
import com.google.common.base.Joiner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

public class MultiResourceManager implements MutableResourceManager {
  private static final Logger LOGGER = GenUtil.getLogger();
  private static final Joiner DOMAIN_JOINER = GenUtil.joinOn(StringProvider.getListSeparator());
  private final Map<String, DomainResourceManager> namespaceResources = GenUtil.newMap();
  private final List<ResourceListener> listeners = GenUtil.newList();
  /**
   * Mirrors the keys of namespaceResources; both are filled together and cleared together.
   */
  private final Set<String> domains = GenUtil.newSet();
  private final GsonRegistry metadataSerializer;

  public MultiResourceManager(GsonRegistry metadata) {
    metadataSerializer = metadata;
  }

  public void addResourcePack(PackSource pack) {
    Iterator iterator = GenUtil.setIterator(pack.listNamespaces());
    while (GenUtil.hasNext(iterator)) {
      String domain = (String) GenUtil.next(iterator);
      GenUtil.setAdd(domains, domain);
      // One manager per domain, created the first time that domain appears and reused after, so
      // packs sharing a domain reach it in the order they were added.
      DomainResourceManager resourceManager = (DomainResourceManager) GenUtil.mapGet(namespaceResources, domain);
      if (resourceManager == null) {
        resourceManager = new DomainResourceManager(metadataSerializer);
        GenUtil.mapPut(namespaceResources, domain, resourceManager);
      }

      resourceManager.addPack(pack);
    }

  }

  @Override
  public Set<String> getNamespaces() {
    return domains;
  }

  @Override
  public Resource2 getResource(ResourceLocation par1ResourceLocation) throws IOException {
    // Only the location's domain selects the manager; the rest of the lookup is left to that
    // manager.
    ResourcePack resourceManager = (ResourcePack) GenUtil.mapGet(namespaceResources, par1ResourceLocation.getDomain());
    if (resourceManager != null) {
      return resourceManager.getResource(par1ResourceLocation);
    } else {
      throw new FileNotFoundException(par1ResourceLocation.toString());
    }
  }

  @Override
  public List<Resource2> getResources(ResourceLocation par1ResourceLocation) throws IOException {
    ResourcePack resourceManager = (ResourcePack) GenUtil.mapGet(namespaceResources, par1ResourceLocation.getDomain());
    if (resourceManager != null) {
      return resourceManager.getResources(par1ResourceLocation);
    } else {
      throw new FileNotFoundException(par1ResourceLocation.toString());
    }
  }

  private void clearResources() {
    // Managers are discarded rather than emptied, so each reload builds fresh ones.
    GenUtil.mapClear(namespaceResources);
    GenUtil.setClear(domains);
  }

  @Override
  public void reloadPacks(List<PackSource> packs) {
    clearResources();
    // For example, packs named A and B log the reload message followed by A and B joined with the
    // list separator.
    GenUtil.logInfo(LOGGER,
        GenUtil.toStr(
        GenUtil.append(new StringBuilder(ReloadMessages.reloadingMessage()),
          GenUtil.joinWith(DOMAIN_JOINER, GenUtil.transform(packs, new Function<PackSource, String>() {
          @Override
          public String apply(PackSource pack) {
            return pack.getName();
          }
        })))));
    Iterator iterator = GenUtil.iteratorOf(packs);
    while (GenUtil.hasNext(iterator)) {
      PackSource pack = (PackSource) GenUtil.next(iterator);
      addResourcePack(pack);
    }

    // Listeners run only after every pack is added, so they see the complete set.
    notifyListeners();
  }

  @Override
  public void registerListener(ResourceListener listener) {
    GenUtil.listAdd(listeners, listener);
    // A new listener is brought up to date at once, even if reloadPacks has not yet run.
    listener.onResourceManagerReload(this);
  }

  private void notifyListeners() {
    Iterator iterator = GenUtil.iteratorOf(listeners);
    while (GenUtil.hasNext(iterator)) {
      ResourceListener listener = (ResourceListener) GenUtil.next(iterator);
      listener.onResourceManagerReload(this);
    }
  }
}
