/*
 * Checks the rules the app's jobs rely on, under Robolectric: when stored IABTCF preferences count
 * as GDPR applying and as ads consent, how engagement counters come back after AppState.restart,
 * which speed site is chosen, the strict limits of the speed verdicts and which gauge range fits a
 * network and speed. Each test begins with AppState.restart and sets its case up by writing the
 * application's default preferences directly.
 */
package my.ispeed.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.consent.ConsentStatus;
import app.speedtest.ConnectionSpeedEvaluator;
import app.speedtest.GaugeRangeUpdater;
import app.speedtest.NetworkSnapshot;
import app.speedtest.SpeedSample;
import app.speedtest.SpeedSiteSelector;
import app.speedtest.UserEngagement;
import app.speedtest.WifiDetails;
import app.util.TimeSpan;
import my.ispeed.app.components.RoundSpeedGauge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: consent, engagement, speed site, speed verdicts and gauge ranges. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * 755 characters with only the last one '1'; in TCF strings the character at index n-1 stands
     * for id n, so this grants vendor 755 alone.
     */
    private static final String VENDOR_755 = "0".repeat(754) + "1";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        AppState.restart();
    }

    private void storeTcf(String purposes, String purposesLI, String vendors, String vendorsLI) {
        // commit writes synchronously, so ConsentStatus sees all four strings before the next
        // assertion; an empty string grants nothing.
        prefs.edit().putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_PurposeLegitimateInterests", purposesLI)
                .putString("IABTCF_VendorConsents", vendors).putString("IABTCF_VendorLegitimateInterests", vendorsLI).commit();
    }

    @Test
    public void gdprAppliesOnlyForStoredOne() {
        assertFalse(ConsentStatus.isGdprApplies(app));
        // A string "1" under the key is not enough; only the int 1 that the next line stores makes
        // GDPR apply.
        prefs.edit().putString("IABTCF_gdprApplies", "1").commit();
        assertFalse("not an int", ConsentStatus.isGdprApplies(app));
        prefs.edit().putInt("IABTCF_gdprApplies", 1).commit();
        assertTrue(ConsentStatus.isGdprApplies(app));
        // Once GDPR applies, a permission refresh is expected to leave location allowed.
        UserEngagement.getInstance(app).refreshPermissions(app);
        assertTrue("location flag follows GDPR", UserEngagement.getInstance(app).isLocationAllowed());
    }

    @Test
    public void adsConsentNeedsVendorAndPurposes() {
        storeTcf("1111111111", "", VENDOR_755, "");
        assertTrue(ConsentStatus.canShowPersonalizedAds(app));
        assertTrue(ConsentStatus.canShowNonPersonalizedAds(app));

        // Purposes 3 and 4 (indexes 2 and 3) are withheld, which blocks personalized ads but not
        // non-personalized ones.
        storeTcf("1100111111", "", VENDOR_755, "");
        assertFalse("purposes 3 and 4 missing", ConsentStatus.canShowPersonalizedAds(app));
        assertTrue(ConsentStatus.canShowNonPersonalizedAds(app));

        // Purpose 2 is withheld as consent but granted as legitimate interest ("01" sets index 1);
        // this passes only while the vendor's legitimate interest is granted too.
        storeTcf("1011111111", "01", VENDOR_755, VENDOR_755);
        assertTrue("purpose 2 by legitimate interest", ConsentStatus.canShowNonPersonalizedAds(app));
        storeTcf("1011111111", "01", VENDOR_755, "");
        assertFalse("legitimate interest needs the vendor's", ConsentStatus.canShowNonPersonalizedAds(app));

        // The vendor is granted only by legitimate interest, and without vendor consent neither
        // kind of ad is allowed.
        storeTcf("1111111111", "1111111111", "", VENDOR_755);
        assertFalse("no vendor consent", ConsentStatus.canShowPersonalizedAds(app));
        assertFalse(ConsentStatus.canShowNonPersonalizedAds(app));
    }

    @Test
    public void engagementCountersSurviveRestart() throws Exception {
        UserEngagement engagement = UserEngagement.getInstance(app);
        // With no invite recorded, the invite counts as older than any age.
        assertTrue("never invited", engagement.isRateInviteOlderThan(3));
        engagement.recordLaunch(app);
        // Kept to prove that later launches do not restamp the first run.
        long firstRun = engagement.getFirstRunTime();
        engagement.recordLaunch(app);
        engagement.recordTest(app);
        engagement.recordRateInvite(app);
        assertFalse(engagement.isFirstRunOlderThan(1));

        // After the restart, the new instance must report the two launches and the recent invite
        // that were recorded before it.
        AppState.restart();
        UserEngagement restarted = UserEngagement.getInstance(app);
        assertEquals(2, restarted.getLaunchCount());
        assertFalse(restarted.isRateInviteOlderThan(3));
        restarted.recordLaunch(app);
        assertEquals("first run stamped once", firstRun, restarted.getFirstRunTime());
        restarted.recordTest(app);
        // One test before the restart and one after give 2, read straight from preferences.
        assertEquals(2, prefs.getLong("ispeed.user.engagement.test.1", 0));
    }

    @Test
    public void speedSiteRules() {
        SpeedSiteSelector sites = new SpeedSiteSelector(app);
        long now = System.currentTimeMillis();
        // The argument is the first-run time: 0 counts as an old first run and gets one default
        // host, the current time counts as recent and gets another.
        assertEquals("old first run", "www.nvidia.com", sites.getSpeedSite(0));
        assertEquals("recent first run", "www.speedhost.example", sites.getSpeedSite(now));
        // A typed site is stored trimmed and then wins over both defaults.
        sites.setSpeedSite("  mirror.example/file  ");
        assertEquals("mirror.example/file", sites.getSpeedSite(now));
        // Empty input is not stored, so the earlier site stays.
        sites.setSpeedSite("");
        assertEquals("empty input ignored", "mirror.example/file", sites.getSpeedSite(now));
        // Blank input is stored but taken as no site, so the old-run default comes back.
        sites.setSpeedSite("   ");
        assertEquals("blank stored, default used", "www.nvidia.com", sites.getSpeedSite(0));
        // Storing the full address of the recent-run default also counts as no site, and the bare
        // default host is returned.
        sites.setSpeedSite("http://www.speedhost.example/file");
        assertEquals("stored fallback, default used", "www.speedhost.example", sites.getSpeedSite(now));
    }

    /**
     * The third constructor argument carries the speed in bits per second.
     */
    private static ConnectionSpeedEvaluator evaluate(long bitsPerSecond, long latencyMs) {
        SpeedSample sample = new SpeedSample(1, 0, bitsPerSecond);
        sample.setLatencyMs(latencyMs);
        return new ConnectionSpeedEvaluator(sample);
    }

    @Test
    public void speedVerdictLimitsAreStrict() {
        // Each limit is strict: high speed needs more than 500 000 bit/s and latency under 200 ms,
        // so 500 000 fails, and so does a latency of exactly 200.
        assertFalse(evaluate(500_000, 100).isHighSpeed());
        assertTrue(evaluate(500_001, 199).isHighSpeed());
        assertFalse(evaluate(500_001, 200).isHighSpeed());
        // Very fast needs more than 4 000 000 bit/s; 512 000 is not fast yet, and exactly 2 000
        // 000 is not broadband.
        assertFalse(evaluate(4_000_000, 0).isVeryFast());
        assertTrue(evaluate(4_000_001, 0).isVeryFast());
        assertFalse(evaluate(512_000, 0).isFast());
        assertFalse(evaluate(2_000_000, 0).isBroadband());
        // At 2 000 001 bit/s, stable holds only while latency stays under 400 ms.
        assertTrue(evaluate(2_000_001, 399).isStable());
        assertFalse(evaluate(2_000_001, 400).isStable());

        // 1 048 576 bit/s is 131 072 bytes/s, and 2^30 bytes take 8192 s, which is 2 h 16 min 32
        // s; the seconds are dropped.
        TimeSpan span = evaluate(1_048_576, 0).estimateTimeToOneGb();
        assertEquals(0, span.getDays());
        assertEquals(2, span.getHours());
        assertEquals(16, span.getMinutes());
        // 7 bit/s is below one byte/s, so it is raised to 1 byte/s: 2^30 s divided by 86 400 is
        // 12427.56, kept as 12427 days.
        assertEquals("a sample under one byte a second counts as one", 12427, evaluate(7, 0).estimateTimeToOneGb().getDays());
    }

    /**
     * Passing null leaves the connection type unset.
     */
    private static NetworkSnapshot mobile(NetworkSnapshot.ConnectionType type) {
        NetworkSnapshot snapshot = new NetworkSnapshot();
        snapshot.setConnectionType(type);
        return snapshot;
    }

    @Test
    public void gaugeRangeFollowsNetworkAndSpeed() {
        RoundSpeedGauge gauge = new RoundSpeedGauge(app, null);
        GaugeRangeUpdater updater = new GaugeRangeUpdater();
        // Slow mobile without Wi-Fi at speed 0 gives a maximum of 1 000 000.
        updater.updateGauge(gauge, mobile(NetworkSnapshot.ConnectionType.MOBILE_SLOW), null, 0);
        assertEquals(1_000_000, gauge.getMaxValue(), 0);
        updater.updateGauge(gauge, mobile(null), null, 0);
        assertEquals("no type stays smallest", 0, gauge.getSpeedRangeIndex());
        updater.updateGauge(gauge, mobile(NetworkSnapshot.ConnectionType.MOBILE_FAST), null, 0);
        assertEquals(5_000_000, gauge.getMaxValue(), 0);
        // On Wi-Fi the range steps up until its maximum exceeds 60 000 000, which stops at 100 000
        // 000 with index 3.
        updater.updateGauge(gauge, null, new WifiDetails(), 60_000_000);
        assertEquals("steps up past the speed", 100_000_000, gauge.getMaxValue(), 0);
        assertEquals(3, gauge.getSpeedRangeIndex());
    }
}
