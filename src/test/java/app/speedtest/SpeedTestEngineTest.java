/*
 * Each test builds a SpeedTest from a Config.Builder, starts it and waits on a latch that the
 * listener's onComplete opens, then checks the recorded result, failure and abort reasons. The
 * listener writes into thread-safe holders because callbacks can come from the test's worker
 * threads. Most tests use a LocalServer whose size and byte rate decide how the download goes.
 * JUnit makes a new instance per test method, so each test gets fresh holders and a fresh latch.
 */
package app.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import my.ispeed.app.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SpeedTest's own rules, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestEngineTest {

    /**
     * Each abort is stored as "contentLength reason", so a test can compare the whole list,
     * duplicates included.
     */
    private final List<String> aborts = new CopyOnWriteArrayList<>();
    private final AtomicReference<SpeedTest.Result> result = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();
    /**
     * One count: the first onComplete opens it, and a test waits for only one completion.
     */
    private final CountDownLatch completed = new CountDownLatch(1);

    private final SpeedTest.Listener listener = new SpeedTest.Listener() {
        public void onSpeedSample(double mbps) {
        }

        public void onProgress(double avgMbps, long bytes) {
        }

        public void onAbort(long contentLength, String reason) {
            aborts.add(contentLength + " " + reason);
        }

        // A successful run leaves failure null, as the short-resource test asserts.
        public void onComplete(SpeedTest.Result completedResult, Throwable failure) {
            result.set(completedResult);
            error.set(failure);
            completed.countDown();
        }
    };

    private Future<?> start(SpeedTest.Config.Builder config) {
        return new SpeedTest(config.build(), listener).start();
    }

    /**
     * Caps the wait at 20 s so a hung test fails with a message instead of blocking the run.
     */
    private void awaitCompletion() throws InterruptedException {
        assertTrue("the test completes", completed.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void configClampsItsSettings() {
        // The expected clamps: a 1 s duration rises to 3, zero threads become 1, negative byte
        // limits and ramp-up become 0, and 20 threads fall to 8.
        SpeedTest.Config low = new SpeedTest.Config.Builder("http://x").setDurationSeconds(1).setThreadCount(0)
                .setMaxBytes(-5).setMinBytes(-5).setRampUpSeconds(-1).build();
        assertEquals(3, low.durationSeconds);
        assertEquals(1, low.threadCount);
        assertEquals(0, low.maxBytes);
        assertEquals(0, low.minBytes);
        assertEquals(0, low.rampUpSeconds);
        assertEquals(8, new SpeedTest.Config.Builder("http://x").setThreadCount(20).build().threadCount);
    }

    @Test
    public void shortResourceIsReportedOnceAndEndsTheTest() throws Exception {
        // 100 000 bytes at up to 50 MB/s: both workers see the same small length, yet exactly one
        // abort is expected, and the test must end well before its 10 s duration.
        try (LocalServer server = new LocalServer(100_000, 50_000_000)) {
            long started = System.nanoTime();
            start(new SpeedTest.Config.Builder(server.url("/file")).setThreadCount(2).setDurationSeconds(10));
            awaitCompletion();
            assertEquals(List.of("100000 Content-Length below threshold"), aborts);
            assertTrue("ends when the workers return", System.nanoTime() - started < TimeUnit.SECONDS.toNanos(8));
            assertTrue(result.get().bytes >= 100_000);
            assertNull(error.get());
        }
    }

    @Test
    public void byteCapStopsTheDownload() throws Exception {
        // About a 1 s download of 4 MB; with a 300 000-byte cap and stop-when-idle set, the count
        // must pass the cap but never reach the whole file, and finish early.
        try (LocalServer server = new LocalServer(4_000_000, 4_000_000)) {
            long started = System.nanoTime();
            start(new SpeedTest.Config.Builder(server.url("/file")).setThreadCount(1).setStopWhenIdle(true)
                    .setMaxBytes(300_000).setDurationSeconds(10));
            awaitCompletion();
            assertTrue(result.get().bytes >= 300_000);
            assertTrue(result.get().bytes < 4_000_000);
            assertTrue("stops before the deadline", System.nanoTime() - started < TimeUnit.SECONDS.toNanos(8));
        }
    }

    @Test
    public void cancelStopsTheWorkers() throws Exception {
        // At 500 000 B/s this 50 MB file would take about 100 s, so the cancel after 600 ms always
        // lands mid-download.
        try (LocalServer server = new LocalServer(50_000_000, 500_000)) {
            Future<?> running = start(new SpeedTest.Config.Builder(server.url("/file")).setThreadCount(2).setDurationSeconds(10));
            Thread.sleep(600);
            running.cancel(true);
            assertTrue(running.isCancelled());
            // The request count taken right after the cancel must stay the same 600 ms later,
            // proving no worker started another request.
            int requests = server.requests.size();
            Thread.sleep(600);
            assertTrue(running.isDone());
            assertEquals("no request after the cancel", requests, server.requests.size());
            awaitCompletion();
            // Even a cancelled run must still call onComplete with the bytes received.
            assertTrue("the caller gets what arrived", result.get().bytes > 0);
        }
    }

    @Test
    public void latencyProbeFollowsRedirectsOnPlainHttp() throws Exception {
        // The probe sends a one-byte Range request to /moved, then the same request to /file after
        // the 302.
        try (LocalServer server = new LocalServer(3_000_000, 2_000_000)) {
            start(new SpeedTest.Config.Builder(server.url("/moved")).setThreadCount(1).setMaxBytes(500_000)
                    .setStopWhenIdle(true));
            awaitCompletion();
            assertTrue(server.requests.contains("GET /moved bytes=0-0"));
            assertTrue("the probe follows the redirect by hand", server.requests.contains("GET /file bytes=0-0"));
            SpeedTest.Latency latency = result.get().latency;
            assertNotNull(latency);
            // Plain http and a literal IP address should report -1 for TLS and DNS time.
            assertEquals("no TLS on plain http", -1, latency.tlsMillis);
            assertEquals("no DNS for an address", -1, latency.dnsMillis);
            assertTrue(latency.connectMillis >= 0);
            assertTrue(latency.ttfbMillis >= 0 && latency.totalMillis >= latency.ttfbMillis);
        }
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        // refusedUrl points at a freed port, so the connection is refused: no bytes, and a failure
        // is expected.
        start(new SpeedTest.Config.Builder(LocalServer.refusedUrl()).setThreadCount(1).setDurationSeconds(3));
        awaitCompletion();
        assertEquals(0, result.get().bytes);
        assertNotNull("a refused connection is an error", error.get());
    }

    @Test
    public void errorStatusIsAFailure() throws Exception {
        // No context matches /missing, so the server answers 404; the expected failure message is
        // exactly "HTTP 404".
        try (LocalServer server = new LocalServer(1_000, 1_000_000)) {
            start(new SpeedTest.Config.Builder(server.url("/missing")).setThreadCount(1).setDurationSeconds(3));
            awaitCompletion();
            assertEquals("an error page is no throughput", 0, result.get().bytes);
            assertEquals("HTTP 404", error.get().getMessage());
        }
    }

    @Test
    public void addressWithoutSchemeIsRefused() throws Exception {
        // The address is given without a scheme and not passed through UrlHelper.normalize; the
        // failure must arrive through the listener as an IllegalArgumentException.
        start(new SpeedTest.Config.Builder("127.0.0.1/file").setThreadCount(1));
        awaitCompletion();
        assertTrue(error.get() instanceof IllegalArgumentException);
    }
}
