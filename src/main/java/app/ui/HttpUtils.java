/*
 * Static network helpers built on `HttpURLConnection`: URL-encoding a form, posting it,
 * downloading a file in the background, reading a URL as text, and finding a free local port. A
 * form post encodes the map with `encodeParams` and sends it through `postRequest`. A download
 * runs as a task on the shared `downloadExecutor`, reports progress to an optional
 * `MessageHandler`, and writes to the output file. The executor is created in the static block at
 * the end of the class, after the fields declared above it have been initialized.
 */
package app.ui;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import app.server.GameServer;
import app.bridge.ApiBridge;
import app.bridge2.StringProvider;
import app.bridge2.DownloadInterruptedMessage;
import app.bridge2.DownloadSizeFormat;
import app.bridge2.DownloadStartKey;
import app.bridge2.DownloadStartLink;
import app.bridge2.LengthHeaderName;
import app.bridge2.PostExtraHeaderName;
import app.bridge2.PostExtraHeaderValue;
import app.bridge2.PostFailedMessage;
import app.bridge2.PostHeaderName;
import app.bridge2.PostHeaderValue;
import app.bridge2.PostRequestMethod;
import app.bridge2.ReadLimitMiddle;
import app.bridge2.ReadLimitPrefix;
import app.bridge2.ReadRequestMethod;
import app.bridge2.SizeLimitMiddle;
import app.bridge2.SizeLimitPrefix;
import app.bridge2.SizeMismatchAfterExpected;
import app.bridge2.SizeMismatchAfterFile;
import app.bridge2.SizeMismatchPrefix;
import app.bridge2.SizeMismatchSuffix;
import app.bridge2.ThreadNameFormat;

public class HttpUtils {
    /**
     * A daemon thread pool wrapped so that each submitted download returns a `ListenableFuture`.
     */
    public static final ListeningExecutorService downloadExecutor;
    private static final AtomicInteger threadCounter = new AtomicInteger(0);
    private static final Logger logger = LogManager.getLogger();
    
    /**
     * Keys and values are URL-encoded with the charset from `StringProvider`, and entries are
     * joined with '&' in the map's iteration order. A null value writes the bare key with no '=',
     * so {a=1, b=null} gives "a=1&b". If the charset is unsupported, the stack trace is printed
     * and that key or value is left out.
     */
    public static String encodeParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try { sb.append(URLEncoder.encode(entry.getKey(), StringProvider.charsetName())); } catch (UnsupportedEncodingException e) { e.printStackTrace(); }
            if (entry.getValue() != null) {
                sb.append('=');
                try { sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), StringProvider.charsetName())); } catch (UnsupportedEncodingException e) { e.printStackTrace(); }
            }
        }
        return sb.toString();
    }
    
    public static String postForm(URL url, Map<String, Object> params, boolean silent) {
        return postRequest(url, encodeParams(params), silent);
    }
    
    private static String postRequest(URL url, String body, boolean silent) {
        try {
            // The game server's proxy is used when a server exists and it returns one. Otherwise
            // the proxy from `ApiBridge` is used.
            Proxy proxy = GameServer.getServer() == null ? null : GameServer.getServer().getProxy();
            if (proxy == null) proxy = ApiBridge.getProxy();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
            connection.setRequestMethod(PostRequestMethod.text());
            connection.setRequestProperty(PostHeaderName.text(), PostHeaderValue.text());
            connection.setRequestProperty(LengthHeaderName.text(), java.lang.String.valueOf((new StringBuilder()).append(body.getBytes().length)));
            connection.setRequestProperty(PostExtraHeaderName.text(), PostExtraHeaderValue.text());

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Send request
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(body);
            wr.flush();
            wr.close();

            // Get Response	
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
                // A '\r' is appended after every line, including the last, so a body of "ok\n"
                // comes back as "ok\r".
                response.append('\r');
            }
            rd.close();
            return response.toString();
            
        } catch (Exception e) {
            // Every failure, from connecting through reading, turns into the `failedPostResult`
            // value instead of an exception. `silent` only suppresses the log entry.
            if (!silent) logger.error(PostFailedMessage.text() + url, e);
            return StringProvider.failedPostResult();
        }        
    }
    
    /**
     * Returns at once, and the download runs on `downloadExecutor`. The future completes with null
     * when the task ends, whether the file was written, skipped, or abandoned after a caught
     * error. Errors are reported through the log and `handler.onDone` rather than through the
     * future. A `maxSize` of zero or less disables both size limits.
     */
    public static ListenableFuture<Object> downloadFile(final File output, final String sourceUrl, final Map<String, String> headers, final int maxSize, final MessageHandler handler, final Proxy proxy) {
        ListenableFuture<?> future = downloadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream is = null;
                OutputStream os = null;
                
                if (handler != null) {
                    handler.onLink(DownloadStartLink.text());
                    handler.onKey(DownloadStartKey.text());
                }
                
                try {
                    byte[] buffer = new byte[4096];
                    URL url = new URL(sourceUrl);
                    connection = (HttpURLConnection) url.openConnection(proxy);
                    
                    float progress = 0;
                    // Header progress is reported as a percentage of the header count. With 4
                    // headers the handler sees 25, 50, 75 and 100. An empty map skips the loop, so
                    // nothing is divided by zero.
                    float size = headers.size();
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                        if (handler != null) handler.onCount((int) ((++progress) / size * 100f));
                    }
                    
                    is = connection.getInputStream();
                    // From here `size` holds the content length. It feeds the megabyte display,
                    // where 2,500,000 bytes show as 2.5, and it is the base for the per-chunk
                    // percentages below.
                    size = connection.getContentLength();
                    int filesize = connection.getContentLength();                        
                    if (handler != null) handler.onKey(String.format(DownloadSizeFormat.text(), (size / 1000.0f / 1000.0f)));
                    
                    if (output.exists()) {
                        long bytes = output.length();
                        // An existing file whose length equals the reported content length counts
                        // as already downloaded, so nothing is fetched. A file of any other length
                        // is deleted and downloaded again.
                        if (bytes == filesize) {
                            if (handler != null) handler.onDone();
                            return;
                        }
                        logger.info(new StringBuilder(SizeMismatchPrefix.text()).append(output).append(SizeMismatchAfterFile.text()).append(filesize).append(SizeMismatchAfterExpected.text()).append(bytes).append(SizeMismatchSuffix.text()).toString());
                        output.delete();
                    } else if (output.getParentFile() != null)
                        output.getParentFile().mkdirs();
                    os = new DataOutputStream(new FileOutputStream(output));
                    // This check rejects the file up front when the reported length is over the
                    // limit. The check inside the read loop below still catches a body that grows
                    // past the limit while it is being read.
                    if (maxSize > 0 && size > maxSize) {
                        if (handler != null) handler.onDone();
                        throw new IOException(new StringBuilder(SizeLimitPrefix.text()).append(progress).append(SizeLimitMiddle.text()).append(maxSize).append(StringProvider.limitMessageSuffix()).toString());
                    }
                    
                    int read = 0;
                    while ((read = is.read(buffer)) >= 0) {
                        progress += read;
                        if (handler != null) handler.onCount((int) ((progress) / size * 100f));
                        if (maxSize > 0 && progress > maxSize) {
                            if (handler != null) handler.onDone();
                            throw new IOException(new StringBuilder(ReadLimitPrefix.text()).append(progress).append(ReadLimitMiddle.text()).append(maxSize).append(StringProvider.limitMessageSuffix()).toString());
                        }                            
                        // The interrupt flag is checked before the chunk is written, so the chunk
                        // just read is dropped and the partial file stays on disk.
                        // `Thread.interrupted()` also clears the flag.
                        if (Thread.interrupted()) {
                            logger.warn(DownloadInterruptedMessage.text());
                            if (handler != null) handler.onDone();
                            return;
                        }
                        os.write(buffer, 0, read);
                    }
                    if (handler != null) handler.onDone();
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (connection != null) {
                        InputStream stream = connection.getErrorStream();
                        try {
                            if (stream != null) logger.warn(IOUtils.toString(stream));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (handler != null) handler.onDone();                        
                } finally {
                    // Both streams are closed on every exit path, including the early returns, and
                    // either of them may still be null.
                    IOUtils.closeQuietly(is);
                    IOUtils.closeQuietly(os);
                }
            }
        });
        return (ListenableFuture<Object>) future;
    }
    
    /**
     * Binding to port 0 lets the operating system pick a free port. The socket is closed before
     * the port is returned, so another process may take that port before the caller binds it. An
     * error while closing is ignored.
     */
    public static int findFreePort() throws IOException {
        ServerSocket server = null;
        int port = -1;
        try {
            server = new ServerSocket(0);
            port = server.getLocalPort();
        } finally {
            try {
                if (server != null) server.close();
            } catch (IOException e) {}
        }
        return port;
    }
    
    /**
     * Unlike `postRequest`, this uses no proxy argument and lets an `IOException` reach the
     * caller. Lines are joined with '\r' in the same way.
     */
    public static String readUrl(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(ReadRequestMethod.text());
        BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = rd.readLine()) != null) {
            result.append(line).append('\r');
        }
        rd.close();
        return result.toString();
    }
    
    static {
        // A cached pool creates threads as downloads arrive. Its daemon threads do not keep the
        // JVM alive, and they are named with the `ThreadNameFormat` pattern.
        downloadExecutor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool((new ThreadFactoryBuilder()).setDaemon(true).setNameFormat(ThreadNameFormat.text()).build()));
    }
}
