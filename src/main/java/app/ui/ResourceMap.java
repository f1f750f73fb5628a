/*
 * MapCache keyed by resource location. createMap keeps its own handle on the map it returns so
 * clearEntries can empty it. register keys each resource by getLocation.
 */
package app.ui;

import java.util.Map;

import app.util.GenUtil;

public class ResourceMap extends MapCache<ResourceLocation, Resource> {
   private Map<ResourceLocation, Resource> entries;

   @Override
   protected Map<ResourceLocation, Resource> createMap() {
      this.entries = GenUtil.newHashMap();
      return this.entries;
   }

   public void register(Resource resource) {
      this.put(resource.getLocation(), resource);
   }
   
   public void clearEntries()
   {
	 GenUtil.clearMap(entries);
   }
}
