/*
 * Drives MainActivity, launched by StartApp.launch, through speed tests against LocalServer. Each
 * test types an address and presses Start, then reads the views, the stored site, the engagement
 * counter, the log and the toasts. Rather than sleeping, the tests wait with
 * StartApp.runMainThreadUntil, which runs the main looper until a condition holds or the time
 * limit passes. The report tests avoid the network: they set main.lastResult, press the report
 * button and read Robolectric's latest dialog.
 */
package my.ispeed.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.speedtest.SpeedSample;
import my.ispeed.app.components.RoundSpeedGauge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The speed test from the main screen against a server on 127.0.0.1, Stop, and the report. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {

    /**
     * These are the preferences the app writes the speed site and the engagement counter to.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<? extends Activity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The restart comes before launch, so the activity starts from fresh app state.
        AppState.restart();
        controller = StartApp.launch();
        main = (MainActivity) controller.get();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy tear down the launched activity before the next test launches
        // another.
        controller.pause().stop().destroy();
    }

    /**
     * The cast throws if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void startTest(String address) {
        ((EditText) main.findViewById(R.id.txtUrl)).setText(address);
        main.findViewById(R.id.btnstart).performClick();
    }

    @Test
    public void startDownloadsFromTypedAddress() throws Exception {
        try (LocalServer server = new LocalServer(1_000_000, 2_000_000)) {
            // The scheme is stripped so a bare host and path is typed, and that exact string is
            // what must be stored and logged.
            String typed = server.url("/file").substring("http://".length());
            startTest(typed);
            // This is checked straight after the click, with no looper time, so the switch to the
            // running state happens inside the click.
            assertTrue(shown(R.id.progressbar) && shown(R.id.btnstop) && !shown(R.id.btnstart));
            assertTrue("final panel", StartApp.runMainThreadUntil(() -> shown(R.id.xfinal_layout), 15000));
            // The server records each request; a one-byte range request for byte 0 is the latency
            // probe.
            assertTrue("latency probe", server.requests.contains("GET /file bytes=0-0"));
            assertTrue(text(R.id.ttbfirst).matches("\\d+ ms"));
            assertTrue(text(R.id.totbytes).endsWith("MB"));
            assertTrue(text(R.id.speeddown).endsWith("Mbps"));
            // A maximum above 1 000 000 shows that the gauge range moved up during the run.
            assertTrue("range stepped up", ((RoundSpeedGauge) main.findViewById(R.id.digg)).getMaxValue() > 1_000_000);
            assertTrue(shown(R.id.btnreport) && shown(R.id.btnstart) && !shown(R.id.btnstop) && !shown(R.id.progressbar));
            assertEquals(typed, prefs.getString("ispeed.user.preferences.speed.site", ""));
            assertEquals(1, prefs.getLong("ispeed.user.engagement.test.1", 0));
            // A MYISPEED log line that starts with "test " and the address shows that the result
            // was reported.
            assertTrue("reported", ShadowLog.getLogsForTag("MYISPEED").stream().anyMatch(log -> log.msg.startsWith("test " + typed)));
        }
    }

    @Test
    public void emptyAddressRunsNoTest() {
        // Blank input starts nothing and stores nothing, so getString falls back to its empty
        // default.
        startTest("  ");
        assertFalse(shown(R.id.progressbar));
        assertEquals("", prefs.getString("ispeed.user.preferences.speed.site", ""));
    }

    @Test
    public void refusedAddressShowsErrorAndGoesIdle() throws Exception {
        startTest(LocalServer.refusedUrl());
        // The error only appears as a toast once the main looper runs, so the test waits for one.
        assertTrue(StartApp.runMainThreadUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000));
        // The toast is the R.string.cons text, a space, and then the rest of the message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.cons) + " "));
        // Unlike a stopped or silent run, a refused one shows no final panel.
        assertTrue(shown(R.id.btnstart) && !shown(R.id.btnstop) && !shown(R.id.progressbar) && !shown(R.id.xfinal_layout));
    }

    @Test
    public void stopCancelsRunningTest() throws Exception {
        try (LocalServer server = new LocalServer(50_000_000, 300_000)) {
            startTest(server.url("/file"));
            // Progress shows "0" before the first bytes arrive; Stop comes once some have.
            assertTrue(StartApp.runMainThreadUntil(() -> !text(R.id.totbytes).matches("0?"), 10000));
            // Stop switches the buttons back within the click itself.
            main.findViewById(R.id.btnstop).performClick();
            assertTrue(shown(R.id.btnstart) && !shown(R.id.btnstop) && !shown(R.id.progressbar));
            // The condition never holds, so this just runs the looper for 300, letting already
            // posted updates land before the count is read.
            StartApp.runMainThreadUntil(() -> false, 300);
            String stoppedAt = text(R.id.totbytes);
            // A further 1000 of looper time must leave the byte count unchanged.
            StartApp.runMainThreadUntil(() -> false, 1000);
            assertEquals("no more progress", stoppedAt, text(R.id.totbytes));
            assertTrue("what arrived is shown", shown(R.id.xfinal_layout) && shown(R.id.btnreport));
        }
    }

    @Test
    public void serverSilentPastTheDeadlineEndsWithoutLatency() throws Exception {
        try (LocalServer server = new LocalServer(0, 1)) {
            startTest(server.url("/late"));
            assertTrue(StartApp.runMainThreadUntil(() -> shown(R.id.btnstart), 15000));
            // With no first byte before the deadline, the latency view shows an en dash instead of
            // "N ms".
            assertEquals("–", text(R.id.ttbfirst));
            assertTrue(shown(R.id.xfinal_layout) && shown(R.id.btnreport) && !shown(R.id.btnstop) && !shown(R.id.progressbar));
        }
    }

    private Dialog report(long bitsPerSecond, long latencyMs) {
        // The result is set directly on the activity's lastResult field, so no download is needed.
        main.lastResult = new SpeedSample(1, 0, bitsPerSecond);
        main.lastResult.setLatencyMs(latencyMs);
        main.findViewById(R.id.btnreport).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void reportGivesVerdictsAndTimeForOneGb() {
        // At 8 000 000 bit/s and 100 ms every verdict passes: the yes views, f and highspeed show,
        // while the no views and fast stay hidden.
        Dialog fast = report(8_000_000, 100);
        assertTrue(shown(fast, R.id.yovery) && shown(fast, R.id.yobroadb) && shown(fast, R.id.stable)
                && shown(fast, R.id.f) && shown(fast, R.id.highspeed));
        assertFalse(shown(fast, R.id.novery) || shown(fast, R.id.nobroadb) || shown(fast, R.id.notstable)
                || shown(fast, R.id.fast) || shown(fast, R.id.nohighspeed));
        // 8 000 000 bit/s is 1 000 000 bytes/s, and 2^30 bytes take 1073.7 s, about 17.9 min,
        // shown as 17.
        assertEquals("Time to download 1 GB: 0 days 0 hours 17 min",
                ((TextView) fast.findViewById(android.R.id.message)).getText().toString());

        // At 800 bit/s and 500 ms every verdict fails, which shows fast instead of f.
        Dialog slow = report(800, 500);
        assertTrue(shown(slow, R.id.novery) && shown(slow, R.id.nobroadb) && shown(slow, R.id.notstable)
                && shown(slow, R.id.fast) && shown(slow, R.id.nohighspeed));
        assertFalse(shown(slow, R.id.f));
        // 800 bit/s is 100 bytes/s, and 2^30 bytes take 10 737 418 s: 124 days leave 23 818 s,
        // which is 6 hours with 2218 s, or 36 min, left over.
        assertEquals("Time to download 1 GB: 124 days 6 hours 36 min",
                ((TextView) slow.findViewById(android.R.id.message)).getText().toString());
    }
}
