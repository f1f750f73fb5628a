/*
 * Holds one resource's name, location, data stream and optional metadata stream, and parses the
 * metadata lazily. On its first call, getMetadata reads the metadata stream into a JSON object.
 * After that, each call either finds the named section in loadedMetadata or deserializes it
 * through the GsonRegistry. equals and hashCode depend only on name and location, so entries with
 * different streams can still be equal.
 */
package app.ui;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import app.util.GenUtil;

public class ResourcePackEntry implements Resource2 {
   private final Map<String, ModelPart> loadedMetadata = GenUtil.newHashMap();
   private final String name;
   private final ResourceLocation location;
   private final InputStream packStream;
   private final InputStream metaStream;
   private final GsonRegistry metaSerializer;
   private boolean metaLoaded;
   private JsonObject metaJson;

   public ResourcePackEntry(String s, ResourceLocation resourceLocation, InputStream inputStream,
                            InputStream inputStream1, GsonRegistry gsonRegistry) {
      this.name = s;
      this.location = resourceLocation;
      this.packStream = inputStream;
      this.metaStream = inputStream1;
      this.metaSerializer = gsonRegistry;
   }

   @Override
   public ResourceLocation getLocation() {
      return this.location;
   }

   @Override
   public InputStream openStream() {
      return this.packStream;
   }

   /**
    * exists only reports whether a metadata stream was supplied; it says nothing about packStream.
    */
   @Override
   public boolean exists() {
      if(this.metaStream != null) {
         return true;
      }
      return false;
   }

   @Override
   public <T extends ModelPart> T getMetadata(String string) {
      if(!this.exists()) {
         return null;
      } else {
         // metaLoaded is set before parsing, so if parsing throws, later calls don't retry and
         // metaJson stays null. The stream can be read only once.
         if(this.metaJson == null && !this.metaLoaded) {
            this.metaLoaded = true;
            BufferedReader bufferedReader = null;

            try {
               // No charset is passed, so the platform default charset decodes the metadata.
               bufferedReader = new BufferedReader(new InputStreamReader(this.metaStream));
               this.metaJson = GenUtil.asJsonObject(GenUtil.parse(new JsonParser(), bufferedReader));
            } finally {
               GenUtil.closeQuietly(bufferedReader);
            }
         }

         // A section found in loadedMetadata is returned as is; otherwise it is deserialized from
         // the parsed JSON.
         T section = (T)GenUtil.mapGet(this.loadedMetadata, string);
         if(section == null) {
            section = this.metaSerializer.deserializeTyped(string, this.metaJson);
         }

         return section;
      }
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof ResourcePackEntry)) {
         return false;
      } else {
         ResourcePackEntry resourcePackEntry = (ResourcePackEntry) o;
         if(this.location != null) {
            if(!this.location.equals(resourcePackEntry.location)) {
               return false;
            }
         } else if(resourcePackEntry.location != null) {
            return false;
         }

         if(this.name != null) {
            if(!GenUtil.stringEquals(this.name,  resourcePackEntry.name)) {
               return false;
            }
         } else if(resourcePackEntry.name != null) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // Name hash first, then 31 times that plus the location hash; a null field contributes 0,
      // matching equals' null handling.
      int i = this.name != null?GenUtil.stringHash(this.name):0;
      i = 31 * i + (this.location != null?this.location.hashCode():0);
      return i;
   }
}
