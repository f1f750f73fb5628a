package app.ui;

import java.lang.management.RuntimeMXBean;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.bridge2.ArgCountKeyHolder;
import app.bridge2.ArgKeyPrefixHolder;
import app.bridge2.ArgPrefixHolder;
import app.bridge2.DuneHolder6;
import app.bridge2.DuneKeyHolder;
import app.bridge2.EndpointPrefixHolder;
import app.bridge2.EndpointSuffixHolder;
import app.bridge2.FileFormatAccess;
import app.bridge2.FileFormatKeyHolder;
import app.bridge2.LocaleKeyHolder;
import app.bridge2.MaxMemoryKeyHolder;
import app.bridge2.OsNameKeyHolder;
import app.bridge2.PassageHolder2;
import app.bridge2.SentenceHolder;
import app.bridge2.SequenceKeyHolder;
import app.bridge2.SessionIdKeyHolder;
import app.bridge2.SnippetHolder;
import app.bridge2.StringProvider;
import app.bridge2.TimerNameHolder;
import app.bridge2.VmVersionKeyHolder;
import app.util.GenUtil;

/**
 * Base class for holding and handling telemetry.
 * <p>
 * Periodically sends new data to its endpoint, including static data kept in
 * memory by the original data map submitted to the telemetry for the first
 * request.
 */
public class TelemetrySession {

   /** Static request data, added only to initial requests. */
   private final Map<String, Object> sharedData = GenUtil.newMap();

   /** Recurring state. */
   private final Map<String, Object> periodicData = GenUtil.newMap();

   /**
    * Chosen at random once and fixed for the life of the session.
    */
   private final String sessionId = GenUtil.toIdString(GenUtil.newRandomId());

   /** Endpoint to send data to. */
   private final URL endpoint;

   /** Connects collection and submission to the proper invoker. */
   private final UpdateListener provider;

   /** This thread submits data. */
   private final Timer timer = new Timer(TimerNameHolder.getTimerName(), true);

   /**
    * Guards both maps and sequence; the timer thread and callers of put and snapshot all take it.
    */
   private final Object lock = new Object();

   private final long interval;

   private boolean started;

   private int sequence;

   /**
    * Holds information until it's ready to be submitted.
    *
    * @param path     endpoint path
    * @param provider connects collection and submission to the proper invoker
    * @param interval interval in ms
    */
   public TelemetrySession(String path, UpdateListener provider, long interval) {
      try {
         // The endpoint is the prefix, path and suffix followed by the number 2; a malformed
         // result fails construction with IllegalArgumentException.
         this.endpoint = new URL(GenUtil.build(GenUtil.appendInt(GenUtil.append(GenUtil.append(new StringBuilder(EndpointPrefixHolder.getEndpointPrefix()), path), EndpointSuffixHolder.getEndpointSuffix()), 2)));
      } catch (MalformedURLException e) {
         throw new IllegalArgumentException();
      }
      this.provider = provider;
      this.interval = interval;
   }

   /**
    * Starts periodic updates for this session.
    */
   public void start() {
      // A second call does nothing. The flag stays set after stop, so a stopped session never
      // restarts.
      if (!this.started) {
         this.started = true;
         // Collected before scheduling so the first run already sees it, which also means onReady
         // runs before the timer starts.
         this.collectStaticData();
         // The first run has no delay, then it repeats every 900000 ms, which is 15 minutes.
         GenUtil.scheduleAtFixedRate(this.timer, new TimerTask() {
            @Override
            public void run() {
               // A disabled tick sends nothing and leaves sequence unchanged, so the static data
               // waits for the first enabled submission.
               if (TelemetrySession.this.provider.isEnabled()) {
                  Map<String, Object> data;
                  synchronized (TelemetrySession.this.lock) {
                     // Working on a copy lets the post happen outside the lock.
                     data = GenUtil.copyMap(TelemetrySession.this.periodicData);
                     // Add the static data to the first request.
                     if (TelemetrySession.this.sequence == 0)
                        GenUtil.putAll(data, TelemetrySession.this.sharedData);
                     // Add dynamic data per request.
                     GenUtil.put(data, SequenceKeyHolder.getSequenceKey(), GenUtil.boxInt(TelemetrySession.this.sequence++));
                     // Overwrites any periodic value stored under the same key.
                     GenUtil.put(data, SessionIdKeyHolder.getSessionIdKey(), TelemetrySession.this.sessionId);
                  }
                  HttpUtils.postForm(TelemetrySession.this.endpoint, data, true);
               }
            }
         }, 0L, 900000L);
      }
   }

   /**
    * Collects basic system parameters.
    */
   private void collectStaticData() {
      collectJvmArguments();
      // The id goes into both maps, so every request carries it.
      this.putPeriodic(SessionIdKeyHolder.getSessionIdKey(), this.getSessionId());
      this.putStatic(SessionIdKeyHolder.getSessionIdKey(), this.getSessionId());
      this.putStatic(FileFormatKeyHolder.getFileFormatKey(), GenUtil.asValue(FileFormatAccess.getFileFormat()));
      this.putStatic(DuneKeyHolder.getDuneKey(), GenUtil.asValue(DuneHolder6.loadDune()));
      this.putStatic(OsNameKeyHolder.getOsNameKey(), GenUtil.asValue(StringProvider.getOsName()));
      this.putStatic(VmVersionKeyHolder.getVmVersionKey(), GenUtil.asValue(StringProvider.getVmVersion()));
      this.putPeriodic(LocaleKeyHolder.getLocaleKey(), StringProvider.getLocale());
      // Notify the provider that the cycle is ready to start.
      this.provider.onReady(this);
   }

   /**
    * Collects the JVM startup arguments containing game information.
    */
   private void collectJvmArguments() {
      RuntimeMXBean runtime = GenUtil.getRuntimeMXBean();
      List<String> inputArguments = GenUtil.getInputArguments(runtime);
      int count = 0;
      for (String arg : inputArguments) {
         // Matching arguments are numbered from 0 in the order found: two matches give indexes 0
         // and 1 and a count of 2.
         if (GenUtil.startsWith(arg, ArgPrefixHolder.getArgPrefix()))
            this.putPeriodic(GenUtil.build(GenUtil.append(GenUtil.appendInt(new StringBuilder(ArgKeyPrefixHolder.getArgKeyPrefix()), count++), StringProvider.getKeySuffix())), arg);
      }
      this.putPeriodic(ArgCountKeyHolder.getArgCountKey(), GenUtil.boxInt(count));
   }

   /**
    * Collects dynamic context such as memory and processor data.
    */
   public void collectDynamicData() {
      // These go into the static map, which is merged only into submission 0.
      this.putStatic(MaxMemoryKeyHolder.getMaxMemoryKey(), GenUtil.boxLong(GenUtil.getMaxMemory(GenUtil.getRuntime())));
      this.putStatic(PassageHolder2.getPassage(), GenUtil.boxLong(GenUtil.getTotalMemory(GenUtil.getRuntime())));
      this.putStatic(SnippetHolder.getSnippet(), GenUtil.boxLong(GenUtil.getFreeMemory(GenUtil.getRuntime())));
      this.putStatic(SentenceHolder.getSentence(), GenUtil.boxInt(GenUtil.getProcessorCount(GenUtil.getRuntime())));
      // Allow the provider to add its own dynamic data.
      this.provider.onStart(this);
   }

   /**
    * Puts a periodic data entry.
    *
    * <p>These keys get sent with every request.</p>
    *
    * @param key   identifier
    * @param value component
    */
   public void putPeriodic(String key, Object value) {
      synchronized (this.lock) {
         GenUtil.put(this.periodicData, key, value);
      }
   }

   /**
    * Puts a static data entry.
    *
    * <p>These keys get sent with the first request only.</p>
    *
    * @param key   identifier
    * @param value component
    */
   public void putStatic(String key, Object value) {
      synchronized (this.lock) {
         GenUtil.put(this.sharedData, key, value);
      }
   }

   /**
    * Gets a snapshot of all collected data.
    *
    * @return the current state as map
    */
   public Map<String, String> snapshot() {
      Map<String, String> snapshot = GenUtil.newStringMap();
      synchronized (this.lock) {
         // Runs under the lock. putStatic re-enters the same lock, which works because Java
         // monitors are reentrant, and onStart also runs while the lock is held.
         this.collectDynamicData();
         for (Map.Entry<String, Object> entry : GenUtil.entrySetOf(this.sharedData))
            GenUtil.put(snapshot, GenUtil.getKey(entry), GenUtil.stringify(GenUtil.getValue(entry)));
         // Periodic entries are copied last, so they win when both maps share a key.
         for (Map.Entry<String, Object> entry : GenUtil.entrySetOf(this.periodicData))
            GenUtil.put(snapshot, GenUtil.getKey(entry), GenUtil.stringify(GenUtil.getValue(entry)));
      }
      return snapshot;
   }

   /** @return whether data sending has started */
   public boolean isStarted() {
      return this.started;
   }

   /** Terminates this session's timer. */
   public void stop() {
      // Cancels future runs; a run already in progress may still finish.
      GenUtil.cancelTimer(this.timer);
   }

   /** @return the session ID of this data */
   public String getSessionId() {
      return this.sessionId;
   }

   /** @return the interval in ms given at construction */
   public long getInterval() {
      return this.interval;
   }
}
