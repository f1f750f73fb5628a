/*
 * Builds HTTP requests from URL strings and sends them over connections cached per host, port and
 * proxy, either with a callback or blocking. buildRequest checks the protocol and assembles
 * headers, and executeRequest queues the request on the cached SocketConnection, swapping it out
 * while it refuses. executeSync wraps the callback path in a monitor wait, and downloadBytes adds
 * a 2xx status check on top. The static connectionCache is shared by all callers and changed only
 * inside the class-synchronized acquireConnection and releaseConnection.
 */
package app.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge.ApiBridge;
import app.bridge2.AgentHeaderBridge;
import app.bridge2.AgentPrefixBridge;
import app.bridge2.Bridge042;
import app.bridge2.ErrorKeyBridge;
import app.bridge2.ExtraValueBridge;
import app.bridge2.FixedHeaderBridge;
import app.bridge2.FixedValueBridge;
import app.bridge2.HostHeaderBridge;
import app.bridge2.InterruptedMessageBridge;
import app.bridge2.ProtocolErrorBridge;
import app.bridge2.RequestFieldBridge;
import app.bridge2.ResponseKeyBridge;
import app.bridge2.StatusErrorBridge;
import app.bridge2.StringBridge22;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge92;
import app.util.GenUtil;

public class HttpUtil {
    /**
     * Maps a connectionKey string to the SocketConnection used for that endpoint. An entry is
     * created on first use and removed when its connection refuses a request.
     */
    private static Map connectionCache = new HashMap();
    public static final String USER_AGENT = "User-Agent";
    public static final String HOST = "Host";
    public static final String ACCEPT = "Accept";
    public static final String LOCATION = "Location";
    public static final String KEEP_ALIVE = "Keep-Alive";
    public static final String CONNECTION = "Connection";
    public static final String KEEP_ALIVE_VALUE = "keep-alive";
    public static final String TRANSFER_ENCODING = "Transfer-Encoding";
    public static final String CHUNKED = "chunked";

    public static void sendAsync(String var0, ResponseCallback var1) throws IOException {
        sendAsyncVia(var0, var1, ApiBridge.getProxy());
    }

    public static void sendAsyncVia(String var0, ResponseCallback var1, Proxy var2) throws IOException {
        HttpRequest var3 = buildRequest(var0, var2);
        Request var4 = new Request(var3, var1);
        executeRequest(var4);
    }

    public static HttpRequest buildRequest(String var0, Proxy var1) throws IOException {
        URL var2 = new URL(var0);
        String var3 = GenUtil.urlProtocol(var2);
        // Any protocol other than StringProvider.expectedProtocol() is rejected with an
        // IOException naming the URL, before any connection is looked up.
        if (!GenUtil.objectsEqual(var3, StringProvider.expectedProtocol())) {
            throw new IOException(GenUtil.builderToString(GenUtil.appendObject(new StringBuilder(ProtocolErrorBridge.text()), var2)));
        } else {
            String var4 = GenUtil.urlFile(var2);
            String var5 = GenUtil.urlHost(var2);
            int var6 = GenUtil.urlPort(var2);
            // A port of zero or less becomes 80.
            if (var6 <= 0) {
                var6 = 80;
            }

            String var7 = Bridge042.text();
            String var8 = RequestFieldBridge.text();
            // LinkedHashMap keeps the headers in the order they are put below.
            Map var9 = new LinkedHashMap();
            // The first header's value is a fixed prefix followed by the value of a system
            // property.
            GenUtil.mapPut(var9, AgentHeaderBridge.text(), GenUtil.builderToString(GenUtil.appendString(new StringBuilder(AgentPrefixBridge.text()), GenUtil.systemProperty(StringProvider.agentPropertyKey()))));
            GenUtil.mapPut(var9, HostHeaderBridge.text(), var5);
            GenUtil.mapPut(var9, FixedHeaderBridge.text(), FixedValueBridge.text());
            GenUtil.mapPut(var9, TextBridge92.text(), ExtraValueBridge.text());
            // Requests built here always carry an empty body.
            byte[] var10 = new byte[0];
            HttpRequest var11 = new HttpRequest(var5, var6, var1, var7, var4, var8, var9, var10);
            return var11;
        }
    }

    // Retries with a fresh connection while the cached one refuses the request.
    public static void executeRequest(Request var0) {
        HttpRequest var1 = var0.getTarget();
        SocketConnection var2 = acquireConnection(var1.getHost(), var1.getPort(), var1.getProxy());

        // Each refusal evicts the refusing connection from the cache, so the next acquire creates
        // a new SocketConnection. The loop ends only when some connection accepts.
        while(!var2.enqueue(var0)) {
            releaseConnection(var1.getHost(), var1.getPort(), var1.getProxy(), var2);
            var2 = acquireConnection(var1.getHost(), var1.getPort(), var1.getProxy());
        }

    }

    private static synchronized SocketConnection acquireConnection(String var0, int var1, Proxy var2) {
        String var3 = connectionKey(var0, var1, var2);
        SocketConnection var4 = (SocketConnection)GenUtil.mapGet(connectionCache, var3);
        if (var4 == null) {
            var4 = new SocketConnection(var0, var1, var2);
            GenUtil.mapPut(connectionCache, var3, var4);
        }

        return var4;
    }

    private static synchronized void releaseConnection(String var0, int var1, Proxy var2, SocketConnection var3) {
        String var4 = connectionKey(var0, var1, var2);
        SocketConnection var5 = (SocketConnection)GenUtil.mapGet(connectionCache, var4);
        // The entry is removed only if it still holds this instance, so a caller holding a stale
        // connection cannot evict one that has already replaced it.
        if (var5 == var3) {
            GenUtil.mapRemove(connectionCache, var4);
        }

    }

    private static String connectionKey(String var0, int var1, Proxy var2) {
        // The key joins host, port and the proxy's string form with separators, so the same host
        // and port through different proxies get separate connections.
        StringBuilder var3 = new StringBuilder(GenUtil.valueOf(var0));
        var3 = GenUtil.appendString(var3, StringProvider.hostSeparator());
        var3 = GenUtil.appendInt(var3, var1);
        var3 = GenUtil.appendString(var3, StringProvider.proxySeparator());
        var3 = GenUtil.appendObject(var3, var2);
        return GenUtil.builderToString(var3);
    }

    public static byte[] fetchBytes(String var0) throws IOException {
        return downloadBytes(var0, ApiBridge.getProxy());
    }

    public static byte[] downloadBytes(String var0, Proxy var1) throws IOException {
        HttpRequest var2 = buildRequest(var0, var1);
        HttpResponse2 var3 = executeSync(var2);
        // Integer division keeps only the status class, so codes 200 to 299 pass, while 404 gives
        // 4 and throws with the code in the message.
        if (var3.getStatusCode() / 100 != 2) {
            throw new IOException(GenUtil.builderToString(GenUtil.appendInt(new StringBuilder(StatusErrorBridge.text()), var3.getStatusCode())));
        } else {
            return var3.getBody();
        }
    }

    // Blocks until the callback has stored either a response or an error.
    public static HttpResponse2 executeSync(HttpRequest var0) throws IOException {
        // The map serves both as the result holder and as the monitor: the callback stores the
        // response or the exception under its key, then notifies on the map.
        final Map var1 = new HashMap();
        ResponseKeyBridge.text();
        ErrorKeyBridge.text();
        ResponseCallback var4 = new ResponseCallback() {
            @Override
            public void onResponse(HttpRequest var1x, HttpResponse2 var2x) {
                synchronized(var1) {
                    GenUtil.mapPut(var1, ResponseKeyBridge.text(), var2x);
                    GenUtil.notifyAllOn(var1);
                }

            }

            @Override
            public void onError(HttpRequest var1x, Exception var2x) {
                synchronized(var1) {
                    GenUtil.mapPut(var1, ErrorKeyBridge.text(), var2x);
                    GenUtil.notifyAllOn(var1);
                }

            }
        };
        // The lock is taken before the request is queued. A callback that fires at once therefore
        // blocks until waitOn releases the monitor, and its notification cannot arrive before the
        // wait starts.
        synchronized(var1) {
            Request var6 = new Request(var0, var4);
            executeRequest(var6);

            try {
                GenUtil.waitOn(var1);
            } catch (InterruptedException var10) {
                // Interruption is turned into an InterruptedIOException, so callers only need to
                // handle IOException.
                throw new InterruptedIOException(InterruptedMessageBridge.text());
            }

            Exception var7 = (Exception)GenUtil.mapGet(var1, ErrorKeyBridge.text());
            // IOException and RuntimeException are rethrown unchanged. Any other exception is
            // wrapped in a RuntimeException that keeps it as the cause.
            if (var7 != null) {
                if (var7 instanceof IOException) {
                    throw (IOException)var7;
                } else if (var7 instanceof RuntimeException) {
                    throw (RuntimeException)var7;
                } else {
                    throw new RuntimeException(GenUtil.messageOf(var7), var7);
                }
            } else {
                HttpResponse2 var8 = (HttpResponse2)GenUtil.mapGet(var1, ResponseKeyBridge.text());
                // If the wait ended with neither entry stored, an IOException is thrown instead of
                // returning null.
                if (var8 == null) {
                    throw new IOException(StringBridge22.text22());
                } else {
                    return var8;
                }
            }
        }
    }

    /**
     * Returns true at the first cached connection that reports a request in flight, and false when
     * none does or the cache is empty.
     */
    public static boolean hasActiveConnection() {
        Iterator var0 = GenUtil.collectionIterator(GenUtil.mapValues(connectionCache));

        SocketConnection var1;
        do {
            if (!GenUtil.hasNext(var0)) {
                return false;
            }

            var1 = (SocketConnection)GenUtil.next(var0);
        } while(!var1.hasInFlight());

        return true;
    }
}
