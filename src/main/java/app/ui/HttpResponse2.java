/*
 * Holds one HTTP response: status code, reason text, header map and raw body. All four are set in
 * the constructor and only read afterwards, and the header map passed in is stored as given.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.GenUtil;

public class HttpResponse2 {
   private int statusCode = 0;
   private String reason = null;
   private Map<String, String> headers = new LinkedHashMap();
   private byte[] body = null;

   public HttpResponse2(int statusCode, String reason, Map headers, byte[] body) {
      this.statusCode = statusCode;
      this.reason = reason;
      this.headers = headers;
      this.body = body;
   }

   public int getStatusCode() {
      return this.statusCode;
   }

   public String getReason() {
      return this.reason;
   }

   public Map getHeaders() {
      return this.headers;
   }

   /**
    * Scans in map order and returns the first key that matches regardless of case; returns null
    * when none does.
    */
   public String getHeader(String name) {
      // Header names match in any case, as servers may send them in any case.
      for(String key : GenUtil.keySet(this.headers)) {
         if(GenUtil.equalsIgnoreCase(key, name)) {
            return (String)GenUtil.mapGet(this.headers, key);
         }
      }

      return null;
   }

   public byte[] getBody() {
      return this.body;
   }
}
