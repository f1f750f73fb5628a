package app.ui;

import java.net.Proxy;
import java.util.Map;

/**
 * One HTTP request: where it goes (host, port, proxy), its method, path and protocol version,
 * headers and body, and how many redirects led to it.
 */
public class HttpRequest {
   private final String host;
   private final int port;
   private final Proxy proxy;
   private final String method;
   private final String path;
   private final String http;
   private final Map<String, String> headers;
   private final byte[] body;
   private int redirectCount;

   public HttpRequest(String host, int port, Proxy proxy, String method, String path, String http, Map<String, String> headers, byte[] body) {
      this.host = host;
      this.port = port;
      this.proxy = proxy;
      this.method = method;
      this.path = path;
      this.http = http;
      this.headers = headers;
      this.body = body;
   }

   public String getHost() {
      return this.host;
   }

   public int getPort() {
      return this.port;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   public String getMethod() {
      return this.method;
   }

   public String getPath() {
      return this.path;
   }

   public String getHttp() {
      return this.http;
   }

   public Map<String, String> getHeaders() {
      return this.headers;
   }

   public byte[] getBody() {
      return this.body;
   }

   public int getRedirectCount() {
      return this.redirectCount;
   }

   public void setRedirectCount(int redirectCount) {
      this.redirectCount = redirectCount;
   }
}
