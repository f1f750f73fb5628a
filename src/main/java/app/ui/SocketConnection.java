package app.ui;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import app.bridge.ApiBridge;
import app.bridge2.AbstractHolder3;
import app.bridge2.CreditHolder2;
import app.bridge2.DisclaimerHolder;
import app.bridge2.EpilogueHolder2;
import app.bridge2.EpithetHolder;
import app.bridge2.PersistentConnectionValue;
import app.bridge2.PreambleHolder2;
import app.bridge2.RibbonHolder4;
import app.bridge2.StringBridge20;
import app.bridge2.StringBridge23;
import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade24;
import app.bridge2.TextBridge92;
import app.bridge2.TimeoutParamName;
import app.util.GenUtil;

/**
 * One persistent connection to a host and port. Requests are sent in order by one thread and their
 * responses matched in the same order by another, so the in-flight list's head is always the
 * request whose response is expected next.
 */
public class SocketConnection
{
    private String host = null;
    private int port = 0;
    private Proxy proxy = ApiBridge.getProxy();

    /** Contains the requests to be processed. */
    private List<Request> inFlightRequests = new LinkedList<Request>();

    /** Contains the requests waiting to be sent. */
    private List<Request> pendingRequests = new LinkedList<Request>();
    private Socket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private ConnectionThread readerThread = null;
    private HttpRequestReader writerThread = null;
    private int requestCount = 0;
    private boolean responseStarted = false;
    /**
     * Idle timeout in milliseconds; a keep-alive timeout parameter on a response can replace it.
     */
    private long readTimeout = 5000L;
    /**
     * Cap on accepted requests; a keep-alive request-limit parameter on a response can lower or
     * raise it.
     */
    private int maxRequests = 1000;
    private long lastActivityTime = GenUtil.currentTimeMillis();
    private boolean closed = false;

    /** Line break string */
    private static final String LINE_BREAK = "\n";
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int READ_TIMEOUT_MS = 5000;

    /**
     * Pattern to detect absolute urls.
     */
    private static final Pattern ABSOLUTE_URL_PATTERN = GenUtil.compilePattern(StringBridge23.text23());

    public SocketConnection(String host, int port) {
        this(host, port, ApiBridge.getProxy());
    }

    /**
     * Creates a new connection for the given host and port
     */
    public SocketConnection(String host, int port, Proxy proxy)
    {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        // Both worker threads start in the constructor, before any socket is attached; they block
        // in the wait loops below until streams exist.
        this.readerThread = new ConnectionThread(this);
        this.readerThread.start();
        this.writerThread = new HttpRequestReader(this);
        this.writerThread.start();
    }

    /**
     * Adds a request to the end of the queue, returning true if it was successfully added or false if it was not
     */
    public synchronized boolean enqueue(Request request)
    {
        if (this.isFull())
        {
            return false;
        }
        else
        {
            // Each request goes into both lists: pending is drained as requests are written,
            // in-flight as responses arrive.
            this.addToQueue(request, this.inFlightRequests);
            this.addToQueue(request, this.pendingRequests);
            ++this.requestCount;
            return true;
        }
    }

    private void addToQueue(Request request, List<Request> inFlightRequests) {
        GenUtil.add(inFlightRequests, request);
        // Wakes threads blocked in takeRequest; the caller must hold this object's monitor, which
        // enqueue does.
        GenUtil.notifyAllOn(this);
    }

    /**
     * Attaches a connected socket and opens its streams
     */
    public synchronized void attachSocket(Socket newSocket) throws IOException
    {
        if (!this.closed)
        {
            // A connection takes exactly one socket; attaching a second is an error. After close
            // the call does nothing.
            if (this.socket != null)
            {
                throw new IllegalArgumentException(StringBridge20.text20());
            }
            else
            {
                this.socket = newSocket;
                GenUtil.setTcpNoDelay(this.socket, true);
                this.inputStream = GenUtil.getInputStream(this.socket);
                this.outputStream = new BufferedOutputStream(GenUtil.getOutputStream(this.socket));
                // Attaching counts as activity so the idle timeout restarts from the moment the
                // socket is ready.
                this.touchActivity();
                GenUtil.notifyAllOn(this);
            }
        }
    }

    /**
     * Returns the ouputstream, waits for it to become ready
     */
    public synchronized OutputStream getOutputStream() throws IOException, InterruptedException
    {
        while (this.outputStream == null)
        {
            // Waits in one-second steps so the idle timeout is checked even when no notify
            // arrives.
            this.checkTimeout();
            GenUtil.waitOn(this, 1000L);
        }

        return this.outputStream;
    }

    /**
     * Gets the inputstream, waits for it to become ready
     */
    public synchronized InputStream getInputStream() throws IOException, InterruptedException
    {
        while (this.inputStream == null)
        {
            this.checkTimeout();
            GenUtil.waitOn(this, 1000L);
        }

        return this.inputStream;
    }

    /**
     * Removes and returns the next request waiting to be sent, waiting until one is available. Flushes the output
     * first when nothing is waiting.
     */
    public synchronized Request takeNextPending() throws InterruptedException, IOException
    {
        // Flushing when the queue is empty pushes buffered requests out before the writer blocks
        // waiting for more.
        if (GenUtil.size(this.pendingRequests) <= 0 && this.outputStream != null)
        {
            GenUtil.flush(this.outputStream);
        }

        return this.takeRequest(this.pendingRequests, true);
    }

    /**
     * Returns the next in-flight request without removing it from the queue, waiting until one is available
     */
    public synchronized Request takeNextInFlight() throws InterruptedException
    {
        return this.takeRequest(this.inFlightRequests, false);
    }

    /**
     * Waits until the list holds a request, then returns the first one, removing it if asked to
     */
    private Request takeRequest(List<Request> requests, boolean remove) throws InterruptedException
    {
        while (GenUtil.size(requests) <= 0)
        {
            this.checkTimeout();
            GenUtil.waitOn(this, 1000L);
        }

        this.touchActivity();
        // The writer removes requests once taken; the reader only peeks, because handleResponse
        // removes the head after checking it.
        return remove ? (Request)GenUtil.remove(requests, 0) : (Request)GenUtil.get(requests, 0);
    }

    /**
     * Closes the connection if it has been idle for longer than the timeout
     */
    private void checkTimeout()
    {
        // No timeout applies before a socket is attached.
        if (this.socket != null)
        {
            long timeout = this.readTimeout;

            // While a response is awaited the timeout is fixed at 5000 ms, regardless of any
            // keep-alive value.
            if (GenUtil.size(this.inFlightRequests) > 0)
            {
                timeout = 5000L;
            }

            long now = GenUtil.currentTimeMillis();

            if (now > this.lastActivityTime + timeout)
            {
                this.shutdownWithError(new InterruptedException(GenUtil.asString(GenUtil.appendLong(new StringBuilder(DisclaimerHolder.disclaimerText()), timeout))));
            }
        }
    }

    private void touchActivity()
    {
        this.lastActivityTime = GenUtil.currentTimeMillis();
    }

    public synchronized void onRequestActivity(Request request)
    {
        if (!this.closed)
        {
            this.touchActivity();
        }
    }

    public synchronized void handleResponse(Request request, HttpResponse2 response)
    {
        if (!this.closed)
        {
            responseStarted = true;
            touchActivity();

            // A response must belong to the head of the in-flight list; anything else means the
            // request and response order no longer match.
            if (GenUtil.size(this.inFlightRequests) <= 0 || GenUtil.get(this.inFlightRequests, 0) != request)
            {
                throw new IllegalArgumentException(GenUtil.asString(GenUtil.appendObject(new StringBuilder(PreambleHolder2.preambleText()), request)));
            }

            GenUtil.remove(this.inFlightRequests, 0);
            request.setDirty(true);
            String location = response.getHeader(StringProvider.redirectHeader());

            // Follows 3xx responses with a location header, up to 5 redirects; the redirect is a
            // new request through the pipeline, not on this connection.
            if (response.getStatusCode() / 100 == 3 && location != null && request.getTarget().getRedirectCount() < 5)
            {
                try
                {
                    location = resolveLocation(location, request.getTarget());
                    HttpRequest redirect = HttpUtil.buildRequest(location, request.getTarget().getProxy());
                    redirect.setRedirectCount(request.getTarget().getRedirectCount() + 1);
                    Request redirected = new Request(redirect, request.getData());
                    HttpUtil.executeRequest(redirected);
                }
                catch (IOException e)
                {
                    request.getData().onError(request.getTarget(), e);
                }
            }
            else
            {
                ResponseCallback listener = request.getData();
                listener.onResponse(request.getTarget(), response);
            }

            // Runs after the listener is notified, so a keep-alive rejection closes the connection
            // only after this response has been delivered.
            applyConnectionHeaders(response);
        }
    }

    private String resolveLocation(String location, HttpRequest request)
    {
        int qmIndex;
        // If this is an absolute url, then just return it.
        if (GenUtil.find(GenUtil.matcher(ABSOLUTE_URL_PATTERN, location))) {
            return location;
        }
        // Locations starting with this prefix get only a scheme-like prefix added in front.
        if (GenUtil.startsWith(location, EpilogueHolder2.epilogueText())) {
            return AbstractHolder3.abstractText() + location;
        }
        // Build the host part from the request, adding the port unless it is 80.
        String basePath = request.getHost();
        // Port 80 is left out of the rebuilt host; any other port is appended after a separator.
        if (request.getPort() != 80) {
            basePath = GenUtil.valueOf(basePath) + StringProvider.portSeparator() + request.getPort();
        }
        if (GenUtil.startsWith(location, StringProvider.pathSeparator())) {
            return StringProvider.urlPrefix() + basePath + location;
        }
        // Otherwise resolve against the directory of the current path.
        String lastPath = request.getPath();
        // A relative location replaces everything after the last separator of the current path;
        // with no separator it is placed under the root.
        qmIndex = GenUtil.lastIndexOf(lastPath, StringProvider.pathSeparator());
        return qmIndex >= 0
                ? StringProvider.urlPrefix() + basePath + GenUtil.substring(lastPath, 0, qmIndex + 1) + location
                : StringProvider.urlPrefix() + basePath + StringProvider.pathSeparator() + location;
    }

    /**
     * Closes the connection unless the response allows it to stay open, and applies the timeout and request limit
     * parameters sent with the response.
     */
    private void applyConnectionHeaders(HttpResponse2 request)
    {
        String ka = request.getHeader(TextBridge92.text());

        // Any connection header value other than the persistent one closes the connection.
        if (ka != null && !GenUtil.isEqual(GenUtil.toLowerCase(ka), PersistentConnectionValue.text()))
        {
            this.shutdownWithError(new EOFException(CreditHolder2.creditText()));
        }

        ka = request.getHeader(EpithetHolder.epithetText());

        if (ka != null)
        {
            String[] params = DisplayConfig.splitTokens(ka, RibbonHolder4.ribbonText());

            for (int i = 0; i < params.length; ++i)
            {
                String param = params[i];
                String[] pair = this.splitOnce(param, '=');

                if (pair.length >= 2)
                {
                    if (GenUtil.isEqual(pair[0], TimeoutParamName.text()))
                    {
                        int seconds = DisplayConfig.parseIntOr(pair[1], -1);

                        // Only positive values count; unparseable values become -1 and are
                        // ignored. Seconds become milliseconds, so 15 gives 15000.
                        if (seconds > 0)
                        {
                            this.readTimeout = (long)(seconds * 1000);
                        }
                    }

                    if (GenUtil.isEqual(pair[0], StringSourceFacade24.fetchString24()))
                    {
                        int limit = DisplayConfig.parseIntOr(pair[1], -1);

                        if (limit > 0)
                        {
                            this.maxRequests = limit;
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits a string at the first occurrence of the char. The character is not returned. If the
     * character is not present, the whole string is returned as the first element.
     */
    private String[] splitOnce(String text, char separator)
    {
        int index = GenUtil.indexOf(text, separator);

        if (index < 0)
        {
            return new String[] {text};
        }
        else
        {
            String head = GenUtil.substring(text, 0, index);
            String tail = GenUtil.substringFrom(text, index + 1);
            return new String[] {head, tail};
        }
    }

    /**
     * Closes the connection after a failed request.
     */
    public synchronized void onRequestFailed(Request request, Exception error)
    {
        this.shutdownWithError(error);
    }

    /**
     * Closes the connection after a request error.
     */
    public synchronized void onRequestError(Request here, Exception ex)
    {
        this.shutdownWithError(ex);
    }

    /**
     * Closes the connection due to an error
     */
    private synchronized void shutdownWithError(Exception cause)
    {
        // Runs once; later calls do nothing, so failing and requeuing never repeats.
        if (!this.closed)
        {
            this.closed = true;
            this.failPendingRequests(cause);

            if (this.readerThread != null)
            {
                this.readerThread.interrupt();
            }

            if (this.writerThread != null)
            {
                this.writerThread.interrupt();
            }

            try
            {
                if (this.socket != null)
                {
                    GenUtil.close(this.socket);
                }
            }
            catch (IOException e)
            {
                ;
            }

            // Clearing the streams makes the getters wait again, and takeNextPending skips
            // flushing.
            this.socket = null;
            this.inputStream = null;
            this.outputStream = null;
        }
    }

    private void failPendingRequests(Exception error)
    {
        if (GenUtil.size(this.inFlightRequests) > 0)
        {
            // If no response has arrived yet, the head request is reported as failed, presumably
            // because it caused the error. The rest are requeued through the pipeline to be
            // retried on another connection.
            if (!this.responseStarted)
            {
                Request failed = (Request)GenUtil.remove(this.inFlightRequests, 0);
                failed.getData().onError(failed.getTarget(), error);
                failed.setDirty(true);
            }

            while (GenUtil.size(this.inFlightRequests) > 0)
            {
                Request requeued = (Request)GenUtil.remove(this.inFlightRequests, 0);
                HttpUtil.executeRequest(requeued);
            }
        }
    }

    /**
     * Returns true if the connection is closed or no more requests may be added
     */
    public synchronized boolean isFull()
    {
        // A closed connection counts as full, so enqueue rejects every request after shutdown.
        return this.closed ? true : this.requestCount >= this.maxRequests;
    }

    /**
     * Returns the total number of requests accepted by the connection
     */
    public int getRequestCount()
    {
        // Not synchronized, so another thread may see a stale count.
        return this.requestCount;
    }

    public synchronized boolean hasInFlight()
    {
        if (GenUtil.size(this.inFlightRequests) > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String getHost()
    {
        return this.host;
    }

    public int getPort()
    {
        return this.port;
    }

    public Proxy getProxy()
    {
        return this.proxy;
    }
}
