/*
 * Runs a timed HTTP download throughput test and reports live and final results to a Listener.
 * start() puts one latency probe and threadCount download workers on a fixed pool, samples the
 * shared byte counter every 250 ms on a scheduler, and runs a monitor on its own thread that
 * decides when to stop. The tasks share atomic state: the byte total, the cancelled flag, the
 * first recorded error, whether any byte arrived, and a one-shot flag for the abort callback. The
 * monitor stops the run on the deadline, on cancellation, at the byte cap, or once every worker
 * has returned. Its exit shuts the executors down and delivers the single Result.
 */
package app.speedtest;

import okio.Buffer;
import okio.BufferedSource;

import android.os.SystemClock;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An instance's atomic state is never reset, so it serves one run: after the first run's monitor
 * sets cancelled, a second start() would finish at once.
 */
public final class SpeedTest {

    /**
     * Callbacks arrive on different background threads: samples and progress on the scheduler,
     * aborts on worker threads, and completion on the monitor thread. Any exception a callback
     * throws is caught and ignored.
     */
    public interface Listener {
        /**
         * Rate over the last sampling interval in megabits per second, at 8 bits per byte and 1e6
         * bits per megabit.
         */
        void onSpeedSample(double mbps);

        /**
         * avgMbps stays 0 until the ramp-up baseline has been taken, while bytes is the running
         * total including ramp-up traffic.
         */
        void onProgress(double avgMbps, long bytes);

        /**
         * contentLength is -1 when the size was unknown. Both call sites claim abortChecked first,
         * so this fires at most once per run, and the test keeps going afterwards.
         */
        void onAbort(long contentLength, String reason);

        /**
         * error is null whenever any byte was received, even if some requests failed; otherwise it
         * is the first recorded failure, or null if none was recorded.
         */
        void onComplete(Result result, Throwable error);
    }

    /**
     * Immutable snapshot of the Builder; clamping happens only in the Builder setters.
     */
    public static final class Config {

        public final String url;
        public final int durationSeconds;
        public final int threadCount;
        /**
         * When true, a worker whose body ends requests the resource again until the deadline, and
         * both the early finish and the end-of-body abort check are skipped.
         */
        public final boolean stopWhenIdle;
        /**
         * Total-byte cap across all workers; 0 disables it.
         */
        public final long maxBytes;
        /**
         * Size threshold under which onAbort is reported, from either the HEAD length or the bytes
         * seen when a body ends.
         */
        public final long minBytes;
        /**
         * Seconds after start whose bytes are left out of the averages.
         */
        public final int rampUpSeconds;
        /**
         * Lets the monitor finish as soon as all workers have returned, but only when stopWhenIdle
         * is false.
         */
        public final boolean checkThreshold;
        /**
         * Restricts only the main client; the latency probe always uses HTTP/1.1.
         */
        public final boolean http11Only;
        public final boolean noCache;
        public final boolean debug;

        private Config(Builder builder) {
            this.url = builder.url;
            this.durationSeconds = builder.durationSeconds;
            this.threadCount = builder.threadCount;
            this.stopWhenIdle = builder.stopWhenIdle;
            this.maxBytes = builder.maxBytes;
            this.minBytes = builder.minBytes;
            this.rampUpSeconds = builder.rampUpSeconds;
            this.checkThreshold = builder.checkThreshold;
            this.http11Only = builder.http11Only;
            this.noCache = builder.noCache;
            this.debug = builder.debug;
        }

        public static final class Builder {

            private final String url;
            private int durationSeconds = 10;
            private int threadCount = 4;
            private boolean stopWhenIdle = false;
            private long maxBytes = 150L * 1024L * 1024L;
            private long minBytes = 2L * 1024L * 1024L;
            private int rampUpSeconds = 1;
            private boolean checkThreshold = true;
            private boolean http11Only = false;
            private boolean noCache = false;
            private boolean debug = false;

            public Builder(String url) {
                this.url = url;
            }

            public Builder setDurationSeconds(int durationSeconds) {
                // Minimum of 3 seconds, so for example 1 becomes 3.
                this.durationSeconds = Math.max(3, durationSeconds);
                return this;
            }

            public Builder setCheckThreshold(boolean checkThreshold) {
                this.checkThreshold = checkThreshold;
                return this;
            }

            public Builder setHttp11Only(boolean http11Only) {
                this.http11Only = http11Only;
                return this;
            }

            public Builder setDebug(boolean debug) {
                this.debug = debug;
                return this;
            }

            public Builder setNoCache(boolean noCache) {
                this.noCache = noCache;
                return this;
            }

            public Builder setMaxBytes(long maxBytes) {
                // Negative values become 0, which turns the cap off.
                this.maxBytes = Math.max(0L, maxBytes);
                return this;
            }

            public Builder setMinBytes(long minBytes) {
                this.minBytes = Math.max(0L, minBytes);
                return this;
            }

            public Builder setThreadCount(int threadCount) {
                // Clamped to 1..8, for example 0 gives 1 and 12 gives 8.
                this.threadCount = Math.min(Math.max(1, threadCount), 8);
                return this;
            }

            public Builder setStopWhenIdle(boolean stopWhenIdle) {
                this.stopWhenIdle = stopWhenIdle;
                return this;
            }

            public Builder setRampUpSeconds(int rampUpSeconds) {
                // With 0 the ramp ends at start, so the first 250 ms sample becomes the baseline
                // and the bytes before it are still excluded.
                this.rampUpSeconds = Math.max(0, rampUpSeconds);
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }

    /**
     * durationMillis is wall time from start() to the monitor's exit. latency is null when the
     * probe recorded nothing.
     */
    public static final class Result {

        public final double avgMbps;
        public final long bytes;
        public final long durationMillis;
        public final Latency latency;

        Result(double avgMbps, long bytes, long durationMillis, Latency latency) {
            this.avgMbps = avgMbps;
            this.bytes = bytes;
            this.durationMillis = durationMillis;
            this.latency = latency;
        }

        @Override
        public String toString() {
            // Milliseconds are shown as seconds with one decimal, for example 12345 becomes 12.3s.
            return String.format(
                    Locale.US,
                    "avg=%.2f Mbps, bytes=%d, time=%.1fs, %s",
                    avgMbps,
                    bytes,
                    durationMillis / 1000.0,
                    latency != null ? latency.toString() : "latency=unavailable"
            );
        }
    }

    /**
     * dns, connect and tls are -1 when their events did not fire in order; ttfb and total are
     * never negative.
     */
    public static final class Latency {

        public final long dnsMillis;
        public final long connectMillis;
        public final long tlsMillis;
        public final long ttfbMillis;
        public final long totalMillis;

        Latency(long dnsMillis, long connectMillis, long tlsMillis, long ttfbMillis, long totalMillis) {
            this.dnsMillis = dnsMillis;
            this.connectMillis = connectMillis;
            this.tlsMillis = tlsMillis;
            this.ttfbMillis = ttfbMillis;
            this.totalMillis = totalMillis;
        }

        @Override
        public String toString() {
            return String.format(
                    Locale.US,
                    "latency(ms): dns=%d, connect=%d, tls=%d, ttfb=%d, total=%d",
                    dnsMillis,
                    connectMillis,
                    tlsMillis,
                    ttfbMillis,
                    totalMillis
            );
        }
    }

    private final Config config;
    private final Listener listener;
    /**
     * Used by every worker's HEAD and GET requests; the probe builds its own variant from it for
     * each hop.
     */
    private OkHttpClient client;
    /**
     * Only the probe's call is stored here, so cancel() can abort that call directly, while
     * workers stop at their next check of cancelled.
     */
    private final AtomicReference<Call> activeCall = new AtomicReference<>(null);
    /**
     * Total across all workers, including ramp-up traffic; read by the sampler, the monitor and
     * the byte-cap check.
     */
    private final AtomicLong bytesRead = new AtomicLong(0L);
    /**
     * Set by the byte cap, by the monitor on exit and by cancel(); workers, the probe and the
     * monitor poll it.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Once any byte arrives, onComplete reports no error.
     */
    private final AtomicBoolean received = new AtomicBoolean(false);
    /**
     * First failure wins through compareAndSet(null, …); later errors are dropped.
     */
    private final AtomicReference<Throwable> firstError = new AtomicReference<>(null);
    private final AtomicBoolean abortChecked = new AtomicBoolean(false);
    /**
     * Written once by the probe; read when the Result is built.
     */
    private final AtomicReference<Latency> latency = new AtomicReference<>(null);
    /**
     * Count of workers that have not yet returned; the monitor finishes early when it reaches 0.
     */
    private final AtomicInteger remaining = new AtomicInteger(0);

    /**
     * The call and read timeouts are the duration plus 15 s, for example 25 s for a 10 s test,
     * which is longer than the run itself.
     */
    public SpeedTest(Config config, Listener listener) {
        this.config = config;
        this.listener = listener;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .callTimeout(config.durationSeconds + 15L, TimeUnit.SECONDS)
                .connectTimeout(7L, TimeUnit.SECONDS)
                .readTimeout(config.durationSeconds + 15L, TimeUnit.SECONDS);
        if (config.http11Only) {
            builder.protocols(java.util.Collections.singletonList(Protocol.HTTP_1_1));
        }
        client = builder.build();
    }

    private static String appendCacheBuster(String url, Random random) {
        String part = "_st=" + (System.currentTimeMillis() ^ random.nextInt());
        return url.contains("?") ? url + "&" + part : url + "?" + part;
    }

    // Measures latency with a one-byte request on a fresh connection, following up to five redirects by hand.
    private void measureLatency(String url) {
        if (cancelled.get()) {
            return;
        }
        String current = url;
        Random random = new Random();
        // The cache buster is added once; redirect targets are resolved from this URL and get none
        // of their own.
        current = appendCacheBuster(current, random);
        Latency lastResult = null;
        // After the fifth hop, the last measured result is kept even if it was a redirect.
        for (int redirectCount = 0; redirectCount < 5; redirectCount++) {
            // New holders on each hop, so one hop's timestamps never mix with the previous hop's.
            AtomicLong callStart = new AtomicLong(0L);
            AtomicLong dnsStart = new AtomicLong(0L);
            AtomicLong dnsEnd = new AtomicLong(0L);
            AtomicLong connectStart = new AtomicLong(0L);
            AtomicLong secureConnectStart = new AtomicLong(0L);
            AtomicLong secureConnectEnd = new AtomicLong(0L);
            AtomicLong connectEnd = new AtomicLong(0L);
            AtomicLong requestStart = new AtomicLong(0L);
            AtomicLong responseStart = new AtomicLong(0L);
            AtomicLong callEnd = new AtomicLong(0L);
            // A pool that keeps no idle connections and no automatic redirects make each hop open
            // its own connection, so DNS, connect and TLS events fire for that hop.
            OkHttpClient measureClient = client.newBuilder()
                    .connectTimeout(7L, TimeUnit.SECONDS)
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .connectionPool(new ConnectionPool(0, 1L, TimeUnit.MILLISECONDS))
                    .protocols(java.util.Collections.singletonList(Protocol.HTTP_1_1))
                    .cache(null)
                    .eventListenerFactory(call -> new TimingListener(
                            this,
                            callStart,
                            dnsStart,
                            dnsEnd,
                            connectStart,
                            secureConnectStart,
                            secureConnectEnd,
                            connectEnd,
                            requestStart,
                            responseStart,
                            callEnd
                    ))
                    .build();
            // Range bytes=0-0 asks for a single byte, and identity encoding with Connection: close
            // keeps the exchange minimal.
            Request measureRequest = new Request.Builder()
                    .url(current)
                    .get()
                    .header("Range", "bytes=0-0")
                    .header("Accept-Encoding", "identity")
                    .header("Cache-Control", "no-cache, no-store")
                    .header("Pragma", "no-cache")
                    .header("Connection", "close")
                    .header("User-Agent", userAgent())
                    .build();
            // Wall-clock fallback in milliseconds, used when the event timings are missing or
            // under 20 ms.
            long requestedAt = SystemClock.elapsedRealtime();
            Response response = null;
            long completedAt = requestedAt;
            int responseCode = 0;
            String redirectLocation = null;
            long firstTransportTime = -1L;
            try {
                Call call = measureClient.newCall(measureRequest);
                // Published so the returned Future's cancel() can abort this blocking call.
                activeCall.set(call);
                response = call.execute();
                if (response != null && response.body() != null) {
                    BufferedSource source = response.body().source();
                    Buffer firstByte = new Buffer();
                    // Reads one body byte and stamps it with System.nanoTime(), the same clock
                    // TimingListener uses.
                    if (source.read(firstByte, 1L) > 0L) {
                        firstTransportTime = System.nanoTime();
                    }
                }
            } catch (Throwable error) {
                // A failure is recorded, but the finally block still builds a Latency from
                // whatever timings were captured.
                firstError.compareAndSet(null, error);
            } finally {
                completedAt = SystemClock.elapsedRealtime();
                activeCall.set(null);
                if (response != null) {
                    responseCode = response.code();
                    redirectLocation = response.header("Location");
                }
                long transportSentAt = response != null ? response.sentRequestAtMillis() : -1L;
                long transportReceivedAt = response != null ? response.receivedResponseAtMillis() : -1L;
                if (response != null) {
                    try {
                        response.close();
                    } catch (Throwable ignored) {
                    }
                }
                // Each phase is -1 when an event did not fire or fired out of order.
                long dnsMillis = elapsedMillis(dnsStart.get(), dnsEnd.get());
                long connectMillis = elapsedMillis(connectStart.get(), connectEnd.get());
                long tlsMillis = elapsedMillis(secureConnectStart.get(), secureConnectEnd.get());
                long ttfbMillis = elapsedMillis(requestStart.get(), responseStart.get());
                long totalMillis = elapsedMillis(callStart.get(), callEnd.get());
                // Time from call start to the first body byte, for example callStart at
                // 1,000,000,000 ns and the byte at 1,085,000,000 ns gives 85 ms.
                long firstRequestTtfbMillis = firstTransportTime > 0L && callStart.get() > 0L
                        ? (firstTransportTime - callStart.get()) / 1000000L
                        : -1L;
                // The first-byte measure replaces the header-based TTFB whenever it exists;
                // otherwise the header-based value is kept if it is non-negative.
                if (firstRequestTtfbMillis >= 0L || ttfbMillis < 0L) {
                    ttfbMillis = firstRequestTtfbMillis;
                }
                // Fall back to the response timestamps when the event timings are missing.
                if (ttfbMillis < 0L && transportSentAt > 0L && transportReceivedAt >= transportSentAt) {
                    ttfbMillis = transportReceivedAt - transportSentAt;
                }
                if (totalMillis < 0L && transportSentAt > 0L && transportReceivedAt >= transportSentAt) {
                    totalMillis = transportReceivedAt - transportSentAt;
                }
                // Totals under 20 ms are replaced by the elapsedRealtime span, for example an
                // event total of 12 ms with a wall span of 35 ms gives 35.
                if (totalMillis < 20L) {
                    totalMillis = Math.max(0L, completedAt - requestedAt);
                }
                // A TTFB under 20 ms falls back to the total.
                if (ttfbMillis < 20L) {
                    ttfbMillis = totalMillis;
                }
                lastResult = new Latency(
                        dnsMillis >= 0L ? dnsMillis : -1L,
                        connectMillis >= 0L ? connectMillis : -1L,
                        tlsMillis >= 0L ? tlsMillis : -1L,
                        Math.max(0L, ttfbMillis),
                        Math.max(0L, totalMillis)
                );
            }
            if (responseCode >= 300 && responseCode < 400 && redirectLocation != null) {
                try {
                    current = URI.create(current).resolve(redirectLocation).toString();
                    continue;
                } catch (Throwable ignored) {
                }
            }
            break;
        }
        if (lastResult != null) {
            // compareAndSet keeps any value already stored.
            latency.compareAndSet(null, lastResult);
        }
    }

    /**
     * One worker: a HEAD request for the size, then GETs that read and count bytes until the body
     * ends, the deadline passes, the run is cancelled or the byte cap is hit.
     */
    private void downloadChunk(
            int workerIndex,
            String url,
            long startedAt,
            long rampEndAt,
            long endAt,
            Random random
    ) {
        // start() has already recorded an error for such URLs.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }
        // Ask for the size first so that each worker can start at its own offset.
        Long contentLength = null;
        try {
            // A HEAD failure is recorded, but the worker still downloads, just without a Range
            // offset.
            Request headRequest = new Request.Builder()
                    .url(appendCacheBuster(url, random))
                    .head()
                    .header("User-Agent", userAgent())
                    .header("Cache-Control", "no-cache")
                    .header("Pragma", "no-cache")
                    .build();
            try (Response headResponse = client.newCall(headRequest).execute()) {
                if (headResponse != null && headResponse.isSuccessful()) {
                    String header = headResponse.header("Content-Length");
                    contentLength = header != null ? parseLength(header) : null;
                    // The short-resource abort fires at most once across all workers, because
                    // abortChecked is shared and its compare-and-set only succeeds the first time.
                    // A missing or unparsable length skips the check.
                    if (contentLength != null
                            && contentLength > 0L
                            && contentLength < config.minBytes
                            && abortChecked.compareAndSet(false, true)) {
                        try {
                            listener.onAbort(contentLength, "Content-Length below threshold");
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable error) {
            firstError.compareAndSet(null, error);
        }
        // Each pass issues one GET. It repeats after a failed request or an ended body under
        // stopWhenIdle, as long as time remains and the run is not cancelled.
        while (true) {
            Request.Builder builder = new Request.Builder()
                    .url(appendCacheBuster(url, random))
                    .get()
                    .header("Accept-Encoding", "identity")
                    .header("Cache-Control", "no-cache")
                    .header("Pragma", "no-cache")
                    .header("User-Agent", userAgent());
            // Each worker starts at an offset derived from its index, so parallel streams fetch
            // different bytes. For example, worker 2 with a random value of 100 and a length of
            // 50,000 gives (19946+100) % 50000 = 20046.
            if (contentLength != null && contentLength > 0L) {
                // contentLength is already positive here, so this floor never changes the value;
                // the modulo keeps the offset below the length.
                long maxOffset = Math.max(1L, contentLength);
                // The random part is 0..4095, and the range is open-ended, so the server sends
                // from the offset to the end.
                long offset = (workerIndex * 9973L + random.nextInt(4096)) % maxOffset;
                builder.header("Range", "bytes=" + offset + "-");
            }
            // bytesRead is shared, so the later difference includes bytes that other workers read
            // during this request.
            long before = bytesRead.get();
            boolean ended = false;
            try (Response response = client.newCall(builder.build()).execute()) {
                // An error status ends this worker and records the error; its page is no throughput.
                if (response != null && !response.isSuccessful()) {
                    firstError.compareAndSet(null, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response != null && response.body() != null) {
                    BufferedSource source = response.body().source();
                    Buffer buffer = new Buffer();
                    long read;
                    // Cancellation and the deadline are checked only between reads, so a worker
                    // can run past endAt by one blocking read.
                    while (!cancelled.get() && System.nanoTime() < endAt) {
                        // Reads up to 256 KiB at a time, and the bytes are discarded, so memory
                        // stays bounded.
                        read = source.read(buffer, 256L * 1024L);
                        if (read == -1L) {
                            ended = true;
                            break;
                        }
                        if (read > 0L) {
                            received.set(true);
                            bytesRead.addAndGet(read);
                        }
                        buffer.clear();
                        // The worker that crosses the cap sets cancelled, and the others stop at
                        // their next check, so the total can exceed maxBytes by their in-flight
                        // reads.
                        if (config.maxBytes > 0L && bytesRead.get() >= config.maxBytes) {
                            cancelled.set(true);
                            break;
                        }
                    }
                } else {
                    firstError.compareAndSet(null, new IOException("Empty HTTP response"));
                    return;
                }
            } catch (Throwable error) {
                // The loop continues after a failure, so the worker retries with a new request if
                // time remains.
                firstError.compareAndSet(null, error);
            }
            // The first worker to see an ended body claims abortChecked even if it does not
            // report. For example, with minBytes of 2 MiB, an unknown length and 500,000 total
            // bytes, it reports onAbort(-1, …).
            if (ended
                    && !config.stopWhenIdle
                    && abortChecked.compareAndSet(false, true)) {
                long deliveredBytes = Math.max(0L, bytesRead.get() - before);
                long estimatedSize = contentLength != null ? contentLength : deliveredBytes;
                if (Math.max(bytesRead.get(), estimatedSize) < config.minBytes) {
                    try {
                        listener.onAbort(contentLength != null ? contentLength : -1L, "Resource ended before threshold");
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Evaluates as (ended && !stopWhenIdle) || cancelled || past deadline.
            if (ended && !config.stopWhenIdle || cancelled.get() || System.nanoTime() >= endAt) {
                return;
            }
        }
    }

    /**
     * Returns null for anything Long.parseLong rejects; negative values pass through and are
     * filtered by the caller's > 0 check.
     */
    private static Long parseLength(String value) {
        try {
            return Long.parseLong(value);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Returns -1 when either stamp is unset (0) or the order is reversed. Integer division
     * truncates, so 1,999,999 ns gives 1 ms.
     */
    private static long elapsedMillis(long startNanos, long endNanos) {
        if (startNanos <= 0L || endNanos <= 0L || endNanos < startNanos) {
            return -1L;
        }
        return (endNanos - startNanos) / 1000000L;
    }

    /**
     * Fixed User-Agent sent on every request.
     */
    private static String userAgent() {
        return "Java WebBrowserM";
    }

    /**
     * Returns at once, and all work runs on background executors. With an invalid URL the error is
     * recorded, the probe is skipped, and the workers return at once; the monitor then finishes
     * early when checkThreshold is set, or at the deadline otherwise.
     */
    public Future<?> start() {
        ExecutorService executor = Executors.newFixedThreadPool(config.threadCount);
        // The monitor has a thread of its own, so it runs, and reports onComplete, even while the
        // probe and the workers fill the pool.
        ExecutorService monitorExecutor = Executors.newSingleThreadExecutor();
        // The 250 ms samples run on their own thread, separate from the pool and the monitor.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        long startedAt = System.nanoTime();
        // For example, with rampUp 1 and duration 10, the ramp ends at start+1 s and the run ends
        // at start+10 s.
        long rampEndAt = startedAt + TimeUnit.SECONDS.toNanos(config.rampUpSeconds);
        long endAt = startedAt + TimeUnit.SECONDS.toNanos(config.durationSeconds);
        AtomicLong bytesAtRampEnd = new AtomicLong(0L);
        AtomicBoolean rampDone = new AtomicBoolean(false);
        AtomicLong lastTime = new AtomicLong(startedAt);
        AtomicLong lastBytes = new AtomicLong(0L);
        Random random = new Random();
        // A null URL becomes "" and fails the scheme check below.
        String url = config.url == null ? "" : config.url.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            firstError.compareAndSet(
                    null,
                    new IllegalArgumentException("URL must start with http:// or https://")
            );
        }
        // The probe is submitted first and takes a pool thread, so with 4 threads one of the 4
        // workers waits in the queue until the probe or another worker finishes.
        Future<?> latencyFuture = executor.submit(() -> {
            try {
                if (!cancelled.get() && firstError.get() == null) {
                    measureLatency(url);
                }
            } catch (Throwable error) {
                firstError.compareAndSet(null, error);
            }
        });
        // Reports the current rate and the average since the end of the ramp-up.
        scheduler.scheduleAtFixedRate(
                () -> {
                    try {
                        long now = System.nanoTime();
                        long currentBytes = bytesRead.get();
                        long previousBytes = lastBytes.getAndSet(currentBytes);
                        double deltaSeconds = Math.max(
                                0.001,
                                (now - lastTime.getAndSet(now)) / 1e9
                        );
                        // For example, 2,500,000 bytes in 0.25 s gives 2.5e6 × 8 / 1e6 / 0.25 = 80
                        // Mbps.
                        double sampleMbps = Math.max(0L, currentBytes - previousBytes) * 8.0
                                / 1e6 / deltaSeconds;
                        // The baseline is the byte total at the first tick at or after rampEndAt,
                        // not at rampEndAt exactly.
                        if (!rampDone.get() && now >= rampEndAt) {
                            bytesAtRampEnd.set(currentBytes);
                            rampDone.set(true);
                        }
                        double avgMbps = 0.0;
                        if (rampDone.get()) {
                            long baseline = bytesAtRampEnd.get();
                            // Measured time is floored at 0.5 s, so 0.3 s after the ramp still
                            // divides by 0.5.
                            double measuredSeconds = (now - rampEndAt) / 1e9;
                            avgMbps = (currentBytes - baseline) * 8.0
                                    / 1e6 / Math.max(0.001, measuredSeconds < .5 ? .5 : measuredSeconds);
                        }
                        try {
                            listener.onSpeedSample(sampleMbps);
                        } catch (Throwable ignored) {
                        }
                        // An exception here is caught by the outer catch; an exception escaping a
                        // scheduleAtFixedRate task would cancel all later runs.
                        listener.onProgress(avgMbps, currentBytes);
                    } catch (Throwable ignored) {
                    }
                },
                250,
                250,
                TimeUnit.MILLISECONDS
        );
        // Set before any worker is submitted, so each finally-block decrement has a matching
        // count.
        remaining.set(config.threadCount);
        List<Future<?>> futures = new ArrayList<>();
        for (int i = 0; i < config.threadCount; i++) {
            // The loop index is copied into an effectively final local that the lambda can capture
            // as the worker index.
            int seq = i;
            futures.add(
                    executor.submit(() -> {
                        try {
                            downloadChunk(
                                    seq,
                                    url,
                                    startedAt,
                                    rampEndAt,
                                    endAt,
                                    random
                            );
                        } catch (Throwable error) {
                            firstError.compareAndSet(null, error);
                        } finally {
                            // Decrementing in finally counts a worker as finished even when it
                            // throws.
                            remaining.decrementAndGet();
                        }
                    })
            );
        }
        // Polls every 50 ms.
        Future<?> monitorFuture = monitorExecutor.submit(() -> {
            try {
                while (true) {
                    if (cancelled.get() || System.nanoTime() >= endAt) {
                        break;
                    }
                    // Early finish once all workers have returned, which happens for example when
                    // every body ended before the deadline.
                    if (config.checkThreshold
                            && !config.stopWhenIdle
                            && remaining.get() == 0) {
                        break;
                    }
                    if (config.maxBytes > 0L && bytesRead.get() >= config.maxBytes) {
                        break;
                    }
                    Thread.sleep(50L);
                }
            } catch (Throwable error) {
                firstError.compareAndSet(null, error);
            } finally {
                // The finally block always runs once the monitor exits. It cancels the workers,
                // shuts the executors down, and reports exactly one onComplete.
                cancelled.set(true);
                try {
                    executor.shutdownNow();
                } catch (Throwable ignored) {
                }
                try {
                    scheduler.shutdownNow();
                    monitorExecutor.shutdown();
                } catch (Throwable ignored) {
                }
                long finishedAt = System.nanoTime();
                // Duration is floored at 1 ms.
                long duration = Math.max(1L, (finishedAt - startedAt) / 1000000L);
                long finalBytes = bytesRead.get();
                // Average since the ramp baseline, for example 80,000,000 bytes over 9 s gives
                // about 71.1 Mbps. It is 0 when the run ends before the ramp does, and the time is
                // floored at 0.5 s.
                double avgMbps = finishedAt > rampEndAt
                        ? (finalBytes - bytesAtRampEnd.get()) * 8.0
                        / 1e6 / Math.max(0.5, (finishedAt - rampEndAt) / 1e9)
                        : 0.0;
                Result completedResult = new Result(avgMbps, finalBytes, duration, latency.get());
                // Any received byte suppresses the error, so partial failures still count as
                // success.
                Throwable error = received.get() ? null : firstError.get();
                try {
                    listener.onComplete(completedResult, error);
                } catch (Throwable ignored) {
                }
            }
        });
        // cancel() sets the flag, aborts the probe's call and interrupts every task. Interrupting
        // a running monitor wakes it from sleep, so its finally block still reports onComplete.
        return new Future<Object>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                cancelled.set(true);
                try {
                    Call call = activeCall.getAndSet(null);
                    if (call != null) {
                        call.cancel();
                    }
                } catch (Throwable ignored) {
                }
                try {
                    latencyFuture.cancel(true);
                } catch (Throwable ignored) {
                }
                for (Future<?> future : futures) {
                    try {
                        future.cancel(true);
                    } catch (Throwable ignored) {
                    }
                }
                try {
                    monitorFuture.cancel(true);
                } catch (Throwable ignored) {
                }
                try {
                    scheduler.shutdownNow();
                } catch (Throwable ignored) {
                }
                try {
                    executor.shutdownNow();
                } catch (Throwable ignored) {
                }
                return true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled.get();
            }

            @Override
            public boolean isDone() {
                // True only once cancelled is set and the pool is shut down; the monitor's exit
                // does both as well.
                return cancelled.get() && executor.isShutdown();
            }

            @Override
            public Object get() {
                // Returns null immediately; neither get waits for the run to finish.
                return null;
            }

            @Override
            public Object get(long timeout, TimeUnit unit) {
                return null;
            }
        };
    }
}
