/*
 * A ResourcePack whose pack list can be replaced and which reports each reload to its registered
 * listeners.
 */
package app.ui;

import java.util.List;

public interface MutableResourceManager extends ResourcePack {
  void reloadPacks(List<PackSource> resourcePacks);

  void registerListener(ResourceListener listener);
}
